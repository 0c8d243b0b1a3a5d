/*
 * Shows the user's saved bank card and lets it be edited and submitted again. On start the card is
 * fetched with what 1, and the reply fills the fields with a masked name and number. Code 200
 * switches the screen to read-only mode; any other code switches to edit mode with the unmasked
 * values. Submitting validates the fields, asks for confirmation in a dialog, posts the card and,
 * on code 200, fetches it again with what 2, which closes the screen when it was opened with
 * from_type FROM_MY_BALANCE.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.MyWalletBankCardGet;
import com.lc.dsq.conn.MyWalletBankVCardPost;
import com.lc.dsq.dialog.MyWalletBankCardDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 银行卡管理
 */
public class MyWalletBankCardActivity extends BaseActivity  implements View.OnClickListener {
    /**
     * Values of the from_type intent extra; only FROM_MY_BALANCE changes behaviour, by closing the
     * screen after a successful save.
     */
    public static final int FROM_DEFAULT = 0;
    public static final int FROM_MY_BALANCE = 1;

    @BoundView(value = R.id.tv_edit, isClick = true)
    private TextView tv_edit;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(value = R.id.tv_up, isClick = true)
    private TextView tv_up;
    @BoundView(R.id.et_name)
    private EditText et_name;
    @BoundView(R.id.et_bankcode)
    private EditText et_bankcode;
    @BoundView(R.id.et_bankname)
    private EditText et_bankname;
    @BoundView(R.id.et_openBank)
    private EditText et_openBank ;
    @BoundView(R.id.tv_reminder)
    private TextView tv_reminder;

    /**
     * Holds -1 until initView reads the extra, which defaults to FROM_DEFAULT when absent.
     */
    private int from_type = -1;

    /**
     * Unmasked card data from the last fetch; setEdit copies it back into the fields so editing
     * never starts from the masked text.
     */
    private MyWalletBankCardGet.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet_bankcard);
        initView();
    }

    private void initView() {
        // Starts in edit mode before the fetch replies, so the fields are enabled and submit is
        // visible until a card is known.
        setEdit(true);
        from_type = getIntent().getIntExtra("from_type", FROM_DEFAULT);
        walletBankCardGet.execute(1);
    }

    private MyWalletBankCardGet walletBankCardGet = new MyWalletBankCardGet(new AsyCallBack<MyWalletBankCardGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyWalletBankCardGet.Info info) throws Exception {
            // Expects at least one card entry and uses only the first one.
            dataBean = info.dataBeans.get(0);
            StringBuilder builderName = new StringBuilder();
            // Every character after the first becomes '*', so "abc" shows as "a**" and a
            // one-character name is shown unchanged.
            for (int i = 0; i < dataBean.cardholder_name.length(); i++) {
                char chr = dataBean.cardholder_name.charAt(i);
                if (i >= 1 && i <= dataBean.cardholder_name.length() - 1) {
                    builderName.append('*');
                } else {
                    builderName.append(chr);
                }
            }
            StringBuilder builderBankcode = new StringBuilder();
            for (int i = 0; i < dataBean.cardholder_number.length(); i++) {
                char chr = dataBean.cardholder_number.charAt(i);
                // Keeps the first two and last two characters, so a 16-digit number shows 2
                // digits, 12 asterisks and 2 digits; numbers of 4 or fewer characters stay
                // unmasked.
                if (i >= 2 && i <= dataBean.cardholder_number.length() - 3) {
                    builderBankcode.append('*');
                } else {
                    builderBankcode.append(chr);
                }
            }
            et_name.setText(builderName.toString());
            et_bankname.setText(dataBean.bank_name);
            et_openBank.setText(dataBean.opening_bank);
            et_bankcode.setText(builderBankcode.toString());
            // Code 200 keeps the masked text read-only; any other code calls setEdit(true), which
            // replaces the masked text with the full values.
            if (info.code == 200) {
                setEdit(false);
            } else {
                setEdit(true);
            }
            tv_reminder.setText(Html.fromHtml(info.tip));
            // what 2 comes only from the refetch after a successful save.
            if (what == 2 && from_type == FROM_MY_BALANCE) {
                finish();
            }
        }
    });

    /**
     * Switches the title, the edit and submit buttons and the enabled state of all four fields
     * together; entering edit mode also restores the unmasked values when a card is loaded.
     */
    private void setEdit(boolean isEdit) {
        if (isEdit) {
            tv_title.setText("银行卡编辑");
            tv_edit.setVisibility(View.GONE);
            tv_up.setVisibility(View.VISIBLE);
            et_name.setEnabled(true);
            et_bankcode.setEnabled(true);
            et_bankname.setEnabled(true);
            et_openBank.setEnabled(true);
            if (dataBean!=null){
                et_name.setText(dataBean.cardholder_name);
                et_bankname.setText(dataBean.bank_name);
                et_openBank.setText(dataBean.opening_bank);
                et_bankcode.setText(dataBean.cardholder_number);
            }
        } else {
            tv_title.setText("银行卡管理");
            tv_edit.setVisibility(View.VISIBLE);
            tv_up.setVisibility(View.GONE);
            et_name.setEnabled(false);
            et_bankcode.setEnabled(false);
            et_bankname.setEnabled(false);
            et_openBank.setEnabled(false);
        }
    }

    /**
     * Returns true only when every field is filled and the trimmed card number has at least 16
     * characters; the first failing check shows its toast and stops. The emptiness checks do not
     * trim, so a number made only of spaces passes them but fails the length check.
     */
    private boolean isNull() {
        if (et_name.getText().toString().isEmpty()) {
            UtilToast.show("持卡人姓名不能为空");
            return false;
        } else if (et_bankname.getText().toString().isEmpty()) {
            UtilToast.show("银行名称不能为空");
            return false;
        } else if (et_openBank.getText().toString().isEmpty()) {
            UtilToast.show("开户行不能为空");
            return false;
        } else if (et_bankcode.getText().toString().isEmpty()) {
            UtilToast.show("银行卡号不能为空");
            return false;
        } else if (et_bankcode.getText().toString().trim().length() < 16) {
            UtilToast.show("银行卡号不得小于16位");
            return false;
        }
        return true;
    }

    private MyWalletBankVCardPost walletBankVCardPost = new MyWalletBankVCardPost(new AsyCallBack<MyWalletBankVCardPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyWalletBankVCardPost.Info info) throws Exception {
            // On code 200 the card is fetched again with what 2, so the saved values come back
            // masked and read-only; otherwise the server message is shown and the form stays
            // editable.
            if (info.code == 200) {
                walletBankCardGet.execute(2);
            } else {
                UtilToast.show(info.message);
            }
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_up://提交保存
                if (isNull()) {
                    // The dialog shows the trimmed values for confirmation; onCommit reads the
                    // fields again when confirmed and posts those.
                    new MyWalletBankCardDialog(this, et_name.getText().toString().trim(), et_bankname.getText().toString().trim(), et_openBank.getText().toString().trim(), et_bankcode.getText().toString().trim()) {
                        @Override
                        public void onCommit() {
                            walletBankVCardPost.cardholder_name = et_name.getText().toString().trim();
                            walletBankVCardPost.cardholder_number = et_bankcode.getText().toString().trim();
                            walletBankVCardPost.bank_name = et_bankname.getText().toString().trim();
                            walletBankVCardPost.opening_bank = et_openBank.getText().toString().trim();
                            walletBankVCardPost.execute();
                        }

                        @Override
                        public void onCancle() {

                        }
                    }.show();
                }
                break;
            case R.id.tv_edit:
                // Restores the full values from dataBean so changes start from the real card data,
                // not the masked text.
                setEdit(true);
                break;
        }
    }
}
