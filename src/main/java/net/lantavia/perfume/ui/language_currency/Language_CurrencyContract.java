package net.lantavia.perfume.ui.language_currency;

import java.util.List;

import net.lantavia.perfume.data.models.CurrencyResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Groups the view and presenter roles for the language and currency screen.
 */
public interface Language_CurrencyContract {

    interface Language_CurrencyView {
        void showError(String error);

        /**
         * A null list is ignored by the activity, which keeps its earlier list.
         */
        void setupCurrencies(List<CurrencyResponse> currencies);
    }

    interface Language_CurrencyPresenter extends BaseDeleget {
        void getCurrencies();
    }
}
