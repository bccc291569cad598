/*
 * Shows a full-screen, transparent, title-less dialog holding one image loaded from the "image"
 * argument, plus a cancel icon. Each tap reports back through DialogAction and then dismisses the
 * dialog: tapping the image passes true and tapping cancel passes false. The host creates it with
 * newInstance, supplies the arguments and calls setAction before the user can tap, since both
 * listeners use the stored action.
 */
package net.lantavia.perfume.ui.popupDialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import net.lantavia.perfume.R;

public class PopUpDialogFragment extends DialogFragment {
    /**
     * Receiver of the tap result, set through setAction and read only inside the two click
     * listeners.
     */
    private DialogAction action ;

    public static PopUpDialogFragment newInstance() {
        return new PopUpDialogFragment();

    }


    public void setAction(DialogAction _action){
        action = _action;
    }


    public interface DialogAction {
        void redirectToLink(boolean redirect);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the window gets content, which
        // DialogFragment adds after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pop_up_dialog, container, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Match-parent size plus a transparent background lets the inflated layout cover the
            // whole screen without the default dialog frame showing.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        String imageLink = getArguments().getString("image");
        ImageView imageView = view.findViewById(R.id.image);
        ImageView cancelImage = view.findViewById(R.id.cancel);
        // Appending an empty string turns a missing link into the text "null", so the log call
        // still has a message.
        Log.d("dkdkdkkdkkdkdkdkkd",imageLink+"");
        // Picasso loads the link asynchronously; the placeholder shows while loading and also
        // stays when the load fails.
        Picasso.get()
                .load(imageLink)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(imageView);


        imageView.setOnClickListener(v -> {
            action.redirectToLink(true);
            dismiss();
        });

        cancelImage.setOnClickListener(v -> {
                action.redirectToLink(false);
                dismiss();
        });

        return view;
    }
}
