/*
 * Renews a membership card. On create it fetches the card's logo, title and price; the user then
 * picks Alipay or WeChat Pay and taps pay. The pay tap posts a recharge order using the vip_id
 * copied from the info response. The order number it returns, together with the stored card id and
 * price, goes to the chosen payment SDK. currentType holds the choice (2 Alipay, 3 WeChat, 0 none)
 * and is read both in onClick and in the order callback. Either payment outcome ends in a dialog
 * whose confirm button closes the screen.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.MemberVipRechargeInfoPost;
import com.lc.dsq.conn.MemberVipRechargePost;
import com.lc.dsq.dialog.PaySuccessDialog;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

/**
 * 惠民黑卡--充值
 */
public class HuiminBlackCardRechargeActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.pay_type_wx)
    private LinearLayout pay_type_wx;

    @BoundView(isClick = true, value = R.id.pay_type_zfb)
    private LinearLayout pay_type_zfb;

    @BoundView(R.id.iv_logo)
    private ImageView iv_logo;
    @BoundView(R.id.tv_price)
    private TextView tv_price;  //文字
    @BoundView(R.id.tv_total)
    private TextView tv_total; //金额

    @BoundView(isClick = true, value = R.id.tv_pay)
    private TextView tv_pay; //文字

    @BoundView(isClick = true, value = R.id.title_right_name)
    private TextView title_right_name; //文字

    /**
     * Null until the info request succeeds; the order callback reads its id and price.
     */
    private MemberVipRechargeInfoPost.Info mInfo;

    /**
     * Stays 0 until a pay-type row is tapped; the pay button will not place an order while it is
     * 0.
     */
    private int currentType;


    //充值信息  (type  2支付宝  3微信)
    private MemberVipRechargeInfoPost memberVipRechargeInfoPost = new MemberVipRechargeInfoPost(new AsyCallBack<MemberVipRechargeInfoPost.Info>() {

        @Override
        public void onSuccess(String toast, int what, MemberVipRechargeInfoPost.Info info) throws Exception {
            // Keeps the info for the payment step and copies its id into the order request, so the
            // order is placed for this card.
            mInfo = info;
            GlideLoader.getInstance().get("http://www.shop.example/" + info.logo, iv_logo);
            tv_price.setText(info.title);
            tv_total.setText("¥"+info.price);
            memberVipRechargePost.vip_id = info.id;
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

    private MemberVipRechargePost memberVipRechargePost = new MemberVipRechargePost(new AsyCallBack<MemberVipRechargePost.Info>() {

        @Override
        public void onSuccess(String toast, int what, MemberVipRechargePost.Info info) throws Exception {


            // Alipay: the passthrough string is uid|card id, and the price string is sent as
            // shown.
            if (currentType == 2) {
                try {
                    new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "http://www.shop.example/index.php/interfaces/ali_pay/vip_recharge_notifyurl") {
                        @Override
                        protected void onSuccess() {
                            onPaySuccess();
                        }

                        @Override
                        protected void onEnd() {
                            // Closes the loading dialog whatever the payment outcome.
                            Http.getInstance().dismiss();
                        }

                        @Override
                        protected void onFail() {
                            onPayFail();
                        }
                    }.pay("好物支付", BaseApplication.BasePreferences.readUid() + "|" + mInfo.id, info.order_number, mInfo.price);
                    // Logs the same payment parameters to the analytics event.
                    DSQUmengLog.onAliPayEvent(context, "http://www.shop.example/index.php/interfaces/ali_pay/vip_recharge_notifyurl", "好物支付", BaseApplication.BasePreferences.readUid() + "|" + mInfo.id, info.order_number, mInfo.price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (currentType == 3) {
                /*微信支付*/
                BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class, new MyOrderAdapter.MyOrderWXCallBack() {
                    @Override
                    public void onSucceed() {
                        onPaySuccess();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // WeChat takes the amount in cents as an integer: the price is multiplied by 100
                // and truncated, so "12.50" becomes 1250. A non-numeric price throws
                // NumberFormatException here.
                BaseApplication.WXPayAction.pay("好物支付", "vip_recharge" + "|" + BaseApplication.BasePreferences.readUid() + "|" + mInfo.id, info.order_number, (int) (100 * Float.valueOf(mInfo.price)) + "");
                DSQUmengLog.onWxPayEvent(context, "http://www.shop.example/index.php/interfaces/wx_pay/notifyurl", "好物支付", "vip_recharge" + "|" + BaseApplication.BasePreferences.readUid() + "|" + mInfo.id, info.order_number, (int) (100 * Float.valueOf(mInfo.price)) + "");
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huimin_blackcard_recharge);
        setTitleName("会员黑卡");
        setRightName("续费记录");

        memberVipRechargeInfoPost.execute();


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.pay_type_wx:
                setType(pay_type_wx);
                break;
            case R.id.pay_type_zfb:
                setType(pay_type_zfb);
                break;

            case R.id.tv_pay: //type  2支付宝  3微信

                // Only 2 (Alipay) and 3 (WeChat) lead to an order; anything else shows a prompt to
                // pick a method.
                if (currentType == 3 || currentType == 2) {
                    memberVipRechargePost.execute();
                } else {
                    UtilToast.show("请选择支付方式");
                }
                break;

            case R.id.title_right_name://跳转续费记录
                // The right title text opens the renewal record screen.
                startActivity(new Intent(this, BlackcradPaymentrecordActivity.class));
                break;
        }

    }


    /**
     * Clears both check marks, then checks the tapped row and records its type. It always returns
     * false, and a view with any other id leaves currentType unchanged.
     */
    public boolean setType(View v) {
        setSelete(pay_type_zfb, false);
        setSelete(pay_type_wx, false);
        try {
            switch (v.getId()) {
                case R.id.pay_type_wx:
                    // The cast needs the row to be a ViewGroup; a failed cast is caught below,
                    // leaving currentType unchanged.
                    setSelete((ViewGroup) v, true);
                    currentType = 3;
                    break;
                case R.id.pay_type_zfb:
                    setSelete((ViewGroup) v, true);
                    currentType = 2;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置支付方式条目中勾选框的选中状态
     */

    public void setSelete(ViewGroup view, boolean b) {
        // The row layout must have a CheckView as its third child (index 2); otherwise this cast
        // fails.
        CheckView checkView = (CheckView) view.getChildAt(2);
        checkView.setCheck(b);
    }

    /**
     * Only onCommit does anything: it closes the recharge screen after the success dialog.
     */
    public void onPaySuccess() {
        new PaySuccessDialog(context, R.mipmap.zfmc_tjcg, "支付成功") {
            @Override
            public void onCheckOrder(int which) {

            }

            @Override
            public void onGoodDetail(int which) {

            }

            @Override
            public void onCommit(int count) {
                HuiminBlackCardRechargeActivity.this.finish();

            }
        }.show();
    }


    /**
     * Called only from Alipay's onFail; its confirm button also closes the screen.
     */
    public void onPayFail() {
        new PaySuccessDialog(context, R.mipmap.zfmc_zsb, "支付失败") {
            @Override
            public void onCheckOrder(int which) {

            }

            @Override
            public void onGoodDetail(int which) {

            }

            @Override
            public void onCommit(int count) {
                HuiminBlackCardRechargeActivity.this.finish();

            }
        }.show();
    }


}
