/*
 * Shows a goods detail page in a WebView, loading the URL passed in the "str" argument once the
 * activity is created. Setup turns on zoom and wide viewport, serves cached pages first, and
 * blocks network images until the nested client reports the page finished, so the text appears
 * before the pictures. The fragment forwards pause and resume to the WebView and destroys it
 * before the base class teardown.
 */
package com.lc.dsq.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class GoodsInfoWebFragment extends BaseFragment {
    @BoundView(R.id.wv_detail)
    public WebView wv_detail;
    private LayoutInflater inflater;
    private WebSettings webSettings;
    @Override
    protected int layoutId() {
        return R.layout.fragment_item_info_web;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webSettings = wv_detail.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小
        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高网页渲染的优先级
        // 图片在页面加载完成后再加载
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even a stale one, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());
        Bundle bundle = getArguments();
        // With no arguments nothing is loaded and the WebView stays blank.
        if (bundle != null) {
            wv_detail.loadUrl(bundle.getString("str"));
            Log.e("onActivityCreated: ", bundle.getString("str"));
        }
    }
    private class GoodsDetailWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webSettings!=null){
                // Lifts the image block set in onActivityCreated, so images load only after the
                // page text has finished.
                webSettings.setBlockNetworkImage(false);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true consumes every navigation, so links tapped inside the page do
            // nothing; only the loadUrl call in onActivityCreated loads content.
            return true;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if(wv_detail!=null){
            // pauseTimers pauses JavaScript timers for all WebViews in the process, not just this
            // one; onResume undoes it with resumeTimers.
            wv_detail.pauseTimers();
            wv_detail.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(wv_detail!=null){
            wv_detail.resumeTimers();
            wv_detail.onResume();
        }

    }
    @Override
    public void onDestroy() {

        if(wv_detail!=null)
        {
            // After destroy the WebView must not be used again.
            wv_detail.destroy();
        }
        super.onDestroy();
    }
}
