/*
 * Two-step entry of a six-digit payment password in a GridPasswordView. pswType records the step:
 * 0 takes the first entry and 1 takes the confirmation. When the confirmation matches the first
 * entry, the value is sent through PayPswCreateAsyPost, and a mismatch or a non-200 reply sends
 * the user back to step 0. The intent extra "type" only changes the title: 1 shows the reset
 * wording, any other value shows the setup wording.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;
import com.lc.dsq.R;
import com.lc.dsq.conn.PayPswCreateAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

public class ForgetPswActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener{
    @BoundView(R.id.reset_pswedittext)
    private GridPasswordView payPwdEditText;
    @BoundView(R.id.reset_titlename)
    private TextView titlename;

    private int pswType = 0;
    private String firstPsw = "";
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is loaded with setContentViewAsy, so view-dependent setup waits for
        // onAsyLayoutInit.
        setContentViewAsy(R.layout.activity_forget_psw);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type",0);
        setPaypswFirst();
    }

    /**
     * Resets to the first step: clears the grid, sets pswType to 0 and restores the first-entry
     * titles. It is also the recovery path after a mismatch or a failed save.
     */
    private void setPaypswFirst() {
        payPwdEditText.clearPassword();
        pswType = 0;

        if(type ==1){
            setTitleName("重置支付密码");
        } else {
            setTitleName("设置支付密码");
        }
        titlename.setText("设置6位数字支付密码");
        payPwdEditText.setOnPasswordChangedListener(this);
    }

    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String psw) {
        switch (pswType){
            case 0:
                // The first entry is kept only in memory and the grid is cleared so that the same
                // view can take the confirmation.
                firstPsw = psw;
                payPwdEditText.clearPassword();
                affirmPayPsw();
                break;
            case 1:
                if(psw.equals(firstPsw)){
                    PayPswCreateAsyPost payPswCreateAsyPost = new PayPswCreateAsyPost(new AsyCallBack<PayPswCreateAsyPost.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, Object o, PayPswCreateAsyPost.Info info) throws Exception {
                            UtilToast.show(toast);
                            if(info.code==200){
                                ForgetPswActivity.this.finish();
                                UtilKeyBoard.closeKeybord((ImeDelBugFixedEditText) payPwdEditText.getChildAt(0));
                            } else {
                                setPaypswFirst();
                            }
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            UtilToast.show("请检查您的网络连接");
                        }
                    });
                    // Only the confirmed value is sent, since the request is built only when it
                    // equals firstPsw.
                    payPswCreateAsyPost.pay_pass = psw;
                    payPswCreateAsyPost.execute(this);
                } else {
                    UtilToast.show("两次密码输入不相同,请重新输入");
                    setPaypswFirst();
                }
                break;
        }
    }

    /**
     * Switches to the confirmation step. The next onInputFinish then takes the pswType 1 branch.
     */
    private void affirmPayPsw() {
        pswType = 1;
        setTitleName("确认支付密码");
        titlename.setText("再次输入确认");
        payPwdEditText.setOnPasswordChangedListener(this);
    }
}
