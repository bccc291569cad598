/*
 * Defines the two sides of the main screen's contract. The view side covers the spinner, errors,
 * the cart, the wishlist and redirect callbacks. The presenter side covers cart, wishlist and
 * redirect-link requests, along with what BaseDeleget declares.
 */
package net.lantavia.perfume.ui.main;

import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.WishList.WishlistResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;
import net.lantavia.perfume.utilities.Constants;

public interface MainContract {
    interface MainView {

        void show();

        void hide();

        void showError(String res);

        void onWisheError(String res);

        void onGetWishlist(WishlistResponse res);

        void setupCartData(CartResponse cart);

        void intentToNextPage(Constants.SliderEnum enumLink, String value);
    }

    interface MainPresenter extends BaseDeleget {

        void getCart(String user_id, String lang_id, String currency_id);

        void getWishlist(String user_id, String lang_id, String currency_id);

        /**
         * Resolves a deep-link URL; the view receives the outcome through intentToNextPage.
         */
        void getRedirectLink(String link);

    }
}
