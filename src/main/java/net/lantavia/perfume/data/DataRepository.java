/*
 * Adapts the network API to the app's Repository contract by forwarding arguments to ApiInterface
 * calls and relaying each result through a new RxJava Single. Each wrapper is built with
 * Single.create, so the interface's Single is subscribed only when the caller subscribes, and
 * again for every further subscriber. Success values are passed on unchanged, except in
 * getOffersCategories, which unwraps getData(), and hidePopUp, which turns a completion into true.
 * A few methods do more than forward: search builds a SearchRequest or switches to the
 * most-searched endpoint, uploadFile packs a file and two text fields into multipart parts, and
 * several calls reorder arguments or fill some in. The only shared state is the one ApiInterface
 * created in the constructor.
 */
package net.lantavia.perfume.data;

import io.reactivex.Single;

import java.io.File;
import java.net.URLEncoder;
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
import net.lantavia.perfume.data.models.search.SearchRequest;
import net.lantavia.perfume.data.models.search.SearchResponse;
import net.lantavia.perfume.data.models.social.SocialResponse;
import net.lantavia.perfume.data.source.network.ApiClient;
import net.lantavia.perfume.data.source.network.ApiInterface;
import net.lantavia.perfume.ui.account.address.EditAddress;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Keeps no cache and no retry logic. Each method returns a fresh Single per call, and errors from
 * the underlying interface Single go to the caller's onError without any mapping.
 */
public class DataRepository implements Repository {

    /**
     * Every method uses this one service proxy. It is package-private and not final, so code in
     * the same package can reassign it after construction.
     */
    ApiInterface apiInterface;

    /**
     * Builds the proxy eagerly, so constructing a DataRepository depends on ApiClient.getClient()
     * succeeding. Any exception thrown there surfaces here rather than on the first request.
     */
    public DataRepository() {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Emits the LoginResponse as received, without checking its contents. Failures of the
     * interface Single reach the subscriber through onError.
     */
    @Override
    public Single<LoginResponse> login(LoginRequest loginRequest) {
        // The create lambda runs once per subscriber, so subscribing twice to the returned Single
        // sends the login request twice. The same holds for every method in this class.
        return Single.create(emitter ->
                apiInterface.login(loginRequest).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Uses the same LoginResponse result type as login, so a successful registration yields a
     * result of the same shape as signing in. The RegisterRequest is sent unchanged.
     */
    @Override
    public Single<LoginResponse> register(RegisterRequest registerRequest) {
        return Single.create(emitter ->
                apiInterface.register(registerRequest).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Sends the EditProfileRequest as given and emits the generic SuccessResponse. No field is
     * validated in this method.
     */
    @Override
    public Single<SuccessResponse> editProfile(EditProfileRequest editProfileRequest) {
        return Single.create(emitter ->
                apiInterface.editProfile(editProfileRequest).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Only the language id is sent, so the returned sort options can vary by language and by
     * nothing else the client supplies.
     */
    @Override
    public Single<SortModel> getSortList(String langId) {
        return Single.create(emitter ->
                apiInterface.getSortList(langId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Looks up the profile by user id alone. A null or empty id is forwarded as is, with no local
     * check.
     */
    @Override
    public Single<GetProfileResponse> getProfile(String userId) {
        return Single.create(emitter ->
                apiInterface.getProfile(userId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Flash-sale id, language and currency go to the interface in the same order as declared here,
     * and the list it returns is emitted whole.
     */
    @Override
    public Single<List<FlashSaleResponse>> getFlashSale(String flashSaleId, String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.getFlashSale(flashSaleId, langId , currencyId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Delegates to the interface's getOfferProducts. pageIndex is passed through unchanged, so the
     * caller decides which page number is the first.
     */
    @Override
    public Single<CategoryProducts> getOffers(String categoryId, String langId, String currencyId, int pageIndex) {
        return Single.create(emitter ->
                apiInterface.getOfferProducts(categoryId, langId, currencyId, pageIndex).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Unlike its neighbours, this does not emit the response object itself. It emits
     * response.getData(), so callers receive only the list of SiteMenu entries.
     */
    @Override
    public Single<List<SiteMenu>> getOffersCategories(String langId) {
        return Single.create(emitter ->
                apiInterface.getOfferCategories(langId).subscribe(response -> {
                    // If getData() returns null, RxJava 2's emitter turns that null value into an
                    // error instead of a success. The same applies to every onSuccess call in this
                    // class.
                    emitter.onSuccess(response.getData());

                }, emitter::onError)
        );
    }

    /**
     * userId, langId and currencyId are forwarded in declaration order, and the whole CartResponse
     * is emitted.
     */
    @Override
    public Single<CartResponse> getCart(String userId, String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.getCart(userId, langId, currencyId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Delegates to the capitalised AddToCart interface method. The same AddToCart model is used
     * again by addToWish, which calls a different interface method.
     */
    @Override
    public Single<AddCartWishResponseModel> addToCart(AddToCart addToCart) {
        return Single.create(emitter ->
                apiInterface.AddToCart(addToCart).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Returns CartListIdRemovedModel, the same type that deleteItemCart emits, so the update and
     * delete results have one shape.
     */
    @Override
    public Single<CartListIdRemovedModel> updateCart(UpdateCart updateCart) {
        return Single.create(emitter ->
                apiInterface.updateCart(updateCart).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Calls the interface's deleteCart with the user id first and the cart id second, which
     * matches this method's own order.
     */
    @Override
    public Single<CartListIdRemovedModel> deleteItemCart(String userId, String cartId) {
        return Single.create(emitter ->
                apiInterface.deleteCart(userId, cartId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Fetches the saved addresses by user id and language, in the declared order, and emits the
     * AddressResponse unchanged.
     */
    @Override
    public Single<AddressResponse> getAddress(String userId, String langId) {
        return Single.create(emitter ->
                apiInterface.getAddress(userId, langId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Emits the tracking list for a user. The language id is forwarded so the server can choose
     * the wording of the list.
     */
    @Override
    public Single<List<TrackingResponse>> getTracking(String userId, String langId) {
        return Single.create(emitter ->
                apiInterface.getTracking(userId, langId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Sends the ExchangeRequest unchanged. The only result is a generic SuccessResponse; no refund
     * data is returned.
     */
    @Override
    public Single<SuccessResponse> exchangeRefund(ExchangeRequest exchangeRefund) {
        return Single.create(emitter ->
                apiInterface.exchangeRefund(exchangeRefund).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Order history is keyed by user id and language only, and no paging argument is sent.
     */
    @Override
    public Single<OrderResponse> getOrders(String userId, String langId) {
        return Single.create(emitter ->
                apiInterface.getOrders(userId, langId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Delegates to the interface's singular getCountry and emits the returned list as is.
     */
    @Override
    public Single<List<CountryResponse>> getCountries(String langId) {
        return Single.create(emitter ->
                apiInterface.getCountry(langId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * The capitalised name is kept as declared in Repository. The call goes to the interface's
     * addAddress with the request unchanged.
     */
    @Override
    public Single<AddAddressResponse> AddNewAddress(AddAddressRequest addAddressRequest) {
        return Single.create(emitter ->
                apiInterface.addAddress(addAddressRequest).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Unlike deleteItemCart, the resource id comes first here: the address id, then the user id,
     * in both this method and the interface call.
     */
    @Override
    public Single<SuccessResponse> deleteAddress(String addressId, String userId) {
        return Single.create(emitter ->
                apiInterface.deleteAddress(addressId, userId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Takes the EditAddress type from the UI package and forwards it unchanged. The result is a
     * plain SuccessResponse.
     */
    @Override
    public Single<SuccessResponse> editAddress(EditAddress editAddress) {
        return Single.create(emitter ->
                apiInterface.editAddress(editAddress).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Reuses the AddToCart model and the cart's AddCartWishResponseModel result type, but sends
     * them to the AddToWish interface method.
     */
    @Override
    public Single<AddCartWishResponseModel> addToWish(AddToCart addToWish) {
        return Single.create(emitter ->
                apiInterface.AddToWish(addToWish).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Has the same argument order as getCart (user, language, currency) and emits the
     * WishlistResponse unchanged.
     */
    @Override
    public Single<WishlistResponse> getWishlist(String userId, String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.getWishlist(userId, langId, currencyId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Delegates to the interface's deleteItemWishlist with the user id first and the wish item id
     * second.
     */
    @Override
    public Single<WishListIdRemovedModel> deleteWishlistItem(String userId, String wishItemId) {
        return Single.create(emitter ->
                apiInterface.deleteItemWishlist(userId, wishItemId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Registers a guest session using only the device id. No user id exists at this point.
     */
    @Override
    public Single<SuccessResponse> guest(String deviceId) {
        return Single.create(emitter ->
                apiInterface.guest(deviceId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * Fetches the menu for one language and emits the MenuResponse unchanged.
     */
    @Override
    public Single<MenuResponse> getMenuInfo(String langId) {
        return Single.create(emitter ->
                apiInterface.getMenuInfo(langId).subscribe(response -> {
                    emitter.onSuccess(response);

                }, emitter::onError)
        );
    }

    /**
     * points and useRewardPoints are passed through as given. useRewardPoints is a boxed Boolean,
     * so null is forwarded as null.
     */
    @Override
    public Single<SuccessResponse_V2> getPaymentLink(String userId, String langId, String shipMethodId,
                                                     String shipSystemName, String paymentType,
                                                     String shippingAddressId,int points,Boolean useRewardPoints) {
        // Uses method references for both handlers instead of a lambda, which has the same effect.
        // The eight arguments keep this method's declared order.
        return Single.create(emitter ->
                apiInterface.getPaymentLink(userId, langId, shipMethodId, shipSystemName, paymentType, shippingAddressId, points, useRewardPoints).subscribe(
                        emitter::onSuccess, emitter::onError)
        );
    }

    /**
     * All six strings keep their declared order. The trailing ord value is forwarded untouched as
     * the last argument.
     */
    @Override
    public Single<PayResResponse> getPaymentResult(String userId, String langId, String paymentId, String paymentType, String shippingAddressId, String ord) {
        return Single.create(emitter ->
                apiInterface.getPaymentResult(userId, langId, paymentId, paymentType, shippingAddressId, ord).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * The email is forwarded exactly as typed, without trimming or format checks, together with
     * the language id.
     */
    @Override
    public Single<SuccessResponse> forgetPassword(String email, String langId) {
        return Single.create(emitter ->
                apiInterface.forgetPassword(email, langId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    @Override
    public Single<SearchResponse> search(String key, int pageIndex, String langId, String currencyId, String sortBy, String[] productTypeId, String[] categoryId) {
        // The request is filled from every argument even when the keyword is empty. In that case
        // it is built but never sent, because the most-searched call takes only language and
        // currency.
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setLangId(langId);
        searchRequest.setPageIndex(pageIndex);
        searchRequest.setSearchKeyword(key);
        searchRequest.setCurrencyId(currencyId);
        searchRequest.setSortBy(sortBy);
        searchRequest.setProductTypeId(productTypeId);
        searchRequest.setCategoryId(categoryId);

        // searchProducts is invoked before the keyword check, so this Single always exists. When
        // the keyword is null or empty, it is replaced below and never subscribed.
        Single<SearchResponse> single = apiInterface.searchProducts(searchRequest);
        // Without a keyword, show the most searched products instead
        if (key == null || key.isEmpty()) {
            // Example: key "" with pageIndex 3, a sortBy value and category filters still yields
            // most_search(langId, currencyId), so paging, sorting and filters have no effect on
            // this path.
            single = apiInterface.most_search(langId, currencyId);
        }
        // This copy is effectively final, which the lambda below requires because single may have
        // been reassigned above.
        Single<SearchResponse> finalResponse = single;
        return Single.create(emitter ->
                finalResponse.subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Looks up one order by its id. Language and currency are passed in the declared order.
     */
    @Override
    public Single<OrderDetailsResponse> orderDetails(String orderId, String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.orderDetails(orderId, langId, currencyId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Takes no arguments, so every caller receives the same ImagesResponse request.
     */
    @Override
    public Single<ImagesResponse> getImages() {
        return Single.create(emitter ->
                apiInterface.getImages().subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Notifications are fetched by user id alone, with no language or paging argument.
     */
    @Override
    public Single<NotificationResponse> getNotifications(String userId) {
        return Single.create(emitter ->
                apiInterface.getNotifications(userId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Takes a Token and emits the interface's SocailLogin type, not the LoginResponse that login
     * and register emit.
     */
    @Override
    public Single<SocailLogin> loginSocial(Token token) {
        return Single.create(emitter ->
                apiInterface.loginSocial(token).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Takes only a language id and emits the GetCity model unchanged.
     */
    @Override
    public Single<GetCity> getCity(String langId) {
        return Single.create(emitter ->
                apiInterface.getCity(langId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Emits an AddAddressResponse even though the call subscribes the user to a product. The type
     * is reused from the address flow.
     */
    @Override
    public Single<AddAddressResponse> notifyMe(String userId, String productId) {
        return Single.create(emitter ->
                apiInterface.notifyMe(userId, productId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Sends the address id, then the user id, then the language, and emits the SelectAddress
     * model.
     */
    @Override
    public Single<SelectAddress> selectAddress(String addressId, String userId, String langId) {
        return Single.create(emitter ->
                apiInterface.selectAddress(addressId, userId, langId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Forwards the attribute-price request unchanged. Any price calculation happens outside this
     * class.
     */
    @Override
    public Single<GetAttributePriceResponse> getPrice(GetAttributePriceRequest getAttributePriceRequest) {
        return Single.create(emitter ->
                apiInterface.getPrice(getAttributePriceRequest).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Sends only the order id and emits the PaymentBackResponse unchanged.
     */
    @Override
    public Single<PaymentBackResponse> paymentBack(String orderId) {
        return Single.create(emitter ->
                apiInterface.paymentBack(orderId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Delegates to the interface's getPaymentMethods, with the user id as the only argument.
     */
    @Override
    public Single<PaymentMethodsResponse> paymentMethods(String userId) {
        return Single.create(emitter ->
                apiInterface.getPaymentMethods(userId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Arguments are passed in the interface's order, which differs from this method's own: coupon
     * code, then user id, currency id, and language id. Keep this mapping if either signature
     * changes.
     */
    @Override
    public Single<DiscountResponse> addCoupon(String userId, String couponCode, String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.addCoupon(couponCode, userId, currencyId, langId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));

    }

    /**
     * Uses the same argument reordering as addCoupon: discount id, user id, currency id, language
     * id.
     */
    @Override
    public Single<DiscountResponse> removeCoupon(String userId, String discountId, String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.removeCoupon(discountId, userId, currencyId, langId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }


    /**
     * getImageAsFile runs inside the create lambda, so the file part is built at subscription time
     * and not when uploadFile is called. Each subscription builds it again.
     */
    @Override
    public Single<UploadImage> uploadFile(String filePath, String attributeId, String productId) {

        // attributeId and productId travel as separate multipart text parts beside the image rather
        // than as query parameters or headers.
        return Single.create(emitter ->
                apiInterface.uploadImage(getImageAsFile(filePath),
                        RequestBody.create(MediaType.parse("multipart/form-data"), attributeId),
                        RequestBody.create(MediaType.parse("multipart/form-data"), productId))
                        .subscribe(
                                response -> {
                                    emitter.onSuccess(response);
                                }, emitter::onError));
    }


    /**
     * Wraps the file at imagePath as a form part named "file", using the URL-encoded base name as
     * its filename. Example: "/sdcard/My Photo.jpg" gives the filename "My+Photo.jpg", because
     * URLEncoder turns spaces into plus signs. Nothing here checks that the path exists.
     */
    MultipartBody.Part getImageAsFile(String imagePath) {
        File file = new File(imagePath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part;
        try {
            // Only the last path segment is encoded, via getName(), so directory names are not
            // sent as part of the filename.
            part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "utf-8"), imageRequestBody);
        } catch (Exception e) {
            // If encoding throws, the part is still sent with the literal filename "file", so
            // building the upload does not fail.
            part = MultipartBody.Part.createFormData("file", "file", imageRequestBody);
        }
        return part;
    }

    /**
     * Sends an AddItemWishListRequest and emits the matching response type unchanged.
     */
    @Override
    public Single<AddItemWishListResponse> addItemToWishListList(AddItemWishListRequest request) {
        return Single.create(emitter ->
                apiInterface.addItemToWishList(request).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Uses the wishlist request and response types for deleting cart items, the same pair that
     * addItemToWishListList uses.
     */
    @Override
    public Single<AddItemWishListResponse> deleteCartItems(AddItemWishListRequest request) {
        return Single.create(emitter ->
                apiInterface.deleteCartItems(request).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Sends the order id first and the user id second. The result is a dedicated
     * CancelOrderResponse, not the generic SuccessResponse.
     */
    @Override
    public Single<CancelOrderResponse> cancelOrder(String orderId, String userId) {
        return Single.create(emitter ->
                apiInterface.cancelOrder(orderId, userId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Retries payment with only the order id and emits a generic SuccessResponse.
     */
    @Override
    public Single<SuccessResponse> retryPayment(String orderId) {
        return Single.create(emitter ->
                apiInterface.retryPayment(orderId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Unlike getBanner, this also sends the user id, after language and currency.
     */
    @Override
    public Single<SliderModel> getSlider(String lang, String currency, String userId) {
        return Single.create(emitter ->
                apiInterface.getSlider(lang, currency, userId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Banner data depends only on language and currency, and the list is emitted as is.
     */
    @Override
    public Single<List<HomePageSlider>> getBanner(String lang, String currency) {
        return Single.create(emitter ->
                apiInterface.getBanner(lang, currency).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * The interface call completes without a value, so completion is reported as true. No path
     * emits false, and any failure reaches onError.
     */
    @Override
    public Single<Boolean> hidePopUp(String langId, String currencyId, String userId) {
        return Single.create(emitter ->
                apiInterface.hidePopUp(langId, currencyId, userId).subscribe(
                        () -> {
                            emitter.onSuccess(true);

                        }, emitter::onError));
    }

    /**
     * Language and currency are forwarded in that order to getCategoryWithProducts, a method whose
     * name differs from this one.
     */
    @Override
    public Single<HomeCategoryWithProductsModel> getCategoriesWithProducts(String lang, String currency) {
        return Single.create(emitter ->
                apiInterface.getCategoryWithProducts(lang, currency).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Sends only language and currency, so every user receives the same best-seller request.
     */
    @Override
    public Single<BestProductModel> getBestSeller(String lang, String currency) {
        return Single.create(emitter ->
                apiInterface.getBestSeller(lang, currency).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Has the same argument order as getBestSeller and emits the NewProductsModel unchanged.
     */
    @Override
    public Single<NewProductsModel> getNewProducts(String lang, String currency) {
        return Single.create(emitter ->
                apiInterface.getNewProducts(lang, currency).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Emits PopularCategoryModel, the same type that getManufacturerAll returns.
     */
    @Override
    public Single<PopularCategoryModel> getPopularCategories(String lang, String currency) {
        return Single.create(emitter ->
                apiInterface.getPopularCategories(lang, currency).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * The URL string is forwarded as is, without encoding, and the RedirectLinkModel is emitted
     * unchanged.
     */
    @Override
    public Single<RedirectLinkModel> getRedirectLink(String url) {
        return Single.create(emitter ->
                apiInterface.getRedirectLink(url).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Delegates to the interface's getSocialList and takes no arguments.
     */
    @Override
    public Single<SocialResponse> getSocial() {
        return Single.create(emitter ->
                apiInterface.getSocialList().subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Emits PopularCategoryModel for the manufacturer listing. pageIndex and pageSize come from
     * the caller, unlike getUserWalletHistory, which fixes its page size.
     */
    @Override
    public Single<PopularCategoryModel> getManufacturerAll(String lang, String currency, int pageIndex, int pageSize) {
        return Single.create(emitter ->
                apiInterface.getManufacturerAll(lang, currency, pageIndex, pageSize).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    @Override
    public Single<CategoryProducts> getCategoryProductsWithBrandsAndVendors(String categoryId, String manufacturerId, String vendorId, String langId, String currencyId, int pageIndex, String sortBy) {
        // vendorId is passed before manufacturerId here, although this method declares
        // manufacturerId first.
        return Single.create(emitter ->
                apiInterface.getCategoryProducts(categoryId, vendorId, manufacturerId, langId, currencyId, pageIndex, sortBy).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Fetches the home payload by language and currency, in the declared order.
     */
    @Override
    public Single<HomeResponse> getHome(String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.getHome(langId, currencyId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Emits the interface's list of SiteMenu entries directly. Unlike getOffersCategories, it does
     * not unwrap a getData() field.
     */
    @Override
    public Single<List<SiteMenu>> getCategories(String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.getCategories(langId, currencyId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    @Override
    public Single<SiteMenu> getSubCategories(String categoryId, String currencyId, String langId, int pageIndex) {
        // langId and currencyId are swapped relative to this method's parameter order, to
        // match the interface.
        return Single.create(emitter ->
                apiInterface.getSubCategories(categoryId, langId, currencyId, pageIndex).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Product id, language and currency keep their declared order on the way to the interface.
     */
    @Override
    public Single<ProductDetails> getProductDetails(String productId, String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.getProductDetails(productId, langId, currencyId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Uses the same interface method as getCategoryProductsWithBrandsAndVendors, but passes null
     * for both vendor and manufacturer, so no brand or vendor value is sent.
     */
    @Override
    public Single<CategoryProducts> getCategoryProducts(String categoryId, String langId, String currencyId, int pageIndex, String sortBy) {
        return Single.create(emitter ->
                apiInterface.getCategoryProducts(categoryId, null, null, langId, currencyId, pageIndex, sortBy).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * The page size is fixed at 20 here. With pageIndex 2, the server is asked for the second page
     * of 20-entry pages. fromDate and toDate are forwarded as strings without parsing.
     */
    @Override
    public Single<WalletHistoryModel> getUserWalletHistory(String userId, String langId, String currencyId, int pageIndex, String fromDate, String toDate) {
        return Single.create(emitter ->
                apiInterface.getUserWalletHistory(userId, langId, currencyId, pageIndex, 20, fromDate, toDate).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Emits the same WalletHistoryModel type as getUserWalletHistory, but without page, page size
     * or date range.
     */
    @Override
    public Single<WalletHistoryModel> getHomePoints(String userId, String langId, String currencyId) {
        return Single.create(emitter ->
                apiInterface.getHomePoints(userId, langId, currencyId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));

    }

    /**
     * Forwards the ProductTypeRequest unchanged and emits the ProductTypeResponse.
     */
    @Override
    public Single<ProductTypeResponse> productType(ProductTypeRequest productTypeRequest) {
        return Single.create(emitter ->
                apiInterface.productType(productTypeRequest).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Delegates to the interface's filter method and emits the product list as returned.
     */
    @Override
    public Single<List<Product>> getFilter(FilterRequest filterRequest) {
        return Single.create(emitter ->
                apiInterface.filter(filterRequest).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * Delegates to getCurrency with no arguments and emits the list unchanged.
     */
    @Override
    public Single<List<CurrencyResponse>> getCurrencyList() {
        return Single.create(emitter ->
                apiInterface.getCurrency().subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * points is a String in this method, whereas getPaymentLink and getCartTotal take it as a
     * primitive int. It is forwarded as given, without parsing.
     */
    @Override
    public Single<PointsModel> getPointsAmount(String points, String langId, String currencyId, String userId) {
        return Single.create(emitter ->
                apiInterface.getPointsAmount(points, langId, currencyId, userId).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }

    /**
     * useRewardPoints is a boxed Boolean and is forwarded as is, including null. points is a
     * primitive int and cannot be null.
     */
    @Override
    public Single<CartTotalModel> getCartTotal(String userId, String langId, String currencyId, String paymentType, String shipMethodId, String shipSystemName, String shippingAddressId,
                                               int points,Boolean useRewardPoints) {
        // The interface order differs from this method's parameters. currencyId comes before
        // langId, and shipMethodId and shipSystemName come before paymentType. Keep this mapping
        // when editing either side.
        return Single.create(emitter ->
                apiInterface.getCartCheckoutTotal(userId, currencyId, langId, shipMethodId, shipSystemName, paymentType, shippingAddressId, points,useRewardPoints).subscribe(
                        response -> {
                            emitter.onSuccess(response);

                        }, emitter::onError));
    }
}
