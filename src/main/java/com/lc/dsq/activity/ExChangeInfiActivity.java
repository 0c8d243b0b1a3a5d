/*
 * Shows an exchange detail page in a WebView that loads the "url" extra with JavaScript enabled
 * and scrollbars hidden. Link clicks stay inside the WebView. The shared Http loading indicator is
 * shown when a page starts and hidden when it finishes, fails or reports its title, and the
 * WebView is disabled while a page loads. onClick checks the user's integral against the item's
 * price and stock before it opens ConfirmExchangeActivity.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lc.dsq.R;
import com.lc.dsq.adapter.IntergalDetailAdapter;
import com.lc.dsq.conn.IntergalGet;
import com.lc.dsq.dialog.ExchangeFailDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

public class ExChangeInfiActivity extends BaseActivity implements View.OnClickListener{


    @BoundView(R.id.webview)
    private WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_change_infi);

        setTitleName("兑换详情");

        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebViewClient(new WebViewClient() {

            // 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The view is disabled during loading and re-enabled in onPageFinished.
                Http.getInstance().show(ExChangeInfiActivity.this);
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
                // On a load error the WebView is hidden and the indicator is dismissed, so the
                // screen shows no page content.
                webView.setVisibility(View.GONE);
                Http.getInstance().dismiss();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The indicator is also dismissed as soon as a title arrives, which can happen
                // before onPageFinished.
                Http.getInstance().dismiss();
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                }
            }
        });
    }

    @Override
    public void onClick(View view){
        // Reads the address under the key "AddressBena" and the item under "promotionItem". When
        // the address is null, a click does nothing.
        IntergalGet.Info.AddressBean addressBean = (IntergalGet.Info.AddressBean)getIntent().getSerializableExtra("AddressBena");
        IntergalGet.Info.DateBean.IntergalBean intergalBean = ( IntergalGet.Info.DateBean.IntergalBean)getIntent().getSerializableExtra("promotionItem");
        if(addressBean!=null){
            // Both values are strings parsed as doubles and have to be numeric. For example, price
            // "500" against myIntergal "320" shows the failure dialog instead of continuing.
            if(Double.parseDouble(intergalBean.price) > Double.parseDouble(addressBean.myIntergal))
                new ExchangeFailDialog(context).show();
            else{
                // Stock must be at least 1. The confirm screen receives the address held in
                // IntergalDetailAdapter.addressBean, not the one read from this intent.
                if(intergalBean.number>0)
                    context.startActivity(new Intent(context,ConfirmExchangeActivity.class).putExtra("IntergalBean",intergalBean).putExtra("AddressBena",IntergalDetailAdapter.addressBean));
                else
                    UtilToast.show("商品数量不足,无法兑换");
            }

        }


    }

}
