/*
 * Keeps one request object for each source and chooses between them by the type read in onCreate.
 * Both responses go through onResult, which shows the message and, on code 200, asks the opening
 * screen to refresh before closing.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.CoinWithdrawPost;
import com.lc.dsq.conn.IntegralWithdrawPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * Moves points ("type" 1) or business-circle coins ("type" 2) into the shop balance; "balance" is
 * the amount the caller showed. The screen closes when the server accepts it.
 */
public class IntegrealBalanceActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_balance)
    private TextView tv_balance;
    @BoundView(R.id.et_price)
    private EditText et_price;
    @BoundView(value = R.id.tv_commit, isClick = true)
    private TextView tv_commit;

    /**
     * Read from the "type" extra with a default of 1. Any value other than 1 is handled as coins,
     * so 3 would also send a coin request.
     */
    private int type;

    private IntegralWithdrawPost integralWithdrawPost = new IntegralWithdrawPost(new AsyCallBack<IntegralWithdrawPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, IntegralWithdrawPost.Info info) throws Exception {
            // onResult receives the response's code and message, not the toast argument.
            onResult(info.code, info.message);
        }
    });

    private CoinWithdrawPost coinWithdrawPost = new CoinWithdrawPost(new AsyCallBack<CoinWithdrawPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, CoinWithdrawPost.Info info) throws Exception {
            onResult(info.code, info.message);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_balance);
        type = getIntent().getIntExtra("type", 1);
        String balance = getIntent().getStringExtra("balance");
        // The title and label follow the same rule as the request choice: only 1 means points.
        String name = type == 1 ? "积分" : "商圈币";
        setTitleName(name + "转入余额");
        tv_balance.setText("可用" + name + "：" + (balance == null ? "" : balance));
    }

    @Override
    public void onClick(View v) {
        String price = et_price.getText().toString().trim();
        if (price.length() == 0) {
            UtilToast.show("请输入数量");
            return;
        }
        if (type == 1) {
            integralWithdrawPost.price = price;
            integralWithdrawPost.execute(context);
        } else {
            coinWithdrawPost.price = price;
            coinWithdrawPost.execute(context);
        }
    }

    private void onResult(int code, String message) {
        // The message is shown for every code.
        UtilToast.show(message);
        if (code == 200) {
            // The screen that opened it shows the new amount.
            try {
                // The lookup, cast and refresh run inside try, so any exception from them is only
                // printed and the screen still closes.
                if (type == 1) {
                    ((IntegralActivity.IntegralCallBack) getAppCallBack(IntegralActivity.class)).refresh();
                } else {
                    ((BusinessCoinActivity.CoinCallBack) getAppCallBack(BusinessCoinActivity.class)).refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }
}
