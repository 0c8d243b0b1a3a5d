/*
 * Lists the account-security actions and routes each tap to its screen through
 * startVerifyActivity. The login-password and bound-phone entries open their screens directly. The
 * pay-password entry first fetches member info with MemberMyListAsyGet and picks the screen from
 * its pay_pass field when the reply arrives.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;

import com.lc.dsq.R;
import com.lc.dsq.conn.MemberMyListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.accountsecurity_changepay, isClick = true)
    private View changePay;
    @BoundView(value = R.id.accountsecurity_changephone, isClick = true)
    private View changePhone;
    @BoundView(value = R.id.accountsecurity_changeloginpsw, isClick = true)
    private View changeloginpsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_account_security);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("账户安全");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accountsecurity_changeloginpsw:
                startVerifyActivity(ChangeLoginPswActivity.class);
                break;
            case R.id.accountsecurity_changepay:
                // No screen opens here; navigation waits for the member-info reply in
                // memberMyListAsyGet's onSuccess.
                memberMyListAsyGet.execute();
                break;
            case R.id.accountsecurity_changephone:
                startVerifyActivity(ChangeBindPhoneActivity.class);
                break;
            default:
                break;
        }
    }


    private MemberMyListAsyGet memberMyListAsyGet = new MemberMyListAsyGet(new AsyCallBack<MemberMyListAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int state, Object o, MemberMyListAsyGet.Info info) throws Exception {
            // A pay_pass of "0" sends the user to ForgetPswActivity with a prompt to set a
            // password first. Any other value, including an empty string, opens ChangePswActivity.
            if (info.pay_pass.equals("0")){
                startVerifyActivity(ForgetPswActivity.class);
                UtilToast.show("请先设置密码");
            }else{
                startVerifyActivity(ChangePswActivity.class);
            }
        }
    });
}
