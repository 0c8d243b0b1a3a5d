/*
 * Shows goods detail content by loading a URL, taken from the "str" argument, into a WebView, and
 * ties the WebView to the fragment's pause, resume and destroy. Its host must be
 * NormalGoodDetailsActivity, which is stored in activity on attach. Every step checks wv_detail
 * for null, so a layout without the view only skips the web content.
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
import com.zcx.helper.bound.BoundView;

public class NewGoodsConfigFragment extends BaseFragment {
    @BoundView(R.id.new_wv_detail)
    public WebView wv_detail;
    public ListView lv_config;

    public NormalGoodDetailsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked, so attaching to any other activity throws ClassCastException.
        activity = (NormalGoodDetailsActivity) context;
    }

    private WebSettings webSettings;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding leaves this null when the layout lacks the view; in that case nothing is loaded.
        if(wv_detail != null){
            webSettings = wv_detail.getSettings();
            wv_detail.setWebViewClient(new GoodsDetailWebViewClient());
            Bundle bundle = getArguments();
            if(bundle != null){
                    // The URL must be supplied under the "str" key by whoever creates the
                    // fragment.
                    wv_detail.loadUrl(bundle.getString("str"));
                Log.e("onActivityCreated:2 ", bundle.getString("str") );
            }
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
            // Returning true claims every link, and nothing here opens it, so taps inside the page
            // don't navigate.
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
            wv_detail.resumeTimers();
            wv_detail.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the WebView's resources; it can't be used after this.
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
