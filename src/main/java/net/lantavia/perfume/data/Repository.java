package net.lantavia.perfume.data;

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
import net.lantavia.perfume.data.models.search.SearchResponse;
import net.lantavia.perfume.data.models.social.SocialResponse;
import net.lantavia.perfume.ui.account.address.EditAddress;

/**
 * Every call returns an RxJava Single, so each request yields exactly one value or one error, and
 * nothing is sent until the Single is subscribed to.
 */
public interface Repository {

    /**
     * Filters travel as arrays here, while getCategoryProductsWithBrandsAndVendors takes brand and
     * vendor ids as single strings, so callers must build them differently for each call.
     */
    Single<SearchResponse> search(String term, int pageNb, String langId, String currencyId, String sortOrder, String[] brandsIds, String[] vendorIds);

    /**
     * Takes only a device id, so no user id is needed before this returns.
     */
    Single<SuccessResponse> guest(String deviceId);

    Single<LoginResponse> login(LoginRequest request);

    Single<LoginResponse> register(RegisterRequest request);

    Single<HomeResponse> getHome(String langId, String currencyId);

    Single<OrderDetailsResponse> orderDetails(String orderId, String langId, String userId);

    /**
     * Every parameter is a plain string, including error, so callers pass text through as-is
     * rather than an exception.
     */
    Single<PayResResponse> getPaymentResult(String transId, String userId, String merchantRef, String error, String langId, String currencyId);

    /**
     * Takes a whole url rather than separate ids, unlike the other calls here.
     */
    Single<PaymentBackResponse> paymentBack(String url);

    Single<List<HomePageSlider>> getBanner(String currencyId, String langId);

    Single<NewProductsModel> getNewProducts(String currencyId, String langId);

    Single<HomeCategoryWithProductsModel> getCategoriesWithProducts(String currencyId, String langId);

    Single<List<SiteMenu>> getCategories(String currencyId, String langId);


    Single<BestProductModel> getBestSeller(String currencyId, String langId);

    Single<AddressResponse> getAddress(String langId, String userId);

    Single<CartResponse> getCart(String userId, String currencyId, String langId);

    Single<WishlistResponse> getWishlist(String userId, String currencyId, String langId);

    Single<PaymentMethodsResponse> paymentMethods(String langId);

    Single<OrderResponse> getOrders(String langId, String userId);

    Single<List<CurrencyResponse>> getCurrencyList();

    Single<List<CountryResponse>> getCountries(String langId);

    /**
     * The only lookup keyed by streamState instead of a language or currency id.
     */
    Single<GetCity> getCity(String streamState);

    /**
     * The points value is passed as a string here, while getCartTotal and getPaymentLink take
     * points as an int.
     */
    Single<PointsModel> getPointsAmount(String langId, String currencyId, String userId, String points);

    Single<List<TrackingResponse>> getTracking(String langId, String orderId);

    Single<PopularCategoryModel> getPopularCategories(String currencyId, String langId);

    Single<ProductDetails> getProductDetails(String langId, String currencyId, String ProductId);

    Single<ProductTypeResponse> productType(ProductTypeRequest request);

    Single<GetAttributePriceResponse> getPrice(GetAttributePriceRequest request);

    Single<AddCartWishResponseModel> addToCart(AddToCart request);

    Single<AddCartWishResponseModel> addToWish(AddToCart request);

    Single<SelectAddress> selectAddress(String langId, String addressId, String userId);

    /**
     * Both points and success_point go along with the shipping, coupon, address and cart ids;
     * success_point is a boxed Boolean, so null can be passed.
     */
    Single<CartTotalModel> getCartTotal(String langId, String currencyId, String userId, String shippingId, String couponCode, String addressId, String cartId, int points, Boolean success_point);

    Single<SliderModel> getSlider(String currencyId, String langId, String type);

    /**
     * The amount is a string, so callers must format it before passing it in.
     */
    Single<SuccessResponse_V2> getPaymentLink(String langId, String currencyId, String userId, String shippingId, String amount, String paymentId, int points, Boolean success_point);

    Single<GetProfileResponse> getProfile(String userId);

    /**
     * Takes a currency id only, with no language id, unlike getCategories.
     */
    Single<List<SiteMenu>> getOffersCategories(String currencyId);

    Single<SocailLogin> loginSocial(Token token);


    Single<AddItemWishListResponse> addItemToWishListList(AddItemWishListRequest request);

    Single<ImagesResponse> getImages();

    Single<List<FlashSaleResponse>> getFlashSale(String langId, String currencyId, String userId);

    /**
     * Uses the wish list request and response types even though it deletes cart items.
     */
    Single<AddItemWishListResponse> deleteCartItems(AddItemWishListRequest request);

    /**
     * Note the argument order: categoryId, then currencyId, then langId; several other calls here
     * take langId first.
     */
    Single<CategoryProducts> getCategoryProducts(String categoryId, String currencyId, String langId, int pageNb, String sortOrder);

    Single<SortModel> getSortList(String currencyId);

    Single<MenuResponse> getMenuInfo(String currencyId);

    Single<CategoryProducts> getOffers(String categoryId, String currencyId, String langId, int pageNb);

    Single<SocialResponse> getSocial();
    /**
     * Brand and vendor ids are single strings here, whereas search takes them as arrays.
     */
    Single<CategoryProducts> getCategoryProductsWithBrandsAndVendors(String categoryId, String currencyId, String langId, String brandsIds, String vendorIds, int pageNb, String sortOrder);
    /**
     * Returns a single SiteMenu rather than a list.
     */
    Single<SiteMenu> getSubCategories(String currencyId, String langId, String categoryId, int pageNb);

    Single<UploadImage> uploadFile(String filePath, String userId, String langId);

    /**
     * Despite the parameter name, the whole FilterRequest is sent, carrying category and product
     * type lists plus language and currency.
     */
    Single<List<Product>> getFilter(FilterRequest brandId);

    /**
     * Paged by pageSize and pageIndex, while the other paged calls take a single pageNb.
     */
    Single<PopularCategoryModel> getManufacturerAll(String currencyId, String langId, int pageSize, int pageIndex);

    Single<AddAddressResponse> AddNewAddress(AddAddressRequest request);

    Single<DiscountResponse> addCoupon(String shippingId, String paymentId, String couponCode, String langId);

    Single<WishListIdRemovedModel> deleteWishlistItem(String wishlistId, String langId);

    Single<CartListIdRemovedModel> updateCart(UpdateCart request);

    Single<RedirectLinkModel> getRedirectLink(String orderId);

    Single<SuccessResponse> editAddress(EditAddress editAddress);

    Single<CartListIdRemovedModel> deleteItemCart(String itemId, String langId);
    Single<SuccessResponse> exchangeRefund(ExchangeRequest exchangeRequest);

    Single<SuccessResponse> editProfile(EditProfileRequest editProfileRequest);
    Single<SuccessResponse> retryPayment(String orderId);
    Single<SuccessResponse> forgetPassword(String email, String langId);
    /**
     * Returns a bare Boolean instead of a response model.
     */
    Single<Boolean> hidePopUp(String userId, String langId, String popUpOrWelcomeMsg);
    Single<NotificationResponse> getNotifications(String customerId);

    Single<DiscountResponse> removeCoupon(String orderServiceCode, String userId, String langId, String cartItemId);
    Single<AddAddressResponse> notifyMe(String productId, String email);

    Single<CancelOrderResponse> cancelOrder(String isPrepaid, String orderId);

    Single<SuccessResponse> deleteAddress(String addressId, String langId);
    Single<WalletHistoryModel> getHomePoints(String currencyId, String langId, String customerId);
    /**
     * Dates are passed as strings, so their format is the caller's to match; paging is by pageNo.
     */
    Single<WalletHistoryModel> getUserWalletHistory(String customerId,String currencyId,String langId,int pageNo,String fromDate,String toDate);


}
