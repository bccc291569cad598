/*
 * Declares the data operations the app's screens call for catalog, cart, wishlist, checkout,
 * account, address and wallet data. Each one returns an RxJava Single that emits one response
 * object or fails with a Throwable, and ThrowableHandle.getError can turn that Throwable into
 * display text. The interface fixes only names, parameter shapes and result types. Most reads take
 * a language id, often a currency id, and for user data a user id, all as plain strings. The
 * compiler therefore cannot catch swapped arguments, so each call must follow its declared order.
 */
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

public interface Repository {

    /**
     * Filters come in as String arrays and the page as an int, whereas getFilter sends its filters
     * as lists inside a FilterRequest; sortOrder is passed on as text.
     */
    Single<SearchResponse> search(String term, int pageNb, String langId, String currencyId, String sortOrder, String[] productTypeIds, String[] categoryIds);

    /**
     * Needs only a device id, while login and register send whole request objects.
     */
    Single<SuccessResponse> guest(String deviceId);

    Single<LoginResponse> login(LoginRequest request);

    /**
     * Gives the same LoginResponse type as login, so both flows produce one result shape.
     */
    Single<LoginResponse> register(RegisterRequest request);

    Single<HomeResponse> getHome(String langId, String currencyId);

    /**
     * The order id comes first, then language and currency, the same language-then-currency order
     * most methods here use.
     */
    Single<OrderDetailsResponse> orderDetails(String orderId, String langId, String currencyId);

    /**
     * Every parameter is a plain string.
     */
    Single<PayResResponse> getPaymentResult(String userId, String langId, String paymentId, String paymentType, String shippingAddressId, String ord);

    Single<PaymentBackResponse> paymentBack(String orderId);

    /**
     * Yields a bare list of sliders, while getSlider also takes a user id and yields a
     * SliderModel.
     */
    Single<List<HomePageSlider>> getBanner(String langId, String currencyId);

    Single<NewProductsModel> getNewProducts(String langId, String currencyId);

    Single<HomeCategoryWithProductsModel> getCategoriesWithProducts(String langId, String currencyId);

    /**
     * Returns a list of SiteMenu entries, whereas getSubCategories returns a single SiteMenu for
     * one category.
     */
    Single<List<SiteMenu>> getCategories(String langId, String currencyId);


    Single<BestProductModel> getBestSeller(String langId, String currencyId);

    /**
     * Takes a user id and language only, with no currency id.
     */
    Single<AddressResponse> getAddress(String userId, String langId);

    Single<CartResponse> getCart(String userId, String langId, String currencyId);

    Single<WishlistResponse> getWishlist(String userId, String langId, String currencyId);

    Single<PaymentMethodsResponse> paymentMethods(String userId);

    Single<OrderResponse> getOrders(String userId, String langId);

    /**
     * Takes no arguments, so the currency list does not vary by language or user.
     */
    Single<List<CurrencyResponse>> getCurrencyList();

    Single<List<CountryResponse>> getCountries(String langId);

    Single<GetCity> getCity(String langId);

    /**
     * points is a String here but an int in getCartTotal and getPaymentLink, so callers moving a
     * value between them must format or parse it.
     */
    Single<PointsModel> getPointsAmount(String points, String langId, String currencyId, String userId);

    Single<List<TrackingResponse>> getTracking(String userId, String langId);

    Single<PopularCategoryModel> getPopularCategories(String langId, String currencyId);

    Single<ProductDetails> getProductDetails(String productId, String langId, String currencyId);

    Single<ProductTypeResponse> productType(ProductTypeRequest request);

    Single<GetAttributePriceResponse> getPrice(GetAttributePriceRequest request);

    /**
     * addToCart and addToWish take the same AddToCart request and return the same type, so only
     * the method chosen decides which list is targeted.
     */
    Single<AddCartWishResponseModel> addToCart(AddToCart request);

    Single<AddCartWishResponseModel> addToWish(AddToCart request);

    Single<SelectAddress> selectAddress(String addressId, String userId, String langId);

    /**
     * Both points and useRewardPoints go along with the payment type, shipping method and address;
     * useRewardPoints is a boxed Boolean, so null can be passed.
     */
    Single<CartTotalModel> getCartTotal(String userId, String langId, String currencyId, String paymentType, String shipMethodId, String shipSystemName, String shippingAddressId, int points, Boolean useRewardPoints);

    /**
     * Takes a user id as well as language and currency, unlike getBanner.
     */
    Single<SliderModel> getSlider(String langId, String currencyId, String userId);

    /**
     * Takes the same values as getCartTotal minus the currency id, but paymentType comes after the
     * two shipping fields rather than before them. Because these are all strings, an argument list
     * copied from getCartTotal compiles yet puts the values in the wrong parameters.
     */
    Single<SuccessResponse_V2> getPaymentLink(String userId, String langId, String shipMethodId, String shipSystemName, String paymentType, String shippingAddressId, int points, Boolean useRewardPoints);

    Single<GetProfileResponse> getProfile(String userId);

    /**
     * Takes a language id only, with no currency id, unlike getCategories.
     */
    Single<List<SiteMenu>> getOffersCategories(String langId);

    /**
     * Sends a Token and yields SocailLogin rather than the LoginResponse of login and register.
     */
    Single<SocailLogin> loginSocial(Token token);


    /**
     * Shares AddItemWishListRequest and AddItemWishListResponse with deleteCartItems.
     */
    Single<AddItemWishListResponse> addItemToWishListList(AddItemWishListRequest request);

    Single<ImagesResponse> getImages();

    Single<List<FlashSaleResponse>> getFlashSale(String flashSaleId, String langId, String currencyId);

    /**
     * Uses the wishlist request and response types, not the UpdateCart or CartListIdRemovedModel
     * types of updateCart and deleteItemCart.
     */
    Single<AddItemWishListResponse> deleteCartItems(AddItemWishListRequest request);

    /**
     * Category listings come back as CategoryProducts from this method, getOffers and
     * getCategoryProductsWithBrandsAndVendors; only getOffers takes no sortBy.
     */
    Single<CategoryProducts> getCategoryProducts(String categoryId, String langId, String currencyId, int pageNb, String sortBy);

    Single<SortModel> getSortList(String langId);

    Single<MenuResponse> getMenuInfo(String langId);

    Single<CategoryProducts> getOffers(String categoryId, String langId, String currencyId, int pageNb);

    Single<SocialResponse> getSocial();
    /**
     * Brand and vendor ids are single strings here, whereas search takes its filters as arrays.
     */
    Single<CategoryProducts> getCategoryProductsWithBrandsAndVendors(String categoryId, String manufacturerId, String vendorId, String langId, String currencyId, int pageNb, String sortBy);
    /**
     * The order is category, currency, then language, the reverse of the language-then-currency
     * order used elsewhere, so arguments copied from another call swap the two ids.
     */
    Single<SiteMenu> getSubCategories(String categoryId, String currencyId, String langId, int pageNb);

    /**
     * The file is given as a path string together with attribute and product ids.
     */
    Single<UploadImage> uploadFile(String filePath, String attributeId, String productId);

    /**
     * The whole FilterRequest is sent, carrying category and product type lists plus language and
     * currency.
     */
    Single<List<Product>> getFilter(FilterRequest filterRequest);

    /**
     * Pages with both an index and a size, while the other paged methods take only a page number.
     */
    Single<PopularCategoryModel> getManufacturerAll(String langId, String currencyId, int pageIndex, int pageSize);

    /**
     * Yields AddAddressResponse, the same type notifyMe returns.
     */
    Single<AddAddressResponse> AddNewAddress(AddAddressRequest request);

    /**
     * Applies a coupon by its code; removeCoupon takes a discount id instead, and both yield
     * DiscountResponse.
     */
    Single<DiscountResponse> addCoupon(String userId, String couponCode, String langId, String currencyId);

    /**
     * Returns WishListIdRemovedModel, while the cart removals return CartListIdRemovedModel.
     */
    Single<WishListIdRemovedModel> deleteWishlistItem(String userId, String wishlistId);

    Single<CartListIdRemovedModel> updateCart(UpdateCart request);

    Single<RedirectLinkModel> getRedirectLink(String link);

    Single<SuccessResponse> editAddress(EditAddress editAddress);

    Single<CartListIdRemovedModel> deleteItemCart(String userId, String cartId);
    Single<SuccessResponse> exchangeRefund(ExchangeRequest exchangeRequest);

    Single<SuccessResponse> editProfile(EditProfileRequest editProfileRequest);
    Single<SuccessResponse> retryPayment(String orderId);
    Single<SuccessResponse> forgetPassword(String email, String langId);
    /**
     * The only method here whose Single carries a bare Boolean.
     */
    Single<Boolean> hidePopUp(String langId, String currencyId, String userId);
    Single<NotificationResponse> getNotifications(String customerId);

    Single<DiscountResponse> removeCoupon(String userId, String discountId, String langId, String currencyId);
    Single<AddAddressResponse> notifyMe(String userId, String productId);

    Single<CancelOrderResponse> cancelOrder(String orderId, String userId);

    /**
     * The address id comes before the user id here, while deleteWishlistItem and deleteItemCart
     * put the user id first.
     */
    Single<SuccessResponse> deleteAddress(String addressId, String userId);
    /**
     * getHomePoints and getUserWalletHistory share WalletHistoryModel; the history call adds a
     * page number and a date range passed as strings.
     */
    Single<WalletHistoryModel> getHomePoints(String userId, String langId, String currencyId);
    Single<WalletHistoryModel> getUserWalletHistory(String userId,String langId,String currencyId,int pageNo,String fromDate,String toDate);


}
