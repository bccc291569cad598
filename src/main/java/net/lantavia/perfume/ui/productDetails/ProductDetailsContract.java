/*
 * Pairs the product details screen's callbacks with the requests its presenter accepts. The view
 * calls the presenter methods, and the presenter answers through the ProductDetailsView methods.
 * It usually brackets the work with showProgress and hideProgress and reports failures through
 * onError with a message string.
 */
package net.lantavia.perfume.ui.productDetails;

import net.lantavia.perfume.data.models.AddCartWishResponseModel;
import net.lantavia.perfume.data.models.Cart.AddToCart;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.GetAttributePriceRequest;
import net.lantavia.perfume.data.models.GetAttributePriceResponse;
import net.lantavia.perfume.data.models.ProductDetails.ProductDetails;
import net.lantavia.perfume.data.models.WishList.WishListIdRemovedModel;
import net.lantavia.perfume.data.models.WishList.WishlistResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

public interface ProductDetailsContract {

    interface ProductDetailsView {
        void showProgress();

        void hideProgress();

        void onError(String errorState);

        void setupProductData(ProductDetails productDetails);

        void onAddtoCart(AddCartWishResponseModel addCartWishResponseModel);

        void onAddtoWish(AddCartWishResponseModel addCartWishResponseModel);

        void onGetWishlist(WishlistResponse wishlistResponse);

        void onUploadError(String s);

        /**
         * Receives the id taken from the upload response.
         */
        void uploadFile(String id);

        void onGetPrice(GetAttributePriceResponse priceResponse);

        void onDeleteWishlistItem(WishListIdRemovedModel wishlistResponse);

        /**
         * ProductDetailsPresenter passes null here when loading the cart fails, so implementations
         * must accept null.
         */
        void setupCartData(CartResponse cartResponse);

        /**
         * Gets only the message text of the notify response.
         */
        void onNotifySucess(String message);
    }

    interface ProductDetailsPresenter extends BaseDeleget {

        void getProductDetails(String productId, String langId,String currencyId);

        void addToCart(AddToCart addToCart);

        void addtoWishlist(AddToCart addToWishList);

        void getWishlist(String userId,String langId,String currencyId);

        void deleteWishlistItem(String userId,String wishlistId);

        void getCart(String userId,String langId,String currencyId);

        void notifyMe(String userId,String productId);

        /**
         * ProductDetailsPresenter debounces this, so several quick calls lead to one request.
         */
        void getPrice(GetAttributePriceRequest request);

        void uploadFile(String filePath,String productId,String attributeId);

    }

}
