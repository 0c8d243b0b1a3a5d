/*
 * Settings screen that sends each tapped row to another screen, checks the server for a newer
 * build, clears the cache and signs the user out. Taps on the bound rows arrive in onClick, which
 * either opens an activity (some behind a login check) or fires one of two request objects held as
 * fields. The update request's callback drives a chain of dialogs and keeps a stored update-tip
 * flag in step with the red tip icon, which is also read when the layout is first set up. Sign-out
 * clears the stored user fields, notifies the navigation screen, closes this screen and then posts
 * the logout request.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.AppLogoutPost;
import com.lc.dsq.conn.UpdateVersionGet;
import com.lc.dsq.dialog.ExitDialog;
import com.lc.dsq.dialog.UpdateDialog;
import com.lc.dsq.kotlin.UserUtil;
import com.lc.dsq.utils.DSQUpdateAppUtil;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilData;
import com.zcx.helper.util.UtilToast;

/**
 * Rows bound with isClick = true report their taps to onClick below, where they are matched by
 * view id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.setting_aboutus)
    private ViewGroup about;
    @BoundView(isClick = true, value = R.id.setting_newmessage)
    private ViewGroup newmessage;
    @BoundView(isClick = true, value = R.id.setting_check_update)
    private ViewGroup check_update;
    @BoundView(isClick = true, value = R.id.setting_clearcache)
    private ViewGroup clearcache;
    @BoundView(isClick = true, value = R.id.setting_couple_back)
    private ViewGroup couple_back;
    @BoundView(isClick = true, value = R.id.setting_address)
    private ViewGroup setting_address;
    @BoundView(isClick = true, value = R.id.setting_security)
    private ViewGroup security;
    @BoundView(isClick = true, value = R.id.setting_help_center)
    private ViewGroup setting_help_center;
    @BoundView(isClick = true, value = R.id.setting_exit)
    private TextView setting_exit;
    /**
     * Shown while the stored update-tip flag is true and made INVISIBLE otherwise, so it keeps its
     * space in the layout.
     */
    @BoundView(R.id.is_update_tips)
    private ImageView is_update_tips;
    @BoundView(R.id.tv_cache)
    private TextView tv_cache;

    /**
     * Update-check request; onClick fills in channel and versions just before each execute, so
     * these fields hold the values of the last check.
     */
    private UpdateVersionGet update = new UpdateVersionGet(new AsyCallBack<UpdateVersionGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, Object baseInfo, UpdateVersionGet.Info info) throws Exception {
            // A code of 200 means the server offers a newer build, so the tip flag is saved as
            // true and an update dialog is shown; any other code is taken as up to date and clears
            // the flag.
            if (200 == info.code) {
                BaseApplication.BasePreferences.saveUpdateTips(true);
                String is_force = info.explain;
                boolean is_canel_showing;
                String delayUpdate;
                // A force value of "1" makes the update mandatory, hiding the cancel button and
                // passing no later label; any other value shows the cancel button labelled 稍后更新.
                if (info.force.equals("1")) {
                    delayUpdate = null;
                    is_canel_showing = false;
                } else {
                    delayUpdate = "稍后更新";
                    is_canel_showing = true;
                }
                new UpdateDialog(context, new UpdateDialog.OnButtonClickCallBack() {

                    @Override
                    public void onOkClick() {
                        // Off Wi-Fi a second dialog warns about mobile data, and only its confirm
                        // button starts the download; on Wi-Fi the download starts at once.
                        if (!DSQUtils.hasWifiConnection(context)) {
                            new UpdateDialog(context, new UpdateDialog.OnButtonClickCallBack() {

                                @Override
                                public void onOkClick() {
                                    // The download helper is registered with this activity before
                                    // downloadApk is given the URL from the server reply.
                                    DSQUpdateAppUtil.getInstance().setRegister(SettingActivity.this).downloadApk(info.url);
                                    is_update_tips.setVisibility(BaseApplication.BasePreferences.readUpdateTips() ? View.VISIBLE : View.INVISIBLE);
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }, true, "流量提醒", "当前非Wi-Fi环境，继续下载会被运营商收取流量费用", "稍后更新", "立即更新").show();
                        } else {
                            DSQUpdateAppUtil.getInstance().setRegister(SettingActivity.this).downloadApk(info.url);
                            is_update_tips.setVisibility(BaseApplication.BasePreferences.readUpdateTips() ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }, is_canel_showing, "软件更新", is_force, delayUpdate, "立即更新").show();
            } else {
                UtilToast.show("已是最新版本");
                BaseApplication.BasePreferences.saveUpdateTips(false);
            }
            // Runs after either branch, so the tip icon matches the flag just saved whether or not
            // an update was found.
            is_update_tips.setVisibility(BaseApplication.BasePreferences.readUpdateTips() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // A failed request only shows a toast; the stored tip flag and the icon are left as
            // they were.
            UtilToast.show("请检查您的网络连接");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through setContentViewAsy; view setup is done in onAsyLayoutInit
        // rather than here.
        this.setContentViewAsy(R.layout.activity_setting);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("设置");
        try {
            // The cache size text comes from UtilData; if reading it throws, the label keeps its
            // layout default.
            tv_cache.setText(UtilData.getTotalCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        is_update_tips.setVisibility(BaseApplication.BasePreferences.readUpdateTips() ? View.VISIBLE : View.INVISIBLE);
        // The sign-out button is hidden for guests, so for them the exit branch of onClick has no
        // button to reach it.
        if (!UserUtil.Companion.isLogin()) {
            setting_exit.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_address:
                // The address, security and feedback rows go through the login check; its callback
                // opens the target screen and ignores the error argument.
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String error) {
                        startVerifyActivity(ManageAddressActivity.class);
                    }
                });
                break;
            case R.id.setting_security:
                // 看看是否登陆了
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String error) {
                        startVerifyActivity(AccountSecurityActivity.class);
                    }
                });
                break;
            case R.id.setting_newmessage:
                startVerifyActivity(NewMessageSettingActivity.class);
                break;
            case R.id.setting_check_update:
                // Taps that come in quick succession are dropped here, so a burst of taps sends
                // one update request.
                if (NetUtils.isFastClick()) {
                    return;
                }
                // The channel comes from the UMENG_CHANNEL manifest meta-data and the version code
                // from getVersionCode, and both are set before execute sends them.
                update.channel = DSQUtils.getAppMetaData(context, "UMENG_CHANNEL");
                update.versions = getVersionCode(this);
                update.execute(context);
                break;
            case R.id.setting_clearcache:
                try {
                    // The 500 ms pause blocks the calling thread before clearing; an interruption
                    // is only logged, and the clear still runs.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    UtilData.clearAllCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilToast.show("已清除缓存");
                // The label is set to 0MB directly rather than read back, so it shows zero even
                // when clearAllCache threw.
                tv_cache.setText("0MB");
                break;
            case R.id.setting_help_center:
                //帮助中心
                startVerifyActivity(HelpCenterActivity.class);
                break;
            case R.id.setting_aboutus:
                //关于我们
                startVerifyActivity(AboutUsActivity.class);
                break;
            case R.id.setting_couple_back:
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String error) {
                        startVerifyActivity(FeedbackActivity.class);
                    }
                });
                break;
            case R.id.setting_exit:
                //退出登录
                new ExitDialog(this) {
                    @Override
                    protected void onTrue() {
                        // The stored id, name and avatar are overwritten with empty strings rather
                        // than removed.
                        BaseApplication.BasePreferences.saveUid("");
                        BaseApplication.BasePreferences.saveUsername("");
                        BaseApplication.BasePreferences.saveAvatar("");
                        // Both navigation calls are wrapped so that a missing or mismatched
                        // navigation callback does not stop sign-out; onHome runs before this
                        // screen finishes and onExit runs after.
                        try {
                            ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onHome();
                        } catch (Exception e) {
                        }
                        MobclickAgent.onProfileSignOff();
                        dismiss();
                        finish();
                        try {
                            ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onExit();
                        } catch (Exception e) {
                        }
                        // The logout request is sent last, after finish; its callback does
                        // nothing, so its result never reaches the user.
                        appLogoutPost.execute();
                    }

                    @Override
                    protected void onCancle() {
                        dismiss();
                    }
                }.show();

                break;
        }
    }

    /**
     * Returns the installed versionCode as a decimal string, so 42 becomes "42"; if the package
     * lookup fails the result is the empty string.
     */
    public String getVersionCode(Context mContext) {
        PackageManager manager;
        PackageInfo info = null;
        manager = mContext.getPackageManager();
        String code = "";
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);
            code += info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public AppLogoutPost appLogoutPost = new AppLogoutPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object baseInfo) throws Exception {

        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });
}
