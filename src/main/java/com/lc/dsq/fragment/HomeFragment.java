/*
 * Drives the home screen: a pull-to-refresh list fed by two requests, a location pass that picks
 * the city for those requests, an app update check, and several popups. On creation it asks for
 * location and storage permissions, wires the list, title bar and scroll listeners, then fires the
 * update check, a first index request with fixed default coordinates and city, and page 1 of
 * recommended goods. The permission result starts a one-shot location whose callback saves the
 * coordinates and, when a location arrives, fetches the open-city list; that request's end re-runs
 * the index request with the resolved city. The index response replaces the list, restarts a
 * 5-second ad rotation on the shared Handler and starts a countdown, while goods pages are
 * appended. The shared is_first flag lets the virtual-phone check and welcome hiding run at most
 * once.
 */
package com.lc.dsq.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.lc.dsq.activity.ChooseCityActivity;
import com.lc.dsq.activity.DirectPaymentActivity;
import com.lc.dsq.activity.InvitationActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.MessageListActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.NewSnowBearActivity;
import com.lc.dsq.activity.OfflinePayActivity;
import com.lc.dsq.activity.OfflinePaymentActivity;
import com.lc.dsq.activity.PayTypeActivity;
import com.lc.dsq.activity.SearchActivity;
import com.lc.dsq.activity.TogooActivity;
import com.lc.dsq.activity.WebActivity;
import com.lc.dsq.adapter.HomeAdapter;
import com.lc.dsq.conn.CheckVirtualByTelGet;
import com.lc.dsq.conn.CouponGetCouponGet;
import com.lc.dsq.conn.IndexIndexGet;
import com.lc.dsq.conn.QrcodeInterfacePost;
import com.lc.dsq.conn.QrcodePaymentPost;
import com.lc.dsq.conn.QrcodeStoredPost;
import com.lc.dsq.conn.RecommendGoodsPost;
import com.lc.dsq.conn.SnowIsShowGet;
import com.lc.dsq.conn.SupCityListGet;
import com.lc.dsq.conn.UpdateVersionGet;
import com.lc.dsq.conn.WinePayGet;
import com.lc.dsq.dialog.UpdateDialog;
import com.lc.dsq.popup.SnowBearPopup;
import com.lc.dsq.popup.SnowBeerVouchersPopup;
import com.lc.dsq.recycler.item.StoredItem;
import com.lc.dsq.service.CountDownService;
import com.lc.dsq.utils.CRequest;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.utils.DSQUpdataService;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.LUtils;
import com.lc.dsq.utils.LocationUtils;
import com.lc.dsq.view.RoundImageView;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.HomeTitleView;
import com.lc.dsq.view.ScanQRCodeView;
import com.lc.dsq.zxing.QRCodeActivity;
import com.lc.dsq.zxinglibrary.android.CaptureActivity;
import com.lc.dsq.zxinglibrary.bean.ZxingConfig;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
@Deprecated
public class HomeFragment extends ScanHomeFragment implements View.OnClickListener, AMapLocationListener {
    /**
     * Scroll-to-top button; taps land in onClick, which scrolls to position 0, and the scroll
     * listener hides it until the list passes position 6.
     */
    @BoundView(isClick = true, value = R.id.totop_img)
    private ImageView toTop;
    @BoundView(R.id.home_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.home_home_title)
    private HomeTitleView homeTitleView;
    /**
     * Activity banner image, shown only when the index response has status "1"; its taps go to the
     * listener set in onActivityCreated, since onClick has no case for this id.
     */
    @BoundView(isClick = true, value = R.id.iv_xuexionghuodong)
    private ImageView xx;
    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;
    /**
     * Shown only when DSQCongfig.isShowHomeRP is set; a tap opens WebActivity through onClick.
     */
    @BoundView(isClick = true, value = R.id.xf)
    private ImageView xf;
    /**
     * Ad strip that the rotation Runnable alternately shows and hides; a tap opens
     * InvitationActivity.
     */
    @BoundView(isClick = true, value = R.id.ll_ad)
    private LinearLayout ll_ad;
    @BoundView(R.id.tv_ad_content)
    private TextView tv_ad_content;
    @BoundView(R.id.iv_ad_icon)
    private RoundImageView iv_ad_icon;

    private int INSTALL_PERMISS_CODE = 999;
    private HomeAdapter homeAdapter;
    /**
     * Last recommended-goods response; its total, per_page and current_page fields decide whether
     * onLoadMore asks for another page.
     */
    private RecommendGoodsPost.Info curGoodsInfo;

    private TranslateAnimation animation;   //平移动画
    private SnowBearPopup snowBearPopup;
    private SnowBeerVouchersPopup snowBeerVouchersPopup;

    private AMapLocationClient mLocationClient;//初始化定位
    private AMapLocationClientOption mLocationOption; //定义一个AMapLocationClientOption对象
    private Platform qzone;
    private Platform.ShareParams sp;
    /**
     * Latest index response; the rotation Runnable reads lbBeans from it on every tick.
     */
    private IndexIndexGet.Info currentInfo;
    private List<IndexIndexGet.BannerBean> bannerBeans;
    /**
     * Position in lbBeans of the next ad to load; reset to 0 once it reaches the list size.
     */
    private int index = 0;//默认轮播对象
    /**
     * Flips on every rotation tick; true means the next tick only reveals the ad that was loaded
     * while the strip was hidden.
     */
    private boolean isShow = false;//是否是展示视图
    /**
     * Created in onActivityCreated and stays null before that, which is why the index callback and
     * onDestroy check it before use.
     */
    private Handler handler;

    /**
     * Sets up the list, listeners and popups, then starts the first requests. Index and goods
     * requests go out immediately with default coordinates, so content appears without waiting for
     * location; location only refines the city later.
     */
    @TargetApi(23)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Request code 100 routes the result to doSomething or doFail, and both start location, so
        // a location attempt runs whether or not the permissions are granted.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
        // Registers HomeCallBack as this fragment's AppCallBack; through it a holder can change
        // the city or show the vouchers popup.
        setAppCallBack(new HomeCallBack());
        recyclerView.setAdapter(homeAdapter = new HomeAdapter(this));
        homeAdapter.setOnItemClickCallBack(new HomeAdapter.OnItemClickCallBack() {
            @Override
            public void onCouponItemClick(final int position, final HomeAdapter.CouponItem couponItem) {
                // A coupon tap goes through the login check first; only after login does it open
                // TogooActivity.
                LoginActivity.CheckLoginStartActivity(HomeFragment.this.getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String msg) {
                        getContext().startActivity(new Intent(getContext(), TogooActivity.class));
                    }
                });
            }
        });
        // The same manager instance is handed to homeTitleView below, so the title bar reads the
        // positions of this list.
        LinearLayoutManager lm = (LinearLayoutManager) homeAdapter.verticalLayoutManager(getActivity());
        recyclerView.setLayoutManager(lm);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh re-requests the index data, which replaces the list, and restarts the
                // goods paging at page 1.
                indexIndexGet.execute(getActivity(), false);
                recommendGoodsPost.page = 1;
                recommendGoodsPost.execute(getContext(), false, 1);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds the items already served: with total 45 and
                // per_page 20, page 2 covers 40 < 45 so page 3 is requested; at page 3, 60 is not
                // below 45, so loading stops.
                if (curGoodsInfo != null && curGoodsInfo.total > curGoodsInfo.per_page * curGoodsInfo.current_page) {
                    recommendGoodsPost.page = curGoodsInfo.current_page + 1;
                    recommendGoodsPost.execute(getContext(), false, 1);
                } else {
                    // No further page: both spinners are ended here because no request will run
                    // and call onEnd.
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The button appears once the last visible position reaches 6 and disappears
                    // again when it falls back below 6.
                    if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() < 6) {
                        toTop.setVisibility(View.GONE);
                    } else {
                        toTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        if (DSQCongfig.isShowHomeRP) xf.setVisibility(View.VISIBLE);
        else xf.setVisibility(View.GONE);

        // On API 23 and up the title reacts through the View scroll-change listener; older
        // versions use setOnScrollListener, which is kept apart from the listener added with
        // addOnScrollListener above, so the button logic keeps running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    homeTitleView.onScroll();
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    homeTitleView.onScroll();   //滚动的时候表头滚动
                }
            });
        }
        xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), NewSnowBearActivity.class));
            }
        });
        homeTitleView.setLayoutManager(lm);
        homeTitleView.setOnTitleCallBack(new HomeTitleView.OnTitleCallBack() {
            @Override
            public void onQR() {
                //扫一扫
                LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String msg) {
                        // Scanning needs login and then camera and storage permissions; once they
                        // are granted, the scanner starts with beep and vibration on, and its
                        // result returns under REQUEST_CODE_SCAN.
                        AndPermission.with(HomeFragment.this) //添加使用权限验证回调
                                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {   //有权限
                                        Intent intent = new Intent(HomeFragment.this.getContext(), CaptureActivity.class);
                                        ZxingConfig config = new ZxingConfig();
                                        config.setPlayBeep(true);
                                        config.setShake(true);
                                        intent.putExtra("zxingConfig", config);
                                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                                    }
                                })
                                .onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // On denial the app's system settings page opens so the
                                        // user can grant the permission by hand, and a toast says
                                        // scanning is impossible without it.
                                        Uri packageURI = Uri.parse("package:" + HomeFragment.this.getContext().getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        Toast.makeText(getActivity(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                                    }
                                })
                                .start();
                    }
                });
            }

            @Override
            public void onMessage() {
                //消息
                LoginActivity.CheckLoginStartActivity(getActivity(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String msg) {
                        startVerifyActivity(MessageListActivity.class);
                    }
                });
            }

            @Override
            public void onOther() {
                //搜索
                startVerifyActivity(SearchActivity.class);
            }

            @Override
            public void onChoose() {
                //选择城市
                startVerifyActivity(ChooseCityActivity.class);
            }

            @Override
            public void onShare() {
                // Shares the home share URL with a locally built bitmap and two fixed promotional
                // texts.
                String url = DSQShareUtil.getHomeShareURL();
                Bitmap bmp = ShareUtils.getShareLocalBitmap(getContext());

                ShareUtils shareUtils = new ShareUtils();
                shareUtils.sharePop(getActivity(), bmp, "一元六瓶雪熊啤酒喝个够，下载App领iPhone X，抢！抢！抢！", "下载大商圈App领iPhone X，一元六瓶雪熊啤酒喝个够，抢！抢！抢！", url);
            }
        });

        // The update check sends the channel from the manifest meta-data and the current version
        // code.
        update.channel = DSQUtils.getAppMetaData(getContext(), "UMENG_CHANNEL");
        update.versions = DSQUtils.getVersionCode(getContext());
        update.execute(getContext(), false);

        // Default coordinates and city used until location or the city list says otherwise; the
        // same values are the fallback in supCityListGet.
        indexIndexGet.lat="45.44";
        indexIndexGet.lng="126.36";
        indexIndexGet.ciry_name = "哈尔滨市";
        indexIndexGet.execute(getActivity(), false, -100);
        // Both popups are built once here; the show and hide methods only reuse them and skip work
        // when they are null.
        snowBearPopup = new SnowBearPopup(getContext());
        snowBearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        snowBeerVouchersPopup = new SnowBeerVouchersPopup(getContext());
        handler = new Handler();
        DSQUmengLog.onEvent(getContext(), DSQUmengLog.APP_HOME);
        //获取首页疯狂大减价数据
        recommendGoodsPost.page = 1;
        recommendGoodsPost.execute(getContext(), false, 1);
    }

    /**
     * Timestamps for the logged durations between load milestones; last_time starts at 0, so the
     * first con_time equals the full current time in milliseconds.
     */
    private long last_time = 0;
    private long con_time = 0;

    //*********定位实现********
    private void initLocation() {

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // One-shot mode delivers a single fix; Wi-Fi active scanning is on and mock locations are
        // refused.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        //初始化AMapLocationClient，并绑定定位监听
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        //启动定位
        mLocationClient.startLocation();
        // This fragment receives the fix in onLocationChanged.
        mLocationClient.setLocationListener(this);
    }

    /**
     * 监听返回的地理位置，由mLocationClient.startLocation()触发
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        try {
            if (LocationUtils.getInstance(getContext()).showLocation() != null) {
                indexIndexGet.lat = LocationUtils.getInstance(getContext()).showLocation().getLatitude() + "";
                indexIndexGet.lng = LocationUtils.getInstance(getContext()).showLocation().getLongitude() + "";
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("Landmark", Context.MODE_PRIVATE).edit();
                editor.putString("lat", LocationUtils.getInstance(getContext()).showLocation().getLatitude() + "");
                editor.putString("lng", LocationUtils.getInstance(getContext()).showLocation().getLongitude() + "");
                editor.apply();

            } else if (aMapLocation != null) {
                indexIndexGet.lat = aMapLocation.getLatitude() + "";
                indexIndexGet.lng = aMapLocation.getLongitude() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block saves whatever coordinates are now set, even after an exception,
            // so the preferences always follow indexIndexGet; the city is saved only when a fix
            // object arrived, even if that fix failed.
            BaseApplication.BasePreferences.saveLatitude(indexIndexGet.lat);
            BaseApplication.BasePreferences.saveLongitude(indexIndexGet.lng);
            if (aMapLocation != null) {
                BaseApplication.BasePreferences.saveCity(aMapLocation.getCity());
            }
        }
        if (aMapLocation != null) {
            Log.e("onLocationChanged: ", aMapLocation.getErrorCode() + "");
            // Error code 0 means success: the title and the request's city take the located city;
            // on failure the request keeps its previous city name.
            if (aMapLocation.getErrorCode() == 0) {//定位成功
                ((TextView) homeTitleView.findViewById(R.id.location)).setText(aMapLocation.getCity());
                indexIndexGet.ciry_name = aMapLocation.getCity();

            } else {

                UtilToast.show("定位失败");
                ((TextView) homeTitleView.findViewById(R.id.location)).setText("定位失败");
            }
            con_time = System.currentTimeMillis() - last_time;
            last_time = System.currentTimeMillis();
            Log.e("---HomeFragment", "indexIndexGet.execute()");
            // With any fix object, the open-city list is fetched next; its onEnd then re-runs the
            // index request with the resulting city.
            supCityListGet.execute(!is_first);
        } else {
            ((TextView) homeTitleView.findViewById(R.id.location)).setText("定位失败");
            // With no fix object the chain stops here, so this branch also performs the one-time
            // virtual-phone check if the goods request has not done it yet.
            if (is_first) {
                is_first = false;
                checkVirtualByTelGet.execute(false);
            }
        }
    }

    /**
     * Called when the code-100 permissions are granted; starts location.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() { //可以直接忽略
        initLocation();//定位

    }

    /**
     * Called when they are refused; location is still attempted.
     */
    @PermissionFail(requestCode = 100)
    public void doFail() { //可以直接忽略，如果你不加这4个的方法和注解，那么就会调用默认的方法，并一个参数toast 说没有授权。
        initLocation();//定位
    }

    // 下面代码不能省
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionGen, which then calls the method annotated for code
        // 100; without it neither doSomething nor doFail runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Estimates the vertical scroll by assuming every item has the first visible item's height:
     * position 3, height 200 and top -50 give 3*200 - (-50) = 650.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Popups are dismissed when the screen pauses, so none stays attached after the user
        // leaves.
        if (snowBearPopup != null && snowBearPopup.isShowing())
            snowBearPopup.dismiss();
        if (snowBeerVouchersPopup != null && snowBeerVouchersPopup.isShowing())
            snowBeerVouchersPopup.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's auto scroll, cancels the pending ad rotation tick and releases the
        // location client.
        homeAdapter.stopAutoScroll();
        if (handler != null) handler.removeCallbacks(runnable);
        if (mLocationClient != null) mLocationClient.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Handles only the ids bound as clickable; the banner image xx has its own listener.
        switch (v.getId()) {
            case R.id.xf:
                startActivity(new Intent(getContext(), WebActivity.class));
                break;
            case R.id.ll_ad:
                startActivity(new Intent(getContext(), InvitationActivity.class));
                break;
            case R.id.totop_img:
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * Index request: its success replaces the list and restarts the rotation and countdown, and
     * every end stops the spinners.
     */
    private IndexIndexGet indexIndexGet = new IndexIndexGet(new AsyCallBack<IndexIndexGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, final IndexIndexGet.Info info) throws Exception {
            // Logs the time since the last milestone and resets the mark.
            con_time = System.currentTimeMillis() - last_time;
            last_time = System.currentTimeMillis();
            Log.e("---HomeFragment", "indexIndexGet success con_time:" + con_time);
            if (info.list != null) {
                homeAdapter.setList(info.list);
            }
            currentInfo = info;
            // Removing before posting keeps exactly one rotation chain alive, since every run
            // schedules the next one itself.
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }
            if (currentInfo.status != null && currentInfo.status.equals("1")) {
                GlideLoader.getInstance().get(currentInfo.picUrl, xx);
                xx.setVisibility(View.VISIBLE);
            } else {
                xx.setVisibility(View.INVISIBLE);
            }
            // Starts the countdown from the server's current_time to end_time; the callback keyed
            // by HomeFragment.class redraws the list once the state reports not ok, which the
            // existing comment marks as the end.
            CountDownService.StartService(getActivity(), new CountDownService.OnServiceCallBack() {
                @Override
                public void onService(CountDownService countDownService) {
                    countDownService.countDown(info.current_time, info.end_time);
                    countDownService.addOnStateCallBack(HomeFragment.class, new CountDownService.OnStateCallBack() {
                        @Override
                        public void onState(boolean ok) {
                            if (!ok) {//结束了
                                homeAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });

            ((NavigationActivity) getActivity()).hideWelcome();
        }

        @Override
        public void onFail(String toast, int errorType) throws Exception {
            // Failures only show the server message; the list keeps its previous content.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String json, int type) throws Exception {
            // Ends both refresh and load-more spinners whatever the outcome.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    /**
     * Recommended goods request: pages are appended, and curGoodsInfo keeps the paging data for
     * onLoadMore.
     */
    private RecommendGoodsPost recommendGoodsPost = new RecommendGoodsPost(new AsyCallBack<RecommendGoodsPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, RecommendGoodsPost.Info info) throws Exception {
            curGoodsInfo = info;
            LUtils.e(info.list);
            // addList appends, so callers reset page to 1 only together with a refresh that
            // replaces the list first.
            if (homeAdapter != null)
                homeAdapter.addList(info.list);
        }


        @Override
        public void onFail(String toast, int errorType) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String json, int type) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            // The first goods response, successful or not, triggers the virtual-phone check and
            // hides the welcome screen; is_first is cleared first so this never repeats.
            if (is_first) {
                is_first = false;
                checkVirtualByTelGet.execute(false);
                ((NavigationActivity) getActivity()).hideWelcome();
                con_time = System.currentTimeMillis() - last_time;
                last_time = System.currentTimeMillis();
                Log.e("---HomeFragment", "recommendGoodsPost success con_time:" + con_time);
            }
        }
    });

    /**
     * Code 200 from the check opens the snow bear popup; other codes and failures do nothing.
     */
    private CheckVirtualByTelGet checkVirtualByTelGet = new CheckVirtualByTelGet(new AsyCallBack<CheckVirtualByTelGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, CheckVirtualByTelGet.Info info) throws Exception {
            if (info.code == 200) {
                showSnowBearPopup();
            }
        }

        @Override
        public void onFail(String toast, int errorType) throws Exception {

        }

        @Override
        public void onEnd(String json, int type) throws Exception {

        }
    });
    /**
     * Stores the open cities globally, then checks the current city against them.
     */
    public SupCityListGet supCityListGet = new SupCityListGet(new AsyCallBack<SupCityListGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, SupCityListGet.Info info) throws Exception {
            BaseApplication.globalData.setOpenCitys(info.citys);
            // A city outside the list gets a toast, and the request, the saved city and the title
            // all switch to the fallback coordinates and city.
            if (!DSQUtils.isOpneCity(indexIndexGet.ciry_name)) {
                UtilToast.show("该城市暂未开通服务");
                BaseApplication.BasePreferences.saveCity("哈尔滨市");
                //模拟定位 跳转到哈尔滨市去
                indexIndexGet.lat="45.44";
                indexIndexGet.lng="126.36";
                indexIndexGet.ciry_name = "哈尔滨市";
                ((TextView) homeTitleView.findViewById(R.id.location)).setText("哈尔滨市");
            }
            else {
                ((TextView) homeTitleView.findViewById(R.id.location)).setText(indexIndexGet.ciry_name);
            }
        }

        @Override
        public void onEnd(String json, int type) throws Exception {
            // Runs after success or failure, so the index data is always re-requested with
            // whatever city is now set.
            indexIndexGet.execute(!is_first);
        }

        @Override
        public void onFail(String toast, int errorType) throws Exception {
        }
    });
    /**
     * Update check: code 200 with an http link shows the update dialog; any other code clears the
     * update-tips flag.
     */
    private UpdateVersionGet update = new UpdateVersionGet(new AsyCallBack<UpdateVersionGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object o, final UpdateVersionGet.Info info) throws Exception {
            if (200 == info.code) {
                if (info.url.startsWith("http")) {
                    BaseApplication.BasePreferences.saveUpdateTips(true);
                    String explain = info.explain, cancel;
                    boolean cancelAble;
                    // Force "1" removes the cancel button and makes the dialog impossible to
                    // dismiss; other values allow a later update.
                    if (info.force.equals("1")) {//强制
                        cancel = null;
                        cancelAble = false;
                    } else {//不强制
                        cancel = "稍后更新";
                        cancelAble = true;
                    }
                    new UpdateDialog(getContext(), new UpdateDialog.OnButtonClickCallBack() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onOkClick() {
                            // Without Wi-Fi a second dialog warns about mobile data before
                            // downloading; with Wi-Fi the download starts at once, and both paths
                            // clear the update-tips flag.
                            if (!DSQUtils.hasWifiConnection(getContext())) {
                                new UpdateDialog(getContext(), new UpdateDialog.OnButtonClickCallBack() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onOkClick() {
                                        UtilToast.show("开始下载");
                                        BaseApplication.BasePreferences.saveUpdateTips(false);
                                        DSQUpdataService.StartService(new DSQUpdataService.CallBack() {
                                            @Override
                                            public void onCallBack(DSQUpdataService service) {
                                                service.updata(info.url, "dashangquan");
                                            }
                                        });
                                    }
                                }, true, "流量提醒", "当前非Wi-Fi环境，继续下载会被运营商收取流量费用",
                                        "稍后更新", "立即更新").show();
                            } else {
                                UtilToast.show("开始下载");
                                BaseApplication.BasePreferences.saveUpdateTips(false);
                                DSQUpdataService.StartService(new DSQUpdataService.CallBack() {
                                    @Override
                                    public void onCallBack(DSQUpdataService service) {
                                        service.updata(info.url, "dashangquan");
                                    }
                                });
                            }
                        }
                    }, cancelAble, "软件更新", explain, cancel, "立即更新").show();
                } else
                    UtilToast.show("更新错误 更新链接为：" + info.url);
            } else {
                BaseApplication.BasePreferences.saveUpdateTips(false);
            }
        }

        @Override
        public void onEnd(String json, int type, Object o) throws Exception {
            super.onEnd(json, type, o);
        }
    });
    /**
     * Coupon claim: code 200 marks the item passed in as claimed by setting member_coupon to 1 and
     * redraws the list.
     */
    public CouponGetCouponGet couponGetCouponGet = new CouponGetCouponGet(new AsyCallBack() {

        @Override
        public void onSuccess(String toast, int type, Object t, Object response) throws Exception {
            CouponGetCouponGet.Info info = (CouponGetCouponGet.Info) response;
            if (info.code == 200) {
                HomeAdapter.CouponItem item = (HomeAdapter.CouponItem) t;
                item.member_coupon = 1;
                homeAdapter.notifyDataSetChanged();
            }
        }


        @Override
        public void onEnd(String json, int type) throws Exception {
            // Every end, successful or not, shows the raw response text as a toast.
            UtilToast.show(json);
        }
    });
    /**
     * True until the first goods response or the first location callback with no fix; it gates the
     * one-time work and is passed negated to the city and index requests.
     */
    private boolean is_first = true;

    /**
     * 显示雪熊弹窗首页
     */
    public void showSnowBearPopup() {
        // Dismisses the popup first if it is showing, then shows it full-screen anchored on
        // ll_layout, but only when hosted by NavigationActivity, which is also given the popup.
        if (snowBearPopup != null) {
            if (snowBearPopup.isShowing())
                snowBearPopup.dismiss();
            if (getActivity() instanceof NavigationActivity) {
                ((NavigationActivity) getActivity()).setPopupWindow(snowBearPopup);
                snowBearPopup.showAtLocation(ll_layout, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    public void hideSnowBearPopup() {
        if (snowBearPopup != null) {
            if (snowBearPopup.isShowing())
                snowBearPopup.dismiss();
        }
    }

    /**
     * 显示雪熊礼卷弹窗
     */
    public void showSnowBeerVouchersPopup(SnowIsShowGet.Info info) {
        // The info is applied before showing so the popup displays this call's data; display
        // follows the same dismiss-then-show rule.
        if (snowBeerVouchersPopup != null) {
            snowBeerVouchersPopup.setInfo(info);
            if (snowBeerVouchersPopup.isShowing())
                snowBeerVouchersPopup.dismiss();
            if (getActivity() instanceof NavigationActivity) {
                ((NavigationActivity) getActivity()).setPopupWindow(snowBeerVouchersPopup);
                snowBeerVouchersPopup.showAtLocation(ll_layout, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    public void hideSnowBeerVouchersPopup() {
        if (snowBeerVouchersPopup != null) {
            if (snowBeerVouchersPopup.isShowing())
                snowBeerVouchersPopup.dismiss();
        }
    }

    /**
     * Re-requests the index data with the current coordinates and city.
     */
    public void requestIndexGet() {
        if (this.indexIndexGet != null) {
            indexIndexGet.execute(getActivity(), false);
        }
    }

    /**
     * Held as the AppCallBack; setLocation replaces the coordinates and city, re-requests the
     * index and updates the title.
     */
    public class HomeCallBack implements AppCallBack {
        public void setLocation(String lat, String lng, String city) {
            HomeFragment.this.indexIndexGet.lat = lat;
            HomeFragment.this.indexIndexGet.lng = lng;
            HomeFragment.this.indexIndexGet.ciry_name = city;
            indexIndexGet.execute();
            ((TextView) homeTitleView.findViewById(R.id.location)).setText(city);
        }

        public String getLocation() {
            return indexIndexGet.ciry_name;
        }

        public void showSnowBeerVouchers(SnowIsShowGet.Info info) {
            showSnowBeerVouchersPopup(info);
        }

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    /**
     * 广告轮播，每5秒切换一次
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The ad strip is driven on a fixed 5-second beat, and each ad spans two ticks.
                // With two ads: tick 1 hides the strip and loads ad 0, tick 2 shows it, tick 3
                // hides it and loads ad 1, tick 4 shows it, and tick 5 finds index 2, wraps to 0
                // and loads ad 0 again.
                if (currentInfo != null && currentInfo.lbBeans != null && currentInfo.lbBeans.size() > 0) {
                    if (isShow) {
                        ll_ad.setVisibility(View.VISIBLE);
                        isShow = false;
                    } else {
                        ll_ad.setVisibility(View.GONE);
                        if (index >= currentInfo.lbBeans.size()) {
                            index = 0;
                        }
                        tv_ad_content.setText(currentInfo.lbBeans.get(index).title);
                        GlideLoader.getInstance().get(currentInfo.lbBeans.get(index).picUrl, iv_ad_icon);
                        index++;
                        isShow = true;
                    }
                }
                // Reschedules itself even while there are no ads, so ads from a later index
                // response are picked up without a new post.
                handler.postDelayed(this, 5 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
