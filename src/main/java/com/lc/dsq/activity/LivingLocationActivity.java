/*
 * Shows nearby living locations as markers on a Baidu map and as rows in a list. onCreate picks
 * one center coordinate: the live fix from LocationUtils if there is one, else the saved
 * preference strings, else 0,0. It sends LivingLocationGet with that coordinate and centers the
 * map there. Typing text reveals the search button, and tapping it sends the same request again
 * with the typed title. Each successful reply replaces all markers and the list adapter, and
 * tapping a row opens LifeCircleStoreActivity for that row's member_id.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LivingLocationAdapter;
import com.lc.dsq.conn.LivingLocationGet;
import com.lc.dsq.utils.LocationUtils;
import com.lc.dsq.view.DividerDecoration;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class LivingLocationActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.et_search)
    private EditText et_search;

    @BoundView(R.id.tv_title)
    private TextView tv_title;

    @BoundView(R.id.recyclerVIew)
    private RecyclerView recyclerVIew;

    @BoundView(R.id.mapView)
    private MapView mapView;

    @BoundView(isClick = true, value = R.id.tv_search)
    private TextView tv_search;

    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;

    private BaiduMap baiduMap;

    /**
     * Center coordinate shared by the request and the map. It is set once in onCreate and reused
     * unchanged by every later search, and stays 0.0 when neither location source supplies a
     * value.
     */
    private double longitude;
    private double latitude;

    /**
     * One shared divider instance, so onSuccess can remove exactly this object before adding it
     * again.
     */
    private DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#888888"), 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livinglocation);
        // A live fix wins. Saved values are used only when both strings are non-empty, and
        // Double.parseDouble throws if a saved string is not numeric.
        if (LocationUtils.getInstance(this).showLocation() != null) {
            longitude = LocationUtils.getInstance(this).showLocation().getLongitude();
            latitude = LocationUtils.getInstance(this).showLocation().getLatitude();
        } else if (!BaseApplication.BasePreferences.readLatitude().isEmpty() && !BaseApplication.BasePreferences.readLongitude().isEmpty()) {
            longitude = Double.parseDouble(BaseApplication.BasePreferences.readLongitude());
            latitude = Double.parseDouble(BaseApplication.BasePreferences.readLatitude());
        }

        // The request takes coordinates as strings built by concatenation, so 116.4 is sent as
        // "116.4".
        livingLocationGet.lng = longitude+"";
        livingLocationGet.lat = latitude+"";
        livingLocationGet.execute();

        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);     //开启定位图层
        //定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        //构建MapStatusUpdate对象，设置中心点
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(10)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态更新
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // The map is centered on the chosen point at zoom level 10. LatLng takes latitude first,
        // which is why the order differs from the lng/lat request fields.
        baiduMap.setMapStatus(mMapStatusUpdate);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is visible only while the box holds at least one character, so
                // a search can only be started with some input.
                if (s.length() > 0) {
                    tv_search.setVisibility(View.VISIBLE);
                } else {
                    tv_search.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Only title changes between requests. lng and lat are resent with the onCreate
                // values, so every search stays centered on the same point.
                livingLocationGet.title = et_search.getText().toString().trim();
                livingLocationGet.lng = longitude+"";
                livingLocationGet.lat = latitude+"";
                livingLocationGet.execute();
                break;
        }
    }

    /**
     * This field initializer runs during construction, before onCreate, so onCreate can already
     * call execute on it even though it is declared further down.
     */
    private LivingLocationGet livingLocationGet = new LivingLocationGet(new AsyCallBack<LivingLocationGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, LivingLocationGet.Info info) throws Exception {
            List<OverlayOptions> list = new ArrayList<>();
            // One marker per data bean, all using the same icon. Each bean's lat is passed first
            // to match LatLng's order.
            for (int i = 0; i < info.dataBeans.size(); i++) {
                LatLng b = new LatLng(info.dataBeans.get(i).lat, info.dataBeans.get(i).lng);
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.living_location);
                OverlayOptions option = new MarkerOptions()
                        .position(b)
                        .icon(bitmap);
                list.add(option);
            }
            // Clearing before adding means only the latest reply's markers remain. An empty
            // dataBeans list leaves the map with no markers.
            baiduMap.clear();
            baiduMap.addOverlays(list);

            // Every reply builds a new adapter and layout manager rather than updating the old
            // ones.
            LivingLocationAdapter livingLocationAdapter = new LivingLocationAdapter(info.dataBeans);
            recyclerVIew.setAdapter(livingLocationAdapter);
            recyclerVIew.setLayoutManager(new LinearLayoutManager(LivingLocationActivity.this));
            // Removing before adding keeps exactly one divider, no matter how many searches have
            // run.
            recyclerVIew.removeItemDecoration(dividerDecoration);
            recyclerVIew.addItemDecoration(dividerDecoration);
            livingLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes info.dataBeans, the same list the adapter was built from,
                    // so the row and the bean match. member_id is sent as a string in the
                    // "shop_id" extra.
                    startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", info.dataBeans.get(position).member_id + ""));
                }
            });
            tv_title.setText(info.title);
        }
    });
}
