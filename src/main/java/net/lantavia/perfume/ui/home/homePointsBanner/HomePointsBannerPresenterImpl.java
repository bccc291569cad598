/*
 * Fetches the reward points for the stored user and passes them to the banner view. Each getPoints
 * call reads the user id, language and currency again, so changed preferences take effect on the
 * next call. A zero balance leaves the view untouched, and errors are only logged. After destroy
 * clears the view, any late result is dropped.
 */
package net.lantavia.perfume.ui.home.homePointsBanner;

import android.util.Log;

import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BasePresenter;

class HomePointsBannerPresenterImpl extends BasePresenter implements HomePointsBannerContract.HomePointsBannerPresenter {
    private String userID, lang, currency;
    private HomePointsBannerContract.HomePointsBannerView view;
    private PrefManger prefManger;

    public HomePointsBannerPresenterImpl(HomePointsBannerContract.HomePointsBannerView view, PrefManger prefManger) {
        this.view = view;
        this.prefManger = prefManger;
    }

    @Override
    public void getPoints() {
        userID = prefManger.getUserID();
        lang = prefManger.getLang_id();
        currency = prefManger.getAppCurrency();
        // With no stored user id, no request is made and the view is not called.
        if (userID == null)
            return;
        getResponse(dataRepository.getHomePoints(
                userID,
                lang,
                currency
        ))
                .subscribe(model -> {
                    // The balance is compared as a string with "0". Only a nonzero balance reaches
                    // the view, and only while it is still attached.
                    if (view != null)
                        if (!model.getRewardPointsBalance().equals("0"))
                            view.setPoints(model.getRewardPointsBalance(), model.getRewardPointsAmount());
                }, e -> {
                    // A failed request changes nothing on screen; the message is only written to
                    // the debug log.
                    Log.d("ddjjdjdjdjjddj", String.valueOf(e.getMessage()));
                });
    }

    @Override
    public void destroy() {
        // Clearing the view makes the null check in the result handler skip requests that finish
        // after destroy.
        this.view = null;
    }
}
