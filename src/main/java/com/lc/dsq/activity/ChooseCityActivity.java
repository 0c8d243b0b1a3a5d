/*
 * Lets the user pick a city from a server list or take the currently located city, and passes that
 * choice back to the screen that opened this one. CityGet's reply is flattened into list, which
 * feeds the adapter, the side-bar index jump and the search. A header row holding the located city
 * is added once the list arrives, and only then is one-shot location started. onLocationChanged
 * can therefore write into that header. Tapping the located city saves it, calls the callback that
 * matches from_type with latitude, longitude and city name, and finishes the activity.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ChooseCityAdapter;
import com.lc.dsq.conn.CityGet;
import com.lc.dsq.fragment.NewHomeFragment;
import com.lc.dsq.fragment.Style1HomeFragment;
import com.lc.dsq.utils.PyUtil;
import com.lc.dsq.view.SideBar;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity implements AMapLocationListener {

    @BoundView(R.id.sidebar)
    private SideBar sideBar;
    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private TextView location;
    /**
     * The flattened city list. It is filled only by CityGet's success and read by the side bar,
     * the search and the cleared-search reset.
     */
    List<CityGet.Info.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Search results, cleared at the start of each search.
     */
    List<CityGet.Info.DataBean.ListBean> searchList = new ArrayList<>();
    @BoundView(R.id.et_city)
    private EditText et_city;
    /**
     * Possible values of the "from_type" extra. Each one chooses which caller's callback receives
     * the located city; 0 or any unlisted value falls through to NewHomeFragment.
     */
    public static final int FROM_LifeCircle = 1;
    public static final int FROM_Tourism = 2;
    public static final int FROM_LifeCircleHome = 3;
    public static final int FROM_LifeCircleHomeV2 = 4;
    public static final int FROM_Style1HomeFragment = 5;
    public static final int FROM_TourismCircleHome = 6;
    private int from_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_choose_city);
        // A missing extra gives 0, so the result goes to NewHomeFragment.
        from_type = getIntent().getIntExtra("from_type", 0);
    }

    @Override
    protected void onDestroy() {
        // The client is created only after the city list loads. If that request never succeeded it
        // is still null, and nothing is stopped.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 高德定位
     */
    private void initLocation() {
//初始化定位参数
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//返回地址信息
        mLocationOption.setNeedAddress(true);
//只定位一次
        mLocationOption.setOnceLocation(true);
//强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
//不允许模拟位置
        mLocationOption.setMockEnable(false);
//初始化定位

        mLocationClient = new AMapLocationClient(this);
//设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
// 启动定位
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(this);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);
        et_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clearing the box resets the list to the full city set; typing alone does
                // not filter, since filtering happens in onRightClick.
                if (s.length() == 0) {
                    recyclerView.setAdapter(new ChooseCityAdapter(list, context, from_type));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The layout manager is made here but attached only when the city list arrives. Until
        // then, side-bar scrolling has no effect on the view.
        linearLayoutManager = new LinearLayoutManager(context);
        cityGet.execute();
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        sideBar.setOnSelectListener(new SideBar.OnSelectListener() {
            @Override
            public void onSelect(String index) {
                // Jumps to the first city whose getFirst value equals the tapped index. The +2
                // moves past the two rows ahead of the first city, so the city at index 0 is
                // scrolled to position 2. If there is no match, nothing happens.
                for (int i = 0; i < list.size(); i++) {
                    if (index != null && index.equals(list.get(i).getFirst())) {
                        linearLayoutManager.scrollToPositionWithOffset(i + 2, 0);
                        break;
                    }
                }
            }

            @Override
            public void onMoveUp(String index) {

            }
        });
    }

    @Override
    public void onRightClick(View v) {
        // Cleared first so that repeated searches do not pile up results from earlier queries.
        searchList.clear();
        if (et_city.getText().toString().length() == 0) {
            UtilToast.show("请输入搜索城市名称");
            return;
        }
        try {
            UtilKeyBoard.closeKeybord(et_city);
        } catch (Exception e) {

        }
        for (int i = 0; i < list.size(); i++) {
            // A city matches if the query is a substring of either its name or its PyUtil pinyin
            // form. The comparison is the plain case-sensitive String.contains.
            if (list.get(i).getName().contains(et_city.getText().toString()) || PyUtil.getPinYin(list.get(i).getName()).contains(et_city.getText().toString())) {
                searchList.add(list.get(i));
            }
        }
        // With no match, the toast is shown but the empty result still replaces the list.
        if (searchList.size() == 0) {
            UtilToast.show("搜索城市不存在");
        }
        // A new adapter replaces the current one, and the header row stays because it belongs to
        // the recycler view.
        recyclerView.setAdapter(new ChooseCityAdapter(searchList, context, from_type));
    }

    private CityGet cityGet = new CityGet(new AsyCallBack<CityGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, CityGet.Info info) throws Exception {
            // Groups and the cities within each group are appended in server order. Sidebar
            // positions rely on this order.
            for (int i = 0; i < info.getData().size(); i++) {
                for (int j = 0; j < info.getData().get(i).getList().size(); j++) {
                    list.add(info.getData().get(i).getList().get(j));
                }
            }
            // The header is inflated and passed through the scaling helper. Its city TextView is
            // kept in location for the location callback to fill in.
            View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_city_head, null));

            location = (TextView) view.findViewById(R.id.city);

            recyclerView.addHeaderView(view);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new ChooseCityAdapter(list, context, from_type));
            // Location starts only after the header exists, because onLocationChanged writes into
            // location and would fail on a null view.
            initLocation();
        }


    });


    @Override
    public void onLocationChanged(final AMapLocation location1) {
        if (location1 != null) {
            // Error code 0 means the fix succeeded. Any other code, or a null result, shows the
            // failure text in the header instead.
            if (location1.getErrorCode() == 0) {

//定位成功回调信息，设置相关消息
                location.setText(location1.getCity());
                // The listener is attached only on success, so the failure text cannot be tapped.
                location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
//返回上个页面更新列表
                            BaseApplication.BasePreferences.saveCity(location1.getCity());
                            // Coordinates are turned into strings by appending "" before they are
                            // handed to the caller's callback.
                            if (from_type == FROM_LifeCircle) {
                                ((LifeCircleActivity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(LifeCircleActivity.class)).setLocation(location1.getLatitude() + "", location1.getLongitude() + "", location1.getCity());

                            } else if (from_type == FROM_LifeCircleHome) {
                                ((LifeCircleHomeActivity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(LifeCircleHomeActivity.class)).setLocation(location1.getLatitude() + "", location1.getLongitude() + "", location1.getCity());

                            } else if (from_type == FROM_LifeCircleHomeV2) {
                                ((LifeCircleV2Activity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(LifeCircleV2Activity.class)).setLocation(location1.getLatitude() + "", location1.getLongitude() + "", location1.getCity());

                            } else if (from_type == FROM_Style1HomeFragment) {
                                ((Style1HomeFragment.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(Style1HomeFragment.class)).setLocation(location1.getLatitude() + "", location1.getLongitude() + "", location1.getCity());

                            } else if (from_type == FROM_Tourism) {
                                ((TourismActivity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(TourismActivity.class)).setLocation(location1.getLatitude() + "", location1.getLongitude() + "", location1.getCity());

                            } else if (from_type == FROM_TourismCircleHome) {
                                ((TourismCircleHomeActivity.ChooseCityCallBack) ((BaseActivity) context).getAppCallBack(TourismCircleHomeActivity.class)).setLocation(location1.getLatitude() + "", location1.getLongitude() + "", location1.getCity());

                            } else {
                                ((NewHomeFragment.NewHomeCallBack) ((BaseActivity) context).getAppCallBack(NewHomeFragment.class)).setLocation(location1.getLatitude() + "", location1.getLongitude() + "", location1.getCity());

                            }
                            ((BaseActivity) context).finish();
                        } catch (Exception e) {
                            // A failed callback lookup or cast ends here. The city has already
                            // been saved, but the page stays open.
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                location.setText("定位失败");
            }
        } else {
            location.setText("定位失败");

        }
    }
}
