/*
 * onCreate binds the form, fills it from the address extra in edit mode, and asks the presenter
 * for countries and cities. Their answers arrive in setupCountries and setupCities, which store
 * the lists that save later indexes into. save checks the required fields first, then the name and
 * email formats, then that both lists have loaded, and builds either an EditAddress or a plain
 * AddAddressRequest. The presenter reports back through the progress, error and onAddressSaved
 * callbacks, and it is destroyed together with the activity.
 */
package net.lantavia.perfume.ui.add_address;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Address.AddAddressRequest;
import net.lantavia.perfume.data.models.Address.CountryResponse;
import net.lantavia.perfume.data.models.Address.GetAddress;
import net.lantavia.perfume.data.models.City.GetCity;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.account.address.EditAddress;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Validation;

/**
 * Adds an address, or edits the one given as the "address" extra. Country and city are picked from
 * the server's lists; the other fields but the extra directions are required. Finishes with
 * RESULT_OK once saved, and the address lists reload when they resume.
 */
public class AddNewAddressActivity extends BaseActivity implements AddNewAddressContract.AddNewAddressView {
    /**
     * address1 holds the extra directions, the one text field that save does not require.
     */
    private EditText fullName, email, mobile, block, street, houseNo, address1;
    private Spinner countrySpinner, citySpinner;
    private SpinKitView progress;
    /**
     * Kept in step with the spinner adapters: spinner position i maps to countries.get(i), and
     * likewise to cities.get(i).
     */
    private List<CountryResponse> countries = new ArrayList<>();
    private List<String> cities = new ArrayList<>();
    /**
     * Null when adding. When set, it switches the title, the prefilled fields, the spinner
     * preselection and the request type to editing.
     */
    private GetAddress address;
    private AddNewAddressPresenter presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context in the stored app language before any resources load, so strings and
        // layout follow that language.
        super.attachBaseContext(LocaleHelper.wrap(newBase, new PrefManger(newBase).getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        ImageView back = findViewById(R.id.back_btn);
        back.setOnClickListener(view -> onBackPressed());
        fullName = findViewById(R.id.full_name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        block = findViewById(R.id.block);
        street = findViewById(R.id.street);
        houseNo = findViewById(R.id.house_no);
        address1 = findViewById(R.id.address_details);
        countrySpinner = findViewById(R.id.country_spinner);
        citySpinner = findViewById(R.id.city_spinner);
        progress = findViewById(R.id._bar);
        Button save = findViewById(R.id.Btn_save_address);

        // The extra must be a GetAddress for this cast. Without the extra the value is null, and
        // the screen adds a new address.
        address = (GetAddress) getIntent().getSerializableExtra("address");
        if (address != null) {
            ((TextView) findViewById(R.id.title)).setText(R.string.edit_address);
            fullName.setText(address.getFullName());
            email.setText(address.getEmail());
            mobile.setText(address.getPhoneNumber());
            block.setText(address.getBlock());
            street.setText(address.getStreet());
            houseNo.setText(address.getHouseNo());
            address1.setText(address.getAddress1());
        }
        presenter = new AddNewAddressPresenter(this);
        // Both requests go out together and may answer in either order, since each setup method
        // only touches its own spinner and list.
        presenter.getCountries(prefManger.getLang_id());
        presenter.getCities(prefManger.getLang_id());
        save.setOnClickListener(view -> save());
    }

    /**
     * Marks the first required field left empty or invalid; sends the address when all pass.
     */
    private void save() {
        // Stops at the first failing field, so only that one gets the error mark and the focus.
        if (!required(fullName) || !required(email) || !required(mobile) || !required(block)
                || !required(street) || !required(houseNo))
            return;
        // Format checks run only after every required field has some text.
        if (!Validation.validate_information(fullName.getText().toString(), "name")) {
            fullName.setError(getString(R.string.fullName_invalid));
            fullName.requestFocus();
            return;
        }
        if (!Validation.validate_information(email.getText().toString(), "email")) {
            email.setError(getString(R.string.email_invalid));
            email.requestFocus();
            return;
        }
        // Blocks saving until the country list has loaded, since the lookup below indexes into
        // that list.
        if (countrySpinner.getSelectedItemPosition() < 0 || countries.isEmpty()) {
            Toast.makeText(this, R.string.select_country, Toast.LENGTH_LONG).show();
            return;
        }
        // Same guard for cities, which arrive through a separate request.
        if (citySpinner.getSelectedItemPosition() < 0 || cities.isEmpty()) {
            Toast.makeText(this, R.string.select_city, Toast.LENGTH_LONG).show();
            return;
        }
        // One request object either way. EditAddress only adds the id, so the shared setters fill
        // both kinds.
        AddAddressRequest request = address != null ? new EditAddress() : new AddAddressRequest();
        request.setCustomerId(prefManger.getUserID());
        request.setLangId(prefManger.getLang_id());
        request.setFullName(fullName.getText().toString().trim());
        request.setEmail(email.getText().toString().trim());
        request.setPhoneNumber(mobile.getText().toString().trim());
        // The spinner position indexes the stored country list, and the server gets the country's
        // id, not its name.
        request.setCountryId(countries.get(countrySpinner.getSelectedItemPosition()).getId());
        // The city is sent as its name, because the city list holds plain strings.
        request.setCity(cities.get(citySpinner.getSelectedItemPosition()));
        request.setBlock(block.getText().toString().trim());
        request.setStreet(street.getText().toString().trim());
        request.setHouseNo(houseNo.getText().toString().trim());
        request.setAddress1(address1.getText().toString().trim());
        if (address != null) {
            ((EditAddress) request).setId(address.getId());
            presenter.editAddress((EditAddress) request);
        } else
            presenter.addAddress(request);
    }

    private boolean required(EditText field) {
        // The text is trimmed, so a field of only spaces counts as empty.
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(getString(R.string.required));
            field.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void setupCountries(List<CountryResponse> countries) {
        // A null answer leaves the previous list and spinner as they were.
        if (countries == null)
            return;
        this.countries = countries;
        List<String> names = new ArrayList<>();
        // Defaults to the first country; in edit mode the saved country, matched by name, wins.
        // Example: names A, B, C with B saved select index 1.
        int selected = 0;
        for (int i = 0; i < countries.size(); i++) {
            names.add(countries.get(i).getName());
            // If two countries share a name, the later one wins, since the loop keeps overwriting
            // selected.
            if (address != null && countries.get(i).getName().equals(address.getCountryName()))
                selected = i;
        }
        countrySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        countrySpinner.setSelection(selected);
    }

    @Override
    public void setupCities(GetCity response) {
        if (response == null || response.getCities() == null)
            return;
        cities = response.getCities();
        citySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cities));
        // With no matching city the spinner stays on its first entry.
        if (address != null && cities.contains(address.getCity()))
            citySpinner.setSelection(cities.indexOf(address.getCity()));
    }

    @Override
    public void onAddressSaved() {
        Toast.makeText(this, R.string.address_saved, Toast.LENGTH_SHORT).show();
        // RESULT_OK tells a caller that started this screen for a result that the save went
        // through.
        setResult(RESULT_OK);
        finish();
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
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate never reached the line that creates the presenter.
        if (presenter != null)
            presenter.destroy();
    }
}
