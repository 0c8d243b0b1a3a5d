/*
 * Changes the payment password through one six-cell grid, reused for three steps that pswType
 * tracks. In step 0 the entered value is checked against the server as the old password. Step 1
 * stores the new password and step 2 must repeat it. onInputFinish sends each completed entry to
 * the current step. changePswFirst and affirmPayPsw clear the grid, move the step forward and
 * retitle the screen. The final UpdatePayPswAsyPost sends the verified old password together with
 * the confirmed new one.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lc.dsq.R;
import com.lc.dsq.conn.PayPswVertifaAsyGet;
import com.lc.dsq.conn.UpdatePayPswAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 支付密码修改;
 */
public class ChangePswActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener {

    @BoundView(R.id.changepsw_pswedittext)
    private GridPasswordView payPwdEditText;
    @BoundView(R.id.changepsw_titlename)
    private TextView titlename;
    /**
     * 0 means verifying the old password, 1 entering the new one and 2 confirming it. Any other
     * value is ignored by onInputFinish.
     */
    private int pswType = 0;
    /**
     * Holds the step 1 entry until step 2 compares against it.
     */
    private String newPsw="";
    /**
     * Set only after the server accepts the old password, and sent with the final update.
     */
    private String oldPsw="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_psw);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改支付密码");
        payPwdEditText.setOnPasswordChangedListener(this);
    }

    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String psw) {
        switch (pswType) {
//            校验原支付密码
            case 0:
                // A new request object is made for each completed entry. The old password is kept
                // only if the reply code is 200.
                PayPswVertifaAsyGet payPswVertifaAsyGet=new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>(){
                    @Override
                    public void onSuccess(String toast, int what, Object o, PayPswVertifaAsyGet.Info info) throws Exception {
                        UtilToast.show(toast);
                        if (info.code==200){
                            oldPsw=psw;
                            changePswFirst();
                        }
                        else
                            payPwdEditText.clearPassword();
                    }

                    @Override
                    public void onFail(String fail, int what) throws Exception {
                        UtilToast.show("请检查您的网络连接");
                    }
                });
                payPswVertifaAsyGet.pay_pass=psw;
                payPswVertifaAsyGet.execute(this);
                break;
            case 1:
                // The new password is only stored here. Nothing is sent until it is confirmed in
                // step 2.
                newPsw=psw;
               affirmPayPsw();
                break;
            case 2:
                // For example, "123456" followed by "123456" sends the update. "123457" instead
                // shows a mismatch toast and returns to step 1, keeping the already verified old
                // password.
                if (newPsw.equals(psw)){
                    UpdatePayPswAsyPost updatePayPswAsyPost=new UpdatePayPswAsyPost(new AsyCallBack<UpdatePayPswAsyPost.Info>(){
                        @Override
                        public void onSuccess(String toast, int what, Object o, UpdatePayPswAsyPost.Info info) throws Exception {
                            UtilToast.show(toast);
                            if (info.code==200)
                                finish();
                        }

                        @Override
                        public void onFail(String fail, int what) throws Exception {
                            UtilToast.show("请检查您的网络连接");
                        }
                    });
                    // pay_pass carries the old password verified in step 0 and new_pass the
                    // confirmed new one.
                    updatePayPswAsyPost.pay_pass=oldPsw;
                    updatePayPswAsyPost.new_pass=psw;
                    updatePayPswAsyPost.execute(this);
                }
                else {
                    UtilToast.show("两次密码输入不同,请重新输入");
                    changePswFirst();
                }
                break;
                default:
        }
    }

    /**
     * Resets the grid for entering a new password, used both after verification and after a failed
     * confirmation.
     */
    private void changePswFirst() {
        payPwdEditText.clearPassword();
        pswType = 1;
        setTitleName("重置支付密码");
        titlename.setText("设置6位数字支付密码");
        // Registers this activity again as the listener, the same one set in onAsyLayoutInit.
        payPwdEditText.setOnPasswordChangedListener(this);
    }

    /**
     * Clears the grid and moves to step 2 so that the next full entry is compared with newPsw.
     */
    private void affirmPayPsw(){
        payPwdEditText.clearPassword();
        pswType = 2;
        setTitleName("确认支付密码");
        titlename.setText("再次输入确定");
        payPwdEditText.setOnPasswordChangedListener(this);

    }
}
