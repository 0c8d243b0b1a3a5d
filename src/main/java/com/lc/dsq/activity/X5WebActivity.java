/*
 * Hosts an X5 WebView whose content comes from intent extras: a url extra, local HTML content, or
 * the site's mobile home page. onCreate picks the source and title, then configures the view. It
 * also attaches a client that keeps navigation inside the view and shows the shared loading dialog
 * while a page loads. loadError is raised by a failed load or an error-like page title, and
 * cleared by any other title.
 */
package com.lc.dsq.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.view.X5WebView;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.Http;

public class X5WebActivity extends BaseActivity {

    @BoundView(R.id.webview)
    private X5WebView webView;

    private boolean loadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5web);
        try {
            // Build.VERSION.SDK is a string, so it is parsed before the comparison with Honeycomb.
            // Any parse or window failure is caught, and the page then loads without the flag.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        String url = getIntent().getStringExtra("url");
        if (url != null) {
            // A url that matches neither the web-URL pattern nor URLUtil's check is prefixed with
            // the site root before it is loaded.
            if (!Patterns.WEB_URL.matcher(url).matches() && !URLUtil.isValidUrl(url))
                url = "http://www.mall.example/" + url;
            webView.loadUrl(url);

            findViewById(R.id.inclu).setVisibility(View.VISIBLE);
            // An isGroup of 1 hides the title bar. Any other value, a missing extra included,
            // shows the bar with a default title that a title extra replaces.
            if (getIntent().getIntExtra("isGroup", 0) != 1) {
                setTitleName("优品汇");
                String title = getIntent().getStringExtra("title");
                if (title != null) {
                    setTitleName(title);
                }
            } else {
                findViewById(R.id.inclu).setVisibility(View.GONE);
            }
        } else {
            if (getIntent().getStringExtra("load_type") != null) {
                String str_load_type = getIntent().getStringExtra("load_type");
                // With load_type local_text, the content extra is loaded as UTF-8 HTML with no
                // base URL, and empty or missing content leaves the view blank while the default
                // title is still set. Any other load_type, and a missing one, falls back to the
                // mobile home page.
                if (str_load_type != null && str_load_type.equals("local_text")) {
                    String title = getIntent().getStringExtra("title");
                    String content = getIntent().getStringExtra("content");
                    if (content != null && !content.isEmpty()) {
                        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    }

                    setTitleName("优品汇");
                } else {
                    webView.loadUrl("http://www.mall.example/mobile/");
                }
            } else {
                webView.loadUrl("http://www.mall.example/mobile/");
            }
        }

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

                // The view is disabled while a page loads. onPageFinished and onReceivedError both
                // dismiss the dialog and enable the view again.
                Http.getInstance().show(X5WebActivity.this);
                X5WebActivity.this.webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Http.getInstance().dismiss();
                X5WebActivity.this.webView.setEnabled(true);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                super.onReceivedError(webView, i, s, s2);
                loadError = true;
                Http.getInstance().dismiss();
                X5WebActivity.this.webView.setEnabled(true);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The dialog is also dismissed once a title arrives. A title containing "error" in
                // any letter case marks the load as failed.
                Http.getInstance().dismiss();
                if (!TextUtils.isEmpty(title)&&title.toLowerCase().contains("error")){
                    loadError = true;
                } else {
                    loadError = false;
                }
            }

        });
    }

}
