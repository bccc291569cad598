/*
 * Presenter for the main screen. Each request wraps a repository call in
 * BasePresenter.getResponse, subscribes to it, and forwards the result or the error to the view.
 * Every callback first checks mView, which destroy sets to null, so responses that arrive after
 * the activity is gone are dropped.
 */
package net.lantavia.perfume.ui.main;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;
import net.lantavia.perfume.utilities.Constants;

public class MainPresenter extends BasePresenter implements MainContract.MainPresenter {

    MainContract.MainView mView;

    @Override
    public void destroy() {
        mView = null;

    }

    MainPresenter(MainContract.MainView view) {
        mView = view;
    }


    /**
     * On failure, the view receives the parsed error text and then a null cart, which resets the
     * badge count to 0.
     */
    @Override
    public void getCart(String user_id, String lang_id, String currency_id) {
        getResponse(dataRepository.getCart(user_id, lang_id, currency_id)).subscribe(response -> {

            if (mView != null) {
                mView.hide();
                mView.setupCartData(response);
            }
        }, error -> {
            if (mView != null) {
                mView.hide();
                mView.showError(ThrowableHandle.getError(error));
                mView.setupCartData(null);
            }
        });

    }

    @Override
    public void getWishlist(String user_id, String lang_id, String currency_id) {
        // The wishlist result or its error text goes to the view; a failure does not touch the
        // cart.
        getResponse(dataRepository.getWishlist(user_id, lang_id, currency_id)).subscribe(response -> {
            if (mView != null) {
                mView.hide();
                mView.onGetWishlist(response);
            }
        }, error -> {
            if (mView != null) {
                mView.hide();
                mView.onWisheError(ThrowableHandle.getError(error));
            }
        });


    }

    @Override
    public void getRedirectLink(String link) {

        // A null response, missing data or success false sends the user home with an empty id.
        // Errors are ignored, so a failed lookup leaves the current screen as it is.
        getResponse(dataRepository.getRedirectLink(link))

                .subscribe(redirectLinkModel -> {

                    if (mView != null) {
                        if (redirectLinkModel != null && redirectLinkModel.getData() != null && redirectLinkModel.getSuccess())
                            mView.intentToNextPage(MainIntents.parseRedirectType(redirectLinkModel.getData().getRedirectType()), redirectLinkModel.getData().getRedirectId());
                        else
                            mView.intentToNextPage(Constants.SliderEnum.home, "");

                    }
                }, error -> {
                });

    }


}
