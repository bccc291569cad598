/*
 * Binds the order details screen to OrderDetailsPresenter. onCreate finds the views, reads the
 * order id and asks for the order, and the presenter answers through the view callbacks below. The
 * cancel and pay buttons reuse the same stored orderId, so each request targets the order the
 * screen was opened with. A successful cancel triggers a fresh load, so the status and the
 * buttons' visibility come from the server again. onDestroy detaches the presenter so that late
 * responses no longer reach this screen.
 */
package net.lantavia.perfume.ui.orderDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.OrderDetails.OrderDetailsMessage;
import net.lantavia.perfume.data.models.OrderDetails.OrderDetailsResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.new_checkout.PaymentWebViewActivity;
import net.lantavia.perfume.ui.new_checkout.checkout.adapters.CartItemsAdapter;
import net.lantavia.perfume.utilities.LocaleHelper;

/**
 * Shows the order given by the "orderID" extra: its status, methods, totals and items. An order the
 * server lets the user cancel shows a cancel button, and an unpaid one a pay-again button that opens
 * the payment page with the "retryPayment" extra.
 */
public class OrderDetailsActivity extends BaseActivity implements OrderDetailsContract.OrderDetailsView {
    private TextView number, status, shippingMethod, paymentMethod, subtotal, shipping, discount, total;
    private Button cancelBtn, payBtn;
    private SpinKitView progress;
    private CartItemsAdapter adapter;
    private OrderDetailsPresenter presenter;
    private String orderId;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the stored app language before any resource is read, so the
        // layout and every getString here use that language and its text direction.
        super.attachBaseContext(LocaleHelper.wrap(newBase, new PrefManger(newBase).getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ImageView back = findViewById(R.id.back_btn);
        back.setOnClickListener(view -> onBackPressed());
        number = findViewById(R.id.order_number);
        status = findViewById(R.id.order_status);
        shippingMethod = findViewById(R.id.order_shipping_method);
        paymentMethod = findViewById(R.id.order_payment_method);
        subtotal = findViewById(R.id.order_subtotal);
        shipping = findViewById(R.id.order_shipping);
        discount = findViewById(R.id.order_discount);
        total = findViewById(R.id.order_total);
        cancelBtn = findViewById(R.id.cancel_order_btn);
        payBtn = findViewById(R.id.pay_again_btn);
        progress = findViewById(R.id._bar);
        RecyclerView items = findViewById(R.id.order_items_RV);
        adapter = new CartItemsAdapter(this);
        items.setLayoutManager(new LinearLayoutManager(this));
        items.setAdapter(adapter);

        // A missing extra leaves orderId null, and that null is passed unchanged to every
        // presenter request.
        orderId = getIntent().getStringExtra("orderID");
        presenter = new OrderDetailsPresenter(this);
        // The user id is read from preferences at click time, not when the screen opens.
        cancelBtn.setOnClickListener(view -> presenter.cancelOrder(orderId, prefManger.getUserID()));
        payBtn.setOnClickListener(view -> presenter.retryPayment(orderId));
        // Language and currency are read from preferences on each load, both here and in the
        // reload after a cancel.
        presenter.getOrderDetails(orderId, prefManger.getLang_id(), prefManger.getAppCurrency());
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onOrderDetails(OrderDetailsResponse response) {
        OrderDetailsMessage order = response.getMessage();
        // A response without a message leaves every field and button as the layout set them, and
        // no error is shown.
        if (order == null)
            return;
        number.setText(getString(R.string.order_id) + " #" + order.getOrderId());
        status.setText(order.getOrderStatus());
        shippingMethod.setText(order.getShippingMethod());
        paymentMethod.setText(order.getPaymentMethod());
        // Each amount is placed into a format string resource, so the wording around the number
        // follows the app language.
        subtotal.setText(getString(R.string.order_subtotal_fmt, order.getOrderSubtotalStr()));
        shipping.setText(getString(R.string.order_shipping_fmt, order.getOrderShippingStr()));
        discount.setText(getString(R.string.order_discount_fmt, order.getTotalDiscount()));
        total.setText(getString(R.string.order_total_fmt, order.getOrderTotalStr()));
        // A null item list keeps whatever the adapter already shows, for example the previous
        // load's items when reloading after a cancel.
        if (order.getOrderItms() != null)
            adapter.setList(order.getOrderItms());
        // Both buttons' visibility is set on every load, so after a cancel the reloaded order
        // decides whether they still appear.
        cancelBtn.setVisibility(order.isUserCanCancelUnpaidOrder() ? View.VISIBLE : View.GONE);
        payBtn.setVisibility(order.isCanRePostProcessPayment() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOrderCancelled() {
        Toast.makeText(this, R.string.order_cancelled, Toast.LENGTH_LONG).show();
        // Reloads the whole order instead of editing fields locally, so status, totals and button
        // flags stay consistent with the server.
        presenter.getOrderDetails(orderId, prefManger.getLang_id(), prefManger.getAppCurrency());
    }

    @Override
    public void onPaymentLink(SuccessResponse response) {
        Intent intent = new Intent(this, PaymentWebViewActivity.class);
        // Only the message text of the response is forwarded, under the payment_url key, together
        // with retryPayment set to true.
        intent.putExtra("payment_url", response.getMessage());
        intent.putExtra("retryPayment", true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that arrives before the presenter was created.
        if (presenter != null)
            presenter.destroy();
    }
}
