/*
 * Pays a store order by Alipay or WeChat Pay. The price, wine count, shop id and order number
 * arrive in the Intent, and WeChat is preselected. Tapping pay first posts a confirmation to the
 * server. The success callback then starts the SDK payment chosen by PAYTYPE at that moment and
 * logs the same arguments. Both payment paths end in onPaySuccess, which closes the screen.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.QrcodeConfirmPaymentPost;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.math.BigDecimal;

public class DirectPaymentActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.rl_zfb)
    private RelativeLayout rl_zfb;
    @BoundView(isClick = true, value = R.id.rl_wx)
    private RelativeLayout rl_wx;
    @BoundView(isClick = true, value = R.id.tv_payment)
    private TextView tv_payment;
    @BoundView(value = R.id.cv_zfb)
    private CheckView cv_zfb;
    @BoundView(value = R.id.cv_wx)
    private CheckView cv_wx;
    @BoundView(value = R.id.tv_money)
    private TextView tv_money;
    @BoundView(value = R.id.tv_num)
    private TextView tv_num;
    /**
     * price must be a numeric string, because initData parses it and the WeChat path builds a
     * BigDecimal from it.
     */
    private String price, shop_id, order_number;

    /**
     * Holds ZFB or WX and is read when the confirmation reply arrives, so switching between the
     * tap and the reply changes the channel.
     */
    private int PAYTYPE = 0;
    private final int ZFB = 1;
    private final int WX = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directpayment);
        initData();
    }

    private void initData() {
        cv_zfb.setCheck(false);
        cv_wx.setCheck(true);
        PAYTYPE = WX;
        price = getIntent().getStringExtra("price");
        String wine_num = getIntent().getStringExtra("wine_num");
        shop_id = getIntent().getStringExtra("shop_id");
        order_number = getIntent().getStringExtra("order_number");

        // Parsing reformats the value: "12.50" shows as "¥12.5".
        tv_money.setText("¥" + Double.parseDouble(price));
        tv_num.setText(wine_num);
    }


    /**
     * Both payment channels call this on success, and it closes the screen.
     */
    private void onPaySuccess(String order_number) {
        finish();
    }

    private QrcodeConfirmPaymentPost qrcodeConfirmPaymentPost = new QrcodeConfirmPaymentPost(new AsyCallBack<QrcodeConfirmPaymentPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, final QrcodeConfirmPaymentPost.Info result) throws Exception {
            if (PAYTYPE == ZFB) {
                // onEnd dismisses the shared loading dialog whether the Alipay payment succeeds or
                // fails.
                new ALiPayAction(DirectPaymentActivity.this, "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl") {

                    @Override
                    protected void onSuccess() {
                        onPaySuccess(result.model.order_number);
                    }

                    @Override
                    protected void onFail() {

                    }

                    @Override
                    protected void onEnd() {
                        Http.getInstance().dismiss();
                    }
                }.pay("大商圈支付", BaseApplication.BasePreferences.readUid() + "|1", order_number, price);
                // Logs exactly the arguments given to pay above.
                DSQUmengLog.onAliPayEvent(context, "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl", "大商圈支付", BaseApplication.BasePreferences.readUid() + "|1", order_number, price);
            } else {
                // The callback is registered before paying so that the WeChat result, delivered
                // through the app callback, reaches onPaySuccess.
                BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class, new MyOrderAdapter.MyOrderWXCallBack() {
                    @Override
                    public void onSucceed() {
                        onPaySuccess(result.model.order_number);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                // amount is sent in cents
                BaseApplication.WXPayAction.pay("大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|1", order_number, new BigDecimal(price.trim()).movePointRight(2).intValue() + "");

                // The log repeats the exact pay arguments. For example, price "12.5" gives 1250,
                // and intValue drops any leftover fraction.
                DSQUmengLog.onWxPayEvent(context, "http://www.mall.example/index.php/interfaces/wx_pay/notifyurl", "大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|1", order_number, new BigDecimal(price.trim()).movePointRight(2).intValue() + "");
            }
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
            UtilToast.show(fail);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zfb:
                cv_zfb.setCheck(true);
                cv_wx.setCheck(false);
                PAYTYPE = ZFB;
                break;
            case R.id.rl_wx:
                cv_zfb.setCheck(false);
                cv_wx.setCheck(true);
                PAYTYPE = WX;
                break;
            case R.id.tv_payment:
                if (tv_money.getText() == null || tv_money.getText().equals("")) {
                    UtilToast.show("金额不能为空");
                } else {
                    // Only the uid and the order number carry values; the card, points and
                    // currency fields are sent empty.
                    qrcodeConfirmPaymentPost.member_id = BaseApplication.BasePreferences.readUid();
                    qrcodeConfirmPaymentPost.order_number = order_number;
                    qrcodeConfirmPaymentPost.card_money = "";
                    qrcodeConfirmPaymentPost.integral = "";
                    qrcodeConfirmPaymentPost.which_currency = "";
                    // Payment starts only from this request's success callback; onFail just shows
                    // the failure message.
                    qrcodeConfirmPaymentPost.execute();
                }
                break;
        }
    }

}
