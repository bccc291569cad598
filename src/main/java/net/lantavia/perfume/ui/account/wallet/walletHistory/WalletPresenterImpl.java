/*
 * Loads pages of wallet history through the inherited dataRepository and getResponse, and reports
 * the results to the view. Language, currency and user id are read from PrefManger once, in the
 * constructor, so later preference changes do not reach this instance. A request calls
 * showProgress first; success then calls hideProgress and setWalletHistory, and failure calls
 * onError, then hideProgress, and logs the message. destroy sets mView to null so results that
 * arrive later are ignored.
 */
package net.lantavia.perfume.ui.account.wallet.walletHistory;

import android.util.Log;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BasePresenter;

public class WalletPresenterImpl extends BasePresenter implements WalletContract.WalletPresenter {
    private String lang;
    private String currency;
    private String userID;
    private WalletContract.WalletView mView;

    public WalletPresenterImpl(PrefManger prefManger, WalletContract.WalletView walletView) {
        this.lang = prefManger.getLang_id();
        this.currency = prefManger.getAppCurrency();
        this.userID = prefManger.getUserID();
        this.mView = walletView;
    }

    @Override
    public void getWalletHistory(int page, String from, String to) {
        if (mView != null)
            mView.showProgress();


        // Sends the page index and the from/to strings exactly as the caller gives them, including
        // null or empty values.
        getResponse(dataRepository.getUserWalletHistory(userID, lang, currency, page,from,to))

                .subscribe(model -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.setWalletHistory(model);
                            }


                        }, e -> {
                            if (mView != null) {

                                mView.onError(ThrowableHandle.getError(e));
                                mView.hideProgress();
                                // String.valueOf turns a null exception message into the text
                                // "null" before logging.
                                Log.d("ddjjdjdjdjjddj", String.valueOf(e.getMessage()));
                            }
                        }
                );
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void chargeWalletHistory(String wallet) {
    }
}
