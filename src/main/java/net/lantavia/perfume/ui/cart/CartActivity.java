/*
 * Cart screen that sets the bag title and the back button and shows a CartFragment in its
 * container.
 */
package net.lantavia.perfume.ui.cart;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.utilities.LocaleHelper;

public class CartActivity extends BaseActivity {
    TextView title;
    ImageView back;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the saved language before resources load; a new
        // preferences object is used because the inherited prefManger is only created in onCreate.
        super.attachBaseContext(LocaleHelper.wrap(newBase, new PrefManger(newBase).getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2);
        back = findViewById(R.id.back_btn);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.bag));
        back.setOnClickListener(view -> onBackPressed());
        showFragments(new CartFragment());

    }

    /**
     * Replaces whatever fragment is in R.id.fragment; commit applies the change asynchronously.
     */
    void showFragments(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

}
