/*
 * Builds a reusable, translucent, full-screen dialog pinned to the top that shows an add-to-cart
 * panel with two buttons. show() displays it and resets the panel's vertical offset to 0. Either
 * button slides the panel up by its own height and dismisses when that animation ends, and the
 * order button then opens CartActivity. One instance can be shown repeatedly because show() undoes
 * the earlier slide-out.
 */
package net.lantavia.perfume.ui.productDetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.cart.CartActivity;

public class CartDialog {

    /**
     * Created once in the constructor; every listener and show() acts on this same dialog.
     */
    private final Dialog dialog;
    private LinearLayout container;
    private Button shopping,order;

    public CartDialog(Context activity) {
        dialog = new Dialog (activity, android.R.style.Theme_Translucent_NoTitleBar);
        // Removes Title
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog.setContentView (R.layout.add_to_cart_dialog);
        // Set Popup Location
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        dialog.getWindow ().setLayout (LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT);
        shopping = dialog.findViewById (R.id.shoppingBtn);
        order = dialog.findViewById (R.id.orderBtn);
        container = dialog.findViewById (R.id.container);
        shopping.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Translating by minus the height moves the panel fully above its resting place;
                // for example, a 300 px panel goes to -300. Dismissing in onAnimationEnd lets the
                // slide finish before the dialog closes.
                container.animate().translationY(-container.getHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dialog.dismiss();
                    }
                });

            }
        });
        order.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                container.animate().translationY(-container.getHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dialog.dismiss();
                        // Started only after the dialog is dismissed, using the Context passed to
                        // the constructor.
                        Intent intent = new Intent(activity, CartActivity.class);
                        activity.startActivity(intent);
                    }
                });
            }
        });
    }

    public void show(){
        dialog.show();
        // Setting the offset back to 0 brings back a panel that an earlier button tap left
        // off-screen.
        container.setVisibility(View.VISIBLE);
        container.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

}
