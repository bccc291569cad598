/*
 * Presenter for the product details screen. Each method starts a call on the shared
 * dataRepository, subscribes to the stream that getResponse returns, and forwards either the
 * result or a message from ThrowableHandle to the view. Every callback checks mView for null, so
 * once destroy() clears it, late results are dropped. getWishlist, getCart, getPrice and
 * uploadFile never call showProgress. Only getPrice is debounced, through a Handler and Runnable
 * kept across calls.
 */
package net.lantavia.perfume.ui.productDetails;

import android.os.Handler;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.Cart.AddToCart;
import net.lantavia.perfume.data.models.GetAttributePriceRequest;
import net.lantavia.perfume.ui.base.BasePresenter;

public class ProductDetailsPresenter extends BasePresenter implements ProductDetailsContract.ProductDetailsPresenter {

    ProductDetailsContract.ProductDetailsView mView;
    /**
     * Handler and Runnable of the most recent getPrice call, kept so the next call can cancel it
     * if it has not run yet.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Cleared when the screen goes away; every callback below tests mView for null before using
     * it.
     */
    @Override
    public void destroy() {
        mView = null;

    }

    ProductDetailsPresenter(ProductDetailsContract.ProductDetailsView mView) {
        this.mView = mView;
    }

    @Override
    public void getProductDetails(String productId, String langId, String currencyId) {
        if (mView != null)
            mView.showProgress();
        // Progress is hidden in both the success and the error branch, so the indicator does not
        // stay on after the call ends.
        getResponse(dataRepository.getProductDetails(productId, langId, currencyId))
                .subscribe(
                        productDetails -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.setupProductData(productDetails);
                            }
                        }, throwable -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.onError(ThrowableHandle.getError(throwable));
                            }
                        });
    }

    @Override
    public void addToCart(AddToCart addToCart) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.addToCart(addToCart))
                .subscribe(
                        addCartWishResponseModel -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.onAddtoCart(addCartWishResponseModel);
                            }
                        }, throwable -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.onError(ThrowableHandle.getError(throwable));
                            }
                        });
    }

    @Override
    public void addtoWishlist(AddToCart addToWishList) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.addToWish(addToWishList))
                .subscribe(
                        addCartWishResponseModel -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.onAddtoWish(addCartWishResponseModel);
                            }
                        }, throwable -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.onError(ThrowableHandle.getError(throwable));
                            }
                        });
    }

    @Override
    public void getWishlist(String userId, String langId, String currencyId) {
        // No progress indicator for this call; the result or the error goes straight to the view.
        getResponse(dataRepository.getWishlist(userId, langId, currencyId))
                .subscribe(
                        wishlistResponse -> {
                            if (mView != null) {
                                mView.onGetWishlist(wishlistResponse);
                            }
                        }, throwable -> {
                            if (mView != null) {
                                mView.onError(ThrowableHandle.getError(throwable));
                            }
                        });
    }

    @Override
    public void deleteWishlistItem(String userId, String wishlistId) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.deleteWishlistItem(userId, wishlistId))
                .subscribe(
                        wishListIdRemovedModel -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.onDeleteWishlistItem(wishListIdRemovedModel);
                            }
                        }, throwable -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.onError(ThrowableHandle.getError(throwable));
                            }
                        });
    }

    @Override
    public void getCart(String userId, String langId, String currencyId) {
        getResponse(dataRepository.getCart(userId, langId, currencyId))
                .subscribe(
                        cartResponse -> {
                            if (mView != null) {
                                mView.setupCartData(cartResponse);
                            }
                        }, throwable -> {
                            if (mView != null) {
                                // The view first gets null and then the error message, so a failed
                                // load still reaches setupCartData.
                                mView.setupCartData(null);
                                mView.onError(ThrowableHandle.getError(throwable));
                            }
                        });
    }

    @Override
    public void notifyMe(String userId, String productId) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.notifyMe(userId, productId))
                .subscribe(
                        authResponseModel -> {
                            if (mView != null) {
                                mView.hideProgress();
                                // Only the message text of the response is handed to the view.
                                mView.onNotifySucess(authResponseModel.getMessage());
                            }
                        }, throwable -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.onError(ThrowableHandle.getError(throwable));
                            }
                        });
    }

    @Override
    public void getPrice(GetAttributePriceRequest request) {
        // Debounce: only the last request within 500 ms is sent
        if (handler != null)
            handler.removeCallbacks(runnable);

        // new Handler() binds to the calling thread's Looper, so the request starts on that thread
        // after the delay. For example, calls at 0, 200 and 400 ms each cancel the pending run
        // before them, so only the third request is sent, at about 900 ms.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                getResponse(dataRepository.getPrice(request))
                        .subscribe(
                                priceResponse -> {
                                    if (mView != null) {
                                        mView.onGetPrice(priceResponse);
                                    }
                                }, throwable -> {
                                    if (mView != null) {
                                        mView.onError(ThrowableHandle.getError(throwable));
                                    }
                                });
            }
        };

        handler.postDelayed(runnable, 500);

    }

    @Override
    public void uploadFile(String filePath, String productId, String attributeId) {
        // Both branches call hideProgress even though this method never calls showProgress, so any
        // progress the view showed before the upload is cleared here.
        getResponse(dataRepository.uploadFile(filePath, attributeId, productId))
                .subscribe(
                        uploadImage -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.uploadFile(uploadImage.getId());
                            }
                        }, throwable -> {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.onError(ThrowableHandle.getError(throwable));
                            }
                        });
    }
}
