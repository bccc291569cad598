package net.lantavia.perfume.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.webengage.sdk.android.WebEngage;

import java.util.Map;

import net.lantavia.perfume.R;

/**
 * Small helpers shared by the screens: WebEngage screen and event tracking, dp sizes, the password
 * preview toggle and picking a file to upload.
 */
public class Utiles {

    /**
     * Request code of the storage permission; ProductDetailsActivity opens the file chooser when
     * the answer to it arrives.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 5;

    /**
     * Receives the chooser intent that createChooseDialog builds, to launch it for a result.
     */
    public interface ChooseListener {
        void onChoose(Intent intent);
    }

    /**
     * Reports the screen to WebEngage analytics under the given name.
     */
    public static void setScreenNavigation(String screenName) {
        WebEngage.get().analytics().screenNavigated(screenName);
    }

    /**
     * Sends a WebEngage event with its attributes. The map goes to the SDK as it is.
     */
    public static void setTrack(String event, Map<String, Object> data) {
        WebEngage.get().analytics().track(event, data);
    }

    /**
     * Uses the system display density, not an activity's, and rounds to nearest. For example, 16
     * dp at density 1.5 gives 24 px, and 3 dp gives 4.5, which becomes 5.
     */
    public static int convertDpToPixel(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Shows the password as plain text only while the eye icon is held down.
     */
    public static void previewPassword(ImageView previewPass, EditText password) {
        previewPass.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    previewPass.setImageResource(R.drawable.ic_visible);
                    // A null transformation shows the characters as typed.
                    password.setTransformationMethod(null);
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL hides the password too, so a gesture taken over by a parent does not
                // leave it visible.
                case MotionEvent.ACTION_CANCEL:
                    previewPass.setImageResource(R.drawable.ic_eye);
                    password.setTransformationMethod(new PasswordTransformationMethod());
                    break;
            }
            // Consuming ACTION_DOWN is what makes the later UP or CANCEL reach this listener.
            return true;
        });
    }

    /**
     * True when files may be read; otherwise asks for the permission (answer under request code 5)
     * and returns false.
     */
    public static boolean checkPremission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            return true;
        // The answer arrives in the activity's permission callback, not here, so callers must wait
        // for it before choosing a file.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        return false;
    }

    /**
     * Builds the system chooser for any openable file and hands it to the listener to launch.
     */
    public static void createChooseDialog(Activity activity, ChooseListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted.
        intent.setType("*/*");
        // Only content that can be opened as a stream is offered.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        listener.onChoose(Intent.createChooser(intent, null));
    }
}
