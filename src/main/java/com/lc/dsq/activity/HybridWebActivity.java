/*
 * Hosts a hybrid H5 page in an X5 web view. onCreate reads the "url" extra, keeps it as
 * original_url and calls initView, which configures the view, sets title and share visibility from
 * query parameters, and loads the address built by joinUrl. joinUrl either signs PaiQuan addresses
 * through signatureUrl or appends device, user and location parameters, and it also stores the
 * result in load_url, which the web client falls back to for links it rejects. An AndroidtoJs
 * object is exposed to page script as "app", and the h5_* methods answer the page by passing
 * script strings to callbackJs.
 */
package com.lc.dsq.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.utils.AndroidtoJs;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.X5WebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilApp;

import java.util.TreeMap;

public class HybridWebActivity extends BaseActivity {

    @BoundView(R.id.progressBar)
    private ProgressBar progressBar;

    @BoundView(R.id.rl_title)
    private RelativeLayout rl_title;

    @BoundView(R.id.iv_back)
    private ImageView iv_back;

    @BoundView(R.id.iv_share)
    private ImageView iv_share;

    private X5WebView web_view;
    /**
     * Set true by onReceivedError or by a page title containing "error", and reset to false by any
     * other received title.
     */
    private boolean loadError = false;
    /**
     * Holds the address last built by joinUrl; initView replaces this initial value before the
     * first load, and shouldOverrideUrlLoading reloads it for rejected links.
     */
    private String load_url = "http://www.shop-portal.example/mobile/";
    /**
     * The unmodified intent URL, kept so app_login can rebuild the address without appending the
     * same query parameters twice.
     */
    private String original_url = "";

    /**
     * Share texts and image passed to ShareUtils.sharePop; onCreate overrides them for certain URL
     * paths.
     */
    private String shareTitle = "大商圈";
    private String friends = "一元六瓶雪熊啤酒喝个够，下载App领iPhone X，抢！抢！抢！";
    private String qzon = "下载大商圈App领iPhone X，一元六瓶雪熊啤酒喝个够，抢！抢！抢！";
    private Bitmap bitmap = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_web);
        setTitleName("大商圈");

        // CallBack forwards onSpeedOpeningPaySuccess to h5_speed_opening_pay_success, which
        // notifies the page.
        setAppCallBack(new CallBack());

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        String url = getIntent().getStringExtra("url");
        this.original_url = url;
        initView(url);
        // The share click listener reads bitmap and the text fields at click time, so these
        // assignments made after initView still take effect.
        bitmap = ShareUtils.getShareLocalBitmap(context);
        if(url != null) {
            // The path checks are independent, so a URL matching both takes the later values for
            // friends and qzon.
            if(url.contains("mobile/activity_bear")) {
                friends = "冰城畅饮季，10万瓶啤酒大放送。邀请酒友不醉不归。";
                qzon = "下载大商圈APP，参与冰城畅饮季尊享1元喝6瓶啤酒。";
            }
            if(url.contains("mobile/shopping_festival")) {
                shareTitle = "大商圈惠民购物节";
                friends = "超多优质商品，定金膨胀抵扣，先砍价更优惠哦";
                qzon = "超多优质商品，定金膨胀抵扣，先砍价更优惠哦";
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bargain_thirty_share);
            }
            // joinUrl may already have hidden the share icon for PaiQuan URLs; this adds a second
            // condition.
            if (url.contains("skip_type=hybrid")) {
                iv_share.setVisibility(View.GONE);
            }
        }
    }

    private void initView(final String url) {
        try {
            // Build.VERSION.SDK is a string, so it is parsed; any exception only skips the
            // hardware acceleration flag.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.web_view = (X5WebView) findViewById(R.id.web_view);
        this.web_view.setVerticalScrollBarEnabled(false);
        this.web_view.setHorizontalScrollBarEnabled(false);
        WebSettings webSetting = this.web_view.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccessFromFileURLs(true);

        // Page script reaches the AndroidtoJs bridge under the name app.
        web_view.addJavascriptInterface(new AndroidtoJs(this), "app");

        Uri uri = Uri.parse(url);
        String title_name = uri.getQueryParameter("title");
        String hidden_title = uri.getQueryParameter("hidden_title");

        // A non-empty title query parameter replaces the window title, and one specific title also
        // hides the share icon.
        if (title_name != null && !title_name.isEmpty()) {
            setTitleName(title_name);
            if(title_name.equals("合作商家")) {
                iv_share.setVisibility(View.GONE);
            }
        } else {
            setTitleName("大商圈");
        }
        // The title bar is hidden only when hidden_title is exactly "1".
        if (hidden_title != null && !hidden_title.isEmpty() && hidden_title.equals("1")) {
            rl_title.setVisibility(View.GONE);
        }
        load_url = joinUrl(uri);
        web_view.loadUrl(load_url);

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("http://") || url.contains("https://")) {
                    view.loadUrl(url);
                    return true;
                }else if(url.indexOf("tel:") == 0){
                    try {
                        UtilApp.call(url.substring("tel:".length(), url.length()));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                else {
                    view.loadUrl(load_url);
                    Log.e("---运营商劫持地址:", url);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The shared Http progress dialog shown here is dismissed by onPageFinished,
                // onReceivedError or onReceivedTitle, whichever comes first; the view stays
                // disabled meanwhile.
                Http.getInstance().show(HybridWebActivity.this);

                web_view.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                Http.getInstance().dismiss();
                web_view.setEnabled(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                Http.getInstance().dismiss();
                web_view.setEnabled(true);
            }
        });

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                Http.getInstance().dismiss();
                // The check is case-insensitive, so a title such as "404 Error" sets loadError.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                } else {
                    loadError = false;
                }

            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                /**
                 * 设置进度条
                 */
                if (web_view != null) {
                    // At 100 the bar is hidden; any other value shows it with that progress.
                    if (i == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(i);
                    }
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Shares the intent URL captured by initView, not load_url with its appended parameters.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils shareUtils = new ShareUtils();
                shareUtils.sharePop(HybridWebActivity.this, bitmap, shareTitle, friends, qzon, url);
            }
        });

    }

    //拼接Url参数，添加判断签名url
    public String joinUrl(Uri uri) {
        // Example for a non-PaiQuan "…/page?title=A": the result is
        // "…/page?title=A&os=android&userid=…&version=…&lng=…&lat=…&dsq_city=…", with values read
        // from preferences on every call, so a rebuild after login carries the new user id.
        String url = uri.toString();
        Uri.Builder builder = uri.buildUpon();

        isHuimin30(url);

        // The map passed holds one entry, so signatureUrl takes its signing branch and returns a
        // builder rather than null.
        if (isPaiQuan(url)) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("status", 0);

            builder = signatureUrl(uri, map);
            builder.appendQueryParameter("app_os", "android");
            iv_share.setVisibility(View.GONE);
        } else {
            builder.appendQueryParameter("os", "android");
            builder.appendQueryParameter("userid", BaseApplication.BasePreferences.readUid());
            builder.appendQueryParameter("version", DSQUtils.getVerName(this));
            builder.appendQueryParameter("lng", BaseApplication.BasePreferences.readLongitude());
            builder.appendQueryParameter("lat", BaseApplication.BasePreferences.readLatitude());
            builder.appendQueryParameter("dsq_city",
                    BaseApplication.BasePreferences.readCity());

        }
        // Both stores and returns the address, so every caller also updates the fallback used by
        // shouldOverrideUrlLoading.
        load_url = builder.toString();
        Log.e("llqweburl", load_url);

        return load_url;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; the progress bar is hidden only when the web
        // view exists.
        if (this.web_view != null) {
            this.web_view.removeAllViews();
            this.web_view.destroy();
            this.progressBar.setVisibility(View.GONE);
        }
    }

    //js test
    public void testH5(){
        // Produces bingbing('{"a":1}',2) and logs whatever the page returns.
        String js = "bingbing('" + "{\"a\":1}" + "'," + 2 + ")";
        if(this.web_view != null) {
            web_view.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d("---DSQ", " h5 data:" + s);
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web history and closes the activity only when there is none; other
        // keys return false so they are not consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(web_view.canGoBack()) {
                web_view.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }

    //排圈信息赋值url跳转
    public boolean isPaiQuan(String url) {
        // A substring match against DSQUtils.getPaiQuanUrl(); null or empty input gives false.
        if (url != null && !url.isEmpty() && url.contains(DSQUtils.getPaiQuanUrl())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isHuimin30(String url) {
        if(url != null &&!url.isEmpty() && url.contains("mobile/benefit_shopping/index.html")){
            return true;
        } else{
            return false;
        }
    }

    //加密签名处理util方法
    public Uri.Builder signatureUrl(Uri uri, TreeMap<String, Object> map) {
        // Adds os=h5, user_id and timestamp to the caller's map, computes the signature from the
        // whole map, then appends each non-null entry; TreeMap orders keys, so {status:0} yields
        // os, status, timestamp, user_id and finally signature.
        long timestamp = DSQTimeUtils.getCurTime();
        Uri.Builder builder = uri.buildUpon();
        // A null or empty map makes the method return null.
        if (uri != null && map != null && map.size() > 0) {
            map.put("os", "h5");
            map.put("user_id", BaseApplication.BasePreferences.readUid());
            map.put("timestamp", timestamp);
            String signature = DSQUtils.getMapToSignature(map);
            for (String key : map.keySet()) {
                String keyValueItemSign = "";
                Object value = map.get(key);
                if (value != null) {
                    String strValue = map.get(key).toString();
                    keyValueItemSign = key + "=" + strValue;
                    builder.appendQueryParameter(key, strValue);
                }
            }
            builder.appendQueryParameter("signature", signature);
            return builder;
        }

        return null;
    }

    //H5交换积分回调js
    public void callbackShareNumJs(String exchange_share_id, String exchange_num) {
        // The arguments are inserted without quotes, so ("7","3") becomes exchange_share_num(7,3).
        // Unlike callbackJs, this evaluates on the calling thread.
        String js = "exchange_share_num(" + exchange_share_id + "," + exchange_num + ")";
        if(this.web_view != null) {
            web_view.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d("---DSQ", " h5 data:" + s);
                }
            });
        }
    }

    //回调图片保存成功
    public void h5_save_image(String img_str, int index) {
        // The image string is quoted and the index is not: ("a.png",0) becomes
        // h5_save_image_success("a.png",0).
        String js = "h5_save_image_success(" + "\"" + img_str + "\"," +index + ")";
        this.callbackJs(js);
    }

    //回调分享成功
    public void h5_share_success(int share_type) {
        String js = "h5_share_success(" + share_type + ")";
        this.callbackJs(js);
    }

    //回调极速开通付款成功
    public void h5_speed_opening_pay_success() {
        String js = "h5_speed_opening_pay_success()";
        this.callbackJs(js);
    }

    public void app_login() {
        // After a successful login the address is rebuilt from original_url so the new user id is
        // appended, then reloaded.
        LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
            @Override
            public void login(String uid) {
                Uri uri = Uri.parse(original_url);
                load_url = joinUrl(uri);
                web_view.loadUrl(load_url);
            }
        });
    }

    public void callbackJs(final String js_func) {
        Log.e("callbackJs:", js_func);
        // WebView methods must run on the UI thread, and callers such as bridge methods may be on
        // another thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(web_view != null) {
                    web_view.evaluateJavascript(js_func, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.d("---DSQ", " h5 data:" + s);
                        }
                    });
                }
            }
        });
    }

    /**
     * joinUrl runs on the caller's thread; only the load itself is posted to the UI thread.
     */
    public void load_url(String url) {
        Uri uri = Uri.parse(url);
        final String final_url = joinUrl(uri);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(web_view != null) {
                    web_view.loadUrl(final_url);
                }
            }
        });
    }

    /**
     * Registered in onCreate through setAppCallBack.
     */
    public class CallBack implements AppCallBack {

        public void onSpeedOpeningPaySuccess() {
            h5_speed_opening_pay_success();
        }
    }

}
