/*
 * The presenter asks for points history one page at a time, within a from and to range, and can
 * ask to charge an amount given as a string. The view receives the history model, or a URL with
 * its order id through chargeWallet.
 */
package net.lantavia.perfume.ui.account.wallet.walletHistory;

import net.lantavia.perfume.data.models.points.WalletHistoryModel;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the reward points screen and its presenter.
 */
public interface WalletContract {

    interface WalletView {
        void showProgress();
        void hideProgress();
        void onError(String error);
        void setWalletHistory(WalletHistoryModel walletHistoryModel);
        void chargeWallet(String url, String orderId);
    }

    interface WalletPresenter extends BaseDeleget {
        void getWalletHistory(int page, String from, String to);
        void chargeWalletHistory(String wallet);
    }
}
