/*
 * Loads one refund record by the order number passed in the launch intent and renders it: a status
 * label, the amount, the time and six labelled rows inside the details layout. The same response
 * also fills fields (id, wid, number, image and tracking data) that the click handlers use
 * afterwards, so those actions carry real values only once the request has succeeded. The refund
 * button opens RefundActivity, the withdrawal button posts wid to RefundReceivePost, and the
 * title's right button opens LogisticsInfoActivity.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberOrderOrderRefundViewGet;
import com.lc.dsq.conn.RefundReceivePost;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ChangRefundDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.chang_refund_details_layout)
    private ViewGroup layout;
    @BoundView(R.id.status)
    private TextView status;
    @BoundView(R.id.time)
    private TextView time;
    @BoundView(isClick = true, value = R.id.chang_refund_details_refund)
    private TextView refund;
    @BoundView(R.id.money)
    private TextView money;
    @BoundView(isClick = true, value = R.id.tv_withdrawal)
    private TextView tv_withdrawal;
    /**
     * These placeholders stay until the record arrives; with number still 0, onRightClick does
     * nothing.
     */
    private String id = "0";
    private String wid = "0";
    private int number = 0;
    /**
     * The three public fields below come from the record's thumbnail and tracking data and are
     * forwarded unchanged to the logistics screen.
     */
    public String picUrl;
    public String express_value;
    public String express_number;
    /**
     * The request's order_number is set in onAsyLayoutInit before it runs; its success callback
     * fills the whole screen.
     */
    private MemberOrderOrderRefundViewGet memberOrderOrderRefundViewGet = new MemberOrderOrderRefundViewGet(new AsyCallBack<MemberOrderOrderRefundViewGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberOrderOrderRefundViewGet.Info info) throws Exception {
            money.setText("¥" + info.amount);
            String s = null;

            // Maps the order_status code string to a status label, so "2" shows "待收货".
            switch (info.order_status) {
                case "0":
                    s = "待付款";
                    break;
                case "1":
                    s = "待发货";
                    break;
                case "2":
                    s = "待收货";
                    break;
                case "3":
                    s = "已收货";
                    break;
                case "4":
                    s = "交易完成";
                    break;
                case "6":
                    s = "申请退款中";
                    break;
                case "7":
                    s = "退款审核成功";
                    break;
                case "8":
                    s = "退款审核失败";
                    break;
                case "9":
                    s = "退货中";
                    break;
                case "10":
                    s = "退货成功";
                    // A return that succeeded with refund_tmp_status 1 swaps the label for the
                    // insufficient-points message. The withdrawal button is revealed only when the
                    // global DSQCongfig.isWithdrawMoney flag is also set.
                    if (info.refund_tmp_status == 1) {
                        s = "积分不足,请充值积分后提款";
                        if (DSQCongfig.isWithdrawMoney) {
                            tv_withdrawal.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case "11":
                    s = "退货失败";
                    break;

                case "12":
                    s = "退货审核成功";
                    break;
            }
            status.setText(s);
            // A refund_time of exactly one character, such as "0", is shown as "暂无时间". Rows 0 to 5
            // of the layout are then filled by position, so the layout must keep its children in
            // that order and as TextViews.
            time.setText(info.refund_time.length() == 1 ? "暂无时间" : info.refund_time);
            ((TextView) layout.getChildAt(0)).setText("店铺名称      " + info.shop_title);
            ((TextView) layout.getChildAt(1)).setText("退款类型      " + (info.type.equals("1") ? "仅退钱" : "退货"));

            ((TextView) layout.getChildAt(2)).setText("退款金额      ¥" + info.amount);
            ((TextView) layout.getChildAt(3)).setText("退款原因      " + info.cause);
            ((TextView) layout.getChildAt(4)).setText("退款编号      " + info.order_number);
            ((TextView) layout.getChildAt(5)).setText("申请时间      " + info.create_time);
            // Kept for the click handlers: id goes to RefundActivity and wid goes to the
            // withdrawal post.
            id = info.id;
            wid = info.wid;
            number = info.number;
            picUrl = info.thumb_img;
            express_value = info.tracking;
            express_number = info.tracking_number;
            // Type "1" is labelled as a money-only refund, and the refund button is hidden for it.
            if (info.type.equals("1")) {
                refund.setVisibility(View.GONE);
            }
            // The details layout is made visible here, after every row has been filled.
            layout.setVisibility(View.VISIBLE);
        }
    });
    /**
     * Posts the withdrawal for the id set in onClick. On success it overwrites the status label
     * locally without reloading the record.
     */
    private RefundReceivePost refundReceivePost = new RefundReceivePost(new AsyCallBack<RefundReceivePost.Info>() {
        @Override
        public void onSuccess(String toast, int what, RefundReceivePost.Info info) throws Exception {
            status.setText("退款成功");
            UtilToast.show("恭喜您!提款成功");
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated asynchronously, and onAsyLayoutInit runs once it is ready, which
        // is when the request can safely touch the bound views.
        setContentViewAsy(R.layout.activity_chang_refund_details);
        setAppCallBack(new CallBack());
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("退款详情");
        // The order_number extra is set by StartActivity below.
        memberOrderOrderRefundViewGet.order_number = getIntent().getStringExtra("order_number");
        memberOrderOrderRefundViewGet.execute(context);
    }

    @Override
    public void onRightClick(View v) {
        // Logistics can be opened only after the record has supplied a nonzero number.
        if (number != 0) {
            startActivity(new Intent(ChangRefundDetailsActivity.this, LogisticsInfoActivity.class).putExtra("number", number).putExtra("picUrl", picUrl).putExtra("express_value", express_value).putExtra("express_number", express_number));
        }
    }

    /**
     * Registered as this activity's app callback; onUpdateExpress currently does nothing.
     */
    public class CallBack implements AppCallBack {
        public void onUpdateExpress() {
        }
    }

    /**
     * Entry point used by other screens; it puts the order number under the key that
     * onAsyLayoutInit reads.
     */
    public static void StartActivity(Context context, String order_number) {
        context.startActivity(new Intent(context, ChangRefundDetailsActivity.class).putExtra("order_number", order_number));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chang_refund_details_refund:
                // Passes the record id cached from the last successful load.
                startActivity(new Intent(this, RefundActivity.class).putExtra("id", id));
                break;

            case R.id.tv_withdrawal:
                // The withdrawal uses the record's wid, not its id.
                refundReceivePost.id = wid;
                refundReceivePost.execute(context);
                break;
        }
    }
}
