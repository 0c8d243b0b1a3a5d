/*
 * Shows a confirm-order screen for a life-circle coupon, either a set meal or a discount, chosen
 * by the from_type extra. onCreate fires one of two detail requests, and the success callback
 * copies the price, conversion ratios, rebate and caps into fields before calling reloadUI. Later
 * clicks change the quantity or open dialogs for integral and shop coins, and each of these
 * changes ends in reloadUI, which recomputes all_price and total and refreshes the labels.
 * Submitting sends the current fields to the order request. When that request succeeds, the pay
 * screen opens with the total and the chosen amounts, and this screen finishes.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.ShenghuoquanDiscountGet;
import com.lc.dsq.conn.ShenghuoquanOrderAffirmGet;
import com.lc.dsq.conn.ShenghuoquanSetMealGet;
import com.lc.dsq.dialog.UseIntegralDialog;
import com.lc.dsq.utils.DoubleCalculator;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

//生活券确认订单
public class LifeCircleConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of the from_type intent extra. onCreate and the submit step compare against them, and
     * any other value loads no details.
     */
    public static final int FROM_SET_MEAL = 1;
    public static final int FROM_DISCOUNT = 2;

    /**
     * Copied from the intent in onCreate. It is 0 when the extra is absent.
     */
    public int from_type;
    public String id;

    public String shop_id;
    /**
     * Quantity ordered. The minus button keeps it at 1 or more.
     */
    public int cur_number = 1;

    /**
     * Unit price from the detail response. It stays 0 until a detail request succeeds.
     */
    public double price = 0;
    /**
     * Money value of one integral point. reloadUI multiplies cur_integral by it.
     */
    public double proportion_y;
    /**
     * Money value of one shop coin. reloadUI multiplies cur_which_currency by it.
     */
    public double proportion_b;
    /**
     * Percent of the total expected back as integral. reloadUI divides it by 100.
     */
    public double rebate;
    /**
     * Fractions of all_price that may be paid in integral or in shop coins. They are stored after
     * the server's percent is divided by 100 and rounded.
     */
    public double integral_max;
    public double which_currency_max;
    /**
     * Payable amount after deductions, rounded to two places by reloadUI. It is also the price
     * passed on to the pay screen.
     */
    public double total = 0;
    /**
     * Equals price times cur_number. It is recomputed on quantity changes and at the start of
     * reloadUI, and both dialog caps read it.
     */
    public double all_price;
    /**
     * Chosen integral and shop-coin amounts. A value of 0 means nothing is applied.
     */
    public double cur_integral = 0;
    public double cur_which_currency = 0;

    //    头部店铺信息
    @BoundView(R.id.iv_shop_logo)
    private ImageView iv_shop_logo;
    @BoundView(R.id.tv_shop_title)
    private TextView tv_shop_title;

    @BoundView(R.id.tv_title)
    private TextView tv_title;

    //    商品单价
    @BoundView(R.id.tv_price)
    private TextView tv_price;

    //    商品数量
    @BoundView(value = R.id.iv_number_add, isClick = true)
    private ImageView iv_number_add;
    @BoundView(R.id.tv_number)
    private TextView tv_number;
    @BoundView(value = R.id.iv_number_minus, isClick = true)
    private ImageView iv_number_minus;

//    用户可用积分

    @BoundView(value = R.id.rl_integral_select, isClick = true)
    private RelativeLayout rl_integral_select;

    /**
     * Shows the user's whole integral balance from the detail response.
     */
    @BoundView(value = R.id.tv_all_integral)
    private TextView tv_all_integral;


    @BoundView(value = R.id.iv_available_integral_arrow, isClick = true)
    private ImageView iv_available_integral_arrow;
    @BoundView(value = R.id.rl_available_integral_arrow_bg, isClick = true)
    private RelativeLayout rl_available_integral_arrow_bg;
    /**
     * reloadIntegral fills this with either the cap or the amount applied.
     */
    @BoundView(value = R.id.tv_available_integral)
    private TextView tv_available_integral;

    //    用户可用商圈币


    @BoundView(value = R.id.rl_which_currency, isClick = true)
    private RelativeLayout rl_which_currency;

    @BoundView(value = R.id.tv_all_which_currency)
    private TextView tv_all_which_currency;

    @BoundView(value = R.id.iv_available_which_currency_arrow, isClick = true)
    private ImageView iv_available_which_currency_arrow;
    @BoundView(value = R.id.rl_available_which_currency_arrow_bg, isClick = true)
    private RelativeLayout rl_available_which_currency_arrow_bg;
    @BoundView(value = R.id.tv_available_which_currency)
    private TextView tv_available_which_currency;

    //    订单备注：
    @BoundView(value = R.id.tv_leave_message)
    private EditText tv_leave_message;

    /**
     * The submit step sends this field's text as the order message.
     */
    @BoundView(R.id.order_bottom_message)
    private EditText order_bottom_message;

    //    可获得积分
    @BoundView(R.id.tv_expect_integral)
    private TextView tv_expect_integral;

    //底部细节
    @BoundView(R.id.tv_count)
    private TextView tv_count;
    /**
     * tv_total shows the payable total, and tv_all_price shows the undiscounted price.
     */
    @BoundView(R.id.tv_total)
    private TextView tv_total;
    @BoundView(value = R.id.tv_submit_orders, isClick = true)
    private TextView tv_submit_orders;
    @BoundView(R.id.tv_all_price)
    private TextView tv_all_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_confirm);
        setTitleName("确认订单");
        // from_type picks which detail request runs. If neither matches, nothing loads and the
        // fields keep their defaults.
        from_type = getIntent().getIntExtra("from_type", 0);
        id = getIntent().getStringExtra("id");
        if (from_type == FROM_SET_MEAL) {
            // The request object is a field, so its id must be set before execute.
            shenghuoquanSetMealGet.id = id;
            shenghuoquanSetMealGet.execute();
        }
        if (from_type == FROM_DISCOUNT) {
            shenghuoquanDiscountGet.id = id;
            shenghuoquanDiscountGet.execute();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_number_add:
                cur_number++;
                // The integral cap scales with all_price, so any change in quantity clears the
                // chosen integral. The shop-coin amount is kept when quantity rises.
                cur_integral = 0;
                all_price = price * cur_number;
                reloadUI();
                break;
            case R.id.iv_number_minus:
                // Quantity never drops below 1, so a tap at 1 does nothing.
                if (cur_number <= 1) break;
                cur_number--;
                // Lowering the quantity clears both deductions, since the shop-coin cap also
                // scales with all_price.
                cur_integral = 0;
                cur_which_currency = 0;
                all_price = price * cur_number;
                reloadUI();
                break;
            case R.id.iv_available_integral_arrow:
            case R.id.rl_available_integral_arrow_bg:
//                使用积分
                new UseIntegralDialog(context, "输入使用积分", proportion_y) {
                    @Override
                    public void onCommit(float number, String system_rebate, String bouns) {
                        // The first check is the per-item cap. Example: all_price 100 and
                        // integral_max 0.3 allow at most 30 points.
                        if (number > all_price * integral_max) {
                            UtilToast.show("该商品最多可使用积分为:" + all_price * integral_max);
                            return;
                        }
                        // Compares against total as last computed by reloadUI, with the integral
                        // already in use added back, since the new amount replaces it. Paying the
                        // whole remaining total with integral is allowed here.
                        if (number * proportion_y > total + cur_integral * proportion_y) {
                            UtilToast.show("该商品最多可使用积分需小于:" + (DoubleCalculator.formatDouble2((total + cur_integral * proportion_y) / proportion_y)));
                            return;
                        }
                        // The amount is stored rounded to two places. reloadUI then lowers total
                        // by cur_integral * proportion_y.
                        cur_integral = DoubleCalculator.formatDouble2(number);
                        reloadUI();
                        dismiss();
                    }
                }.show();
                break;
            case R.id.iv_available_which_currency_arrow:
            case R.id.rl_available_which_currency_arrow_bg:
//                使用商圈币
                new UseIntegralDialog(context, "输入使用商圈币", proportion_b) {
                    @Override
                    public void onCommit(float number, String system_rebate, String bouns) {
                        // The first check is the per-item cap. Example: price 50, two items and
                        // which_currency_max 0.2 give a cap of 20 coins.
                        if (number > all_price * which_currency_max) {
                            UtilToast.show("该商品最多可使用商圈币为:" + DoubleCalculator.formatDouble2(which_currency_max * all_price));
                            return;
                        }
                        // Shop coins already in use are added back, since the new amount replaces
                        // them. Unlike the integral check, this one rejects equality, so shop coins
                        // alone can never bring the payable total down to zero.
                        if (number * proportion_b >= total + cur_which_currency * proportion_b) {
                            UtilToast.show("该商品最多可使用商圈币需小于:" + DoubleCalculator.formatDouble2((total + cur_which_currency * proportion_b) / proportion_b));
                            return;
                        }
                        // The amount is stored rounded to two places. reloadUI then lowers total
                        // by cur_which_currency * proportion_b.
                        cur_which_currency = DoubleCalculator.formatDouble2(number);
                        reloadUI();
                        dismiss();
                    }
                }.show();
                break;
            case R.id.rl_integral_select:
                // Tapping the applied-integral row clears it. reloadIntegral then hides the row
                // again because cur_integral is back to 0.
                cur_integral = 0;
                reloadUI();
                break;
            case R.id.rl_which_currency:
                // Clears the applied shop coins, and reloadWhichCurrency hides this row again.
                cur_which_currency = 0;
                reloadUI();
                break;
            case R.id.tv_submit_orders:
//                提交订单
                if (total <= 0) {
                    UtilToast.show("支付金额错误");
                    return;
                }
                // coupon_type mirrors from_type as a string, and it stays empty for any other
                // from_type.
                String coupon_type = "";
                if (from_type == FROM_SET_MEAL) {
                    coupon_type = "1";
                }
                if (from_type == FROM_DISCOUNT) {
                    coupon_type = "2";
                }
                shenghuoquanOrderAffirmGet.shop_id = shop_id;
                shenghuoquanOrderAffirmGet.coupon_type = coupon_type;
                shenghuoquanOrderAffirmGet.coupon_id = id;
                // Numbers are sent as strings. cur_integral + "" gives Java's double text, for
                // example 12.0.
                shenghuoquanOrderAffirmGet.number = cur_number + "";
                shenghuoquanOrderAffirmGet.integral = cur_integral + "";
                shenghuoquanOrderAffirmGet.which_currency = cur_which_currency + "";
                shenghuoquanOrderAffirmGet.message = order_bottom_message.getText().toString();
                // The response is handled by the shenghuoquanOrderAffirmGet callback, which opens
                // payment.
                shenghuoquanOrderAffirmGet.execute();
                break;
        }
    }

    public void reloadUI() {
        // Recomputed first so that reloadIntegral and reloadWhichCurrency show caps for the
        // current quantity.
        all_price = price * cur_number;
        tv_number.setText(cur_number + "");
        reloadIntegral();
        reloadWhichCurrency();
        tv_all_price.setText(price * cur_number + "");
        // Example: price 20, 3 items, 10 points at proportion_y 0.1 and 5 coins at proportion_b 1
        // give 60 - 1 - 5 = 54.0.
        total = DoubleCalculator.formatDouble2((price * cur_number) - (cur_integral * proportion_y) - (cur_which_currency * proportion_b));
        // Example: with rebate 5, a total of 54 shows 2.7 expected points.
        tv_expect_integral.setText("预计获得积分:" + DoubleCalculator.formatDouble2(total * (rebate / 100)));
        tv_total.setText("\u00a5" + total);
        tv_count.setText("共" + cur_number + "件");
    }

    public void reloadIntegral() {
        // Shows the cap while nothing is applied. Once cur_integral is above 0, it switches to the
        // amount used and its money value.
        String available_integral = "最多可使用积分:" + DoubleCalculator.formatDouble2(all_price * integral_max);
        if (cur_integral > 0) {
            available_integral = "已使用积分" + cur_integral + ",可抵用" + DoubleCalculator.formatDouble2(cur_integral * proportion_y) + "元";
        }
        tv_available_integral.setText(available_integral);
        // The clear row is visible only while an amount is applied.
        rl_integral_select.setVisibility(cur_integral > 0 ? View.VISIBLE : View.GONE);
    }

    public void reloadWhichCurrency() {
        // Follows the same pattern as reloadIntegral, using which_currency_max and proportion_b.
        String available_which_currency = "最多可使用商圈币:" + DoubleCalculator.formatDouble2(all_price * which_currency_max);
        if (cur_which_currency > 0) {
            available_which_currency = "已使用商圈币" + cur_which_currency + ",可抵用" + DoubleCalculator.formatDouble2(cur_which_currency * proportion_b) + "元";
        }
        tv_available_which_currency.setText(available_which_currency);
        rl_which_currency.setVisibility(cur_which_currency > 0 ? View.VISIBLE : View.GONE);
    }

    //    获取优惠券详情
    public ShenghuoquanDiscountGet shenghuoquanDiscountGet = new ShenghuoquanDiscountGet(new AsyCallBack<ShenghuoquanDiscountGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShenghuoquanDiscountGet.Info info) throws Exception {
            shop_id = info.shop_id;
            // Double.valueOf throws on a non-numeric string. Because the callback declares throws
            // Exception, such a value stops the rest of this setup.
            price = Double.valueOf(info.price);
            proportion_y = Double.valueOf(info.proportion_y);
            proportion_b = Double.valueOf(info.proportion_b);
            rebate = Double.valueOf(info.rebate);
            // The server sends caps as percents. For example, 30 becomes 0.3 here.
            integral_max = DoubleCalculator.formatDouble2(Double.valueOf(info.integral_max) / 100);
            which_currency_max = DoubleCalculator.formatDouble2(Double.valueOf(info.which_currency_max) / 100);
            tv_shop_title.setText(info.shop.title);
            GlideLoader.getInstance().get(info.pic_url, iv_shop_logo);
            tv_title.setText(info.title);
            tv_price.setText(info.price);
            tv_all_integral.setText("用户总积分:" + info.member.integral);
            tv_all_which_currency.setText("用户总商圈币:" + info.member.which_currency);
            reloadUI();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failure only shows the server's message, and the pricing fields keep their
            // defaults.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    //    套餐详情获取
    public ShenghuoquanSetMealGet shenghuoquanSetMealGet = new ShenghuoquanSetMealGet(new AsyCallBack<ShenghuoquanSetMealGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShenghuoquanSetMealGet.Info info) throws Exception {
            shop_id = info.shop_id;
            price = Double.valueOf(info.price);
            proportion_y = Double.valueOf(info.proportion_y);
            proportion_b = Double.valueOf(info.proportion_b);
            rebate = Double.valueOf(info.rebate);
            integral_max = DoubleCalculator.formatDouble2(Double.valueOf(info.integral_max) / 100);
            which_currency_max = DoubleCalculator.formatDouble2(Double.valueOf(info.which_currency_max) / 100);
            tv_shop_title.setText(info.shop.title);
            GlideLoader.getInstance().get(info.pic_url, iv_shop_logo);
            tv_title.setText(info.title);
            tv_price.setText(info.price);
            tv_all_integral.setText("用户总积分:" + info.member.integral);
            tv_all_which_currency.setText("用户总商圈币:" + info.member.which_currency);
            reloadUI();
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
     * Submits the order. On success, it passes total, the order number and the applied amounts to
     * PayTypeActivity, then closes this screen.
     */
    private ShenghuoquanOrderAffirmGet shenghuoquanOrderAffirmGet = new ShenghuoquanOrderAffirmGet(new AsyCallBack<ShenghuoquanOrderAffirmGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShenghuoquanOrderAffirmGet.Info info) throws Exception {
            startActivity(new Intent(context, PayTypeActivity.class)
                    .putExtra("price", total + "")
                    .putExtra("order_number", info.order_number)
                    .putExtra("sum_integral", cur_integral)
                    .putExtra("sum_coin", cur_which_currency)
                    .putExtra("shop_id", shop_id)
                    .putExtra("from_type", PayTypeActivity.FROM_LIFE_CIRCLE_COUPON));
            finish();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Shows the server's message and leaves this screen open with its current choices.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });


}
