/*
 * Each getCurrencies call makes one request and forwards either the list or ThrowableHandle's
 * error text to the view. No progress indicator is used.
 */
package net.lantavia.perfume.ui.language_currency;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;

/**
 * Loads the shop's currencies (Home/GetCurrency). Callbacks are dropped once destroy has run.
 */
public class Language_CurrencyPresenter extends BasePresenter implements Language_CurrencyContract.Language_CurrencyPresenter {

    Language_CurrencyContract.Language_CurrencyView mView;

    Language_CurrencyPresenter(Language_CurrencyContract.Language_CurrencyView view) {
        this.mView = view;
    }

    @Override
    public void getCurrencies() {
        getResponse(dataRepository.getCurrencyList()).subscribe(currencies -> {
            if (mView != null)
                mView.setupCurrencies(currencies);
        }, throwable -> {
            // Errors go through the same mView guard as results, so a failure that arrives after
            // destroy shows nothing.
            if (mView != null)
                mView.showError(ThrowableHandle.getError(throwable));
        });
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
