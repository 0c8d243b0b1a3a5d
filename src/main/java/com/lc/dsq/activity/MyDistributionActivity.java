/*
 * Shows a distribution hub screen that loads a rules page into an embedded WebView, sends three
 * entry rows to other screens through startVerifyActivity, and opens a share dialog from the "make
 * money" button. WebViewClient page events drive the shared Http progress indicator: it is shown
 * when a page starts and dismissed when it finishes or fails. The result of sharing comes back
 * through this activity's PlatformActionListener methods. A completed share toasts, dismisses the
 * indicator and fires memberShareCouponGet, whose callbacks ignore the response.
 */
package com.lc.dsq.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberShareCouponGet;
import com.lc.dsq.dialog.ShareDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.util.HashMap;

/**
 * onClick dispatches on the ids of the three rows and the button bound with isClick = true. Share
 * results arrive in onComplete, onError and onCancel.
 */
@Deprecated
public class MyDistributionActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {
    //我的分销  人
    @BoundView(isClick = true, value = R.id.distributor)
    private ViewGroup distributor;

    //我的佣金  金额
    @BoundView(isClick = true, value = R.id.distributor_commission)
    private ViewGroup distributor_commission;

    //我的分销订单 单
    @BoundView(isClick = true, value = R.id.distributor_order)
    private ViewGroup distributor_order;

    //我要赚钱 按钮
    @BoundView(isClick = true, value = R.id.make_money)
    private TextView make_money;

    //webview
    private WebView webView;

    //分享
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_distribution);

        setTitleName("我的分销");

        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("http://www.mall.example/index.php/mobile/User_info/distribution_rule");
        // Asks the parents not to intercept touches so the WebView can scroll inside a scrolling
        // parent. Returning false still lets the WebView handle the event itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WebView webView = (WebView) v;
                webView.requestDisallowInterceptTouchEvent(true);//请求父类不拦截滑动事件
                return false;
            }
        });
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Every in-page navigation passes through onPageStarted, so the progress indicator
        // reappears for each link followed.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Http.getInstance().show(MyDistributionActivity.this);
                // The WebView stays disabled while a page loads and is re-enabled in
                // onPageFinished.
                webView.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Http.getInstance().dismiss();
                webView.getSettings().setBlockNetworkImage(false);
                webView.setEnabled(true);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the whole web area is hidden, and the indicator shown in
                // onPageStarted is closed.
                webView.setVisibility(View.GONE);
                Http.getInstance().dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.distributor: //我的分销
                startVerifyActivity(MyDistuborActivity.class);
                break;
            case R.id.distributor_commission: //我的佣金
                startVerifyActivity(CommisionActivity.class);
                break;
            case R.id.distributor_order: //我的订单
                startVerifyActivity(DistributionOrderActivity.class);
                break;
            case R.id.make_money: //我要赚钱
                // The share link carries the stored user id. A new dialog replaces the field on
                // every tap, and the listener is attached after show, so results come back to this
                // activity.
                shareDialog = new ShareDialog(this, "http://www.mall.example/index.php/mobile/scan_code/qrcode.html?uid=" + BaseApplication.BasePreferences.readUid() + "&act=share");
                shareDialog.show();
                shareDialog.setPlatformActionListener(MyDistributionActivity.this);
                break;
        }
    }

    //分享成功回调
    public MemberShareCouponGet memberShareCouponGet = new MemberShareCouponGet(new AsyCallBack<MemberShareCouponGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, MemberShareCouponGet.Info info) throws Exception {

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        UtilToast.show("分享成功");
        Http.getInstance().dismiss();
        // Fired only after a successful share. Failure and cancel do not trigger it.
        memberShareCouponGet.execute(false);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Each share outcome dismisses the shared Http indicator, along with a toast.
        UtilToast.show("分享失败");
        Http.getInstance().dismiss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        UtilToast.show("取消分享");
        Http.getInstance().dismiss();
    }
}
