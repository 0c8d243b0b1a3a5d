/*
 * A horizontal action bar for an order. The constructor inflates a layout of action views and
 * registers itself as the click listener on eight of them. setType hides every action, then shows
 * the ones that the order's status code and flags allow. onClick forwards a tap to the matching
 * method of the OnOrderFunctionCallBack given to setOnOrderFunctionCallBack. The host context is
 * kept so that integral-order checks can read MyOrderActivity's from_type.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.MyOrderActivity;

/**
 * 订单功能条
 */

public class OrderFunctionBar extends LinearLayout implements View.OnClickListener {

    /**
     * Action views from the inflated layout; each is looked up once in the constructor, and
     * afterwards only its visibility changes, apart from pay's label.
     */
    private View cancel;
    private View logistics;
    private View refund;
    private View take;
    private View evaluate;
    private View pay;
    private View refundDetails;
    private View poorGoods;
    private View packaging;
    private View receiving;

    /**
     * Receiver of tap events; null until setOnOrderFunctionCallBack is called.
     */
    private OnOrderFunctionCallBack onOrderFunctionCallBack;

    public OrderFunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_order_function_bar, this);

        cancel = findViewById(R.id.order_function_bar_cancel);
        cancel.setOnClickListener(this);
        logistics = findViewById(R.id.order_function_bar_logistics);
        logistics.setOnClickListener(this);
        refund = findViewById(R.id.order_function_bar_refund);
        refund.setOnClickListener(this);
        take = findViewById(R.id.order_function_bar_take);
        take.setOnClickListener(this);
        evaluate = findViewById(R.id.order_function_bar_evaluate);
        evaluate.setOnClickListener(this);
        pay = findViewById(R.id.order_function_bar_pay);
        pay.setOnClickListener(this);
        refundDetails = findViewById(R.id.order_function_bar_refund_details);
        refundDetails.setOnClickListener(this);

        poorGoods = findViewById(R.id.order_function_bar_poorGoods);
        poorGoods.setOnClickListener(this);

        // packaging and receiving get no click listener, so taps on them never reach onClick.
        packaging = findViewById(R.id.order_function_bar_packaging);

        receiving = findViewById(R.id.order_function_bar_receiving);

        // Kept for the host-activity checks in setType and isIntegralOrder.
        this.context = context;
    }

    private Context context;

    /**
     * Full variant: it first hides all ten actions so nothing from a previous order remains, then
     * shows a set chosen by status code. orderpro, iswsp, wait, comment and hasbackapply are
     * compared with 1. A type outside the cases leaves the bar empty, and a null type throws
     * NullPointerException from the String switch. Example: type "3", orderpro 0, iswsp 0, wait 1,
     * comment 0, hasbackapply 0 in an integral order ends with receiving and evaluate shown and
     * logistics and refund hidden.
     */
    public void setType(String type, int orderpro, int iswsp, int comment, int wait, int hasbackapply, boolean buttonshow, int success) {
        cancel.setVisibility(GONE);
        logistics.setVisibility(GONE);
        refund.setVisibility(GONE);
        take.setVisibility(GONE);
        evaluate.setVisibility(GONE);
        pay.setVisibility(GONE);
        refundDetails.setVisibility(GONE);
        poorGoods.setVisibility(GONE);
        packaging.setVisibility(GONE);
        receiving.setVisibility(GONE);
        switch (type) {
            case "0":
                cancel.setVisibility(VISIBLE);
                pay.setVisibility(VISIBLE);


                // success == 1 changes only the pay label; visibility is the same as for other
                // values.
                if (success == 1) {
                    ((TextView) pay).setText("立即购买");
                }
                break;
            case "1":
                refund.setVisibility(VISIBLE);
                // From MyOrderActivity with from_type FROM_INTEGRAL_ORDER, packaging takes the place
                // of refund.
                if (context instanceof MyOrderActivity) {
                    MyOrderActivity myorder = (MyOrderActivity) context;
                    if (myorder.from_type == MyOrderActivity.FROM_INTEGRAL_ORDER) {
                        refund.setVisibility(GONE);
                        packaging.setVisibility(VISIBLE);
                    }
                }
                // An existing return application hides refund last, so it overrides the shows
                // above.
                if (hasbackapply == 1) {
                    refund.setVisibility(GONE);
                }
                break;
            case "2":
                //查看物流
                if (1 == orderpro) {
                    logistics.setVisibility(VISIBLE);
                } else {
                    logistics.setVisibility(VISIBLE);
                }
                // iswsp == 1 overrides the logistics choice made just above.
                if (iswsp == 1) {
                    logistics.setVisibility(GONE);
                }
                refund.setVisibility(VISIBLE);
                // Integral orders get no refund action in this status.
                if (isIntegralOrder()) {
                    refund.setVisibility(GONE);
                }

                if (hasbackapply == 1) {
                    refund.setVisibility(GONE);
                }
                take.setVisibility(VISIBLE);

                break;
            case "3":
                // orderpro 1 hides logistics and skips the integral and iswsp checks. Otherwise
                // integral orders swap logistics for receiving, and iswsp == 1 hides logistics
                // again.
                if (1 == orderpro) {
                    logistics.setVisibility(GONE);
                } else {
                    logistics.setVisibility(VISIBLE);
                    if (isIntegralOrder()) {
                        logistics.setVisibility(GONE);
                        receiving.setVisibility(VISIBLE);
                    }
                    if (iswsp == 1) {
                        logistics.setVisibility(GONE);
                    }
                }

                // Evaluate needs wait == 1 and comment not 1; for example, wait 1 with comment 1
                // keeps it hidden.
                if (wait == 1 && comment != 1) {
                    evaluate.setVisibility(VISIBLE);
                }
                refund.setVisibility(VISIBLE);
                if (isIntegralOrder()) {
                    refund.setVisibility(GONE);
                }

                if (hasbackapply == 1) {
                    refund.setVisibility(GONE);
                }
                break;
            case "4":
                if (wait == 1 && comment != 1) {
                    evaluate.setVisibility(VISIBLE);
                }
                // In status 4, receiving depends only on the buttonshow flag.
                if (buttonshow) {
                    receiving.setVisibility(VISIBLE);
                }
                break;
            // These codes show only refund details; case "12" exists only in this variant.
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
                refundDetails.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Short variant without flags. It hides only eight actions, so packaging and receiving stay as
     * the previous call left them, and it has no "4" or "12" case, so those codes show nothing.
     */
    public void setType(String type) {
        cancel.setVisibility(GONE);
        logistics.setVisibility(GONE);
        refund.setVisibility(GONE);
        take.setVisibility(GONE);
        evaluate.setVisibility(GONE);
        pay.setVisibility(GONE);
        refundDetails.setVisibility(GONE);
        poorGoods.setVisibility(GONE);
        switch (type) {
            case "0":
                cancel.setVisibility(VISIBLE);
                pay.setVisibility(VISIBLE);
                break;
            case "1":
                refund.setVisibility(VISIBLE);
                break;
            case "2":
                logistics.setVisibility(VISIBLE);
                take.setVisibility(VISIBLE);
                break;
            case "3":
                logistics.setVisibility(VISIBLE);
                evaluate.setVisibility(VISIBLE);
                break;
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
                refundDetails.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Dispatches by view id to the matching callback method. Any exception thrown,
            // including one from a callback not yet set, is caught and dropped, so the tap does
            // nothing.
            switch (view.getId()) {
                case R.id.order_function_bar_cancel:
                    onOrderFunctionCallBack.onCancel();
                    break;
                case R.id.order_function_bar_logistics:
                    onOrderFunctionCallBack.onLogistics();
                    break;
                case R.id.order_function_bar_refund:
                    onOrderFunctionCallBack.onRefund();
                    break;
                case R.id.order_function_bar_take:
                    onOrderFunctionCallBack.onTake();
                    break;
                case R.id.order_function_bar_evaluate:
                    onOrderFunctionCallBack.onEvaluate();
                    break;
                case R.id.order_function_bar_pay:
                    onOrderFunctionCallBack.onPay();
                    break;
                case R.id.order_function_bar_refund_details:
                    onOrderFunctionCallBack.onRefundDetails();
                    break;
                case R.id.order_function_bar_poorGoods:
                    onOrderFunctionCallBack.onPoorGoods();
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Integral order means the host is MyOrderActivity with from_type FROM_INTEGRAL_ORDER; any
     * other context gives false.
     */
    public boolean isIntegralOrder() {//判断是否是积分订单
        if (context instanceof MyOrderActivity) {
            MyOrderActivity myorder = (MyOrderActivity) context;
            return myorder.from_type == MyOrderActivity.FROM_INTEGRAL_ORDER;
        } else {
            return false;
        }
    }

    /**
     * Replaces any earlier callback; with null, taps end in the catch in onClick and do nothing.
     */
    public void setOnOrderFunctionCallBack(OnOrderFunctionCallBack onOrderFunctionCallBack) {
        this.onOrderFunctionCallBack = onOrderFunctionCallBack;
    }

    public interface OnOrderFunctionCallBack {
        void onCancel();

        void onLogistics();

        void onRefund();

        void onTake();

        void onEvaluate();

        void onPay();

        void onRefundDetails();

        void onPoorGoods();
    }
}
