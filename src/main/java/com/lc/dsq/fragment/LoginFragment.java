/*
 * Logs a user in either with username and password or through WeChat authorization, then hands the
 * resulting user id to the rest of the app. Both paths end in login(), which hides the keyboard,
 * saves the id, notifies the My and cart pages through app callbacks, closes the host activity
 * and, depending on LoginRegisterActivity.code, reopens navigation on the My tab. The WeChat path
 * shows a loading dialog, asks ShareSDK for the user, and on success sends the openid and token to
 * the server through weChatLoginGet. The username field is prefilled from saved preferences and
 * the password input is limited to 16 letters or digits.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.LoginRegisterActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.RetrievePasswordActivity;
import com.lc.dsq.conn.MemberLoginPost;
import com.lc.dsq.conn.WeChatLoginGet;
import com.lc.dsq.view.VisibleView;
import com.mob.tools.utils.UIHandler;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppCheck;
import com.zcx.helper.view.AppPassword;
import com.zcx.helper.view.AppUsername;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Title: 登录fragment
 */

public class LoginFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {

    @BoundView(R.id.login_username)
    private AppUsername username;
    @BoundView(R.id.login_password)
    private AppPassword password;
    @BoundView(R.id.login_visible)
    private VisibleView visible;
    @BoundView(value = R.id.login_retrieve_password, isClick = true)
    private View view;
    @BoundView(value = R.id.login_login, isClick = true)
    private View login;
    @BoundView(value = R.id.login_retrieve_wx, isClick = true)
    private View wx;
    /**
     * The saved username is read back from the request object, so it is the value submitted in
     * onClick, and it is stored only after a successful login.
     */
    private MemberLoginPost memberLoginPost = new MemberLoginPost(new AsyCallBack<MemberLoginPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberLoginPost.Info info) throws Exception {
            BaseApplication.BasePreferences.saveUsername(memberLoginPost.username);
            login(info.user_id);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Shared end point of both login paths. The uid is saved before the page callbacks run, and
     * LoginRegisterActivity.LoginCallBack is told last, on every branch.
     */
    public void login(String id) {
        Log.e("login: ","怎么回事33333333333"+ LoginRegisterActivity.code);
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }

        BaseApplication.BasePreferences.saveUid(id);
        // Each page callback has its own try, so a missing or wrong-typed registration throws and
        // is ignored without stopping the later steps.
        try {((MyFragment.CallBakc)getAppCallBack(MyFragment.class)).onLOginFinish(id);
        } catch (Exception e) {
        }

        try {
            ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh(id);
        } catch (Exception e) {
        }

        // A code of null or "0" just closes the login screen; any other value also restarts
        // navigation and switches it to the My tab.
        if (LoginRegisterActivity.code==null||LoginRegisterActivity.code.equals("0")){
           getActivity().finish();
        }else {
            try {
               // finish only schedules closing, so the activity start and the callback below still
               // run.
               getActivity().finish();
                startVerifyActivity(NavigationActivity.class);
               ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onMy();
           } catch (Exception e) {
           }
        }
        LoginRegisterActivity.LoginCallBack.login(id);
    }

    @Override
    protected int layoutId() {
        // ShareSDK is initialised as a side effect of supplying the layout id.
        ShareSDK.initSDK(getContext());
        return R.layout.fragment_login;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        username.setText(BaseApplication.BasePreferences.readUsername());
        visible.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View view, boolean check) {
                // Checking the visibility box passes false to isPassword, showing the text;
                // unchecking hides it again.
                password.isPassword(!check);
            }
        });
        // Two filters: a hard cap of 16 characters, then one that rejects any inserted text
        // containing a non-alphanumeric character. Typing or pasting "ab1" goes through; pasting
        // "ab-1" returns "" so nothing is inserted. A deletion has an empty source, which fails
        // the pattern and returns "", so the deletion still happens.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        return !Pattern.compile("[0-9a-zA-Z]+").matcher(source.toString()).matches()?"":source;
                    }
                }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_login:
                try {
                    // Any exception while reading the fields or starting the request is swallowed,
                    // so the click then simply does nothing.
                    memberLoginPost.username = username.getTextString();
                    memberLoginPost.password = password.getTextString(null);
                    memberLoginPost.execute(getActivity(),false);
                } catch (Exception e) {
                }
                break;
            case R.id.login_retrieve_password:
                startVerifyActivity(RetrievePasswordActivity.class);
                break;
            //微信授权登录
            case R.id.login_retrieve_wx:
                // This loading dialog is dismissed only in handleMessage.
                Http.getInstance().show(getActivity());
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                // Removing a still-valid account makes ShareSDK authorise again instead of reusing
                // the cached login.
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Message message = new Message();
                        message.what = 1;//授权失败
                        // Failure and cancel messages go to the host activity cast to
                        // Handler.Callback, not to this fragment's handleMessage; only onComplete
                        // targets this fragment.
                        UIHandler.sendMessage(message, (Handler.Callback) getContext());
                    }

                    @Override
                    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The listener may be called off the UI thread, so the message and the
                        // server request are started from runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 2;//认证成功
                                UIHandler.sendMessage(message, LoginFragment.this);
                                // The WeChat user id and token saved by ShareSDK become the openid
                                // and token of the server login request.
                                LoginFragment.this.weChatLoginGet.openid = platform.getDb().getUserId();
                                LoginFragment.this.weChatLoginGet.token = platform.getDb().getToken();
                                LoginFragment.this.weChatLoginGet.execute(LoginFragment.this.getContext());

                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Message message = new Message();
                        message.what = 3;//取消授权
                        UIHandler.sendMessage(message, (Handler.Callback) getContext());
                    }
                });
                // Starts the authorization and user-info fetch; the result arrives through the
                // listener set above.
                platform.showUser(null);
                break;
        }
    }

    /**
     * A successful WeChat login joins the same login() path as the password login; a failure only
     * shows a network toast.
     */
    private WeChatLoginGet weChatLoginGet = new WeChatLoginGet(new AsyCallBack<WeChatLoginGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, Object object, WeChatLoginGet.Info info) throws Exception {
            login(info.user_id);
        }

        @Override
        public void onFail(String toast, int abs_state) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });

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
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Errors from closing the keyboard during teardown are ignored.
            UtilKeyBoard.closeKeybord(username);
        } catch (Exception e) {
        }
    }
}
