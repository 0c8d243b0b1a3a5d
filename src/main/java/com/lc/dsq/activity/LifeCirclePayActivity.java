/*
 * Runs the pay-a-shop screen: the user types an amount and pays either by rainbow card, by the
 * subsidy flow with optional integral, subsidy and shop-coin deductions, or by a plain online
 * flow. onCreate reads an ExtraModel from the intent, attaches the amount watchers and range
 * filters, starts the index request and applies the requested pay way. The index callback stores
 * member balances, percentages and shop flags, then calls reloadUI. reloadUI picks ui_style
 * through checkUIState, shows the matching sections and ends in calculateUI, which turns the typed
 * amount into total_order, deduction caps and the payable amount. The deduction dialogs, the two
 * text watchers, calculatePayAmount and checkPayAmount all share total_order and the string
 * deduction fields, and submit turns that state into a payment post whose callback opens
 * PayTypeActivity.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.lc.dsq.conn.RainbowCardPayPost;
import com.lc.dsq.conn.RainbowcardPayIndexPost;
import com.lc.dsq.dialog.OpenRainbowCardTipsDialog;
import com.lc.dsq.dialog.UseIntegralDialog;
import com.lc.dsq.models.ConfirmPaymentModel;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DoubleCalculator;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.FloatCalculator;
import com.lc.dsq.view.MoneyUtils;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

/**
 * 生活圈支付页面
 * <p>
 * 商户自主可以选择开启彩虹卡/惠民补贴支付方式，也可以两种都开启，没有默认单开彩虹卡支付方式；
 * 在商户是否开启彩虹卡&惠民补贴
 * 情况下客户端UI会有4种组合：
 * 1、共享UI系列：彩虹卡价格（折扣）、惠民补贴所有信息、商家留言、黑卡；
 * 2、惠民UI系列：惠民补贴所有信息、商家留言、黑卡；
 * 3、彩虹卡UI系列：彩虹卡折扣信息；
 * 4、菜鸟UI系列：菜鸟所有信息支付（直接支付）；
 */

public class LifeCirclePayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taps on this row reach the onClick case for the same id, which switches to rainbow-card
     * payment through onSwitchPayWay(PAY_WAY_RC).
     */
    @BoundView(value = R.id.ll_pay_way_rainbow_card, isClick = true)
    private LinearLayout ll_pay_way_rainbow_card;
    /**
     * Radio icon that onSwitchPayWay sets to selected only while pay_way_type is PAY_WAY_RC.
     */
    @BoundView(R.id.iv_pay_way_rainbow_card)
    private ImageView iv_pay_way_rainbow_card;
    /**
     * reloadRCUI writes "彩虹卡" plus the shop discount and "折" here, and onSwitchPayWay colours part
     * of that text.
     */
    @BoundView(R.id.tv_pay_way_rainbow_card)
    private TextView tv_pay_way_rainbow_card;
    /**
     * Taps reach the onClick case that sets PAY_WAY_HUIMIN, reruns checkUIState and then switches
     * the pay way.
     */
    @BoundView(value = R.id.ll_pay_way_huimin, isClick = true)
    private LinearLayout ll_pay_way_huimin;
    /**
     * Radio icon that onSwitchPayWay sets to selected only while pay_way_type is PAY_WAY_HUIMIN.
     */
    @BoundView(R.id.iv_pay_way_huimin)
    private ImageView iv_pay_way_huimin;
    @BoundView(R.id.tv_pay_way_huimin)
    private TextView tv_pay_way_huimin;
    /**
     * reloadBlackUI shows the agreement prompt here while the member must still agree, and a
     * membership notice otherwise.
     */
    @BoundView(R.id.tv_black_card)
    private TextView tv_black_card;
    /**
     * 彩虹卡支付
     */
    @BoundView(R.id.pay_way_rainbow_card)
    private LinearLayout pay_way_rainbow_card;
    /**
     * 惠民支付
     */
    @BoundView(R.id.pay_way_huimin)
    private LinearLayout pay_way_huimin;
    /**
     * 彩虹卡支付/惠民支付选择
     */
    @BoundView(R.id.ll_pay_way)
    private LinearLayout ll_pay_way;
    /**
     * A tap flips isVipCheck and the agree_rebate_rule flag, but only while isCkeckBlackCard()
     * holds.
     */
    @BoundView(isClick = true, value = R.id.ll_black_card)
    private LinearLayout ll_black_card;
    /**
     * Holds the subsidy-mode block; reloadRCUI and the online branch of reloadUI hide it.
     */
    @BoundView(R.id.ll_activate_subsidy_all)
    private LinearLayout ll_activate_subsidy_all;
    /**
     * A tap selects SUBSIDY_WAY_GET through onSwitchSubsidyWay.
     */
    @BoundView(isClick = true, value = R.id.ll_get_subsidy)
    private LinearLayout ll_get_subsidy;
    /**
     * reloadUI loads the shop's nav_picUrl image into this view; a tap opens nav_link through
     * DsqAdapterUtil.onClickBanner.
     */
    @BoundView(isClick = true, value = R.id.riv_banner)
    private RoundImageView riv_banner;
    /*
      是否选中黑卡
     */
    @BoundView(R.id.check_black_card)
    private ImageView check_black_card;
    /**
     * Shown by reloadBlackUI only when isCkeckBlackCard() is true, so the agreement radio appears
     * just for members with vip_status 0.
     */
    @BoundView(R.id.rl_check_black_card)
    private RelativeLayout rl_check_black_card;
    /**
     * A tap opens HuiminTipsActivity with this shop's id.
     */
    @BoundView(isClick = true, value = R.id.tv_black_card_rules)
    private TextView tv_black_card_rules;
    /*
      激活补贴
     */
    @BoundView(isClick = true, value = R.id.ll_activate_subsidy)
    private LinearLayout ll_activate_subsidy;
    /**
     * Selected only when subsidy_way_type is SUBSIDY_WAY_ACTIVATE.
     */
    @BoundView(R.id.iv_activate_subsidy)
    private ImageView iv_activate_subsidy;
    /**
     * Label of the activation option; its text is set in the layout, not in this class.
     */
    @BoundView(R.id.tv_activate_subsidy)
    private TextView tv_activate_subsidy;
    /**
     * Selected only when subsidy_way_type is SUBSIDY_WAY_GET.
     */
    @BoundView(R.id.iv_get_subsidy)
    private ImageView iv_get_subsidy;
    /*
     * 优惠券方式
     * */
    @BoundView(isClick = true, value = R.id.ll_activate_coupon)
    private LinearLayout ll_activate_coupon;
    /**
     * Selected only when subsidy_way_type is COUPON_WAY_ACTIVATE; the whole coupon row is hidden
     * when the index response has no free_coupon.
     */
    @BoundView(R.id.iv_activate_coupon)
    private ImageView iv_activate_coupon;
    @BoundView(R.id.tv_activate_coupon)
    private TextView tv_activate_coupon;
    /*
      可获得补贴和激活补贴不一样
     */
    @BoundView(R.id.tv_get_subsidy)
    private TextView tv_get_subsidy;
    /**
     * Divider reloadPublicUI shows only when both the name row and the invite-code row are
     * visible.
     */
    @BoundView(R.id.rl_line)
    private RelativeLayout rl_line;
    /**
     * 实付金额
     */
    @BoundView(R.id.tv_real_pay)
    private TextView tv_real_pay;
    /**
     * 激活体验金
     */
    @BoundView(R.id.et_subsidy)
    private EditText et_subsidy;
    /**
     * 可获得补贴结果
     */
    @BoundView(R.id.tv_subsidy_result)
    private TextView tv_subsidy_result;
    /**
     * 惠民补贴t提示
     */
    @BoundView(R.id.tv_huimin_tips)
    private TextView tv_huimin_tips;
    /**
     * 留言姓名
     */
    @BoundView(R.id.et_order_real_name)
    private EditText et_order_real_name;
    /**
     * Visible whenever order_real_name is above zero, and hidden in rainbow-card mode.
     */
    @BoundView(R.id.ll_order_real_name)
    private LinearLayout ll_order_real_name;
    /**
     * 留言邀请码
     */
    @BoundView(R.id.et_order_invite_code)
    private EditText et_order_invite_code;
    /**
     * Visible whenever order_invite_code is above zero, and hidden in rainbow-card mode.
     */
    @BoundView(R.id.ll_order_invite_code)
    private LinearLayout ll_order_invite_code;
    /**
     * 留言
     */
    @BoundView(isClick = true, value = R.id.right_name)
    private TextView right_name;
    /**
     * 彩虹卡折扣
     */
    @BoundView(R.id.tv_discount)
    private TextView tv_discount;
    /**
     * 折后金额
     */
    @BoundView(R.id.tv_discount_price)
    private TextView tv_discount_price;
    /**
     * 彩虹卡优惠提示
     */
    @BoundView(R.id.tv_rc_discount)
    private TextView tv_rc_discount;
    /**
     * A tap opens the integral dialog, which checks the entry against the balance, the cap and the
     * order total.
     */
    @BoundView(isClick = true, value = R.id.rl_available_integral)
    private View rl_available_integral;
    /**
     * Shows "-¥" and the chosen integral amount; every edit of the total and every onResume resets
     * it to "-¥".
     */
    @BoundView(R.id.tv_integral_use_money)
    private TextView tv_integral_use_money;
    /**
     * A tap opens the subsidy dialog with subsidy_proportion.
     */
    @BoundView(isClick = true, value = R.id.rl_available_subsidy)
    private View rl_available_subsidy;
    /**
     * Shows "-¥" and the chosen subsidy amount; reset like the integral label.
     */
    @BoundView(R.id.tv_subsidy_use_money)
    private TextView tv_subsidy_use_money;
    /**
     * A tap opens the shop-coin dialog with which_currency_proportion.
     */
    @BoundView(isClick = true, value = R.id.rl_available_which_currency)
    private View rl_available_which_currency;
    /**
     * Shows "-¥" and the chosen coin amount; reloadICUI clears it to an empty string.
     */
    @BoundView(R.id.tv_which_currency_use_money)
    private TextView tv_which_currency_use_money;
    /** 订单总金额输入*/
    @BoundView(R.id.et_order_total)
    private EditText et_order_total;
    /**
     * Submit button; onClick validates and posts according to pay_way_type.
     */
    @BoundView(isClick = true, value = R.id.confirm_order_submit)
    private TextView confirm_order_submit;
    /**
     * reloadHuiMinUI and reloadOnlineUI write the member's total integral here.
     */
    @BoundView(R.id.tv_integral_max)
    private TextView tv_integral_max;
    /**
     * Total subsidy balance from the index response.
     */
    @BoundView(R.id.tv_subsidy_max)
    private TextView tv_subsidy_max;
    /**
     * Total coin balance; only reloadHuiMinUI writes it.
     */
    @BoundView(R.id.tv_which_currency_max)
    private TextView tv_which_currency_max;
    /**
     * reloadICUI writes the integral cap, which is total_order times base_integral_max percent.
     */
    @BoundView(R.id.tv_available_integral)
    private TextView tv_available_integral;
    /**
     * reloadICUI writes the subsidy cap, which is total_order times base_subsidy_max percent.
     */
    @BoundView(R.id.tv_available_subsidy)
    private TextView tv_available_subsidy;
    /**
     * reloadICUI writes the coin cap, which is total_order times base_which_currency_max percent.
     */
    @BoundView(R.id.tv_available_which_currency)
    private TextView tv_available_which_currency;

    /** 彩虹卡开通-前往开通 */
    @BoundView(isClick = true, value = R.id.ll_rc_discount)
    private LinearLayout ll_rc_discount;
    /**
     * Visible only when the user has no rainbow card, as the open-card hint.
     */
    @BoundView(R.id.iv_rc_discount_open)
    private ImageView iv_rc_discount_open;
    @BoundView(R.id.rl_subsidy)
    private RelativeLayout rl_subsidy;
    /**
     * Visible only in UI_STYLE_RC, where tv_discount shows the shop discount.
     */
    @BoundView(R.id.rl_rc_discount)
    private RelativeLayout rl_rc_discount;
    /**
     * onSwitchSubsidyWay sets this label to the activation or the obtainable text.
     */
    @BoundView(R.id.tv_subsidy)
    private TextView tv_subsidy;

    /**
     * 商家Id，下单需要
     */
    private String shop_id;
    /**
     * 会员积分
     */
    public double member_integral = 0;
    /**
     * 会员补贴
     */
    public double member_subsidy = 0;
    /**
     * 会员商圈币
     */
    public double member_which_currency = 0;
    /**
     * 使用积分
     */
    private double integral_use_money = 0;
    /**
     * 使用补贴
     */
    private double subsidy_use_money = 0;
    /**
     * 使用商圈币
     */
    private double which_currency_use_money = 0;
    /**
     * 使用积分抵扣百分比默认0
     */
    private double integral_proportion = 0.0;
    /**
     * 使用补贴抵扣百分比默认0
     */
    private double subsidy_proportion = 0.0;
    /**
     * 使用商圈币抵扣百分比默认0
     */
    private double which_currency_proportion = 0.0;
    /**
     * 用积分抵扣最大金额
     */
    private double integral_max = 0;
    /**
     * 用补贴抵扣最大金额
     */
    private double subsidy_max = 0;
    /**
     * 用商圈币抵扣最大金额
     */
    public double which_currency_max = 0;
    /**
     * 留言姓名
     * <p>
     * 0----不显示
     * 1----显示但非必填
     * 2----必填（用红星标出）
     */
    public int order_real_name = 0;
    /**
     * 留言邀请码
     * <p>
     * 0----不显示
     * 1----显示但非必填
     * 2----必填（用红星标出）
     */
    public int order_invite_code = 0;
    /**
     * Tip text from the index response or the queuing ticket request; an empty string means there
     * is no tip.
     */
    private String queuing_ticket_info = "";
    /** 订单总金额*/
    private double total_order = 0;
    /** 实际支付*/
    private double actual_payment = 0;
    /** 彩虹卡相关抵扣*/
    private double rainbow_reward_dis = 0;
    /** 0默认 1彩虹卡支付 2惠民支付 3前往支付*/
    int pay_way_type = 0;
    /** 3 激活补贴 4 可获得补贴 5 优惠券*/
    int subsidy_way_type = SUBSIDY_WAY_GET;

    private String amount = "0";
    /** 积分抵扣*/
    private String integralMoney = "0";
    /** 补贴抵扣*/
    private String  subsidyMoney = "0";
    /** 商圈币抵扣*/
    private String whichMoney = "0";
    /** 店铺抵扣*/
    private String storeMoney = "0";
    /** 充值加油的抵扣*/
    public String refuelMoney= "0";
    /**积分比例*/
    public double base_integral_max = 0.0;
    /** 补贴比例*/
    public double base_subsidy_max = 0.0;
    /** 商圈币比例*/
    public double base_which_currency_max = 0.0;
    /**是否同意惠民补贴返利规则*/
    public boolean isVipCheck = true;
    /**激活补贴百分比*/
    private int activate_subsidy = 0;
    /**可获得补贴百分比*/
    private int get_subsidy = 0;
    /**导航图*/
    private String nav_picUrl = "";
    /**导航图跳转连接*/
    private String nav_link = "";
    /** 1彩虹卡支付*/
    public static final int PAY_WAY_RC = 1;
    /** 2惠民支付*/
    public static final int PAY_WAY_HUIMIN = 2;
    /** 3前往支付*/
    public static final int PAY_WAY_ONLINE = 3;
    /** 3 激活补贴*/
    public static final int SUBSIDY_WAY_ACTIVATE = 3;
    /** 4 可获得补贴*/
    public static final int SUBSIDY_WAY_GET = 4;
    /** 5 可获得优惠券*/
    public static final int COUPON_WAY_ACTIVATE = 5;
    /**惠民支付首页信息*/
    public DiscountPayIndexPost.Info curDPInfo;
    /**彩虹卡支付首页信息*/
    public RainbowcardPayIndexPost.Info curRPInfo;
    /** 彩虹卡折扣*/
    public String rainbow_card_discount;
    /**
     * Launch arguments, passed as the Serializable extra "extra_model". The index callback
     * overwrites is_rainbowcard, is_huimin and shop_discount with server values, so after that
     * response those fields mirror the shop and not the caller.
     */
    public static class ExtraModel implements Serializable {
        public String shop_title = "";
        public String shop_id = "";
        public int from_type = 0;
        /**
         * Passed on unchanged as "dr_info" when the node link opens PredPayTipsActivity.
         */
        public DiscountPayRulePost.Info curDRInfo;
        /**
         * Discount text such as "9.5", shown with "折"; onSwitchPayWay also uses its length to size
         * the highlighted span.
         */
        public String shop_discount = "10";
        /** 寻店或者搜索入口时的显示*/
        public String node = "";
        /** （商户信息）是否开启彩虹卡*/
        public int is_rainbowcard = 0; // 1--商户开通彩虹卡支付；0--无
        /** （商户信息）是否开启民补贴*/
        public int is_huimin = 0; // 1--商户开通惠民补贴；0--无
        /** （用户信息）是否已开通彩虹卡*/
        public boolean is_rainbowcard_user = false;
        /** 0默认 1彩虹卡支付 2惠民支付 3前往支付*/
        public int pay_way_type = 0;
    }

    /**
     * The model is the page's only input; onCreate reads it back under the same "extra_model" key.
     */
    public static void StartActivity(Context context, ExtraModel model) {
        context.startActivity(new Intent(context, LifeCirclePayActivity.class).putExtra("extra_model", model));
    }
    /**
     * Set in onCreate; checkUIState, the reload methods, the click handlers and the payment
     * callbacks read it.
     */
    public ExtraModel extraModel;

    /**
     * 每次value改变都会执行一次
     * 离线支付输入框金额变化实现功能
     * <p>
     * 1.总金额
     */
    //EditText中输入内容发生变化时的监听器，EditText中每添加、删除一个字符均被认为是内容的变化
    private String realPay = "";

    //500  05    0.5   00.5
    private TextWatcher textWatcher = new TextWatcher() {
        // Maximum number of decimals accepted in the total box.
        private int digits = 2;
        //改变以后调用的方法
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //.5小数点不能无条件在第一位
            if (s.toString().contains(".")) {
                // Trims extra decimals: for "12.345" the dot is at index 2 and 6 - 1 - 2 = 3 > 2,
                // so the text becomes "12.34"; setText re-enters this watcher with the shortened
                // text.
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                    et_order_total.setText(s);
                    et_order_total.setSelection(s.length());
                    UtilToast.show("支付金额最多输入" + digits + "位小数！");
                }
            }
            //.----
            if (s.toString().trim().substring(0).equals(".")) {
                // A lone "." becomes "0." and the cursor is placed after the dot.
                s = "0" + s;
                et_order_total.setText(s);
                et_order_total.setSelection(2);
            }

            //0122想输入01228，去掉0的1位，但是你输成.0123就过分了！
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                // A leading zero followed by a digit, as in "05", cuts the text back to "0"; this
                // pass returns early and the setText starts a new one.
                et_order_total.setText(s.subSequence(0, 1));
                et_order_total.setSelection(1);
                return;
            }

            // A new total drops the integral and subsidy deductions, so the user has to pick them
            // again in the dialogs.
            integralMoney = "0";
            subsidyMoney = "0";
            tv_subsidy_use_money.setText("-¥");
            tv_integral_use_money.setText("-¥");
            Log.e("1输入为",s.toString());
            String str = s.toString();
            if (!str.isEmpty()) {
                // Since both deduction strings were just set to "0", realPay is the typed value as
                // a double string, for example "12.5" for "12.5".
                realPay = ""+(Double.parseDouble(s.toString()) - Double.parseDouble( integralMoney) - Double.parseDouble( subsidyMoney));

                // The activation box first gets realPay times activate_subsidy percent and is
                // overwritten below with the two-decimal, balance-capped value; each setText fires
                // subsidyWatcher.
                et_subsidy.setText(""+Double.valueOf(realPay) * activate_subsidy/100);
                tv_real_pay.setText(realPay);
                tv_subsidy_result.setText(""+Double.valueOf(realPay) * get_subsidy/100);
                // Asks for the queuing tip at this price; the answer arrives in
                // getQueuingTicketInfoPost's callback.
                requestQT(realPay);

                Log.e("4输入为",""+integralMoney+"///"+integral_use_money+"///"+subsidyMoney+"///"+total_order+"???"+realPay);
                Log.e("3输入为",""+s.toString()+"、、、"+realPay);
                // Worked case: total 200 with activate_subsidy 5 gives 10.00; if member_subsidy is
                // only 6 the box shows 6 instead.
                Double real = Double.parseDouble(str)*activate_subsidy/100;
                String rea = MoneyUtils. keepTwoDecimals(real);
                Log.e("2输入为",rea);
                if (real>member_subsidy){
                    et_subsidy.setText(""+member_subsidy);
                }else{
                    et_subsidy.setText(rea);
                }

            } else {
                // When the box is emptied, realPay is cleared as well.
                realPay = "";
                // An emptied total clears the activation amount and shows a zero payable amount.
                et_subsidy.setText("");
                tv_real_pay.setText("0.00");
            }

            // The flag is true only from here until afterTextChanged clears it; subsidyWatcher
            // runs its format checks only while it is false.
            totalEdittextWatchBoolean = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every total edit ends in calculateUI, which rebuilds total_order, the caps and the
            // payable amount.
            totalEdittextWatchBoolean = false;
            calculateUI();
        }
    };

    /**
     * Formats and bounds the activation amount the user types into et_subsidy.
     */
    private TextWatcher subsidyWatcher = new TextWatcher() {
        private int digits = 2;
        // Last successfully parsed entry; if parsing fails, for example on an empty box, the
        // previous value stays.
        private double value = 0.00;
        //在某段输入文字发生改变前的内容，包含文字参数源，原本内容被替换的位置起点start，被替换的字符长度count，以及替换后新的字符串长度after
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //改变以后调用的方法
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //.5小数点不能无条件在第一位
            Log.e("test1",s.toString());
            // The trimming rules below match the total box and are skipped while
            // totalEdittextWatchBoolean is true.
            if (!totalEdittextWatchBoolean) {
                Log.e("test1////",s.toString());
                try {
                     // A parse failure is ignored, leaving value as it was.
                     value =Double.parseDouble(String.valueOf(s));
                }catch (Exception e){

                }
                if (s.toString().contains(".")) {
                    // Same two-decimal trim as the total box, for example "3.456" becomes "3.45".
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                        et_subsidy.setText(s);
                        et_subsidy.setSelection(s.length());
                        UtilToast.show("支付金额最多输入" + digits + "位小数！");
                    }
                }
                //.----
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0.".
                    s = "0" + s;
                    et_subsidy.setText(s);
                    et_subsidy.setSelection(2);
                }

                //0122想输入01228，去掉0的1位，但是你输成.0123就过分了！
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    // "05" is cut back to "0", as in the total box.
                    et_subsidy.setText(s.subSequence(0, 1));
                    et_subsidy.setSelection(1);
                    return;
                }
            }
        }

        //改变后调用的方法
        @Override
        public void afterTextChanged(Editable s) {


            // An empty box needs no bound check.
            if (s.length() > 0) {
                // The activation amount needs a total first; clearing the box re-enters this
                // method with length 0, which ends it.
                if (et_order_total.getText().toString().isEmpty()) {
                    UtilToast.show("请先输入总金额");
                    et_subsidy.setText("");
                    return;
                }

                // The bound is based on the typed total when realPay is empty, and on realPay
                // otherwise.
                if (realPay == null || realPay.isEmpty()) {
                    if (et_order_total.getText().toString().length() > 0) {
                        // Worked case: total 100 with activate_subsidy 5 allows at most 5; typing
                        // 6 shows a toast and removes the character before the cursor, which fires
                        // the watcher again.
                        if (value> Double.valueOf(et_order_total.getText().toString()) * activate_subsidy / 100) {
                            UtilToast.show("激活体验金乘以激活比例不能超过总金额");
                            int index = et_subsidy.getSelectionStart();
                            String str = et_subsidy.getText().toString();
                            Log.e("test|||",str);
                            if (!str.equals("")) {
                                Log.e("test", "执行删除");
                                if (s.length() == 1) {
                                    et_subsidy.setText("");
                                } else {
                                    et_subsidy.getText().delete(index - 1, index);
                                }
                            }

                        }
                    }
                } else {
                    if (et_order_total.getText().toString().length() > 0) {
                        // Same check against realPay, which after a deduction dialog is the total
                        // minus the deductions.
                        if (value> Double.valueOf(realPay) * activate_subsidy / 100) {
                            UtilToast.show("激活体验金乘以激活比例不能超过总金额");
                            int index = et_subsidy.getSelectionStart();
                            String str = et_subsidy.getText().toString();
                            Log.e("test|||",str);
                            if (!str.equals("")) {
                                Log.e("test", "执行删除");
                                if (s.length() == 1) {
                                    et_subsidy.setText("");
                                } else {
                                    // With the cursor at position 0 there is no character before
                                    // it to remove.
                                    if (index != 0) {
                                        et_subsidy.getText().delete(index - 1, index);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    // 避免edittext循环调用
    private boolean totalEdittextWatchBoolean;

    /**
     * Set by checkUIState; when true, submitting in rainbow-card mode opens the open-card dialog
     * instead of posting.
     */
    boolean b_show_open = false;

    /**
     * Chosen by checkUIState from the shop flags; reloadUI branches on it, and it stays 0 until
     * one of the cases matches.
     */
    public int ui_style = 0;
    /**
     * 彩虹卡支付
     */
    public static final int UI_STYLE_RC = 1;
    /**
     * 惠民UI系列
     */
    public static final int UI_STYLE_HUIMIN = 2;
    /**
     * 惠民UI系列和彩虹丰切换时使用的UI
     */
    public static final int UI_STYLE_SWITCH = 3;
    /**
     * 菜鸟UI系列
     */
    public static final int UI_STYLE_ONLINE = 4;

    /**
     * Sets up the form, starts loading the shop and member data, and applies the pay way from the
     * intent. The index request is asynchronous, so the first layout is drawn with zero balances
     * and percentages and is redrawn by the index callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_pay);
        // The window pans instead of resizing when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Seeds the agreement flag from isVipCheck, which starts true, so the request sends "1"
        // until the user unticks it.
        discountPayPaymentPost.agree_rebate_rule = isVipCheck ? "1" : "0";
        // Any exception during setup, such as a missing extra, is printed and the remaining setup
        // steps are skipped.
        try {
            extraModel = (ExtraModel) getIntent().getSerializableExtra("extra_model");
            shop_id = extraModel.shop_id;

            String shop_title = extraModel.shop_title;
            if (!TextUtils.isEmpty(shop_title)) {
                setTitleName(shop_title);
            }

            final String str = extraModel.node;
            if (str != null && str.length() > 0) {
                right_name.setText(str);
            }

            et_order_total.setVisibility(View.VISIBLE);
            et_order_total.setEnabled(true);
            // The watcher is attached before the filter; the filter then rejects any edit whose
            // result falls outside 0 to 99999.
            et_order_total.addTextChangedListener(textWatcher);
            et_order_total.setFilters(new InputFilter[]{new InputFilterMinMax("0", "99999")});

            // The activation box gets its own watcher and the same 0 to 99999 range.
            et_subsidy.addTextChangedListener(subsidyWatcher);
            et_subsidy.setFilters(new InputFilter[]{new InputFilterMinMax("0", "99999")});

            discountPayIndexPost.shop_id = shop_id;
            // Its success callback fills member and shop data and calls reloadUI.
            discountPayIndexPost.execute();
            pay_way_type = extraModel.pay_way_type;
            Log.e("购买信息",shop_id+"//"+shop_title+"//"+extraModel.pay_way_type);
            // Applies the intent's pay way; this already runs reloadUI once, before the index data
            // has arrived.
            onSwitchPayWay(pay_way_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the layout on every return to the page and then blanks the amount and all deduction
     * labels. Clearing et_order_total runs the total watcher's empty branch and then calculateUI,
     * so the page shows a fresh form.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reloadUI();
        integralMoney = "0";
        subsidyMoney = "0";
        tv_subsidy_use_money.setText("-¥");
        tv_integral_use_money.setText("-¥");
        et_order_total.setText("");
        tv_real_pay.setText("0.00");
        tv_subsidy_result.setText("0.00");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.confirm_order_submit:
                //0默认 1彩虹卡支付 2惠民支付 3前往支付
                if (pay_way_type == PAY_WAY_RC) {  //彩虹卡
                    // A shop that needs an opened card for this user stops here with the open-card
                    // dialog.
                    if (b_show_open) {
                        showOpenDiaolog();
                        return;
                    }
                    if (et_order_total.getText().toString().length() == 0) {
                        UtilToast.show("请输入金额");
                        return;
                    }
                    // The rainbow-card post sends the raw typed text as amount; on success the
                    // callback opens PayTypeActivity.
                    rainbowCardPayPost.shop_id = shop_id;
                    rainbowCardPayPost.amount = et_order_total.getText().toString();
                    rainbowCardPayPost.execute();
                } else if(pay_way_type == PAY_WAY_ONLINE){
                    // Online pay: same checks as the subsidy branch but fixed method and zero
                    // rates.
                    if (et_order_total.getText().length() == 0) {
                        UtilToast.show("请输入支付金额");
                        return;
                    }
                    // Agreement to the rebate rule is required only when the black-card check
                    // applies and the flag is empty or "0".
                    if (isCkeckBlackCard() && (TextUtils.isEmpty(discountPayPaymentPost.agree_rebate_rule) || discountPayPaymentPost.agree_rebate_rule.equals("0"))) {
                        UtilToast.show("请同意《惠民补贴返利规则》");
                        return;
                    }
                    // Whenever a name or invite-code field is shown (value 1 or 2) it must be
                    // filled before the post.
                    if (isNameCode()) {
                        if (order_real_name > 0) {
                            if (et_order_real_name.getText().length() == 0) {
                                UtilToast.show("请输入真实姓名");
                                return;
                            }
                        }
                        if (order_invite_code > 0) {
                            if (et_order_invite_code.getText().length() == 0) {
                                UtilToast.show("请输入邀请码");
                                return;
                            }
                        }
                    }
                    discountPayPaymentPost.shop_id = shop_id;
                    // Amount and deductions come from the numeric fields that calculateUI and the
                    // dialogs maintain, not from the text boxes.
                    discountPayPaymentPost.amount = "" + total_order;
                    discountPayPaymentPost.integral = "" + integral_use_money;
                    discountPayPaymentPost.subsidy = "" + subsidy_use_money;
                    discountPayPaymentPost.ac_num = "" + 0;
                    discountPayPaymentPost.which_currency = "" + which_currency_use_money;
                    if (isNameCode()) {
                        if (order_real_name > 0) {
                            discountPayPaymentPost.real_name = et_order_real_name.getText().toString();
                        }
                        if (order_invite_code > 0) {
                            discountPayPaymentPost.invite_code = et_order_invite_code.getText().toString();
                        }
                    }
                    // Online orders always send method "0" and zero rates.
                    discountPayPaymentPost.method = "0";
                    discountPayPaymentPost.to_active = "0.00";
                    discountPayPaymentPost.to_get = "0.00";
                    Log.e("获取的值完整", discountPayPaymentPost.shop_id + "//shop_id" + "\n" +
                            discountPayPaymentPost.amount + "//amount" + "\n" +
                            discountPayPaymentPost.integral + "//integral" + "\n" +
                            discountPayPaymentPost.subsidy + "//subsidy" + "\n" +
                            discountPayPaymentPost.which_currency + "//which_currency" + "\n" +
                            discountPayPaymentPost.user_id + "//user_id" + "\n" +
                            discountPayPaymentPost.real_name + "//real_name" + "\n" +
                            discountPayPaymentPost.invite_code + "//invite_code" + "\n" +
                            discountPayPaymentPost.agree_rebate_rule + "//agree_rebate_rule" + "\n" +
                            discountPayPaymentPost.method + "//method" + "\n" +
                            discountPayPaymentPost.to_active + "//to_active" + "\n" +
                            discountPayPaymentPost.to_get + "//to_get" + "\n" +
                            discountPayPaymentPost.ac_num + "//ac_num" + "\n"
                    );
                    // On success fromDPInfo opens PayTypeActivity with from_type FROM_ONLINE.
                    discountPayPaymentPost.execute();
                }else { //惠民补贴
                    if (et_order_total.getText().length() == 0) {
                        UtilToast.show("请输入支付金额");
                        return;
                    }
                    if (isCkeckBlackCard() && (TextUtils.isEmpty(discountPayPaymentPost.agree_rebate_rule) || discountPayPaymentPost.agree_rebate_rule.equals("0"))) {
                        UtilToast.show("请同意《惠民补贴返利规则》");
                        return;
                    }
                    if (isNameCode()) {
                        if (order_real_name > 0) {
                            if (et_order_real_name.getText().length() == 0) {
                                UtilToast.show("请输入真实姓名");
                                return;
                            }
                        }
                        if (order_invite_code > 0) {
                            if (et_order_invite_code.getText().length() == 0) {
                                UtilToast.show("请输入邀请码");
                                return;
                            }
                        }
                    }
                    discountPayPaymentPost.shop_id = shop_id;
                    discountPayPaymentPost.amount = "" + total_order;
                    discountPayPaymentPost.integral = "" + integral_use_money;
                    discountPayPaymentPost.subsidy = "" + subsidy_use_money;
                    discountPayPaymentPost.which_currency = "" + which_currency_use_money;
                    if (isNameCode()) {
                        if (order_real_name > 0) {
                            discountPayPaymentPost.real_name = et_order_real_name.getText().toString();
                        }
                        if (order_invite_code > 0) {
                            discountPayPaymentPost.invite_code = et_order_invite_code.getText().toString();
                        }
                    }
                    Log.e("获取的值",et_subsidy.getText().toString()+"//"+tv_subsidy_result.getText().toString()+"//"+
                            discountPayPaymentPost.to_active+"//"+
                            discountPayPaymentPost.to_get);

                    // Maps the chosen subsidy way to method "1", "2" or "3"; any other value
                    // leaves method as it was set earlier.
                    if (subsidy_way_type == SUBSIDY_WAY_ACTIVATE) {
                        discountPayPaymentPost.method = "1";
                    } else if (subsidy_way_type == SUBSIDY_WAY_GET) {
                        discountPayPaymentPost.method = "2";
                    } else if(subsidy_way_type == COUPON_WAY_ACTIVATE) {
                        discountPayPaymentPost.method = "3";
                    }
                    // Rates go as whole percents from the index response, for example "5".
                    discountPayPaymentPost.to_active = ""+activate_subsidy;
                    discountPayPaymentPost.to_get = ""+get_subsidy;
                    // ac_num is the activation box text formatted by MoneyUtils.getPoint, or
                    // "0.00" when the box is empty.
                    discountPayPaymentPost.ac_num = MoneyUtils.getPoint(et_subsidy.getText().toString());
                    if (et_subsidy.getText().toString().isEmpty()) {
                        discountPayPaymentPost.ac_num = "0.00";
                    }
                    Log.e("获取的值完整", discountPayPaymentPost.shop_id + "//shop_id" + "\n" +
                            discountPayPaymentPost.amount + "//amount" + "\n" +
                            discountPayPaymentPost.integral + "//integral" + "\n" +
                            discountPayPaymentPost.subsidy + "//subsidy" + "\n" +
                            discountPayPaymentPost.which_currency + "//which_currency" + "\n" +
                            discountPayPaymentPost.user_id + "//user_id" + "\n" +
                            discountPayPaymentPost.real_name + "//real_name" + "\n" +
                            discountPayPaymentPost.invite_code + "//invite_code" + "\n" +
                            discountPayPaymentPost.agree_rebate_rule + "//agree_rebate_rule" + "\n" +
                            discountPayPaymentPost.method + "//method" + "\n" +
                            discountPayPaymentPost.to_active + "//to_active" + "\n" +
                            discountPayPaymentPost.to_get + "//to_get" + "\n" +
                            discountPayPaymentPost.ac_num + "//ac_num" + "\n"
                    );
                    // On success fromDPInfo opens PayTypeActivity with from_type FROM_HUIMIN, or
                    // the open-card dialog on code 402.
                    discountPayPaymentPost.execute();
                }
                break;

            case R.id.ll_pay_way_rainbow_card:
                onSwitchPayWay(PAY_WAY_RC);
                break;
            case R.id.ll_pay_way_huimin:
                // pay_way_type is set and checkUIState run before onSwitchPayWay, so b_show_open
                // already reflects the subsidy choice.
                pay_way_type = PAY_WAY_HUIMIN;
                checkUIState();
                onSwitchPayWay(PAY_WAY_HUIMIN);
                break;
            case R.id.ll_black_card:
                // The toggle works only while the member still has to agree; the radio icon and
                // the request flag change together.
                if (isCkeckBlackCard()) {
                    isVipCheck = !isVipCheck;
                    check_black_card.setBackgroundResource(isVipCheck ? R.mipmap.radio_round_selected : R.mipmap.radio_round_uncheck);
                    discountPayPaymentPost.agree_rebate_rule = isVipCheck ? "1" : "0";
                }
                break;
            case R.id.ll_activate_subsidy:
                // Shows the editable activation box in place of the obtainable result.
                onSwitchSubsidyWay(SUBSIDY_WAY_ACTIVATE);
                break;
            case R.id.ll_activate_coupon:
                // Marks the coupon radio; onSwitchSubsidyWay leaves the label and boxes unchanged
                // for this way.
                onSwitchSubsidyWay(COUPON_WAY_ACTIVATE);
                break;
            case R.id.ll_get_subsidy:
                onSwitchSubsidyWay(SUBSIDY_WAY_GET);
                break;
            case R.id.tv_black_card_rules:
                startVerifyActivity(HuiminTipsActivity.class, new Intent().putExtra("shop_id", shop_id));
                break;
            case R.id.riv_banner:
                Log.e("图片banner跳转","图片banner跳转");
                // Opens nav_link from the index response through the shared banner handler in
                // "hybrid" mode.
                DsqAdapterUtil.onClickBanner(this,"hybrid",nav_link);
                break;
            case R.id.rl_available_integral:
                // The dialog is built with integral_proportion and reports the entry as a float
                // sum plus the string amount use. Checks run in order: balance, cap, then the
                // order total through checkPayAmount; any failure returns with the dialog still
                // open.
                new UseIntegralDialog(context, "输入使用积分", integral_proportion) {
                    @Override
                    public void onCommit(float sum, String use, String amount) {
                        // FloatCalculator converts the float to a double before it is compared
                        // with the balances and caps.
                        double sum_double = FloatCalculator.floatToDouble(sum);
                        if (sum_double > member_integral) {
                            UtilToast.show("积分不足");
                            return;
                        }
                        if (sum_double > integral_max) {
                            UtilToast.show("最多可使用积分为" + integral_max);
                            return;
                        }
                        // A negative remainder means this integral amount, together with the other
                        // deductions, exceeds the total.
                        if (checkPayAmount("integralMoney", use) < 0) {
                            return;
                        }

                        integralMoney = use;
                        integral_use_money = sum_double;
                        // A second check only against integral and subsidy; on failure both
                        // integral values are rolled back to zero.
                        if (total_order - Double.parseDouble( integralMoney) - Double.parseDouble( subsidyMoney) < 0) {
                            integralMoney = "0";
                            integral_use_money = 0.0;
                            UtilToast.show("已经大于最大值请重新输入");
                            return;
                        }
                        tv_integral_use_money.setText("-¥" + use);

                        // Worked case: total 100 with integral 20 and no subsidy gives realPay
                        // "80.0"; with activate_subsidy 5 the activation amount is 4, unless
                        // member_subsidy minus subsidy_use_money is smaller.
                        realPay = ""+(total_order - Double.parseDouble( integralMoney) - Double.parseDouble( subsidyMoney));
                        if (Double.valueOf(realPay) * activate_subsidy/100 > (member_subsidy-subsidy_use_money)){
                            et_subsidy.setText(""+(member_subsidy-subsidy_use_money));
                        }else{
                            et_subsidy.setText(""+Double.valueOf(realPay) * activate_subsidy/100);
                        }
                        tv_real_pay.setText(realPay);
                        tv_subsidy_result.setText(""+Double.valueOf(realPay) * get_subsidy/100);
                        // Refreshes the queuing tip for the new payable amount.
                        requestQT(realPay);

                        Log.e("实付金额",""+integralMoney+"///"+integral_use_money+"///"+subsidyMoney+"///"+total_order+"???"+realPay);
                        // The dialog closes only after a valid entry.
                        dismiss();
                    }
                }.show();
                break;
            case R.id.rl_available_subsidy:
                // Same flow as the integral dialog, with the subsidy balance, the subsidy cap and
                // subsidy_proportion.
                new UseIntegralDialog(context, "输入使用补贴金", subsidy_proportion) {
                    @Override
                    public void onCommit(float sum, String use, String amount) {
                        double sum_double = FloatCalculator.floatToDouble(sum);
                        if (sum_double > member_subsidy) {
                            UtilToast.show("补贴金不足");
                            return;
                        }
                        if (sum_double > subsidy_max) {
                            UtilToast.show("最多可使用补贴金为" + subsidy_max);
                            return;
                        }
                        if (checkPayAmount("subsidyMoney", use) < 0) {
                            return;
                        } else {
                            subsidyMoney = use;
                            subsidy_use_money = sum_double;
                        }
                        // Also updates actual_payment and may show a toast; here the result itself
                        // is only logged.
                        String a = calculatePayAmount();
                     Log.e("实付金额//",MoneyUtils.setMoneyAndSymbol5(a)+"///"+subsidyMoney+"///"+subsidy_use_money+"///"+a+"///"+realPay);
                        // Rolls the subsidy back to zero when integral plus subsidy exceeds
                        // total_order.
                        if (total_order - Double.parseDouble( integralMoney) - Double.parseDouble( subsidyMoney) < 0) {
                            subsidyMoney = "0";
                            subsidy_use_money = 0.0;
                            UtilToast.show("已经大于最大值请重新输入");
                            return;
                        }
                        tv_subsidy_use_money.setText("-¥" + use);

                        realPay = ""+(total_order - Double.parseDouble( integralMoney) - Double.parseDouble( subsidyMoney));
                        Log.e("实付金额////",Double.valueOf(realPay) * activate_subsidy/100+"///"+(member_subsidy-subsidy_use_money));
                        // The activation amount is capped by the subsidy left after this
                        // deduction, member_subsidy minus subsidy_use_money.
                        if (Double.valueOf(realPay) * activate_subsidy/100 > (member_subsidy-subsidy_use_money)){
                            et_subsidy.setText(""+(member_subsidy-subsidy_use_money));
                        }else{
                            et_subsidy.setText(""+Double.valueOf(realPay) * activate_subsidy/100);
                        }
                        tv_real_pay.setText(realPay);
                        tv_subsidy_result.setText(""+Double.valueOf(realPay) * get_subsidy/100);
                        requestQT(realPay);
                        Log.e("实付金额//",MoneyUtils.setMoneyAndSymbol5(a)+"///"+subsidyMoney+"///"+subsidy_use_money+"///"+a+"///"+realPay);

                        dismiss();
                    }
                }.show();
                break;
            case R.id.rl_available_which_currency:
                // Coin flow: the payable amount shown comes from calculatePayAmount, which also
                // subtracts the store and refuel values.
                new UseIntegralDialog(context, "输入使用商圈币", which_currency_proportion) {
                    @Override
                    public void onCommit(float sum, String use, String oriSum) {
                        double sum_double = FloatCalculator.floatToDouble(sum);
                        if (sum_double > member_which_currency) {
                            UtilToast.show("商圈币不足");
                            return;
                        }
                        if (sum_double > which_currency_max) {
                            UtilToast.show("最多可使用商圈币为" + which_currency_max);
                            return;
                        }

                        // The label and both coin fields are updated only when the remainder is
                        // not negative.
                        if (checkPayAmount("whichMoney", use) < 0) {
                            return;
                        } else {
                            tv_which_currency_use_money.setText("-¥" + use);
                            whichMoney = use;
                            which_currency_use_money = sum_double;
                        }
                        String a = calculatePayAmount();
                        // calculatePayAmount returns "0.0" when the deductions exceed the total.
                        tv_real_pay.setText(MoneyUtils.setMoneyAndSymbol5(a));
                        Log.e("实付金额6",""+MoneyUtils.setMoneyAndSymbol5(a));
                        requestQT(a);
                        dismiss();
                    }
                }.show();
                break;
            case R.id.right_name:
                // The link works only when a node text was passed in; rainbow-card mode opens the
                // card rules, other modes open the shop tips with the shop id, title, rule info
                // and node as the page title.
                if (extraModel.node != null && extraModel.node.length() > 0) {
                    if(pay_way_type == PAY_WAY_RC){
                        startActivity(new Intent(context,RainbowcardRuleActivity.class));
                    }else {
                        startActivity(new Intent(context, PredPayTipsActivity.class)
                                .putExtra("shop_id", shop_id)
                                .putExtra("shop_title", extraModel.shop_title)
                                .putExtra("dr_info", extraModel.curDRInfo)
                                .putExtra("page_title", extraModel.node));
                    }
                }
                break;
            case R.id.ll_rc_discount:
                // Only users without a rainbow card are sent to the member centre.
                if(!extraModel.is_rainbowcard_user){
                    startActivity(new Intent(context, RainbowMemberCenterActivity.class));
                }
                break;
        }
    }

    /**
     * 计算实际支付价格，精确到分，同时更新 actual_payment
     */

    //实际支付  =  订单金额  - 积分使用  - 补贴提现  - 商圈币支付  - 商家抵扣  - 充值加油
    public String calculatePayAmount() {
        // Subtracts the integral, subsidy, coin, store and refuel values from total_order step by
        // step with DoubleCalculator.sub. Example: total 100, integral 10 and subsidy 5.5 give
        // 84.5, formatted by UtilFormat. A value that does not parse sets actual_payment to 0; a
        // negative result shows a toast and returns "0.0", while actual_payment keeps the negative
        // number.
        try {
            double d_integralMoney = Double.parseDouble(integralMoney);
            double d_subsidyMoney = Double.parseDouble(subsidyMoney);
            double d_whichMoney = Double.parseDouble(whichMoney);
            double d_storeMoney = Double.parseDouble(storeMoney);
            double d_refuelMoney = Double.parseDouble(refuelMoney);

            actual_payment = DoubleCalculator.sub(total_order, d_integralMoney);
            actual_payment = DoubleCalculator.sub(actual_payment, d_subsidyMoney);
            actual_payment = DoubleCalculator.sub(actual_payment, d_whichMoney);
            actual_payment = DoubleCalculator.sub(actual_payment, d_storeMoney);
            actual_payment = DoubleCalculator.sub(actual_payment, d_refuelMoney);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            actual_payment = 0;
        }
        if (actual_payment < 0) {
            UtilToast.show("抵扣金额大于支付金额！");
            return "0.0";
        }
        return UtilFormat.getInstance().formatPrice(actual_payment);
    }

    /**
     * 检测支付金额是否有效，超过总费用返回负数，否则返回实际支付金额
     */
    public double checkPayAmount(String type, String money) {
        // Works like calculatePayAmount but swaps in the candidate amount for the named type. For
        // example, type "integralMoney" with money "30" on a total of 25 gives -5, shows a toast
        // and returns -5 so the dialog keeps the old values. A value that does not parse returns
        // 0, which callers accept.
        double check = 0;
        try {
            double d_integralMoney = Double.parseDouble(type.equals("integralMoney") ? money : integralMoney);
            double d_subsidyMoney = Double.parseDouble(type.equals("subsidyMoney") ? money : subsidyMoney);
            double d_whichMoney = Double.parseDouble(type.equals("whichMoney") ? money : whichMoney);
            double d_storeMoney = Double.parseDouble(storeMoney);
            double d_refuelMoney = Double.parseDouble(refuelMoney);

            check = DoubleCalculator.sub(total_order, d_integralMoney);
            check = DoubleCalculator.sub(check, d_subsidyMoney);
            check = DoubleCalculator.sub(check, d_whichMoney);
            check = DoubleCalculator.sub(check, d_storeMoney);
            check = DoubleCalculator.sub(check, d_refuelMoney);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            check = 0;
        }
        if (check < 0) {
            UtilToast.show("抵用金额大于商品总价格，请重新输入");
        }
        return check;
    }

    /**
     * 计算可使用充值加油卡的优惠金额：每满100按单价 count 计算
     */
    public double calculateCanUseRefuel(double cityPrice, String count) {
        // Grants count per full 100 of cityPrice: 250 with "3" gives floor(2.5) * 3 = 6; a price
        // under 100 gives 0. A count that does not parse throws NumberFormatException.
        double citySum = Double.valueOf(cityPrice);
        double countSum = Double.valueOf(count);
        if (cityPrice >= 100) {
            citySum = citySum / 100;
            citySum = Math.floor(citySum);
            return countSum * citySum;
        } else {
            return 0;
        }
    }

    /**
     * 更新积分、商圈币、补贴
     */
    public void reloadICUI() {
        // Caps are total_order times the shop percentages, rounded to two decimals; total 200 with
        // base_integral_max 10 gives an integral cap of 20.
        double d_integral_max = DoubleCalculator.formatDouble2(total_order * base_integral_max / 100);
        double d_subsidy_max = DoubleCalculator.formatDouble2(total_order * base_subsidy_max / 100);
        double d_which_currency_max = DoubleCalculator.formatDouble2(total_order * base_which_currency_max / 100);
        integral_max = d_integral_max;
        subsidy_max = d_subsidy_max;
        which_currency_max = d_which_currency_max;
        if (null != tv_available_integral) {
            tv_available_integral.setText("可使用积分" + DoubleCalculator.showString(integral_max));
        }
        if (null != tv_available_subsidy) {
            tv_available_subsidy.setText("可使用补贴金" + DoubleCalculator.showString(subsidy_max));
        }
        if (null != tv_available_which_currency) {
            tv_available_which_currency.setText("可使用商圈币" + DoubleCalculator.showString(which_currency_max));
        }
        // Because calculateUI calls this on every total edit, the chosen integral and coin amounts
        // and the store and refuel values start again from zero.
        integral_use_money = 0;
        subsidy_use_money = 0;
        which_currency_use_money = 0;
        tv_which_currency_use_money.setText("");

        integralMoney = "0";
        whichMoney = "0";
        storeMoney = "0";
        refuelMoney = "0";
    }


    public void reloadPublicUI() {
        // Any value above zero shows the field; reloadRCUI hides both fields again in rainbow-card
        // mode.
        if (order_real_name > 0) {
            ll_order_real_name.setVisibility(View.VISIBLE);
        } else {
            ll_order_real_name.setVisibility(View.GONE);
        }
        if (order_invite_code > 0) {
            ll_order_invite_code.setVisibility(View.VISIBLE);
        } else {
            ll_order_invite_code.setVisibility(View.GONE);
        }
        if (order_real_name > 0 && order_invite_code > 0) {
            rl_line.setVisibility(View.VISIBLE);
        } else {
            rl_line.setVisibility(View.GONE);
        }
        if (null != queuing_ticket_info && !queuing_ticket_info.isEmpty()) {
            tv_huimin_tips.setVisibility(View.GONE);
            tv_huimin_tips.setText(queuing_ticket_info);
        } else {
            tv_huimin_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the queuing ticket callback after it stores the new tip in queuing_ticket_info.
     */
    public void reloadHuiminTips() {
        if (null != queuing_ticket_info && !queuing_ticket_info.isEmpty()) {
            tv_huimin_tips.setVisibility(View.GONE);
            tv_huimin_tips.setText(queuing_ticket_info);
        } else {
            tv_huimin_tips.setVisibility(View.GONE);
        }
    }

    public void reloadBlackUI() {
        if (isShowBlackCard()) {
            ll_black_card.setVisibility(View.GONE);
            // vip_status 0 shows the agreement radio; other members get the membership text and no
            // radio.
            if (isCkeckBlackCard()) {
                rl_check_black_card.setVisibility(View.VISIBLE);
                tv_black_card.setText("同意惠民补贴返利规则");
            } else {
                rl_check_black_card.setVisibility(View.GONE);
                tv_black_card.setText("您已是黑卡会员");
            }
        } else {
            ll_black_card.setVisibility(View.GONE);
        }
    }

    /**
     * 需要显示姓名或者邀请码
     */
    public boolean isNameCode() {
        return order_real_name > 0 || order_invite_code > 0;
    }

    /**
     * price must parse as a double; callers pass realPay strings or calculatePayAmount results.
     */
    public void requestQT(String price) {
        getQueuingTicketInfoPost.price = Double.parseDouble(price);
        getQueuingTicketInfoPost.shop_id = shop_id;
        getQueuingTicketInfoPost.execute(false);
    }

    public boolean isShowBlackCard() {
        // Needs the index response and both a positive queuing ticket category and a positive
        // if_card for the shop.
        return null != curDPInfo && curDPInfo.shop.queuing_ticket_category > 0 && curDPInfo.shop.if_card > 0;
    }

    public boolean isCkeckBlackCard() {
        // Narrows isShowBlackCard to members whose vip_status is 0.
        return isShowBlackCard() && curDPInfo.member.vip_status == 0;
    }

    /**
     * Stores the way, updates both radios and label colours, then rebuilds the layout through
     * reloadUI. For a non-rainbow way it colours the characters after the three-character "彩虹卡"
     * prefix: with the label "彩虹卡9.5折" and discount "9.5" the span covers indexes 3 to 6, the
     * digits.
     */
    public void onSwitchPayWay(int pay_way_type) {
        this.pay_way_type = pay_way_type;
        iv_pay_way_rainbow_card.setBackgroundResource(pay_way_type == PAY_WAY_RC ? R.mipmap.radio_round_selected : R.mipmap.radio_round_uncheck);
        iv_pay_way_huimin.setBackgroundResource(pay_way_type == PAY_WAY_HUIMIN ? R.mipmap.radio_round_selected : R.mipmap.radio_round_uncheck);
        if (pay_way_type == PAY_WAY_RC) {
            tv_pay_way_rainbow_card.setTextColor(getResources().getColor(R.color.yellow));
            tv_pay_way_huimin.setTextColor(Color.parseColor("#6b6b6b"));
        } else {
            tv_pay_way_rainbow_card.setTextColor(Color.parseColor("#6b6b6b"));
            tv_pay_way_huimin.setTextColor(getResources().getColor(R.color.yellow));
            // 跳过前缀“彩虹卡”，高亮折扣数字
            String text = tv_pay_way_rainbow_card.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow)), 3, extraModel.shop_discount.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pay_way_rainbow_card.setText(builder);
        }
        reloadUI();
    }

    /**
     * Updates the three radios; the activation way shows the editable box, the obtainable way
     * shows the computed result, and the coupon way leaves both boxes as they were.
     */
    public void onSwitchSubsidyWay(int subsidy_way_type) {
        this.subsidy_way_type = subsidy_way_type;
        iv_activate_subsidy.setBackgroundResource(this.subsidy_way_type == SUBSIDY_WAY_ACTIVATE ? R.mipmap.radio_round_selected : R.mipmap.radio_round_uncheck);
        iv_get_subsidy.setBackgroundResource(this.subsidy_way_type == SUBSIDY_WAY_GET ? R.mipmap.radio_round_selected : R.mipmap.radio_round_uncheck);
        iv_activate_coupon.setBackgroundResource(this.subsidy_way_type == COUPON_WAY_ACTIVATE ? R.mipmap.radio_round_selected : R.mipmap.radio_round_uncheck);
        if (this.subsidy_way_type == SUBSIDY_WAY_ACTIVATE) {
            tv_subsidy.setText("激活补贴金");
            tv_subsidy_result.setVisibility(View.GONE);
            et_subsidy.setVisibility(View.VISIBLE);
        } else if (this.subsidy_way_type == SUBSIDY_WAY_GET) {
            tv_subsidy.setText("可获得补贴金");
            tv_subsidy_result.setVisibility(View.VISIBLE);
            et_subsidy.setVisibility(View.GONE);
        }
        Log.e("补贴金", "///" + this.subsidy_way_type);
    }

    /**
     * On success hands price, order number, shop id and both discount texts to PayTypeActivity as
     * FROM_RAINBOW_CARD and closes this page; on failure only the server toast is shown.
     */
    private RainbowCardPayPost rainbowCardPayPost = new RainbowCardPayPost(new AsyCallBack<RainbowCardPayPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardPayPost.Info info) throws Exception {
            //11彩虹卡
            startVerifyActivity(PayTypeActivity.class, new Intent()
                    .putExtra("from_type",PayTypeActivity.FROM_RAINBOW_CARD)
                    .putExtra("price", info.price + "")
                    .putExtra("order_number",info.order_number)
                    .putExtra("shop_id",shop_id)
                    .putExtra("show_rainbowcard_discount",extraModel.shop_discount)// 商家折扣;
                    .putExtra("rainbow_card_discount",rainbow_card_discount)// 彩虹卡折扣;
                    .putExtra("from_type", PayTypeActivity.FROM_RAINBOW_CARD)

            );
            finish();
            Log.e("彩虹卡","11//"+info.price+"///"+info.order_number+"//"+shop_id+"//"+extraModel.shop_discount+"//"+rainbow_card_discount);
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

    /**
     * Loads the shop and member state. It applies only when shop and member are present and both
     * report b_parser; otherwise curDPInfo is stored but nothing is redrawn.
     */
    public DiscountPayIndexPost discountPayIndexPost = new DiscountPayIndexPost(new AsyCallBack<DiscountPayIndexPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, DiscountPayIndexPost.Info info) throws Exception {
            curDPInfo = info;
            // 惠民补贴
            if (null != curDPInfo && null != curDPInfo.shop && curDPInfo.shop.b_parser && null != curDPInfo.member && curDPInfo.member.b_parser) {
                // Each balance and percentage is parsed separately, and a value that does not
                // parse becomes 0 without affecting the others.
                try {
                    member_integral = Double.valueOf(curDPInfo.member.integral);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    member_integral = 0.0d;
                }
                try {
                    member_subsidy = Double.valueOf(curDPInfo.member.subsidy);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    member_subsidy = 0;
                }
                try {
                    member_which_currency = Double.valueOf(curDPInfo.member.which_currency);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    member_which_currency = 0;
                }
                try {
                    base_integral_max = Double.valueOf(curDPInfo.shop.integral_max);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    base_integral_max = 0;
                }
                try {
                    base_subsidy_max = Double.valueOf(curDPInfo.shop.subsidy_max);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    base_subsidy_max = 0;
                }
                try {
                    base_which_currency_max = Double.valueOf(curDPInfo.shop.which_currency_max);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    base_which_currency_max = 0;
                }

                try {
                    // Without a free coupon in the response the coupon option is hidden.
                    if(curDPInfo.free_coupon == null){
                        ll_activate_coupon.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                //激活补贴
                activate_subsidy = curDPInfo.active_subsidy_poundage;
                //可获得补贴
                get_subsidy = curDPInfo.get_subsidy_poundage;


                // 0 hides the field, 1 and 2 show it, and submit requires it when shown.
                order_real_name = curDPInfo.shop.order_real_name;
                order_invite_code = curDPInfo.shop.order_invite_code;
                // An empty or null description leaves no tip.
                queuing_ticket_info = DSQUtils.isNullStr(info.queuing_pay_description) ? "" : info.queuing_pay_description;

                // Converts the numeric proportions through strings into the doubles handed to each
                // dialog.
                integral_proportion = Double.parseDouble(curDPInfo.proportion_y + "");
                subsidy_proportion = Double.parseDouble(curDPInfo.proportion_s + "");
                which_currency_proportion = Double.parseDouble(curDPInfo.proportion_b + "");

                // Totals restart at zero; calculateUI inside reloadUI reads the typed amount
                // again.
                total_order = actual_payment = 0.0;

                // Server flags replace the caller's: is_huimin takes the queuing ticket category,
                // which checkUIState compares with zero.
                extraModel.is_rainbowcard = curDPInfo.shop.is_rainbowcard;
                extraModel.is_huimin = curDPInfo.shop.queuing_ticket_category;
                extraModel.shop_discount = curDPInfo.shop.show_rainbowcard_discount;
                rainbow_reward_dis = curDPInfo.shop.rainbow_reward_dis;

                // Banner image and link for reloadUI and the banner click.
                nav_picUrl =  curDPInfo.shopNav.nav_picUrl;
                nav_link =  curDPInfo.shopNav.nav_link;

                reloadUI();
            }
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
     * On success stores the rainbow-card info that setDiscount reads and recomputes the
     * rainbow-card amount.
     */
    public RainbowcardPayIndexPost rainbowcardPayIndexPost = new RainbowcardPayIndexPost(new AsyCallBack<RainbowcardPayIndexPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowcardPayIndexPost.Info info) throws Exception {
            curRPInfo = info;
            calculateRCUI();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });
    /**
     * Success goes to fromDPInfo; failure shows the server toast.
     */
    public DiscountPayPaymentPost discountPayPaymentPost = new DiscountPayPaymentPost(new AsyCallBack<DiscountPayPaymentPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, DiscountPayPaymentPost.Info info) throws Exception {
            fromDPInfo(info);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
            Log.e("支付","toast"+toast+"//"+type);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    /**
     * A reply with code 402 and not_rainbow 1 opens the open-card dialog. Otherwise it builds a
     * ConfirmPaymentModel, parses integral, subsidy and coin (0 when a value does not parse) and
     * opens PayTypeActivity as FROM_ONLINE or FROM_HUIMIN depending on pay_way_type. A null info
     * does nothing.
     */
    public void fromDPInfo(DiscountPayPaymentPost.Info info) {
        if (null != info) {
            if (info.code == 402 && info.not_rainbow == 1) {
                showOpenDiaolog();
            } else {
                ConfirmPaymentModel model = new ConfirmPaymentModel();
                model.price = info.price;
                model.order_number = info.order_number;
                model.coupon_price = "0";
                model.integral = info.integral;
                model.subsidy = info.subsidy;
                model.which_currency = info.which_currency;
                double integral = 0d;
                try {
                    integral = Double.parseDouble(model.integral);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double subsidy = 0d;
                try {
                    subsidy = Double.parseDouble(model.subsidy);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double which_currency = 0d;
                try {
                    which_currency = Double.parseDouble(model.which_currency);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if(pay_way_type == PAY_WAY_ONLINE){
                    startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("from_type", PayTypeActivity.FROM_ONLINE).putExtra("model", model)
                            .putExtra("price", model.price + "")
                            .putExtra("order_number", model.order_number)
                            .putExtra("sum_integral", integral)
                            .putExtra("sum_subsidy", subsidy)
                            .putExtra("sum_coin", which_currency)
                            .putExtra("sum_coupon", model.coupon_price)
                            .putExtra("sum_store", "")
                            .putExtra("usable", true)
                            .putExtra("order_number", model.order_number)
                    );
                }else {
                    startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("from_type", PayTypeActivity.FROM_HUIMIN).putExtra("model", model).putExtra("price", model.price + "")
                            .putExtra("order_number", model.order_number)
                            .putExtra("sum_integral", integral)
                            .putExtra("sum_subsidy", subsidy)
                            .putExtra("sum_coin", which_currency)
                            .putExtra("sum_coupon", model.coupon_price)
                            .putExtra("sum_store", "")
                            .putExtra("usable", true)
                            .putExtra("order_number", model.order_number)
                    );
                }
            }
        }
    }

    /**
     * Stores the new tip text and passes it to reloadHuiminTips; a failure leaves the previous
     * tip.
     */
    public GetQueuingTicketInfoPost getQueuingTicketInfoPost = new GetQueuingTicketInfoPost(new AsyCallBack<GetQueuingTicketInfoPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, GetQueuingTicketInfoPost.Info info) throws Exception {
            queuing_ticket_info = info.queuing_ticket_info;
            reloadHuiminTips();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    /**
     * 彩虹卡实际支付金额
     */
    public void calculateRCUI() {
        // The rainbow-card mode shows the typed amount with two decimals and no deductions; an
        // empty box changes nothing.
        try {
            if (et_order_total.getText().toString().length() <= 0)
                return;
            double orderDou = Double.valueOf(et_order_total.getText().toString());
            if (tv_real_pay != null) {
                tv_real_pay.setText(MoneyUtils.keepTwoDecimals(orderDou));
                Log.e("实付金额1",""+MoneyUtils.keepTwoDecimals(orderDou));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Card holders see the flat reward text. Others see the opening offer in 0.9 relative size,
     * using "9.9" when curRPInfo or its opening amount is missing.
     */
    public void setDiscount(String disStr) {
        if (extraModel.is_rainbowcard_user) {
            if (tv_rc_discount != null) {
                tv_rc_discount.setText("彩虹卡奖励金立减" + disStr + "元");
            }
        } else {
            String showStr = "原价299/年，现价" + ((null == curRPInfo || null == curRPInfo.rainbow_opening_amount) ? "9.9" : curRPInfo.rainbow_opening_amount) + "元/年彩虹卡，此单再减" + disStr + "元";
            Spannable spanStr = new SpannableString(showStr);
            spanStr.setSpan(new RelativeSizeSpan(0.9f), 0, showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (tv_rc_discount != null) {
                tv_rc_discount.setText(spanStr);
            }
        }
    }

    /**
     * Rainbow-card mode only reformats the typed amount. Otherwise the text becomes total_order (0
     * when empty or unparsable), reloadICUI recomputes the caps and clears deductions, and
     * calculatePayAmount sets actual_payment. The obtainable subsidy is realPay, or total_order
     * when realPay is empty, times get_subsidy percent: 80 with 5 gives 4.00.
     */
    public void calculateUI() {
        if(pay_way_type == PAY_WAY_RC){
            calculateRCUI();
        }else{
            try {
                total_order = Double.valueOf(et_order_total.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                total_order = 0.0;
            }
            reloadICUI();

            calculatePayAmount();
            if (tv_real_pay != null) {
                tv_real_pay.setText(MoneyUtils.setMoneyAndSymbol5(UtilFormat.getInstance().formatPrice(Double.valueOf(actual_payment))));
                Log.e("实付金额2",""+MoneyUtils.setMoneyAndSymbol5(UtilFormat.getInstance().formatPrice(Double.valueOf(actual_payment))));
            }
            if (tv_subsidy_result != null){
                if(realPay == null || realPay.isEmpty()){
                    tv_subsidy_result.setText(MoneyUtils.setMoneyAndSymbol5(UtilFormat.getInstance().formatPrice(Double.valueOf(Double.valueOf(total_order) * get_subsidy/100))));
                }else{
                    tv_subsidy_result.setText(MoneyUtils.setMoneyAndSymbol5(UtilFormat.getInstance().formatPrice(Double.valueOf(Double.valueOf(realPay) * get_subsidy/100))));
                }
            }
        }
    }

    // b_show_open 是否显示前往开通
    public void checkUIState() {
        // Maps shop flags to a layout: rainbow 0 with subsidy above 0 gives HUIMIN, rainbow 1 with
        // subsidy 0 gives RC, and rainbow 1 with subsidy above 0 gives SWITCH. Only if none of
        // these match does PAY_WAY_ONLINE give ONLINE; otherwise ui_style keeps its previous
        // value. b_show_open is true only for users without a card in subsidy mode.
        b_show_open = false;
        if (extraModel.is_rainbowcard == 0 && extraModel.is_huimin > 0) {
            ui_style = UI_STYLE_HUIMIN;
            if (!extraModel.is_rainbowcard_user) {
                b_show_open = true;
            }
        } else if (extraModel.is_rainbowcard == 1 && extraModel.is_huimin == 0) {
            ui_style = UI_STYLE_RC;
        } else if (extraModel.is_rainbowcard == 1 && extraModel.is_huimin > 0) {
            ui_style = UI_STYLE_SWITCH;
            if (pay_way_type == PAY_WAY_RC) {
                // 当前还是彩虹卡点击到huimin
            } else if (pay_way_type == PAY_WAY_HUIMIN) {
                // 当前是huimin
                if (!extraModel.is_rainbowcard_user) {
                    b_show_open = true;
                }
            }
        } else if (pay_way_type == PAY_WAY_ONLINE) {
            ui_style = UI_STYLE_ONLINE;
        }
    }

    /**
     * Single-mode layouts force pay_way_type to their own way, while SWITCH and unmatched styles
     * keep the current choice. Every path ends in calculateUI, so the amounts always follow the
     * visible mode.
     */
    public void reloadUI() {
        Log.e("购买信息",ui_style+"///|||"+pay_way_type);
        checkUIState();
        Log.e("购买信息",ui_style+"///|||");
        if (ui_style == UI_STYLE_RC) { //彩虹卡支付
            ll_pay_way.setVisibility(View.GONE);
            pay_way_type = PAY_WAY_RC;
            reloadRCUI();
        } else if (ui_style == UI_STYLE_HUIMIN) {  //惠民支付
            ll_pay_way.setVisibility(View.GONE);
            pay_way_type = PAY_WAY_HUIMIN;
            reloadHuiMinUI();
        } else if (ui_style == UI_STYLE_ONLINE) { //就是正常支付
            Log.e("购买信息",ui_style+"///");
            ll_pay_way.setVisibility(View.GONE);
            pay_way_huimin.setVisibility(View.VISIBLE);
            ll_activate_subsidy_all.setVisibility(View.GONE);
            pay_way_type = PAY_WAY_ONLINE;
            reloadOnlineUI();
        } else {
            ll_pay_way.setVisibility(View.GONE);
            if (pay_way_type == PAY_WAY_RC) {
                reloadRCUI();
            } else {
                reloadHuiMinUI();
            }
        }
        // The banner loads only after the index response has given a non-empty image path.
        if(!nav_picUrl.isEmpty()){
            GlideLoader.getInstance().get(("http://www.lifecircle.example/" + nav_picUrl), riv_banner);
        }
        calculateUI();
    }

    public void reloadRCUI() {
        // Rainbow-card mode hides every subsidy, message and black-card section.
        pay_way_huimin.setVisibility(View.GONE); //谁点的支付方式是谁
        ll_activate_subsidy_all.setVisibility(View.GONE);
        ll_order_real_name.setVisibility(View.GONE);
        ll_order_invite_code.setVisibility(View.GONE);
        rl_line.setVisibility(View.GONE);
        tv_huimin_tips.setVisibility(View.GONE);
        ll_black_card.setVisibility(View.GONE);
        // A pure rainbow-card shop shows the discount block; in switch mode the discount goes into
        // the pay-way label instead.
        if (ui_style == UI_STYLE_RC) { //快超
            ll_pay_way.setVisibility(View.GONE);
            rl_rc_discount.setVisibility(View.VISIBLE);
            tv_discount.setText(extraModel.shop_discount+"折");
        } else {
            ll_pay_way.setVisibility(View.GONE);
            rl_rc_discount.setVisibility(View.GONE);
            tv_pay_way_rainbow_card.setText("彩虹卡" +extraModel.shop_discount+"折");
        }
        pay_way_rainbow_card.setVisibility(View.VISIBLE);
        // The open-card hint appears only for users without a card.
        if (extraModel.is_rainbowcard_user) {
            iv_rc_discount_open.setVisibility(View.GONE);
        } else {
            iv_rc_discount_open.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows balances and the payable amount, then recomputes caps through reloadICUI before
     * redrawing the black-card and message sections. The payable amount written here comes from
     * the last actual_payment; calculateUI at the end of reloadUI replaces it.
     */
    public void reloadHuiMinUI() {     //惠民支付
        pay_way_huimin.setVisibility(View.VISIBLE);
        if (null != tv_integral_max) {
            tv_integral_max.setText("总积分:" + member_integral);
        }
        if (null != tv_subsidy_max) {
            tv_subsidy_max.setText("总补贴金:" + member_subsidy);
        }
        if (null != tv_which_currency_max) {
            tv_which_currency_max.setText("总商圈币:" + member_which_currency);
        }
        if (tv_real_pay != null) {
            tv_real_pay.setText(MoneyUtils.setMoneyAndSymbol5(UtilFormat.getInstance().formatPrice(Double.valueOf(actual_payment))));
            Log.e("实付金额3",""+MoneyUtils.setMoneyAndSymbol5(UtilFormat.getInstance().formatPrice(Double.valueOf(actual_payment))));
        }
        reloadICUI();
        reloadBlackUI();
        reloadPublicUI();
        pay_way_rainbow_card.setVisibility(View.GONE);
    }

    /**
     * Same as reloadHuiMinUI except that the coin balance label is left as it is.
     */
    public void reloadOnlineUI() {
        pay_way_huimin.setVisibility(View.VISIBLE);
        if (null != tv_integral_max) {
            tv_integral_max.setText("总积分:" + member_integral);
        }
        if (null != tv_subsidy_max) {
            tv_subsidy_max.setText("总补贴金:" + member_subsidy);
        }
        if (tv_real_pay != null) {
            tv_real_pay.setText(MoneyUtils.setMoneyAndSymbol5(UtilFormat.getInstance().formatPrice(Double.valueOf(actual_payment))));
            Log.e("实付金额3",""+MoneyUtils.setMoneyAndSymbol5(UtilFormat.getInstance().formatPrice(Double.valueOf(actual_payment))));
        }
        reloadICUI();
        reloadBlackUI();
        reloadPublicUI();
        pay_way_rainbow_card.setVisibility(View.GONE);
    }

    /**
     * Rejects edits whose resulting text is not a number within min to max. filter splices the new
     * source into dest to form the would-be text: null keeps the edit and "" drops it. With "9999"
     * typed, one more 9 gives 99999 and is kept; another gives 999999, which shows a toast and is
     * dropped. Text that does not parse, such as a lone ".", is dropped as well.
     */
    public class InputFilterMinMax implements InputFilter {
        private double min, max;

        public InputFilterMinMax(double min, double max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            // Bounds given as strings must parse as doubles, or the constructor throws.
            this.min = Double.parseDouble(min);
            this.max = Double.parseDouble(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                // An empty result is allowed, so the box can always be cleared.
                if (result.isEmpty())
                    return null;
                double input = Double.parseDouble(result);
                if (isInRange(min, max, input))
                    return null;
                if (input > max) {
                    UtilToast.show("支付金额最多输入5位整数!");
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            return "";
        }

        private boolean isInRange(double a, double b, double c) {
            // Works in either bound order: with a = 0 and b = 99999 it checks 0 <= c <= 99999.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Confirming opens the rainbow-card member centre, and cancelling only closes the dialog.
     */
    public void showOpenDiaolog() {
        new OpenRainbowCardTipsDialog(context, "暂未开通彩虹卡，请前往开通") {
            @Override
            public void onCommit() {
                startActivity(new Intent(context, RainbowMemberCenterActivity.class));
            }

            @Override
            public void onCancel() {
            }
        }.show();
    }
}
