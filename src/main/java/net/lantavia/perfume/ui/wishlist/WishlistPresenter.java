/*
 * Runs the wishlist fetch and delete requests and reports their results to the attached view. Each
 * request calls showProgress first, and both the success and failure branches call hideProgress
 * before passing on the result or a message from ThrowableHandle. Every callback checks the view,
 * so once destroy clears it, pending responses are ignored.
 */
package net.lantavia.perfume.ui.wishlist;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.WishList.WishListIdRemovedModel;
import net.lantavia.perfume.data.models.WishList.WishlistResponse;
import net.lantavia.perfume.ui.base.BasePresenter;

public class WishlistPresenter extends BasePresenter implements WishlistContract.WishlistPresenter {

    private WishlistContract.WishlistView mView;

    public WishlistPresenter(WishlistContract.WishlistView mView) {
        this.mView = mView;
    }

    @Override
    public void getWishlist(String userID, String langID, String appCurrency) {
        if (mView != null)
            mView.showProgress();
        // The response goes to onGetWishlist unchanged, so a null or empty item list is left for
        // the view to handle.
        getResponse(dataRepository.getWishlist(userID, langID, appCurrency))
                .subscribe(wishlistResponse -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onGetWishlist(wishlistResponse);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    @Override
    public void deleteWishlistItem(String userID, String id) {
        if (mView != null)
            mView.showProgress();

        // The removal result is passed to the view, which reloads the list itself; this method
        // does not refetch.
        getResponse(dataRepository.deleteWishlistItem(userID, id)).subscribe(
                wishListIdRemovedModel -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onDeleteWishlistItem(wishListIdRemovedModel);
                    }
                },
                throwable -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onError(ThrowableHandle.getError(throwable));
                    }
                }
        );
    }

    @Override
    public void destroy() {
        // Callbacks that are still pending find no view and skip all their work.
        mView = null;
    }
}
