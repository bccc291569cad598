/*
 * Lets a signed-in user view and change profile details. On creation it asks the presenter for the
 * country list and, when a user ID is stored, for the current profile; the presenter then calls
 * setupCountries and onGetProfile to fill the form. The register button checks the form here
 * first, and only then builds an EditProfileRequest and passes it to the presenter. On success it
 * sets RESULT_OK and closes. country_id and gender are shared state: they are set from the loaded
 * profile or by the country dialog and radio group, and the submit check reads them. In onDestroy
 * the presenter is detached, so callbacks that arrive later do nothing.
 */
package net.lantavia.perfume.ui.editProfile;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Address.CountryResponse;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.EditProfile.EditProfileRequest;
import net.lantavia.perfume.data.models.EditProfile.GetProfileResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;
import net.lantavia.perfume.utilities.Validation;

public class EditProfileActivity extends BaseActivity implements EditProfile_Contract.EditProfileView {

    ImageView close;

    private TextView country_TV;
    private String country_id;
    private List<CountryResponse> responseList = new ArrayList<>();
    private ArrayList<String> countryNames = new ArrayList<>();
    private TextView phoneCode;

    EditProfileRequest editProfileRequest;

    EditProfilePresenter profilePresenter;

    SpinKitView progress;

    EditText fullName, email, phone;

    EditText password, confirmPassword;

    RadioGroup radioGroup;

    RadioButton male, female;

    String gender = "";

    PrefManger prefManger;
    Button register;


    /**
     * This runs before onCreate, so it builds its own PrefManger from the raw context to read the
     * stored language and wraps the context in that locale. onCreate later replaces prefManger
     * with one built from the activity itself.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        prefManger = new PrefManger(newBase);
        super.attachBaseContext(LocaleHelper.wrap(newBase, prefManger.getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_profile);

        country_TV = findViewById(R.id.country);
        phoneCode = findViewById(R.id.phoneCode);
        fullName = findViewById(R.id.full_name);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        confirmPassword = findViewById(R.id.confirm_password);
        phone = findViewById(R.id.mobile);
        radioGroup = findViewById(R.id.radio_group);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);

        progress = findViewById(R.id._bar);
        prefManger = new PrefManger(this);

        register = findViewById(R.id.Btn_register);

        close = findViewById(R.id.close);

        previewPassword((ImageView) findViewById(R.id.previewPass), password);
        previewPassword((ImageView) findViewById(R.id.previewconfirm_password), confirmPassword);


        // Arabic right-aligns the country and text fields; every other language uses the gravity
        // value in the else branch.
        if (prefManger.getAppLanguage().equals("ar")) {
            country_TV.setGravity(Gravity.RIGHT);
            password.setGravity(Gravity.RIGHT);
            confirmPassword.setGravity(Gravity.RIGHT);
            phone.setGravity(Gravity.RIGHT);
            email.setGravity(Gravity.RIGHT);
            fullName.setGravity(Gravity.RIGHT);

        } else {
            country_TV.setGravity(6);
            password.setGravity(6);
            confirmPassword.setGravity(6);
            phone.setGravity(6);
            email.setGravity(6);
            fullName.setGravity(6);
        }

        editProfileRequest = new EditProfileRequest();
        profilePresenter = new EditProfilePresenter(this);
        // Countries are requested for the stored language id. The profile is requested only when a
        // user ID is stored, so without one the form starts empty and country_id stays null until
        // a country is picked in the dialog.
        profilePresenter.getCountries(prefManger.getLang_id());
        if (prefManger.getUserID() != null)
            profilePresenter.getProfile(prefManger.getUserID());
        // social-login users have no password and cannot change their email
        if (prefManger.getIsSocail()) {
            password.setVisibility(View.GONE);
            confirmPassword.setVisibility(View.GONE);
            email.setEnabled(false);
        } else {
            password.setVisibility(View.VISIBLE);
            confirmPassword.setVisibility(View.VISIBLE);
            email.setEnabled(true);
        }

        // Keeps gender as "M" or "F". It stays empty until a button is checked, either by the user
        // or by onGetProfile calling setChecked, which also fires this listener.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.male:
                    gender = "M";
                    break;
                case R.id.female:
                    gender = "F";
                    break;
            }
        });


        register.setOnClickListener(v -> {
            String name = fullName.getText().toString().trim();
            String mail = email.getText().toString().trim();
            String pass = password.getText().toString().trim();
            String conf_pass = confirmPassword.getText().toString().trim();
            String mob = phone.getText().toString().trim();

            // A missing country, an invalid name or email, a phone shorter than 8 characters, or
            // an unset gender sends control to validation, which marks the failing fields, and
            // nothing is sent. For example, a 7-digit phone stops here even when every other field
            // is valid. Passwords are not checked at this step.
            if (country_id == null || !Validation.validate_information(name, "name") || mail.equals("") || !Validation.validate_information(mail, "email") || mob.length() < 8 || gender.equals("")) {
                validation(name, mail, pass, conf_pass, mob);
                return;
            }

            // When both password fields are empty, no length or match check runs, and the request
            // carries the empty pass string as its new password.
            if (pass.isEmpty() && conf_pass.isEmpty()) {
                male.setError(null);
                female.setError(null);
                editProfileRequest.setEmail(mail);
                editProfileRequest.setGender(gender);
                editProfileRequest.setFullName(fullName.getText().toString());
                // Sends the trimmed email, password and phone that validation checked.
                editProfileRequest.setNewPassword(pass);
                editProfileRequest.setPhone(mob);
                // The ID can be null here when none is stored, because the profile load in
                // onCreate is skipped in that case.
                editProfileRequest.setId(prefManger.getUserID());
                editProfileRequest.setCountryId(country_id);
                profilePresenter.editProfile(editProfileRequest);

            } else if (validationPassword(conf_pass, pass)) {
                male.setError(null);
                female.setError(null);
                editProfileRequest.setEmail(mail);
                editProfileRequest.setGender(gender);
                editProfileRequest.setFullName(fullName.getText().toString());
                editProfileRequest.setNewPassword(password.getText().toString());
                editProfileRequest.setPhone(mob);
                editProfileRequest.setId(prefManger.getUserID());
                editProfileRequest.setCountryId(country_id);
                profilePresenter.editProfile(editProfileRequest);
            }


        });


        close.setOnClickListener(view -> finish());

    }

    /**
     * Runs every rule instead of stopping at the first failure, so both fields can show an error
     * at once. Returns true only when pass has at least 8 characters and conf_pass is non-empty
     * and equal to it. An empty confirm shows the required message rather than the mismatch
     * message.
     */
    private boolean validationPassword(String conf_pass, String pass) {
        boolean flag = true;
        if (pass.length() < 8) {
            password.setError(getString(R.string.passwod_val));
            flag = false;
        }
        if (conf_pass.equals("")) {
            confirmPassword.setError(getString(R.string.confirm_passReq));
            flag = false;
        } else if (!pass.equals(conf_pass)) {
            confirmPassword.setError(getString(R.string.pass_notMatch));
            flag = false;
        }
        return flag;
    }

    /**
     * The field's text is shown only while the icon is held down. ACTION_DOWN removes the masking
     * and switches the icon; ACTION_UP or ACTION_CANCEL puts the masking and the eye icon back.
     * Returning true consumes the touch, so the later UP event is delivered to this listener.
     */
    private void previewPassword(ImageView previewPass, EditText password) {

        previewPass.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    previewPass.setImageResource(R.drawable.ic_visible);
                    password.setTransformationMethod(null);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    previewPass.setImageResource(R.drawable.ic_eye);
                    password.setTransformationMethod(new PasswordTransformationMethod());
                    break;

            }
            return true;
        });
    }

    /**
     * Sets an error and requests focus on each failing field. The checks run top to bottom, so
     * focus ends on the last failing one: gender before country, country before phone, and so on.
     * Unlike the submit check, it also clears the country error once country_id is set.
     */
    private void validation(String name, String mail, String pass, String conf_pass, String mob) {
        if (name.equals("")) {
            fullName.setError(getString(R.string.fullName_req));
            fullName.requestFocus();
        } else if (!Validation.validate_information(name, "name")) {
            fullName.setError(getString(R.string.fullName_invalid));
            fullName.requestFocus();
        }

        if (mail.equals("")) {
            email.setError(getString(R.string.email_req));
            email.requestFocus();
        } else if (!Validation.validate_information(mail, "email")) {
            email.setError(getString(R.string.email_invalid));
            email.requestFocus();
        }


        if (mob.equals("")) {
            phone.setError(getString(R.string.phone_req));
            phone.requestFocus();
        } else if (mob.trim().length() < 8) {
            phone.setError(getString(R.string.phone_invalid));
            phone.requestFocus();
        }


        if (country_id == null) {
            country_TV.setError(getString(R.string.required));
            country_TV.requestFocus();
        } else
            country_TV.setError(null);

        // Both radio buttons get the error, and because female requests focus last, focus lands
        // there.
        if (gender.equals("")) {
            male.setError(getString(R.string.select_one_type));
            female.setError(getString(R.string.select_one_type));
            male.requestFocus();
            female.requestFocus();
        }
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);

    }

    /**
     * RESULT_OK reaches the launching activity, and the server's message is shown before the
     * screen closes.
     */
    @Override
    public void onEditSuccess(SuccessResponse success) {
        setResult(RESULT_OK);
        Toast.makeText(this, success.getMessage(), Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Fills the form only when the message payload is present. A country_id taken from it counts
     * as a chosen country at submit. A gender other than "M" or "F" leaves both buttons unchecked,
     * so gender stays empty and submit will ask for it.
     */
    @Override
    public void onGetProfile(GetProfileResponse profileResponse) {
        if (profileResponse.getMessage() != null) {
            fullName.setText(profileResponse.getMessage().getFullName());
            email.setText(profileResponse.getMessage().getEmail());
            phone.setText(profileResponse.getMessage().getPhone());
            country_id = profileResponse.getMessage().getCountryId();
            country_TV.setText(profileResponse.getMessage().getCountryName());
            phoneCode.setText(profileResponse.getMessage().getPhoneCode());
            if(profileResponse.getMessage().getGender() != null) {
                if(profileResponse.getMessage().getGender().equals("M")) {
                    male.setChecked(true);
                }
                else if(profileResponse.getMessage().getGender().equals("F")){
                    female.setChecked(true);
                }
            }
        }

    }

    /**
     * Profile, country and edit failures all arrive here. A null or empty message falls back to
     * the generic try-again text.
     */
    @Override
    public void onEditError(String error) {
        if (error == null || error.isEmpty()) {
            error = getString(R.string.tryAgain);
        }
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();

    }

    /**
     * Detaching the view makes any pending presenter callback skip its UI work once the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (profilePresenter != null)
            profilePresenter.destroy();
    }

    /**
     * responseList and countryNames are kept in the same order, so the row index the dialog
     * reports maps straight to the matching CountryResponse for its id and phone code. The country
     * field becomes clickable only after a non-null list arrives; a null list leaves it without a
     * click handler.
     */
    @Override
    public void setupCountries(List<CountryResponse> countryResponses) {

        if (countryResponses != null) {
            this.responseList = countryResponses;
            this.countryNames = new ArrayList<>();
            for (int i = 0; i < countryResponses.size(); i++) {
                this.countryNames.add(countryResponses.get(i).getName());
            }


            country_TV.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.select_country));

                // list of country names
                final ArrayAdapter<String> countryList = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);

                // The names are copied at click time, so the dialog shows the most recently
                // delivered list.
                countryList.addAll(this.countryNames);

                // add a cancel button in the alert dialog
                builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

                // which is the tapped row's index. For example, tapping row 2 sets the country
                // text, country_id and phone code from responseList.get(2) and makes the phone
                // code visible.
                builder.setAdapter(countryList, (dialog, which) -> {
                    country_TV.setText(countryList.getItem(which));
                    country_id = (this.responseList.get(which)).getId();
                    phoneCode.setText(this.responseList.get(which).getPhoneCode());
                    phoneCode.setVisibility(View.VISIBLE);
                    Log.d("Country_id", (this.responseList.get(which)).getId());


                });

                builder.show();
            });

        }
    }

    /**
     * Reports this screen's name on every start, including when the user comes back from another
     * screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("edit-profile");
    }
}
