/*
 * Lets the user pick the app language with a radio group and a currency from a spinner filled with
 * the presenter's answer. PrefManger drives the screen in both directions: attachBaseContext wraps
 * the context in the stored locale, onCreate preselects the stored language, and setupCurrencies
 * preselects the stored currency. save writes the choices back and relaunches MainActivity in a
 * cleared task.
 */
package net.lantavia.perfume.ui.language_currency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.CurrencyResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.utilities.LocaleHelper;

/**
 * Offers the app's two languages and the server's currencies. Saving stores them in PrefManger and
 * restarts the main screen, so every screen loads again in the new language and currency.
 */
public class Language_Currency_Activity extends BaseActivity implements Language_CurrencyContract.Language_CurrencyView {
    /**
     * The server's language ids, as MainActivity sets them.
     */
    private static final String AR_LANG_ID = "5c803523493d605aab551c5a";
    private static final String EN_LANG_ID = "5c7e9d496ef22a30341c8aa6";

    private RadioGroup languageGroup;
    private Spinner currencySpinner;
    /**
     * Starts empty so that save works before any currency answer, or without one, and in that case
     * leaves the stored currency untouched.
     */
    private List<CurrencyResponse> currencies = new ArrayList<>();
    private Language_CurrencyPresenter presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the stored language before any view is inflated, so this screen's own text
        // follows the language already saved, not the one being picked.
        super.attachBaseContext(LocaleHelper.wrap(newBase, new PrefManger(newBase).getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_currency);
        ImageView back = findViewById(R.id.back_btn);
        back.setOnClickListener(view -> onBackPressed());
        languageGroup = findViewById(R.id.language_group);
        currencySpinner = findViewById(R.id.currency_spinner);
        // Any stored value other than "en" selects Arabic, an unset one included.
        languageGroup.check("en".equals(prefManger.getAppLanguage()) ? R.id.lang_en : R.id.lang_ar);
        Button save = findViewById(R.id.Btn_save_lang);
        save.setOnClickListener(view -> save());
        presenter = new Language_CurrencyPresenter(this);
        presenter.getCurrencies();
    }

    private void save() {
        // Anything except the English button counts as Arabic, so the pair written below is always
        // either ("en", EN_LANG_ID) or ("ar", AR_LANG_ID).
        boolean english = languageGroup.getCheckedRadioButtonId() == R.id.lang_en;
        prefManger.setAppLanguage(english ? "en" : "ar");
        prefManger.setLang_id(english ? EN_LANG_ID : AR_LANG_ID);
        if (!currencies.isEmpty()) {
            // Spinner positions line up with the currencies list because setupCurrencies adds the
            // names in the same order. For example, position 2 picks currencies.get(2).
            CurrencyResponse currency = currencies.get(currencySpinner.getSelectedItemPosition());
            prefManger.setAppCurrency(currency.getId());
            prefManger.setAppCurrencyNAME(currency.getName());
        }
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so no screen built
        // with the old language or currency is left on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void setupCurrencies(List<CurrencyResponse> currencies) {
        // A null answer keeps the previous list and spinner.
        if (currencies == null)
            return;
        this.currencies = currencies;
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < currencies.size(); i++) {
            names.add(currencies.get(i).getName());
            // Preselects the stored currency. If none matches, index 0 stays selected, and if
            // several match, the last one wins.
            if (currencies.get(i).getId().equals(prefManger.getAppCurrency()))
                selected = i;
        }
        currencySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        currencySpinner.setSelection(selected);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroy();
    }
}
