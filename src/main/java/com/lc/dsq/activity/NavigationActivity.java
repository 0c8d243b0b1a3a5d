/*
 * Hosts the app's main screen: four bottom tabs (home, category, cart, profile) whose fragments
 * are swapped by a NavigationManager, plus a separate home icon and label that track whether home
 * is shown. Startup runs in two steps: onCreate sets up the status bar, registers for EventBus
 * events and requests server time, and onAsyLayoutInit (once the layout is bound) fetches freight
 * settings, builds the navigation and selects home. Each resume checks the clipboard for a text
 * starting with DSQBT_, opens it as a link and clears it. A time-change receiver is registered on
 * resume and removed on pause, and it re-requests server time. Other screens steer the tabs
 * through EventBus, the NavigationCallBack and static helpers.
 */
package com.lc.dsq.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.bean.BannerColorBean;
import com.lc.dsq.bean.FenLeiEventBusBean;
import com.lc.dsq.conn.ApiGetTimeGet;
import com.lc.dsq.conn.FreightGet;
import com.lc.dsq.conn.WXFeedBackConvPost;
import com.lc.dsq.fragment.CarFragment;
import com.lc.dsq.fragment.ClassilyFragment;
import com.lc.dsq.fragment.HomeFragment;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.fragment.Style1HomeFragment;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.ImgResIdUtil;
import com.lc.dsq.view.CustomScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;
import com.zcx.helper.fragment.navigation.OnNavigationChangeCallBack;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.ll_home)
    private ViewGroup home;
    @BoundView(isClick = true, value = R.id.navigation_classily)
    private ViewGroup classily;
    @BoundView(isClick = true, value = R.id.navigation_car)
    private ViewGroup car;
    @BoundView(isClick = true, value = R.id.navigation_my)
    private ViewGroup my;


    @BoundView(R.id.customScrollView)
    private CustomScrollView customScrollView;
    @BoundView(R.id.iv_car)
    private ImageView iv_car;
    @BoundView(R.id.iv_classily)
    private ImageView iv_classily;
    @BoundView(R.id.iv_my)
    private ImageView iv_my;
    @BoundView(isClick = true, value = R.id.iv_home_up)
    private ImageView iv_home_up;

    @BoundView(R.id.rl_welcome)
    private RelativeLayout rl_welcome;

    @BoundView(isClick = true, value = R.id.iv_home_bottom)
    private static RoundedImageView iv_home_bottom;

    @BoundView(R.id.tv_home)
    private TextView tv_home;

    @BoundView(R.id.ll_iv)
    private LinearLayout ll_iv;

    /**
     * Indexes 0 to 3 match the tabs home, category, cart and profile, in the order checkTab uses
     * them below.
     */
    private int[] checkedImgResId = new ImgResIdUtil().checkedImg();
    private int[] uncheckedImgResId = new ImgResIdUtil().uncheckedImg();

    /**
     * Created in onAsyLayoutInit, so calls that show a fragment must not run before the layout has
     * been bound.
     */
    public NavigationManager navigationManager;

    private CountDownTimer countDownTimer;
    @BoundView(isClick = true, value = R.id.tuan_img)
    private ImageView tuan_img;
    @BoundView(R.id.totop_img)
    private ImageView toTop;

    private Animation animation;
    private IntentFilter intentFilter;
    private TimeChangeReceiver timeChangeReceiver;

    private WXFeedBackConvPost wxFeedBackConvPost = new WXFeedBackConvPost(new AsyCallBack() {

    });

    /**
     * Stores the gap between the device clock and the server clock, in seconds, in global data for
     * other code to read.
     */
    private ApiGetTimeGet apiGetTimeGet = new ApiGetTimeGet(new AsyCallBack<ApiGetTimeGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ApiGetTimeGet.Info info) throws Exception {
            // For example, a device at 1000 s and a server at 990 s give check_time = 10, so a
            // positive value means the device clock is ahead.
            long currentTime = System.currentTimeMillis() / 1000;
            long check_time = currentTime - info.time;
            BaseApplication.globalData.check_time = check_time;
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }
    });

    /**
     * Saves two free-freight thresholds that the server sends as strings.
     */
    private FreightGet freightGet = new FreightGet(new AsyCallBack<FreightGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, FreightGet.Info info) throws Exception {
            String freight_free = info.freight_free;
            String web_integral_freight_free = info.web_integral_freight_free;
            // A value that is not an integer throws NumberFormatException, which is ignored, so
            // the stored values are left as they were; if the first parse fails, the second value
            // is not saved either.
            try {
                BaseApplication.BasePreferences.saveFreight(Integer.parseInt(freight_free));
                BaseApplication.BasePreferences.saveIntegralFree(Integer.parseInt(web_integral_freight_free));
            } catch (Exception e) {

            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .init();
        setContentViewAsy(R.layout.activity_navigation);
        EventBus.getDefault().register(this);

        // The activation report is sent only while the first-open flag is still true, and the flag
        // is then cleared, so it goes out once per install unless the preferences are reset.
        if (BaseApplication.BasePreferences.readFirstOpen()) {
            wxFeedBackConvPost.setData(this, "MOBILEAPP_ACTIVITE");
            wxFeedBackConvPost.execute();
            BaseApplication.BasePreferences.saveFirstOpen(false);
        }

        apiGetTimeGet.execute(false);

    }

    /**
     * Does the same as tapping the category tab: it shows that fragment, scrolls the outer view to
     * the top, greys out the home icon and label, and scrolls the home list back to its start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(FenLeiEventBusBean fenLeiEventBusBean) {
        navigationManager.show(ClassilyFragment.class);
        GotoUp();
        iv_home_up.setImageResource(uncheckedImgResId[0]);
        tv_home.setTextColor(getResources().getColor(R.color.ae));
        Style1HomeFragment.recyclerViewToScroll(0);
    }

    /**
     * Picks a banner image for the members button by banner position; only positions 0 to 4 are
     * mapped, and any other value leaves the current image unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(BannerColorBean bannerColorBean) {
        int position = bannerColorBean.getPosition();
        switch (position) {
            case 0:
                tuan_img.setImageResource(R.mipmap.home_menu_rainbow);
                break;
            case 1:
                tuan_img.setImageResource(R.mipmap.home_menu_rainbow2);
                break;
            case 2:
                tuan_img.setImageResource(R.mipmap.home_menu_rainbow3);
                break;
            case 3:
                tuan_img.setImageResource(R.mipmap.home_menu_rainbow4);
                break;
            case 4:
                tuan_img.setImageResource(R.mipmap.home_menu_rainbow5);
                break;
        }
    }

    /**
     * Runs after the asynchronous layout has been bound, which is why it creates the navigation
     * and uses the bound views instead of onCreate doing so.
     */
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        freightGet.execute(false);
        navigationManager = NavigationManagerFactory.createV4(this, R.id.navigation_content);
        // On every tab change, all four tabs are first set back to their unchecked icon and grey
        // colour, and then only the tab at the new index is highlighted.
        navigationManager.setOnNavigationChangeCallBack(new OnNavigationChangeCallBack() {
            @Override
            public void onNavigationChange(Object object, int index) {
                checkTab(home, uncheckedImgResId[0], getResources().getColor(R.color.ae));
                checkTab(classily, uncheckedImgResId[1], getResources().getColor(R.color.ae));
                checkTab(car, uncheckedImgResId[2], getResources().getColor(R.color.ae));
                checkTab(my, uncheckedImgResId[3], getResources().getColor(R.color.ae));
                switch (index) {
                    case 0:
                        checkTab(home, checkedImgResId[0], getResources().getColor(R.color.yellow));
                        break;
                    case 1:
                        checkTab(classily, checkedImgResId[1], getResources().getColor(R.color.yellow));
                        break;
                    case 2:
                        checkTab(car, checkedImgResId[2], getResources().getColor(R.color.yellow));
                        break;
                    case 3:
                        checkTab(my, checkedImgResId[3], getResources().getColor(R.color.yellow));
                        // Opening the profile tab also calls onSwitch on its fragment, but only
                        // when the object handed over really is a MyFragment.
                        if (null != object) {
                            if (object instanceof MyFragment) {
                                MyFragment myFragment = (MyFragment) object;
                                myFragment.onSwitch();
                            }
                        }
                        break;
                }
            }

            // Expects child 0 to be an optional ImageView and child 1 to be a TextView; a
            // different layout throws, and the exception is printed and ignored.
            private void checkTab(ViewGroup parent, int imgResId, int color) {
                try {
                    if (parent.getChildAt(0) instanceof ImageView) {
                        ImageView imageView = (ImageView) parent.getChildAt(0);
                        imageView.setImageResource(imgResId);
                    }
                    TextView textView = (TextView) parent.getChildAt(1);
                    textView.setTextColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        // The order of these four classes sets the indexes used in onNavigationChange and in both
        // image-resource arrays.
        navigationManager.addFragment(new Class[]{Style1HomeFragment.class, ClassilyFragment.class, CarFragment.class, MyFragment.class});

        setAppCallBack(new NavigationCallBack());

        // Selects the home tab at startup through the same path as a user tap.
        onClick(home);



        // Calling again cancels the running countdown and starts a new one.
        onDownTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Reads the clipboard a second time after 500 ms, in addition to the immediate read below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                copydata(context);

            }
        }, 500);

        // getClipboardContent builds a new string on each call, so the check, the empty test and
        // the stored value each read the clipboard separately.
        if (null != getClipboardContent(context) && !getClipboardContent(context).isEmpty()) {
            String content = getClipboardContent(context);
            Log.e("获取剪切板内容", content);
            // The prefix has six characters, so substring(6) removes it; for example,
            // DSQBT_page?id=5 becomes page?id=5 and is opened as page?id=5&ios=1&userId= followed
            // by the stored user id.
            if (content.startsWith("DSQBT_")) {
                content = content.substring(6);


                Log.e("获取剪切板内容///", content);

                DsqAdapterUtil.onClickBanner(context, "url", content + "&ios=1&userId=" + BaseApplication.BasePreferences.readUid());

                // Clearing the clipboard means the delayed read, or a later resume, finds no
                // prefix and does not open the same link again.
                clearClipboard(context);
            }

        }


        // Runs a jump that was stored earlier in global data once, then resets the flag so it does
        // not run on the next resume.
        try {
            if (BaseApplication.globalData.b_cache_scheme) {//是否有缓存的跳转条件需要维持
                BaseApplication.globalData.b_cache_scheme = false;
                DsqAdapterUtil.onClickBanner(context, BaseApplication.globalData.skip_type, BaseApplication.globalData.linkUrl);
            }


            // A new receiver is registered on every resume, and onPause unregisters the one held
            // in the field.
            intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            timeChangeReceiver = new TimeChangeReceiver();
            registerReceiver(timeChangeReceiver, intentFilter);
        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeChangeReceiver != null) {
            unregisterReceiver(timeChangeReceiver);
        }
    }

    /**
     * Does the same prefix check as onResume, but only for items whose type is plain text, and it
     * skips items with null or empty text.
     */
    private void copydata(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!cmb.hasPrimaryClip()) {
            return;
        } else {
            //主要是以下两个判断语句来判断剪切板是否有你复制的内容
            if (cmb.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                // 获取 Item

                final ClipData.Item data1 = cmb.getPrimaryClip().getItemAt(0);
                if (data1.getText() != null && !data1.getText().toString().equals("")) {
                    String content = data1.getText().toString();
                    Log.e("获取剪切板内容///", content);
                    if (content.startsWith("DSQBT_")) {
                        content = content.substring(6);
                        Log.e("获取剪切板内容///", content);

                        DsqAdapterUtil.onClickBanner(context, "url", content + "&ios=1&userId=" + BaseApplication.BasePreferences.readUid());
                        clearClipboard(context);
                    }
                }

            }
        }
    }


    /**
     * Returns null when there is no clipboard service, no clip, no item or no text; coerceToText
     * turns non-text items, such as URIs, into text.
     */
    @Nullable
    public static String getClipboardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    CharSequence text = item.coerceToText(context);
                    if (text != null) {
                        return text.toString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replaces the clip with an empty plain-text clip, and any exception thrown while doing so is
     * ignored.
     */
    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                cm.setPrimaryClip(ClipData.newPlainText(null, ""));
            } catch (Exception e) {
                // 忽略异常
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static image view is cleared only if it belongs to this activity, so a view bound by
        // another instance of this activity is left in place.
        if (iv_home_bottom != null && iv_home_bottom.getContext() == this) {
            iv_home_bottom = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set by the first back press and reset to false by a timer task two seconds later; a second
     * press within that time finishes the activity.
     */
    private boolean isExit;

    @Override
    public void onBackPressed() {
        hideSnowBearPopup();


        // A new Timer is created on every press; the reset task runs on that timer's background
        // thread.
        timer = new Timer();
        if (isExit) {
            finish();
        } else {
            isExit = true;
            Toast.makeText(NavigationActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            timerTask = new TimerTask() {

                public void run() {
                    isExit = false;
                }
            };
            timer.schedule(timerTask, 2000);
        }
    }

    /**
     * Static entry point that lets code without a reference to this activity load an image URL
     * into the bottom home image; it does nothing while that view is null.
     */
    public static void setImg(String url) {
        if (iv_home_bottom != null) {
            GlideLoader.getInstance().get(url, iv_home_bottom);
        }
    }

    public void GotoBottom() {
        customScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    public void GotoUp() {
        customScrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * The home icon and label (iv_home_up and tv_home) sit outside the tab callback, so each case
     * sets them here: yellow and checked when home is shown, grey when leaving home.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                navigationManager.show(Style1HomeFragment.class);
                iv_home_up.setImageResource(checkedImgResId[0]);
                tv_home.setTextColor(getResources().getColor(R.color.yellow));
                break;
            case R.id.navigation_classily:
                navigationManager.show(ClassilyFragment.class);
                GotoUp();
                iv_home_up.setImageResource(uncheckedImgResId[0]);
                tv_home.setTextColor(getResources().getColor(R.color.ae));
                Style1HomeFragment.recyclerViewToScroll(0);
                break;
            // The cart and profile tabs open only after the login check; their switch happens
            // inside the callback, and what happens when the user is not logged in depends on
            // LoginActivity.
            case R.id.navigation_car:
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String user) {
                        Log.e("用户是否登录", user);
                        navigationManager.show(CarFragment.class);
                        iv_home_up.setImageResource(uncheckedImgResId[0]);
                        tv_home.setTextColor(getResources().getColor(R.color.ae));
                        GotoUp();
                        Style1HomeFragment.recyclerViewToScroll(0);
                    }
                });

                break;
            case R.id.navigation_my:
                LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String user) {

                        navigationManager.show(MyFragment.class);
                        iv_home_up.setImageResource(uncheckedImgResId[0]);
                        tv_home.setTextColor(getResources().getColor(R.color.ae));
                        GotoUp();
                        Style1HomeFragment.recyclerViewToScroll(0);
                    }
                });
                break;
            case R.id.tuan_img:
                context.startActivity(new Intent(context, RainbowMemberCenterActivity.class));
                break;
            // Unlike the other home controls, this one does not switch fragments; it only scrolls
            // to the top, hides the home switch menu and marks home as checked.
            case R.id.iv_home_bottom:
                GotoUp();
                Style1HomeFragment.hideSwitchMenu();

                Style1HomeFragment.recyclerViewToScroll(0);

                iv_home_up.setImageResource(checkedImgResId[0]);
                tv_home.setTextColor(getResources().getColor(R.color.yellow));
                break;
            case R.id.iv_home_up:
                Style1HomeFragment.hideSwitchMenu();
                navigationManager.show(Style1HomeFragment.class);
                iv_home_up.setImageResource(checkedImgResId[0]);
                tv_home.setTextColor(getResources().getColor(R.color.yellow));
                break;
        }
    }

    /**
     * Public shortcut that lets other code select the category tab.
     */
    public void onClassily() {
        onClick(classily);
    }


    /**
     * Acts only when the first fragment in the fragment manager's list is a HomeFragment, in which
     * case it asks that fragment to reload its index data; any exception is printed and ignored.
     */
    @SuppressLint("RestrictedApi")
    public void onJFDownTimerFinish() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
            List<Fragment> fragments = fragmentManager.getFragments();
            if (null != fragments && fragments.size() > 0) {
                if (fragments.get(0) instanceof HomeFragment) {
                    HomeFragment homeFragment = (HomeFragment) fragments.get(0);
                    homeFragment.requestIndexGet();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same first-fragment check; it runs before each back press so that the popup is
     * hidden first.
     */
    @SuppressLint("RestrictedApi")
    public void hideSnowBearPopup() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
            List<Fragment> fragments = fragmentManager.getFragments();
            if (null != fragments && fragments.size() > 0) {
                if (fragments.get(0) instanceof HomeFragment) {
                    HomeFragment homeFragment = (HomeFragment) fragments.get(0);
                    homeFragment.hideSnowBearPopup();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both welcome methods do nothing when the overlay was never bound.
     */
    public void showWelcome() {
        if (rl_welcome != null) {
            rl_welcome.setVisibility(View.VISIBLE);
        }
    }

    public void hideWelcome() {
        if (rl_welcome != null) {
            rl_welcome.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts a five-second countdown with one-second ticks.
     */
    public void onDownTimer() {

        // Stopping the previous timer keeps only one countdown running; onDestroy also cancels it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(1000 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * When the time or time zone is changed on the device, the server-time request is sent again
     * so that check_time stays current.
     */
    class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_CHANGED:
                case Intent.ACTION_TIMEZONE_CHANGED:
                    apiGetTimeGet.execute(false);
                    break;
            }
        }
    }


    /**
     * Registered with setAppCallBack in onAsyLayoutInit; each method picks a tab by passing that
     * tab's view to onClick, so it follows the same login checks and highlighting as a tap.
     */
    public class NavigationCallBack implements AppCallBack {

        public void onHome() {
            onClick(home);
        }

        public void onClassily() {
            onClick(classily);
        }

        public void onCar() {
            onClick(car);
        }

        public void onMy() {
            onClick(my);
        }

        /**
         * Adds the cart and profile fragments to the navigation again.
         */
        public void onExit() {
            navigationManager.addFragment(new Class[]{CarFragment.class, MyFragment.class});
        }
    }

}
