/*
 * Second step of password recovery. The user enters a new password twice, and it is sent with the
 * username and code carried in the launching intent. A successful reset closes this screen and the
 * recovery screen behind it.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberRetrieveAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppPassword;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.reset_password_password)
    private AppPassword password;

    @BoundView(R.id.reset_password_repassword)
    private AppPassword rePassword;

    /**
     * On success both this screen and RetrievePasswordActivity are finished, so the user returns
     * past the whole recovery flow.
     */
    private MemberRetrieveAsyPost memberRetrieveAsyPost = new MemberRetrieveAsyPost(new AsyCallBack<MemberRetrieveAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberRetrieveAsyPost.Info info) throws Exception {
            ResetPasswordActivity.this.finish();
            BaseApplication.INSTANCE.finishActivity(RetrievePasswordActivity.class);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field setup happens in onAsyLayoutInit below, not here.
        setContentViewAsy(R.layout.activity_reset_password);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(password);
        setTitleName("重置密码");

        // Both fields cap input at 16 characters and drop any insertion that is not wholly letters
        // and digits; returning "" discards the whole inserted chunk.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                String regex = "[0-9a-zA-Z]+";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(charSequence.toString());
                if (!matcher.matches()) {
                    return "";
                }
                return charSequence;
            }
        }});

        rePassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                String regex = "[0-9a-zA-Z]+";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(charSequence.toString());
                if (!matcher.matches()) {
                    return "";
                }
                return charSequence;
            }
        }});
    }

    /**
     * Every click routed to this listener sends the reset, without checking which view was
     * clicked. The username and code come from the extras that RetrievePasswordActivity puts on
     * its intent; any exception ends the click with nothing sent.
     */
    @Override
    public void onClick(View v) {
        try {
            memberRetrieveAsyPost.username = getIntent().getStringExtra("username");
            memberRetrieveAsyPost.code = getIntent().getStringExtra("code");
            memberRetrieveAsyPost.password = password.getTextString(rePassword);
            memberRetrieveAsyPost.execute(this);
        } catch (Exception e) {
        }
    }
}
