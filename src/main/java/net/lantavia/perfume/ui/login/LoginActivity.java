/*
 * Runs the sign-in screen, where email/password, Google, Facebook and guest sign-in each end in a
 * LoginPresenter call whose outcome comes back through the LoginView callbacks. Google and
 * Facebook first turn the provider token into a Firebase credential, and updateUI then fetches a
 * fresh Firebase ID token and sends it to presenter.loginSocial. Successful callbacks store the
 * user ID and guest/social flags in PrefManger, send Adjust and WebEngage events and close the
 * screen, while onLoginError only tracks the failure and shows a toast. The Firebase installation
 * token fetched asynchronously in onCreate is attached to every request, so it is null if a
 * request is sent before that fetch completes.
 */
package net.lantavia.perfume.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.installations.FirebaseInstallations;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.Login.LoginRequest;
import net.lantavia.perfume.data.models.Login.LoginResponse;
import net.lantavia.perfume.data.models.Login.Message;
import net.lantavia.perfume.data.models.Login.SocailLogin;
import net.lantavia.perfume.data.models.Login.Token;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.forgetPassword.ForgetPasswordActivity;
import net.lantavia.perfume.ui.register.RegisterActivity;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;
import net.lantavia.perfume.utilities.Validation;

public class LoginActivity extends AppCompatActivity implements LoginContract.LoginView {
    private static String TAG = "LoginActivityTAG";
    private EditText email, password;
    private Button login;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that onActivityResult routes to Google result parsing; every other request code
     * is handed to the Facebook CallbackManager.
     */
    private int RC_SIGN_IN = 11;
    private static final String EMAIL = "email";
    private static final String PUBLIC_PROFILE = "public_profile";
    private FirebaseAuth mAuth;
    SpinKitView progress;
    TextView register, forget_password, guest;
    ImageView close;
    PrefManger prefManger;
    LoginPresenter presenter;
    /**
     * Firebase installation token, filled asynchronously in onCreate; stays null until that task
     * completes, and also if reading the result throws.
     */
    String m_token;
    /**
     * Shared WebEngage user obtained when the class loads; trackUser logs it in with the ID from
     * each successful response.
     */
    public static final User weUser = WebEngage.get().user();
    /**
     * Receives Facebook login results forwarded from onActivityResult; created in onCreate before
     * any Facebook callback is registered against it.
     */
    CallbackManager mCallbackManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so PrefManger is built here from the raw base
        // context to read the stored language, and the wrapped context makes resources resolve in
        // that language.
        prefManger = new PrefManger(newBase);
        super.attachBaseContext(LocaleHelper.wrap(newBase, prefManger.getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        login = findViewById(R.id.Btn_login);
        forget_password = findViewById(R.id.forget_password);
        close = findViewById(R.id.close);
        guest = findViewById(R.id.guest);
        register = findViewById(R.id.register);
        progress = findViewById(R.id._bar);
        prefManger = new PrefManger(this);
        presenter = new LoginPresenter(this);
        // For "ar" the password field is right-aligned; every other language gets a fixed gravity
        // value instead.
        if (prefManger.getAppLanguage().equals("ar")) {
            password.setGravity(Gravity.RIGHT);
        } else {
            password.setGravity(6);
        }
        mCallbackManager = CallbackManager.Factory.create();
        mAuth = FirebaseAuth.getInstance();
        // getToken(true) forces a fresh installation token; any exception while reading the result
        // is swallowed, leaving m_token null.
        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(task -> {
            try {
                m_token = task.getResult().getToken();
            } catch (Exception e) {

            }
        });

        // One request object serves the whole screen; each valid click overwrites email, password,
        // language, token and guest ID before sending, so nothing from an earlier attempt remains.
        LoginRequest req = new LoginRequest();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        login.setOnClickListener(view -> {
            String _email = email.getText().toString().trim();
            String pass = password.getText().toString().trim();
            if (_email.equals("") || !Validation.validate_information(_email, "email") || pass.equals("") || pass.trim().length() < 6) {
                validate(_email, pass);
            } else {
                req.setEmail(_email);
                req.setPassword(pass);
                req.setLangId(prefManger.getLang_id());
                req.setFirebaseToken(m_token);
                // A guest ID is sent only when the stored user ID belongs to a guest session; a
                // registered or empty session sends an empty string.
                if (prefManger.getUserID()!=null && prefManger.getIsGuest()) {
                    req.setmGuestId(prefManger.getUserID());
                } else {
                    req.setmGuestId("");
                }
                presenter.login(req);
            }


        });
        close.setOnClickListener(view -> {
            finish();
        });

        guest.setOnClickListener(view -> {
            // Both halves require getIsGuest() to be false and together cover a null and a
            // non-null user ID, so the request is sent exactly when the stored session is not
            // already a guest.
            if ((prefManger.getUserID() == null && !prefManger.getIsGuest()) || (prefManger.getUserID() != null && !prefManger.getIsGuest())) {
                presenter.guest(m_token);
            }

        });
        register.setOnClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            overridePendingTransition(R.transition.slide_in_up, R.transition.slide_out_up);
        });
        forget_password.setOnClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            overridePendingTransition(R.transition.slide_in_up, R.transition.slide_out_up);
        });
        FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Tracks one Adjust event per login outcome, carrying the outcome as the "Status" partner
     * parameter.
     */
    private void setAdjustLogin(String status, String signin) {
        AdjustEvent event = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");

        event.addPartnerParameter("Status", status);
        Adjust.trackEvent(event);
    }

    /**
     * Builds the "login" tracking map; userId and the email and name fields are added only when
     * non-null, so failure events carry just Status.
     */
    private void setWebEngage(String success, String userId, Message message) {
        Map<String, Object> eventData = new HashMap<String, Object>();
        eventData.put("Status", success);
        if (userId != null)
            eventData.put("userId", userId);
        if (message != null) {
            eventData.put("Email", message.getEmail());
            eventData.put("Name", message.getFullName());

        }
        Utiles.setTrack("login", eventData);
    }

    /**
     * Marks each field on its own; password focus is requested after email focus, so with email ""
     * and password "123" both errors show and the password field ends up focused.
     */
    private void validate(String email_str, String pass) {
        if (email_str.equals("")) {
            email.setError(getString(R.string.required));
            email.requestFocus();

        } else if (!Validation.validate_information(email_str, "email")) {
            email.setError(getString(R.string.email_invalid));
            email.requestFocus();
        }
        if (pass.equals("")) {
            password.setError(getString(R.string.required));
            password.requestFocus();
        } else if (pass.length() < 8) {
            password.setError(getString(R.string.passwod_val));
            password.requestFocus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("login");

        // Only logs whether a cached Google account or Facebook token exists; neither triggers an
        // automatic sign-in.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        if (account != null) {
            Log.d(TAG, "onSuccess Google ()");
        }
        if (accessToken != null) {
            Log.d(TAG, "onSuccess Facebook ()");

        }


    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires; a cancelled or failed picker (any result other than
     * RESULT_OK) is ignored.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {

                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                    try {
                        // getResult throws ApiException when Google sign-in failed; that case is
                        // only logged and the screen stays open.
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        if (account != null) {
                            firebaseAuthWithGoogle(account);
                            Log.d(TAG, "Google sign in succes");
                        }
                    } catch (ApiException e) {
                        Log.w(TAG, "Google sign in failed", e);


                    }

                }
            });

    /**
     * Converts the Facebook access token into a Firebase credential and signs in; the listener is
     * tied to this activity, and success continues to updateUI only when Firebase reports a
     * current user.
     */
    void handleFacebookAccessToken(AccessToken token) {
        Log.d(TAG, "handleFacebookAccessToken");

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithCredentialFacebook:success");
                            FirebaseUser currentUser = mAuth.getCurrentUser();
                            if (currentUser != null) {
                                updateUI(currentUser);
                            }
                        } else {
                            Log.e(TAG, "signInWithCredentialFacebook:failure", task.getException());
                            // Shows the Firebase exception text so the user sees why the Facebook
                            // credential was rejected.
                            Toast.makeText(getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Uses the Google ID token as the Firebase credential (the access token argument is null);
     * success hands the signed-in user to updateUI.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredentialGoogle:success");
                            FirebaseUser currentUser = mAuth.getCurrentUser();
                            updateUI(currentUser);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.e(TAG, "signInWithCredentialGoogle:failure", task.getException());
                            Toast.makeText(getApplicationContext(),
                                    task.getException().getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Forces a fresh Firebase ID token and sends it to the backend with an empty guest ID and the
     * installation token; if the token task fails nothing is sent and no message is shown.
     */
    void updateUI(FirebaseUser user) {
        user.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            public void onComplete(Task<GetTokenResult> task) {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    Log.d(TAG, "FirebaseToken received");
                    Token token = new Token();
                    token.setGuestId("");
                    token.setmFirebaseToken(m_token);
                    token.setToken(idToken);
                    presenter.loginSocial(token);
                }
            }
        });

    }

    /**
     * RC_SIGN_IN results are parsed as Google sign-ins; all other results go to mCallbackManager,
     * which is how LoginManager results reach the callback registered in onFacebookLogin.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    firebaseAuthWithGoogle(account);
                    Log.d(TAG, "Google sign in succes");
                }
            } catch (ApiException e) {
                Log.w(TAG, "Google sign in failed", e);


            }
        } else {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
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
     * Logs the WebEngage user in with the response ID; email, phone and name are set only for
     * non-guest users, and a null message skips tracking entirely.
     */
    public void trackUser(Boolean isGuest,Message message) {
        if(message!=null) {
            weUser.login(message.getId());
            if (!isGuest) {
                weUser.setEmail(message.getEmail());
                weUser.setPhoneNumber(message.getMobile());
                weUser.setFirstName(message.getFullName() + "");
            }
        }
    }

    /**
     * The toast and finish happen even when getMessage() is null, but then no preferences are
     * written and RESULT_OK is not set.
     */
    @Override
    public void onLoginSuccess(LoginResponse message) {
        setAdjustLogin("Success", "account");
        if (message.getMessage() != null) {
            setWebEngage("Success", message.getMessage().getId(), message.getMessage());
            trackUser(false, message.getMessage());
            setResult(RESULT_OK);
            Log.d("user_id", message.getMessage().getId());

            // Storing the ID with isGuest false marks a registered, non-social session, which
            // later makes the guest button send a new guest request.
            prefManger.setUserID(message.getMessage().getId());
            prefManger.setIsGuest(false);
            prefManger.setIsSocail(false);
            if (message.getMessage().getFullName()!=null) {
                prefManger.setUserName(message.getMessage().getFullName());
            }
        }
        Toast.makeText(this, getString(R.string.login_success), Toast.LENGTH_LONG).show();

        finish();
    }

    @Override
    public void onSocialLoginSuccess(SocailLogin login) {
        // The Adjust status follows getSuccess(): true sends "Success", false sends "Failure".
        setAdjustLogin(login.getSuccess() ? "Success" : "Failure", "social");
        // When getSuccess() is false the screen stays open with a try-again message.
        if (login.getSuccess()) {
            // Preferences, tracking and RESULT_OK depend on the nested message being present; a
            // successful response without it still closes the screen.
            if (login.getMessage() != null&& login.getMessage().getMessage()!=null){
                setWebEngage("Success", login.getMessage().getMessage().getId(), login.getMessage().getMessage());
                prefManger.setUserID(login.getMessage().getMessage().getId());
                trackUser(false, login.getMessage().getMessage());
                prefManger.setIsGuest(false);
                // The social flag distinguishes this session from an email/password login, which
                // sets it to false.
                prefManger.setIsSocail(true);
                setResult(RESULT_OK);


            }

            Toast.makeText(this, getString(R.string.login_success), Toast.LENGTH_LONG).show();
            finish();
        } else
            Toast.makeText(this, getString(R.string.tryAgain), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onLoginError(String message) {
        // Shared by all three presenter calls, so email, social and guest failures all report
        // "Failure" with no user data.
        setAdjustLogin("Failure", null);
        setWebEngage("Failure", null, null);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGuest(SuccessResponse message) {
        setAdjustLogin("Success", "asGuest");
        // The guest response's message string is the guest ID; it is tracked, wrapped in a Message
        // for trackUser and stored below.
        setWebEngage("Success",  message.getMessage(), null);
        Boolean isGuest =true;
        // With isGuest true, trackUser only performs the WebEngage login and sets no email, phone
        // or name.
        trackUser(isGuest, new Message(message.getMessage()));
        setResult(RESULT_OK);
        Toast.makeText(this, getString(R.string.login_success_guest), Toast.LENGTH_LONG).show();
        Log.d("ncncnncncncnc", "back");
        // Once stored with isGuest true, the guest button stops sending requests and a later email
        // login sends this ID as the guest ID.
        prefManger.setUserID(message.getMessage());
        prefManger.setIsGuest(isGuest);
        finish();
    }

    /**
     * The Facebook login is started before the callback is registered; this works because the
     * result arrives later through onActivityResult and mCallbackManager. Cancel and error are
     * only logged.
     */
    public void onFacebookLogin(View view) {

        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(EMAIL, PUBLIC_PROFILE));
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "facebook:onSuccess:" + loginResult);
                        Log.d(TAG, "facebookToken : " + loginResult.getAccessToken());

                        // Only a successful Facebook login continues to the Firebase credential
                        // exchange.
                        handleFacebookAccessToken(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "facebook:onCancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d(TAG, "facebook:onError", error);
                    }
                });


    }


    /**
     * The Google picker is launched through activityResultLauncher, so its result is handled by
     * that launcher's callback.
     */
    public void onGoogleLogin(View view) {
        //Perform sign in
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activityResultLauncher.launch(signInIntent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view reference makes responses that arrive after the screen is
        // gone get dropped.
        if (presenter != null)
            presenter.destroy();
    }

}
