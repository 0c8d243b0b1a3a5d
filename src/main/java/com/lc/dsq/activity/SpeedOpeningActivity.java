/*
 * Lets the user buy the speed-up privilege with Alipay or WeChat Pay. On creation it may preselect
 * a method from the "type" extra and executes ConfirmSpeedOpeningPost, whose reply fills curInfo
 * with the price and order number. Until that reply arrives, the pay button does nothing. Tapping
 * a method row calls setType, which records currentType and moves the check mark. Both payment
 * paths end in onPaySuccess or onPayCancel, and on success a dialog notifies the hybrid web
 * screen's callback before closing.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.ConfirmSpeedOpeningPost;
import com.lc.dsq.dialog.RainbowCardActiveDialog;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

public class SpeedOpeningActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.tv_price)
    private TextView tv_price;
    @BoundView(isClick = true, value = R.id.pay_type_wx)
    private ViewGroup wx;
    @BoundView(isClick = true, value = R.id.tv_pay)
    private TextView tv_pay;
    @BoundView(isClick = true, value = R.id.pay_type_zfb)
    private ViewGroup zfb;
    @BoundView(R.id.tv_rainbow)
    private TextView tv_rainbow;


    /**
     * Holds 0 when no method is chosen, 2 for Alipay and 3 for WeChat. The value 1 is set only
     * briefly by the pay_type_ye case before it falls through to 2.
     */
    private int currentType;
    /**
     * Stays null until the order request succeeds; both pay paths read price and pay_number from
     * it.
     */
    private ConfirmSpeedOpeningPost.Info curInfo;
    private boolean isRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_opening);
        setTitleName("开通加速特权");

        // An extra of 2 preselects Alipay and 3 preselects WeChat; any other value, including a
        // missing extra, leaves currentType at 0.
        switch (getIntent().getIntExtra("type", 0)) {

            case 2:
                setType(zfb);
                break;
            case 3:
                setType(wx);
                break;
        }

        rainbowCardOpeningPost.execute();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_pay:
                if (curInfo == null) {
                    return;
                }
                // For 0 the toast is the only effect: neither case below matches, so no payment
                // starts.
                if (currentType == 0) {
                    UtilToast.show("请选择支付方式");
                }

                String myi;
                switch (currentType) {
                    case 2://支付宝

                        try {
                            // The passback string is made of uid, price and a trailing 3; for uid
                            // 42 and price "12.50" it reads "42|12.50|3". Alipay receives the
                            // price as given, in yuan.
                            myi = BaseApplication.BasePreferences.readUid() + "|" + curInfo.price + "|3";
                            new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "http://www.mall.example/index.php/interfaces/ali_pay/speed_notifyurl") {
                                @Override
                                protected void onSuccess() {
                                    onPaySuccess();
                                }

                                @Override
                                protected void onEnd() {
                                    Http.getInstance().dismiss();
                                }

                                @Override
                                protected void onFail() {
                                    onPayCancel();
                                }
                            }.pay("大商圈支付", myi, curInfo.pay_number, curInfo.price);

                            DSQUmengLog.onAliPayEvent(context, "http://www.mall.example/index.php/interfaces/ali_pay/speed_notifyurl", "大商圈支付", myi, curInfo.pay_number, curInfo.price);

                        } catch (Exception e) {
                            // Any exception while building or launching the Alipay request is only
                            // printed, and the screen stays as it was.
                            e.printStackTrace();
                        }
                        break;
                    case 3://微信
                        // Uses the same layout as the Alipay string with a "speed_pay" prefix, for
                        // example "speed_pay|42|12.50|3".
                        myi = "speed_pay" + "|" + BaseApplication.BasePreferences.readUid() + "|" + curInfo.price + "|3";
                        // The WeChat result does not come back from the pay call. It arrives later
                        // through this callback, which is registered in BaseApplication under the
                        // MyOrderWXCallBack class key, so it must be in place before paying.
                        BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class, new MyOrderAdapter.MyOrderWXCallBack() {
                            @Override
                            public void onSucceed() {
                                onPaySuccess();
                            }

                            @Override
                            public void onCancel() {
                                onPayCancel();
                            }
                        });
                        // The amount is sent in fen as an integer string, rounded to the nearest fen:
                        // "12.50" becomes 1250. A non-numeric price throws here, and this branch
                        // has no try/catch.
                        BaseApplication.WXPayAction.pay("大商圈支付", myi, curInfo.pay_number, Math.round(Float.valueOf(curInfo.price) * 100) + "");
                        DSQUmengLog.onWxPayEvent(context, "http://www.mall.example/index.php/interfaces/wx_pay/notifyurl", "大商圈支付", myi, curInfo.pay_number, "" + Math.round(Float.valueOf(curInfo.price) * 100));
                        break;

                }
                break;

            case R.id.pay_type_zfb:

                setType(v);
                break;

            case R.id.pay_type_wx:

                setType(v);
                break;


        }
    }

    public void onPayCancel() {
    }

    public void onPaySuccess() {

        // The dialog is the only success feedback, and the screen stays open until the user
        // confirms it.
        new RainbowCardActiveDialog(context, "开通加速特权", "恭喜您开通加速特权") {
            @Override
            public void onCommit() {
                try {
                    // If no HybridWebActivity callback is registered, the call throws inside the
                    // try and is only printed, so the activity still finishes.
                    HybridWebActivity.CallBack hybridWebActivityCallBack = (HybridWebActivity.CallBack) getAppCallBack(HybridWebActivity.class);
                    hybridWebActivityCallBack.onSpeedOpeningPaySuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                finish();
            }
        }.show();
    }


    /**
     * Clears both check marks, then checks the tapped row and records its code. It returns
     * !isRight for a recognized pay row and false for any other view; the callers here ignore the
     * result.
     */
    public boolean setType(View v) {

        setSelete(zfb, false);
        setSelete(wx, false);
        try {
            switch (v.getId()) {

                case R.id.pay_type_wx:
                    setSelete((ViewGroup) v, true);
                    currentType = 3;
                    return !isRight;

                case R.id.pay_type_ye:
                    setSelete((ViewGroup) v, true);
                    currentType = 1;
                    // falls through to the Alipay selection
                case R.id.pay_type_zfb:
                    setSelete((ViewGroup) v, true);
                    currentType = 2;
                    return !isRight;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setSelete(ViewGroup v, boolean check) {

        // Requires the row's third child to be a CheckView; any other child type throws
        // ClassCastException.
        CheckView cv = (CheckView) v.getChildAt(2);
        cv.setCheck(check);
    }

    /**
     * Returns information unchanged unless curInfo.information_wechat is non-empty and its last
     * "|" field is "1". In that case the string is returned with that field replaced by "3":
     * "a|b|1" gives "a|b|3". Throws if curInfo is still null.
     */
    public String getInformation(String information) {

        if (!TextUtils.isEmpty(curInfo.information_wechat)) {
            String winfo = curInfo.information_wechat;

            int index = winfo.lastIndexOf("|") + 1;
            if (winfo.substring(index).equals("1")) {
                information = winfo.substring(0, index) + "3";
            }

        }


        return information;
    }

    /**
     * Created with the activity and executed in onCreate. onSuccess shows the same price twice,
     * once as yuan text and once with a ¥ sign.
     */
    private ConfirmSpeedOpeningPost rainbowCardOpeningPost = new ConfirmSpeedOpeningPost(new AsyCallBack<ConfirmSpeedOpeningPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, ConfirmSpeedOpeningPost.Info info) throws Exception {
            curInfo = info;
            tv_rainbow.setText(": " + info.price + "元");
            tv_price.setText(": ¥" + info.price);
        }

        @Override
        public void onFail(String fail, int type) throws Exception {
            // On failure curInfo stays null, so the pay button keeps doing nothing.
            UtilToast.show(fail);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });
}
