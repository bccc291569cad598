/*
 * Contract between the cart screen and its presenter. The presenter loads, updates and deletes
 * cart items and adds items to the wish list. The view shows progress, the cart, errors and each
 * success.
 */
package net.lantavia.perfume.ui.cart;

import net.lantavia.perfume.data.models.Cart.CartListIdRemovedModel;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.UpdateCart;
import net.lantavia.perfume.data.models.WishList.AddItemWishListRequest;
import net.lantavia.perfume.data.models.WishList.AddItemWishListResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

public interface CartContract {


    interface CartView {
        void showProgress();


        void hideProgress();


        void setupCartData(CartResponse cartResponse);

        void showError(String error);
        void DeletedSuccess(CartListIdRemovedModel model,int pos);

        void onAddItemWishSuccess(AddItemWishListResponse addItem);
        /**
         * Carries the quantity and position that CartAdapter.updateQuantity takes to apply a
         * change.
         */
        void onUpdateSuccess(CartListIdRemovedModel model,String quantity,int position);


        void onDeleteOutOfStockItems(AddItemWishListResponse addItemWishListResponse);
    }

    interface CartPresenter extends BaseDeleget {
        void getCart(String id, String lang, String currency);
        void deleteItemCart(String user_id,String cart_id,int pos);
        /**
         * position is passed back to the view as the position of the changed row.
         */
        void updateCart(UpdateCart updateCart,int position);
        void addItemToWishList(AddItemWishListRequest request);
        /**
         * Takes the same request type as addItemToWishList.
         */
        void deleteCartItems(AddItemWishListRequest request);


    }
}
