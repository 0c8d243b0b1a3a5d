/*
 * Lets the user pick a membership card and pay for it with Alipay or WeChat Pay. On creation it
 * reads an optional invitation code and a preferred payment type from the intent, then requests
 * the card list. The response fills a three-column grid, and the first item flagged select "1"
 * becomes the selected card and sets the price label. The pay button scans the list again for the
 * flagged item, builds a pipe-separated attach string from the user id, amount, code and a day
 * count taken from the card's payment information, and starts the chosen payment. Both payment
 * paths end in onPaySuccess, which records the membership locally and shows a dialog that notifies
 * the member-center callback and closes the screen.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.adapter.RainbowCardOpenNewAdapter;
import com.lc.dsq.bean.RainbowCardOpenNewBean;
import com.lc.dsq.conn.RainbowCardaInvitationCodePost;
import com.lc.dsq.dialog.RainbowCardActiveDialog;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

public class RainbowCardOpenNewActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.recycler_view)
    private RecyclerView recyclerView;

    @BoundView(R.id.tv_price)
    private TextView tv_price;
    @BoundView(isClick = true, value = R.id.tv_pay)
    private TextView tv_pay;


    @BoundView(isClick = true, value = R.id.pay_type_wx)
    private ViewGroup wx;
    @BoundView(isClick = true, value = R.id.pay_type_zfb)
    private ViewGroup zfb;

    @BoundView(isClick = true, value = R.id.tv_vip_explain)
    private TextView tv_vip_explain;
    /**
     * Payment type codes held in currentType. The intent's "type" extra uses the same values, and
     * 0 means no method has been chosen yet.
     */
    public static final int PAY_YE = 1;
    public static final int PAY_ZFB = 2;
    public static final int PAY_WX = 3;
    private int currentType;

    private boolean isRight;
    private RainbowCardOpenNewAdapter adapter;
    private RainbowCardOpenNewBean cardOpenNewBean;
    /**
     * The card that will be paid for. It is set from the first list item whose select flag is "1"
     * and stays null until such an item is found.
     */
    private RainbowCardOpenNewBean.DataBean.RainbowCardListBean selectRainbowCardListBean;

    /**
     * Loads the card list and the pay number. onCreate sets the invitation code on this request
     * only when the code is non-empty.
     */
    private RainbowCardaInvitationCodePost rainbowCardaInvitationCodePost = new RainbowCardaInvitationCodePost(new AsyCallBack<RainbowCardOpenNewBean>() {
        @Override
        public void onSuccess(String s, int i, RainbowCardOpenNewBean rainbowCardOpenBean) throws Exception {
            Log.e("数据信息", "///");
            cardOpenNewBean = rainbowCardOpenBean;
            // Keeps the response in cardOpenNewBean, which the pay handler needs; until this runs,
            // tapping pay returns at once.
            recyclerView.setAdapter(adapter = new RainbowCardOpenNewAdapter(context, cardOpenNewBean.getData().getRainbow_card_list()));

            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(mLayoutManager);

            // Only the first item with select "1" is taken. If no item is flagged, the selection
            // and the price label keep their previous state.
            for (int j = 0; j < cardOpenNewBean.getData().getRainbow_card_list().size(); j++) {

                RainbowCardOpenNewBean.DataBean.RainbowCardListBean rainbowCardListBean = cardOpenNewBean.getData().getRainbow_card_list().get(j);

                Log.e("获取的值", rainbowCardListBean.getSelect() + "//" + rainbowCardListBean.getAmount());

                if (rainbowCardListBean.getSelect().equals("1")) {
                    Log.e("获取的值", "去支付" + rainbowCardListBean.getAmount());

                    selectRainbowCardListBean = rainbowCardListBean;
                    // The amount is shown as the server returned it, so "99" becomes ": ¥99".
                    tv_price.setText(": ¥" + selectRainbowCardListBean.getAmount());
                    break;
                }
            }

        }

        @Override
        public void onFail(String s, int i) throws Exception {
            // Failure only shows the message. cardOpenNewBean stays null, so the pay button does
            // nothing.
            UtilToast.show(s);
        }

        @Override
        public void onEnd(String s, int i) throws Exception {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_card_open_new);
        setTitleName("开通京彩会员卡");
        code = getIntent().getStringExtra("code");
        Log.e("邀请码", code + "///");
        // Only PAY_ZFB and PAY_WX preselect a method. The default 0 or any other value leaves both
        // options unchecked.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case PAY_ZFB:
                setType(zfb);
                break;
            case PAY_WX:
                setType(wx);
                break;
        }

        // With an empty or missing code, the request's code field is left untouched.
        if (!TextUtils.isEmpty(code)) {
            rainbowCardaInvitationCodePost.code = code;
        }
        rainbowCardaInvitationCodePost.execute();
    }

    /**
     * Invitation code from the intent. When it is non-empty, it is sent with the card request and
     * also placed in the payment attach string.
     */
    public String code;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.pay_type_zfb:
                setType(v);
                break;
            case R.id.pay_type_wx:
                setType(v);
                break;

            // The pay flow needs the loaded response, a selected card and a payment method. With
            // currentType 0 the toast appears and the switch below matches no case, so no payment
            // starts.
            case R.id.tv_pay:
                if (cardOpenNewBean == null) {
                    return;
                }
                if (currentType == 0) {
                    UtilToast.show("请选择支付方式");
                }

                // Scans the list again at click time instead of reusing the load-time result, so
                // the item flagged select "1" right now is the one paid for.
                for (int j = 0; j < cardOpenNewBean.getData().getRainbow_card_list().size(); j++) {

                    RainbowCardOpenNewBean.DataBean.RainbowCardListBean rainbowCardListBean = cardOpenNewBean.getData().getRainbow_card_list().get(j);

                    Log.e("获取的值", rainbowCardListBean.getSelect() + "//" + rainbowCardListBean.getAmount());

                    if (rainbowCardListBean.getSelect().equals("1")) {
                        Log.e("获取的值", "去支付" + rainbowCardListBean.getAmount());
                        selectRainbowCardListBean = rainbowCardListBean;
                        tv_price.setText(": ¥" + selectRainbowCardListBean.getAmount());
                        break;

                    }
                }


                // This is null only if no item has been flagged since the screen opened.
                if (selectRainbowCardListBean == null) {
                    UtilToast.show("请选择会员卡");
                    return;
                }

                switch (currentType) {
                    case PAY_ZFB:
                        try {
                            // Attach layout is uid|amount|3 followed by either |code|days| or
                            // ||days|uid. For uid 7, amount 99, code AB and days 30, this gives
                            // "7|99|3|AB|30|" with a code and "7|99|3||30|7" without one.
                            String attach = BaseApplication.BasePreferences.readUid() + "|"
                                    + selectRainbowCardListBean.getAmount() + "|"
                                    + 3;

                            // Both branches yield six fields. With a code the last field is empty;
                            // without one the uid takes that place.
                            if(!TextUtils.isEmpty(code)){
                                attach += ("|" + code + "|");
                                attach +=  getDays(selectRainbowCardListBean.getInformation_alipy());//传天数
                                attach += "|";
                            }else{
                                attach += "||";
                                attach +=  getDays(selectRainbowCardListBean.getInformation_alipy());//传天数

                                attach += "|" + BaseApplication.BasePreferences.readUid();

                            }
                            // Alipay results are routed as follows: success runs onPaySuccess,
                            // failure runs the empty onPayCancel, and onEnd dismisses the shared
                            // Http progress dialog. The amount is passed in yuan exactly as the
                            // server returned it.
                            new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "http://www.mall-pay.example/index.php/interfaces/ali_pay/rainbow_notifyurl") {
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
                            }.pay("大商圈支付", attach , cardOpenNewBean.getData().getPay_number(), selectRainbowCardListBean.getAmount());
                            // Logs the same notify URL, subject, attach, pay number and amount
                            // that were passed to the payment call.
                            DSQUmengLog.onAliPayEvent(context, "http://www.mall-pay.example/index.php/interfaces/ali_pay/rainbow_notifyurl", "大商圈支付", attach , cardOpenNewBean.getData().getPay_number(), selectRainbowCardListBean.getAmount());
                        } catch (Exception e) {
                            // Any exception while building or starting the Alipay payment is
                            // printed, and the screen stays open.
                            e.printStackTrace();
                        }
                        break;
                    case PAY_WX:

                        // Uses the same field layout as the Alipay attach, but it is prefixed with
                        // "rainbow_pay|" and takes the day count from the WeChat information
                        // string.
                        String attach = "rainbow_pay|" + BaseApplication.BasePreferences.readUid() + "|"
                                + selectRainbowCardListBean.getAmount() + "|"
                                + 3;

                        if(!TextUtils.isEmpty(code)){
                            attach += ("|" + code + "|");
                            attach +=  getDays(selectRainbowCardListBean.getInformation_wechat());//传天数
                            attach += "|";
                        }else{
                            attach += "||";
                            attach +=  getDays(selectRainbowCardListBean.getInformation_wechat());//传天数

                            attach += "|" + BaseApplication.BasePreferences.readUid();

                        }

                        // WeChat results come back through app-wide callbacks looked up by class,
                        // so both listeners are registered before the payment starts. Each one
                        // calls onPaySuccess or onPayCancel.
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

                        BaseApplication.INSTANCE.addAppCallBack(RainbowCardOpenNewCallBack.class, new RainbowCardOpenNewCallBack() {
                            @Override
                            public void onSucceed() {
                                onPaySuccess();
                            }

                            @Override
                            public void onCancel() {
                                onPayCancel();
                            }
                        });

                        // WeChat takes the amount as whole cents, so the yuan string is scaled by
                        // 100 and rounded to the nearest cent. For example, "12.5" becomes "1250".
                        // Float.valueOf throws on a non-numeric amount.
                        BaseApplication.WXPayAction.pay("大商圈支付", attach, cardOpenNewBean.getData().getPay_number(), Math.round(Float.valueOf(selectRainbowCardListBean.getAmount()) * 100) + "");
                        // Logs the payment with the same attach, pay number and cent amount as the
                        // call above.
                        DSQUmengLog.onWxPayEvent(context, "http://www.mall-pay.example/index.php/interfaces/wx_pay/notifyurl", "大商圈支付", attach, cardOpenNewBean.getData().getPay_number(), Math.round(Float.valueOf(selectRainbowCardListBean.getAmount()) * 100) + "");
                        break;
                }

                break;

            case R.id.tv_vip_explain:

                startActivity(new Intent(context, RainbowcardVipActivity.class));
                break;
        }
    }

    /**
     * Saves the membership flag first and only then shows the success dialog.
     */
    public void onPaySuccess() {
        BaseApplication.BasePreferences.saveRainbow(true);

        new RainbowCardActiveDialog(context, "彩虹卡开通", "恭喜您彩虹卡开通成功"
        ) {
            @Override
            public void onCommit() {

                // Notifies the callback registered under RainbowMemberCenterActivity. If the
                // lookup, the cast or the call throws, the exception is printed and the screen
                // still finishes.
                try {
                    ((RainbowMemberCenterActivity.CallBakc) getAppCallBack(RainbowMemberCenterActivity.class)).onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();

            }
        }.show();
    }

    /**
     * Empty, so a failed or cancelled payment leaves the screen open with its current selection.
     */
    public void onPayCancel() {
    }

    /**
     * Clears both check marks, then checks the tapped option and records its type. For a
     * recognised option it returns !isRight, which is true because isRight is never assigned in
     * this class. Any other view id leaves both options unchecked and returns false.
     */
    public boolean setType(View v) {
        setSelete(zfb, false);
        setSelete(wx, false);

        try {
            switch (v.getId()) {
                case R.id.pay_type_ye:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_YE;
                    // the balance option is then treated as Alipay
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_ZFB;
                    return !isRight;
                case R.id.pay_type_zfb:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_ZFB;
                    return !isRight;
                case R.id.pay_type_wx:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_WX;
                    return !isRight;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Expects the option's third child (index 2) to be a CheckView; any other layout makes the
     * cast throw.
     */
    public void setSelete(ViewGroup parnt, boolean is) {

        CheckView checkView = (CheckView) parnt.getChildAt(2);
        checkView.setCheck(is);
    }

    /**
     * Returns the second-to-last '|'-separated field, or an empty string when there is only one
     * field. For "1|30|x" this gives "30". String.split drops trailing empty fields, so "1|30|"
     * gives "1".
     */
    public String getDays(String months) {

        String[] str = months.split("\\|");

        return (str.length > 1 ? str[str.length - 2] : "");
    }

    /**
     * Callback type registered for WeChat results alongside MyOrderAdapter's callback. Both route
     * to onPaySuccess and onPayCancel.
     */
    public static abstract class RainbowCardOpenNewCallBack implements AppCallBack {

        public abstract void onSucceed();

        public abstract void onCancel();
    }

}
