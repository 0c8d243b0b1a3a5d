/*
 * Shows the page at item.webinfo in an X5WebView embedded as a list row, and stretches the row to
 * fit the page once loading finishes. load configures the settings, starts the load and installs a
 * picture listener that logs changes in content height. It also installs a client that keeps link
 * taps from navigating and resizes the row in onPageFinished.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.SnowBearWebInfoItem;
import com.lc.dsq.view.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class SnowBearWebInfoView extends AppRecyclerAdapter.ViewHolder<SnowBearWebInfoItem> {

    @BoundView(R.id.x5_webview)
    private X5WebView x5_webview;

    /**
     * Kept so onPageFinished can change the row's own layout params.
     */
    private View view;
    public SnowBearWebInfoView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        view = itemView;
    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_web_info;
    }

    @Override
    public void load(int position, final SnowBearWebInfoItem item) {
        x5_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        x5_webview.getSettings().setLoadWithOverviewMode(true);
        x5_webview.getSettings().setJavaScriptEnabled(true);
        x5_webview.getSettings().setPluginsEnabled(true);
        x5_webview.loadUrl(item.webinfo);
        x5_webview.setPictureListener(new WebView.PictureListener() {
            // Starts at 0, so the first non-zero content height is always logged and repeated
            // pictures at the same height are skipped.
            private int previousHeight;
            @Override
            public void onNewPicture(WebView view, Picture picture) {
                int newHeight = view.getContentHeight();
                if (previousHeight==newHeight)
                    return;

                previousHeight=newHeight;
                Log.d("TAG", "WebView height" + newHeight);
            }
        });

        x5_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true tells the web view the host has handled the URL, and since
                // nothing else is done, tapping a link leaves the current page in place.
                return  true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The cast assumes the item view is a direct child of a RecyclerView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();//取控件当前的布局参数
                // The row grows to the content height, converted to device pixels, plus 200.
                layoutParams.height = (int) (webView.getContentHeight() * view.getResources().getDisplayMetrics().density) + 200;// 控件的高设为网页内容高度加200
                // For example, a content height of 1000 at density 3.0 gives 3000 + 200 = 3200
                // pixels, and setting the params requests a new layout of the row.
                view.setLayoutParams(layoutParams);
                super.onPageFinished(webView, s);
            }
        });

    }
}
