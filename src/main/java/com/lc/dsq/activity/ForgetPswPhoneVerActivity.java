/*
 * Phone verification before a payment password reset. Get-verification sends a "find" code request
 * for the typed number; on success it starts the countdown, stores the returned dataCode in
 * verificationCode and fills it into the code field. Next compares the code field with
 * verificationCode and opens ForgetPswActivity with type 1, its reset mode. This activity is not
 * finished, so pressing back from the reset screen returns here.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.conn.MemberGetCodePost;
import com.lc.dsq.view.AppUsername;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppVerification;

public class ForgetPswPhoneVerActivity extends BaseActivity implements View.OnClickListener{
    @BoundView(R.id.forgetpswver_phone)
    private AppUsername username;
    @BoundView(R.id.forgetpswver_phone_verification)
    private AppVerification verification;
    @BoundView(value = R.id.forgetpswver_phone_get_verification, isClick = true)
    private AppGetVerification getVerification;
    @BoundView(isClick = true, value = R.id.forgetpswver_register)
    private View next;
    /**
     * Holds the last dataCode returned by the server and stays null until a code request succeeds.
     */
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_forget_psw_phone_ver);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("验证手机号");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpswver_phone_get_verification:
                try {
                    memberGetCodePost.phone = username.getTextString();
                    memberGetCodePost.type = "find";
                    memberGetCodePost.execute(this);
                }catch (Exception e){

                }
                break;
            case R.id.forgetpswver_register:
                try {
                    // Before any code is received, verificationCode is null and equals(null) is
                    // false, so Next shows the wrong-code message.
                    if (!verification.getTextString().equals(verificationCode)) {
                        UtilToast.show("验证码错误");
                        return;
                    }
                    Intent intent = new Intent(this,ForgetPswActivity.class);
                    // Type 1 makes ForgetPswActivity show the reset title instead of the setup
                    // title.
                    intent.putExtra("type",1);
                    startActivity(intent);
                }catch (Exception e){

                }
                break;
        }
    }

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberGetCodePost.Info info) throws Exception {
            getVerification.startCountDown();
            verificationCode = info.dataCode;
            // Fills the returned code into the field and puts the cursor at its end.
            verification.setText(info.dataCode);
            verification.setSelection(verification.getText().length());
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

    });
}
