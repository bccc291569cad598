/*
 * Base screen that applies the saved app language and keeps it current across restarts. onCreate
 * creates the preferences object. onStart reapplies the language, records the resulting locale and
 * puts the screen in the static NO_INTERNET slot, which onDestroy clears only if this screen still
 * holds it. onRestart recreates the screen when the stored language no longer matches the recorded
 * locale.
 */
package net.lantavia.perfume.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.login.LoginManager;

import java.util.Locale;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.NoInternet;
import net.lantavia.perfume.utilities.LocaleHelper;

public class BaseActivity extends AppCompatActivity implements NoInternet {

    /**
     * Created in onCreate; onStart and logOut read it, so they depend on onCreate having run
     * first.
     */
    public PrefManger prefManger;
    /**
     * Static slot for use outside the screen; onStart points it at whichever screen started last.
     */
    public static NoInternet NO_INTERNET;
    private SweetAlertDialog sweetAlertDialog;
    private Locale mCurrentLocale;

    @Override
    protected void onStart() {
        super.onStart();
        LocaleHelper.setLocalization(prefManger.getAppLanguage(), this);
        // Recorded after the language is applied so onRestart can tell whether the preference
        // changed while the screen was stopped.
        mCurrentLocale = getResources().getConfiguration().locale;
        NO_INTERNET = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManger = new PrefManger(this);
        LocaleHelper.setLocalization(prefManger.getAppLanguage(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed screen no longer stands in front, so it is not kept as the handler.
        if (NO_INTERNET == this)
            NO_INTERNET = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Locale locale = getLocale(this);
        // For example, a stored "ar" against a recorded "en" locale gives unequal locales, so the
        // screen is recreated once and the new locale is remembered.
        if (!locale.equals(mCurrentLocale)) {
            mCurrentLocale = locale;
            recreate();
        }
    }

    /**
     * Builds a locale straight from the stored language code; the switch maps "en" and "ar" to
     * themselves, so any code passes through unchanged, and a null preference skips the switch.
     */
    public static Locale getLocale(Context context) {
        PrefManger prefManger = new PrefManger(context);
        String langPref = prefManger.getAppLanguage();
        if (langPref != null) {
            switch (langPref) {
                case "en":
                    langPref = "en";
                    break;
                case "ar":
                    langPref = "ar";
                    break;
            }
        }
        return new Locale(langPref);
    }


    @Override
    public void intentLogin() {
    }

    @Override
    public void showDialog() {
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            sweetAlertDialog.setCustomImage(R.drawable.no_connection);
            sweetAlertDialog.setTitleText(getString(R.string.noConnection));
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setConfirmButtonBackgroundColor(ActivityCompat.getColor(this, R.color.black));
            sweetAlertDialog.setConfirmClickListener(SweetAlertDialog::dismiss);
            // Of the two setCancelable calls the later false one holds, so only the confirm
            // button, which dismisses, closes the dialog.
            sweetAlertDialog.setCancelable(false);
        }
        // Skips showing while the dialog is already visible or the screen is finishing.
        if (!sweetAlertDialog.isShowing() && !this.isFinishing()) {
            sweetAlertDialog.show();
        }
    }

    @Override
    public void logOut() {
        LoginManager.getInstance().logOut();
        prefManger.clearInfo();
    }

    @Override
    public void badAuthrize() {
        Toast.makeText(BaseActivity.this, R.string.login_first, Toast.LENGTH_LONG).show();
        logOut();
    }

    @Override
    public void hasNotfy() {
    }

    @Override
    public void hasNONotfy() {
    }
}
