/*
 * Lists the user's notifications. onCreate sets up the toolbar and adapter, then asks
 * NotificationPresenter for the list; the presenter shows a skeleton placeholder while loading and
 * then calls onNotificationSuccess or onError. Tapping an item goes through the adapter to
 * intentTONextPAge, which hands the redirect to MainIntents.
 */
package net.lantavia.perfume.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.github.ybq.android.spinkit.SpinKitView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.notification.NotificationResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.home.adapters.HomeSliderAdapter;
import net.lantavia.perfume.ui.main.MainIntents;
import net.lantavia.perfume.utilities.Constants;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;

public class NotificationActivity extends AppCompatActivity implements NotificationContract.NotificationView, HomeSliderAdapter.SliderAction {


    NotificationPresenter presenter;
    SpinKitView progress;
    RecyclerView notification_RV;
    private NotificationsAdapter adapter;
    private PrefManger prefManger;
    private RecyclerViewSkeletonScreen skelton;

    /**
     * Runs before onCreate, so prefManger is created here and is ready when onCreate reads the
     * user id; the base context is wrapped with the saved app language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        prefManger = new PrefManger(newBase);
        super.attachBaseContext(LocaleHelper.wrap(newBase, prefManger.getAppLanguage()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("notifications");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        progress = findViewById(R.id.progress_bar);
        notification_RV = findViewById(R.id.notification_RV);
        Toolbar toolbar = findViewById(R.id.cart_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        }
        // The adapter is set before the request starts because showProgress binds the skeleton
        // over this adapter.
        adapter = new NotificationsAdapter(this, this);
        notification_RV.setAdapter(adapter);
        notification_RV.setLayoutManager(new LinearLayoutManager(this));
        presenter = new NotificationPresenter(NotificationActivity.this);
        presenter.getNotification(prefManger.getUserID());
    }

    /**
     * Binds a shimmering skeleton of seven placeholder rows over the list and keeps the handle
     * that hideProgress later hides.
     */
    @Override
    public void showProgress() {
        skelton = Skeleton.bind(notification_RV)
                .adapter(adapter)
                .count(7)
                .frozen(true)
                .angle(20)
                .color(R.color.white)
                .shimmer(true)
                .load(R.layout.skelton_notification)
                .duration(800)
                .show();
    }

    /**
     * Relies on showProgress having run first; the presenter calls hideProgress only after having
     * called showProgress on this view.
     */
    @Override
    public void hideProgress() {
        skelton.hide();
    }

    @Override
    public void onNotificationSuccess(NotificationResponse response) {
        adapter.setList(response.getMessage());

        // A null or empty list shows the no-notifications view; setList has already turned null
        // into an empty list for the adapter.
        if (response.getMessage() == null || response.getMessage().isEmpty()) {
            findViewById(R.id.no_notifications).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.no_notifications).setVisibility(View.GONE);

        }
    }

    /**
     * Errors are not shown as a message; the empty-state view is displayed instead.
     */
    @Override
    public void onError(String eroor) {

        findViewById(R.id.no_notifications).setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts as back.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
    }

    /**
     * Called by the adapter when a notification with a redirect type is tapped.
     */
    @Override
    public void intentTONextPAge(Constants.SliderEnum type, String redirectId) {
        MainIntents.intentToNextPage(NotificationActivity.this, type, redirectId);

    }
}
