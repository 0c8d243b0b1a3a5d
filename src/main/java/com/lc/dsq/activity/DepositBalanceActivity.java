/*
 * Reads one amount, refuses a blank one, sets it on a single reusable DepositBalanceAsyPost and
 * executes it; the server's toast is shown for every response.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.DepositBalanceAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * Moves commission into the account balance; "balance" is the commission the caller showed. The
 * screen closes when the server accepts it.
 */
public class DepositBalanceActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_balance)
    private TextView tv_balance;
    @BoundView(R.id.et_price)
    private EditText et_price;
    @BoundView(value = R.id.tv_commit, isClick = true)
    private TextView tv_commit;

    private DepositBalanceAsyPost depositBalanceAsyPost = new DepositBalanceAsyPost(new AsyCallBack<DepositBalanceAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, DepositBalanceAsyPost.Info info) throws Exception {
            UtilToast.show(toast);
            if (info.code == 200) {
                finish();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_balance);
        setTitleName("佣金转入余额");
        String balance = getIntent().getStringExtra("balance");
        // When the extra is missing, the label is shown with nothing after it instead of "null".
        tv_balance.setText("可用佣金：" + (balance == null ? "" : balance));
    }

    @Override
    public void onClick(View v) {
        String price = et_price.getText().toString().trim();
        // Only emptiness is checked; input made only of spaces is refused because of trim(). The
        // amount is not compared with the shown balance here.
        if (price.length() == 0) {
            UtilToast.show("请输入金额");
            return;
        }
        depositBalanceAsyPost.price = price;
        depositBalanceAsyPost.execute(context);
    }
}
