/*
 * Checks the old, new and confirmation login passwords on the screen and sends the change request
 * for them. A tap on the confirm button runs a chain of checks that stops at the first failure and
 * shows a toast. Only when every check passes is an UpdateLoginPswPost filled in and sent. A reply
 * with code 200 clears the saved username and uid and opens the login screen with the extra "code"
 * set to "1".
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.UpdateLoginPswPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ChangeLoginPswActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.changeloginpsw_oldpsw)
    private EditText oldpsw;
    @BoundView(R.id.changeloginpsw_newpsw)
    private EditText newpsw;
    @BoundView(R.id.changeloginpsw_affirmpsw)
    private EditText affirmpsw;
    /**
     * The binding sets isClick, so taps on this button are expected to arrive in onClick below.
     */
    @BoundView(isClick = true, value = R.id.changeloginpsw_ok)
    private View register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_login_psw);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改登录密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeloginpsw_ok:
                // Each check shows one toast and returns, so only the first problem is reported:
                // old password, then new password, then confirmation.
                if (TextUtils.isEmpty(oldpsw.getText().toString().trim())) {
                    UtilToast.show("请输入原密码");
                    return;
                }
                // The length is measured after trimming, so "12345 " counts as five characters and
                // is rejected. The only length rule enforced is a minimum of six.
                if (oldpsw.getText().toString().trim().length() < 6) {
                    UtilToast.show("请输入6-16位原密码");
                    return;
                }
                if (TextUtils.isEmpty(newpsw.getText().toString().trim())) {
                    UtilToast.show("请输入新密码");
                    return;
                }
                if (newpsw.getText().toString().trim().length() < 6) {
                    UtilToast.show("请输入6-16位新密码");
                    return;
                }
                if (TextUtils.isEmpty(affirmpsw.getText().toString().trim())) {
                    UtilToast.show("请输入确认密码");
                    return;
                }
                if (affirmpsw.getText().toString().trim().length() < 6) {
                    UtilToast.show("请输入6-16位确认密码");
                    return;
                }
                // Both values are trimmed before they are compared, so "abc123 " and "abc123"
                // count as equal.
                if (!affirmpsw.getText().toString().trim().equals(newpsw.getText().toString().trim())) {
                    UtilToast.show("新密码与确认密码不一致");
                    return;
                }

                // The server's message is shown whatever the outcome. Only a code of 200 logs the
                // user out locally. This activity is not finished here.
                UpdateLoginPswPost updateLoginPswPost = new UpdateLoginPswPost(new AsyCallBack<UpdateLoginPswPost.Info>() {
                    @Override
                    public void onSuccess(String toast, int what, Object o, UpdateLoginPswPost.Info info) throws Exception {
                        UtilToast.show(toast);
                        if (info.code == 200) {
                            BaseApplication.BasePreferences.saveUsername("");
                            BaseApplication.BasePreferences.saveUid("");
                            startActivity(new Intent(ChangeLoginPswActivity.this, LoginActivity.class).putExtra("code", "1"));
                        }
                    }

                    @Override
                    public void onFail(String fail, int what) throws Exception {
                        UtilToast.show("请检查您的网络连接");
                    }
                });
                // Only the old and new passwords are sent, both trimmed; the confirmation value is
                // used only for the local match above.
                updateLoginPswPost.password = oldpsw.getText().toString().trim();
                updateLoginPswPost.new_pass = newpsw.getText().toString().trim();
                updateLoginPswPost.execute(ChangeLoginPswActivity.this);

                break;
        }
    }
}
