/*
 * Hosts the app's main screen, which has a toolbar, a bottom navigation bar bound to a
 * NavController, and a cart badge on the fourth tab. Each time the screen starts, it opens a
 * Branch session, checks for an app update and asks MainPresenter for the cart. A deep link can
 * arrive from Branch referral params or from onNewIntent data. Either way it goes to the
 * presenter, which resolves it and calls back intentToNextPage. Cart results come back through
 * setupCartData, which sums item quantities into the static CART_COUNT LiveData that the badge
 * observes.
 */
package net.lantavia.perfume.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Home.HomeResponse;
import net.lantavia.perfume.data.models.WishList.WishlistResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.language_currency.Language_Currency_Activity;
import net.lantavia.perfume.ui.notification.NotificationActivity;
import net.lantavia.perfume.utilities.Constants;
import net.lantavia.perfume.utilities.LocaleHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MainView so MainPresenter can drive the spinner, errors, the cart badge and
 * redirects. It also listens for destination changes so it can switch between the home toolbar and
 * the plain toolbar.
 */
public class MainActivity extends BaseActivity
        implements MainContract.MainView, NavController.OnDestinationChangedListener {
    public static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";

    private LinearLayout othersToolbarContainer;
    private RelativeLayout homeToolbarContainer;
    private ImageView search, notification, world_lang;
    private PrefManger prefManger;
    private SpinKitView Bar;
    private TextView tv, title;
    private MainPresenter presenter;
    /**
     * Running total of cart item quantities, rebuilt from zero by setupNavCount on each cart
     * result.
     */
    private int amount;
    /**
     * Last cart response handed over by the presenter; it is null after a failed fetch.
     */
    private CartResponse cartData;
    private List<String> titles;
    private BottomNavigationView bottomNavigationView;
    private NavController navController;
    private ImageView backBtn;

    /**
     * Gates a second super.onBackPressed call in onBackPressed; it starts false.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so prefManger is built here from the raw base
        // context to read the saved language. LocaleHelper.wrap then gives the activity a context
        // in that locale. onCreate later replaces prefManger with one built on the activity
        // itself.
        prefManger = new PrefManger(base);
        super.attachBaseContext(LocaleHelper.wrap(base, prefManger.getAppLanguage()));
    }


    /**
     * Called when the Branch session opened in onStart finishes. Gson serialises the JSONObject by
     * its fields, so the key/value pairs sit under nameValuePairs in the re-parsed JSON. The
     * $android_url value is read from there and passed to presenter.getRedirectLink. A missing key
     * or a parse failure throws and is only logged, and the error argument is never inspected.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
            if (referringParams != null) {
                try {
                    Log.d("BranchReferralInit", new Gson().toJson(referringParams) + " ");
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(referringParams));
                    jsonObject = jsonObject.getJSONObject("nameValuePairs");
                    String s = jsonObject.getString("$android_url");
                    Log.d("BranchReferralInit", s);
                    presenter.getRedirectLink(s);


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("BranchReferralInit3", e + " ");
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        bottomNavigationView = findViewById(R.id.nav);
        prefManger = new PrefManger(MainActivity.this);
        Bar = findViewById(R.id._bar);

        search = findViewById(R.id.search);
        notification = findViewById(R.id.notification_icon);
        world_lang = findViewById(R.id.world_lang);
        homeToolbarContainer = findViewById(R.id.homeToolbarContainer);
        othersToolbarContainer = findViewById(R.id.othersToolbarContainer);
        title = findViewById(R.id.title);
        backBtn = findViewById(R.id.back_btn);


        // fragment_container in activity_main must host the NavHost. setupWithNavController ties
        // bottom-menu item ids to destination ids, and the listener added next receives every
        // change in onDestinationChanged.
        navController = Navigation.findNavController(this, R.id.fragment_container);

        NavigationUI.setupWithNavController(bottomNavigationView, navController);
        navController.addOnDestinationChangedListener(this);

        // The toolbar back arrow behaves exactly like the system back key.
        backBtn.setOnClickListener(v -> onBackPressed());



        // Logs the signing-certificate hashes on every creation of the activity; see printHashKey.
        printHashKey(MainActivity.this);

        // The click handler is empty, so tapping the search icon does nothing.
        search.setOnClickListener(view -> {
                }
        );

        notification.setOnClickListener(view ->
        {
            startActivity(new Intent(MainActivity.this, NotificationActivity.class));
        });
        world_lang.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, Language_Currency_Activity.class));
        });

        // The presenter is created only after all views are bound, because its callbacks touch
        // them. Branch.getAutoInstance prepares the Branch SDK with the application context before
        // onStart opens a session.
        presenter = new MainPresenter(this);
        Branch.getAutoInstance(getApplicationContext());

        // Picks the server language id from the app language saved in PrefManger; any language
        // other than Arabic gets the second id.
        if ("ar".equals(prefManger.getAppLanguage())) {
            prefManger.setLang_id("5c803523493d605aab551c5a");
        } else {
            prefManger.setLang_id("5c7e9d496ef22a30341c8aa6");
        }

        // Must run after bottomNavigationView is found, since showBadge reaches into its child
        // views.
        showBadge();
    }


    /**
     * Shows a dialog pointing the user to a vendor system-manager screen until a flag in the
     * ProtectedApps preferences is true. Ticking the checkbox stores true and unticking stores
     * false. When no activity answers the explicit intent, the flag is set to true at once, so
     * devices without that screen skip the check from then on.
     */
    private void ifHuaweiAlert() {
        SharedPreferences settings = getSharedPreferences("ProtectedApps", MODE_PRIVATE);
        final String saveIfSkip = "skipProtectedAppsMessage";
        boolean skipMessage = settings.getBoolean(saveIfSkip, false);
        if (!skipMessage) {
            final SharedPreferences.Editor editor = settings.edit();
            Intent intent = new Intent();
            intent.setClassName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity");
            if (this.isCallable(intent)) {
                final AppCompatCheckBox dontShowAgain = new AppCompatCheckBox(this);
                dontShowAgain.setText("Do not show again");
                dontShowAgain.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    editor.putBoolean(saveIfSkip, isChecked);
                    editor.apply();
                });

                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Huawei Protected Apps")
                        .setMessage(String.format("%s requires to be enabled in 'Protected Apps' to function properly.%n", getString(R.string.app_name)))
                        .setView(dontShowAgain)
                        .setPositiveButton("Protected Apps", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.this.huaweiProtectedApps();
                            }
                        }).setNegativeButton(android.R.string.cancel, null).show();

            } else {
                editor.putBoolean(saveIfSkip, true);
                editor.apply();
            }
        }
    }

    /**
     * Queries the PackageManager with MATCH_DEFAULT_ONLY; an empty result list means the explicit
     * component is not installed.
     */
    private boolean isCallable(Intent intent) {
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Launches the same component through a shell am start command. From API 17 it appends --user
     * with this user's serial so the screen opens for the current profile. An IOException from
     * exec is swallowed.
     */
    private void huaweiProtectedApps() {
        String cmd = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity";
        try {
            String strUserSerial = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                strUserSerial = getUserSerial();
                cmd += " --user " + strUserSerial;
            }
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
        }
    }

    /**
     * Fetches a system service by the name in R.string.tessts and returns an empty string when
     * that lookup gives null. It then uses reflection to get Process.myUserHandle() and call
     * getSerialNumberForUser on the service with it. A reflection failure or a null serial also
     * yields an empty string.
     */
    private String getUserSerial() {
        Object userManager = getSystemService(getString(R.string.tessts));
        if (null == userManager) return "";

        try {
            // Passing null arrays means no parameter types and no arguments; invoke ignores the
            // receiver for this static method.
            Method myUserHandleMethod = android.os.Process.class.getMethod("myUserHandle", (Class<?>[]) null);
            Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class, (Object[]) null);
            Method getSerialNumberForUser = userManager.getClass().getMethod("getSerialNumberForUser", myUserHandle.getClass());
            Long userSerial = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);
            if (userSerial != null) {
                return String.valueOf(userSerial);
            } else {
                return "";
            }
        } catch (NoSuchMethodException |
                IllegalArgumentException |
                InvocationTargetException |
                IllegalAccessException ignored) {
        }
        return "";
    }

    /**
     * Starts an AppUpdaterUtils check. The update dialog appears only on success, when an update
     * is available and the activity is not finishing. A failure is only logged.
     */
    void forceUpdate() {
        AppUpdaterUtils appUpdateChecker = new AppUpdaterUtils(this)
                .withListener(new AppUpdaterUtils.UpdateListener() {
                    @Override
                    public void onSuccess(Update update, Boolean isUpdateAvailable) {

                        Log.d("currentVersion",update.getReleaseNotes()+"");
                        Log.d("currentVersion",update.getUrlToDownload()+"");
                        // The callback can arrive after the user has left, so isFinishing stops a
                        // dialog from being shown on an activity that is being torn down.
                        if (isUpdateAvailable && !isFinishing()) {
                            showUpdateDialog(update.getUrlToDownload());
                        }

                    }

                    @Override
                    public void onFailed(AppUpdaterError error) {
                        Log.d("AppUpdater Error", "Something went wrong" + error);
                        error = AppUpdaterError.NETWORK_NOT_AVAILABLE;
                    }
                });
        appUpdateChecker.start();
    }


    /**
     * Requests the cart only when both a user id and a language id are stored; otherwise no
     * request is made and the badge keeps its last value. The presenter answers through
     * setupCartData or showError. It is called from getBasketAndWishList on an io thread.
     */
    protected void getBasket() {

        Log.d("jggjjgjgj", " onResume()");
        try {
            if (prefManger.getUserID() != null && prefManger.getLang_id() != null) {
                presenter.getCart(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency());
            }

        } catch (Exception e) {
            Log.d("mvmvmmvmvmvmmvm", e.getMessage());
        }

    }


    /**
     * Holds the app-wide cart quantity and starts at 0. It is public and static, so code outside
     * this activity can read it or post to it. showBadge's observer copies each value into the
     * badge and into PrefManger.
     */
    public static MutableLiveData<Integer> CART_COUNT = new MutableLiveData<>(0);

    /**
     * Inflates feed_update_count into the bottom-navigation item at index 3 and keeps its badge
     * TextView in tv. This assumes the view's first child is the menu view and that the menu has
     * at least four items; otherwise the casts or getChildAt fail.
     */
    void showBadge() {
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        BottomNavigationItemView v =
                (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
        View badge =
                LayoutInflater.from(this).inflate(R.layout.feed_update_count, v, true);
        tv = badge.findViewById(R.id.badge);

        Log.d("MainActivity", "ShowBadge()");

        // The observer is bound to this activity's lifecycle, so it fires only while the activity
        // is started and is removed on destroy. For example, a value of 3 shows "3" and stores "3"
        // as the amount, while 0 hides the badge but still stores "0".
        CART_COUNT.observe(this, v1 -> {

            Log.d("mdmdmdmmd", v1 + "..");

            if (v1 == 0) tv.setVisibility(View.GONE);
            else tv.setVisibility(View.VISIBLE);

            tv.setText(v1 + "");
            prefManger.setAmount(String.valueOf(v1));
        });

    }

    /**
     * Removes the last child of the tab at index. That child is the badge only when showBadge
     * inflated it into that tab; on a tab without a badge, the tab's own last view is removed
     * instead.
     */
    public void removeBadge(BottomNavigationView bnv, int index) {
        BottomNavigationItemView tab = (BottomNavigationItemView) ((BottomNavigationMenuView) bnv.getChildAt(0)).getChildAt(index);
        tab.removeViewAt(tab.getChildCount() - 1);
    }


    /**
     * For each signing certificate, computes a SHA-1 digest ("SHA" in MessageDigest) and logs it
     * Base64-encoded. Any failure, such as an unknown package or a missing algorithm, is logged
     * under the same tag and nothing is thrown.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // With Base64.DEFAULT the logged key ends with a newline.
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.d("KeyHash:", hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("MMMMMXXXX", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("MMMMMXXXX", "printHashKey()", e);
        }
    }

    @Override
    public void onGetWishlist(WishlistResponse response) {
    }

    /**
     * Shows the spinner. The presenter calls hide on every cart and wishlist result, whether it
     * succeeds or fails.
     */
    @Override
    public void show() {
        Bar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hide() {
        Bar.setVisibility(View.GONE);

    }


    private void setRemoteConfig() {
    }

    /**
     * Resets titles to a new empty list on each call. It stores the first flash-sale id in
     * PrefManger only when the flash-sale list is non-null and non-empty.
     */
    public void setupVP(HomeResponse data) {

        titles = new ArrayList<>();

        if (data.getFlashSale() != null && !data.getFlashSale().isEmpty()) {
            prefManger.setFlashID(data.getFlashSale().get(0).getId());
        }

    }


    /**
     * Expects a JSON body with a Message key. When that key is read, the badge is hidden and the
     * stored amount is reset to "0", so a failed cart fetch clears the shown count. A null or
     * empty body does nothing, and non-JSON text or a missing key only prints a stack trace.
     */
    @Override
    public void showError(String res) {
        if (res != null && !res.isEmpty()) {
            try {
                JSONObject jsondata = null;

                jsondata = new JSONObject(res);
                String string = jsondata.getString("Message");
                if (string != null) {
                    tv.setVisibility(View.GONE);
                    prefManger.setAmount("0");

                } else {
                    Toast.makeText(this, string, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the Message key the same way showError does, but takes no visible action when the key
     * is present; parse errors are only printed.
     */
    @Override
    public void onWisheError(String res) {

        try {
            JSONObject jsondata = new JSONObject(res);
            String string = jsondata.getString("Message");
            if (string != null) {
            } else {
                Toast.makeText(this, string, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a link delivered to the already running activity by sending its data URI to the
     * presenter to resolve. setIntent is not called, so getIntent in onStart still returns the
     * original launching intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null)
            presenter.getRedirectLink(intent.getData().toString());
    }

    /**
     * For the home type, the bottom tab is switched instead of starting an activity, and only when
     * home is not already the current destination. setSelectedItemId then navigates through
     * NavigationUI. Every other type is handed to MainIntents.
     */
    @Override
    public void intentToNextPage(Constants.SliderEnum enumLink, String value) {
        switch (enumLink) {
            case home:
                if (navController.getCurrentDestination().getId() != R.id.item_home) {
                    bottomNavigationView.setSelectedItemId(R.id.item_home);
                }
                break;
            default:
                MainIntents.intentToNextPage(this, enumLink, value);

        }
    }

    /**
     * The badge count is posted before the response is stored. A null cart, which the presenter
     * sends on error, gives a count of 0.
     */
    @Override
    public void setupCartData(CartResponse cart) {
        setupNavCount(cart);
        cartData = cart;
    }

    /**
     * Sums quantities, not item rows: items with quantities 2 and 3 give 5. postValue delivers the
     * value to observers on the main thread, whichever thread calls it.
     */
    private void setupNavCount(CartResponse cart) {
        amount = 0;

        if (cart != null) {
            for (int i = 0; i < cart.getCartItems().size(); i++) {
                amount = amount + cart.getCartItems().get(i).getQuantity();

            }
        }
        CART_COUNT.postValue(amount);
    }

    /**
     * Always runs the default back handling first; the second call happens only while
     * doubleBackToExitPressedOnce is true.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        }

    }

    /**
     * Builds a non-cancelable dialog with one OK button that opens url in a viewer. If that start
     * throws, for example because url is null or no activity handles it, the button opens this
     * package's store page instead. Because onStart repeats the update check, the dialog comes
     * back on the next start.
     */
    void showUpdateDialog(URL url) {
        AlertDialog.Builder aD = new AlertDialog.Builder(this);
        aD.setTitle(R.string.update_req);
        aD.setMessage(R.string.update_str);
        aD.setPositiveButton(R.string.ok, (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        aD.setCancelable(false);
        aD.show();
    }

    /**
     * Runs on every start, so the Branch session, the update check and the cart refresh all repeat
     * whenever the activity returns to the foreground. Branch receives the launching intent's data
     * so it can match the link.
     */
    @Override
    public void onStart() {
        super.onStart();
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(getIntent().getData()).init();


        forceUpdate();

        getBasketAndWishList();

    }

    /**
     * container fragment navigator logic
     */

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        // Every change first restores the defaults: the destination label as the title, the bottom
        // bar shown and the back arrow hidden. The switch below then adjusts them.
        title.setText(destination.getLabel());
        bottomNavigationView.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.GONE);

        switch (destination.getId()) {
            case R.id.address:
            case R.id.item_bag:
            case R.id.item_user:
            case R.id.orders:
            case R.id.return_requests:
            case R.id.tracking:
                // There is no break here, so these destinations go on into the default branch and
                // also get the plain toolbar with the back arrow. item_home, placed after default,
                // is the only case that shows the home toolbar and keeps the back arrow hidden.
                bottomNavigationView.setVisibility(View.GONE);
            default:
                homeToolbarContainer.setVisibility(View.GONE);
                othersToolbarContainer.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.item_home:
                homeToolbarContainer.setVisibility(View.VISIBLE);
                othersToolbarContainer.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * Runs getBasket on an RxJava io thread, so the PrefManger reads and the request start happen
     * off the main thread. The source never emits, so the empty subscriber body never runs.
     */
    void getBasketAndWishList() {

        Observable.create((ObservableOnSubscribe<Object>) e -> {
            getBasket();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(x -> {
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference so late network callbacks find a null view and do
        // nothing.
        if (presenter != null) presenter.destroy();
    }

}
