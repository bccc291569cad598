/*
 * Runs the checkout screen's server calls and hands each result to the view. Every public method
 * follows the same path: it shows progress, wraps a `dataRepository` request in the inherited
 * `getResponse`, and subscribes to it. It then hides progress and passes either the response or a
 * message from `ThrowableHandle` to the view. `destroy` clears the view, so any response that
 * arrives after it is dropped by the null checks in each callback.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.menuTopic.TopicPresenterImpl;

public class CheckoutPresenter extends TopicPresenterImpl implements CheckoutContract.CheckoutPresenter {

    /**
     * The view is held here as well as in the parent, and it is nulled in `destroy`. For that
     * reason every callback checks it before use.
     */
    CheckoutContract.CheckoutView mView;



    CheckoutPresenter( CheckoutContract.CheckoutView view) {
        super(view);
        mView = view;
    }


    @Override
    public void getAddress(String userId, String langId) {
        if (mView != null) {
            mView.showProgress();
        }
        // A success goes straight to `setupAddress`. A transport or parse failure goes to the
        // error branch, where `ThrowableHandle` turns it into a displayable message.
        getResponse(dataRepository.getAddress(userId, langId)).subscribe(response -> {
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
    public void getPaymentLink(String userId, String langId, String shipMethodId, String paymentType, String shippingAddressId, String shipSystemName, int points, Boolean useRewardPoints) {
        if (mView != null) {
            mView.showProgress();
        }
        // The repository takes `shipSystemName` right after `shipMethodId`, so the arguments are
        // passed in a different order from the one this method receives them in.
        getResponse(dataRepository.getPaymentLink(userId, langId, shipMethodId, shipSystemName, paymentType, shippingAddressId, points, useRewardPoints)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                // A response with the success flag false is a server rejection that arrives as a
                // normal result. It is shown through `showError_V2` with `getMessage_error`, not
                // through the error branch.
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
    public void getCart(String userId, String langId, String currencyId) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.getCart(userId, langId, currencyId)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                // The cart is set up first so that `addDiscount` can then overlay any coupon
                // already applied to it.
                mView.setupCartData(response);
                //check coupon code
                if (response.getOrderTotal() != null && response.getOrderTotal().getOrderTotalDiscount() != null &&
                        response.getDiscountBox() != null && response.getDiscountBox().getAppliedDiscountsWithCodes() != null && !response.getDiscountBox().getAppliedDiscountsWithCodes().isEmpty()) {
                    // A discount is shown only when an order-total discount exists and the
                    // applied-codes list is non-empty. Only the first entry is used: with two
                    // codes applied, just the first code and its id reach the view, along with the
                    // box's display flag.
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
    public void payBack(String orderId) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.paymentBack( orderId)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                // Only the success flag of the response is passed on.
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
    public void getPaymentMethods(String userId) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.paymentMethods( userId)).subscribe(response -> {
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

    @Override
    public void destroy() {
        // The parent's cleanup runs first. Nulling the view afterwards makes any still-pending
        // callback a no-op.
        super.destroy();
        mView = null;
    }


    @Override
    public void addCoupon(String couponCode, String userId, String langId, String currencyId) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.addCoupon(userId, couponCode, langId, currencyId)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                if (response.getSuccess()) {
                    // On success the view gets the new totals, the code as the user typed it, and
                    // the server's discount id, with display forced to true. An analytics event is
                    // recorded on both outcomes, labelled applied or failed.
                    mView.addDiscount(response.getOrderTotal().getOrderTotalDiscount(), response.getOrderTotal().getOrderTotalDiscountValue(), couponCode, response.getDiscountId(), true);
                    mView.setWebEngageForCouponCode(couponCode,"Coupon Code Applied",true);
                } else {
                    mView.setWebEngageForCouponCode(couponCode,"Coupon Code Failed",false);
                    // A rejected coupon's text comes from `getMessage`, whereas `getPaymentLink`
                    // reads `getMessage_error`.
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
    public void removeCoupon(String discountId, String userId, String langId, String currencyId) {
        if (mView != null) {
            mView.showProgress();
        }
        getResponse(dataRepository.removeCoupon(userId, discountId, langId, currencyId)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                // Removal reuses `addDiscount`, passing the recalculated totals with an empty code
                // and id and display false, so the view clears the coupon.
                mView.addDiscount(response.getOrderTotal().getOrderTotalDiscount(), response.getOrderTotal().getOrderTotalDiscountValue(), "", "", false);
            }
        }, error -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(error));
            }
        });
    }

    @Override
    public void getPointsAmount(String points, String langId, String currencyId, String userId) {
        if (mView != null) {
            mView .showProgress();
        }
        getResponse(dataRepository.getPointsAmount( points,   langId,   currencyId,   userId  )).subscribe( response ->{
            if (mView  != null) {
                mView.hideProgress();
                mView.usePoints(response.getRewardPointsBalance(),response.getRewardPointsAmount(),response.getRewardPointsAmountValue());
            }
        }, error -> {
            if (mView  != null) {
                mView. hideProgress();
                // A failure here shows no error. The view is told there is a zero balance, amount
                // "0" and value 0.0, so points simply appear unavailable.
                mView.usePoints(0,"0",0.0);
            }
        });
    }
}
