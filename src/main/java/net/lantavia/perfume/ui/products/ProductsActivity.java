/*
 * Builds the products screen from the launching intent. The title comes from the name extra, a
 * vendorId extra rewrites id and type, and the whole bundle plus the serialized siteMenu goes to
 * ProductsFragment.newInstance.
 */
package net.lantavia.perfume.ui.products;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.utilities.LocaleHelper;

/**
 * Hosts ProductsFragment under a toolbar titled with the "name" extra. The intent's extras (id,
 * name, type, isSub, ...) become the fragment's arguments; a "vendorId" extra lists that vendor's
 * products through the "vendors" type.
 */
public class ProductsActivity extends BaseActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase, new PrefManger(newBase).getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2);
        // A launch without extras gets an empty bundle, so the reads below return null instead of
        // failing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ImageView back = findViewById(R.id.back_btn);
        TextView title = findViewById(R.id.title);
        title.setText(extras.getString("name"));
        back.setOnClickListener(view -> onBackPressed());
        // Overwrites any id and type already sent; for example, vendorId "12" yields id "12" and
        // type "vendors".
        if (extras.getString("vendorId") != null) {
            extras.putString("id", extras.getString("vendorId"));
            extras.putString("type", "vendors");
        }
        // On recreation the fragment manager restores the fragment itself, and replacing it here
        // would discard the restored one and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, ProductsFragment.newInstance((SiteMenu) extras.getSerializable("siteMenu"), extras))
                    .commit();
        }
    }
}
