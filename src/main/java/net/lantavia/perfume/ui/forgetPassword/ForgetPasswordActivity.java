/*
 * Asks the user for an email and requests a password reset for it. The reset button checks the
 * field, first for blank and then for format, showing the error on the field; only valid input
 * reaches ForgetPasswordPresenter together with the stored language id. A success shows the
 * server's message and closes the screen, an error shows the message and keeps it open, and
 * onDestroy detaches the presenter.
 */
package net.lantavia.perfume.ui.forgetPassword;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;
import net.lantavia.perfume.utilities.Validation;

public class ForgetPasswordActivity extends AppCompatActivity implements ForgetPasswordContract.ForgetPasswordView {
    private EditText email;
    private Button reset_btn;
    private PrefManger prefManger;
    private ForgetPasswordPresenter presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the stored language is read from newBase
        // here; onCreate makes another PrefManger from the activity.
        prefManger = new PrefManger(newBase);
        // Wrapping the base context makes every resource string on this screen load in the saved
        // app language.
        super.attachBaseContext(LocaleHelper.wrap(newBase, prefManger.getAppLanguage()));
    }

    /**
     * Leaves the screen as the system back button does.
     */
    public void onBack(View view) {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        email = findViewById(R.id.email);
        reset_btn = findViewById(R.id.Btn_reset);
        prefManger = new PrefManger(this);
        presenter = new ForgetPasswordPresenter(this);
        reset_btn.setOnClickListener(view -> {
            // Blank is checked before format, so whitespace-only input gets the "required"
            // message, not "invalid".
            if (email.getText().toString().trim().equals("")) {
                email.setError(getString(R.string.email_req));
                email.requestFocus();
            } else if (!Validation.validate_information(email.getText().toString(), "email")) {
                email.setError(getString(R.string.email_invalid));
                email.requestFocus();
            } else {
                // The text is sent untrimmed, exactly as the format check saw it.
                presenter.forgetPassword(email.getText().toString(), prefManger.getLang_id());
            }
        });
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onForgetSuccess(SuccessResponse response) {
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
        // Closing only on success keeps the field filled after an error so the user can correct
        // it.
        finish();
    }

    @Override
    public void onError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets a response that arrives after the screen closes be dropped instead of
        // touching the finished activity.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records this screen's name each time it becomes visible.
        Utiles.setScreenNavigation("forget-password");
    }


}
