/*
 * Keeps the type as a string and uses it to choose the title, the dialog variant and which of
 * three request objects to send. A tap checks the inputs and opens TransferSuccessDialog with the
 * amount and account; its commit dismisses the dialog and executes the chosen request. Every
 * response goes through onResult, which shows the message and, on "200", refreshes the opening
 * screen before closing.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.CoinTransferPost;
import com.lc.dsq.conn.CouponZhuanPost;
import com.lc.dsq.conn.IntegralTransferPost;
import com.lc.dsq.dialog.TransferSuccessDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * Transfer to another member. The "type" extra says what: "1" points, "2" business-circle coins,
 * "3" voucher value; "balance" is the amount the caller showed. After a confirmation the transfer
 * is sent; the screen closes when the server accepts it.
 */
public class TransferActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_balance)
    private TextView tv_balance;
    @BoundView(R.id.et_username)
    private EditText et_username;
    @BoundView(R.id.et_price)
    private EditText et_price;
    @BoundView(value = R.id.tv_commit, isClick = true)
    private TextView tv_commit;

    /**
     * Any value other than "1" or "2", including a missing extra, is handled as voucher value in
     * every branch below.
     */
    private String type;

    private IntegralTransferPost integralTransferPost = new IntegralTransferPost(new AsyCallBack<IntegralTransferPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, IntegralTransferPost.Info info) throws Exception {
            onResult(info.code, info.message);
        }
    });

    private CoinTransferPost coinTransferPost = new CoinTransferPost(new AsyCallBack<CoinTransferPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, CoinTransferPost.Info info) throws Exception {
            onResult(info.code, info.message);
        }
    });

    private CouponZhuanPost couponZhuanPost = new CouponZhuanPost(new AsyCallBack<CouponZhuanPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, CouponZhuanPost.Info info) throws Exception {
            onResult(info.code, info.message);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        type = getIntent().getStringExtra("type");
        String balance = getIntent().getStringExtra("balance");
        // For example, a null type gives the voucher-value name.
        String name = "1".equals(type) ? "积分" : "2".equals(type) ? "商圈币" : "代金值";
        setTitleName(name + "转账");
        tv_balance.setText("可转" + name + "：" + (balance == null ? "" : balance));
    }

    @Override
    public void onClick(View v) {
        // Declared final so the anonymous dialog can read them in commit().
        final String username = et_username.getText().toString().trim();
        final String price = et_price.getText().toString().trim();
        // The account is checked before the amount, so only the first missing field is reported.
        if (username.length() == 0) {
            UtilToast.show("请输入对方账号");
            return;
        }
        if (price.length() == 0) {
            UtilToast.show("请输入数量");
            return;
        }
        // Maps the type to 1, 2 or 3 with the same fallback to 3.
        int dialogType = "1".equals(type) ? 1 : "2".equals(type) ? 2 : 3;
        new TransferSuccessDialog(this, price, username, dialogType) {
            @Override
            public void commit() {
                // The dialog is dismissed before the request starts.
                dismiss();
                if ("1".equals(type)) {
                    integralTransferPost.username = username;
                    integralTransferPost.price = price;
                    integralTransferPost.execute(context);
                } else if ("2".equals(type)) {
                    coinTransferPost.username = username;
                    coinTransferPost.price = price;
                    coinTransferPost.execute(context);
                } else {
                    couponZhuanPost.username = username;
                    couponZhuanPost.price = price;
                    couponZhuanPost.execute(context);
                }
            }
        }.show();
    }

    /**
     * The code is compared as a string here; calling equals on the literal makes a null code
     * simply not match.
     */
    private void onResult(String code, String message) {
        UtilToast.show(message);
        // A refresh is attempted only when the code is "200".
        if ("200".equals(code)) {
            // The screen that opened the transfer shows the new amount.
            try {
                // Points and coins refresh through the callback of the screen that opened this
                // one, while voucher value goes through a static CashValueActivity field. Any
                // exception from these calls is printed and the screen still closes.
                if ("1".equals(type)) {
                    ((IntegralActivity.IntegralCallBack) getAppCallBack(IntegralActivity.class)).refresh();
                } else if ("2".equals(type)) {
                    ((BusinessCoinActivity.CoinCallBack) getAppCallBack(BusinessCoinActivity.class)).refresh();
                } else {
                    CashValueActivity.getInstans.getResume();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }
}
