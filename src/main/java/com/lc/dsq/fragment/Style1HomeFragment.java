package com.lc.dsq.fragment;

import android.Manifest;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.AutoReplyActivity;
import com.lc.dsq.activity.ChooseCityActivity;
import com.lc.dsq.activity.ExtMyQRcodeActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.MemberGetBusinessActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.SearchV2Activity;
import com.lc.dsq.adapter.Style1HomeAdapter;
import com.lc.dsq.bean.BannerColorBean;
import com.lc.dsq.bean.HotColorBean;
import com.lc.dsq.conn.CheckVirtualByTelGet;
import com.lc.dsq.conn.KoiPopupGet;
import com.lc.dsq.conn.SupCityListGet;
import com.lc.dsq.conn.UpdateVersionGet;
import com.lc.dsq.conn.V2IndexAreaOneGet;
import com.lc.dsq.conn.V2IndexAreaTwoGet;
import com.lc.dsq.conn.V2NearbyShopGet;
import com.lc.dsq.conn.V2RecommendGoodsGet;
import com.lc.dsq.dialog.UpdateDialog;
import com.lc.dsq.models.HomeFloatMsgModel;
import com.lc.dsq.popup.KoiPopup;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.DSQUpdateAppUtil;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.MessageEvent;
import com.lc.dsq.view.RoundImageView;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.DsqVerticalTextview;
import com.lc.dsq.zxinglibrary.android.CaptureActivity;
import com.lc.dsq.zxinglibrary.bean.ZxingConfig;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页1～
 */
public class Style1HomeFragment extends ScanHomeFragment implements View.OnClickListener, AMapLocationListener {
    /**
     * Captured in onActivityCreated; oneScurres and onClickHomeMenu read resources through it, so
     * they must not run before that callback.
     */
    private Context context;
    /**
     * Static so the static helpers below can reach the list without an instance; it holds
     * whichever view was bound last.
     */
    @BoundView(R.id.recyclerView)
    private static XRecyclerView recyclerView;
    /**
     * Replaced on every initRecyclerView call, including after a city change, so the static
     * helpers always act on the newest adapter.
     */
    private static Style1HomeAdapter adapter;
    /**
     * Becomes true when iv_animal's slide-out finishes, telling the "dump" handler there is
     * something to slide back; it stays true after the slide-back until the next slide-out starts.
     */
    private boolean inAnimatBoolean;
    /**
     * True from the start of a slide-out until the end of the slide-back, so further scroll events
     * cannot restart the slide-out while the image is away or returning.
     */
    private boolean outAnimatBoolean;

    @BoundView(isClick = true, value = R.id.home_icon)
    private ImageView home_icon;
    @BoundView(R.id.home_home_title)
    private TextView homeTitleView;
    @BoundView(R.id.home_icon_text)
    private ImageView home_icon_text;
    @BoundView(R.id.icon_more_01)
    private ImageView icon_more_01;
    /**
     * Shares its text list with home_text_top_one2; this one uses white text for the coloured bar
     * and the scroll listener swaps which of the two is visible.
     */
    @BoundView(R.id.home_text_top_one)
    private DsqVerticalTextview home_text_top_one;

    @BoundView(R.id.home_text_top_one2)
    private DsqVerticalTextview home_text_top_one2;

    /**
     * Used as the status-bar backdrop by ImmersionBar, so its colour follows the title bar.
     */
    @BoundView(R.id.view_titleBar)
    private View view_titleBar;
    @BoundView(R.id.ll_title)
    private LinearLayout ll_title;

    /**
     * Slid sideways by half its own width while the list moves and brought back by the delayed
     * "dump" event.
     */
    @BoundView(R.id.iv_animal)
    private ImageView iv_animal;

    //悬浮
    @BoundView(R.id.float_menu)
    private static LinearLayout float_menu;

    /**
     * Parent view used to show the koi popup at the window's origin.
     */
    @BoundView(R.id.rl_layout)
    private RelativeLayout rl_layout;

    /**
     * Left tab, selection 0 (recommended goods); the right tab below is selection 1 (nearby
     * shops).
     */
    @BoundView(isClick = true, value = R.id.rl_menu_left)
    private RelativeLayout rl_menu_left;
    @BoundView(R.id.tv_menu_left)
    private TextView tv_menu_left;
    @BoundView(R.id.menu_left_line)
    private View menu_left_line;


    @BoundView(isClick = true, value = R.id.rl_menu_right)
    private RelativeLayout rl_menu_right;
    @BoundView(R.id.tv_menu_right)
    private TextView tv_menu_right;
    @BoundView(R.id.menu_right_line)
    private View menu_right_line;


    @BoundView(isClick = true, value = R.id.iv_qrcode)
    private ImageView iv_qrcode;

    @BoundView(isClick = true, value = R.id.ll_search)
    private LinearLayout ll_search;
    @BoundView(R.id.tv_search)
    private TextView tv_search;

    @BoundView(isClick = true, value = R.id.rl_more)
    private RelativeLayout rl_more;

    //公告悬浮框
    @BoundView(R.id.tv_ad_content)
    private TextView tv_ad_content;
    @BoundView(R.id.iv_ad_icon)
    private RoundImageView iv_ad_icon;
    /**
     * Tapping the notice opens the target of the notice currently loaded, read from lb_skip_type
     * and lb_linkUrl.
     */
    @BoundView(isClick = true, value = R.id.ll_ad)
    private LinearLayout ll_ad;
    /**
     * Written by the notice runnable each time it loads a notice and read by the ll_ad click.
     */
    private String lb_skip_type;
    private String lb_linkUrl;

    /**
     * Stays null until initLocation runs after the permission result; loadCache uses that to tell
     * the launch call from later calls.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Replaced by each area-one result; float_msg_index is the next notice to load and isShow says
     * whether the next tick reveals or hides the bar.
     */
    private List<HomeFloatMsgModel> floatMsgs = new ArrayList<>();
    private int float_msg_index = 0;
    private boolean isShow = false;
    private int slipedown = 0;
    /**
     * Type handed along the request chain: 0 first load, 1 pull refresh, 2 load more, 3 tab
     * switch; area one's onEnd starts area two with this field.
     */
    private int get_type = 0;
    /**
     * Items of the top sections (area one, area two and the switch menu item); feed responses
     * rebuild the adapter list from it.
     */
    private List<AppRecyclerAdapter.Item> baseList = new ArrayList<>();

    private Handler handler;
    /**
     * Last banner colour event, reapplied to the title when the list scrolls back near the top.
     */
    public BannerColorBean bcb;
    private PopupWindow popupWindow;
    /**
     * Kept so a repeated initRecyclerView removes the old listener instead of stacking a second
     * one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Success and failure of request code 100 both start location, so a fix is tried either way; a
     * nonzero error code then takes the fallback branch of onLocationChanged.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        initLocation();
    }

    @PermissionFail(requestCode = 100)
    public void doFail() {
        initLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionGen, which dispatches to the methods annotated for
        // request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_style1_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the title from the stored city, for example after returning from
        // ChooseCityActivity.
        if (BaseApplication.BasePreferences.readCity() != null) {
            homeTitleView.setText(BaseApplication.BasePreferences.readCity());
        } else {
            homeTitleView.setText(BaseApplication.BasePreferences.readCity());
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before any event can be posted; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        context = getContext();
        handler = new Handler();
        ImmersionBar.with(this).init();
        // Widens the QR icon's tap target by 10 through DSQUtils.
        DSQUtils.setTouchDelegate(iv_qrcode, 10);
        // Created here, before any request whose chain could call showKoiPopup.
        koiPopup = new KoiPopup(getContext());
        // Must precede loadCache, because rendering the cached data calls adapter.setList.
        initRecyclerView();
        float_menu.setBackgroundColor(getResources().getColor(R.color.white));
        checkUpdate();
        // At this point mLocationClient is still null, so loadCache renders the stored JSON
        // instead of requesting.
        loadCache();
        // The result arrives through onRequestPermissionsResult, and both outcomes start
        // initLocation.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();

        if (BaseApplication.BasePreferences.readCity() != null) {
            homeTitleView.setText(BaseApplication.BasePreferences.readCity());
        } else {
            homeTitleView.setText(BaseApplication.BasePreferences.readCity());
        }

        // Opens the city picker tagged with this fragment's from_type; the chosen city comes back
        // through the ChooseCityCallBack registered next.
        homeTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChooseCityActivity.class).putExtra("from_type", ChooseCityActivity.FROM_Style1HomeFragment));
            }
        });
        setAppCallBack(new ChooseCityCallBack());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(BannerColorBean bcb) {
        this.bcb = bcb;
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the bean's
        // colour must be a parsable form such as "#RRGGBB".
        ll_title.setBackgroundColor(Color.parseColor(bcb.getColor()));
        view_titleBar.setBackgroundColor(Color.parseColor(bcb.getColor()));
        recyclerView.setBackgroundColor(Color.parseColor(bcb.getColor()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MessageEvent messageEvent) {
        Log.e("测试", messageEvent.getTop() + "1///" + inAnimatBoolean);

        // Only "dump" is handled; the scroll listener posts it one second after the list goes
        // idle.
        if (messageEvent.getTop().equals("dump")) {
            Log.e("测试", messageEvent.getTop() + "2///" + "---" + inAnimatBoolean);
            // The slide-back runs only once the slide-out has finished; if the slide-out is still
            // running, inAnimatBoolean is false and the event is ignored.
            if (inAnimatBoolean) {
                Log.e("测试", messageEvent.getTop() + "3///" + "---" + "///" + inAnimatBoolean);

                AnimationSet setAnim = new AnimationSet(true);
                // Moves the image on X from half its own width back to 0, undoing the slide-out.
                TranslateAnimation am3 = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                am3.setDuration(500);
                // fillAfter keeps the image at the animation's end position instead of snapping
                // back.
                setAnim.setFillAfter(true);
                setAnim.addAnimation(am3);
                setAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        outAnimatBoolean = true;

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing this lets the next scroll slide the image out again.
                        outAnimatBoolean = false;

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                iv_animal.startAnimation(setAnim);

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable ends the notice loop, which otherwise keeps reposting itself every
        // five seconds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (adapter != null) {
            adapter.stopVerticalText();
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (koiPopup != null && koiPopup.isShowing()) {
            koiPopup.dismiss();
        }
        // stopLocation then onDestroy releases the AMap client; it is null if permissions never
        // resolved.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Reached only for views bound with isClick = true.
        switch (v.getId()) {
            case R.id.rl_more:
                showMorePop();
                break;
            case R.id.iv_qrcode:
                setQr();
                break;
            case R.id.ll_search:
                startVerifyActivity(SearchV2Activity.class);
                break;
            case R.id.rl_menu_left:
                onClickHomeMenu(0);
                break;
            case R.id.rl_menu_right:
                onClickHomeMenu(1);
                break;
            case R.id.ll_ad:
                // Uses the skip type and link of the notice the runnable loaded last; both are
                // null before the first notice.
                DsqAdapterUtil.onClickBanner(getContext(), lb_skip_type, lb_linkUrl);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result only shows a toast and requests nothing, so the feed stays on cached data.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // The fix is used and saved only when no city is stored; otherwise the stored
                // coordinates win, so a city picked earlier survives a new fix.
                if (BaseApplication.BasePreferences.readCity() == null || BaseApplication.BasePreferences.readCity().equals("")) {
                    v2IndexAreaOne.lng = aMapLocation.getLongitude() + "";
                    v2IndexAreaOne.lat = aMapLocation.getLatitude() + "";
                    v2IndexAreaOne.ciry_name = aMapLocation.getCity();
                    v2IndexAreaOne.execute(false, 0);
                    // Coordinates are saved as strings built by appending "" to the doubles.
                    BaseApplication.BasePreferences.saveLatitude(aMapLocation.getLatitude() + "");
                    BaseApplication.BasePreferences.saveLongitude(aMapLocation.getLongitude() + "");
                    BaseApplication.BasePreferences.saveCity(aMapLocation.getCity());
                } else {
                    v2IndexAreaOne.lng = BaseApplication.BasePreferences.readLongitude() + "";
                    v2IndexAreaOne.lat = BaseApplication.BasePreferences.readLatitude() + "";
                    v2IndexAreaOne.ciry_name = BaseApplication.BasePreferences.readCity();
                    v2IndexAreaOne.execute(false, 0);
                }

            } else {
                UtilToast.show("定位失败");
                // On a location error the request still goes out, using fixed coordinates and a
                // fixed city name so the home feed can load.
                v2IndexAreaOne.lng = "126.53";
                v2IndexAreaOne.lat = "45.80";
                v2IndexAreaOne.ciry_name = "哈尔滨";
                v2IndexAreaOne.execute(false, 0);
            }
            // Runs after every non-null result, refreshing the open-city list that
            // SupCityListGet's callback stores globally.
            supCityListGet.execute(false);
        } else {
            UtilToast.show("定位失败");
        }
    }

    /**
     * Called from onActivityCreated and from ChooseCityCallBack.setLocation; the state of
     * mLocationClient decides between a cached render and a network request.
     */
    public void loadCache() {
        // With no stored city it does nothing and waits for onLocationChanged.
        if (TextUtils.isEmpty(BaseApplication.BasePreferences.readCity())) return;
        if (mLocationClient == null) {
            // At launch the stored feed shows; the location's answer (onLocationChanged) asks for the feed once
            oneScurres(0, new V2IndexAreaOneGet.Info(one_json_data));
            twoScurres(new V2IndexAreaTwoGet.Info(two_json_data));
            return;
        }
        // Later calls, such as after a city pick, request fresh area-one data with the stored
        // coordinates and type 0.
        v2IndexAreaOne.lng = BaseApplication.BasePreferences.readLongitude();
        v2IndexAreaOne.lat = BaseApplication.BasePreferences.readLatitude();
        v2IndexAreaOne.ciry_name = BaseApplication.BasePreferences.readCity();
        v2IndexAreaOne.execute(false, 0);
    }

    /**
     * Asks for a single high-accuracy fix with address data, which onLocationChanged needs for
     * getCity, with Wi-Fi scanning on and mock locations rejected.
     */
    private void initLocation() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient = new AMapLocationClient(getContext());
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(this);
    }

    private void initRecyclerView() {
        // A fresh adapter means a city change starts from an empty list before the reload fills
        // it.
        adapter = new Style1HomeAdapter(context);
        adapter.setOnItemClickCallBack(new Style1HomeAdapter.OnItemClickCallBack() {

            @Override
            public void onClickSwitchMenu(int type, View convertView, Style1HomeAdapter.SwitchMenuItem item, int switch_menu_select) {
                // Copies the in-list menu's choice into this fragment, then reuses the floating
                // tab path so both menus and the feed stay in step.
                Style1HomeFragment.this.switch_menu_select = switch_menu_select;
                onClickHomeMenu(switch_menu_select);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Avoids stacking listeners when ChooseCityCallBack calls this method again.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {

            private int totalDy = 0;
            boolean isSlidingToLast = false;

            // 滑动停止后延时发送"dump"事件
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is the idle state; each stop posts its own "dump" one second later on a
                // new Handler, and these posts are never cancelled.
                if (newState == 0) {
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("dump"));
                        }
                    }, 1000);

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("滑动了", dy + "///------");
                // Slides out only while the list is actually moving and the image is not already
                // out or returning.
                if (dy != 0 && !outAnimatBoolean) {
                    AnimationSet setAnim = new AnimationSet(true);
                    // Moves the image on X from 0 to half its own width.
                    TranslateAnimation am3 = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    am3.setDuration(500);
                    setAnim.setFillAfter(true);
                    setAnim.addAnimation(am3);
                    setAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            outAnimatBoolean = true;
                            inAnimatBoolean = false;
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // out stays true after the slide-out, so later scroll events do not
                            // restart it; in = true lets the next "dump" reverse it.
                            outAnimatBoolean = true;
                            inAnimatBoolean = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    if (!outAnimatBoolean) {
                        iv_animal.startAnimation(setAnim);
                    }
                }

                //dx>0 为向右滑动，dx<0为向左滑动   dy>0 为向上滑动，dy<0为向下滑动
                if (dx > 0) {
                    //大于0表示正在向右滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向左滚动
                    isSlidingToLast = false;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取第一个可见view的位置
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                View item = manager.findViewByPosition(firstItemPosition);
                if (item != null) {
                    //获取该view的高度
                    int itemHeight = item.getHeight();
                    //item距离顶部的距离
                    int top = item.getTop();
                    // Once the last visible position passes 4 (for example, positions 1 to 5
                    // visible), the bar switches to the white scheme; otherwise the banner-colour
                    // scheme is restored. This runs on every scroll callback.
                    if (manager.findLastVisibleItemPosition() > 4) {
                        ((NavigationActivity) getActivity()).GotoBottom();
                        ll_title.setBackgroundColor(Color.parseColor("#ffffff"));
                        view_titleBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                        ImmersionBar.with(getActivity())
                                .statusBarView(view_titleBar).statusBarDarkFont(true).init();
                        home_icon.setImageResource(R.mipmap.home_icon2);
                        home_icon_text.setImageResource(R.mipmap.home_icon_text2);
                        iv_qrcode.setImageResource(R.mipmap.style1home_qecode2);
                        icon_more_01.setImageResource(R.mipmap.icon_more_012);
                        home_text_top_one2.setVisibility(View.VISIBLE);
                        home_text_top_one.setVisibility(View.GONE);

                        homeTitleView.setTextColor(Color.BLACK);
                        // Sticky post, so subscribers that register later still receive the
                        // current scheme.
                        EventBus.getDefault().postSticky(new HotColorBean("white"));
                    } else {
                        EventBus.getDefault().postSticky(new HotColorBean("black"));
                        ((NavigationActivity) getActivity()).GotoUp();
                        // bcb stays null until the first banner colour event, and until then the
                        // bar keeps its current colours.
                        if (bcb != null) {
                            ll_title.setBackgroundColor(Color.parseColor(bcb.getColor()));
                            view_titleBar.setBackgroundColor(Color.parseColor(bcb.getColor()));
                        }
                        ImmersionBar.with(getActivity())
                                .statusBarView(view_titleBar).statusBarDarkFont(false).init();
                        home_icon.setImageResource(R.mipmap.home_icon);
                        home_icon_text.setImageResource(R.mipmap.home_icon_text);
                        iv_qrcode.setImageResource(R.mipmap.style1home_qecode);
                        icon_more_01.setImageResource(R.mipmap.icon_more_01);
                        home_text_top_one.setVisibility(View.VISIBLE);
                        home_text_top_one2.setVisibility(View.GONE);
                        homeTitleView.setTextColor(Color.WHITE);
                    }

                }
                totalDy -= dy;
                //切换菜单滑到顶部时显示悬浮菜单
                boolean isTop = (adapter.switchMenuView != null && adapter.switchMenuView.getTop() <= 0);
                if (isTop) {
                    if (float_menu.getVisibility() != View.VISIBLE) {
                        float_menu.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (float_menu.getVisibility() != View.GONE) {
                        float_menu.setVisibility(View.GONE);
                    }
                }
            }

        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull refresh reruns area one with type 1; its onEnd passes type 1 to area two,
                // whose onEnd then reloads feed page 1.
                get_type = 1;
                v2IndexAreaOne.execute(get_type);
            }

            @Override
            public void onLoadMore() {
                // Pages remain while total exceeds the items already served; e.g. total 45,
                // per_page 10, current_page 4 gives 45 > 40 and requests page 5, while at page 5,
                // 45 > 50 fails and the spinners stop.
                if (total > current_page * per_page) {
                    int page = 1;
                    // The page comes from the last response of the feed shown now, because the two
                    // feeds page independently.
                    if (switch_menu_select == 1) {
                        page = curNearby.current_page;
                    } else {
                        page = curGoodsInfo.current_page;
                    }
                    get_type = 2;
                    getROrN(get_type, page + 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * 跳转到第几个item
     *
     * @param index
     */
    public static void recyclerViewToScroll(int index) {
        // The first call brings the item on screen; scrollToPositionWithOffset then pins it to the
        // top edge.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(index);
            LinearLayoutManager mLayoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            if (mLayoutManager != null) {
                //第一个参数是要跳转到的位置，第二个参数是，跳转位置距离屏幕顶部的距离
                mLayoutManager.scrollToPositionWithOffset(index, 0);
            }

        }
    }

    /**
     * 隐藏悬浮menu
     */
    public static void hideSwitchMenu() {
        // Clearing switchMenuView first keeps the scroll listener from showing the menu again
        // until the adapter sets a new view.
        resetSwitchMenuView();
        if (float_menu != null && float_menu.getVisibility() != View.GONE) {
            float_menu.setVisibility(View.GONE);
        }
    }

    /**
     * 重置悬浮值为空
     */
    public static void resetSwitchMenuView() {
        if (adapter != null) {
            adapter.switchMenuView = null;
        }
    }

    /**
     * 请求数据
     */
    public void getROrN(int getType, int page) {
        //0：推荐 1：附近商家
        if (switch_menu_select == 0) {
            // The feed requests copy area one's location, so both feeds always match the city the
            // sections were loaded for.
            v2RecommendGoodsGet.page = page;
            v2RecommendGoodsGet.lng = v2IndexAreaOne.lng;
            v2RecommendGoodsGet.lat = v2IndexAreaOne.lat;
            v2RecommendGoodsGet.ciry_name = v2IndexAreaOne.ciry_name;
            v2RecommendGoodsGet.execute(getType);
        } else if (switch_menu_select == 1) {
            v2NearbyShopGet.page = page;
            v2NearbyShopGet.lng = v2IndexAreaOne.lng;
            v2NearbyShopGet.lat = v2IndexAreaOne.lat;
            v2NearbyShopGet.ciry_name = v2IndexAreaOne.ciry_name;
            v2NearbyShopGet.execute(getType);
        }
    }

    /**
     * 点击悬浮menu选项
     */
    private int switch_menu_select;

    /**
     * Values other than 0 and 1 grey both tabs, leave the underlines unchanged, and make getROrN
     * request nothing.
     */
    public void onClickHomeMenu(int select) {
        switch_menu_select = select;
        tv_menu_left.setTextColor(context.getResources().getColor(
                select == 0 ? R.color.yellow : R.color.sb1));
        tv_menu_right.setTextColor(context.getResources().getColor(
                select == 1 ? R.color.yellow : R.color.sb1));
        if (select == 0) {
            menu_left_line.setVisibility(View.VISIBLE);
            menu_right_line.setVisibility(View.INVISIBLE);
        } else if (select == 1) {
            menu_left_line.setVisibility(View.INVISIBLE);
            menu_right_line.setVisibility(View.VISIBLE);
        }
        adapter.setClickMenu(select);
        // Type 3 reloads page 1; the feed callbacks then rebuild the list and, while the floating
        // menu is visible, jump to the first feed item.
        getROrN(3, 1);
    }


    /**
     * 扫码
     */
    private void setQr() {
        // The camera flow starts only after the login check's callback delivers a token.
        LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
            @Override
            public void login(String token) {
                AndPermission.with(Style1HomeFragment.this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(getContext(), CaptureActivity.class);
                                ZxingConfig zxingConfig = new ZxingConfig();
                                zxingConfig.setPlayBeep(true);
                                zxingConfig.setShake(true);
                                intent.putExtra("zxingConfig", zxingConfig);
                                // REQUEST_CODE_SCAN and the scan result handling come from the
                                // parent class.
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // On denial the user is sent to this app's system settings page to
                                // grant the permissions.
                                Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Toast.makeText(getActivity(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                            }
                        }).start();
            }
        });
    }

    /**
     * 显示右上角弹窗
     */
    private void showMorePop() {
        //设置contentView
        View view = View.inflate(getContext(), R.layout.pop_style1home_rightmore, null);
        // A new popup and view are built on every tap, and each item's handler acts and then
        // dismisses it.
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        // Focusable, outside-touchable and a non-null background together let a tap outside or
        // Back dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        // Shown at the window's top end; ll_title only supplies the window to attach to.
        popupWindow.showAtLocation(ll_title, Gravity.END | Gravity.TOP, 0, 0);
        // Tapping the popup's root area just closes it.
        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.ll_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //客服
                startVerifyActivity(AutoReplyActivity.class);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                onClickShare();
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.ll_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二维码
                onClickQRCode();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 分享
     */
    public void onClickShare() {
        DSQShareUtil.ShareConfig shareConfig = DSQShareUtil.getHomeShareConfig(getContext());
        String title = shareConfig.title;
        String content = shareConfig.desc;
        ShareUtils shareUtils = new ShareUtils();
        // The share description is passed twice, filling both text slots of sharePop.
        shareUtils.sharePop(getActivity(), shareConfig.shareBitmp, title, content, content, shareConfig.link);
    }

    /**
     * 二维码，先验证登陆，通过后跳转到我的二维码页面
     */
    public void onClickQRCode() {
        LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
            @Override
            public void login(String token) {
                startVerifyActivity(ExtMyQRcodeActivity.class);
            }
        });
    }

    private UpdateVersionGet update = new UpdateVersionGet(new AsyCallBack<UpdateVersionGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object model, UpdateVersionGet.Info info) throws Exception {
            // Only code 200 offers an update; any other code stores a false update-tip flag.
            if (200 == info.code) {
                // A link that does not start with "http" gets a toast showing it instead of a
                // dialog.
                if (info.url.startsWith("http")) {
                    BaseApplication.BasePreferences.saveUpdateTips(true);
                    String content = info.explain;
                    boolean isForce = false;
                    String showCancel = null;
                    // When force equals "1" the dialog gets false and no cancel label; any other
                    // value gives true and the "稍后更新" label.
                    if (info.force.equals("1")) {
                        isForce = false;
                        showCancel = null;
                    } else {
                        isForce = true;
                        showCancel = "稍后更新";
                    }
                    new UpdateDialog(getContext(), new UpdateDialog.OnButtonClickCallBack() {
                        @Override
                        public void onOkClick() {
                            // Without Wi-Fi a second dialog warns about mobile data costs before
                            // downloading; with Wi-Fi the download starts at once.
                            if (!DSQUtils.hasWifiConnection(getContext())) {
                                new UpdateDialog(getContext(), new UpdateDialog.OnButtonClickCallBack() {
                                    @Override
                                    public void onOkClick() {
                                        DSQUpdateAppUtil.getInstance().setRegister(getContext()).downloadApk(info.url);
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                }, true, "流量提醒", "当前非Wi-Fi环境，继续下载会被运营商收取流量费用", "稍后更新", "立即更新").show();

                            } else {
                                DSQUpdateAppUtil.getInstance().setRegister(getContext()).downloadApk(info.url);
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    }, isForce, "软件更新", content, showCancel, "立即更新").show();
                } else {
                    UtilToast.show("更新错误 更新链接为：" + info.url);
                }
            } else {
                BaseApplication.BasePreferences.saveUpdateTips(false);
            }
        }

        @Override
        public void onEnd(String toast, int what, Object model) throws Exception {
            super.onEnd(toast, what, model);
        }
    });
    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Sends the channel read from the app's metadata and the version code, which the server
        // uses to decide on code 200.
        update.channel = DSQUtils.getAppMetaData(getContext(), "UMENG_CHANNEL");
        update.versions = DSQUtils.getVersionCode(getContext());
        update.execute(getContext(), false);
    }

    /**
     * Started after area-two success with type 0; only code 200 goes on to request the koi popup,
     * and failures end the chain silently.
     */
    private CheckVirtualByTelGet checkVirtualByTelGet = new CheckVirtualByTelGet(new AsyCallBack<CheckVirtualByTelGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, CheckVirtualByTelGet.Info info) throws Exception {
            if (info.code == 200) {
                koiPopupGet.execute(false);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

    private KoiPopupGet koiPopupGet = new KoiPopupGet(new AsyCallBack<KoiPopupGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, KoiPopupGet.Info info) throws Exception {
            // The popup is shown first and then filled with the response by setInfo.
            showKoiPopup();
            koiPopup.setInfo(info);
        }
    });
    private KoiPopup koiPopup;

    private void showKoiPopup() {
        // Any showing instance is dismissed first, so repeated responses never stack.
        if (koiPopup != null) {
            if (koiPopup.isShowing()) {
                koiPopup.dismiss();
            }
            // Shown only inside NavigationActivity, which is told about the popup through
            // setPopupWindow.
            if(getActivity() instanceof NavigationActivity){
                ((NavigationActivity) getActivity()).setPopupWindow(koiPopup);
                koiPopup.showAtLocation(rl_layout, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    public void showFloatMessage() {
        // Removing before posting keeps a single loop running even when every area-one result
        // calls this method.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (floatMsgs != null && floatMsgs.size() > 0) {
                    // Ticks alternate: one hides the bar and loads the next notice, the next
                    // reveals it, so each notice is hidden five seconds while loading and then
                    // shown five seconds.
                    if (isShow) {
                        ll_ad.setVisibility(View.VISIBLE);
                        isShow = false;
                    } else {
                        ll_ad.setVisibility(View.GONE);
                        // Wraps to the first notice, which also covers a shorter list arriving
                        // from a new area-one result.
                        if (float_msg_index >= floatMsgs.size()) {
                            float_msg_index = 0;
                        }
                        if (tv_ad_content != null) {
                            tv_ad_content.setText(floatMsgs.get(float_msg_index).title);
                        }
                        // The icon is hidden when the picture URL is null, empty or equals one
                        // fixed address string.
                        if (floatMsgs.get(float_msg_index).picUrl == null ||
                                floatMsgs.get(float_msg_index).picUrl.equals("") || floatMsgs.get(float_msg_index).picUrl.equals("http://www.shop-home.example/")) {
                            iv_ad_icon.setVisibility(View.GONE);
                        } else {
                            iv_ad_icon.setVisibility(View.VISIBLE);
                            GlideLoader.getInstance().get(floatMsgs.get(float_msg_index).picUrl, iv_ad_icon);
                        }
                        lb_skip_type = floatMsgs.get(float_msg_index).skip_type;
                        lb_linkUrl = floatMsgs.get(float_msg_index).linkUrl;
                        // Advances only after the notice's link data is stored, so ll_ad's click
                        // matches the notice now in view.
                        float_msg_index++;
                        isShow = true;
                    }
                }
                // Reposts every 5000 ms, even while the list is empty; an exception before this
                // line ends the loop until showFloatMessage runs again.
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * setLocation applies a city picked in ChooseCityActivity; getLocation returns the stored city
     * name.
     */
    public class ChooseCityCallBack implements AppCallBack {

        public void setLocation(String lat, String lng, String city) {
            Log.e("定位地址", lat+"///"+lng+"///"+city);
            // A city outside the service list saves a fixed default city name, shows a toast and
            // returns without touching the coordinates or reloading.
            if (!DSQUtils.isOpneCity(city)) {
                BaseApplication.BasePreferences.saveCity("哈尔滨市");
                UtilToast.show("该城市暂未开通服务");
                return;
            }

            BaseApplication.BasePreferences.saveCity(city);
            BaseApplication.BasePreferences.saveLatitude(lat);
            BaseApplication.BasePreferences.saveLongitude(lng);

            // Rebuilds the list, then loadCache requests fresh data, since mLocationClient is set
            // once location has started.
            initRecyclerView();
            loadCache();
            homeTitleView.setText(city);
        }

        public String getLocation() {
            return BaseApplication.BasePreferences.readCity();
        }
    }


    private V2IndexAreaOneGet.Info info_w;


    //第一部分数据
    public void oneScurres(int get_type, V2IndexAreaOneGet.Info info) {
        // Any exception in the rebuild is printed and swallowed, so a partly applied result can
        // remain on screen.
        try {
            info_w = info;
            // Both text views get text sized through the screen-scale helper, white here and black
            // for the second view.
            home_text_top_one.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(8), 0, context.getResources().getColor(R.color.white));
            // Stopping and clearing the old rows before setting the new list makes the scroll
            // restart cleanly on each result.
            home_text_top_one.stopAutoScroll();
            home_text_top_one.removeAllViews();
            home_text_top_one.setTextList(info.home_text_top_one_list);
            home_text_top_one.setTextStillTime(3000);
            home_text_top_one.setAnimTime(300);
            home_text_top_one.startAutoScroll();
            home_text_top_one.setVisibility(View.VISIBLE);
            home_text_top_one2.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(8), 0, context.getResources().getColor(R.color.black));
            home_text_top_one2.stopAutoScroll();
            home_text_top_one2.removeAllViews();
            home_text_top_one2.setTextList(info.home_text_top_one_list);
            home_text_top_one2.setTextStillTime(3000);
            home_text_top_one2.setAnimTime(300);
            home_text_top_one2.startAutoScroll();
            // Starts hidden; the scroll listener swaps it in when the title bar turns white.
            home_text_top_one2.setVisibility(View.GONE);

            home_text_top_one.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    context.startActivity(new Intent(context, MemberGetBusinessActivity.class));
                }
            });
            home_text_top_one2.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    context.startActivity(new Intent(context, MemberGetBusinessActivity.class));
                }
            });
            // Stores the type so area one's onEnd passes it on to the area-two request.
            this.get_type = get_type;
            // Area one restarts baseList; twoScurres then appends area two and the switch menu to
            // it.
            baseList.clear();
            baseList.addAll(info.list);
            adapter.setList(info.list);

            // Replaces the notice list, and showFloatMessage restarts the loop on the new list.
            floatMsgs = info.floatMsg;

            // The tab logo and search hint change only when the response provides non-empty
            // values.
            if (!TextUtils.isEmpty(info.tab_home_up_logo)) {
                NavigationActivity.setImg(info.tab_home_up_logo);
            }
            showFloatMessage();

            if (!TextUtils.isEmpty(info.default_search_value)) {
                if (tv_search != null) {
                    tv_search.setText(info.default_search_value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing in this class assigns these; loadCache passes them to the Info constructors to
     * rebuild the first screen before any request returns.
     */
    public String one_json_data;
    public String two_json_data;

    public V2IndexAreaOneGet v2IndexAreaOne = new V2IndexAreaOneGet(new AsyCallBack<V2IndexAreaOneGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, V2IndexAreaOneGet.Info info) throws Exception {
            //第一回调
            oneScurres(type, info);
        }


        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        // onEnd runs after success or failure alike, so area two is requested either way, using
        // the get_type field rather than this callback's type.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            v2IndexAreaTwoGet.lng = v2IndexAreaOne.lng;
            v2IndexAreaTwoGet.lat = v2IndexAreaOne.lat;
            v2IndexAreaTwoGet.ciry_name = v2IndexAreaOne.ciry_name;
            v2IndexAreaTwoGet.execute(get_type);

        }
    });
    public V2IndexAreaTwoGet v2IndexAreaTwoGet = new V2IndexAreaTwoGet(new AsyCallBack<V2IndexAreaTwoGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, V2IndexAreaTwoGet.Info info) throws Exception {
            twoScurres(info);
            // Only a type-0 load checks for the koi popup, so pull refresh (type 1) never shows
            // it.
            if (type == 0) {
                checkVirtualByTelGet.execute();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        // Always loads feed page 1 with type 0 and hides the welcome screen, whether area two
        // succeeded or not.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            // 两个回调都走了，结束welcome页面
            getROrN(0, 1);
            ((NavigationActivity) getActivity()).hideWelcome();
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    /**
     * Last nearby-shops response; onLoadMore reads its current_page when tab 1 is selected.
     */
    private V2NearbyShopGet.Info curNearby;
    /**
     * Shared by both feeds and overwritten by whichever responded last; onLoadMore compares them.
     */
    public int total, per_page, current_page;

    public void twoScurres(V2IndexAreaTwoGet.Info info) {
        try {
            // Appends the switch menu item to the response's own list, so the tab menu sits right
            // after the area-two content and is counted in baseList.
            info.list.add(new Style1HomeAdapter.SwitchMenuItem(switch_menu_select));
            baseList.addAll(info.list);
            adapter.addList(info.list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public V2NearbyShopGet v2NearbyShopGet = new V2NearbyShopGet(new AsyCallBack<V2NearbyShopGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, V2NearbyShopGet.Info info) throws Exception {
            curNearby = info;
            total = curNearby.total;
            per_page = curNearby.per_page;
            current_page = curNearby.current_page;
            // Load more appends the raw items; other types rebuild the list as baseList plus this
            // page.
            if (type == 2) {
                adapter.addList(info.list);
            } else {
                List<AppRecyclerAdapter.Item> list = new ArrayList<>();
                list.addAll(baseList);
                list.addAll(info.list);
                adapter.setList(list);

                // On a tab switch with the floating menu visible, jumps to index baseList.size(),
                // the first feed item.
                if (type == 3 && float_menu.getVisibility() == View.VISIBLE) {
                    recyclerViewToScroll(baseList.size());
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });
    private V2RecommendGoodsGet.Info curGoodsInfo;
    public V2RecommendGoodsGet v2RecommendGoodsGet = new V2RecommendGoodsGet(new AsyCallBack<V2RecommendGoodsGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, V2RecommendGoodsGet.Info info) throws Exception {
            curGoodsInfo = info;
            total = curGoodsInfo.total;
            per_page = curGoodsInfo.per_page;
            current_page = curGoodsInfo.current_page;
            if (type == 2) {
                // Recommended goods are shown two per row; index counts new items already placed
                // in an existing row.
                int index = 0;
                List<AppRecyclerAdapter.Item> list = adapter.getList();
                // If the last row holds one item, the first new item fills it and is skipped; e.g.
                // a half row [a] plus new [b,c,d] gives rows [a,b] and [c,d].
                if (list.get(list.size() - 1) instanceof Style1HomeAdapter.RecommendsItem) {
                    Style1HomeAdapter.RecommendsItem lastItem = (Style1HomeAdapter.RecommendsItem) list.get(list.size() - 1);
                    if (lastItem.list.size() < 2) {
                        lastItem.list.add(info.list.get(0));
                        index = 1;
                    }
                }
                // The adapter's list is changed in place, hence notifyDataSetChanged instead of
                // setList.
                list.addAll(addShopList(index, info.list));
                adapter.notifyDataSetChanged();
            } else {
                List<AppRecyclerAdapter.Item> list = new ArrayList<>();
                list.addAll(baseList);
                list.addAll(addShopList(0, info.list));
                adapter.setList(list);

                if (type == 3 && float_menu.getVisibility() == View.VISIBLE) {
                    recyclerViewToScroll(baseList.size());
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });

    /**
     * Groups items from index onward into rows of two, with an odd trailing item in a row of one;
     * e.g. index 0 with [a,b,c] gives [a,b] then [c], and index 1 with [a,b,c,d] gives [b,c] then
     * [d].
     */
    public List<AppRecyclerAdapter.Item> addShopList(int index, List<Style1HomeAdapter.RecommendItem> mListThems) {
        List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        Style1HomeAdapter.RecommendsItem items = null;
        int i = 0;
        for (int j = index; j < mListThems.size(); j++) {
            if (i % 2 == 0) {
                items = new Style1HomeAdapter.RecommendsItem();
            }
            items.list.add(mListThems.get(j));
            if (items.list.size() > 1 || j == mListThems.size() - 1) {
                list.add(items);
            }
            i++;
        }

        return list;
    }

    public SupCityListGet supCityListGet = new SupCityListGet(new AsyCallBack<SupCityListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, SupCityListGet.Info info) throws Exception {
            // Stores the open-city list on the global application data.
            BaseApplication.globalData.setOpenCitys(info.citys);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });
}
