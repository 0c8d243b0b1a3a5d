/*
 * Lets a member top up a stored-value card. The typed amount is kept in price. The confirm button
 * sends shopId, price and a member id through MemberStoredCard, and the success callback stores
 * the returned Info, opens a bottom popup for choosing a payment method and dims the window. The
 * popup's pay button parses price and starts the WX pay action (payType 0) or ALiPayAction
 * (payType 1), using the pay number and account fields from that Info, so memberStoredCardInfo
 * must be set before the popup is used. A successful payment closes the popup and restores
 * brightness.
 */
package com.lc.dsq.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.MemberStoredCard;
import com.lc.dsq.utils.DSQUmengLog;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

/**
 * 储值卡会员充值页面
 */
public class StoreValueCardRechargeActivity extends BaseActivity implements View.OnClickListener {
    private Button mButtion;                                            //确认支付按钮
    private String price;                                               //从EditText获得的金额
    private TextView mTextView;                                        //当前支付金额对应的TextView
    public EditText mEditText;                                          //输入支付金额
    private String shopId;                                              //店铺ID

    /**
     * Holds the selected payment method: 1 picks ALiPayAction and 0 picks the WX pay action. It
     * starts at 1, and only the icon clicks change it, so the choice survives reopening the popup.
     */
    public  int payType = 1;
    private ImageView mZhiSelect;
    private ImageView mWeiSelect;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    private View popupView;

    private void changeIcon() {

        // The popup is built once, and the selection icons, their listeners and the slide
        // animation are reused on every later call.
        if (popupWindow == null) {
            popupView = View.inflate(context, com.lc.dsq.R.layout.store_value_card_recharge, null);
            mZhiSelect = popupView.findViewById(R.id.iv_zfb_select);
            mWeiSelect = popupView.findViewById(R.id.iv_wx_select);
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // 给popupwindow设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 点击主布局是否消失
            popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
            popupWindow.setOutsideTouchable(true);//设置PopupWindow外部可触摸

            // 弹窗从底部滑入的动画
            animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            // The slide lasts 200 ms, and the accelerating interpolator makes it start slowly and
            // end fast.
            animation.setDuration(200);
            // Each icon click swaps both images so that exactly one shows the selected mark, and
            // records the choice in payType.
            popupView.findViewById(com.lc.dsq.R.id.iv_zfb_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mZhiSelect.setImageResource(R.mipmap.gwc_xz);
                    mWeiSelect.setImageResource(R.mipmap.gwc_xz_03);
                    payType = 1;
                }
            });
            popupView.findViewById(com.lc.dsq.R.id.iv_wx_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mZhiSelect.setImageResource(R.mipmap.gwc_xz_03);
                    mWeiSelect.setImageResource(R.mipmap.gwc_xz);
                    payType = 0;
                }
            });
        }
        // This listener is set on every call, so it replaces the previous handler. It reads price
        // and memberStoredCardInfo at click time, not when the popup opens.
        popupView.findViewById(com.lc.dsq.R.id.button_sure_zhifu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //选中的支付方式支付这笔订单
                float orderMoney = 0f;
                // Text that is not a number, such as "1.2.3", makes Float.valueOf throw. The catch
                // shows a format toast and returns, leaving the popup open.
                try {
                    orderMoney = Float.valueOf(StoreValueCardRechargeActivity.this.price);
                } catch (Exception e) {
                    UtilToast.show("格式错误");
                    return;
                }
                switch (payType) {

                    case 0:
                        UtilToast.show("微信支付");
                        // The WX result arrives later through this callback, which is registered
                        // with BaseApplication under the MyOrderWXCallBack class, not through the
                        // return of the pay call. On success it closes the popup.
                        BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class, new MyOrderAdapter.MyOrderWXCallBack() {
                            @Override
                            public void onCancel() {
                                //取消支付

                            }

                            @Override
                            public void onSucceed() {
                                //支付成功
                                UtilToast.show("充值成功");
                                popupWindow.dismiss();
                                lighton();
                            }
                        });
                        // The amount must be positive and is sent as an integer in hundredths. For
                        // example, 12.5 becomes "1250". It is rounded to the nearest hundredth,
                        // so 19.99 is not sent as 1998.
                        if (orderMoney > 0) {
                            BaseApplication.WXPayAction.pay("乐购支付", "" + memberStoredCardInfo.information_wechat, memberStoredCardInfo.pay_number, "" + Math.round(Float.valueOf(orderMoney) * 100));
                            // The logged event repeats the exact arguments given to pay, including
                            // the same amount in hundredths.
                            DSQUmengLog.onWxPayEvent(context, "http://www.mall-server.example/index.php/interfaces/wx_pay/notifyurl",
                                    "乐购支付", "" + memberStoredCardInfo.information_wechat, memberStoredCardInfo.pay_number, "" + Math.round(Float.valueOf(orderMoney) * 100));
                        } else {
                            // Amounts of zero or below, such as "0" or "-5", parse without error
                            // but are refused here.
                            UtilToast.show("格式错误");
                        }
                        break;
                    case 1:

                        UtilToast.show("支付宝支付");
                        // Any exception thrown while building, starting or logging the payment is
                        // caught and ignored, so the user sees only the method toast.
                        try {
                            // The outcome comes back through the overridden methods, and onEnd
                            // runs after either result. Unlike the WX case, the amount goes
                            // through UtilFormat.formatPrice in yuan and is not converted to
                            // hundredths.
                            new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "http://www.mall-server.example/index.php/interfaces/ali_pay/notifyurl") {
                                @Override
                                protected void onSuccess() {
                                    UtilToast.show("充值成功");
                                    popupWindow.dismiss();
                                    lighton();
                                }

                                @Override
                                protected void onFail() {

                                }

                                @Override
                                protected void onEnd() {
                                    Http.getInstance().dismiss();
                                }
                            }.pay("乐购支付", "" + memberStoredCardInfo.information_alipy, "" + memberStoredCardInfo.pay_number, UtilFormat.getInstance().formatPrice(orderMoney));
                            // This is logged with the same arguments as the pay call above.
                            DSQUmengLog.onAliPayEvent(context, "http://www.mall-server.example/index.php/interfaces/ali_pay/notifyurl",
                                    "乐购支付", "" + memberStoredCardInfo.information_alipy, "" + memberStoredCardInfo.pay_number, UtilFormat.getInstance().formatPrice(orderMoney));
                        } catch (Exception e) {

                        }
                        break;
                }

            }
        });
        // 消失
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }// 显示
        // The main confirm button supplies the window. With BOTTOM | CENTER_HORIZONTAL and
        // MATCH_PARENT width, the popup spans the bottom edge of the screen.
        popupWindow.showAtLocation((View) findViewById(R.id.bt_sure_money), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The animation starts on every showing, so each reopening slides up again.
        popupView.startAnimation(animation);
    }

    /**
     * 窗口变暗
     */
    private void lightoff() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 窗口变亮
     */
    private void lighton() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_value_card_recharge);
        initView();
        initClick();
    }

    private void initView() {
        // The activity must be started with extras. The shopIdOne value is sent as shop_id of the
        // recharge request.
        shopId = (String) getIntent().getExtras().get("shopIdOne");
        mEditText = (EditText) findViewById(R.id.et_sure_money);
        mButtion = (Button) findViewById(R.id.bt_sure_money);
        mTextView = (TextView) findViewById(R.id.tv_current_money);
        mButtion.setOnClickListener(this);
    }

    private void initClick() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // This runs on every edit. Clearing the field shows the empty-amount toast at
                // once, and the label is still set, with an empty amount.
                price = mEditText.getText().toString(); //从输入框获得的金额
                mTextView.setText("当前充值金额" + price + "元");
                if (TextUtils.isEmpty(price)) {
                    UtilToast.show("充值金额不能为空");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure_money:
                // An empty amount is not sent. price is only parsed later, when the
                // popup's confirm button is clicked.
                if (TextUtils.isEmpty(price)) {
                    UtilToast.show("充值金额不能为空");
                    break;
                }
                // The same request object is reused, and its fields are overwritten on each click
                // before execute.
                memberStoredCard.shop_id = shopId;
                memberStoredCard.price = price;
                // member_id is copied from the request's own user_id, which this class never
                // assigns, so it carries whatever MemberStoredCard already holds.
                memberStoredCard.member_id = memberStoredCard.user_id;
                Log.e("devlog", "onClick: 第一个" + memberStoredCard.shop_id + "第二个" + memberStoredCard.price + "第三个" + memberStoredCard.member_id);
                memberStoredCard.execute();

                break;
        }
    }

    /**
     * Stays null until the first successful recharge request. The popup's pay handler reads
     * pay_number and the account fields from it.
     */
    private MemberStoredCard.Info memberStoredCardInfo;
    private MemberStoredCard memberStoredCard = new MemberStoredCard(new AsyCallBack<MemberStoredCard.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MemberStoredCard.Info info) throws Exception {
            // The Info is stored before changeIcon, so the popup opens with the data from this
            // request, and a later request replaces it.
            memberStoredCardInfo = info;
            UtilToast.show("请求成功");
            changeIcon();
            lightoff();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请求失败");
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
}
