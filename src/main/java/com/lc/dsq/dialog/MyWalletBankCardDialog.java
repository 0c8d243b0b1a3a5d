/*
 * Asks the user to confirm bank card details passed to the constructor: holder name, bank, opening
 * branch and card number. The details are shown once the dialog is created. Cancel and confirm
 * both dismiss first and then call the subclass hooks onCancle and onCommit. A
 * MyWalletBankVCardPost and its callback are held as a field: a response with code 200 reports
 * onClick(false) to the listener set through setOnCommitClickListener and closes the dialog.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.MyWalletBankVCardPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public abstract class MyWalletBankCardDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_cancle, tv_commit, tv_name, tv_bankcode, tv_bankname, tv_openBank;

    private String name, bankname, bankcode, openBank;

    private OnCommitClickListener commitClickListener;

    private MyWalletBankVCardPost walletBankVCardPost = new MyWalletBankVCardPost(new AsyCallBack<MyWalletBankVCardPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, MyWalletBankVCardPost.Info s) throws Exception {
            // A successful HTTP call is not enough; only code 200 in the body counts. Any other
            // code shows s.message and keeps the dialog open.
            if (s.code == 200) {
                commitClickListener.onClick(false);
                dismiss();
            } else {
                UtilToast.show(s.message);
            }

        }

    });

    /**
     * Only stores the values. The views are filled in onCreate, which runs when the dialog is
     * first shown.
     */
    public MyWalletBankCardDialog(Context context, String name, String bankname,String openBank, String bankcode) {
        super(context);
        this.name = name;
        this.bankcode = bankcode;
        this.bankname = bankname;
        this.openBank = openBank;
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mywalletbankard);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_bankname = (TextView) findViewById(R.id.tv_bankname);
        tv_openBank = (TextView) findViewById(R.id.tv_openBank);
        tv_bankname = (TextView)findViewById(R.id.tv_bankname);
        tv_bankcode = (TextView) findViewById(R.id.tv_bankcode);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

        // Each value gets its label prefix here; a null argument prints as "null" through string
        // concatenation.
        tv_name.setText("姓名：" + name);
        tv_bankname.setText("银行名称：" + bankname);
        tv_openBank.setText("开户行："+openBank);
        tv_bankcode.setText("银行卡号：" + bankcode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons close the dialog before calling their hook.
            case R.id.tv_cancle:
                dismiss();
                onCancle();
                break;
            case R.id.tv_commit:
                dismiss();
                onCommit();
                break;
        }
    }

    public void setOnCommitClickListener(OnCommitClickListener onCommitClickListener) {
        this.commitClickListener = onCommitClickListener;
    }

    public interface OnCommitClickListener {
        void onClick(boolean isZfb);
    }

    public abstract void onCommit();

    public abstract void onCancle();

}
