/*
 * Shows either a web page or a passed HTML snippet in an X5 web view, with a title bar and a share
 * button. onCreate chooses what to load from the intent extras. A "url" extra is loaded, and is
 * completed against the mall site when it is not a valid URL. A "load_type" of "local_text" loads
 * the inline "content" extra. Anything else loads the mall mobile home page. The web clients show
 * the shared Http progress dialog and disable the view while a page loads, and record in loadError
 * whether the last load failed.
 */
package com.lc.dsq.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.X5WebView;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.Http;

/**
 * 外部网址支持分享
 */
public class X5WebWithShareActivity extends BaseActivity {

    @BoundView(R.id.webview)
    private X5WebView webView;

    @BoundView(R.id.iv_share)
    private ImageView iv_share;

    /**
     * Set true by onReceivedError or by a page title containing "error", and set back to false by
     * any other title, so it reflects only the most recent page.
     */
    private boolean loadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_with_share);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShare();
            }
        });

        // Hardware acceleration is requested only on API 11 and above; if reading the legacy SDK
        // string throws, the flag is simply left unset.
        try {
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        String url = getIntent().getStringExtra("url");
        if (url != null) {
            if (!Patterns.WEB_URL.matcher(url).matches() && !URLUtil.isValidUrl(url)) {
                url = "http://www.mall.example/" + url;
            }
            webView.loadUrl(url);
            findViewById(R.id.inclu).setVisibility(View.VISIBLE);
            // An isGroup value of 1 hides the title bar include. Any other value, including the
            // default 0 when the extra is missing, keeps it visible with the "title" extra or the
            // default title.
            int isGroup = getIntent().getIntExtra("isGroup", 0);

            if (isGroup != 1) {
                setTitleName("大商圈");
                String title = getIntent().getStringExtra("title");
                if (title != null) {
                    setTitleName(title);
                }
            } else {
                findViewById(R.id.inclu).setVisibility(View.GONE);

            }
        } else if (getIntent().getStringExtra("load_type") != null) {
            // This branch is reached only when no url was passed.
            String loadType = getIntent().getStringExtra("load_type");
            if (loadType != null && loadType.equals("local_text")) {
                String title = getIntent().getStringExtra("title");
                String content = getIntent().getStringExtra("content");
                // When content is null or empty the view stays blank, but the title is still set
                // below.
                if (content != null && !content.isEmpty()) {
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
                setTitleName(title != null ? title : "大商圈");
            } else {
                webView.loadUrl("http://www.mall.example/mobile/");
            }
        } else {
            webView.loadUrl("http://www.mall.example/mobile/");
        }

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // Every link is loaded into this same view instead of an outside browser; returning true
        // tells the view that the app handled the navigation.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The view is disabled while loading so touches are ignored until onPageFinished
                // or onReceivedError enables it again.
                Http.getInstance().show(X5WebWithShareActivity.this);
                webView.setEnabled(false);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                Http.getInstance().dismiss();
                webView.setEnabled(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                Http.getInstance().dismiss();
                webView.setEnabled(true);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Http.getInstance().dismiss();
                // Any title also dismisses the progress dialog. The match ignores case, so a title
                // such as "404 Error" marks the load as failed, and a later normal title clears
                // the flag again.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                } else {
                    loadError = false;
                }
            }
        });
    }

    /**
     * 点击分享
     */
    public void onClickShare() {
        // The share content comes from a fixed DSQShareUtil config, not from the page that is
        // loaded. desc is passed twice, once for each of the two text parameters of sharePop.
        DSQShareUtil.ShareConfig shareConfig = DSQShareUtil.getTuanfangShareConfig(context);
        String shareTitle = shareConfig.title;
        String descText = shareConfig.desc;
        new ShareUtils().sharePop(X5WebWithShareActivity.this,
                shareConfig.shareBitmp,
                shareTitle, descText, descText , shareConfig.link
                );
    }
}
