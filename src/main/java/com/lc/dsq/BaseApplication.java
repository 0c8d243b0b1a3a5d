/*
 * Sets up process-wide state when the app starts and exposes it through static members, so callers
 * need no context. onCreate stores the instance in INSTANCE, tracks the current page and the
 * number of started pages through lifecycle callbacks, opens the database, creates the WeChat pay
 * action, starts JPush and, when configured, Umeng analytics. The static helpers getDaoSession,
 * isForeground and BasePreferences all reach state that onCreate sets, so they are meant for use
 * after it has run. GlobalData holds shared values in memory only, while BasePreferences persists
 * settings and the search history in one private SharedPreferences file.
 */
package com.lc.dsq;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lc.dsq.greendao.DBManager;
import com.lc.dsq.greendao.DaoSession;
import com.lc.dsq.utils.DSQUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zcx.helper.app.AppApplication;

import org.json.JSONArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class BaseApplication extends AppApplication {

    /**
     * Null until onCreate runs; getApplication returns it, and every BasePreferences read or write
     * goes through it.
     */
    public static BaseApplication INSTANCE;

    //数据库
    public static DBManager dbManager;

    //全局数据（服务器时间差、开通城市、外部跳转缓存）
    public static GlobalData globalData = new GlobalData();

    //微信支付
    public static com.lc.dsq.action.WXPayAction WXPayAction;

    //当前显示的页面
    public WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    //处于前台（已 start 未 stop）的页面数
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code reached from the steps below can already call
        // getApplication().
        INSTANCE = this;

        // These callbacks keep mCurrentActivity and startedActivities up to date for every
        // activity in the process.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on both create and resume, so it holds whichever page was most recently
                // created or resumed; returning from B to A makes A current again on its resume.
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement in onActivityStopped. Moving from A to B gives A
                // started (1), B started (2), A stopped (1), so the count stays above zero while
                // switching pages and reaches 0 only when every page is stopped.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed page is the one held, so destroying a page in
                // the back stack keeps the current page. Because the reference is weak, the page
                // can also be collected without this step.
                if (mCurrentActivity.get() == activity) {
                    mCurrentActivity = new WeakReference<>(null);
                }
            }
        });

        //数据库
        dbManager = DBManager.Companion.getInstance();
        // getDaoSession depends on this initialisation having run.
        dbManager.initDatabase(this);

        WXPayAction = new com.lc.dsq.action.WXPayAction(this);

        //极光推送
        JPushInterface.init(this);

        //友盟统计：appkey 与渠道取自清单的 meta-data，未配置 appkey 时不初始化
        String umengKey = DSQUtils.getAppMetaData(this, "UMENG_APPKEY");
        if (umengKey != null && !umengKey.isEmpty()) {
            String channel = DSQUtils.getAppMetaData(this, "UMENG_CHANNEL");
            // preInit runs before init, and both get the same key and channel; the empty last
            // argument of init is the push secret.
            UMConfigure.preInit(this, umengKey, channel);
            UMConfigure.init(this, umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
            // AUTO mode makes Umeng record page views by itself, so pages need no manual
            // page-start or page-end calls.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    /**
     * Returns null if called before onCreate.
     */
    public static BaseApplication getApplication() {
        return INSTANCE;
    }

    /**
     * Works only after onCreate has set dbManager.
     */
    public static DaoSession getDaoSession() {
        return dbManager.getDaoSession();
    }

    /**
     * 应用是否在前台：至少有一个页面已 start 且未 stop
     */
    public static boolean isForeground() {
        // The null check makes this return false, instead of failing, before the application is
        // created.
        return INSTANCE != null && INSTANCE.startedActivities > 0;
    }

    /**
     * 全局数据
     */
    public static class GlobalData {
        //本地时间与服务器时间之差（秒）
        public long check_time = 0;

        //是否有外部链接带来的跳转需在首页执行
        public boolean b_cache_scheme = false;
        /**
         * skip_type and linkUrl together describe the pending jump that b_cache_scheme flags; both
         * default to empty strings.
         */
        public String skip_type = "";
        public String linkUrl = "";

        //已开通服务的城市
        private List<String> openCitys = new ArrayList<>();

        public void setOpenCitys(List<String> openCitys) {
            // A null argument becomes a new empty list, so getOpenCitys never returns null. A
            // non-null list is kept by reference, so later changes the caller makes to it show
            // here too.
            this.openCitys = openCitys == null ? new ArrayList<String>() : openCitys;
        }

        public List<String> getOpenCitys() {
            // Returns the stored list itself, so callers that change it change the shared data.
            return openCitys;
        }
    }

    /**
     * 本地保存的用户设置与数据
     */
    public static class BasePreferences {

        /**
         * Every key below lives in this one private file.
         */
        private static final String NAME = "dsq_preferences";

        private static SharedPreferences sp() {
            // Looks up the preferences on each call through INSTANCE, so this needs onCreate to
            // have run.
            return INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }

        private static String getString(String key, String def) {
            return sp().getString(key, def);
        }

        private static void putString(String key, String value) {
            // apply() updates memory at once and writes to disk in the background, so a read right
            // after a save already sees the new value.
            sp().edit().putString(key, value).apply();
        }

        private static boolean getBoolean(String key, boolean def) {
            return sp().getBoolean(key, def);
        }

        private static void putBoolean(String key, boolean value) {
            sp().edit().putBoolean(key, value).apply();
        }

        private static int getInt(String key, int def) {
            return sp().getInt(key, def);
        }

        private static void putInt(String key, int value) {
            sp().edit().putInt(key, value).apply();
        }

        public static void clear() {
            // Removes every key, including the search history and first_open, so each read falls
            // back to its default until it is saved again.
            sp().edit().clear().apply();
        }

        public static String readUid() {
            // Returns an empty string when the key was never saved or after clear(); the other
            // string reads behave the same way.
            return getString("uid", "");
        }

        public static void saveUid(String uid) {
            putString("uid", uid);
        }

        public static String readUsername() {
            return getString("username", "");
        }

        public static void saveUsername(String username) {
            putString("username", username);
        }

        public static String readAvatar() {
            return getString("avatar", "");
        }

        public static void saveAvatar(String avatar) {
            putString("avatar", avatar);
        }

        public static String readCity() {
            return getString("city", "");
        }

        public static void saveCity(String city) {
            putString("city", city);
        }

        public static String readLatitude() {
            return getString("latitude", "");
        }

        public static void saveLatitude(String latitude) {
            putString("latitude", latitude);
        }

        public static String readLongitude() {
            return getString("longitude", "");
        }

        public static void saveLongitude(String longitude) {
            putString("longitude", longitude);
        }

        public static String readPushId() {
            return getString("push_id", "");
        }

        public static void savePushId(String pushId) {
            putString("push_id", pushId);
        }

        //记录推送 id 绑定到的用户
        public static void saveBindPushId(String uid, String pushId) {
            // Both keys go through one editor and one apply, so they are stored together.
            sp().edit().putString("bind_uid", uid).putString("bind_push_id", pushId).apply();
        }

        //满额包邮
        public static int readFreight() {
            return getInt("freight", 0);
        }

        public static void saveFreight(int freight) {
            putInt("freight", freight);
        }

        //积分商品满额包邮
        public static int readIntegralFree() {
            return getInt("integral_free", 0);
        }

        public static void saveIntegralFree(int integralFree) {
            putInt("integral_free", integralFree);
        }

        //预计获得积分
        public static String readIntegral() {
            return getString("integral", "");
        }

        public static void saveIntegral(String integral) {
            putString("integral", integral);
        }

        public static String readVoucherDesc() {
            return getString("voucher_desc", "");
        }

        public static boolean readUpdateTips() {
            return getBoolean("update_tips", false);
        }

        public static void saveUpdateTips(boolean updateTips) {
            putBoolean("update_tips", updateTips);
        }

        public static boolean readRainbow() {
            return getBoolean("rainbow", false);
        }

        public static void saveRainbow(boolean rainbow) {
            putBoolean("rainbow", rainbow);
        }

        public static boolean readIsGuide() {
            return getBoolean("is_guide", false);
        }

        public static void saveIsGuide(boolean isGuide) {
            putBoolean("is_guide", isGuide);
        }

        public static boolean readFirstOpen() {
            // Defaults to true, so a fresh install reads true until saveFirstOpen(false) is
            // called. message_warn, sound and vibrate also default to true; the other flags
            // default to false.
            return getBoolean("first_open", true);
        }

        public static void saveFirstOpen(boolean firstOpen) {
            putBoolean("first_open", firstOpen);
        }

        public static boolean readMessageWarn() {
            return getBoolean("message_warn", true);
        }

        public static void saveMessageWarn(boolean messageWarn) {
            putBoolean("message_warn", messageWarn);
        }

        public static boolean readSound() {
            return getBoolean("sound", true);
        }

        public static void saveSound(boolean sound) {
            putBoolean("sound", sound);
        }

        public static boolean readVibrate() {
            return getBoolean("vibrate", true);
        }

        public static void saveVibrate(boolean vibrate) {
            putBoolean("vibrate", vibrate);
        }

        public static boolean readHuiminDot() {
            return getBoolean("huimin_dot", false);
        }

        public static void saveHuiminDot(boolean huiminDot) {
            putBoolean("huimin_dot", huiminDot);
        }

        public static boolean readChangeIntegral() {
            return getBoolean("change_integral", false);
        }

        public static void saveChangeIntegral(boolean changeIntegral) {
            putBoolean("change_integral", changeIntegral);
        }

        public static void saveChangeBalance(boolean changeBalance) {
            putBoolean("change_balance", changeBalance);
        }

        /**
         * 搜索历史，最近的在前
         */
        public static List<String> getHistory() {
            List<String> list = new ArrayList<>();
            try {
                // An absent key parses as "[]". Text that fails to parse prints a stack trace and
                // gives an empty list. Entries that are not strings are returned as their string
                // form.
                JSONArray array = new JSONArray(getString("history", "[]"));
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * 记入一条搜索历史：去掉相同的旧记录后放在最前，最多保留 max 条
         */
        public static void putHistory(String key, int max) {
            List<String> list = getHistory();
            // remove(Object) drops only the first equal entry; since each put removes the old copy
            // before adding, entries stay unique. Example: ["a","b","c"] with key "b" and max 2
            // becomes ["a","c"], then ["b","a","c"], and is stored as ["b","a"].
            list.remove(key);
            list.add(0, key);
            JSONArray array = new JSONArray();
            // With max 0 or below, an empty array is stored.
            for (int i = 0; i < list.size() && i < max; i++) {
                array.put(list.get(i));
            }
            putString("history", array.toString());
        }

        public static void clearHistory() {
            // Once the key is removed, getHistory reads the "[]" default and returns an empty
            // list.
            sp().edit().remove("history").apply();
        }
    }
}
