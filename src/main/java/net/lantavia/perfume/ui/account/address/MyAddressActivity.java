/*
 * Hosts the address list in select mode, inside the activity_cart2 layout with a back button and
 * an address title. The fragment always receives isSelectAddress set to true, so a row tap returns
 * that address to the activity that started this one. When the addAddress extra is set, the add
 * screen opens on top straight away.
 */
package net.lantavia.perfume.ui.account.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.add_address.AddNewAddressActivity;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.utilities.LocaleHelper;

public class MyAddressActivity extends BaseActivity {
    ImageView back;
    TextView title;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language saved in PrefManger, so resources load in the
        // app's chosen language.
        super.attachBaseContext(LocaleHelper.wrap(newBase, new PrefManger(newBase).getAppLanguage()));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2);
        back = findViewById(R.id.back_btn);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.address));
        back.setOnClickListener(v -> onBackPressed());
        showFragments(new AddressFragment());
        // When the add screen closes, the fragment's onResume reloads the list, so the new address
        // appears.
        if (getIntent().getExtras()!= null && getIntent().getExtras().getBoolean("addAddress",false)) {
            Intent intent = new Intent(MyAddressActivity.this, AddNewAddressActivity.class);
            startActivity(intent);
        }
    }

    void showFragments(Fragment fragment) {
        Bundle bundle = new Bundle();
        // The arguments are set before the commit, so the fragment reads select mode in
        // onCreateView.
        bundle.putBoolean("isSelectAddress", true);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

}
