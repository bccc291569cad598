/*
 * Shows either an HTML fragment or a web page, chosen by the "isUrl" extra, under a title taken
 * from the "title" extra. attachBaseContext runs before onCreate and reads the saved app language.
 * That language sets the activity's locale and also decides the text direction used for HTML
 * content. onCreate then binds the views and calls setData, which loads "data" into the WebView.
 * The progress spinner appears only for links and is hidden when the page first becomes visible.
 */
package net.lantavia.perfume.ui.productDetails;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;

import java.nio.charset.StandardCharsets;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.utilities.LocaleHelper;

public class WebViewActivity extends AppCompatActivity {
    private WebView webView;
    private TextView title;
    /**
     * Raw HTML or a link, depending on isUrl.
     */
    private String data;
    private ImageView backBtn;
    /**
     * lang comes from preferences in attachBaseContext; dir is "ltr" for "en" and "rtl" for any
     * other value.
     */
    private String dir,lang;
    private SpinKitView progress;
    private PrefManger prefManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        setViews();
        setData();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // This runs before onCreate, so the preference manager is built from the incoming context
        // rather than from the activity itself.
        prefManger = new PrefManger(context);
        String lang_id = prefManger.getAppLanguage();
        Log.d("lang_id", lang_id);
        lang = lang_id;
        super.attachBaseContext(LocaleHelper.wrap(context, lang));
    }

    private void setData() {
        String title_text = getIntent().getExtras().getString("title");
        data = getIntent().getExtras().getString("data");
        boolean isUrl = getIntent().getExtras().getBoolean("isUrl");
        title.setText(title_text);
        // Every language other than "en" gets right-to-left; for example, "ar" gives dir=rtl.
        if(lang.equals("en")){
            dir = "ltr";
        }else{
            dir = "rtl";
        }

        // With no data, only the title is shown and the WebView stays empty.
        if (data == null){
           return;
        }

        webView.getSettings().setJavaScriptEnabled(true);

        // The fragment is wrapped in an html element that carries dir, turned into UTF-8 bytes and
        // Base64 encoded. loadData then decodes it using the "base64" encoding, so non-ASCII text
        // reaches the page intact.
        if (!isUrl)
            webView.loadData(Base64.encodeToString(("<html dir=" + dir + " lang=\"\"><body>"
                    + data
                    + "</body></html>").getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        else {
            progress.setVisibility(View.VISIBLE);

            // Configure related browser settings
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
// Configure the client to use when opening URLs
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);
            webView.loadUrl(data);
            webView.setClickable(true);
            //Enable DomStorage to support html5
            webView.getSettings().setDomStorageEnabled(true);
            // This client replaces the one set a few lines above, so only this one is in effect.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onPageCommitVisible(view, url);
                    // onPageCommitVisible fires once the new page starts drawing, and that is when
                    // the spinner is removed.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load followed links itself instead of
                    // handing them to another app.
                    return false;
                }
            });
        }

    }

    private void setViews() {
        backBtn = findViewById(R.id.back_btn);
        webView = findViewById(R.id.webView);
        title = findViewById(R.id.title);
        progress = findViewById(R.id.progress_bar);
        // The back icon acts like the system back button.
        backBtn.setOnClickListener(view -> onBackPressed());
    }
}
