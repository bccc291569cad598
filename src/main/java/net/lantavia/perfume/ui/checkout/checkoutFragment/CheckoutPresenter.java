package net.lantavia.perfume.ui.checkout.checkoutFragment;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.menuTopic.TopicPresenterImpl;

/**
 * Presenter for the checkout screen; every request shows progress first and hides it on both
 * success and error, and the view is checked for null each time because destroy() may clear it
 * while a request is in flight.
 */
public class CheckoutPresenter extends TopicPresenterImpl implements CheckoutContract.CheckoutPresenter {

    CheckoutContract.CheckoutView mView;



    CheckoutPresenter( CheckoutContract.CheckoutView view) {
        super(view);
        mView = view;
    }


    @Override
    public void getAddress(String authToken, String lang) {
        if (mView != null) {
            mView.showProgress();
        }
        // Callbacks run only while a view is attached; after destroy() the result is dropped
        // silently.
        getResponse(dataRepository.getAddress(authToken, lang)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();

                mView.setupAddress(response);
            }
        }, error -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(error));
            }
        });

    }

    @Override
    public void getPaymentLink(String token, String cartId, String shippingMethodId, String shippingAddress, String paymentMethod, String billingAddress, int isShipping, Boolean isDifferentFromBilling) {
        if (mView != null) {
            mView.showProgress();
        }
        // A response with getSuccess() false is not an error path; it shows getMessage_error()
        // through showError_V2 instead of showError.
        getResponse(dataRepository.getPaymentLink(token, cartId, shippingMethodId, billingAddress, shippingAddress, paymentMethod, isShipping, isDifferentFromBilling)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                if (response.getSuccess()) {
                    mView.onPaymentSuccess(response);
                } else {
                    mView.showError_V2(response.getMessage_error());
                }

            }
        }, error -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(error));
            }
        });
    }

    @Override
    public void getCart(String token, String cartId, String lang) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.getCart(token, cartId, lang)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.setupCartData(response);
                //check coupon code
                if (response.getOrderTotal() != null && response.getOrderTotal().getOrderTotalDiscount() != null &&
                        response.getDiscountBox() != null && response.getDiscountBox().getAppliedDiscountsWithCodes() != null && !response.getDiscountBox().getAppliedDiscountsWithCodes().isEmpty()) {
                    mView.addDiscount(response.getOrderTotal().getOrderTotalDiscount(), response.getOrderTotal().getOrderTotalDiscountValue(), response.getDiscountBox().getAppliedDiscountsWithCodes().get(0).getCouponCode(), response.getDiscountBox().getAppliedDiscountsWithCodes().get(0).getId(), response.getDiscountBox().isDisplay());

                }
            }
        }, error -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(error));
            }
        });
    }

    @Override
    public void payBack(String paymentId) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.paymentBack( paymentId)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.OnPayBackSuccess(response.getSuccess());
            }
        }, error -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(error));
            }
        });
    }

    @Override
    public void getPaymentMethods(String cartId) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.paymentMethods( cartId)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.setupPaymentMethods(response);
            }
        }, error -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(error));
            }
        });
    }

    /**
     * Detaches the view so pending callbacks become no-ops; nothing here cancels the subscriptions
     * themselves.
     */
    @Override
    public void destroy() {
        super.destroy();
        mView = null;
    }


    @Override
    public void addCoupon(String coupon, String authToken, String cardId, String lang) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.addCoupon(authToken, coupon, cardId, lang)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                if (response.getSuccess()) {
                    // On success the typed coupon text is shown, while the id comes from the
                    // response.
                    mView.addDiscount(response.getOrderTotal().getOrderTotalDiscount(), response.getOrderTotal().getOrderTotalDiscountValue(), coupon, response.getDiscountId(), true);
                    mView.setWebEngageForCouponCode(coupon,"Coupon Code Applied",true);
                } else {
                    mView.setWebEngageForCouponCode(coupon,"Coupon Code Failed",false);
                    mView.showError(response.getMessage());
                }

            }
        }, error -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(error));
            }
        });
    }

    @Override
    public void removeCoupon(String coupon_id, String authToken, String cartId, String lang) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.removeCoupon(authToken, coupon_id, cartId, lang)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                // Removing a coupon reuses addDiscount with empty code and id and display false to
                // clear the discount row.
                mView.addDiscount(response.getOrderTotal().getOrderTotalDiscount(), response.getOrderTotal().getOrderTotalDiscountValue(), "", "", false);
            }
        }, error -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(error));
            }
        });
    }

    /**
     * On failure no error is shown; points are reset to zero balance, "0" amount and 0.0 value
     * instead.
     */
    @Override
    public void getPointsAmount(String token, String cartId, String points, String lang) {
        if (mView != null) {
            mView .showProgress();
        }
        getResponse(dataRepository.getPointsAmount( token,   cartId,   points,   lang  )).subscribe( response ->{
            if (mView  != null) {
                mView.hideProgress();
                mView.usePoints(response.getRewardPointsBalance(),response.getRewardPointsAmount(),response.getRewardPointsAmountValue());
            }
        }, error -> {
            if (mView  != null) {
                mView. hideProgress();
                mView.usePoints(0,"0",0.0);
            }
        });
    }
}
