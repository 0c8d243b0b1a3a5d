/*
 * Checks four trimmed text fields, copies them onto one reusable DepositAsyPost and executes it.
 * The server's toast is shown for every response.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.DepositAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * Commission withdrawal to a bank card: amount, card number, bank and holder. The screen closes
 * when the server accepts it.
 */
public class DepositActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.et_price)
    private EditText et_price;
    @BoundView(R.id.et_account)
    private EditText et_account;
    @BoundView(R.id.et_name)
    private EditText et_name;
    @BoundView(R.id.et_real_name)
    private EditText et_real_name;
    @BoundView(value = R.id.tv_commit, isClick = true)
    private TextView tv_commit;

    /**
     * Built once per screen and reused for every submit; its fields are overwritten just before
     * each execute.
     */
    private DepositAsyPost depositAsyPost = new DepositAsyPost(new AsyCallBack<DepositAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, DepositAsyPost.Info info) throws Exception {
            // The toast is shown whatever the code, so a refusal message is visible; only code 200
            // closes the screen.
            UtilToast.show(toast);
            if (info.code == 200) {
                finish();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        setTitleName("提现");
    }

    @Override
    public void onClick(View v) {
        String price = et_price.getText().toString().trim();
        String account = et_account.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String realName = et_real_name.getText().toString().trim();
        // All four fields are required, and input made only of spaces counts as empty because of
        // trim(). No other check is made on the amount here.
        if (price.length() == 0 || account.length() == 0 || name.length() == 0 || realName.length() == 0) {
            UtilToast.show("请填写完整的提现信息");
            return;
        }
        depositAsyPost.price = price;
        depositAsyPost.account = account;
        depositAsyPost.name = name;
        depositAsyPost.real_name = realName;
        depositAsyPost.execute(context);
    }
}
