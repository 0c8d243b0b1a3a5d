/*
 * Shows the member's QR code page in a WebView whose address carries the stored uid, and lets the
 * user share that same address through ShareDialog. The WebViewClient keeps every navigation
 * inside the view and shows the shared Http loading indicator while a page loads, with the view
 * disabled meanwhile. Both a load error and a page title containing "error" set loadError, which
 * onPageFinished checks to swap the WebView for the empty view. The activity also receives share
 * results as the PlatformActionListener and answers each with a toast.
 */
package com.lc.dsq.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.dialog.ShareDialog;
import com.zcx.helper.activity.AppActivity;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.util.HashMap;

public class MyQRcodeActivity extends AppActivity implements PlatformActionListener {
    private TextView title;
    private WebView webView;
    private TextView share;
    private ShareDialog shareDialog;
    private View emptyView;
    /**
     * Shared by both clients: set true by onReceivedError, set true or false by each received
     * title, and read by onPageFinished.
     */
    private boolean loadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        title = (TextView) findViewById(R.id.title_name);
        title.setText("我的二维码");
        webView = (WebView) findViewById(R.id.myqrcode_webview);
        share = (TextView) findViewById(R.id.title_right_name);
        emptyView = findViewById(R.id.myqrcode_emptyview);
        share.setVisibility(View.VISIBLE);
        share.setText("分享");
        webView.loadUrl("http://www.app-host.example/index.php/mobile/scan_code/qrcode.html?uid=" + BaseApplication.BasePreferences.readUid() + "&act=share");
        Log.e("onCreate: ", "http://www.app-host.example/index.php/mobile/scan_code/qrcode.html?uid=" + BaseApplication.BasePreferences.readUid() + "&act=share");
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        try {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Http.getInstance().show(MyQRcodeActivity.this);
                    // The view stays disabled until onPageFinished, so taps are ignored while a
                    // page is loading.
                    webView.setEnabled(false);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Http.getInstance().dismiss();
                    try {
                        // Allows network images to load; any exception from the settings call is
                        // ignored so the remaining steps still run.
                        webView.getSettings().setBlockNetworkImage(false);
                    } catch (Exception e) {

                    }
                    // The view is re-enabled first and then disabled and hidden again if the page
                    // was marked as failed.
                    webView.setEnabled(true);
                    if (loadError) {
                        webView.setEnabled(false);
                        webView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    loadError = true;
                    webView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    Http.getInstance().dismiss();
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    Http.getInstance().dismiss();
                    // Every title also dismisses the indicator. The match ignores case: a title
                    // such as "404 Error" marks the page as failed, while an empty title clears
                    // the flag.
                    if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                        loadError = true;
                    } else {
                        loadError = false;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    public void onBack(View v) {
        finish();
    }

    /**
     * The shared address is rebuilt from the stored uid at each click, so it matches the page
     * loaded in onCreate; the listener is attached after the dialog is shown.
     */
    public void onRightClick(View v) {
        shareDialog = new ShareDialog(this, "http://www.app-host.example/index.php/mobile/scan_code/qrcode.html?uid=" + BaseApplication.BasePreferences.readUid() + "&act=share");
        shareDialog.show();
        shareDialog.setPlatformActionListener(this);
    }

    /**
     * Each share outcome shows its own toast and dismisses the shared loading indicator.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        UtilToast.show("分享成功");
        Http.getInstance().dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        UtilToast.show("分享失败");
        Http.getInstance().dismiss();

    }

    @Override
    public void onCancel(Platform platform, int i) {
        UtilToast.show("取消分享");
        Http.getInstance().dismiss();

    }
}
