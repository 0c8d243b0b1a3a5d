/*
 * Shows a web page for the goods detail screen in an ItemWebView, loading the address passed under
 * "str" in the fragment arguments. The WebView's timers and lifecycle follow the fragment's pause,
 * resume and destroy. Its client keeps taps on links from navigating away.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.view.ItemWebView;
import com.zcx.helper.bound.BoundView;

public class GoodsConfigFragment extends BaseFragment {

    @BoundView(R.id.wv_detail)
    public ItemWebView wv_detail;
    public ListView lv_config;
    private WebSettings webSettings;
    public NormalGoodDetailsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a NormalGoodDetailsActivity host; any other host throws
        // ClassCastException.
        activity=(NormalGoodDetailsActivity)context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webSettings = wv_detail.getSettings();
        wv_detail.setWebViewClient(new GoodsDetailWebViewClient());
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the WebView stays blank.
        if (bundle != null) {
            wv_detail.loadUrl(bundle.getString("str"));
            Log.e("onActivityCreated: ",bundle.getString("str") );
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (wv_detail != null) {
            // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
            // process, not just this one. onResume undoes it with resumeTimers.
            wv_detail.pauseTimers();
            wv_detail.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wv_detail != null) {
            wv_detail.resumeTimers();
            wv_detail.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (wv_detail != null) {
            // The WebView is destroyed before super.onDestroy. The null check covers a view that
            // was never bound.
            wv_detail.destroy();
        }
        super.onDestroy();
    }


    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the URL has been handled, so the tapped link is not
            // loaded and the current page stays.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Network images are allowed once the page has finished loading.
            webSettings.setBlockNetworkImage(false);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_item_info_web;
    }
}
