/*
 * Logs a user in with an SMS code. A phone number is checked for 11 digits and mobile format, then
 * a code is requested for the "login" type, and the resend countdown starts only when the response
 * is not an error code. Submitting sends the phone, the code and the stored push id. A 200 reply
 * runs login(), which stores the uid, binds the push id, notifies the My and Car fragments, starts
 * the snow check, records the sign-in with Umeng and closes the screen. The static code field
 * decides whether the screen closes plainly or opens NavigationActivity on its My tab.
 */
package com.lc.dsq.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberGetCodePost;
import com.lc.dsq.conn.MemberLoginWithCodePost;
import com.lc.dsq.conn.SnowIsShowGet;
import com.lc.dsq.fragment.CarFragment;
import com.lc.dsq.fragment.HomeFragment;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.utils.MobileUtils;
import com.lc.dsq.view.AppUsername;
import com.umeng.analytics.MobclickAgent;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppVerification;

/**
 * 验证码登录
 */
public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.forget_psw)
    private LinearLayout forget_psw;
    @BoundView(isClick = true, value = R.id.commit)
    private TextView commit;
    @BoundView(isClick = true, value = R.id.register)
    private LinearLayout register;
    @BoundView(R.id.username)
    private AppUsername username;
    @BoundView(R.id.verification)
    private AppVerification verification;
    @BoundView(R.id.title_name)
    private TextView title_name;
    @BoundView(isClick = true, value = R.id.get_verification)
    private AppGetVerification getVerification;
    @BoundView(isClick = true, value = R.id.clear)
    private ImageView clear;
    @BoundView(isClick = true, value = R.id.ll_back)
    private LinearLayout ll_back;
    private MemberGetCodePost.Info currentInfo;
    /**
     * Any non-null value other than "0" makes login() open NavigationActivity's My tab instead of
     * only finishing.
     */
    public static String code = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the login layout uses the whole screen.
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.getWindow().setFlags(flag, flag);
        setContentView(R.layout.activity_verification_code_v2);

        // Adds the underline flag to the existing paint flags, so earlier text styling on the
        // get-code view is kept.
        getVerification.getPaint().setFlags(getVerification.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        title_name.setText("验证码登录");
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears only while the phone field has text, so it can never
                // clear an empty field.
                if (s.length() == 0) {
                    clear.setVisibility(View.GONE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {

        @Override
        public void onSuccess(String toast, int type, MemberGetCodePost.Info info) throws Exception {

            UtilToast.show(toast);
            String code1 = info.code;
            Log.e("验证码登录///", code1);
            // A code of 401 or 402 means the request was refused. Only other codes store
            // currentInfo and start the countdown, so the get-code button is not locked after a
            // failed request.
            if (info.code.equals("401") || info.code.equals("402")) {
                Log.e("验证码登录///||", code1);
            } else {
                Log.e("验证码登录||", code1);
                currentInfo = info;
                getVerification.startCountDown();
            }
        }

        @Override
        public void onEnd(String json, int what) throws Exception {
            UtilToast.show(json);
        }

        @Override
        public void onFail(String msg, int what) throws Exception {
            UtilToast.show(msg);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.register:
                startVerifyActivity(LoginActivity.class);
                break;
            case R.id.clear:
                username.setText("");
                break;
            case R.id.get_verification:
                try {
                    // The length is checked before the format, so a wrong length gets its own
                    // message. Both checks return early and send no request.
                    if (username.getTextString().length() != 11) {
                        UtilToast.show("手机号码输入位数不正确");
                        return;
                    }
                    if (!(MobileUtils.isMobileNO(username.getTextString()))) {
                        UtilToast.show("请输入正确格式的手机号码");
                        return;
                    }
                    memberGetCodePost.phone = username.getTextString();
                    // The "login" type sends the code request as the login case.
                    memberGetCodePost.type = "login";
                    memberGetCodePost.execute(this);
                } catch (Exception e) {

                }
                break;
            case R.id.commit:
                try {
                    if (username.getTextString().length() != 11) {
                        UtilToast.show("手机号码输入位数不正确");
                        return;
                    }
                    if (!(MobileUtils.isMobileNO(username.getTextString()))) {
                        UtilToast.show("请输入正确格式的手机号码");
                        return;
                    }
                    // The code is sent as typed, with no length check. Only the phone number is
                    // validated before the request.
                    memberLoginWithCodePost.username = username.getTextString();
                    memberLoginWithCodePost.code = verification.getTextString();
                    // Sends the device push id with the login so it can be tied to the account.
                    memberLoginWithCodePost.push_id = BaseApplication.BasePreferences.readPushId();
                    memberLoginWithCodePost.rurl = "";
                    memberLoginWithCodePost.execute();
                } catch (Exception e) {

                }
                break;
            case R.id.forget_psw:
                startVerifyActivity(RegistActivity.class);
                break;
        }
    }

    private MemberLoginWithCodePost memberLoginWithCodePost = new MemberLoginWithCodePost(new AsyCallBack<MemberLoginWithCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberLoginWithCodePost.Info info) throws Exception {
            // Only code 200 logs the user in. The server's toast is shown on every success
            // callback, so rejected codes still show the server's message.
            if (info.code == 200) {

                login(info.user_id);
                // Runs only after login() has saved the uid, and passes the same user_id so the
                // snow-voucher check is made for the user who just logged in.
                snowIsShowGet.user_id = info.user_id;
                snowIsShowGet.execute();
                //友盟用户统计（登录）
                MobclickAgent.onProfileSignIn(info.user_id);
            }
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String msg, int what) throws Exception {
            UtilToast.show("请检查您的网络状态");
        }
    });

    private SnowIsShowGet snowIsShowGet = new SnowIsShowGet(new AsyCallBack<SnowIsShowGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, SnowIsShowGet.Info info) throws Exception {
            // A show value of 1 asks HomeFragment, through its registered callback, to display the
            // voucher. The cast assumes HomeFragment has registered its callback.
            if (info.show == 1) {
                ((HomeFragment.HomeCallBack) ((BaseActivity) context).getAppCallBack(HomeFragment.class)).showSnowBeerVouchers(info);
            }
        }

        @Override
        public void onFail(String msg, int what) throws Exception {

        }

        @Override
        public void onEnd(String json, int what) throws Exception {

        }
    });

    /**
     * Hides the keyboard first, then persists the session, so the fragments notified next can read
     * the saved uid.
     */
    private void login(String userId) {
        InputMethodManager imm = (InputMethodManager) getSystemService(VerificationCodeActivity.this.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        BaseApplication.BasePreferences.saveUid(userId);
        // Binds the current push id to the new uid so notifications follow the account.
        BaseApplication.BasePreferences.saveBindPushId(userId, BaseApplication.BasePreferences.readPushId());
        // Each fragment is notified in its own try block, so a fragment that has not registered
        // its callback does not stop the other notice or the navigation below.
        try {
            ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).onLOginFinish(userId);
        } catch (Exception e) {
        }
        try {
            ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh(userId);
        } catch (Exception e) {
        }

        // The null check comes first, so a null code takes the plain finish branch.
        if (null != code && !code.equals("0")) {
            try {
                // The screen finishes before NavigationActivity starts, so the login screen is not
                // left under it; onMy then switches to the My tab.
                finish();
                startVerifyActivity(NavigationActivity.class);
                ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onMy();
            } catch (Exception e) {
            }
        } else {
            finish();
        }
    }
}
