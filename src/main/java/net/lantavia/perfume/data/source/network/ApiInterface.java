/*
 * Declares the HTTP contract for the shop's backend: guest sessions and accounts, home-page
 * content, catalogue and search, cart and addresses, checkout and payment, orders, wishlist,
 * reward points, uploads and reference lists. Retrofit turns each annotated method into one
 * request and resolves relative paths such as Checkout/GetCart against its base URL. Every method
 * returns an RxJava Single or Completable, so nothing is sent until a caller subscribes, and each
 * subscription sends a new request. The interface holds no state, so language, currency and user
 * identity are passed as query values on every call that needs them.
 */
package net.lantavia.perfume.data.source.network;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import net.lantavia.perfume.data.models.AddCartWishResponseModel;
import net.lantavia.perfume.data.models.Address.AddAddressRequest;
import net.lantavia.perfume.data.models.Address.AddAddressResponse;
import net.lantavia.perfume.data.models.Address.AddressResponse;
import net.lantavia.perfume.data.models.Address.CountryResponse;
import net.lantavia.perfume.data.models.Cart.AddToCart;
import net.lantavia.perfume.data.models.Cart.CartListIdRemovedModel;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.CartTotalModel;
import net.lantavia.perfume.data.models.Cart.DiscountResponse;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.Cart.SuccessResponse_V2;
import net.lantavia.perfume.data.models.Cart.UpdateCart;
import net.lantavia.perfume.data.models.CategoryProducts;
import net.lantavia.perfume.data.models.City.GetCity;
import net.lantavia.perfume.data.models.CurrencyResponse;
import net.lantavia.perfume.data.models.EditProfile.EditProfileRequest;
import net.lantavia.perfume.data.models.EditProfile.GetProfileResponse;
import net.lantavia.perfume.data.models.Exchange.ExchangeRequest;
import net.lantavia.perfume.data.models.FilterRequest;
import net.lantavia.perfume.data.models.FlashSaleResponse;
import net.lantavia.perfume.data.models.GetAttributePriceRequest;
import net.lantavia.perfume.data.models.GetAttributePriceResponse;
import net.lantavia.perfume.data.models.Home.BestProductModel;
import net.lantavia.perfume.data.models.Home.HomeCategoryWithProductsModel;
import net.lantavia.perfume.data.models.Home.HomePageSlider;
import net.lantavia.perfume.data.models.Home.HomeResponse;
import net.lantavia.perfume.data.models.Home.NewProductsModel;
import net.lantavia.perfume.data.models.Home.PopularCategoryModel;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.models.Home.SliderModel;
import net.lantavia.perfume.data.models.Images.ImagesResponse;
import net.lantavia.perfume.data.models.Login.LoginRequest;
import net.lantavia.perfume.data.models.Login.LoginResponse;
import net.lantavia.perfume.data.models.Login.SocailLogin;
import net.lantavia.perfume.data.models.Login.Token;
import net.lantavia.perfume.data.models.OrderDetails.CancelOrderResponse;
import net.lantavia.perfume.data.models.OrderDetails.OrderDetailsResponse;
import net.lantavia.perfume.data.models.Orders.OrderResponse;
import net.lantavia.perfume.data.models.PayResult.PayResResponse;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.models.ProductDetails.ProductDetails;
import net.lantavia.perfume.data.models.ProductTypeRequest;
import net.lantavia.perfume.data.models.ProductTypeResponse;
import net.lantavia.perfume.data.models.RedirectLinkModel;
import net.lantavia.perfume.data.models.Register.RegisterRequest;
import net.lantavia.perfume.data.models.ResponseModel;
import net.lantavia.perfume.data.models.SelectAddress.SelectAddress;
import net.lantavia.perfume.data.models.SortModel;
import net.lantavia.perfume.data.models.TrackingResponse;
import net.lantavia.perfume.data.models.UploadImage;
import net.lantavia.perfume.data.models.WishList.AddItemWishListRequest;
import net.lantavia.perfume.data.models.WishList.AddItemWishListResponse;
import net.lantavia.perfume.data.models.WishList.WishListIdRemovedModel;
import net.lantavia.perfume.data.models.WishList.WishlistResponse;
import net.lantavia.perfume.data.models.menu.MenuResponse;
import net.lantavia.perfume.data.models.notification.NotificationResponse;
import net.lantavia.perfume.data.models.payBack.PaymentBackResponse;
import net.lantavia.perfume.data.models.payMethods.PaymentMethodsResponse;
import net.lantavia.perfume.data.models.points.PointsModel;
import net.lantavia.perfume.data.models.points.WalletHistoryModel;
import net.lantavia.perfume.data.models.search.SearchRequest;
import net.lantavia.perfume.data.models.search.SearchResponse;
import net.lantavia.perfume.data.models.social.SocialResponse;
import net.lantavia.perfume.ui.account.address.EditAddress;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The request object is serialized by Retrofit's configured converter into the POST body, and
     * the JSON reply is converted back into ProductTypeResponse. Unlike the GET endpoints below,
     * language and currency here can only travel inside the request object, not as separate query
     * parameters.
     */
    @POST("Product/GetProductType")
    Single<ProductTypeResponse> productType(@Body ProductTypeRequest productTypeRequest);

    // Product Details
    @GET("Product/GetProductDetails")
    Single<ProductDetails> getProductDetails(@Query("productId") String productId , @Query("langId") String langId,@Query("currencyId") String currencyId);


    /**
     * Sends the caller's chosen attribute values in the body and returns the price for that
     * combination. Because it is a POST, the selection can be of any length without growing the
     * URL.
     */
    @POST("Product/GetAttributePrice")
    Single<GetAttributePriceResponse> getPrice(@Body GetAttributePriceRequest getAttributePriceRequest);

    /**
     * Registers interest in a product for a user with two query values. The reply is parsed with
     * the AddAddressResponse model, so the fields read from it are whatever that model declares.
     */
    @GET("Product/NotifyMe")
    Single<AddAddressResponse> notifyMe(@Query("userId") String userId,@Query("productId") String productId);

    // Guest session, device type fixed in the path
    @GET("User/Guest?TokenDeviceType=2")
    Single<SuccessResponse> guest(@Query("firebaseToken") String firebaseToken);



    // Register
    @POST("User/Register")
    Single<LoginResponse> register(@Body RegisterRequest registerRequest);


    // Login
    @POST("User/Login")
    Single<LoginResponse> login(@Body LoginRequest loginRequest);

//    Social Login
    @POST("User/Social")
    Single<SocailLogin> loginSocial(@Body Token token);

    // Edit
    @POST("User/EditProfile")
    Single<SuccessResponse> editProfile(@Body EditProfileRequest editProfileRequest);


    // get profile
    @GET("User/GetProfile")
    Single<GetProfileResponse> getProfile(@Query("userId") String userId);

    // get Notifications
    @GET("User/GetNotifications")
    Single<NotificationResponse> getNotifications(@Query("userId") String userId);



    /**
     * The reply is declared as a bare List of Product, so the converter expects a top-level JSON
     * array rather than an object that wraps one. All filter criteria travel in the FilterRequest
     * body.
     */
    @POST("Product/FilterProduct")
    Single<List<Product>> filter(@Body FilterRequest filterRequest);

    /**
     * Only the language is sent, so the sort options depend on langId alone and not on currency or
     * user.
     */
    @GET("Product/GetProductSort")
    Single<SortModel> getSortList(@Query("langId") String langId);



    // Forget Password
    @GET("User/ForgetPassword")
    Single<SuccessResponse> forgetPassword(@Query("email") String email,@Query("langId") String langId);






    // Get Best Seller
    @GET("Home/GetHomePageBestSeller")
    Single<BestProductModel> getBestSeller(@Query("langId") String langId, @Query("currencyId") String currencyId);

    //   Get Popular Category
    @GET("Home/GetHomePagePopularCategories")
    Single<PopularCategoryModel> getPopularCategories(@Query("langId") String langId,@Query("currencyId") String currencyId);

    /**
     * This endpoint and its sibling home-page section endpoints each return one section, taking
     * the same langId and currencyId pair.
     */
    @GET("Home/GetHomePageNewProduct")
    Single<NewProductsModel> getNewProducts(@Query("langId") String langId,@Query("currencyId") String currencyId);

    /**
     * Returns the whole home page as one HomeResponse. Callers can use this single request in
     * place of several section requests; both take the same langId and currencyId values.
     */
    @GET("Home/GetHomePage")
    Single<HomeResponse> getHome(@Query("langId") String langId,@Query("currencyId") String currencyId);



    // Flash Sale
    @GET("FlashSale/GetFlashSaleProducts")
    Single<List<FlashSaleResponse>> getFlashSale(@Query("flashSaleId") String flashSaleId, @Query("langId") String langId, @Query("currencyId") String currencyId);

    // Get Slider
    @GET("Home/GetHomePageSlider")
    Single<SliderModel> getSlider(@Query("langId") String langId, @Query("currencyId") String currencyId, @Query("userId") String userId);

    // Get Category
    @GET("Home/GetCategories")
    Single<List<SiteMenu>> getCategories(@Query("langId") String langId, @Query("currencyId") String currencyId);

    // hide popup
    @GET("Home/HideCustomerPopup")
    Completable hidePopUp(@Query("langId") String langId, @Query("currencyId") String currencyId, @Query("userId") String userId);

    // Get redirect link
    @GET("Home/GetLinkData")
    Single<RedirectLinkModel> getRedirectLink(@Query("link") String link);


    /**
     * The three search calls below differ in how input is passed. This one takes only language and
     * currency. search sends free text as the single data query value, which Retrofit URL-encodes.
     * searchProducts puts all criteria in a POST body.
     */
    @GET("Search/MostSearchProducts")
    Single<SearchResponse> most_search(@Query("langId") String langId,@Query("currencyId") String currencyId);

    // Search With Data
    @GET("Search")
    Single<SearchResponse> search(@Query("data") String data);

//    Search with filter
    @POST("Search/SearchProducts")
    Single<SearchResponse> searchProducts(@Body SearchRequest searchRequest);





//    Get Address
    @GET("User/GetUserAddress")
    Single<AddressResponse> getAddress(@Query("userId") String userId , @Query("langId") String langId);

    // Get Country
    @GET("User/GetCountry")
    Single<List<CountryResponse>> getCountry(@Query("langId") String langId);

    // Select Address
    @GET("Checkout/SelectAddress")
    Single<SelectAddress> selectAddress(@Query("addressId") String addressId, @Query("userId") String userId  , @Query("langId") String langId);

    // Add Address
    @POST("Checkout/AddNewAddress")
    Single<AddAddressResponse> addAddress(@Body AddAddressRequest addAddressRequest);

    // Get cart
    @GET("Checkout/GetCart")
    Single<CartResponse> getCart(@Query("userId") String  userId , @Query("langId") String  langId, @Query("currencyId") String  currencyId);

    // Remove From Cart
    @DELETE("Checkout/DeleteItemFromCart")
    Single<CartListIdRemovedModel> deleteCart(@Query("userId") String userId , @Query("cartId") String cartId) ;

    // update cart
    @POST("Checkout/UpdateCart")
    Single<CartListIdRemovedModel> updateCart(@Body UpdateCart updateCart) ;

    // delete address
    @DELETE("Checkout/DeleteAddress")
    Single<SuccessResponse> deleteAddress(@Query("addressId") String addressId, @Query("userId") String userId);

    // Edit Address
    @PUT("Checkout/EditAddress")
    Single<SuccessResponse> editAddress(@Body  EditAddress editAddress);


    // delete cart items
    @POST("Checkout/DeleteCartItems")
    Single<AddItemWishListResponse> deleteCartItems(@Body AddItemWishListRequest addItemWishListRequest);

//    add item to cart
    @POST("Checkout/AddToCart")
    Single<AddCartWishResponseModel> AddToCart(@Body AddToCart addToCart);

    // Send Coupon
    @GET("Checkout/ApplyUserDiscountCoupon")
    Single<DiscountResponse> addCoupon(@Query("discountcouponcode") String discountcouponcode, @Query("userId") String userId , @Query("currencyId") String currencyId, @Query("langId") String langId);

    // Remove Coupon
    @GET("Checkout/RemoveUserDiscountCoupon")
    Single<DiscountResponse> removeCoupon(@Query("discountId")  String discountId, @Query("userId") String userId, @Query("currencyId") String currencyId, @Query("langId") String langId);


    //    Get Total Cart
    @GET("Checkout/GetCartTotals")
    Single<CartTotalModel> getCartCheckoutTotal(@Query("userId") String userId, @Query("currencyId") String currencyId, @Query("langId") String langId,
                                                @Query("shipMethodId") String shipMethodId, @Query("shipSystemName") String shipSystemName, @Query("paymentType") String paymentType,
                                                @Query("shippingAddressId") String shippingAddressId, @Query("points") int points, @Query("useRewardPoints") Boolean useRewardPoints);

    //    Get Payment Link
    @GET("Checkout/PaymentLink")
    Single<SuccessResponse_V2> getPaymentLink(@Query("userId") String userId, @Query("langId") String langId,
                                              @Query("shipMethodId") String shipMethodId, @Query("shipSystemName") String shipSystemName, @Query("paymentType") String paymentType,
                                              @Query("shippingAddressId")  String shippingAddressId, @Query("points") int points, @Query("useRewardPoints") Boolean useRewardPoints);


    //    Orders

    @GET("User/GetUserOrders")
    Single<OrderResponse>getOrders(@Query("userId") String userId, @Query("langId") String langId);


    //    Order Details
    @GET("Checkout/OrderDetails")
    Single<OrderDetailsResponse>orderDetails(@Query("id") String id, @Query("langId") String langId, @Query("currencyId") String currencyId);


    //wishlist
    @GET("Wishlist/GetWishlist")
    Single<WishlistResponse>getWishlist(@Query("userId") String userId, @Query("langId") String langId, @Query("currencyId") String currencyId);


    // Get Category
    @GET("Home/GetHomePageCategories")
    Single<HomeCategoryWithProductsModel> getCategoryWithProducts(@Query("langId") String langId, @Query("currencyId") String currencyId);

    //Brand
    @GET("Home/GetManufacturerAll")
    Single<PopularCategoryModel> getManufacturerAll(@Query("langId") String langId,@Query("currencyId") String currencyId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

//    Delete Item from wishlist
    @DELETE("Wishlist/DeleteItemFromWishlist")
    Single<WishListIdRemovedModel> deleteItemWishlist(@Query("userId") String userId , @Query("wishlistId") String wishlistId) ;

//    add item to Wish
    @POST("Wishlist/AddToWishlist")
    Single<AddCartWishResponseModel> AddToWish(@Body AddToCart addToCart);

// Add Item to Wishlist
    @POST("Checkout/AddItemToWishList")
    Single<AddItemWishListResponse> addItemToWishList(@Body AddItemWishListRequest addItemWishListRequest);

    /**
     * The home-page points summary is parsed into the same WalletHistoryModel that
     * getUserWalletHistory uses, so a change to that model affects both screens.
     */
    @GET("Home/GetHomePageRewardPoints")
    Single<WalletHistoryModel> getHomePoints(@Query("userId") String userId , @Query("langId") String langId, @Query("currencyId") String currencyId);


    /**
     * The points value is a String here but an int in getCartCheckoutTotal and getPaymentLink.
     * Retrofit writes query values as text either way, so 150 is sent as points=150 in both cases.
     * The caller must pass the text form here.
     */
    @GET("Checkout/GetRewardPointAmount")
    Single<PointsModel>getPointsAmount(@Query("points") String points ,@Query("langId") String langId, @Query("currencyId") String currencyId, @Query("userId") String userId );

    /**
     * History is paged by pageIndex and pageSize, both sent as decimal text. For example,
     * pageIndex 2 with pageSize 10 sends pageIndex=2&pageSize=10. The createdFromUtc and
     * createdToUtc bounds are passed unchanged as strings, so the caller decides their format.
     */
    @GET("user/GetUserRewardPointsHistory")
    Single<WalletHistoryModel>getUserWalletHistory(@Query("userId") String userId , @Query("langId") String langId, @Query("currencyId") String currencyId, @Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize, @Query("createdFromUtc") String createdFromUtc, @Query("createdToUtc") String createdToUtc);

    // Get Category Products
    @GET("Category/GetCategoryProducts")
    Single<CategoryProducts> getCategoryProducts(@Query("categoryId") String categoryId , @Query("vendorId") String vendorId, @Query("manufacturerId")String manufacturerId,
                                                 @Query("langId") String langId , @Query("currencyId") String currencyId, @Query("pageIndex") int pageIndex, @Query("sortBy") String sortBy);


    /**
     * The category list arrives wrapped in the generic ResponseModel. Retrofit reads the full
     * generic return type from the method signature, so the converter builds
     * ResponseModel<List<SiteMenu>> rather than a raw map. getCategories, by contrast, expects a
     * bare array. Offer products are then fetched from the same Category/GetCategoryProducts path
     * that getCategoryProducts uses, but with only categoryId, langId, currencyId and a page value
     * named PageIndex.
     */
    @GET("Category/GetOfferCategories")
    Single<ResponseModel<List<SiteMenu>>> getOfferCategories(@Query("langId") String langId);

    // Get Offer Products
    @GET("Category/GetCategoryProducts")
    Single<CategoryProducts> getOfferProducts(@Query("categoryId") String categoryId, @Query("langId")String langId , @Query("currencyId")String currencyId,@Query("PageIndex") int pageIndex);


    /**
     * Banners come back as a bare JSON array of HomePageSlider. This is the same element type used
     * for slider content, but it is fetched separately from getSlider, which also sends userId.
     */
    @GET("Home/GetHomePageBanners")
    Single<List<HomePageSlider>> getBanner(@Query("langId") String langId,@Query("currencyId") String currencyId);

    /**
     * The reply is a single SiteMenu rather than a list, so the child categories are whatever that
     * one object contains. Large sets are paged by pageIndex.
     */
    @GET("Category/GetChildCategories")
    Single<SiteMenu> getSubCategories(@Query("categoryId") String CategoryId , @Query("langId") String langId,@Query("currencyId") String currencyId,@Query("pageIndex")int pageIndex);

    @Multipart
    @POST("Upload/AsyncUpload")
    Single<UploadImage> uploadImage(@Part MultipartBody.Part file, @Part("attributeId") RequestBody attributeId, @Part("productId") RequestBody productId);

// cancel order
    @GET("User/CancelOrder")
    Single<CancelOrderResponse> cancelOrder(@Query("orderId") String orderId, @Query("customerId") String customerId);



    // payment methods
    @GET("Checkout/GetPaymentMethods")
    Single<PaymentMethodsResponse>getPaymentMethods(@Query("userId") String userId);


    // tracking
    @GET("User/GetUserTracking")
    Single<List<TrackingResponse>>getTracking(@Query("userId") String userId  , @Query("langId") String langId);

    // payment result
    @GET("Checkout/PaymentResult")
    Single<PayResResponse>getPaymentResult(@Query("userId") String userId, @Query("langId") String langId,@Query("paymentId") String paymentId, @Query("paymentType") String paymentType,
                                           @Query("shippingAddressId") String shippingAddressId, @Query("ord") String ord);

    // retry Payment
    @GET("Checkout/GetNewPaymentLink")
    Single<SuccessResponse> retryPayment(@Query("orderId") String orderId);

    // images
    @GET("User/GetImages")
    Single<ImagesResponse> getImages();

    // menu
    @GET("User/GetInfoMenu")
    Single<MenuResponse> getMenuInfo(@Query("langId") String langId);

    // payment back
    @GET("Checkout/PaymentBack")
    Single<PaymentBackResponse>paymentBack(@Query("orderId") String orderId);

    /**
     * Takes no parameters, so the social list does not vary by language, currency or user.
     */
    @GET("Home/GetHomePageSocial")
    Single<SocialResponse>getSocialList();

    /**
     * The currency list is a top-level JSON array and takes no parameters. It is the one call here
     * that does not depend on a langId or currencyId argument.
     */
    @GET("Home/GetCurrency")
    Single<List<CurrencyResponse>> getCurrency();

    /**
     * The whole exchange or refund request travels as the POST body. The result is only the
     * generic SuccessResponse, so callers learn success or failure but get no new record back.
     */
    @POST("User/ExchangeRefund")
    Single<SuccessResponse>exchangeRefund(@Body ExchangeRequest exchangeRequest);

    /**
     * Cities are requested by language only. Any narrowing by country is left to the GetCity model
     * or to the caller, since no country value is sent.
     */
    @GET("User/GetCity")
    Single<GetCity> getCity(@Query("langId") String langId);

}
