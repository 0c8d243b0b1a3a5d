/*
 * Builds an offline payment order from a typed cash amount that can be reduced with points (积分)
 * and shop-circle coins (商圈币). CoinMessagePost loads the two balances, and only its onSuccess
 * gives the two rows their click listeners, so deductions are possible only after that request
 * succeeds. Each UseIntegralDialog commit first undoes that currency's earlier deduction, then
 * checks the balance and the 0.01 minimum, and subtracts the cash value from Money. Any edit of
 * the amount field resets Money to the typed value and clears both deductions. Commit packs the
 * state into a JSON order and hands it to PayTypeActivity.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.CoinMessagePost;
import com.lc.dsq.dialog.UseIntegralDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*线下支付确认订单*/
public class OfflinePayActivity extends BaseActivity {
    /*支付金额*/
    @BoundView(R.id.money)
    private TextView tv_money;
    /**
     * Cash still to pay: the typed amount minus the cash value taken off by points and coins.
     */
    private double Money = 0.00;//现金
    /**
     * Cash value deducted by coins, taken from the dialog's input string, not the number of coins
     * spent.
     */
    private double Coin = 0.00;//商圈幣
    /**
     * Cash value deducted by points, taken from the dialog's input string.
     */
    private double Integral = 0.00;//积分
    /**
     * Number of coins spent: the dialog's current value, checked against the coin balance.
     */
    private double coin_money=0.00;
    /**
     * Number of points spent: the dialog's current value, checked against the points balance.
     */
    private double integral_money=0.00;

    /**
     * Last loaded balances. It stays null until CoinMessagePost succeeds, and the amount watcher
     * uses it to restore the balance labels.
     */
    private CoinMessagePost.Info currentInfo;

    /*金额*/
    @BoundView(R.id.et_money)
    private EditText et_money;


    /*积分*/
    @BoundView(R.id.integral)
    private ViewGroup integral;

    /*商圈币*/
    @BoundView(R.id.coin)
    private ViewGroup coin;

    /*提交*/
    @BoundView(R.id.commit)
    private TextView commit;

    /**
     * Building each BigDecimal from Double.toString subtracts the decimal forms shown to the user.
     * For example, sub(0.3, 0.1) gives 0.2, while plain 0.3 - 0.1 gives 0.19999999999999998.
     */
    public double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_pay);
        setTitleName("线下支付确认订单");
        coinMessagePost.execute();
        setPricePoint(et_money);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank amount stops here, before any JSON is built.
                if (et_money.getText().toString().trim().length()==0){
                    UtilToast.show("请输入金额");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", BaseApplication.BasePreferences.readUid());
                    jsonObject.put("goods_id", "1");

                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject1 = new JSONObject();

                    jsonObject1.put("shop_id", getIntent().getStringExtra("shop_id"));
                    jsonObject1.put("coupon_price", 0);
                    // The keys cross over. "integral" and "which_currency" carry the counts spent
                    // (integral_money, coin_money), while "integral_money" and
                    // "which_currency_money" carry the cash values deducted (Integral, Coin).
                    jsonObject1.put("integral", integral_money);
                    jsonObject1.put("red_packet_id", 0);
                    jsonObject1.put("message",0);//留言
                    jsonObject1.put("title", getIntent().getStringExtra("title"));//订单描述
                    // The price sent is Money after both deductions, not the typed amount.
                    jsonObject1.put("price",Money);//金额
                    jsonObject1.put("red_packet_price", 0);
                    jsonObject1.put("which_currency_money", Coin);
                    jsonObject1.put("delivery_method", 1);//配送方式
                    jsonObject1.put("which_currency", coin_money);//兑换商圈币
                    jsonObject1.put("integral_money", Integral);//兑换积分
                    jsonObject1.put("freight", 0);//配送费


                    jsonArray.put(jsonObject1);
                    jsonObject.put("shop", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("onClick: ",jsonObject.toString());
                // The int casts drop fractions of the points and coins spent, so 12.9 is sent as
                // 12.
                startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("data", jsonObject.toString()).putExtra("isOff", true).putExtra("price", Money+"").putExtra("usable",true).putExtra("sum_integral",(int)integral_money).putExtra("coin_integral",(int)coin_money));
            }
        });
    }



    /*获取商圈币和积分余额*/
    private CoinMessagePost coinMessagePost = new CoinMessagePost(new AsyCallBack<CoinMessagePost.Info>() {

        @Override
        public void onSuccess(String toast, int type, final CoinMessagePost.Info info) throws Exception {
            currentInfo = info;
            TextView tv_integral = (TextView) integral.getChildAt(0);
            tv_integral.setText("可用积分" + info.integral);
            TextView tv_coin = (TextView) coin.getChildAt(0);
            tv_coin.setText("可用商圈币" + info.which_currency);
            integral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's limit comes from integral_switch_balance, not from the points
                    // balance checked below.
                    UseIntegralDialog dialog = new UseIntegralDialog(context, "输入积分", Double.parseDouble(info.integral_switch_balance)) {
                        @Override
                        public void onCommit(float current, String input, String max) {

                            // Undoes the previous points deduction so a new commit replaces it
                            // instead of stacking. For example, typed 100 with 10 already deducted
                            // leaves Money at 90, and this restores it to 100 before the new value
                            // is applied.
                            if (Integral!=0){
                                Money=Money+Integral;
                                Integral=0;
                                integral_money=0;
                            }
                            // The points count is checked against the loaded points balance.
                            if (current>Double.parseDouble(info.integral)){
                                UtilToast.show("积分不足");
                                return;
                            }
                            double v = Money - Double.valueOf(input);
                            // At least 0.01 must remain to pay. For example, Money 10 with input
                            // "9.995" leaves 0.005 and is rejected, with the dialog left open.
                            if (v<0.01){
                                UtilToast.show("支付金额最小为0.01");
                                return;
                            }
                            TextView tv_integral = (TextView) integral.getChildAt(0);
                            tv_integral.setText("已使用积分 " + current + "," + max);
                            // sub keeps the stored Money at the exact decimal difference, which is
                            // shown on the next line.
                            Money = sub(Money, Double.valueOf(input));
                            tv_money.setText("¥" + Money);
                            integral_money=current;
                            Integral = Double.valueOf(input);
                            // The dialog closes only when the deduction is applied. The early
                            // returns above keep it open.
                            this.dismiss();
                        }
                    };
                    dialog.show();
                }
            });

            coin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UseIntegralDialog dialog = new UseIntegralDialog(context, "输入商圈币", Double.parseDouble(info.currency_switch_balance)) {
                        @Override
                        public void onCommit(float current, String input, String max) {
                            // Same replace-not-stack step as for points, here for the cash value
                            // previously covered by coins.
                            if (Coin!=0){
                                Money=Money+Coin;
                                Coin=0;
                                coin_money=0;
                            }
                            // The coin count is checked against the loaded coin balance. The
                            // dialog's own limit came from currency_switch_balance.
                            if (current>Double.parseDouble(info.which_currency)){
                                UtilToast.show("商圈币不足");
                                return;
                            }
                            double v = Money - Double.valueOf(input);
                            // The same 0.01 minimum remaining payment applies to coin deductions.
                            if (v<0.01){
                                UtilToast.show("支付金额最小为0.01");
                                return;
                            }
                            TextView tv_coin = (TextView) coin.getChildAt(0);
                            tv_coin.setText("已使用商圈币 " + current + "," + max);
                            Money = sub(Money, Double.valueOf(input));
                            tv_money.setText("¥" + Money);
                            coin_money=current;
                            Coin = Double.valueOf(input);
                            this.dismiss();
                        }
                    };
                    dialog.show();
                }
            });
        }
    });

    /*限定编辑框只能输入小数点后两位*/
    public void setPricePoint(final EditText editText) {
        // Each setText inside this watcher re-enters onTextChanged with the corrected text before
        // the current pass continues.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Cuts the text to two decimals. For "12.345" the dot is at index 2 and 6 - 1 - 2
                // = 3 > 2, so it becomes "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero not followed by a dot collapses to "0", so "05" becomes "0". The
                // return skips the state reset, which the re-entered pass for "0" has already
                // done.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
                // Deductions are cleared below, so the labels go back from "used" text to the
                // available balances.
                if (currentInfo != null) {
                    TextView tv_integral = (TextView) integral.getChildAt(0);
                    tv_integral.setText("可用积分" + currentInfo.integral);
                    TextView tv_coin = (TextView) coin.getChildAt(0);
                    tv_coin.setText("可用商圈币" + currentInfo.which_currency);
                }
                // Every edit resets Money to the typed value and drops both deductions, which the
                // user must apply again. Empty text means zero.
                if (s.length() != 0) {
                    Money = Double.valueOf(s.toString());
                    Integral=0;
                    Coin=0;
                    integral_money=0;
                    coin_money=0;
                    tv_money.setText("¥" + s.toString());
                }else{
                    Money=0;
                    Integral=0;
                    Coin=0;
                    integral_money=0;
                    coin_money=0;
                    tv_money.setText("¥" + 0);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
