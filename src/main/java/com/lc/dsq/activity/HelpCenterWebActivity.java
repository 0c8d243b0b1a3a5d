/*
 * Displays one help-center article in a WebView, loaded from a fixed address plus the "id" extra,
 * with the "title" extra shown in the header. The WebViewClient shows and hides the shared Http
 * progress dialog around each load and keeps links inside the view. The chrome client sets the
 * shared loadError flag from the page title. onPageFinished reads that flag to decide whether the
 * page stays visible and enabled.
 */
package com.lc.dsq.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.activity.AppActivity;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.Http;

/**
 * 帮助中心详情页面
 */
public class HelpCenterWebActivity extends AppActivity {

    @BoundView(R.id.helpcenter_list_webview)
    private WebView webView;
    @BoundView(R.id.title_name)
    private TextView title;

    //网页是否加载出现异常
    private boolean loadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_web);
        //获取传递过来的值
        title.setText(getIntent().getStringExtra("title"));
        //加载网页：基础连接+id
        webView.loadUrl("http://www.helpcenter.example/index.php/interfaces/config/info_view?id=" + getIntent().getStringExtra("id"));

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each navigated link in this same WebView and returns true, so links do not
                // leave the page.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Http.getInstance().show(HelpCenterWebActivity.this);
                // Disabled while loading, so touches are ignored until onPageFinished decides.
                webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Http.getInstance().dismiss();
                // Network images are allowed once loading ends.
                webView.getSettings().setBlockNetworkImage(false);
                // When an error was flagged, the view stays disabled and hidden rather than
                // showing the error content.
                if (!loadError) {
                    webView.setEnabled(true);
                } else {
                    webView.setEnabled(false);
                    webView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                webView.setVisibility(View.GONE);
                Http.getInstance().dismiss();
            }
        };
        webView.setWebViewClient(webViewClient);
        final WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The dialog is dismissed here as well, since a title can arrive before the page
                // finishes.
                Http.getInstance().dismiss();
                if (!TextUtils.isEmpty(title)) {
                    // Matching ignores case: a title of "Server Error" becomes "server error" and
                    // sets the flag, while an empty or ordinary title clears it.
                    title = title.toLowerCase();
                    if (title.contains("error")) {
                        loadError = true;
                    } else {
                        loadError = false;
                    }
                } else {
                    loadError = false;
                }
            }
        };
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Closes the page; the View parameter fits a layout click handler.
     */
    public void onBack(View view) {
        finish();
    }
}
