/*
 * Collects the amount to pay at a shop and shows the discounted and payable prices as the user
 * types. onCreate reads the shop id, title and discount rate from the intent, then requests the
 * shop's reward rate into curInfo. The text watcher limits input to two decimals, recomputes the
 * prices and stores the reward reduction in rainbow_card_discount. Submitting sends the amount as
 * typed together with the shop id. On success, the returned price and order number go to the
 * payment-type screen, and this screen closes.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.RainbowCardPayPost;
import com.lc.dsq.conn.RainbowcardPayIndexPost;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 彩虹卡支付
 */

public class RainbowCardPayActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.title_name)
    private TextView title_name;
    @BoundView(isClick = true, value = R.id.right_name)
    private TextView right_name;
    @BoundView(R.id.tv_discount)
    private TextView tv_discount;

    @BoundView(R.id.tv_rc_discount)
    private TextView tv_rc_discount;


    @BoundView(R.id.tv_discount_price)
    private TextView tv_discount_price;
    @BoundView(R.id.tv_price)
    private TextView tv_price;

    @BoundView(R.id.et_price)
    private EditText et_price;

    @BoundView(isClick = true, value = R.id.confirm_order_submit)
    private TextView confirm_order_submit;

    /**
     * Both values come from intent extras. The watcher divides the rate by 10, so a rate of 8.5
     * means paying 85 percent of the price.
     */
    public String shop_title;
    public String show_rainbowcard_discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_card_pay);

        // Any exception in these steps is printed, and the steps after it are skipped.
        try {
            shop_id = getIntent().getStringExtra("shop_id");
            shop_title =getIntent().getStringExtra("shop_title");
            show_rainbowcard_discount =getIntent().getStringExtra("show_rainbowcard_discount");

            title_name.setText(shop_title);

            tv_discount.setText(show_rainbowcard_discount + "折");
            et_price.addTextChangedListener(textWatcher);
            rainbowcardPayIndexPost.shop_id = shop_id;
            rainbowcardPayIndexPost.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 彩虹卡支付
     */
    public RainbowcardPayIndexPost rainbowcardPayIndexPost = new RainbowcardPayIndexPost(new AsyCallBack<RainbowcardPayIndexPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowcardPayIndexPost.Info info) throws Exception {

            // curInfo supplies rainbow_reward_dis for the price calculation. The labels are not
            // recomputed here, so they show the reward only after the next edit.
            curInfo = info;

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // On failure curInfo stays null, and the reward reduction remains 0.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    public RainbowcardPayIndexPost.Info curInfo;

    /**
     * Recomputes the prices after every edit. The setText calls in onTextChanged run this watcher
     * again on the corrected text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // Empty input resets all three labels to zero instead of parsing.
                if (et_price.getText().toString().length() > 0) {

                    double amount = Double.valueOf(et_price.getText().toString());

                    double discount = Double.valueOf(show_rainbowcard_discount);

                    // The discounted price is amount × rate / 10, passed through conversion2Pos
                    // and parsed back. For example, 100 at rate 8.5 gives 85.
                    double disPrice = Double.valueOf(DSQUtils.conversion2Pos(amount * discount / 10 + ""));

                    // The reward reduction is a percentage of the discounted price. With
                    // rainbow_reward_dis 10, 85.00 gives 8.5 and the payable amount is 76.50. This
                    // step depends on curInfo, which is set only when rainbowcardPayIndexPost
                    // succeeds; until then the reduction counts as 0.
                    double rcPrice = curInfo == null ? 0 : disPrice * curInfo.rainbow_reward_dis / 100;
                    String rc = DSQUtils.conversion2Pos(String.valueOf(rcPrice));

                    String disStr = "¥" + DSQUtils.conversion2Pos(disPrice);

                    // The payable amount subtracts the unformatted reduction from the discounted
                    // price before formatting.
                    String payPrice = "¥" + DSQUtils.conversion2Pos(disPrice - rcPrice);

                    // Kept for the payment-type screen, which receives it as the
                    // rainbow_card_discount extra.
                    rainbow_card_discount = rc;

                    if (tv_discount_price != null) {
                        tv_discount_price.setText(MoneyUtils.setMoneyAndSymbol5(disStr));
                    }
                    if (tv_rc_discount != null) {
                        tv_rc_discount.setText("彩虹卡奖励金立减" + rc + "元");
                    }
                    if (tv_price != null) {
                        tv_price.setText(MoneyUtils.setMoneyAndSymbol5(payPrice));
                    }
                } else {
                    if (tv_discount_price != null) {
                        tv_discount_price.setText(MoneyUtils.setMoneyAndSymbol5("¥" + "0"));
                    }
                    if (tv_rc_discount != null) {
                        tv_rc_discount.setText("彩虹卡奖励金立减" + "0" + "元");
                    }
                    if (tv_price != null) {
                        tv_price.setText(MoneyUtils.setMoneyAndSymbol5("¥" + "0"));
                    }
                }
            } catch (NumberFormatException e) {
                // A non-numeric amount or rate is printed, and the labels keep their previous
                // values.
                e.printStackTrace();
            }
        }

        // Maximum number of decimal places accepted in the amount.
        private int digits = 2;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // More than two digits after the dot are cut off. "12.345" becomes "12.34", the caret
            // moves to the end and a toast states the limit.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + digits + 1);
                    et_price.setText(s);
                    et_price.setSelection(s.length());
                    com.zcx.helper.util.UtilToast.show("支付金额最多输入" + digits + "位小数！");

                }
            }
            // A lone "." becomes "0.", with the caret placed after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                et_price.setText(s);
                et_price.setSelection(2);
            }

            // A leading 0 may only be followed by a dot. "05" is cut back to "0" and the method
            // returns, while "0.5" is kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {        //第一个字为0，但第二个字不为. ,即包含0的多位数字
                    et_price.setText(s.subSequence(0, 1));
                    et_price.setSelection(1);
                    return;
                }
            }

        }
    };

    public String shop_id;
    public String rainbow_card_discount;
    /**
     * Creates the order. On success PayTypeActivity receives the server price, the order number,
     * the shop id and both discount values, and this screen is finished.
     */
    private RainbowCardPayPost rainbowCardPayPost = new RainbowCardPayPost(new AsyCallBack<RainbowCardPayPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardPayPost.Info info) throws Exception {

            String price = info.price;
            startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("from_type", PayTypeActivity.FROM_RAINBOW_CARD)
                    .putExtra("price", price + "")
                    .putExtra("order_number", info.order_number)
                    .putExtra("shop_id",shop_id)
                    .putExtra("show_rainbowcard_discount",show_rainbowcard_discount)
                    .putExtra("rainbow_card_discount",rainbow_card_discount)
                    .putExtra("from_type", PayTypeActivity.FROM_RAINBOW_CARD));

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
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.confirm_order_submit:

                // Only emptiness is checked. The text is sent as typed, for example "12.5", rather
                // than the computed payable price.
                if (et_price.getText().toString().length() == 0) {
                    UtilToast.show("请输入金额");
                    return;
                }


                rainbowCardPayPost.shop_id = shop_id;
                rainbowCardPayPost.amount = et_price.getText().toString();
                rainbowCardPayPost.execute();

                break;
            case R.id.right_name:
                startActivity(new Intent(context, RainbowcardRuleActivity.class));
                break;
        }

    }
}
