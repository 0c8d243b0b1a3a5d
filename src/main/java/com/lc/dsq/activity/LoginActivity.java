/*
 * Login screen with username/password login and WeChat authorization. A password login posts
 * MemberLoginPost. On code 200 it saves the username, runs login(uid), then asks SnowIsShowGet
 * whether the home fragment should show a voucher. WeChat login first checks that the app is
 * installed, authorizes through ShareSDK, then sends the openid and token via WeChatLoginGet. Code
 * 200 logs in; any other code opens WechatLoginActivity with the reply. login(uid) saves the uid,
 * notifies the My and Car fragments, finishes, and calls the static LoginCallBack set by
 * CheckLoginStartActivity. The static code decides whether finishing also returns to
 * NavigationActivity's My tab. At start a background thread requests the captcha URL only to
 * capture the session cookie into DSQCongfig.COOKIE.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberLoginPost;
import com.lc.dsq.conn.SnowIsShowGet;
import com.lc.dsq.conn.WeChatLoginGet;
import com.lc.dsq.fragment.CarFragment;
import com.lc.dsq.fragment.HomeFragment;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.view.AppUsername;
import com.lc.dsq.view.PassWordEditText;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {
    @BoundView(R.id.login_username)
    private AppUsername username;

    @BoundView(R.id.login_password)
    private PassWordEditText password;

    @BoundView(isClick = true, value = R.id.ll_verification_code_login)
    private LinearLayout ll_verification_code_login;

    @BoundView(isClick = true, value = R.id.tv_login)
    private TextView tv_login;

    @BoundView(isClick = true, value = R.id.register)
    private LinearLayout register;

    @BoundView(R.id.qq)
    private ImageView qq;

    @BoundView(R.id.wx)
    private ImageView wx;

    @BoundView(isClick = true, value = R.id.forget_psw)
    private LinearLayout forgetPsw;
    @BoundView(R.id.clear_num)
    private ImageView clear_num;
    /**
     * Uid from the last successful password login, copied into the snow query.
     */
    private String user_id_snow;
    /**
     * Password login request. onClick fills username, password and push_id just before execute.
     */
    private MemberLoginPost memberLoginPost = new MemberLoginPost(new AsyCallBack<MemberLoginPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberLoginPost.Info info) throws Exception {
            if (info.code == 200) {
                // The saved name is read back from the request object, so it is exactly what was
                // typed when login was tapped.
                BaseApplication.BasePreferences.saveUsername(memberLoginPost.username);
                user_id_snow = info.user_id;
                // login runs before the snow query is sent, so the uid is already stored and the
                // fragments are already notified when that query goes out.
                login(info.user_id);
                snowIsShowGet.user_id = user_id_snow;
                snowIsShowGet.execute();

                MobclickAgent.onProfileSignIn(info.user_id);
                UtilToast.show(info.message);
            } else {
                // On any code other than 200 the server message is shown and nothing is stored.
                UtilToast.show(info.message);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

    });

    private SnowIsShowGet snowIsShowGet = new SnowIsShowGet(new AsyCallBack<SnowIsShowGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, SnowIsShowGet.Info info) throws Exception {
            // Only show == 1 displays the voucher. This relies on context being a BaseActivity on
            // which HomeFragment has registered a HomeFragment.HomeCallBack.
            if (info.show == 1) {
                ((HomeFragment.HomeCallBack) ((BaseActivity) context).getAppCallBack(HomeFragment.class)).showSnowBeerVouchers(info);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });


    private WeChatLoginGet weChatLoginGet = new WeChatLoginGet(new AsyCallBack<WeChatLoginGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, WeChatLoginGet.Info info) throws Exception {
            // On 200 the username saved is the one the server returned, not text typed on this
            // screen.
            if (info.code == 200) {
                login(info.user_id);
                MobclickAgent.onProfileSignIn("wx", info.user_id);

                BaseApplication.BasePreferences.saveUsername(info.username);
            } else {
                // The whole reply goes to WechatLoginActivity as the "info" extra, so Info must be
                // Serializable or Parcelable for this call to compile.
                startVerifyActivity(WechatLoginActivity.class, new Intent().putExtra("info", info));
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Order matters: hide the keyboard, persist the uid, pair it with the push id, notify
     * fragments, navigate, then run the static callback last.
     */
    public void login(String uid) {
        //隐藏输入键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(LoginActivity.this.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        BaseApplication.BasePreferences.saveUid(uid);
        //绑定用户与推送id
        BaseApplication.BasePreferences.saveBindPushId(uid, BaseApplication.BasePreferences.readPushId());

        // Each fragment notification has its own try, so a missing or mismatched callback never
        // stops the remaining login steps.
        try {
            ((MyFragment.CallBakc) LoginActivity.this.getAppCallBack(MyFragment.class)).onLOginFinish(uid);
        } catch (Exception e) {

        }

        try {
            ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh(uid);
        } catch (Exception e) {

        }

        // When code is null or "0", the screen only finishes. Any other value, for example "1",
        // finishes, starts NavigationActivity and switches it to its My tab.
        if (this.code != null && !this.code.equals("0")) {
            try {
                finish();
                LoginActivity.this.startVerifyActivity(NavigationActivity.class);
                ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onMy();
            } catch (Exception e) {

            }
        } else {
            finish();
        }
        LoginCallBack.login(uid);
    }

    /**
     * Static callback assigned by CheckLoginStartActivity and cleared in onDestroy, so it lasts
     * for one login screen.
     */
    public static LoginCallBack LoginCallBack;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_v2);
        // Registers LoginCallBakc so other screens can finish a WeChat login through loginWechat,
        // which calls login.
        setAppCallBack(new LoginCallBakc());

        //Sharesdk
        ShareSDK.initSDK(this);

        // The clear button is shown only while the username field is non-empty.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    clear_num.setVisibility(View.GONE);
                } else {
                    clear_num.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clear_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username.setText("");
            }
        });


        // The QQ button appears only when DSQCongfig.isShowLoginQQ is set, and then it only shows
        // a toast.
        if (DSQCongfig.isShowLoginQQ) {
            qq.setVisibility(View.VISIBLE);
            qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilToast.show("暂未开通");
                }
            });
        } else {
            qq.setVisibility(View.GONE);
        }

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断微信是否安装
                boolean isInstallWeixin = isWeixinAvilible(context);
                if (!isInstallWeixin) {
                    UtilToast.show("请安装微信");
                    return;
                }

                // The progress dialog opened here is dismissed in every listener branch below and
                // again in handleMessage.
                Http.getInstance().show();
                final Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                // Cached authorization is dropped first, so each tap goes through authorization
                // again.
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                        // Message codes passed through UIHandler to handleMessage are 1 for error,
                        // 2 for complete and 3 for cancel.
                        Message msg = new Message();
                        msg.what = 1;
                        UIHandler.sendMessage(msg, LoginActivity.this);
                        Http.getInstance().dismiss();
                    }

                    @Override
                    public void onComplete(final Platform arg0, int arg1,
                                           HashMap<String, Object> arg2) {
                        // onComplete moves to the UI thread before reading the user id and token
                        // and starting the request.
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 2;
                                UIHandler.sendMessage(msg, LoginActivity.this);
                                weChatLoginGet.openid = arg0.getDb().getUserId();
                                weChatLoginGet.token = arg0.getDb().getToken();
                                weChatLoginGet.push_id = BaseApplication.BasePreferences.readPushId();
                                weChatLoginGet.execute();
                                Http.getInstance().dismiss();
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                        Message msg = new Message();
                        msg.what = 3;
                        UIHandler.sendMessage(msg, LoginActivity.this);
                        Http.getInstance().dismiss();
                    }
                });
                // Starts the authorize-and-fetch-user flow. Its outcome arrives in the listener
                // set above.
                plat.showUser(null);
            }
        });

        // Fetches the session cookie as the screen opens, ahead of any login request.
        getSesion();

    }


    private void getSesion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                URL url = null;

                // The random query value makes each captcha URL different.
                double random = Math.random();
                Log.e("随机数", random + "///");

                try {

                    // The URL is passed through Http.redirect before the connection is opened.
                    url = new URL(Http.redirect("http://api.example/interfaces/member/captcha?a=" + random + "&os=android"));
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }
                try {
                    con = (HttpURLConnection) url.openConnection();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                //获得cookie
                String cookie = con.getHeaderField("set-cookie");
                if (cookie != null) {
                    //拿出第一组cookie
                    cookie = cookie.substring(0, cookie.indexOf(";"));
                    DSQCongfig.COOKIE = cookie;
                }
                con.disconnect();
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                UtilToast.show("授权失败");
                break;
            case 3:
                UtilToast.show("取消授权");
                break;
            case 2:
                UtilToast.show("授权成功");
                break;
        }
        Http.getInstance().dismiss();
        return true;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tv_login:
                // Any exception while reading the fields or starting the request is ignored.
                // execute receives the context and false.
                try {
                    memberLoginPost.username = username.getTextString();
                    memberLoginPost.password = password.getTextString();
                    memberLoginPost.push_id = BaseApplication.BasePreferences.readPushId();
                    memberLoginPost.execute(this.context, false);
                } catch (Exception ignored) {
                }
                break;
            case R.id.register:
                startVerifyActivity(RegistActivity.class);
                break;
            case R.id.forget_psw:
                startVerifyActivity(ForgetPasswordActivity.class);
                break;
            case R.id.ll_verification_code_login:
                // Verification-code login replaces this screen rather than stacking on top of it.
                startVerifyActivity(VerificationCodeActivity.class);
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static callback prevents a later screen from calling one left behind by a
        // finished login screen.
        LoginCallBack = null;
    }

    /**
     * Defaults to "0". Only the three-argument CheckLoginStartActivity changes it, and this class
     * never resets it.
     */
    public static String code = "0";

    /**
     * With no saved uid, stores the callback, opens the login screen and returns false. Otherwise
     * it calls the callback at once with the saved uid and returns true.
     */
    public static boolean CheckLoginStartActivity(Context context, LoginCallBack LoginCallBack) {
        if (BaseApplication.BasePreferences.readUid().equals("")) {
            LoginActivity.LoginCallBack = LoginCallBack;
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        } else {
            LoginCallBack.login(BaseApplication.BasePreferences.readUid());
            return true;
        }
    }

    public static boolean CheckLoginStartActivity(Context context, LoginCallBack LoginCallBack, String code) {
        if (BaseApplication.BasePreferences.readUid().equals("")) {
            LoginActivity.LoginCallBack = LoginCallBack;
            context.startActivity(new Intent(context, LoginActivity.class));

            // Unlike the two-argument overload, this also stores a code that later steers both
            // login and back navigation.
            LoginActivity.code = code;

            return false;
        } else {
            LoginCallBack.login(BaseApplication.BasePreferences.readUid());
            return true;
        }
    }


    /**
     * Exposed through setAppCallBack so a WeChat login finished on another screen still runs this
     * activity's login steps.
     */
    public class LoginCallBakc implements AppCallBack {
        public void loginWechat(String uid) {
            login(uid);
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed first; any failure there is ignored so back navigation still
        // runs.
        try {
            UtilKeyBoard.closeKeybord((EditText) findViewById(R.id.login_username));
        } catch (Exception e) {

        }

        try {
            if (code == null) {
                finish();
            } else {
                // A non-"0" code asks NavigationActivity to show home and keeps only that
                // activity. Otherwise the screen just finishes.
                if (code.equals("0")) {
                    finish();
                } else {
                    try {
                        ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onHome();
                    } catch (Exception e) {

                    }
                    BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                }
            }
        } catch (Exception e) {

        }

        // super.onBackPressed still runs in every case, including after finish().
        super.onBackPressed();
    }


    public interface LoginCallBack {
        void login(String uid);
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for WeChat's package name. Returns false when the list is
        // null or has no match.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
