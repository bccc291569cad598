/*
 * Declares the result listeners for the app's data calls, all nested in one holder type. Each
 * nested interface has two methods: onSuccess, which takes the parsed response model or a list of
 * models, and onFailure, which takes an error message. MainCallbacks_V2 is the exception on
 * failure and takes a list of messages. Each interface has two abstract methods, so none can be
 * written as a lambda. Implementations are anonymous or named classes that override both methods.
 */
package net.lantavia.perfume.data;

import java.util.List;

import net.lantavia.perfume.data.models.AddCartWishResponseModel;
import net.lantavia.perfume.data.models.Address.AddAddressResponse;
import net.lantavia.perfume.data.models.Address.AddressResponse;
import net.lantavia.perfume.data.models.Address.CountryResponse;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.DiscountResponse;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.Cart.SuccessResponse_V2;
import net.lantavia.perfume.data.models.CategoryProducts;
import net.lantavia.perfume.data.models.City.GetCity;
import net.lantavia.perfume.data.models.EditProfile.GetProfileResponse;
import net.lantavia.perfume.data.models.FlashSaleResponse;
import net.lantavia.perfume.data.models.GetAttributePriceResponse;
import net.lantavia.perfume.data.models.Home.HomeResponse;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.models.Images.ImagesResponse;
import net.lantavia.perfume.data.models.Login.LoginResponse;
import net.lantavia.perfume.data.models.Login.SocailLogin;
import net.lantavia.perfume.data.models.OrderDetails.OrderDetailsResponse;
import net.lantavia.perfume.data.models.Orders.OrderResponse;
import net.lantavia.perfume.data.models.PayResult.PayResResponse;
import net.lantavia.perfume.data.models.ProductDetails.ProductDetails;
import net.lantavia.perfume.data.models.SelectAddress.SelectAddress;
import net.lantavia.perfume.data.models.SortModel;
import net.lantavia.perfume.data.models.TrackingResponse;
import net.lantavia.perfume.data.models.UploadImage;
import net.lantavia.perfume.data.models.WishList.AddItemWishListResponse;
import net.lantavia.perfume.data.models.WishList.WishlistResponse;
import net.lantavia.perfume.data.models.menu.MenuResponse;
import net.lantavia.perfume.data.models.notification.NotificationResponse;
import net.lantavia.perfume.data.models.payBack.PaymentBackResponse;
import net.lantavia.perfume.data.models.payMethods.PaymentMethodsResponse;
import net.lantavia.perfume.data.models.search.SearchResponse;

/**
 * Interfaces nested in an interface are implicitly public and static. Callers name them as
 * Callbacks.getHomeData and so on, without an outer instance. Callbacks itself declares no
 * methods.
 */
public interface Callbacks {

    /**
     * Fixed to HomeResponse. getHomeDataInfo below carries the same two outcomes for any payload
     * type.
     */
    interface getHomeData {
        void onFailure(String message);

        void onSuccess(HomeResponse response);
    }

    /**
     * Generic counterpart of the fixed listeners. The implementer's type argument decides what
     * onSuccess receives, so getHomeDataInfo<HomeResponse> has the same shape as getHomeData.
     */
    interface getHomeDataInfo<T> {
        void onFailure(String message);

        void onSuccess(T t);
    }

    interface getCategoriesData {
        void onFailure(String message);

        /**
         * Success delivers two values at once: the menu entries and a maximum price held as a
         * String. A receiver that needs the price as a number must parse it itself.
         */
        void onSuccess(List<SiteMenu> siteMenuList, String maxPrice);
    }

    interface getProductDetails {
        void onFailure(String message);

        void onSuccess(ProductDetails productDetails);
    }

    interface getCategoryProducts {
        void onFailure(String message);

        void onSuccess(CategoryProducts categoryProducts);
    }

    interface getCartCallbacks {
        void onFailure(String message);

        void onSuccess(CartResponse response);
    }

    interface getUploadFilesCallbacks {
        void onFailure(String message);

        void onSuccess(UploadImage response);
    }

    interface getPriceCallbacks {
        void onFailure(String message);

        void onSuccess(GetAttributePriceResponse response);
    }

    /**
     * Success carries AddCartWishResponseModel, a different type from the AddItemWishListResponse
     * that addItemToWishListCallbacks receives. The two listeners are not interchangeable.
     */
    interface AddCartCallbacks {
        void onFailure(String message);

        void onSuccess(AddCartWishResponseModel response);
    }

    interface MainCallbacks {
        void onFailure(String message);

        void onSuccess(SuccessResponse response);
    }

    /**
     * Differs from MainCallbacks in both methods. Failure arrives as a list of messages and
     * success as SuccessResponse_V2, so an implementation of one cannot stand in for the other.
     */
    interface MainCallbacks_V2 {
        /**
         * Nothing in the type guarantees a non-empty list. Code that shows the failure should
         * check the size before reading the first message.
         */
        void onFailure(List<String> message);

        void onSuccess(SuccessResponse_V2 response);
    }

    interface loginCallbacks {
        void onFailure(String message);

        void onSuccess(LoginResponse response);
    }

    interface getDiscountCallbacks {
        void onFailure(String message);

        void onSuccess(DiscountResponse response);
    }

    interface getFlashCallbacks {
        void onFailure(String message);

        void onSuccess(FlashSaleResponse response);
    }

    interface addAddressCallbacks {
        void onFailure(String message);

        void onSuccess(AddAddressResponse response);
    }

    interface getAddressCallbacks {
        void onFailure(String message);

        void onSuccess(AddressResponse response);
    }

    interface getCountriesCallbacks {
        void onFailure(String message);

        /**
         * Unlike most listeners here, success is a bare list of CountryResponse rather than a
         * wrapper model. An empty list therefore still arrives through onSuccess, not onFailure.
         */
        void onSuccess(List<CountryResponse> response);
    }

    interface getProfileCallbacks {
        void onFailure(String message);

        void onSuccess(GetProfileResponse response);
    }

    interface getOrdersCallbacks {
        void onFailure(String message);

        void onSuccess(OrderResponse response);
    }

    interface getOrderDetailsCallbacks {
        void onFailure(String message);

        void onSuccess(OrderDetailsResponse orderDetailsResponse);
    }

    interface searchCallbacks {
        void onFailure(String message);

        void onSuccess(SearchResponse response);
    }

    interface getWishlistCallbacks {
        void onFailure(String message);

        void onSuccess(WishlistResponse response);
    }

    interface getTrackingCallbacks {
        void onFailure(String message);

        /**
         * Same bare-list form as getCountriesCallbacks, carrying TrackingResponse entries.
         */
        void onSuccess(List<TrackingResponse> response);
    }

    interface addItemToWishListCallbacks {
        void onFailure(String message);

        void onSuccess(AddItemWishListResponse response);
    }

    interface getMenuCallbacks {
        void onFailure(String message);

        void onSuccess(MenuResponse response);
    }

    interface getPayResCallbacks {
        void onFailure(String message);

        void onSuccess(PayResResponse response);
    }

    interface getImagesCallbacks {
        void onFailure(String message);

        void onSuccess(ImagesResponse response);
    }

    interface getNotificationCallbacks {
        void onFailure(String message);

        void onSuccess(NotificationResponse response);
    }

    interface getSocialLoginCallbacks {
        void onFailure(String message);

        /**
         * The model type is SocailLogin, spelled as in its import.
         */
        void onSuccess(SocailLogin response);
    }

    interface getCityCallbacks {
        void onFailure(String message);

        void onSuccess(GetCity response);
    }

    interface selectAddressCallbacks {
        void onFailure(String message);

        void onSuccess(SelectAddress response);
    }

    interface getSortingListCallbacks {
        void onFailure(String message);

        void onSuccess(SortModel response);
    }

    /**
     * Success carries PaymentBackResponse. paymentMethodsCallbacks below is a separate listener
     * with its own PaymentMethodsResponse model.
     */
    interface paymentBackCallbacks {
        void onFailure(String message);

        void onSuccess(PaymentBackResponse response);
    }

    /**
     * Last listener, with the same two-method shape. As with every interface here, an implementer
     * must override both methods for the class to compile.
     */
    interface paymentMethodsCallbacks {
        void onFailure(String message);

        void onSuccess(PaymentMethodsResponse response);
    }

}
