/*
 * Lets the user pick a sort option and returns the chosen option's id to the calling screen. The
 * presenter fetches the options for the stored language id, toggling showLoader around the
 * request, then calls setUpSortList or errorMsg. setUpSortList turns each option into a radio
 * button, and its change listener writes the picked option's id into sortBy. The result button
 * sends sortBy back as the "sort_by" extra with RESULT_OK and closes the screen.
 */
package net.lantavia.perfume.ui.sort;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.SortModel;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;

public class SortActivity extends BaseActivity implements SortContract.SortView {

    private RadioGroup radioGroup;

    private Button show_result;
    private SortContract.SortPresenter presenter;
    /**
     * Returned as-is if the user never changes the selection, because only the radio group's
     * change listener replaces it.
     */
    String sortBy = "1";
    private SpinKitView loader;
    private PrefManger prefManger;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the manager is built here to supply the
        // stored language for wrapping the context, and the same instance is reused in onCreate
        // for the language id.
        prefManger = new PrefManger(newBase);
        super.attachBaseContext(LocaleHelper.wrap(newBase, prefManger.getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        show_result = findViewById(R.id.BTN_result);

        Toolbar toolbar = findViewById(R.id.cart_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
        }
        presenter = new SortPresenterImpl(SortActivity.this);
        radioGroup = findViewById(R.id.radio_group);
        loader = findViewById(R.id.progress_bar);

        // The result is delivered asynchronously to setUpSortList or errorMsg; until then the
        // radio group has no buttons.
        presenter.getSortList(prefManger.getLang_id());
        show_result.setOnClickListener(v -> {
            Intent in = new Intent();
            in.putExtra("sort_by", sortBy);
            setResult(RESULT_OK, in);
            finish();
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as a back press, which finishes without calling setResult,
        // so the caller gets no "sort_by" extra.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setUpSortList(List<SortModel.SortItemsModel> list) {

        for (int i = 0; i < list.size(); i++) {
            RadioButton rdbtn = new RadioButton(this);
            rdbtn.setText(list.get(i).getName());
            // The button's id is its list index, so the listener can use checkedId directly as an
            // index: tapping the third button gives checkedId 2 and reads list.get(2).getId().
            rdbtn.setId(i);
            rdbtn.setTextSize(16);
            rdbtn.setPadding(0, 25, 0, 25);

            radioGroup.addView(rdbtn);
        }

        show_result.setVisibility(View.VISIBLE);

        // check runs before the listener is attached, so this initial selection does not change
        // sortBy.
        radioGroup.check(0);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> sortBy = list.get(checkedId).getId());
    }

    @Override
    public void errorMsg(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoader(boolean show) {
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view reference makes any response that arrives after the screen
        // is gone skip its callbacks.
        if (presenter != null) {
            presenter.destroy();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("sorting");
    }
}
