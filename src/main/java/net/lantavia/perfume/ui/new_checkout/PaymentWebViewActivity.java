/*
 * Hosts the payment gateway page in a WebView, loading the "payment_url" extra passed by the
 * checkout screen. When the page navigates to a URL containing "/PaymentResult", it cuts the "ord"
 * value out of that URL. It adds that value to the incoming extras, opens the pay-result screen
 * and finishes itself. Back returns to the checkout screen with the same extras unless the
 * "retryPayment" extra is true, in which case it only finishes.
 */
package net.lantavia.perfume.ui.new_checkout;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.new_checkout.checkout.CheckoutActivity2;
import net.lantavia.perfume.ui.new_checkout.pay_result.PayResultActivity;
import net.lantavia.perfume.utilities.Utiles;

public class PaymentWebViewActivity extends BaseActivity {
    private WebView webView;
    /**
     * Kept to hand back to the checkout screen on back; null when the activity was started without
     * extras.
     */
    private Bundle args;
    /**
     * Stays "" when there are no extras; becomes null if the extras lack the "payment_url" key.
     */
    private String payment_url = "";
    private SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);
        TextView title = findViewById(R.id.checkout_title);
        if (title != null)
            title.setText(getString(R.string.payment_type));
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());
        progress = findViewById(R.id.progress_bar);
        progress.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        args = extras;
        if (extras != null) {
            payment_url = args.getString("payment_url");
            if (payment_url != null)
                Log.d("payment_url", payment_url);
        }

        webView = findViewById(R.id.payment_webView);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());

        webView.getSettings().setAllowFileAccess(true);
        // for image downloading
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        // The spinner made visible above stays on until onPageFinished of the client set just
        // below hides it.
        webView.loadUrl(payment_url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("shouldOverrideUrl", "shouldOverrideUrlLoading ()" + url);
                // Shown again for every navigation and hidden by the next onPageFinished.
                progress.setVisibility(View.VISIBLE);
                // the payment gateway redirects here once the payment is done
                if (url.contains("/PaymentResult")) {
                    // Example: for ".../PaymentResult?ord=123&Id=abc", ord runs from after "ord="
                    // up to the first "&", giving "123". Id is everything after "&Id=", giving
                    // "abc". Id is only logged.
                    int id_index = url.indexOf("&Id=");
                    int ord_index = url.indexOf("ord=");
                    String Id = url.substring(id_index + 4);
                    String ord = url.substring(ord_index + 4, url.indexOf("&"));
                    Log.d("shouldOverrideUrl", Id);
                    Log.d("shouldOverrideUrl : Ord", ord);
                    intentToPaymentResultActivty(ord);
                    // Returning true stops the WebView from loading the result URL itself.
                    return true;
                }

                // Every other URL is loaded by the WebView as usual.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("onPageFinished", "onPageFinished ()" + url);
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void intentToPaymentResultActivty(String ord) {
        // The incoming extras (address, payment type, adjust data and so on) are passed on with
        // "ord" added or replaced.
        Bundle bundle = getIntent().getExtras();
        bundle.putString("ord", ord);
        Intent intent = new Intent(PaymentWebViewActivity.this, PayResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("checkout-payment");
    }

    @Override
    public void onBackPressed() {
        // A missing retryPayment extra reads as false, so the usual path rebuilds the checkout
        // screen from the saved extras.
        if (!getIntent().getExtras().getBoolean("retryPayment")) {
            Intent intent = new Intent(PaymentWebViewActivity.this, CheckoutActivity2.class);
            intent.putExtras(args);
            startActivity(intent);
        }
        finish();
    }
}
