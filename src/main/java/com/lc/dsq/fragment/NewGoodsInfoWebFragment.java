/*
 * Loads the URL passed under the "str" argument into a WebView and follows the fragment lifecycle
 * to pause, resume and destroy it. Unlike the lifecycle methods, onActivityCreated does not
 * null-check wv_detail, so the layout must contain new_wv_detail for binding to fill it.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class NewGoodsInfoWebFragment extends BaseFragment {
    @BoundView(R.id.new_wv_detail)
    public WebView wv_detail;

    private WebSettings webSettings;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The settings are kept so that the client below can act on this same WebView.
        webSettings = wv_detail.getSettings();
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());
        Bundle bundle = getArguments();
        if (bundle != null) {
            wv_detail.loadUrl(bundle.getString("str"));
            Log.e("onActivityCreated: ", bundle.getString("str"));
        }

    }


    //页面加载完成，去掉图片的阻塞
    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (wv_detail != null) {
                webSettings.setBlockNetworkImage(false);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Claims every link without opening it, so links inside the page don't navigate.
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wv_detail != null) {
            wv_detail.pauseTimers();//暂停所有webview使用Cpu，包括Js，动画，声音等
            wv_detail.onPause();//停止除了页面特殊状态(声音，视频)外的一切
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (wv_detail != null) {
            // resumeTimers undoes the pauseTimers call from onPause, which acts on the whole
            // process and so also stopped the timers of other WebViews.
            wv_detail.resumeTimers();
            wv_detail.onResume();
        }
    }


    @Override
    public void onDestroy() {
        // Releases the WebView when the fragment is destroyed; it can't be used afterwards.
        if (wv_detail != null) {
            wv_detail.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_item_info_web;
    }
}
