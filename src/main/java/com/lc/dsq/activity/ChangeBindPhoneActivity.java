/*
 * A three-step phone rebinding flow in which each step is a fresh instance of this activity,
 * selected by the "type" extra: 0 verifies the current number, 1 enters a new number, and 2 shows
 * completion. Each step asks MemberGetCodePost for an SMS code and compares the typed code with
 * the dataCode returned in the response. Step 0 hands its phone and code to step 1. Step 1 sends
 * the old and new phone/code pairs to UpdatePhoneAsyPost, and on code 200 opens step 2. Committing
 * step 2 clears stored preferences, closes the settings screens and sends the user to login.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberGetCodePost;
import com.lc.dsq.conn.UpdatePhoneAsyPost;
import com.lc.dsq.view.AppUsername;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppVerification;

public class ChangeBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.commit)
    private TextView commit;
    @BoundView(R.id.verification)
    private AppVerification verification;
    @BoundView(R.id.phone)
    private AppUsername phone;

    @BoundView(isClick = true, value = R.id.get_verification)
    private AppGetVerification getVerification;

    @BoundView(R.id.img_yzsj)
    private ImageView img_yzsj;

    @BoundView(R.id.img_sj)
    private ImageView img_sj;

    @BoundView(R.id.img_wc)
    private ImageView img_wc;

    @BoundView(R.id.img1)
    private ImageView img1;

    @BoundView(R.id.img2)
    private ImageView img2;

    @BoundView(R.id.tv_account)
    private TextView tv_account;

    @BoundView(R.id.tv_sj)
    private TextView tv_sj;

    @BoundView(R.id.tv_finish)
    private TextView tv_finish;

    @BoundView(R.id.tv_current)
    private TextView tv_current;

    @BoundView(R.id.layout)
    private LinearLayout layout;

    /**
     * Step number; 0 when no extra is given, which is how the flow starts.
     */
    private int type = 0;
    /**
     * Holds the last code response. It stays null until a code request succeeds, and commit
     * refuses to continue while it is null.
     */
    private MemberGetCodePost.Info currentInfo;

    /**
     * lastCode and phoneNum hold the step 0 number and code in step 1, and the new number in step
     * 2 (phoneNum only).
     */
    private String lastCode;
    private String phoneNum;

    /**
     * On success it keeps the response for the later code comparison and starts the button
     * countdown. onEnd shows the server message.
     */
    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberGetCodePost.Info info) throws Exception {
            currentInfo = info;
            getVerification.startCountDown();
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    private UpdatePhoneAsyPost updatePhoneAsyPost = new UpdatePhoneAsyPost(new AsyCallBack<UpdatePhoneAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object stats, UpdatePhoneAsyPost.Info info) throws Exception {
            UtilToast.show(toast);
            // Only code 200 moves on to the completion step, passing the new number for display.
            if (info.code == 200) {
                startActivity(new Intent(context, ChangeBindPhoneActivity.class).putExtra("type", 2).putExtra("phone", phone.getTextString()));
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_phone);
        setTitleName("换绑手机");
        // Missing extras leave type at 0 and the strings null.
        try {
            type = getIntent().getIntExtra("type", 0);
            phoneNum = getIntent().getStringExtra("phone");
            lastCode = getIntent().getStringExtra("code");
        } catch (Exception e) {
        }
        // Step 0 highlights the first progress indicator and locks the phone field to the saved
        // username, so the code is sent to the current number.
        if (type == 0) {
            img_yzsj.setImageResource(R.mipmap.sz_yzsj);
            tv_account.setTextColor(getResources().getColor(R.color.yellow));
            img1.setImageResource(R.mipmap.sz_xyb);
            phone.setText(BaseApplication.BasePreferences.readUsername());
            phone.setFocusable(false);
        }
        // Step 1 highlights the second indicator and leaves the phone field editable for the new
        // number.
        if (type == 1) {
            tv_current.setText("输入新手机号  :");
            img_sj.setImageResource(R.mipmap.sz_sj2);
            tv_sj.setTextColor(getResources().getColor(R.color.yellow));
            img2.setImageResource(R.mipmap.sz_xyb);
        } else if (type == 2) {
            img_wc.setImageResource(R.mipmap.sz_wc2);
            tv_finish.setTextColor(getResources().getColor(R.color.yellow));
            layout.setVisibility(View.GONE);
            phone.setText(phoneNum);
            phone.setFocusable(false);
            getVerification.setVisibility(View.GONE);
            commit.setText("完成");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verification:
                // The code type depends on the step: "find" for the current number here, "reg" for
                // the new number in step 1.
                if (type == 0) {
                    try {
                        memberGetCodePost.phone = phone.getTextString();
                        memberGetCodePost.type = "find";
                        memberGetCodePost.execute(this, 0);
                    } catch (Exception e) {

                    }
                } else if (type == 1) {
                    try {
                        memberGetCodePost.phone = phone.getTextString();
                        memberGetCodePost.type = "reg";
                        memberGetCodePost.execute(this, 0);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.commit:
                // Completing the flow clears preferences, so the user must log in again. The
                // settings and account-security screens are closed, navigation is sent home, and
                // the login screen is opened.
                if (type == 2) {
                    finish();
                    BaseApplication.INSTANCE.finishActivity(SettingActivity.class);
                    BaseApplication.INSTANCE.finishActivity(AccountSecurityActivity.class);
                    BaseApplication.BasePreferences.clear();
                    try {
                        ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onHome();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startVerifyActivity(LoginActivity.class);
                    return;
                }
                // Commit is blocked until a code has actually been requested and returned.
                if (currentInfo == null) {
                    UtilToast.show("请输入正确验证码");
                    return;
                }
                try {
                    String phoneStr = phone.getTextString();
                    String code = verification.getTextString();
                    // The check is local, against dataCode from the last code response, so a code
                    // for another number passes only if it equals that stored value.
                    if (currentInfo.dataCode.equals(code)) {
                        if (type == 0) {
                            // Step 0 passes the verified current number and its code forward as
                            // "phone" and "code".
                            startActivity(new Intent(context, ChangeBindPhoneActivity.class).putExtra("type", 1).putExtra("phone", phone.getTextString()).putExtra("code", code));
                            finish();
                        } else if (type == 1) {
                            // The old number and code come from step 0's extras; the new pair
                            // comes from this screen.
                            updatePhoneAsyPost.phone = phoneNum;
                            updatePhoneAsyPost.code = lastCode;
                            updatePhoneAsyPost.new_phone = phoneStr;
                            updatePhoneAsyPost.new_code = code;
                            updatePhoneAsyPost.execute();
                        }
                    } else {
                        UtilToast.show("手机号验证码错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
