/*
 * Shows one store on a Baidu map with a marker and an info card, and offers route navigation. The
 * store's coordinates, logo, title, address, distance and arrival time come from a serialized
 * ShopInfo extra or from separate extras, and are copied into the m-prefixed fields the rest of
 * the class reads. The map view has to receive the activity's resume, pause and destroy events,
 * which the lifecycle overrides forward. The route button opens a bottom popup whose Baidu and
 * Gaode buttons pass the coordinates to MapUtil, and the screen behind stays dimmed until the
 * popup closes.
 */
package com.lc.dsq.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lc.dsq.R;
import com.lc.dsq.conn.SaleShopInfoGet;
import com.lc.dsq.kotlin.MapUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class StoreMapActivity extends BaseActivity implements View.OnClickListener {
    /**
     * MapView 是地图主控件
     */
    private MapView mMapView = null;
    @BoundView(isClick = true, value = R.id.rl_back)
    private RelativeLayout rl_back;
    /**
     * Built on the first route tap and reused afterwards, together with popupView and animation.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;
    private BaiduMap mBaiduMap = null;
    private SaleShopInfoGet.ShopInfo curShopInfo;

    //定位相关
    private LocationClient mLocClient;
    private double mlng;
    private double mlat;
    private String mlogo;
    private String mcompany_address;
    private String mdistance;
    private String mtitle;
    private String marrival_time;
    @BoundView(isClick = true, value = R.id.tv_check_route)
    private TextView tv_check_route;
    @BoundView(R.id.iv_store_logo)
    private ImageView iv_store_logo;
    @BoundView(R.id.tv_store_title)
    private TextView tv_store_title;
    @BoundView(R.id.tv_store_address)
    private TextView tv_store_address;
    @BoundView(R.id.tv_store_location)
    private TextView tv_store_location;
    @BoundView(R.id.tv_arrival_time)
    private TextView tv_arrival_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A ShopInfo extra, when present, takes precedence and the separate extras are ignored.
        // Missing coordinate extras default to 0.
        curShopInfo = (SaleShopInfoGet.ShopInfo) getIntent().getSerializableExtra("ShopInfo");
        double lng = getIntent().getDoubleExtra("lng", 0);
        double lat = getIntent().getDoubleExtra("lat", 0);
        String logo = getIntent().getStringExtra("logo");
        String company_address = getIntent().getStringExtra("company_address");
        String distance = getIntent().getStringExtra("distance");
        String arrival_time = getIntent().getStringExtra("arrival_time");
        String title = getIntent().getStringExtra("title");

        if (curShopInfo == null) {
            mlng = lng;
            mlat = lat;
            mlogo = logo;
            mcompany_address = company_address;
            mdistance = distance;
            marrival_time = arrival_time;
            mtitle = title;
        } else {
            mlng = curShopInfo.lng;
            mlat = curShopInfo.lat;
            mlogo = curShopInfo.logo;
            mcompany_address = curShopInfo.company_address;
            mdistance = curShopInfo.distance;
            marrival_time = curShopInfo.arrival_time;
            mtitle = curShopInfo.title;
        }

        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_store_map);
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.bmapView);

        mBaiduMap = mMapView.getMap();

        // 添加一个默认Marker
        LatLng point = new LatLng(mlat, mlng);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);

        mBaiduMap.addOverlay(option);

        //地图定位
        LatLng ll = new LatLng(mlat, mlng);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Animates the camera to the store at zoom 16; with no coordinates supplied, it centers on
        // 0,0.
        builder.target(ll).zoom(16.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        
        //填充数据
        if (mlng != 0) {
            GlideLoader.getInstance().get(mlogo, iv_store_logo);
            tv_store_title.setText(mtitle);

            // Address "Main St 5" and distance "350" give "Main St 5|350米". The span runs from the
            // address length to the end, so only "|350米" turns gray. mcompany_address must be
            // non-null here because its length is read.
            String address = mcompany_address + "|" + mdistance + "米";
            int startColorIndex = mcompany_address.length();
            int endColorIndex = address.length();

            //距离字体颜色显示
            SpannableStringBuilder distanceSpannableStringBuilder = new SpannableStringBuilder(address);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.argb(255, 144, 144, 144));
            distanceSpannableStringBuilder.setSpan(foregroundColorSpan1, startColorIndex, endColorIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_store_address.setText(distanceSpannableStringBuilder);
            // The arrival time is optional; when it is absent, the label keeps its layout default.
            if (marrival_time != null && !marrival_time.isEmpty()) {
                tv_arrival_time.setText("预计" + marrival_time + "分钟到达");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup first avoids leaking its window when the activity is destroyed
        // while it is still showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        if (mMapView != null) {
            //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
            mMapView.onPause();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_check_route:
                // The popup is shown first and the activity window is dimmed afterwards. The popup
                // has its own window, so it stays fully opaque.
                changeIcon();
                lightoff();
                break;
        }
    }

    private void changeIcon() {
        // Everything inside this block runs once; later taps reuse the same popup, listeners and
        // animation.
        if (popupWindow == null) {
            popupView = View.inflate(context, R.layout.map_pop_share, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every way the popup closes, including outside taps and the back key, passes through
            // here, which restores the background brightness.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // The background drawable, together with focusable and outside-touchable, lets outside
            // taps and the back key dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Slides the content up from one full parent height below its resting place, over 200
            // ms, accelerating as it goes.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            popupView.findViewById(R.id.bt_baidu_map).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the store's coordinates and title to the external map app. The
                    // explicit lighton repeats what the dismiss listener already does and has no
                    // extra effect.
                    new MapUtil().openBaiduMap(context, mlat, mlng, mtitle);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            popupView.findViewById(R.id.bt_gaode_map).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MapUtil().openGaoDeMap(context, mlat, mlng, mtitle);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        // This sits outside the one-time block, so the close listener is replaced on every tap.
        // Its dismiss restores brightness through the dismiss listener.
        popupView.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A popup already on screen is closed before it is shown again, so the slide-in replays
        // from the bottom.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupWindow.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    private void lightoff() {
        //让背景变成半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.3 fades the whole activity window, and lighton sets it back to 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        //恢复背景不透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
