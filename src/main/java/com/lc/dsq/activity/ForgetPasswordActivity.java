/*
 * Password recovery screen for an 11-digit phone number. Tapping get_verification checks the
 * number and sends a "find" code request; a successful reply that is not 401 or 402 is kept in
 * currentInfo and starts the resend countdown. Tapping commit checks the number again, requires
 * currentInfo, and compares the typed code with currentInfo.dataCode. Only when they match does it
 * send the phone number, the code and both password fields through memberRetrieveAsyPost, which
 * closes the screen on code 200. Both password fields accept at most 16 characters, and typed text
 * is only accepted when it is all ASCII letters and digits.
 */
package com.lc.dsq.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.MemberGetCodePost;
import com.lc.dsq.conn.MemberRetrieveAsyPost;
import com.lc.dsq.utils.MobileUtils;
import com.lc.dsq.view.AppUsername;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppPassword;
import com.zcx.helper.view.AppVerification;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {


    @BoundView(value = R.id.first_psw)
    private AppPassword first;
    @BoundView(value = R.id.define_psw)
    private AppPassword define;
    @BoundView(value = R.id.commit, isClick = true)
    private TextView commit;
    @BoundView(value = R.id.username)
    private AppUsername username;
    @BoundView(value = R.id.get_verification, isClick = true)
    private AppGetVerification getVerification;
    @BoundView(value = R.id.verification)
    private AppVerification verification;
    @BoundView(value = R.id.clear, isClick = true)
    private ImageView clear;
    @BoundView(R.id.title_name)
    private TextView title_name;

    @BoundView(value = R.id.ll_back, isClick = true)
    private LinearLayout ll_back;

    private MemberGetCodePost.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forget_password_v2);
        // Sets the underline bit on the paint's existing flags, so the other paint flags are kept.
        getVerification.getPaint().setFlags(getVerification.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title_name.setText("忘记密码");


        //正则表达式,只能输入英文的数字和字母
        first.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[0-9a-zA-Z]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // A chunk holding any non-alphanumeric character is rejected whole: pasting "ab-c"
                // inserts nothing. On deletion the source is empty and fails the "+" pattern, but
                // returning "" is the same as the empty source, so deleting still works.
                if (!matcher.matches()) {
                    return "";
                }
                return source;
            }
        }});

        define.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String speChat = "[0-9a-zA-Z]+";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches()) {

                    return "";
                }
                return source;
            }
        }});


        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the phone field has text.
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
            String code = info.code;
            Log.e("忘记密码///", code);
            // For codes 401 and 402 the reply is only logged. currentInfo stays unset and no
            // countdown starts, so commit still asks for a code first.
            if (info.code.equals("401") || info.code.equals("402")) {
                Log.e("忘记密码///||", code);
            } else {
                Log.e("忘记密码||", code);
                currentInfo = info;
                getVerification.startCountDown();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // onEnd shows the server's message for every request, including the 401 and 402
            // replies.
            UtilToast.show(toast);
        }

    });

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.get_verification:
                try {
                    // The number must be exactly 11 characters and pass MobileUtils.isMobileNO
                    // before a code is requested.
                    if (username.getTextString().length() != 11) {
                        UtilToast.show("手机号码输入位数不正确");
                        return;
                    }

                    if (!MobileUtils.isMobileNO(username.getTextString())) {
                        UtilToast.show("请输入正确格式的手机号码");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    memberGetCodePost.phone = username.getTextString();
                    // "find" is the request type this screen sends, and ForgetPswPhoneVerActivity
                    // sends the same value.
                    memberGetCodePost.type = "find";
                    memberGetCodePost.execute(ForgetPasswordActivity.this);

                } catch (Exception e) {

                }

                break;
            case R.id.commit:
                try {
                    // Same 11-digit and format checks as get_verification, repeated because the
                    // number may have been edited after the code was sent.
                    if (username.getTextString().length() < 11 || username.getTextString().length() > 11) {
                        UtilToast.show("手机号码输入位数不正确");
                        return;
                    }
                    if (!MobileUtils.isMobileNO(username.getTextString())) {
                        UtilToast.show("请输入正确格式的手机号码");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String code = verification.getTextString();
                    // currentInfo is only set after a successful code request, so this blocks
                    // submitting before one.
                    if (currentInfo == null) {
                        UtilToast.show("请先获取验证码");
                        return;
                    }
                    // The typed code is compared with dataCode from the last accepted code reply.
                    // A newer reply replaces that value.
                    if (currentInfo.dataCode.equals(code)) {
                        memberRetrieveAsyPost.username = username.getTextString();
                        memberRetrieveAsyPost.code = verification.getTextString();
                        // Each password field is read by passing the other field to getTextString.
                        memberRetrieveAsyPost.password = first.getTextString(define);
                        memberRetrieveAsyPost.confirm_password = define.getTextString(first);
                        memberRetrieveAsyPost.execute();
                    } else {
                        UtilToast.show("验证码错误");
                    }
                } catch (Exception e) {

                }


                break;
            case R.id.clear:
                username.setText("");
                break;

        }

    }

    private MemberRetrieveAsyPost memberRetrieveAsyPost = new MemberRetrieveAsyPost(new AsyCallBack<MemberRetrieveAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberRetrieveAsyPost.Info info) throws Exception {
            // The screen closes only on code 200. The server's message is shown in every success
            // case, so a rejection keeps the form and explains why.
            if (info.code == 200) {
                finish();
            }
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查您的网络状态");
        }
    });
}
