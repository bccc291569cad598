/*
 * Sign-up screen that collects name, email, password, phone and country and sends them to
 * RegisterPresenter. attachBaseContext applies the saved app language before any layout is
 * inflated. onCreate binds the views, creates the presenter and asks it for countries. The country
 * picker becomes clickable only after setupCountries arrives. The register button checks every
 * rule locally, then either sends a RegisterRequest or marks each failing field. On success the
 * screen logs a tracking event, shows a toast and closes. The terms link loads text through the
 * presenter's menu call and shows it in a bottom sheet.
 */
package net.lantavia.perfume.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Address.CountryResponse;
import net.lantavia.perfume.data.models.Login.LoginResponse;
import net.lantavia.perfume.data.models.Register.RegisterRequest;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.checkout.checkoutFragment.BottomDialogFragment;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;
import net.lantavia.perfume.utilities.Validation;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

    TextView country_TV, phoneCode;
    EditText fullName, email, password, confirmPassword, phone;
    RadioGroup radioGroup;
    RadioButton female, male;
    Button register;
    RegisterRequest registerRequest;
    RegisterPresenter presenter;
    /**
     * country_id stays "" until a country is picked in the dialog, and the register check treats
     * "" as "no country".
     */
    String gender = "", country_id = "";
    ImageView register_img, close;
    List<CountryResponse> responseList;
    List<String> countryResponses;
    PrefManger prefManger;
    SpinKitView progress;
    TextView terms_condition;


    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the preference manager has to be built here from the
        // incoming context in order to read the language that wraps the context.
        prefManger = new PrefManger(newBase);
        super.attachBaseContext(LocaleHelper.wrap(newBase, prefManger.getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        fullName = findViewById(R.id.full_name);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        confirmPassword = findViewById(R.id.confirm_password);
        phone = findViewById(R.id.mobile);
        country_TV = findViewById(R.id.country);
        phoneCode = findViewById(R.id.countryCode);

        // terms and condition
        terms_condition = findViewById(R.id.terms_condition);
        // The lambda reads the presenter field when the link is tapped. The field is assigned
        // later in onCreate, before any tap can happen.
        terms_condition.setOnClickListener(view -> presenter.getMenuInfo(prefManger.getLang_id(), "5eaefd1fd2e46133d4ab8656"));

        Utiles.previewPassword(findViewById(R.id.showPass), password);
        Utiles.previewPassword(findViewById(R.id.showConfirmPass), confirmPassword);

        // With Arabic as the app language, the input fields are aligned right.
        if (prefManger.getAppLanguage().equals("ar")) {
            password.setGravity(Gravity.RIGHT);
            confirmPassword.setGravity(Gravity.RIGHT);
            phone.setGravity(Gravity.RIGHT);
            email.setGravity(Gravity.RIGHT);
            fullName.setGravity(Gravity.RIGHT);
        } else {
            password.setGravity(6);
            confirmPassword.setGravity(6);
            phone.setGravity(6);
            email.setGravity(6);
            fullName.setGravity(6);
        }
        register = findViewById(R.id.Btn_register);
        progress = findViewById(R.id._bar);

        prefManger = new PrefManger(this);
        close = findViewById(R.id.close);
        registerRequest = new RegisterRequest();
        responseList = new ArrayList<>();
        presenter = new RegisterPresenter(this);
        // Until this request succeeds, the country field has no click listener, so a country
        // cannot be chosen and registration cannot pass the check.
        presenter.getCountries(prefManger.getLang_id());

        register.setOnClickListener(view -> {

            String name = fullName.getText().toString();
            String mail = email.getText().toString();
            String pass = password.getText().toString();
            String cPass = confirmPassword.getText().toString();
            // The checks use these snapshots, while the request below reads the fields again. The
            // phone is checked trimmed but sent as typed, spaces included.
            String phoneStr = phone.getText().toString();

            // Rules: a country must be picked, name and email pass Validation, password is at
            // least 8 characters and matches its confirmation, and the phone is at least 8
            // characters trimmed.
            if (!country_id.equals("")
                    && !name.equals("") && Validation.validate_information(name, "name")
                    && !mail.equals("") && Validation.validate_information(mail, "email")
                    && !pass.equals("") && pass.length() >= 8 && phoneStr.trim().length() >= 8
                    && !cPass.equals("")
                    && pass.equals(cPass)) {

                registerRequest.setEmail(email.getText().toString());
                registerRequest.setFullName(fullName.getText().toString());

                registerRequest.setLangId(prefManger.getLang_id());

                registerRequest.setPassword(password.getText().toString());
                registerRequest.setPhone(phone.getText().toString());
                registerRequest.setCountryId(country_id);
                presenter.register(registerRequest);
            } else {
                // When any rule fails, validation marks every failing field instead of stopping at
                // the first one. For example, password "abc12345" with a matching confirmation
                // passes the length rule at exactly 8 characters, but phone " 1234567 " trims to 7
                // characters and gets phone_invalid.
                validation(name, mail, pass, cPass, phoneStr);

            }
        });

        close.setOnClickListener(view -> finish());
    }

    /**
     * The terms text goes to BottomDialogFragment under the key "body".
     */
    private void showTermsDialog(String body) {
        BottomDialogFragment bottomSheet = BottomDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("body", body);
        bottomSheet.setArguments(bundle);
        bottomSheet.show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    /**
     * Each failing field except country and confirm password calls requestFocus, in the order
     * name, email, password, phone, so focus ends on the last of them that fails. For example, an
     * empty name plus a short phone leaves focus on phone. Only the country error is cleared here
     * when its check passes; errors on the EditTexts are not cleared by this method.
     */
    private void validation(String name, String mail, String pass, String cPass, String phoneStr) {
        if (name.equals("")) {
            fullName.setError(getString(R.string.fullName_req));
            fullName.requestFocus();
        } else if (!Validation.validate_information(name, "name")) {
            fullName.setError(getString(R.string.fullName_invalid));
            fullName.requestFocus();
        }

        if (country_id.equals("")) {
            country_TV.setError(getString(R.string.required));
        } else {
            country_TV.setError(null);
        }

        if (mail.equals("")) {
            email.setError(getString(R.string.email_req));
            email.requestFocus();
        } else if (!Validation.validate_information(mail, "email")) {
            email.setError(getString(R.string.email_invalid));
            email.requestFocus();
        }

        if (pass.equals("")) {
            password.setError(getString(R.string.pass_req));
            password.requestFocus();
        } else if (pass.length() < 8) {
            password.setError(getString(R.string.passwod_val));
            password.requestFocus();
        }

        if (cPass.equals("")) {
            confirmPassword.setError(getString(R.string.confirm_passReq));
        } else if (!pass.equals(cPass)) {
            confirmPassword.setError(getString(R.string.pass_notMatch));


        }
        if (phoneStr.equals("")){
            phone.setError(getString(R.string.phone_req));
            phone.requestFocus();
        }else if (phoneStr.trim().length()<8){
            phone.setError(getString(R.string.phone_invalid));
            phone.requestFocus();

        }

    }

    @Override
    public void setupCountries(List<CountryResponse> countryResponseList) {
        // A null list leaves the country field without a click listener, so no country can be
        // chosen.
        if (countryResponseList != null) {
            responseList = countryResponseList;
            countryResponses = new ArrayList<>();
            // Names are added in the same order as responseList, so a dialog position also indexes
            // the matching CountryResponse.
            for (int index = 0; index < countryResponseList.size(); index++) {
                countryResponses.add(countryResponseList.get(index).getName());
            }

            // Each call replaces the listener, and the dialog is built anew on every tap from the
            // current lists.
            country_TV.setOnClickListener(view -> {

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
                builderSingle.setTitle(getString(R.string.select_country));

                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item);
                arrayAdapter.addAll(countryResponses);

                builderSingle.setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss());

                builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
                    String strName = arrayAdapter.getItem(which);
                    country_TV.setText(strName);
                    // which is a position in the adapter, and it is used on responseList as well.
                    // This is correct only while both lists keep the order built above.
                    country_id = responseList.get(which).getId();

                    phoneCode.setText(responseList.get(which).getPhoneCode());
                    phoneCode.setVisibility(View.VISIBLE);

                    Log.d("Country_id", responseList.get(which).getId());
                });
                builderSingle.show();
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the presenter clears its view reference, so a request that finishes after the
        // screen is gone does not call back into it.
        if (presenter != null) {
            presenter.destroy();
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

    @Override
    public void onRegisterSuccess(LoginResponse loginResponse) {

        // Only "Status" is sent when the response is null. Otherwise the user's id, email and name
        // from getMessage are added to the "register" tracking event.
        Map params = new HashMap<>();
        params.put("Status", "Success");
        if (loginResponse != null) {
            params.put("userId", loginResponse.getMessage().getId());
            params.put("Email", loginResponse.getMessage().getEmail());
            params.put("Name", loginResponse.getMessage().getFullName());

        }

        Utiles.setTrack("register", params);

        Toast.makeText(this, getString(R.string.reg_success), Toast.LENGTH_LONG).show();

        // The screen closes after a successful sign-up.
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("register");
    }

    @Override
    public void onRegisterError(String str) {
        // The message has already been turned into text by ThrowableHandle in the presenter.
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void getMenuSuccess(String content, String title) {
        // Only the content is shown; the title is not used.
        showTermsDialog(content);
    }
}
