/*
 * Pairs the wishlist screen's callbacks with the presenter's requests; for each request the
 * presenter calls showProgress, then hideProgress, then the result or error callback.
 */
package net.lantavia.perfume.ui.wishlist;

import net.lantavia.perfume.data.models.WishList.WishListIdRemovedModel;
import net.lantavia.perfume.data.models.WishList.WishlistResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

public interface WishlistContract {
    interface WishlistView{
        void showProgress();
        void hideProgress();
        void onGetWishlist(WishlistResponse wishlistResponse);
        void onError(String message);

        void onDeleteWishlistItem(WishListIdRemovedModel wishListIdRemovedModel);
    }
    /**
     * destroy comes from BaseDeleget; the screen calls it when its view is torn down.
     */
    interface WishlistPresenter extends BaseDeleget {
        void getWishlist(String userID, String langID, String appCurrency);

        void deleteWishlistItem(String userID, String id);
    }
}
