/*
 * Shows a ranking list for a shop in a vertical XRecyclerView, filled by a RegionListRankingGet
 * request. onCreate builds the list first. It then starts a single AMap location fix, copies the
 * shop_id extra and any saved latitude and longitude onto the request, and sends it. The request
 * callback fills or extends the adapter and posts a top-N EventBus message for short lists. The
 * location callback only rewrites the request's coordinates. The location client is stopped and
 * released in onDestroy.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.RegionListRankingAdapter;
import com.lc.dsq.conn.RegionListRankingGet;
import com.lc.dsq.utils.LocationUtils;
import com.lc.dsq.utils.MessageEvent;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;

public class RegionListRankingActivity extends BaseActivity implements AMapLocationListener, View.OnClickListener {

    private RegionListRankingAdapter adapter;
    private XRecyclerView region_xrecyclerview;
    /**
     * Holds the last response received; it is overwritten on each success.
     */
    private RegionListRankingGet.Info currentInfo;

    public String shop_id = "";

    @BoundView(value = R.id.iv_back, isClick = true)
    private ImageView iv_back;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_list_ranking);
        // initView must run before the request is sent, because onSuccess calls methods on the
        // adapter, which is still null until initView creates it.
        initView();
        initLocation();
        try {
            // getStringExtra returns null rather than throwing when the extra is missing, so
            // shop_id can be null here; the catch resets it to empty only when reading throws.
            shop_id = getIntent().getStringExtra("shop_id");
        } catch (Exception e) {
            e.printStackTrace();
            shop_id = "";
        }
        regionListRankingGet.shop_id = shop_id;
        // Saved coordinates are used only when both are non-empty; otherwise lat and lng keep
        // whatever the request object already holds.
        if (!BaseApplication.BasePreferences.readLatitude().isEmpty() && !BaseApplication.BasePreferences.readLongitude().isEmpty()) {
            regionListRankingGet.lat = BaseApplication.BasePreferences.readLatitude();
            regionListRankingGet.lng = BaseApplication.BasePreferences.readLongitude();
        }
        // The request is sent here with the saved coordinates, without waiting for the location
        // callback.
        regionListRankingGet.execute();
    }

    private void initLocation() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
    }

    /**
     * Built as a field initializer, so the request exists before onCreate fills in shop_id, lat
     * and lng.
     */
    private RegionListRankingGet regionListRankingGet = new RegionListRankingGet(new AsyCallBack<RegionListRankingGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object cookie, RegionListRankingGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 replaces the adapter contents; any other type appends to them.
            if (type == 0) {
                adapter.setList(info.list);
                // Lists of 0 to 3 entries each get their own handling. An empty list shows the
                // AsyActivityView.nothing placeholder, and 1, 2 or 3 entries post "top1", "top2"
                // or "top3"; for example, a 2-entry list posts only "top2". Four or more entries
                // post nothing.
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, RegionListRankingGet.class);
                }
                if (info.list.size() == 1) {
                    EventBus.getDefault().post(new MessageEvent("top1"));
                }
                if (info.list.size() == 2) {
                    EventBus.getDefault().post(new MessageEvent("top2"));
                }
                if (info.list.size() == 3) {
                    EventBus.getDefault().post(new MessageEvent("top3"));
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int code) throws Exception {

        }

        @Override
        public void onEnd(String toast, int code) throws Exception {

        }
    });


    private void initView() {
        region_xrecyclerview = findViewById(R.id.region_xrecyclerview);
        adapter =new RegionListRankingAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        region_xrecyclerview.setLayoutManager(manager);
        region_xrecyclerview.setAdapter(adapter);

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The AMapLocation argument is not read; the coordinates come from LocationUtils, and
        // showLocation() is called again for each value. Concatenating with "" turns the doubles
        // into strings. The request is only updated here, not re-sent.
        if (LocationUtils.getInstance(context).showLocation() != null) {
            regionListRankingGet.lat = LocationUtils.getInstance(context).showLocation().getLatitude() + "";
            regionListRankingGet.lng = LocationUtils.getInstance(context).showLocation().getLongitude() + "";
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the client created in initLocation before the activity itself is torn
        // down.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
