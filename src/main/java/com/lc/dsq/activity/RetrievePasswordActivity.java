/*
 * First step of password recovery. It requests a code for the typed phone number with type "find"
 * and keeps the reply. On "next" it compares the typed code with the code in that reply, and a
 * match opens ResetPasswordActivity with the phone and code as extras.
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

public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.retrieve_password_username)
    private AppUsername username;
    @BoundView(R.id.retrieve_password_verification)
    private AppVerification verification;
    @BoundView(value = R.id.retrieve_password_get_verification, isClick = true)
    private AppGetVerification getVerification;
    @BoundView(value = R.id.retrieve_password_next, isClick = true)
    private View next;

    /**
     * Reply from the last successful code request; while it is null, the next button always
     * reports a wrong code.
     */
    private MemberGetCodePost.Info currentInfo;
    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberGetCodePost.Info info) throws Exception {
            currentInfo = info;
            // The countdown on the button starts only after the request succeeds.
            getVerification.startCountDown();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_retrieve_password);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(username);
        setTitleName("找回密码");
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.retrieve_password_get_verification:
                    memberGetCodePost.phone = username.getTextString();
                    memberGetCodePost.type = "find";
                    memberGetCodePost.execute(this);
                    break;
                case R.id.retrieve_password_next:
                    String code = verification.getTextString();
                    if (currentInfo != null && currentInfo.dataCode.equals(code)) {
                        // The phone passed on is the one stored on the request when the code was
                        // requested, not the field's current text, so editing the number
                        // afterwards does not change what is sent on.
                        startActivity(new Intent(context, ResetPasswordActivity.class).putExtra("username", memberGetCodePost.phone).putExtra("code", code));
                    } else {
                        UtilToast.show("验证码错误");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
}
