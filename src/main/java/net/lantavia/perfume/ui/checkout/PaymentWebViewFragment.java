/*
 * Shows a payment page inside a WebView and watches its redirects to pull out the payment result.
 * onCreateView reads the page address from the "payment_url" argument, sets up the WebView and a
 * spinner, and loads the page. A WebViewClient then shows the spinner on each navigation and hides
 * it when a page finishes. When a redirect address contains "/PaymentResult", the payment and
 * order ids are cut from it and passed to the host activity, which onAttach requires to implement
 * CheckoutContract.Callbacks.
 */
package net.lantavia.perfume.ui.checkout;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.checkout.checkoutFragment.CheckoutContract;
import net.lantavia.perfume.utilities.Utiles;

public class PaymentWebViewFragment extends BaseFragment {

    private WebView webView;
    private SpinKitView progress;
    /**
     * Stays empty when the fragment has no arguments, and becomes null when the arguments lack the
     * "payment_url" key.
     */
    private String payment_url = "";
    private CheckoutContract.Callbacks listener;


    public PaymentWebViewFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity is cast, not the passed context; any other activity makes
            // attaching fail with a ClassCastException whose message names the context.
            listener = (CheckoutContract.Callbacks) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnNextClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_payment_web_view, container, false);
        // The title view lives in the activity layout, so it is looked up there; an activity
        // without it leaves the title untouched.
        TextView title = (TextView) getActivity().findViewById(R.id.checkout_title);
        if (title != null)
            title.setText(getString(R.string.payment_type));
        progress = rootView.findViewById(R.id.progress_bar);
        progress.setVisibility(View.VISIBLE);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            payment_url = bundle.getString("payment_url");
            if (payment_url != null) {
                Log.d("payment_url", payment_url);
            }
        }
        webView = rootView.findViewById(R.id.payment_webView);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.loadUrl(payment_url);

        // Replaces the plain client set above, so only this client gets navigation and
        // page-finished events.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("shouldOverrideUrl", "shouldOverrideUrlLoading ()" + url);
                progress.setVisibility(View.VISIBLE);

                // The payment gateway redirects to the result page carrying the payment and order ids
                if (url.contains("/PaymentResult")) {
                    // The payment id is everything after "&Id="; the order id runs from just after
                    // "ord=" to the first "&". For ".../PaymentResult?ord=42&Id=abc" this gives
                    // PaymentID "abc" and OrdID "42".
                    String PaymentID = url.substring(url.indexOf("&Id=") + 4);
                    String OrdID = url.substring(url.indexOf("ord=") + 4, url.indexOf("&"));
                    Log.d("shouldOverrideUrl", PaymentID);
                    Log.d("shouldOverrideUrl : Ord", OrdID);
                    listener.passPaymentID(PaymentID, OrdID);
                    // Returning true keeps the WebView from loading the result address; the host
                    // receives the parsed ids instead.
                    return true;
                } else {
                    return false;
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("onPageFinished", "onPageFinished ()" + url);
                progress.setVisibility(View.GONE);
            }
        });


        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("checkout-payment");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
