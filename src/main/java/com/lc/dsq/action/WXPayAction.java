/*
 * Supplies the WeChat Pay settings that the WXPay base class asks for through overridden methods:
 * app id, merchant number, API key, notify URL and client IP. Each credential getter picks the
 * sandbox or production constant by calling isSandBox, so all three always switch together.
 * Callers may also set an order notify type through a constructor or setNotifyUrlType.
 */
package com.lc.dsq.action;

import android.content.Context;

import com.module.weixin.WXPay;

/**
 * 类描述：微信支付动作<br/>
 */
public class WXPayAction extends WXPay {

    //---------------------------------------------------正式地址-----------------------------------------------------

    //正式AppId
    private static final String AppId = "YOUR_WX_APP_ID";

    //正式商户号
    private static final String MchId = "YOUR_MCH_ID";

    //正式ApiKey
    private static final String ApiKey = "YOUR_API_KEY";

    //---------------------------------------------------正式地址-----------------------------------------------------

    //---------------------------------------------------沙箱地址-----------------------------------------------------
    private static final String SandBoxAppId = "YOUR_SANDBOX_WX_APP_ID";
    private static final String SandBoxMchId = "YOUR_SANDBOX_MCH_ID";
    private static final String SandBoxApiKey = "YOUR_API_KEY";
    //---------------------------------------------------沙箱地址-----------------------------------------------------

    public static final int NOTIFY_DEFAULT_TYPE = 0;//普通订单 异步通知地址
    public static final int NOTIFY_STORE_TYPE = 1;//储值订单 异步通知地址
    /**
     * Defaults to NOTIFY_DEFAULT_TYPE; the two-argument constructor and setNotifyUrlType overwrite
     * it with any int, without checking it against the two constants.
     */
    public int notify_type = NOTIFY_DEFAULT_TYPE;

    @Override
    protected String appId() {
        return isSandBox() ? SandBoxAppId : AppId;
    }

    @Override
    protected String mchId() {
        return isSandBox() ? SandBoxMchId : MchId;
    }

    @Override
    protected String apiKey() {
        return isSandBox() ? SandBoxApiKey : ApiKey;
    }

    public WXPayAction(Context context) {
        super(context);
    }

    public WXPayAction(Context context, int notify_type) {
        super(context);
        this.notify_type = notify_type;
    }

    public void setNotifyUrlType(int type) {
        this.notify_type = type;
    }

    public boolean isSandBox() {

        //主线
        String BASEURL_MAIN = "http://www.shop.example/";

        // 测试线
        String BASEURL_TEST = "http://www.shop.example/";

        // Sandbox mode holds only when the main and test base URLs differ; with both locals set to
        // the same literal, equals is true, so this returns false and the production constants are
        // used.
        return !BASEURL_MAIN.equals(BASEURL_TEST);
    }

    @Override
    protected String notifyUrl() {
        return "http://www.shop.example/index.php/interfaces/wx_pay/notifyurl";
    }

    @Override
    protected String spbillCreateIp() {
        String ip = "127.0.0.1";
        return ip;
    }
}
