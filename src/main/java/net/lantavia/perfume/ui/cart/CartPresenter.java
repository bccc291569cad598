/*
 * Connects the cart screen to dataRepository. Each method shows progress, then subscribes to the
 * repository call wrapped by getResponse. On success it hides progress and sends the result to one
 * specific view callback; on failure it hides progress and sends the message from ThrowableHandle
 * to showError. destroy clears mView, and every callback checks it first, so results that arrive
 * after the view is gone are dropped. updateCart and deleteItemCart pass the caller's position
 * through so the view can change the right row.
 */
package net.lantavia.perfume.ui.cart;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.Cart.CartListIdRemovedModel;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.UpdateCart;
import net.lantavia.perfume.data.models.WishList.AddItemWishListRequest;
import net.lantavia.perfume.data.models.WishList.AddItemWishListResponse;
import net.lantavia.perfume.ui.base.BasePresenter;
import net.lantavia.perfume.ui.main.MainActivity;

public class CartPresenter extends BasePresenter implements CartContract.CartPresenter{
    /**
     * Null after destroy; each access is guarded because responses can arrive at any time after
     * that.
     */
    CartContract.CartView mView;

    public CartPresenter(CartContract.CartView view) {
        mView =  view;
    }

    @Override
    public void destroy() {
        mView =null;
    }

    @Override
    public void updateCart(UpdateCart request, final int position) {
        if(mView != null)
            mView.showProgress();

        getResponse(dataRepository.updateCart(request))
                .subscribe(cartList -> {
                    if(mView != null) {
                        mView.hideProgress();
                        // The quantity comes from the original request, so the view applies what
                        // the user asked for to the row at that position.
                        mView.onUpdateSuccess(cartList,request.getQuantity(),position);
                    }

                }, throwable -> {
                    if(mView != null) {
                        mView.hideProgress();
                        mView.showError(ThrowableHandle.getError(throwable));
                    }

                });
    }

    @Override
    public void deleteItemCart(String userId,String cartId,final int position) {
        if(mView != null)
            mView.showProgress();
        getResponse(dataRepository.deleteItemCart(userId,cartId))
                .subscribe(cartList -> {
                    if(mView != null) {
                        mView.hideProgress();
                        // The position comes from the caller and is returned unchanged so the view
                        // can remove that row.
                        mView.DeletedSuccess(cartList, position);
                    }

                }, throwable -> {
                    if(mView != null) {
                        mView.hideProgress();
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    @Override
    public void getCart(String user_id,String locateId,String currency) {
        if(mView != null)
            mView.showProgress();
        getResponse(dataRepository.getCart(user_id,locateId,currency))
                .subscribe(cartList -> {
                    if(mView != null) {
                        mView.hideProgress();
                        mView.setupCartData(cartList);
                    }

                }, throwable -> {
                    if(mView != null) {
                        mView.hideProgress();
                        mView.showError(ThrowableHandle.getError(throwable));
                        // A failed fetch also resets the shared cart count to 0, which covers the
                        // "Cart Empty" message that showError handles without posting.
                        MainActivity.CART_COUNT.postValue(0);
                    }

                });
    }

    @Override
    public void addItemToWishList(AddItemWishListRequest request) {
        if(mView != null)
            mView.showProgress();
        // Sends the same request shape that deleteCartItems uses; only the repository call and the
        // success callback differ.
        getResponse(dataRepository.addItemToWishListList(request))
                .subscribe(response -> {
                    if(mView != null) {
                        mView.hideProgress();
                        mView.onAddItemWishSuccess(response);
                    }

                }, throwable -> {
                    if(mView != null) {
                        mView.hideProgress();
                        mView.showError(ThrowableHandle.getError(throwable));
                    }

                });
    }

    @Override
    public void deleteCartItems(AddItemWishListRequest request) {
        if(mView != null)
            mView.showProgress();
        getResponse(dataRepository.deleteCartItems(request))
                .subscribe(response -> {
                    if(mView != null) {
                        mView.hideProgress();
                        // Success goes to onDeleteOutOfStockItems, which reloads the cart when the
                        // response reports success.
                        mView.onDeleteOutOfStockItems(response);
                    }

                }, throwable -> {
                    if(mView != null) {
                        mView.hideProgress();
                        mView.showError(ThrowableHandle.getError(throwable));
                    }

                });
    }
}
