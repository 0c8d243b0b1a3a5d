/*
 * Shows the refund form for one life-circle order. On create it reads the order number from the
 * intent and runs a GET request. That request's success callback fills the product and payment
 * views and caches the response in curInfo. Picking a reason in the drop-down popup writes it
 * straight into the POST request's cause field. Submit requires both that cause and curInfo, then
 * copies the order number, the cached price and the note into the POST and executes it. On success
 * it asks the callback registered for LifeCircleOrderActivity to refresh, shows a toast and closes
 * the screen.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.ShenghuoquanGetOrderRefundGet;
import com.lc.dsq.conn.ShenghuoquanOrderRefundPost;
import com.lc.dsq.popup.ReasonPopup;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class LifeCircleOrderRefundActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.iv_shop_logo)
    private ImageView iv_shop_logo;

    @BoundView(R.id.tv_shop_title)
    private TextView tv_shop_title;

    @BoundView(R.id.tv_title)
    private TextView tv_title;

    @BoundView(R.id.tv_number)
    private TextView tv_number;

    @BoundView(R.id.tv_price)
    private TextView tv_price;

    @BoundView(R.id.tv_order_number)
    private TextView tv_order_number;

    @BoundView(R.id.tv_cash)
    private TextView tv_cash;

    @BoundView(R.id.tv_integral)
    private TextView tv_integral;

    @BoundView(R.id.tv_which_currency)
    private TextView tv_which_currency;

    @BoundView(R.id.tv_pay_type)
    private TextView tv_pay_type;

    @BoundView(isClick = true, value = R.id.ll_reason)
    private LinearLayout ll_reason;

    //退款原因文本
    @BoundView(R.id.reason)
    private TextView reason;

    @BoundView(isClick = true, value = R.id.tv_submit)
    private TextView tv_submit;

    //选择原因
    private ReasonPopup reasonPopup;

    @BoundView(R.id.et_note)
    private TextView et_note;


    public String order_number;


    /**
     * One reused request object whose callback writes the order details into the views; it also
     * keeps the response so submit can read the refund amount from it.
     */
    private ShenghuoquanGetOrderRefundGet shenghuoquanOrderRefundGet = new ShenghuoquanGetOrderRefundGet(new AsyCallBack<ShenghuoquanGetOrderRefundGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShenghuoquanGetOrderRefundGet.Info info) throws Exception {
            // Stored before any view is touched, so the submit path can use the data even if a
            // later setText call throws.
            curInfo = info;
            GlideLoader.getInstance().get(info.thumb_img, iv_shop_logo);
            tv_shop_title.setText(info.shop_title);
            tv_title.setText(info.title);
            tv_number.setText(info.number);
            tv_price.setText(info.shop_price);

            tv_order_number.setText(info.order_number);
            tv_cash.setText("¥" + info.price);
            tv_integral.setText(info.integral);
            tv_which_currency.setText(info.which_currency);
            tv_pay_type.setText(info.way);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    /**
     * Null until the GET succeeds; while it is null, tapping submit returns without any message.
     */
    private ShenghuoquanGetOrderRefundGet.Info curInfo;


    private ShenghuoquanOrderRefundPost shenghuoquanOrderRefundPost = new ShenghuoquanOrderRefundPost(new AsyCallBack<ShenghuoquanOrderRefundPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShenghuoquanOrderRefundPost.Info info) throws Exception {
            // If the lookup yields null or an object of another type, the exception is caught here
            // so the success toast and finish still run.
            try {
                ((LifeCircleOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(LifeCircleOrderActivity.class)).onRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
            UtilToast.show("提交成功");
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_order_refund);

        // A missing extra gives null, which is passed on unchanged to both requests.
        order_number = getIntent().getStringExtra("order_number");

        shenghuoquanOrderRefundGet.order_number = order_number;
        shenghuoquanOrderRefundGet.execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reason:
                showReasonPopup();
                break;
            case R.id.tv_submit:
                // Only the popup's onItem assigns cause, so submit is blocked until a reason has
                // been picked at least once.
                if (TextUtils.isEmpty(shenghuoquanOrderRefundPost.cause)) {
                    UtilToast.show("请选择退款原因");
                    return;
                }
                if (curInfo == null) {
                    return;
                }

                //订单编号
                shenghuoquanOrderRefundPost.order_number = order_number;
                //退款金额
                shenghuoquanOrderRefundPost.amount = curInfo.price;
                //退款说明
                shenghuoquanOrderRefundPost.explain = et_note.getText().toString();
                shenghuoquanOrderRefundPost.execute();
                break;
        }

    }

    /**
     * Acts as a toggle: the first tap creates the popup and shows it below the reason row, and
     * later taps either dismiss it or show it again. The same instance is reused for the life of
     * the screen.
     */
    private void showReasonPopup() {
        if (reasonPopup == null) {
            //选择原因的点击事件方法
            reasonPopup = new ReasonPopup(this, getWindow().getDecorView()) {
                @Override
                public void onItem(String item) {
                    reason.setText(item);
                    reason.setTextColor(getResources().getColor(R.color.s21));

                    // Keeping the choice on the request object is what the submit check reads; the
                    // label and its colour change only for display.
                    shenghuoquanOrderRefundPost.cause = item;
                    dismiss();
                }
            };
            reasonPopup.showAsDropDown(ll_reason);
        } else if (reasonPopup.isShowing()) {
            reasonPopup.dismiss();
        } else {
            reasonPopup.showAsDropDown(ll_reason);
        }
    }
}
