package com.lc.dsq.action;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 类描述：支付宝支付动作<br/>
 * 本版本不带支付宝 SDK：发起支付时不会付款，随后回调 onFail（未支付）与 onEnd。
 */
public abstract class ALiPayAction {

    protected Activity activity;
    //异步通知地址
    protected String notifyUrl;

    public ALiPayAction(Activity activity, String notifyUrl) {
        this.activity = activity;
        this.notifyUrl = notifyUrl;
    }

    /**
     * @param subject      商品名称
     * @param body         附加信息
     * @param out_trade_no 订单号
     * @param total_fee    金额（元）
     */
    public void pay(String subject, String body, String out_trade_no, String total_fee) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFail();
                onEnd();
            }
        });
    }

    //支付成功
    protected abstract void onSuccess();

    //支付失败或取消
    protected abstract void onFail();

    //支付结束（成功或失败之后）
    protected abstract void onEnd();
}
