package com.module.weixin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * Stand-in for the WeChat pay module (com.module.weixin, payment service, not served by any
 * registry). WeChat is never installed here, so no payment is ever made: pay() answers unpaid. As
 * WeChat would, it opens the app's wxapi.WXPayEntryActivity, whose handleIntent call then hands
 * the handler a failed result (errCode -1). It never answers success.
 */
public abstract class WXPay {

    private static final int ERR_FAILED = -1;

    private final Context context;

    public WXPay(Context context) {
        this.context = context;
    }

    protected abstract String appId();

    protected abstract String mchId();

    protected abstract String apiKey();

    protected abstract String notifyUrl();

    protected abstract String spbillCreateIp();

    /** Total fee in cents. Answers unpaid: see the class comment. */
    public void pay(String body, String attach, String outTradeNo, String totalFee) {
        Intent result = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(result);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /** Every result handed over is a failure: no payment is ever made. */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp = new BaseResp();
        resp.errCode = ERR_FAILED;
        handler.onResp(resp);
    }
}
