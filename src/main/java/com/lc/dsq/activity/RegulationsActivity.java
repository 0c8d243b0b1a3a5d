/*
 * Base screen that shows a web page under a title, with subclasses supplying both through
 * getTitleName and getUrl. onCreate calls getStringExtra before reading either, so a subclass can
 * first load intent extras into the fields they depend on. A loading indicator from Http stays up
 * until the WebViewClient reports that the page has finished.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.view.CacheWebView;
import com.zcx.helper.activity.AppActivity;
import com.zcx.helper.http.Http;

public abstract class RegulationsActivity extends AppActivity {

    private TextView title;
    private CacheWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regulations);
        getStringExtra();
        title = findViewById(R.id.title_name);
        webView = findViewById(R.id.regulation_webview);
        title.setText(getTitleName());
        Http.getInstance().show(RegulationsActivity.this);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                Http.getInstance().dismiss();
            }
        });
        webView.loadUrl(getUrl());
    }

    public void onBack(View view) {
        finish();
    }

    public abstract void getStringExtra();

    public abstract String getUrl();

    public abstract String getTitleName();
}
