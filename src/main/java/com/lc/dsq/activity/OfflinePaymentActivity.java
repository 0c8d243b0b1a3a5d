/*
 * Runs one offline payment screen in one of several modes chosen by the from_type extra: a QR-code
 * order with a fixed total (with a queue variant), a life-circle discount payment, or a refuel
 * payment, where the last two let the user type the amount. Where the amount is typed, the
 * TextWatcher updates total_order, then reloadICUI recomputes the integral and which_currency caps
 * and clears every chosen deduction, and calculatePayAmount recomputes actual_payment. Tapping a
 * deduction row opens a dialog that stores a money string per deduction, and calculatePayAmount
 * subtracts those strings from total_order. Submitting validates the inputs and fills one of three
 * request objects. On success, an order model is handed to PayTypeActivity and this screen
 * finishes. The request callbacks share item, total_order, the deduction strings and each
 * request's agree_rebate_rule with the click handlers.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.DiscountPayIndexPost;
import com.lc.dsq.conn.DiscountPayPaymentPost;
import com.lc.dsq.conn.DiscountPayRulePost;
import com.lc.dsq.conn.GetQueuingTicketInfoPost;
import com.lc.dsq.conn.MemberOrderRemarkAddPost;
import com.lc.dsq.conn.MemberStoredCardOrder;
import com.lc.dsq.conn.QrcodeConfirmPaymentPost;
import com.lc.dsq.conn.RefuelPayConfirmPost;
import com.lc.dsq.conn.RefuelPayIndexPost;
import com.lc.dsq.dialog.UseIntegralDialog;
import com.lc.dsq.dialog.UseIntegralDialogStore;
import com.lc.dsq.dialog.UseRefuelDialog;
import com.lc.dsq.models.ConfirmPaymentModel;
import com.lc.dsq.recycler.item.QrcodePaymentItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DoubleCalculator;
import com.lc.dsq.utils.FloatCalculator;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

/**
 * 线下支付
 */
public class OfflinePaymentActivity extends BaseActivity implements View.OnClickListener {


    @BoundView(R.id.tv_shop_title)
    private TextView tv_shop_title;

    @BoundView(R.id.tv_real_pay)
    private TextView tv_real_pay;

    @BoundView(R.id.tv_order_number)
    private TextView tv_order_number;

    @BoundView(R.id.tv_order_total)
    private TextView tv_order_total;

    /**
     * Holds the fixed order total; it is hidden on the two paths where the user types the amount
     * instead.
     */
    @BoundView(R.id.ll_order_total)
    //订单总额隐藏的布局
    private LinearLayout ll_order_total;

    /**
     * Made visible, enabled and watched by textWatcher only on the life-circle and refuel paths;
     * its text becomes total_order.
     */
    @BoundView(R.id.et_order_total)
    private EditText et_order_total;

    @BoundView(R.id.tv_integral_max)
    private TextView tv_integral_max;

    @BoundView(R.id.tv_which_currency_max)
    private TextView tv_which_currency_max;

    /**
     * isClick routes taps on this row to onClick, which opens the integral dialog.
     */
    @BoundView(value = R.id.rl_available_integral, isClick = true)
    private View rl_available_integral;

    @BoundView(R.id.tv_available_integral)
    private TextView tv_available_integral;

    @BoundView(R.id.tv_integral_use_money)
    private TextView tv_integral_use_money;

    /**
     * Shown only on the refuel path; its tap opens the refuel dialog, which needs refuelPayInfo.
     */
    @BoundView(value = R.id.rl_available_refuel, isClick = true)
    private View rl_available_refuel;

    @BoundView(R.id.tv_available_refuel)
    private TextView tv_available_refuel;

    @BoundView(R.id.tv_which_use_refuel)
    private TextView tv_which_use_refuel;

    @BoundView(value = R.id.rl_available_which_currency, isClick = true)
    private View rl_available_which_currency;

    @BoundView(R.id.tv_which_currency_use_money)
    private TextView tv_which_currency_use_money;

    @BoundView(R.id.tv_available_which_currency)
    private TextView tv_available_which_currency;

    @BoundView(R.id.ll_order_real_name)
    private LinearLayout ll_order_real_name;

    @BoundView(R.id.et_order_real_name)
    private EditText et_order_real_name;

    @BoundView(R.id.ll_order_invite_code)
    private LinearLayout ll_order_invite_code;

    @BoundView(R.id.et_order_invite_code)
    private EditText et_order_invite_code;

    @BoundView(R.id.rl_line)
    private RelativeLayout rl_line;

    @BoundView(value = R.id.confirm_order_submit, isClick = true)
    private TextView confirm_order_submit;

    /**
     * Hidden on every path set up by onCreate, so its dialog opens only if something else makes
     * the row visible.
     */
    @BoundView(value = R.id.rl_store_value_card_money, isClick = true)
    private View rl_store_value_card_money;

    @BoundView(R.id.tv_store_value_card_money)
    private TextView tv_store_value_card_money;

    @BoundView(R.id.tv_store_value_card_money_one)
    private TextView tv_store_value_card_money_one;

    /**
     * Order and shop data. On the QR paths it comes from the "item" extra; on the life-circle path
     * it is replaced when discountPayIndexPost succeeds; on the refuel path it stays whatever the
     * intent carried. Many methods dereference it directly.
     */
    private QrcodePaymentItem item;
    /**
     * Sent with every shop-level request: the index, confirm and queue-ticket posts and the rules
     * screen.
     */
    private String shop_id;
    /**
     * Number of points chosen in the integral dialog, sent to the server as integral; the money
     * they are worth is kept separately in integralMoney.
     */
    private double integral_use_money = 0;
    /**
     * Count of which_currency chosen in its dialog and sent as which_currency; its money value
     * lives in whichMoney.
     */
    private double which_currency_use_money = 0;
    private double store_value_card_money = 0;
    /**
     * Conversion ratio handed to the integral dialog; parsed from item.proportion_y on the QR
     * paths or from the index response on the life-circle path.
     */
    private double integral_proportion = 0;
    private double which_currency_proportion = 0;
    /**
     * Base of all payment maths: from item.price on the QR paths, from the typed text otherwise,
     * and 0 when that text is not a number.
     */
    private double total_order = 0;
    /**
     * total_order minus all deductions as computed by calculatePayAmount; passed on as the "price"
     * extra to PayTypeActivity.
     */
    private double actual_payment = 0;
    /**
     * Refuel cap from calculateCanUseRefuel, refreshed on each amount change in refuel mode and
     * used as the upper bound in the refuel dialog.
     */
    private double can_use_refuel = 0;
    /**
     * Stored-value card balance as a string, starting at "0" and replaced by
     * memberStoredCardOrder; the store-card dialog compares input against it.
     */
    private String amount = "0";
    /**
     * Store-card money the user chose; sent as card_money on the QR confirm and as sum_store to
     * PayTypeActivity on every path.
     */
    private Double mStoreValueCard = 0.0;

    /**
     * Values of the from_type extra.
     */
    public static final int FROM_QRCODE = 1;
    /**
     * Amount typed by the user; shop and member data come from discountPayIndexPost.
     */
    public static final int FROM_LIFE_CIRCLE = 2;
    /**
     * Like the QR path, but the integral, which_currency and store-card rows are hidden.
     */
    public static final int FROM_QRCODE_QUEUE = 3;
    /**
     * Amount typed by the user; shop data and the refuel rule come from refuelPayIndexPost.
     */
    public static final int FROM_REFUEL = 4;

    /**
     * Records the card balance returned by the server and shows it. amount keeps its previous
     * value when the response carries none, so the label never shows a missing value.
     */
    private MemberStoredCardOrder memberStoredCardOrder = new MemberStoredCardOrder(new AsyCallBack<MemberStoredCardOrder.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberStoredCardOrder.Info info) throws Exception {
            if (info.amount != null) {
                amount = info.amount;
            }
            tv_store_value_card_money.setText("可使用储值卡" + Double.parseDouble(amount));
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });

    //输入使用积分
    private String integralMoney = "0";
    //输入使用商圈币
    private String whichMoney = "0";
    //输入使用储值卡
    private String storeMoney = "0";
    //输入加油卡
    public String refuelMoney = "0";
    /**
     * The raw refuel number typed in the refuel dialog, sent as refuel_amount on confirm;
     * refuelMoney holds the money value that is subtracted from the total.
     */
    public String editRefuelMoney = "0";

    /**
     * Set in onCreate from the extra, with FROM_QRCODE as the default when the extra is absent.
     */
    public int from_type = 0;

    /**
     * Life-circle index response; isShowBlackCard and isCkeckBlackCard read the shop and member
     * parts from it on that path.
     */
    public DiscountPayIndexPost.Info curDPInfo;

    DiscountPayPaymentPost.Info dpInfo;

    /**
     * Keeps the confirm response while the remark post runs, so the remark callback can still hand
     * it to fromQRPayType.
     */
    QrcodeConfirmPaymentPost.Info qrInfo;

    /**
     * Per-hundred share of the total usable as integral; reloadICUI turns it into a cap, e.g.
     * total 200 and base 10 give 20.
     */
    public double base_integral_max = 0;
    public double base_which_currency_max = 0;

    /**
     * When non-empty, becomes the title bar's right text, and tapping that text opens
     * PredPayTipsActivity.
     */
    public String buy_tips = "";

    /**
     * Forwarded unchanged as the "dr_info" extra when the tips screen opens.
     */
    public DiscountPayRulePost.Info pay_rule = null;

    @BoundView(value = R.id.tv_black_card_rules, isClick = true)
    private TextView tv_black_card_rules;

    @BoundView(R.id.tv_huimin_tips)
    private TextView tv_huimin_tips;

    /**
     * Checkbox state for agreeing to the rebate rule; each toggle is mirrored into the active
     * request's agree_rebate_rule as "1" or "0".
     */
    public boolean isVipCheck = false;
    @BoundView(R.id.rl_check_black_card)
    private RelativeLayout rl_check_black_card;
    @BoundView(value = R.id.ll_black_card, isClick = true)
    private LinearLayout ll_black_cardl;
    @BoundView(R.id.check_black_card)
    private ImageView check_black_card;
    @BoundView(R.id.tv_black_card)
    private TextView tv_black_card;
    @BoundView(value = R.id.title_right_name, isClick = true)
    private TextView title_right_name;

    /**
     * On success, if the order asks for a real name or invite code, the typed values are first
     * posted as an order remark and payment continues from that callback; otherwise it goes
     * straight to the payment-type screen.
     */
    private QrcodeConfirmPaymentPost qrcodeConfirmPaymentPost = new QrcodeConfirmPaymentPost(new AsyCallBack<QrcodeConfirmPaymentPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, QrcodeConfirmPaymentPost.Info qrInfo) throws Exception {

            boolean needCheck = false;
            needCheck = isNameCode();

            if (needCheck) {
                OfflinePaymentActivity.this.qrInfo = qrInfo;
                // The order number from this response ties the remark to the order just created.
                memberOrderRemarkAddPost.order_number = qrInfo.model.order_number;
                memberOrderRemarkAddPost.real_name = et_order_real_name.getText().toString();
                memberOrderRemarkAddPost.invite_code = et_order_invite_code.getText().toString();
                // The 1 comes back as type in memberOrderRemarkAddPost.onSuccess, which continues
                // to payment only for that value.
                memberOrderRemarkAddPost.execute(false, 1);
            } else {
                fromQRPayType(qrInfo);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });

    /**
     * Builds a fresh QrcodePaymentItem from the shop and member parts of the response. It stops
     * without changing the screen when either part is missing or has b_parser false, which leaves
     * item as it was.
     */
    public DiscountPayIndexPost discountPayIndexPost = new DiscountPayIndexPost(new AsyCallBack<DiscountPayIndexPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, DiscountPayIndexPost.Info curDPInfo) throws Exception {
            OfflinePaymentActivity.this.curDPInfo = curDPInfo;

            if (OfflinePaymentActivity.this.curDPInfo == null ||
                    OfflinePaymentActivity.this.curDPInfo.shop == null ||
                    !OfflinePaymentActivity.this.curDPInfo.shop.b_parser ||
                    OfflinePaymentActivity.this.curDPInfo.member == null ||
                    !OfflinePaymentActivity.this.curDPInfo.member.b_parser) {
                return;
            }

            OfflinePaymentActivity.this.item = new QrcodePaymentItem();

            OfflinePaymentActivity.this.item.shop_title = OfflinePaymentActivity.this.curDPInfo.shop.title;

            // A non-numeric balance or cap string falls back to 0 instead of aborting the whole
            // setup; the same holds for the next three values.
            try {
                OfflinePaymentActivity.this.item.member_integral = Double.valueOf(OfflinePaymentActivity.this.curDPInfo.member.integral);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                OfflinePaymentActivity.this.item.member_integral = 0.;
            }

            try {
                OfflinePaymentActivity.this.item.member_which_currency = Double.valueOf(OfflinePaymentActivity.this.curDPInfo.member.which_currency);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                OfflinePaymentActivity.this.item.member_which_currency = 0.;
            }

            try {
                OfflinePaymentActivity.this.base_integral_max = Double.valueOf(OfflinePaymentActivity.this.curDPInfo.shop.integral_max);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                OfflinePaymentActivity.this.base_integral_max = 0.;
            }

            try {
                OfflinePaymentActivity.this.base_which_currency_max = Double.valueOf(OfflinePaymentActivity.this.curDPInfo.shop.which_currency_max);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                OfflinePaymentActivity.this.base_which_currency_max = 0.;
            }

            OfflinePaymentActivity.this.item.order_real_name = OfflinePaymentActivity.this.curDPInfo.shop.order_real_name;

            OfflinePaymentActivity.this.item.order_invite_code = OfflinePaymentActivity.this.curDPInfo.shop.order_invite_code;

            // Copied into item so the conversion ratios can be parsed from the same place as on
            // the QR paths.
            OfflinePaymentActivity.this.item.proportion_b = OfflinePaymentActivity.this.curDPInfo.proportion_b;
            OfflinePaymentActivity.this.item.proportion_y = OfflinePaymentActivity.this.curDPInfo.proportion_y;

            OfflinePaymentActivity.this.item.queuing_ticket_info = DSQUtils.isNullStr(curDPInfo.queuing_pay_description) ? "" : curDPInfo.queuing_pay_description;

            OfflinePaymentActivity.this.integral_proportion = Double.parseDouble(OfflinePaymentActivity.this.item.proportion_y + "");
            OfflinePaymentActivity.this.which_currency_proportion = Double.parseDouble(OfflinePaymentActivity.this.item.proportion_b + "");

            // Nothing has been typed yet, so both amounts start at 0; reloadICUI then computes
            // caps of 0 and clears any deductions.
            OfflinePaymentActivity.this.actual_payment = OfflinePaymentActivity.this.total_order = 0;

            if (OfflinePaymentActivity.this.tv_shop_title != null) {
                OfflinePaymentActivity.this.tv_shop_title.setText("店铺名称:" + OfflinePaymentActivity.this.item.shop_title);
            }

            if (OfflinePaymentActivity.this.tv_integral_max != null) {
                OfflinePaymentActivity.this.tv_integral_max.setText("总积分:" + OfflinePaymentActivity.this.item.member_integral);
            }

            if (OfflinePaymentActivity.this.tv_which_currency_max != null) {
                OfflinePaymentActivity.this.tv_which_currency_max.setText("总商圈币:" + OfflinePaymentActivity.this.item.member_which_currency);
            }

            // Must run after item and the base maxima are set, since it writes the caps into item
            // and shows them.
            OfflinePaymentActivity.this.reloadICUI();

            if (OfflinePaymentActivity.this.tv_real_pay != null) {
                OfflinePaymentActivity.this.tv_real_pay.setText("¥" + UtilFormat.getInstance().formatPrice(OfflinePaymentActivity.this.actual_payment));
            }

            // Reads curDPInfo, which is assigned at the top of this callback, so the black-card
            // block can only appear after this response.
            OfflinePaymentActivity.this.reloadBlackUI();

            OfflinePaymentActivity.this.reloadPublicUI(OfflinePaymentActivity.this.item);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });

    public DiscountPayPaymentPost discountPayPaymentPost = new DiscountPayPaymentPost(new AsyCallBack<DiscountPayPaymentPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, DiscountPayPaymentPost.Info dpInfo) throws Exception {
            fromDPInfo(dpInfo);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });

    /**
     * Sent by requestQT after a deduction changes; on success it puts the new ticket text into
     * item and refreshes the tips line.
     */
    public GetQueuingTicketInfoPost getQueuingTicketInfoPost = new GetQueuingTicketInfoPost(new AsyCallBack<GetQueuingTicketInfoPost.Info>() {

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }

        @Override
        public void onSuccess(String toast, int what, GetQueuingTicketInfoPost.Info info) throws Exception {
            // Writes into item, which requestQT's callers reach only on non-life-circle paths,
            // where item came from the intent.
            item.queuing_ticket_info = info.queuing_ticket_info;
            reloadHuiminTips();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }
    });

    /**
     * Continues to the payment-type screen only for the request tagged 1 by the confirm callback;
     * a failure just shows the server message.
     */
    public MemberOrderRemarkAddPost memberOrderRemarkAddPost = new MemberOrderRemarkAddPost(new AsyCallBack<MemberOrderRemarkAddPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderRemarkAddPost.Info memberOrderRemarkAddInfo) throws Exception {
            if (type == 1) {
                fromQRPayType(qrInfo);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

    /**
     * Stores the response in refuelPayInfo, which the TextWatcher and the refuel dialog read, then
     * fills the shop title, the refuel rule text and the member's refuel balance.
     */
    public RefuelPayIndexPost refuelPayIndexPost = new RefuelPayIndexPost(new AsyCallBack<RefuelPayIndexPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, RefuelPayIndexPost.Info refuelPayInfo) throws Exception {
            OfflinePaymentActivity.this.refuelPayInfo = refuelPayInfo;

            tv_huimin_tips.setVisibility(View.VISIBLE);
            tv_huimin_tips.setText(refuelPayInfo.refuel_amount_description);

            if (refuelPayInfo.shop != null) {
                tv_shop_title.setText("加油站:" + refuelPayInfo.shop.title);
                tv_available_refuel.setText("可使用加油金");
                // Resets the payable label because no amount has been typed when this response
                // arrives.
                tv_real_pay.setText("￥0.00");
            }

            if (refuelPayInfo.member != null) {
                tv_which_currency_max.setText("当前加油金:" + refuelPayInfo.member.refuel_amount);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

    /**
     * Builds the model from the confirmed refuel order and opens the payment-type screen with
     * integral, coin and coupon all zero; here the price comes from the server, not from
     * actual_payment.
     */
    public RefuelPayConfirmPost refuelPayConfirmPost = new RefuelPayConfirmPost(new AsyCallBack<RefuelPayConfirmPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, RefuelPayConfirmPost.Info info) throws Exception {
            ConfirmPaymentModel model = new ConfirmPaymentModel();
            model.order_number = info.order_number;
            model.refuel_amount = info.refuel_amount;
            model.price = info.price;

            startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("from_type", PayTypeActivity.FROM_REFUEL).putExtra("model", model).
                    putExtra("price", info.price + "").
                    putExtra("order_number", model.order_number).
                    putExtra("sum_integral", 0).
                    putExtra("sum_coin", 0).
                    putExtra("sum_coupon", "0").
                    putExtra("sum_store", mStoreValueCard + "").
                    putExtra("sum_refuel", model.refuel_amount + "").
                    putExtra("order_number", model.order_number));
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

    public RefuelPayIndexPost.Info refuelPayInfo;


    /**
     * Parses the integral and which_currency sums from the confirmed model, treating non-numeric
     * text as 0, then opens PayTypeActivity with the locally computed actual_payment as price and
     * closes this screen.
     */
    public void fromQRPayType(QrcodeConfirmPaymentPost.Info qrInfo) {
        ConfirmPaymentModel model = qrInfo.model;

        double sumIntegral = 0;
        try {
            sumIntegral = Double.parseDouble(model.integral);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            sumIntegral = 0;
        }
        double sumCoin = 0;
        try {
            sumCoin = Double.parseDouble(model.which_currency);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // sum_coupon is the coupon price from the server model; sum_store is this screen's
        // store-card choice.
        startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("from_type", PayTypeActivity.FROM_OFFLINE_PAYMENT).putExtra("model", model).
                putExtra("price", actual_payment + "").
                putExtra("sum_integral", sumIntegral).
                putExtra("sum_coin", sumCoin).
                putExtra("sum_coupon", model.coupon_price).
                putExtra("sum_store", mStoreValueCard + "").
                putExtra("order_number", model.order_number));
        finish();
    }

    /**
     * Turns the discount-payment response into a ConfirmPaymentModel with a coupon price of "0"
     * and hands it to PayTypeActivity the same way fromQRPayType does; a null response does
     * nothing.
     */
    public void fromDPInfo(DiscountPayPaymentPost.Info dpInfo) {
        if (dpInfo == null) return;

        ConfirmPaymentModel model = new ConfirmPaymentModel();
        model.price = dpInfo.price;
        model.order_number = dpInfo.order_number;
        model.coupon_price = "0";
        model.integral = dpInfo.integral;
        model.which_currency = dpInfo.which_currency;

        double sumIntegral = 0;
        try {
            sumIntegral = Double.parseDouble(model.integral);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            sumIntegral = 0;
        }
        double sumCoin = 0;
        try {
            sumCoin = Double.parseDouble(model.which_currency);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("from_type", PayTypeActivity.FROM_OFFLINE_PAYMENT).putExtra("model", model).
                putExtra("price", actual_payment + "").
                putExtra("order_number", model.order_number).
                putExtra("sum_integral", sumIntegral).
                putExtra("sum_coin", sumCoin).
                putExtra("sum_coupon", model.coupon_price).
                putExtra("sum_store", mStoreValueCard + "").
                putExtra("order_number", model.order_number));
        finish();
    }

    /**
     * Picks the screen layout by from_type. The whole setup sits in one try block, so an
     * unparsable item price or a missing view only logs and leaves the screen partly filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_payment);

        setTitleName("线下支付");

        try {
            from_type = getIntent().getIntExtra("from_type", FROM_QRCODE);
            item = (QrcodePaymentItem) getIntent().getSerializableExtra("item");
            shop_id = getIntent().getStringExtra("shop_id");

            // Life-circle mode: the fixed total gives way to an editable amount, the store card is
            // hidden and shop and member data are fetched.
            if (from_type == FROM_LIFE_CIRCLE) {
                buy_tips = getIntent().getStringExtra("buy_tips");
                pay_rule = (DiscountPayRulePost.Info) getIntent().getSerializableExtra("pay_rule");

                String page_title = getIntent().getStringExtra("title");
                if (!TextUtils.isEmpty(page_title)) {
                    setTitleName(page_title);
                }
                // Only a non-empty tip becomes the right-hand title text; onClick applies the same
                // test before opening the tips screen.
                if (buy_tips != null && buy_tips.length() > 0) {
                    setRightName(buy_tips);
                }

                ll_order_total.setVisibility(View.GONE);
                et_order_total.setVisibility(View.VISIBLE);
                et_order_total.setEnabled(true);
                tv_order_number.setVisibility(View.GONE);
                et_order_total.addTextChangedListener(textWatcher);
                rl_store_value_card_money.setVisibility(View.GONE);
                this.discountPayIndexPost.shop_id = shop_id;
                discountPayIndexPost.execute();
            } else if (from_type == FROM_REFUEL) {
                ll_order_total.setVisibility(View.GONE);
                et_order_total.setVisibility(View.VISIBLE);
                et_order_total.setEnabled(true);
                tv_order_number.setVisibility(View.GONE);
                et_order_total.addTextChangedListener(textWatcher);
                tv_shop_title.setText("");
                tv_which_currency_max.setText("");
                tv_integral_max.setVisibility(View.GONE);
                tv_available_refuel.setText("");
                rl_store_value_card_money.setVisibility(View.GONE);
                rl_available_integral.setVisibility(View.GONE);
                rl_available_which_currency.setVisibility(View.GONE);
                rl_available_refuel.setVisibility(View.VISIBLE);
                this.refuelPayIndexPost.shop_id = shop_id;
                refuelPayIndexPost.execute();
            } else {
                // QR modes: the total is fixed from item.price and actual_payment starts equal to
                // it, since no deduction is chosen yet.
                if (item != null) {
                    total_order = Double.parseDouble(item.price);
                    integral_proportion = Double.parseDouble(item.proportion_y + "");
                    which_currency_proportion = Double.parseDouble(item.proportion_b + "");
                    actual_payment = total_order;
                    tv_shop_title.setText("店铺名称:" + item.shop_title);
                    tv_order_number.setText("订单编号:" + item.order_number);
                    tv_order_total.setText(UtilFormat.getInstance().formatPrice(total_order));
                    tv_integral_max.setText("总积分:" + item.member_integral);
                    tv_which_currency_max.setText("总商圈币:" + item.member_which_currency);
                    tv_real_pay.setText("¥" + UtilFormat.getInstance().formatPrice(actual_payment));

                    // On this path reloadBlackUI reads item rather than curDPInfo, because
                    // from_type is not FROM_LIFE_CIRCLE.
                    reloadBlackUI();

                    reloadPublicUI(item);

                    if (from_type == FROM_QRCODE_QUEUE) {
                        rl_available_integral.setVisibility(View.GONE);
                        rl_available_which_currency.setVisibility(View.GONE);
                        rl_store_value_card_money.setVisibility(View.GONE);
                    } else {
                        // Caps are shown exactly as the item carried them; reloadICUI is not
                        // called here, so they are not recomputed from base percentages.
                        tv_available_integral.setText("可使用积分" + item.integral_max);
                        tv_available_which_currency.setText("可使用商圈币" + item.which_currency_max);
                    }
                }

                if (from_type == FROM_REFUEL) {
                    tv_available_refuel.setText("可使用加油金");
                }

                // Runs after every branch of this else, so the store-card row ends up hidden on
                // the QR paths too.
                rl_store_value_card_money.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 输入金额监听
     */
    private TextWatcher textWatcher = new TextWatcher() {

        // Maximum number of decimal places allowed in the typed amount.
        private int digits = 2;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trims any excess decimals, e.g. "12.345" becomes "12.34". setText fires the watcher
            // again with the trimmed text, which then recomputes the totals.
            if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0, s.toString()
                        .indexOf(".") + digits + 1);
                et_order_total.setText(s);
                et_order_total.setSelection(s.length());
                UtilToast.show("支付金额最多输入" + digits + "位小数！");
            }
            // A lone "." becomes "0." and the cursor goes after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                et_order_total.setText(s);
                et_order_total.setSelection(2);
            }
            // A leading zero may only be followed by a dot, e.g. "05" is cut back to "0", so the
            // amount never has superfluous leading zeros.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    et_order_total.setText(s.subSequence(0, 1));
                    et_order_total.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("test",s.toString());
            //输入的值，转double
            try {
                // Empty or partial input such as "" fails to parse and counts as a total of 0.
                total_order = Double.valueOf(s.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                total_order = 0;
            }
            // Needs refuelPayInfo with a shop, which is set only once refuelPayIndexPost succeeds;
            // until then the cap is left as it was.
            if (from_type == FROM_REFUEL && refuelPayInfo != null && refuelPayInfo.shop != null) {//加油金界面
                // Example: total 250 with shop refuel_amount "5" gives floor(2.5) * 5 = 10 usable
                // refuel.
                can_use_refuel = calculateCanUseRefuel(total_order, refuelPayInfo.shop.refuel_amount);
                Spanned spanned = DSQUtils.getTextSpanned("可使用" +
                        "加油金" + ":" + DSQUtils.setTextAndColor("#e5382d", can_use_refuel + ""));
                tv_available_refuel.setText(
                        spanned);
                // The previous refuel deduction no longer fits the new total, so it is dropped;
                // reloadICUI below clears it too.
                refuelMoney = "0";
            }
            //重新计算可使用的积分和商圈币
            reloadICUI();
            //计算实际支付
            calculatePayAmount();
            if (tv_real_pay != null) {
                tv_real_pay.setText("¥" + UtilFormat.getInstance().formatPrice(actual_payment));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_name:
                // Requires item, which on this path is set only by discountPayIndexPost's success
                // handler; tapping earlier does nothing.
                if (from_type == FROM_LIFE_CIRCLE && buy_tips != null && buy_tips.length() > 0 && item != null) {
                    // Needs item, which on this path is created by discountPayIndexPost's success
                    // handler; before that the tap does nothing.
                    startActivity(new Intent(context, PredPayTipsActivity.class).
                            putExtra("shop_id", shop_id).
                            putExtra("shop_title", item.shop_title).
                            putExtra("dr_info", pay_rule).putExtra("page_title", buy_tips));
                }
                break;
            // Validation runs in a fixed order: amount present, then rebate agreement, then name
            // and invite code, and the first failure stops the submit with a toast.
            case R.id.confirm_order_submit:

                if (from_type == FROM_LIFE_CIRCLE) {

                    if (et_order_total.getText().length() == 0) {
                        UtilToast.show("请输入支付金额");
                        return;
                    }

                    // When the black-card checkbox is shown, the rule must have been agreed, which
                    // ll_black_card records as "1" on this request.
                    if (isCkeckBlackCard() && (TextUtils.isEmpty(discountPayPaymentPost.agree_rebate_rule) ||
                            discountPayPaymentPost.agree_rebate_rule.equals("0"))) {
                        UtilToast.show("请同意《惠民补贴返利规则》");
                        return;
                    }

                } else if (from_type == FROM_REFUEL) {//加油
                    if (et_order_total.getText().length() == 0) {
                        UtilToast.show("请输入支付金额");
                        return;
                    }
                } else {
                    if (isCkeckBlackCard() && (TextUtils.isEmpty(qrcodeConfirmPaymentPost.agree_rebate_rule) ||
                            qrcodeConfirmPaymentPost.agree_rebate_rule.equals("0"))) {
                        UtilToast.show("请同意《惠民补贴返利规则》");
                        return;
                    }
                }

                // Only the first missing field is reported per tap: real name before invite code.
                if (isNameCode()) {
                    // Dereferences item, which is non-null here because isNameCode returned true.
                    if (item.order_real_name > 0 && et_order_real_name.getText().length() == 0) {
                        UtilToast.show("请输入真实姓名");
                        return;
                    } else if (item.order_invite_code > 0 && et_order_invite_code.getText().length() == 0) {
                        UtilToast.show("请输入邀请码");
                        return;
                    }
                }

                if (from_type == FROM_LIFE_CIRCLE) {
                    discountPayPaymentPost.shop_id = shop_id;
                    // The server receives the typed total and the counts of points and currency
                    // used, not their money values.
                    discountPayPaymentPost.amount = total_order + "";
                    discountPayPaymentPost.integral = integral_use_money + "";
                    discountPayPaymentPost.which_currency = which_currency_use_money + "";

                    if (isNameCode()) {
                        // These fields are sent only when the flag equals exactly 1, while the
                        // check above requires input for any positive flag.
                        if (item.order_real_name == 1) {
                            discountPayPaymentPost.real_name = et_order_real_name.getText().toString();
                        }
                        if (item.order_invite_code == 1) {
                            discountPayPaymentPost.invite_code = et_order_invite_code.getText().toString();
                        }
                    }

                    discountPayPaymentPost.execute();
                } else if (from_type == FROM_REFUEL) {
                    refuelPayConfirmPost.shop_id = shop_id;
                    refuelPayConfirmPost.amount = total_order + "";
                    // Sends the raw refuel number from the dialog; the money value in refuelMoney
                    // stays local.
                    refuelPayConfirmPost.refuel_amount = editRefuelMoney;
                    refuelPayConfirmPost.execute();
                } else {
                    // The order already exists on the QR paths, so only its number and the chosen
                    // deductions are sent.
                    qrcodeConfirmPaymentPost.order_number = item.order_number;
                    qrcodeConfirmPaymentPost.integral = integral_use_money + "";
                    qrcodeConfirmPaymentPost.which_currency = which_currency_use_money + "";
                    qrcodeConfirmPaymentPost.card_money = mStoreValueCard + "";
                    qrcodeConfirmPaymentPost.execute();
                }

                break;
            // The toggle works only while the agreement checkbox is shown, i.e. for a non-VIP
            // member at a shop offering the black card.
            case R.id.ll_black_card:
                if (isCkeckBlackCard()) {
                    isVipCheck = !isVipCheck;
                    if (isVipCheck) {
                        check_black_card.setBackgroundResource(R.mipmap.radio_round_selected);
                    } else {
                        check_black_card.setBackgroundResource(R.mipmap.radio_round_uncheck);
                    }

                    if (from_type == FROM_LIFE_CIRCLE) {
                        discountPayPaymentPost.agree_rebate_rule = isVipCheck ? "1" : "0";
                    } else {
                        qrcodeConfirmPaymentPost.agree_rebate_rule = isVipCheck ? "1" : "0";
                    }
                }

                break;
            case R.id.rl_available_refuel:
                // Reads refuelPayInfo, so it relies on refuelPayIndexPost having succeeded;
                // proportion_j is the ratio the dialog uses to convert the typed number into
                // money.
                UseRefuelDialog variousPackagesDialog = new UseRefuelDialog(context, "输入使用加油金", Double.valueOf(refuelPayInfo.proportion_j)) {
                    @Override
                    public void onCommit(long useSJ, String money, String payMoney, String editNumber) {
                        // The typed number must fit both the member's refuel balance and the cap
                        // derived from the current total, in that order.
                        if (Double.parseDouble(editNumber) > Double.parseDouble(refuelPayInfo.member.refuel_amount)) {
                            UtilToast.show("加油金余额不足");
                            return;
                        }
                        if (Double.parseDouble(editNumber) > can_use_refuel) {
                            UtilToast.show("最多可使用加油金为" + can_use_refuel);
                            return;
                        }
                        // No checkPayAmount here; if the deductions overrun the total,
                        // calculatePayAmount shows its own toast and returns "0.0".
                        refuelMoney = money;
                        editRefuelMoney = editNumber;
                        tv_which_use_refuel.setText("-¥" + money);
                        //购买实际支付
                        String realPayMoney = calculatePayAmount();
                        //设置实际支付
                        tv_real_pay.setText("¥" + realPayMoney);
                        dismiss();
                    }
                };
                variousPackagesDialog.show();

                break;
            case R.id.rl_available_integral:
                // Accepts the entry only if it fits the member's points, the per-order cap and the
                // remaining total; only then does it commit the count and money and recompute the
                // payable.
                UseIntegralDialog ejs_powerDialog = new UseIntegralDialog(context, "输入使用积分", integral_proportion) {
                    @Override
                    public void onCommit(float use_integral, String money, String integral) {
                        // The dialog reports a float, converted through FloatCalculator before it
                        // is compared with the double balances.
                        double editIntegral = FloatCalculator.floatToDouble((use_integral));
                        if (editIntegral > item.member_integral) {
                            UtilToast.show("积分不足");
                            return;
                        }
                        if (editIntegral > item.integral_max) {
                            UtilToast.show("最多可使用积分为" + item.integral_max);
                            return;
                        }
                        //积分抵价校验
                        double checkResult = checkPayAmount("integralMoney", money);
                        if (checkResult < 0) {
                            return;
                        }

                        tv_integral_use_money.setText("-¥" + money);
                        integralMoney = money;
                        integral_use_money = editIntegral;
                        //购买实际支付
                        String realPayMoney = calculatePayAmount();
                        //设置实际支付
                        tv_real_pay.setText("¥" + realPayMoney);
                        // Refreshes the queue-ticket tips for the new payable; requestQT returns
                        // early on the life-circle path.
                        requestQT(realPayMoney);
                        dismiss();
                    }
                };
                ejs_powerDialog.show();
                break;
            case R.id.rl_available_which_currency:
                UseIntegralDialog which_currency_dialog = new UseIntegralDialog(context, "输入使用商圈币", which_currency_proportion) {
                    @Override
                    public void onCommit(float use_which_currency, String money, String which) {
                        double editWhich = FloatCalculator.floatToDouble((use_which_currency));

                        if (editWhich > item.member_which_currency) {
                            UtilToast.show("商圈币不足");
                            return;
                        }
                        if (editWhich > item.which_currency_max) {
                            UtilToast.show("最多可使用商圈币为" + item.which_currency_max);
                            return;
                        }

                        //商圈币校验抵价
                        double checkResult = checkPayAmount("whichMoney", money);

                        if (checkResult < 0) {
                            return;
                        }

                        tv_which_currency_use_money.setText("-¥" + money);
                        whichMoney = money;
                        which_currency_use_money = editWhich;
                        //购买实际支付
                        String realPayMoney = calculatePayAmount();
                        //设置实际支付
                        tv_real_pay.setText("¥" + realPayMoney);
                        requestQT(realPayMoney);
                        dismiss();
                    }
                };
                which_currency_dialog.show();
                break;
            case R.id.rl_store_value_card_money:
                // Ratio 1.0: the card's money counts at face value.
                UseIntegralDialogStore useIntegralDialogStore = new UseIntegralDialogStore(context, "输入使用储值卡", 1.0) {
                    @Override
                    public void onCommit(long num, String money, String content) {
                        // The card balance is checked first, then the amount is checked against
                        // the whole order total; other deductions are left to calculatePayAmount.
                        if (Double.parseDouble(money) > Double.parseDouble(amount)) {
                            UtilToast.show("储值卡余额不足");
                            return;
                        } else if (total_order < Double.parseDouble(money)) {
                            UtilToast.show("抵扣金额大于订单金额，请重新输入");
                            return;
                        }
                        tv_store_value_card_money.setText("已用储值卡抵扣" + money);
                        store_value_card_money = num;
                        mStoreValueCard = Double.parseDouble(money);
                        storeMoney = money;
                        //购买实际支付
                        String realPayMoney = calculatePayAmount();
                        //设置实际支付
                        tv_real_pay.setText("¥" + realPayMoney);
                        requestQT(realPayMoney);
                        dismiss();
                    }
                };
                useIntegralDialogStore.show();
                break;
            case R.id.tv_black_card_rules:
                startVerifyActivity(HuiminTipsActivity.class, new Intent().putExtra("shop_id", shop_id));
                break;
            default:
                break;
        }
    }

    /**
     * 计算实际支付
     */
    public String calculatePayAmount() {

        // 积分可抵价格
        double yjyjPrice = 0;
        // 商圈币可抵价格
        double yjPrice = 0;
        //储值卡抵扣
        double scPrice = 0;
        //加油金
        double jyPrice = 0;

        try {
            yjyjPrice = Double.parseDouble(integralMoney);
            yjPrice = Double.parseDouble(whichMoney);
            scPrice = Double.parseDouble(storeMoney);
            jyPrice = Double.parseDouble(refuelMoney);

            actual_payment = DoubleCalculator.sub(total_order, yjyjPrice);
            actual_payment = DoubleCalculator.sub(actual_payment, yjPrice);
            actual_payment = DoubleCalculator.sub(actual_payment, scPrice);
            actual_payment = DoubleCalculator.sub(actual_payment, jyPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            actual_payment = 0;
        }

        //如果支付金额小于0 提示
        if (actual_payment < 0) {
            UtilToast.show("抵扣金额大于支付金额！");
            return "0.0";
        }

        return UtilFormat.getInstance().formatPrice(actual_payment);
    }

    /**
     * Works out what would remain of total_order if the candidate amount money replaced the stored
     * deduction named by dstString. Only "integralMoney" and "whichMoney" are recognised; the
     * store card and refuel deductions always come from the stored strings. A negative result
     * means the deductions exceed the total. The toast is shown here, but rejecting the input is
     * up to the caller. Example: total 50, stored whichMoney "20" and candidate integral "40" give
     * 50 - 40 - 20 = -10.
     */
    public double checkPayAmount(String dstString, String money) {


        // 积分可抵价格
        double yjyjPrice = 0;
        // 商圈币可抵价格
        double yjPrice = 0;
        // 抵扣后剩余金额
        double whichMoneyPrice = 0;
        //储值卡抵扣
        double scPrice = 0;
        //加油金
        double jyPrice = 0;

        try {
            // The candidate money replaces only the deduction named by dstString; any other name
            // leaves both stored values in use.
            yjyjPrice = Double.parseDouble(dstString.equals("integralMoney") ? money : integralMoney);
            yjPrice = Double.parseDouble(dstString.equals("whichMoney") ? money : whichMoney);
            scPrice = Double.parseDouble(storeMoney);
            jyPrice = Double.parseDouble(refuelMoney);

            whichMoneyPrice = DoubleCalculator.sub(total_order, yjyjPrice);
            whichMoneyPrice = DoubleCalculator.sub(whichMoneyPrice, yjPrice);
            whichMoneyPrice = DoubleCalculator.sub(whichMoneyPrice, scPrice);
            whichMoneyPrice = DoubleCalculator.sub(whichMoneyPrice, jyPrice);
        } catch (NumberFormatException e) {
            whichMoneyPrice = 0;
            e.printStackTrace();
        }

        //如果抵用金额大于商品价格，提示
        if (whichMoneyPrice < 0) {
            UtilToast.show("抵用金额大于商品总价格，请重新输入");
        }

        return whichMoneyPrice;
    }

    /**
     * Grants refuel_amount for each full 100 of the total; totals under 100 get 0. Example: total
     * 350 and "4" give 3 * 4 = 12. A non-numeric refuel string throws NumberFormatException to the
     * caller.
     */
    public double calculateCanUseRefuel(double total, String refuel) {
        double total_order = Double.valueOf(total);
        double refuel_double = Double.valueOf(refuel);
        double max_refuel = 0;
        if (total < 100) {
            return 0;
        }
        max_refuel = Math.floor(total_order / 100) * refuel_double;
        return max_refuel;
    }

    /**
     * Launch helper passing item, shop_id and from_type; buy_tips, pay_rule and a custom title are
     * not passed, so a life-circle screen opened this way shows no tips link.
     */
    public static void startActivity(Context context, QrcodePaymentItem item, String shop_id, int from_type) {
        context.startActivity(new Intent(context, OfflinePaymentActivity.class).
                putExtra("item", item).putExtra("shop_id", shop_id).putExtra("from_type", from_type));
    }

    /**
     * Derives the caps from the current total, e.g. total 200 with base_integral_max 10 gives 20.
     * It then resets every deduction string and both use counts, so each change of the amount
     * discards deductions already chosen.
     */
    public void reloadICUI() {
        double cur_integral_max = DoubleCalculator.formatDouble2(total_order * base_integral_max / 100);
        double cur_which_currency_max = DoubleCalculator.formatDouble2(total_order * base_which_currency_max / 100);

        if (item != null) {
            item.integral_max = cur_integral_max;
            item.which_currency_max = cur_which_currency_max;

            if (tv_available_integral != null) {
                tv_available_integral.setText("可使用积分" + DoubleCalculator.showString(item.integral_max));
            }

            if (tv_available_which_currency != null) {
                tv_available_which_currency.setText("可使用商圈币" + DoubleCalculator.showString(item.which_currency_max));
            }
        }

        integral_use_money = 0;
        which_currency_use_money = 0;
        // Only the integral and currency labels are blanked; the refuel and store-card labels keep
        // their text.
        tv_integral_use_money.setText("");
        tv_which_currency_use_money.setText("");
        integralMoney = "0";
        whichMoney = "0";
        storeMoney = "0";
        refuelMoney = "0";
        editRefuelMoney = "0";
    }

    /**
     * Only ever shows the name, invite and tips rows and never hides them; the divider appears
     * only when both fields apply.
     */
    public void reloadPublicUI(QrcodePaymentItem item) {
        if (item != null) {
            if (item.order_real_name > 0) {
                ll_order_real_name.setVisibility(View.VISIBLE);
            }
            if (item.order_invite_code > 0) {
                ll_order_invite_code.setVisibility(View.VISIBLE);
            }
            if (item.order_real_name > 0 && item.order_invite_code > 0) {
                rl_line.setVisibility(View.VISIBLE);
            }

            if (item.queuing_ticket_info != null && !item.queuing_ticket_info.isEmpty()) {
                tv_huimin_tips.setVisibility(View.VISIBLE);
                tv_huimin_tips.setText(item.queuing_ticket_info);
            }
        }
    }

    /**
     * Unlike reloadPublicUI, hides the tips line when the new ticket text is empty, so stale tips
     * disappear after the payable changes.
     */
    public void reloadHuiminTips() {
        if (item.queuing_ticket_info != null && !item.queuing_ticket_info.isEmpty()) {
            tv_huimin_tips.setVisibility(View.VISIBLE);
            tv_huimin_tips.setText(item.queuing_ticket_info);
        } else {
            tv_huimin_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the black-card block when the shop offers it: a checkbox for non-VIP members, or a
     * plain notice for members who already have the card. The block is never hidden again here.
     */
    public void reloadBlackUI() {
        if (isShowBlackCard()) {
            ll_black_cardl.setVisibility(View.VISIBLE);
            if (isCkeckBlackCard()) {
                rl_check_black_card.setVisibility(View.VISIBLE);
                tv_black_card.setText("同意惠民补贴返利规则");
            } else {
                rl_check_black_card.setVisibility(View.GONE);
                tv_black_card.setText("您已是黑卡会员");
            }
        }
    }

    /**
     * Returns true when a required field is empty, showing a toast for each missing one; unlike
     * the submit check, both can be reported at once.
     */
    public boolean checkNameCode() {
        boolean needCheck = false;
        if (item.order_real_name > 0 && et_order_real_name.getText().length() == 0) {
            UtilToast.show("请输入真实姓名");
            needCheck = true;
        }

        if (item.order_invite_code > 0 && et_order_invite_code.getText().length() == 0) {
            UtilToast.show("请输入邀请码");
            needCheck = true;
        }
        return needCheck;
    }

    /**
     * True when the order asks for a real name or an invite code; a null item gives false.
     */
    public boolean isNameCode() {
        if (item != null && (item.order_real_name > 0 || item.order_invite_code > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Sends actual_payment and shop_id without a loading indicator; the life-circle path skips it
     * because its tips come from the index response.
     */
    public void requestQT(String realPayMoney) {
        if (from_type == FROM_LIFE_CIRCLE) {
            return;
        }

        getQueuingTicketInfoPost.price = actual_payment;
        getQueuingTicketInfoPost.shop_id = shop_id;
        getQueuingTicketInfoPost.execute(false);

    }

    /**
     * On the life-circle path this reads curDPInfo, so without a successful discountPayIndexPost
     * (or its shop) the block does not show; on other paths it reads item. The block shows only when queuing_ticket_category
     * and if_card are both positive.
     */
    public boolean isShowBlackCard() {
        boolean showBlackCard = false;

        if (from_type == FROM_LIFE_CIRCLE) {
            showBlackCard = (curDPInfo != null && curDPInfo.shop != null &&
                    curDPInfo.shop.queuing_ticket_category > 0 && curDPInfo.shop.if_card > 0);
        } else {
            showBlackCard = (item.queuing_ticket_category > 0 && item.if_card > 0);
        }

        return showBlackCard;
    }

    /**
     * True only when the black-card block is shown and the member's VIP status is 0; submit then
     * requires agreement to the rebate rule. Example: if_card 1, queuing_ticket_category 1 and
     * is_vip 0 give true.
     */
    public boolean isCkeckBlackCard() {
        boolean checkBlackCard = false;
        if (isShowBlackCard()) {
            if (from_type == FROM_LIFE_CIRCLE) {
                checkBlackCard = curDPInfo.member != null && curDPInfo.member.vip_status == 0;
            } else {
                checkBlackCard = item.is_vip == 0;
            }
        }
        return checkBlackCard;
    }

}
