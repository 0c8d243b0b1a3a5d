/*
 * Renews or upgrades the rainbow member card. On create it requests the card plans, shows them in
 * a three-column grid and preselects the first plan whose select flag is "1", showing its price.
 * The pay button rescans the plans for the selected one, builds a '|' separated trade string from
 * the uid, amount and day count, and starts WeChat or Alipay payment depending on currentType.
 * Both payment paths end in onPaySuccess, which stores the rainbow flag, shows a dialog and, on
 * confirm, notifies the member center before finishing. Shared state is cardOpenNewBean (null
 * until the plan request succeeds), selectRainbowCardListBean and currentType.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.adapter.RainbowCardOpenNewAdapter;
import com.lc.dsq.bean.RainbowCardOpenNewBean;
import com.lc.dsq.conn.RainbowCardaVipUpgradePost;
import com.lc.dsq.dialog.RainbowCardActiveDialog;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

/**
 * 会员卡续费升级
 */
public class VipRenewalUpgradeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Payment type codes stored in currentType. The values 2 and 3 also match the optional "type"
     * Intent extra.
     */
    public static final int PAY_YE = 1;
    public static final int PAY_ZFB = 2;
    public static final int PAY_WX = 3;

    @BoundView(R.id.recycler_view)
    private RecyclerView recyclerView;
    /**
     * Stays null until the plan request succeeds. The pay button does nothing while it is null.
     */
    private RainbowCardOpenNewBean cardOpenNewBean;
    private RainbowCardOpenNewAdapter adapter;
    @BoundView(R.id.tv_price)
    private TextView tv_price;
    /**
     * The plan that will be charged. It is set both when the list loads and again when pay is
     * pressed.
     */
    private RainbowCardOpenNewBean.DataBean.RainbowCardListBean selectRainbowCardListBean;
    @BoundView(isClick = true, value = R.id.tv_pay)
    private TextView tv_pay;
    @BoundView(isClick = true, value = R.id.tv_vip_explain)
    private TextView tv_vip_explain;
    private boolean isRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vip_renewal_upgrade);
        setTitleName("京彩会员卡续费升级");
        // A missing extra gives 0, which preselects no payment method, so the user must tap one.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case PAY_ZFB:
                setType(zfb);
                break;
            case PAY_WX:
                setType(wx);
                break;
        }
        // The plan request starts right away. Its callback fills the grid and the price after
        // setContentView has bound the views.
        rainbowCardaInvitationCodePost.execute();

    }

    /**
     * Payment rows. setSelete expects each row's third child to be its CheckView.
     */
    @BoundView(isClick = true, value = R.id.pay_type_zfb)
    private ViewGroup zfb;
    @BoundView(isClick = true, value = R.id.pay_type_wx)
    private ViewGroup wx;
    /**
     * 0 means no payment method is chosen yet. setType sets PAY_WX or PAY_ZFB.
     */
    private int currentType;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_type_wx:
            case R.id.pay_type_zfb:
                setType(v);
                break;
            case R.id.tv_vip_explain:
                Intent intent = new Intent(context, RainbowcardVipActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pay:

                if (cardOpenNewBean == null) {
                    return;
                }
                if (currentType == 0) {
                    UtilToast.show("请选择支付方式");
                }
                // Reads the select flags again at pay time instead of reusing the plan picked at
                // load, and takes the first plan flagged "1". The shown price is updated to match.
                for (int i = 0; i < cardOpenNewBean.getData().getRainbow_card_list().size(); i++) {
                    RainbowCardOpenNewBean.DataBean.RainbowCardListBean t = cardOpenNewBean.getData().getRainbow_card_list().get(i);
                    Log.e("获取的值", t.getSelect() + "//" + t.getAmount());
                    if (t.getSelect().equals("1")) {
                        Log.e("获取的值", "去支付" + t.getAmount());
                        selectRainbowCardListBean = t;
                        tv_price.setText(": ¥" + selectRainbowCardListBean.getAmount());
                        break;
                    }
                }

                switch (currentType) {
                    case PAY_WX:
                        // For example, uid 42, amount 99 and WeChat info "a|365|b" give body
                        // "rainbow_pay|42|99|3" and trade string "rainbow_pay|42|99|3||365|42".
                        String body = "rainbow_pay|" + BaseApplication.BasePreferences.readUid() + "|" + selectRainbowCardListBean.getAmount() + "|3";
                        String out_trade_no_wx = body + "||" + getDays(selectRainbowCardListBean.getInformation_wechat()) + "|" + BaseApplication.BasePreferences.readUid();

                        // WeChat reports its result through the app-wide callback registry.
                        // Registering under this key before paying routes that result to
                        // onPaySuccess or onPayCancel.
                        BaseApplication.INSTANCE.addAppCallBack(VipRenewalUpgradeActivity.VipRenewalUpgradeCallBack.class, new VipRenewalUpgradeCallBack() {
                            @Override
                            public void onSucceed() {
                                onPaySuccess();
                            }

                            @Override
                            public void onCancel() {
                                onPayCancel();
                            }
                        });
                        Log.e("微信支付", out_trade_no_wx + "///" + cardOpenNewBean.getData().getPay_number() + "///" + Math.round(Float.valueOf(selectRainbowCardListBean.getAmount()) * 100));
                        // WeChat takes the amount in cents. Rounding keeps float error out of it,
                        // for example 19.99f * 100 is about 1998.9999 and rounds to 1999.
                        BaseApplication.WXPayAction.pay("大商圈支付", out_trade_no_wx, cardOpenNewBean.getData().getPay_number(), Math.round(Float.valueOf(selectRainbowCardListBean.getAmount()) * 100) + "");
                        // Logs the same payment parameters to Umeng as the pay call above.
                        DSQUmengLog.onWxPayEvent(context, "http://www.shop-pay.example/index.php/interfaces/wx_pay/notifyurl", "大商圈支付", out_trade_no_wx, cardOpenNewBean.getData().getPay_number(), Math.round(Float.valueOf(selectRainbowCardListBean.getAmount()) * 100) + "");
                        break;
                    case PAY_ZFB:
                        try {
                            // Unlike the WeChat body, this one has no "rainbow_pay|" prefix, and
                            // the day count comes from the Alipay info string.
                            String body1 = BaseApplication.BasePreferences.readUid() + "|" + selectRainbowCardListBean.getAmount() + "|3";
                            String out_trade_no = body1 + "||" + getDays(selectRainbowCardListBean.getInformation_alipy()) + "|" + BaseApplication.BasePreferences.readUid();
                            ALiPayAction aLiPayAction = new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "http://www.shop-pay.example/index.php/interfaces/ali_pay/rainbow_notifyurl") {
                                /**
                                 * 支付成功、可在该回调中进行支付成功后的操作
                                 */
                                @Override
                                protected void onSuccess() {
                                    onPaySuccess();
                                }

                                @Override
                                protected void onEnd() {

                                    // Closes the shared HTTP loading dialog once the Alipay flow
                                    // ends, on success or failure.
                                    Http.getInstance().dismiss();
                                }

                                /**
                                 * 支付失败、可在该回调中进行支付失败后的操作
                                 */
                                @Override
                                protected void onFail() {
                                    onPayCancel();
                                }


                            };

                            // Alipay receives the amount as the plan's own string, not converted
                            // to cents as in the WeChat branch.
                            aLiPayAction.pay("大商圈支付", out_trade_no, cardOpenNewBean.getData().getPay_number(), selectRainbowCardListBean.getAmount());
                            //友盟支付统计
                            DSQUmengLog.onAliPayEvent(context, "http://www.shop-pay.example/index.php/interfaces/ali_pay/rainbow_notifyurl", "大商圈支付", out_trade_no, cardOpenNewBean.getData().getPay_number(), selectRainbowCardListBean.getAmount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

                break;
        }
    }

    public void onPaySuccess() {
        Log.e("支付信息", "成功///");
        // Records locally that the rainbow card is active, before the dialog is shown.
        BaseApplication.BasePreferences.saveRainbow(true);
        // The screen closes only when the user confirms the dialog. The member center is told
        // first, so it can refresh before it returns to view.
        RainbowCardActiveDialog dialog = new RainbowCardActiveDialog(context, "彩虹卡开通", "恭喜您彩虹卡开通成功") {
            @Override
            public void onCommit() {
                try {
                    ((RainbowMemberCenterActivity.CallBakc) VipRenewalUpgradeActivity.this.getAppCallBack(RainbowMemberCenterActivity.class)).onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        };
        dialog.show();

    }

    public void onPayCancel() {

    }

    private RainbowCardaVipUpgradePost rainbowCardaInvitationCodePost = new RainbowCardaVipUpgradePost(new AsyCallBack<RainbowCardOpenNewBean>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardOpenNewBean info) throws Exception {
            Log.e("数据信息", "///");

            cardOpenNewBean = info;
            // Builds a new adapter over the response's plan list, so the grid shows the latest
            // plans each time the request succeeds.
            recyclerView.setAdapter(adapter = new RainbowCardOpenNewAdapter(context, cardOpenNewBean.getData().getRainbow_card_list()));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);


            // Preselects the first plan the server flags with select "1" and shows its price. If
            // no plan is flagged, the selection and price stay unset.
            for (int i = 0; i < cardOpenNewBean.getData().getRainbow_card_list().size(); i++) {
                RainbowCardOpenNewBean.DataBean.RainbowCardListBean t = cardOpenNewBean.getData().getRainbow_card_list().get(i);
                Log.e("获取的值", t.getSelect() + "//" + t.getAmount());
                if (t.getSelect().equals("1")) {
                    Log.e("获取的值", "去支付" + t.getAmount());
                    selectRainbowCardListBean = t;
                    tv_price.setText(": ¥" + selectRainbowCardListBean.getAmount());
                    break;
                }
            }
        }

        @Override
        public void onEnd(String json, int what) throws Exception {

        }

        @Override
        public void onFail(String msg, int what) throws Exception {
            UtilToast.show(msg);
        }


    });

    /**
     * Unchecks both payment rows, then checks the tapped row and sets currentType. The Alipay case
     * breaks out to the shared code after the switch. An unknown id returns false and leaves both
     * rows unchecked. The WeChat and Alipay cases return !isRight.
     */
    public boolean setType(View v) {
        setSelete(zfb, false);
        setSelete(wx, false);
        try {
            switch (v.getId()) {
                case R.id.pay_type_ye:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_YE;
                    break;
                case R.id.pay_type_zfb:
                    break;
                case R.id.pay_type_wx:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_WX;
                    return !isRight;
                default:
                    return false;

            }
            setSelete((ViewGroup) v, true);
            currentType = PAY_ZFB;
            return !isRight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setSelete(ViewGroup viewGroup, boolean state) {
        // Relies on the row layout having the CheckView at index 2. Any other child type throws
        // ClassCastException.
        CheckView checkView = (CheckView) (viewGroup.getChildAt(2));
        checkView.setCheck(state);
    }

    /**
     * Returns the second-to-last '|' segment, for example "a|30|b" gives "30". Text with no '|'
     * gives "". Java's split drops trailing empty segments, so "a|30|" gives ["a","30"] and
     * returns "a".
     */
    public String getDays(String currentDays) {
        String str[] = currentDays.split("\\|");
        if (str.length > 1) {
            return str[str.length - 2];
        } else {
            return "";
        }
    }


    /**
     * Registered in the app callback registry under its own class, so the WeChat payment result
     * can reach whichever screen registered it last.
     */
    public abstract static class VipRenewalUpgradeCallBack implements AppCallBack {
        public abstract void onSucceed();

        public abstract void onCancel();
    }
}
