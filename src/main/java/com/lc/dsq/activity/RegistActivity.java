/*
 * Phone-number registration screen. Getting a code takes two steps. First the number is checked
 * for 11 digits and mobile format and a picture-code dialog opens. The entered picture code then
 * goes in a signed POST to get_code, and a 200 reply is kept in codeBean. On submit, the typed
 * code is compared locally with codeBean, the passwords are read, and the agreement checkbox is
 * checked before MemberRegisterPost is sent. A successful registration sends a WXFeedBackConvPost
 * report and closes the screen.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lc.dsq.R;
import com.lc.dsq.bean.CodeBean;
import com.lc.dsq.conn.MemberRegisterPost;
import com.lc.dsq.conn.WXFeedBackConvPost;
import com.lc.dsq.dialog.GraphCodeDialog;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.MobileUtils;
import com.lc.dsq.utils.RequestParamsHelper;
import com.lc.dsq.view.AppUsername;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppPassword;
import com.zcx.helper.view.AppVerification;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.get_verification, isClick = true)
    private AppGetVerification getVerification;
    @BoundView(R.id.verification)
    private AppVerification verification;
    @BoundView(R.id.username)
    private AppUsername username;
    @BoundView(R.id.first_psw)
    private AppPassword first;
    @BoundView(R.id.define_psw)
    private AppPassword define;
    @BoundView(value = R.id.commit, isClick = true)
    private TextView commit;
    @BoundView(value = R.id.agree, isClick = true)
    private ImageView agree;
    @BoundView(value = R.id.agreement, isClick = true)
    private TextView agreement;

    @BoundView(value = R.id.ll_back, isClick = true)
    private LinearLayout ll_back;
    @BoundView(value = R.id.title_name)
    private TextView title_name;

    @BoundView(value = R.id.rl_yaoqing)
    private RelativeLayout rl_yaoqing;
    @BoundView(value = R.id.username_yaoqing)
    private EditText userInvite;

    @BoundView(value = R.id.clear, isClick = true)
    private ImageView clear;

    @BoundView(value = R.id.tv_policy, isClick = true)
    private TextView tv_policy;

    /**
     * Reply from the last get_code call that returned code 200; it is null until then, and submit
     * is refused while it is null.
     */
    private CodeBean codeBean;

    private GraphCodeDialog graphCodeDialog;

    /**
     * Agreement checkbox state, starting unchecked; registration is sent only while it is true.
     */
    private boolean isAgree = false;
    private String sid;

    private MemberRegisterPost memberRegisterPost = new MemberRegisterPost(new AsyCallBack<MemberRegisterPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, MemberRegisterPost.Info info) throws Exception {
            // On success the report is tagged "MOBILEAPP_REGISTER" and sent before the screen
            // closes; its own callback ignores the outcome.
            wxFeedBackConvPost.setData(RegistActivity.this, "MOBILEAPP_REGISTER");
            wxFeedBackConvPost.execute();
            RegistActivity.this.finish();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows whatever toast text the request hands to onEnd.
            UtilToast.show(toast);
        }
    });

    private WXFeedBackConvPost wxFeedBackConvPost = new WXFeedBackConvPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object cookie) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_regist_v2);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title_name.setText("注册");
        // ORs the underline flag into the existing paint flags, so the other flags stay set.
        getVerification.getPaint().setFlags(getVerification.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The dialog's onActivate passes the typed picture code and its sid straight to
        // submitCode.
        graphCodeDialog = new GraphCodeDialog(context) {
            @Override
            public void onOpen() {
                Intent intent = new Intent(RegistActivity.this.context, GraphCodeDialog.class);
                RegistActivity.this.startActivity(intent);
            }

            @Override
            public void onActivate(String code, String sid) {
                submitCode(code, sid);
            }
        };

        // LengthFilter caps the field at 16 characters. The second filter rejects any insertion
        // that is not entirely ASCII letters and digits by returning "", so pasting "ab-c" inserts
        // nothing rather than "abc". The pattern is compiled again on every edit.
        first.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "[0-9a-zA-Z]+";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches()) {
                    return "";
                }
                return source;
            }
        }});

        // Same 16-character, letters-and-digits rule as the first password field.
        define.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "[0-9a-zA-Z]+";
                Pattern pattern = Pattern.compile(regex);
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
                //判断是否显示清除图标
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_policy:
                DsqAdapterUtil.onClickBanner(context, "url", "mobile/warning/q.html");
                break;
            case R.id.clear:
                username.setText("");
                break;
            case R.id.agree:
                // The icon is picked from the value before it flips: going from unchecked to
                // checked sets dl_yyd_03, and going back sets dl_yyd2_03.
                agree.setImageResource(isAgree == true ? R.mipmap.dl_yyd2_03 : R.mipmap.dl_yyd_03);
                isAgree = isAgree == true ? false : true;
                break;
            case R.id.agreement:
                startVerifyActivity(WebActivity.class, new Intent().putExtra("url", "http://www.shop.example/index.php/interfaces/Merchant_member/help_detail?id=42"));
                break;
            case R.id.commit:
                try {
                    // Invitation code and username are copied onto the request before any check,
                    // so they are set even when a later check stops the submit.
                    memberRegisterPost.invitation_code = userInvite.getText().toString();
                    memberRegisterPost.username = username.getTextString();
                    String iv = verification.getTextString();
                    Log.e("请求结果************8*", iv);
                    // Without a prior 200 reply from get_code there is nothing to compare against,
                    // so submit is refused.
                    if (codeBean == null) {
                        UtilToast.show("请输入正确验证码");
                        return;
                    }
                    // The code check is a local string comparison with the code held in the stored
                    // reply; only a matching code is copied into the request.
                    if (codeBean.getData().getCode().equals(iv)) {
                        Log.e("请求结果-------", "///" + codeBean.getData().getCode() + "///" + iv + "///");
                        memberRegisterPost.code = iv;
                    } else {
                        UtilToast.show("验证码验证错误");
                        return;
                    }
                    // Each password is read with the other field passed in. If either read throws,
                    // the empty catch below ends the click with nothing sent.
                    memberRegisterPost.password = first.getTextString(define);
                    memberRegisterPost.confirm_password = define.getTextString(first);
                    if (isAgree) {
                        memberRegisterPost.execute();
                    } else {
                        UtilToast.show("请同意网站注册协议");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.get_verification:
                try {
                    // The length check runs first. An 11-character string that fails isMobileNO
                    // gets the format message, while any other length gets the digit-count
                    // message.
                    if (username.getTextString().length() != 11) {
                        UtilToast.show("手机号码输入位数不正确");
                        return;
                    }
                    if (!MobileUtils.isMobileNO(username.getTextString())) {
                        UtilToast.show("请输入正确格式的手机号码");
                        return;
                    }
                    // Only a number that passes both checks opens the picture-code dialog; the
                    // get_code request itself is sent from submitCode.
                    graphCodeDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Sends the get_code request for the current username with the picture code and sid from the
     * dialog. An empty picture code stops here with a prompt. The request is an xUtils HttpUtils
     * POST, with parameters built by RequestParamsHelper.
     */
    private void submitCode(String code, String sid) {
        if (code.length() == 0) {
            UtilToast.show("请输入验证码");
            return;
        }
        try {
            Log.e("请求结果"
                    , "http://www.shop.example/index.php/interfaces/member/get_code///" + username.getTextString() + "///" + code + "///" + sid);
            // The third parameter is a double md5ToPhp hash. The inner hash covers a fixed prefix
            // plus the last four characters of the username, and the outer one covers that hash
            // plus the same fixed text. For an 11-character number, substring(7) takes characters
            // 7 to 10. A username shorter than four characters makes substring throw, and the
            // outer catch then drops the request.
            RequestParams params = RequestParamsHelper.getInstance().getcode(username.getTextString()
                    , code
                    , DSQUtils.md5ToPhp(DSQUtils.md5ToPhp("YOUR_API_SALT" + username.getTextString().substring(username.getTextString().length() - 4))
                            + "YOUR_API_SALT")
                    , sid);
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST,
                    "http://www.shop.example//index.php/interfaces/member/get_code",
                    params, new RequestCallBack<Object>() {
                        @Override
                        public void onSuccess(ResponseInfo<Object> responseInfo) {
                            Log.e("请求结果", responseInfo.result.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                                int code = jsonObject.optInt("code");
                                // A 402 reply shows the message and closes the dialog. A 404 reply
                                // shows the message but leaves the dialog open for another picture
                                // code. A 200 reply stores the parsed CodeBean, closes the dialog
                                // and shows the message. Any other code does nothing.
                                if (code == 402) {
                                    UtilToast.show(jsonObject.optString("message"));
                                    graphCodeDialog.dismiss();
                                } else if (code == 404) {
                                    UtilToast.show(jsonObject.optString("message"));
                                } else if (code == 200) {
                                    // The same body is parsed twice: once as a JSONObject for code
                                    // and message, and once with Gson into CodeBean for the later
                                    // comparison. Each 200 reply replaces the previous codeBean.
                                    codeBean = new Gson().fromJson(responseInfo.result.toString(), CodeBean.class);
                                    graphCodeDialog.dismiss();
                                    UtilToast.show(jsonObject.optString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // Network failures are only logged; no message is shown and the dialog
                            // stays open.
                            Log.e("请求结果错误", e.getMessage() + "/" + s);
                        }
                    });
        } catch (Exception e) {

        }
    }
}
