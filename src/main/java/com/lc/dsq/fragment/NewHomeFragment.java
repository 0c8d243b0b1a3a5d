/*
 * Drives the home screen: it shows a cached page first, then locates the device, fetches the home
 * data for that place and builds a seven-row list from it. Location (after the permission request
 * with code 100, granted or not), pull-to-refresh and the nested NewHomeCallBack all set lng, lat
 * and ciry_name on the shared newHomeGet request and run it with a type of 0, 1 or 2. Its success
 * callback uses that type to choose between a full rebuild and a single-row update. A successful
 * load also restarts a five-second cycle that rotates the ad strip, and a type 0 load starts a
 * check that can end in the koi popup. A tap on the scan icon passes through login and camera
 * permission to a scanner, whose result is parsed into h5 links, wine-voucher payments, store
 * payments or refuel payments.
 */
package com.lc.dsq.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.AutoReplyActivity;
import com.lc.dsq.activity.ChooseCityActivity;
import com.lc.dsq.activity.DirectPaymentActivity;
import com.lc.dsq.activity.ExtMyQRcodeActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.OfflinePayActivity;
import com.lc.dsq.activity.OfflinePaymentActivity;
import com.lc.dsq.activity.PayTypeActivity;
import com.lc.dsq.activity.SearchActivity;
import com.lc.dsq.adapter.NewHomeAdapter;
import com.lc.dsq.conn.CheckVirtualByTelGet;
import com.lc.dsq.conn.KoiPopupGet;
import com.lc.dsq.conn.NewHomeGet;
import com.lc.dsq.conn.QrcodeInterfacePost;
import com.lc.dsq.conn.QrcodePaymentPost;
import com.lc.dsq.conn.QrcodeStoredPost;
import com.lc.dsq.conn.SupCityListGet;
import com.lc.dsq.conn.UpdateVersionGet;
import com.lc.dsq.conn.WinePayGet;
import com.lc.dsq.dialog.UpdateDialog;
import com.lc.dsq.entity.NewHomeEntity;
import com.lc.dsq.popup.KoiPopup;
import com.lc.dsq.popup.SnowBearPopup;
import com.lc.dsq.recycler.item.StoredItem;
import com.lc.dsq.utils.AnimationUtils;
import com.lc.dsq.utils.CRequest;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.DSQUpdateAppUtil;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.RoundImageView;
import com.lc.dsq.utils.ShareUtils;
import com.lc.dsq.view.ScanQRCodeView;
import com.lc.dsq.zxing.QRCodeActivity;
import com.lc.dsq.zxinglibrary.android.CaptureActivity;
import com.lc.dsq.zxinglibrary.bean.ZxingConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is both the click listener for the bound views marked isClick and the listener for
 * the location results requested in initLocation.
 */
public class NewHomeFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener {

    @BoundView(R.id.refreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @BoundView(R.id.ll_title)
    private LinearLayout ll_title;
    @BoundView(R.id.ll_layout)
    private RelativeLayout ll_layout;
    @BoundView(value = R.id.iv_qrcode, isClick = true)
    private ImageView iv_qrcode;
    @BoundView(value = R.id.iv_fxqrcode, isClick = true)
    private ImageView iv_fxqrcode;
    @BoundView(value = R.id.ll_search, isClick = true)
    private LinearLayout ll_search;
    @BoundView(value = R.id.ll_address, isClick = true)
    private LinearLayout ll_address;
    @BoundView(value = R.id.rl_more, isClick = true)
    private RelativeLayout rl_more;
    @BoundView(value = R.id.iv_share, isClick = true)
    private ImageView iv_share;
    @BoundView(R.id.classicsHeader)
    private ClassicsHeader classicsHeader;
    @BoundView(R.id.view_titleBar)
    private View view_titleBar;
    @BoundView(value = R.id.ll_ad, isClick = true)
    private LinearLayout ll_ad;
    @BoundView(R.id.iv_ad_icon)
    private RoundImageView iv_ad_icon;
    @BoundView(R.id.tv_ad_content)
    private TextView tv_ad_content;

    /**
     * Static so that recyclerViewToScroll can scroll the list without a fragment reference; the
     * static field holds the view that was bound last.
     */
    @BoundView(R.id.recyclerView)
    private static RecyclerView recyclerView;
    @BoundView(R.id.tv_address_name)
    private TextView tv_address_name;
    @BoundView(R.id.tv_search)
    private TextView tv_search;

    private Bitmap bitmap;
    private PopupWindow popupWindow;
    private SnowBearPopup snowBearPopup;
    private KoiPopup koiPopup;


    /**
     * Request code passed to startActivityForResult in setQr and checked in onActivityResult;
     * changing one without the other drops scan results.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Position in currentInfo.lbBeans of the next item the runnable will load into the ad strip;
     * it wraps to 0 when it reaches the list size.
     */
    private int index = 0;
    private Handler handler;
    /**
     * Phase flag for the runnable: false means the next tick hides the strip and loads a new item,
     * true means the next tick shows it.
     */
    private boolean isShow = false;
    /**
     * Skip type and link of the item currently loaded in the ad strip, read when ll_ad is tapped.
     */
    private String lb_skip_type;
    private String lb_linkUrl;

    private AMapLocationClient mLocationClient = null;

    private AMapLocationClientOption mLocationOption = null;
    private NewHomeAdapter homeAdapter;

    private String dmUrl;
    private Context context;
    private int slipedown; // 0：不下滑进入二楼 1：下滑进入二楼
    /**
     * Latest successful home response, read by the runnable on every tick.
     */
    private NewHomeGet.MyInfo currentInfo;
    /**
     * Page number for load-more; reset to 1 on pull-to-refresh, on a type 1 load and when the
     * fragment is hidden.
     */
    private int hotPage = 1;
    /**
     * Raw JSON of the last full page rendered, used by the type 0 branch to skip a rebuild when
     * the server returns the same text.
     */
    public String cache_json_data = "";
    private static NewHomeFragment instance;

    public static NewHomeFragment getInstance() {
        return instance;
    }

    /**
     * Version check, run once from onActivityCreated with the channel and version code set just
     * before it.
     */
    private UpdateVersionGet update = new UpdateVersionGet(new AsyCallBack<UpdateVersionGet.Info>() {
        @Override
        public void onSuccess(String toast, int code, Object o, final UpdateVersionGet.Info info) throws Exception {
            // Only code 200 offers an update; every other code records that no tip is pending.
            if (200 == info.code) {
                dmUrl = info.url;
                // Only links that begin with http are downloaded; anything else is shown in a
                // toast and the dialog is not opened.
                if (!info.url.startsWith("http")) {
                    UtilToast.show("更新错误 更新链接为：" + info.url);
                    return;
                }
                BaseApplication.BasePreferences.saveUpdateTips(true);
                // A force value of "1" makes the dialog non-cancelable (!bool) and removes the
                // later button (null label), so the user's only choice is to update.
                final boolean bool = info.force.equals("1");
                String msg = info.explain;
                final String msg1 = "立即更新";
                String msg2 = "稍后更新";
                new UpdateDialog(getContext(), new UpdateDialog.OnButtonClickCallBack() {
                    @Override
                    public void onOkClick() {
                        // On mobile data, a second dialog warns about data charges and only its
                        // confirm button starts the download; on Wi-Fi the download starts at
                        // once.
                        if (!DSQUtils.hasWifiConnection(getContext())) {
                            new UpdateDialog(getContext(), new UpdateDialog.OnButtonClickCallBack() {
                                @Override
                                public void onOkClick() {
                                    DSQUpdateAppUtil.getInstance().setRegister(getContext())
                                            .downloadApk(info.url);
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            }, true, "流量提醒", "当前非Wi-Fi环境，继续下载会被运营商收取流量费用", "稍后更新", "立即更新").show();
                            return;
                        }
                        DSQUpdateAppUtil.getInstance().setRegister(getContext())
                                .downloadApk(info.url);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }, !bool, "软件更新", msg, bool ? null : msg2, msg1).show();
            } else {
                BaseApplication.BasePreferences.saveUpdateTips(false);
            }

        }

        @Override
        public void onEnd(String toast, int code, Object o) throws Exception {
            super.onEnd(toast, code, o);
        }

    });

    /**
     * Stores the supported city list globally; it is fetched after every non-null location result.
     */
    public SupCityListGet supCityListGet = new SupCityListGet(new AsyCallBack<SupCityListGet.Info>() {
        @Override
        public void onSuccess(String toast, int code, SupCityListGet.Info info) throws Exception {
            BaseApplication.globalData.setOpenCitys(info.citys);
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
        }
    });

    /**
     * Shared request reused by every load: callers set lng, lat and ciry_name before execute, and
     * the second execute argument is the type that onSuccess reads.
     */
    private NewHomeGet newHomeGet = new NewHomeGet(new AsyCallBack<NewHomeGet.MyInfo>() {

        @Override
        public void onSuccess(String toast, int type, NewHomeGet.MyInfo info) throws Exception {
            // Saved before anything else so that the runnable reads the new ad items on its next
            // tick.
            currentInfo = info;
            ((NavigationActivity) getActivity()).hideWelcome();
            mRefreshLayout.finishRefresh();
            // Removing the callback before posting keeps a single self-rescheduling chain; without
            // it, each load would add another chain and the strip would cycle faster.
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }
            // Type 0 comes from onLocationChanged, type 1 from pull-to-refresh or a chosen city,
            // and type 2 from setRefreshData.
            if (type == 0) {
                // Only the location-driven load starts the check that can lead to the koi popup.
                checkVirtualByTelGet.execute(false);
                // loadCache already rendered the cached page, so identical text returns early and
                // keeps the current list and adapter; the cache is not rewritten in that case.
                if (cache_json_data != null && info.json_data != null && cache_json_data.equals(info.json_data)) {
                    return;
                }
                newHomeGetSuccess(info, 0);
                // The value returned by addDataCache becomes the comparison text for later type 0
                // loads.
                cache_json_data = BaseApplication.dbManager.addDataCache("index/new_index", info.json_data);
            } else if (type == 1) {
                newHomeGetSuccess(info, 1);
                cache_json_data = BaseApplication.dbManager.addDataCache("index/new_index", info.json_data);
                hotPage = 1;
            } else if (type == 2) {
                // Type 2 replaces only the fourth row and leaves the cache and hotPage untouched.
                newHomeGetSuccess(info, 2);
            }

        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
            super.onEnd(toast, code);
            // finishRefresh also runs in onSuccess and onFail, so the header spinner stops
            // whichever way the request ends.
            mRefreshLayout.finishRefresh();
        }

        // On failure only the toast and finishRefresh run; the list on screen stays as it was.
        @Override
        public void onFail(String toast, int code) throws Exception {
            super.onFail(toast, code);
            UtilToast.show("刷新失败，请检查网络");
            mRefreshLayout.finishRefresh();
        }
    });

    /**
     * Alternating ad-strip cycle with five seconds per step: a hide step loads item index into the
     * views, and the next step shows it. With three items the strip shows item 0, hides, shows
     * item 1, hides, shows item 2, then index reaches 3 and wraps to 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // With no items the views are left alone, but the cycle still reschedules, so ads
                // that appear in a later response start showing without a new post.
                if (currentInfo != null && currentInfo.lbBeans != null && currentInfo.lbBeans.size() > 0) {
                    if (isShow) {
                        ll_ad.setVisibility(View.VISIBLE);

                        isShow = false;
                    } else {
                        ll_ad.setVisibility(View.GONE);
                        // Guards against a newer response that has fewer items than the old index.
                        if (index >= currentInfo.lbBeans.size()) {
                            index = 0;
                        }
                        tv_ad_content.setText(currentInfo.lbBeans.get(index).title);
                        // Items with no picture hide the icon instead of keeping the previous
                        // item's image.
                        if (currentInfo.lbBeans.get(index).picUrl != null && !currentInfo.lbBeans.get(index).picUrl.equals("")) {
                            iv_ad_icon.setVisibility(View.VISIBLE);
                            GlideLoader.getInstance().get("http://www.app-host.example/" + currentInfo.lbBeans.get(index).picUrl, iv_ad_icon);
                        } else {
                            iv_ad_icon.setVisibility(View.GONE);
                        }
                        lb_skip_type = currentInfo.lbBeans.get(index).skip_type;
                        lb_linkUrl = currentInfo.lbBeans.get(index).linkUrl;
                        index++;
                        isShow = true;
                    }
                }
                // Reschedules itself; the chain runs until onDestroy removes it or newHomeGet's
                // onSuccess restarts it.
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stored-card code from a scanned site URL; on success it opens PayTypeActivity in stored-card
     * mode with the returned item and its price.
     */
    private QrcodeStoredPost qrcodeStoredPost = new QrcodeStoredPost(new AsyCallBack<QrcodeStoredPost.Info>() {
        @Override
        public void onSuccess(String toast, int code, QrcodeStoredPost.Info info) throws Exception {
            StoredItem storedItem = info.storedItem;
            startVerifyActivity(PayTypeActivity.class, new Intent()
                    .putExtra("from_type", PayTypeActivity.FROM_STORED_CARD)
                    .putExtra("StoredInfo", storedItem)
                    .putExtra("price", storedItem.price));
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
        }
    });
    /**
     * Store payment from a scanned site URL; queue_id and shop_id are read back from the request
     * object rather than from the reply.
     */
    private QrcodePaymentPost qrcodePaymentPost = new QrcodePaymentPost(new AsyCallBack<QrcodePaymentPost.Info>() {
        @Override
        public void onSuccess(String toast, int code, QrcodePaymentPost.Info info) throws Exception {
            // Picks the payment mode from the queue_id sent with the request: "12" parses to 12
            // and gives 3 (queue), "0" leaves 1 (scan pay), and a non-number is logged and also
            // gives 1.
            long queue_id = 0;
            int payFromType = 1; // 扫码支付
            if (!(qrcodePaymentPost.queue_id == null || qrcodePaymentPost.queue_id.isEmpty()) ) {
                try {
                    queue_id = Long.valueOf(qrcodePaymentPost.queue_id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (queue_id > 0) {
                    payFromType = 3; // 排队
                }
            }
            OfflinePaymentActivity.startActivity(context, info.item, qrcodePaymentPost.shop_id, payFromType);
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
        }
    });
    /**
     * The reply message or the error text is only shown as a toast.
     */
    private QrcodeInterfacePost qrcodeInterfacePost = new QrcodeInterfacePost(new AsyCallBack<QrcodeInterfacePost.Info>() {
        @Override
        public void onSuccess(String toast, int code, QrcodeInterfacePost.Info info) throws Exception {
            UtilToast.show(info.message);
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {

        }
    });
    /**
     * Wine-voucher check: only code 200 opens the direct payment page with the returned price,
     * count, shop and order number; any other code shows the server message.
     */
    private WinePayGet winePayGet = new WinePayGet(new AsyCallBack<WinePayGet.Info>() {
        @Override
        public void onSuccess(String toast, int code, WinePayGet.Info info) throws Exception {
            // 验证通过后跳转到直接支付页面
            if (info.code == 200) {
                startActivity(new Intent(getContext(), DirectPaymentActivity.class)
                        .putExtra("price", info.price)
                        .putExtra("wine_num", info.wine_num)
                        .putExtra("shop_id", info.shop_id)
                        .putExtra("order_number", info.order_number));
            } else {
                UtilToast.show(info.message);
            }
        }

        @Override
        public void onFail(String toast, int code, Object o) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Runs after each type 0 home load; a 200 reply triggers the koi popup request, and any other
     * reply does nothing.
     */
    private CheckVirtualByTelGet checkVirtualByTelGet = new CheckVirtualByTelGet(new AsyCallBack<CheckVirtualByTelGet.Info>() {
        @Override
        public void onSuccess(String toast, int code, CheckVirtualByTelGet.Info info) throws Exception {
            if (info.code == 200) {
                koiPopupGet.execute(false);
            }
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
        }
    });

    /**
     * Last step of the chain started by checkVirtualByTelGet.
     */
    private KoiPopupGet koiPopupGet = new KoiPopupGet(new AsyCallBack<KoiPopupGet.Info>() {
        @Override
        public void onSuccess(String toast, int code, KoiPopupGet.Info info) throws Exception {
            // Shows the popup first and then fills it with the reply.
            showKoiPopup();
            koiPopup.setInfo(info);
        }
    });

    /**
     * Both permission outcomes call initLocation, so location is attempted even when the
     * permissions are refused.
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
        // Forwards the results to PermissionGen, which dispatches to the @PermissionSuccess or
        // @PermissionFail method for code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((NavigationActivity) getActivity()).showWelcome();
        context = getContext();
        // The handler must exist before any home load succeeds, because onSuccess only posts the
        // runnable when handler is non-null.
        handler = new Handler();
        ImmersionBar.with(this).init();

        // The outcome of this request reaches initLocation through the two annotated methods
        // above.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();

        DSQUtils.setTouchDelegate(iv_qrcode, 10);
        bitmap = ShareUtils.getShareLocalBitmap(context);
        snowBearPopup = new SnowBearPopup(getContext());
        koiPopup = new KoiPopup(getContext());
        // These are static fields of ClassicsHeader, so they set the labels for every header of
        // that class in the process; the second-floor label starts empty and onStateChanged
        // switches it.
        ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR = "";
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        // Resource 0 removes the arrow image until a pull sets the logo.
        classicsHeader.setArrowResource(0);

        initRefreshLayout();
        initRecyclerView();
        setAppCallBack(new NewHomeCallBack());
        // Renders the cached page before location and network finish, so the list fills early when
        // a cache exists.
        loadCache();
        update.channel = DSQUtils.getAppMetaData(getContext(), "UMENG_CHANNEL");
        update.versions = DSQUtils.getVersionCode(getContext());
        update.execute(getContext(), false);

    }

    private void initRecyclerView() {
        // Fades the title bar in over the first 400 px of scroll and switches the activity between
        // its bottom and up states.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(first);
                int itemHeight = firstVisiableChildView.getHeight();//条目的高度
                // The offset is estimated from the first visible item's height, assuming earlier
                // items share it. For example, first 0 with top -200 gives 200, so the alpha is
                // 127 (255 × 0.5). Beyond 400 neither branch runs, and the last colour stays.
                int dis = first * itemHeight - firstVisiableChildView.getTop();//滑动的总距离
                if (dis <= 0) {
                    ll_title.setBackgroundColor(Color.parseColor("#00000000"));//初始背景
                    view_titleBar.setBackgroundResource(R.drawable.shape_newhome_titlebar);//初始标题栏背景
                } else if (dis <= 400) {
                    float scale = (float) dis / 400;//算最大距离的比例值
                    int alpha = (int) (255 * scale);//算出透明度
                    ll_title.setBackgroundColor(Color.argb(alpha, 243, 152, 30));//设置标题栏透明度
                    view_titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));//隐藏标题栏背景
                }
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Once any item after the fourth is visible, the title turns solid yellow and the
                // activity switches to its bottom mode.
                if (lastVisibleItemPosition > 3) {
                    ((NavigationActivity) getActivity()).GotoBottom();
                    ll_title.setBackgroundColor(getResources().getColor(R.color.yellow));
                } else {
                    ((NavigationActivity) getActivity()).GotoUp();
                }

            }
        });
    }

    /**
     * Type 2 swaps only the fourth row. Other types build a fresh adapter and layout manager, so
     * the earlier scroll position and adapter state are dropped.
     */
    public void newHomeGetSuccess(NewHomeGet.MyInfo info, int type) {
        if (type == 2) {
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            // Turns off change animation so that the replaced row is redrawn without a cross-fade.
            itemAnimator.setSupportsChangeAnimations(false);
            homeAdapter.setData(3, new NewHomeEntity(NewHomeEntity.FourType, info));
        } else {
            // The second-floor pull behaviour follows the first is_showBeans entry; with no
            // entries, the previous value is kept.
            if (info.is_showBeans.size() > 0) {
                slipedown = info.is_showBeans.get(0).slipedown;
            }
            // All seven entities share the same info and the adapter picks each section by type;
            // position 3 is the one a type 2 load later replaces.
            List<NewHomeEntity> list = new ArrayList<>();
            list.add(new NewHomeEntity(NewHomeEntity.OneType, info));
            list.add(new NewHomeEntity(NewHomeEntity.TwoType, info));
            list.add(new NewHomeEntity(NewHomeEntity.ThreeType, info));
            list.add(new NewHomeEntity(NewHomeEntity.FourType, info));
            list.add(new NewHomeEntity(NewHomeEntity.FiveType, info));
            list.add(new NewHomeEntity(NewHomeEntity.SixType, info));
            list.add(new NewHomeEntity(NewHomeEntity.SevenType, info));
            homeAdapter = new NewHomeAdapter(list);
            recyclerView.setAdapter(homeAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            tv_search.setText(info.default_search_value);
        }

        if (info.upBeans != null && info.upBeans.size() > 0) {
            NavigationActivity.setImg(info.upBeans.get(0).picUrl);
        }
        ((NavigationActivity) getActivity()).hideWelcome();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Labels and arrow follow slipedown: 0 leaves the second-floor label empty and 1
                // shows the release-to-second-floor text. The title bar fades out while pulling
                // and back in when the layout returns to idle.
                switch (newState) {
                    case None:
                        AnimationUtils.AlphaAnimation(ll_title, 0f, 1f, 500);
                        break;
                    case PullDownToRefresh:
                        if (slipedown == 0) {
                            ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR = "";
                            classicsHeader.setArrowResource(R.mipmap.newhome_refresh_logo);
                        } else {
                            ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR = "释放进入二楼";
                            classicsHeader.setArrowResource(R.mipmap.newhome_refresh_logo);
                        }

                        AnimationUtils.AlphaAnimation(ll_title, 1f, 0f, 500);
                        break;
                    case ReleaseToRefresh:
                        if (slipedown == 0) {
                            ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR = "";
                            classicsHeader.setArrowResource(R.mipmap.newhome_refresh_logo);
                        } else {
                            ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR = "释放进入二楼";
                            classicsHeader.setArrowResource(R.mipmap.newhome_refresh_logo);
                        }
                        break;
                    case ReleaseToTwoLevel:
                        if (slipedown == 0) {
                            ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR = "";
                            // With slipedown 0, the arrow is removed at the two-level stage.
                            classicsHeader.setArrowResource(0);
                        } else {
                            ClassicsHeader.REFRESH_HEADER_SECOND_FLOOR = "释放进入二楼";
                            classicsHeader.setArrowResource(R.mipmap.newhome_refresh_logo);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // 自定义loading图片
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setProgressResource(R.drawable.circle_loading);
        // 自定义加载中文本
        com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载";
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Paging is left to the adapter, which receives the new page number and the layout
                // to finish.
                hotPage++;
                homeAdapter.setRefresh(hotPage, refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Full reload from the saved place as type 1, which also resets hotPage and
                // rewrites the cache on success.
                hotPage = 1;
                newHomeGet.lng = BaseApplication.BasePreferences.readLongitude();
                newHomeGet.lat = BaseApplication.BasePreferences.readLatitude();
                newHomeGet.ciry_name = BaseApplication.BasePreferences.readCity();
                newHomeGet.execute(false, 1);
            }
        });

        mRefreshLayout.setHeaderHeight(100);
        classicsHeader.setEnableLastTime(false);

    }

    /**
     * Dispatches taps on the views bound with isClick; the ad strip opens whichever item the
     * runnable loaded last.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_share:
                final DSQShareUtil.ShareConfig share = DSQShareUtil.getHomeShareConfig(getContext());
                String title = share.title;
                String desc = share.desc;
                new ShareUtils().sharePop(getActivity(),
                        share.shareBitmp,
                        title,
                        desc,
                        desc,
                        share.link
                );
                break;
            case R.id.iv_qrcode:
                setQr();
                break;
            case R.id.iv_fxqrcode:
                // Opens the user's QR code page only after the login check passes.
                LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
                    @Override
                    public void login(String goWhere) {
                        startVerifyActivity(ExtMyQRcodeActivity.class);
                    }
                });
                break;
            case R.id.ll_search:
                startVerifyActivity(SearchActivity.class);
                break;
            case R.id.ll_address:
                startVerifyActivity(ChooseCityActivity.class);
                break;
            case R.id.rl_more:
                showKefuPop();
                break;
            case R.id.ll_ad:
                DsqAdapterUtil.onClickBanner(getContext(), lb_skip_type, lb_linkUrl);
                break;
        }
    }

    /**
     * scrollToPositionWithOffset with offset 0 puts the item at the top edge instead of only
     * making it visible; nothing happens before the view is bound.
     */
    public static void recyclerViewToScroll(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Makes load-more paging start again from the first page the next time the fragment is
            // shown.
            hotPage = 1;
        }
    }

    /**
     * Builds a new popup at each tap, anchored at the top end of the title bar; tapping the outer
     * area or the support item dismisses it.
     */
    private void showKefuPop() {
        View view = View.inflate(getContext(), R.layout.pop_newhome_rightmore, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(ll_title, Gravity.TOP | Gravity.END, 0, 0);

        view.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.ll_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(AutoReplyActivity.class);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Requires login, then camera and storage permission. If granted, it opens the scanner for
     * REQUEST_CODE_SCAN; if denied, it opens this app's settings page and shows a toast.
     */
    private void setQr() {
        LoginActivity.CheckLoginStartActivity(getContext(), new LoginActivity.LoginCallBack() {
            @Override
            public void login(String goWhere) {
                AndPermission.with(NewHomeFragment.this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(getContext(), CaptureActivity.class);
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
                                // 用户拒绝授权时跳转到设置界面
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

    //初始化高德地图定位
    private void initLocation() {
        // One-shot high-accuracy fix with address info and mock locations refused; the result
        // arrives in onLocationChanged.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);

        // Releases any previous client before making a new one.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getContext());

        mLocationClient.setLocationOption(mLocationOption);
        //启动定位并设置定位监听
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(NewHomeFragment.this);
    }

    /**
     * Callback handed to setAppCallBack; its methods reuse the shared newHomeGet request and the
     * saved preferences.
     */
    public class NewHomeCallBack implements AppCallBack {
        /**
         * A chosen city reloads the full page as type 1 and is saved, so later refreshes and
         * location results use it.
         */
        public void setLocation(String longitude, String latitude, String address_name) {
            tv_address_name.setText(address_name);
            newHomeGet.lng = longitude;
            newHomeGet.lat = latitude;
            newHomeGet.ciry_name = address_name;

            newHomeGet.execute(false, 1);
            BaseApplication.BasePreferences.saveLatitude(latitude);
            BaseApplication.BasePreferences.saveLongitude(longitude);
            BaseApplication.BasePreferences.saveCity(address_name);
        }

        /**
         * Re-reads the saved place and runs a type 2 load, which only swaps the fourth row.
         */
        public void setRefreshData() {
            newHomeGet.lng = BaseApplication.BasePreferences.readLongitude();
            newHomeGet.lat = BaseApplication.BasePreferences.readLatitude();
            newHomeGet.ciry_name = BaseApplication.BasePreferences.readCity();
            newHomeGet.execute(false, 2);
        }

        /**
         * Returns the city name last set on the request, which may be a saved, located or fallback
         * city.
         */
        public String getLocation() {
            return newHomeGet.ciry_name;
        }

    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A saved city takes priority over the fresh fix, so a city picked earlier survives
        // restarts; the fix is saved only when no city is stored.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                if (BaseApplication.BasePreferences.readCity() != null
                        && !BaseApplication.BasePreferences.readCity().equals("")) {
                    newHomeGet.lng = "" + BaseApplication.BasePreferences.readLongitude();
                    newHomeGet.lat = "" + BaseApplication.BasePreferences.readLatitude();
                    newHomeGet.ciry_name = BaseApplication.BasePreferences.readCity();
                    newHomeGet.execute(false, 0);
                    tv_address_name.setText(BaseApplication.BasePreferences.readCity());
                } else {
                    newHomeGet.lng = "" + amapLocation.getLongitude();
                    newHomeGet.lat = "" + amapLocation.getLatitude();
                    newHomeGet.ciry_name = amapLocation.getCity();
                    newHomeGet.execute(false, 0);
                    tv_address_name.setText(amapLocation.getCity());

                    BaseApplication.BasePreferences.saveLatitude(amapLocation.getLatitude() + "");
                    BaseApplication.BasePreferences.saveLongitude(amapLocation.getLongitude() + "");
                    BaseApplication.BasePreferences.saveCity(amapLocation.getCity());
                }
            } else {
                // On a location error, the label and the request fall back to fixed coordinates
                // and a fixed city name, and the label ends up showing that city.
                tv_address_name.setText("定位失败");
                UtilToast.show("定位失败");
                newHomeGet.lng = "126.53";
                newHomeGet.lat = "45.80";
                newHomeGet.ciry_name = "哈尔滨";
                newHomeGet.execute(false, 0);
                tv_address_name.setText("哈尔滨");
            }
            // Runs for both success and error codes, but not for a null location.
            supCityListGet.execute(false);

        } else {
            tv_address_name.setText("定位失败");
            UtilToast.show("定位失败");
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_newhomefragment;
    }

    /**
     * Stops the adapter's text scrolling, releases the location client and ends the ad cycle, so
     * the handler no longer touches this fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeAdapter != null) {
            homeAdapter.stopVerticalText();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismisses both popups on pause so that they do not stay over another screen.
        if (snowBearPopup != null) {
            if (snowBearPopup.isShowing()) {
                snowBearPopup.dismiss();
            }
        }
        if (koiPopup != null) {
            if (koiPopup.isShowing()) {
                koiPopup.dismiss();
            }
        }
    }

    /**
     * {@code Activity#onActivityResult()} 返回时被调用
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == getActivity().RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                parserQRCodeData(content);
            }
        }
    }

    /**
     * Branch order is: h5 link on the app host, then wine voucher, then JSON shop code. Text that
     * is not JSON falls into the catch and is tried as a site URL; otherwise it is shown as a
     * toast.
     */
    public void parserQRCodeData(String content) {
        Log.e("ParserQRCode data:", content);

        try {
            if (content.contains("skip_type=hybrid") && isAppHostUrl(content)) {
                // 是h5页面，进行页面跳转
                DsqAdapterUtil.onClickBanner(getContext(), "hybrid", content);
            } else if (content.contains("payment_type=wine_voucher")) {
                // 是酒水券支付
                winePayGet.wine_data = content.substring(content.lastIndexOf("wine_data=") + "wine_data=".length());
                winePayGet.member_id = BaseApplication.BasePreferences.readUid();
                winePayGet.execute();
            } else {
                // Only this branch parses JSON; OfflinePayActivity receives shop_id and title.
                JSONObject json = new JSONObject(content);
                ScanQRCodeView.ResultBean payInfo = new ScanQRCodeView.ResultBean();
                payInfo.type = json.optString("type");
                payInfo.id = json.optString("id");
                payInfo.shop_id = json.optString("shop_id");
                payInfo.title = json.optString("title");
                json.optString("payment_type");
                Log.e("onResult: ", payInfo.type + payInfo.id);

                startActivity(new Intent(getContext(), OfflinePayActivity.class)
                        .putExtra("shop_id", payInfo.shop_id)
                        .putExtra("title", payInfo.title)
                );
            }
            // The scanner page is closed only after one of the branches above finishes without a
            // JSONException.
            BaseApplication.INSTANCE.finishActivity(QRCodeActivity.class);
        } catch (JSONException e) {
            // A JSONException means the text was not a JSON object, so it is handled as a URL.
            if (DSQUtils.isHttpUrl(content)) {
                // 网址
                URL url = null;
                try {
                    url = new URL(content);
                    String host = new URL("http://www.app-host.example/").getHost();
                    // Exact host match; text from other hosts is only shown as a toast.
                    if (url.getHost().equals(host)) {
                        // 本站的二维码
                        if (url.getPath().indexOf("qrcode_interface/index") > 0) {
                            Map<String, String> param = CRequest.URLRequest(content);
                            if (param != null) {
                                // Fills the request fields from the query parameters and shows a
                                // toast.
                                qrcodeInterfacePost.member_id = BaseApplication.BasePreferences.readUid();
                                qrcodeInterfacePost.code_type = param.get("code_type");
                                qrcodeInterfacePost.share_id = param.get("share_id");
                                UtilToast.show("请使用微信扫码二维码");
                            }
                        }
                        else if (url.getPath().indexOf("qrcode_interface/stored") > 0) {
                            Map<String, String> param = CRequest.URLRequest(content);
                            if (param != null) {
                                qrcodeStoredPost.member_id = BaseApplication.BasePreferences.readUid();
                                qrcodeStoredPost.code_type = param.get("code_type");
                                qrcodeStoredPost.shop_id = param.get("shop_id");
                                qrcodeStoredPost.price = param.get("price");
                                qrcodeStoredPost.virtual_id = param.get("virtual_id");
                                qrcodeStoredPost.execute();
                            }
                        } else if (url.getPath().indexOf("qrcode_interface/payment") > 0) {
                            // 扫码支付
                            Map<String, String> param = CRequest.URLRequest(content);
                            if (param != null) {
                                qrcodePaymentPost.member_id = BaseApplication.BasePreferences.readUid();
                                qrcodePaymentPost.code_type = param.get("code_type");
                                qrcodePaymentPost.price = param.get("price");
                                qrcodePaymentPost.shop_id = param.get("shop_id");
                                qrcodePaymentPost.coupon_id = param.get("coupon_id");
                                qrcodePaymentPost.coupon_price = param.get("coupon_price");
                                String queue_id = param.get("queue_id");
                                // A missing queue_id is sent as "0", which the success callback
                                // maps to scan pay.
                                qrcodePaymentPost.queue_id = queue_id == null ? "0" : queue_id;
                                qrcodePaymentPost.execute();// 通过二维码获取门店信息
                            }
                        } else if (url.getPath().indexOf("mobile/refuel_pay") > 0) {
                            Map<String, String> param = CRequest.URLRequest(content);
                            if (param != null) {
                                String shop_id = param.get("shop_id");
                                String payment_type = param.get("payment_type");
                                // Only payment_type refuel opens the payment page; any other value
                                // does nothing.
                                if ("refuel".equals(payment_type))
                                    OfflinePaymentActivity.startActivity(context, null, shop_id, OfflinePaymentActivity.FROM_REFUEL);
                                //加油和加气
                            }
                        }
                    } else {
                        UtilToast.show(content);
                    }
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                    UtilToast.show(content);
                }
            } else {
                UtilToast.show(content);
            }
        }
    }


    /**
     * Case-insensitive host comparison; text that is not a URL returns false, so the next branch
     * is tried.
     */
    private boolean isAppHostUrl(String content) {
        try {
            URL url = new URL(content);
            String host = new URL("http://www.app-host.example/").getHost();
            return host.equalsIgnoreCase(url.getHost());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Public entry that re-shows the popup over ll_layout and registers it with the activity;
     * under any other activity nothing is shown.
     */
    public void showSnowBearPopup() {
        if (snowBearPopup != null) {
            if (snowBearPopup.isShowing()) {
                snowBearPopup.dismiss();
            }

            if (getActivity() instanceof NavigationActivity) {
                ((NavigationActivity) getActivity()).setPopupWindow(snowBearPopup);
                snowBearPopup.showAtLocation(ll_layout, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    /**
     * Same pattern for the koi popup, called from koiPopupGet's success callback.
     */
    private void showKoiPopup() {
        if (koiPopup != null) {
            if (koiPopup.isShowing()) {
                koiPopup.dismiss();
            }

            if (getActivity() instanceof NavigationActivity) {
                ((NavigationActivity) getActivity()).setPopupWindow(koiPopup);
                koiPopup.showAtLocation(ll_layout, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    /**
     * Renders the cached page as a type 0 load and sets cache_json_data for the later equality
     * check; text that is not valid JSON is logged and nothing is drawn.
     */
    public void loadCache() {
        try {
            cache_json_data = BaseApplication.dbManager.getDataCache("index/new_index");
            newHomeGetSuccess(new NewHomeGet.MyInfo(new JSONObject(cache_json_data)), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
