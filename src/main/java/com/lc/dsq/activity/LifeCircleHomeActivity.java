/*
 * Home list for the life-circle section. It locates the device, copies the result into the lat,
 * lng and city of a shared list request, and fills a reusable adapter from the response. A cached
 * copy of the first-page JSON is shown at once in onCreate, and it is replaced only when a fresh
 * first page differs from it. The menu row in the list changes the request's sort and area filters
 * and re-sends it, and the area popup adds district and business-district choices. Pull-to-refresh
 * and load-more step the page number, and cities outside the open set fall back to one fixed
 * default location.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ReuseAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.conn.SaleIndexPost;
import com.lc.dsq.popup.SelectAreaPopup;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.LocationUtils;
import com.lc.dsq.view.IncludeTitleView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活圈-首页
 */
public class LifeCircleHomeActivity extends BaseActivity implements AMapLocationListener, View.OnClickListener {

    @BoundView(R.id.home_recycler_view)
    private XRecyclerView recyclerView;

    private ReuseAdapter adapter;

    /**
     * Page of the list request; reset to 1 on refresh and incremented on load-more.
     */
    private int page = 1;

    private SelectAreaPopup selectAreaPopup;

    @BoundView(R.id.home_home_title)
    private IncludeTitleView homeTitleView;

    /**
     * Latest response, kept so the area popup can be filled from its districtList.
     */
    private SaleIndexPost.Info currentInfo;

    /**
     * JSON of the first page last shown, from the cache or the network; each new first page is
     * compared against it to skip redundant redraws.
     */
    private String cache_json_data = "";

    private AMapLocationClient mLocationClient;

    private AMapLocationClientOption mLocationOption;//定位类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_home);
        initView();
        // loadCache runs after initView because it needs the adapter that initView creates.
        loadCache();
    }

    public void initView() {
        initLocation();
        // Registers ChooseCityCallBack so a city picked on another screen can reset the request's
        // location.
        setAppCallBack(new ChooseCityCallBack());
        recyclerView.setAdapter(adapter = new ReuseAdapter(this));
        adapter.setOnItemClickCallBack(new ReuseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(String id) {

            }

            @Override
            public void onClickLCHomeMenu(int position, View view, ReuseAdapter.LCHomeMenuItem item, int type) {
                /**
                 * 0 = 全部分类
                 * 1 = 区域
                 * 2 = 销量
                 * 3 = 评分
                 */
                switch (type) {
                    // Type 0 clears the sort and reloads from page 1.
                    case 0:
                        saleIndexPost.sort = "";
                        saleIndexPost.execute(context, 1);
                        break;
                    case 1:
                        // A position of -1 means no scroll; otherwise the menu row at position+1
                        // is brought flush to the top so the popup drops just below it.
                        if (position != -1){
                            /**
                             * 滚动到顶部
                             */
                            recyclerView.scrollToPosition(position);

                            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(position+1,0);
                        }

                        // The area menu toggles the popup: a tap while it shows only closes it,
                        // and opening it first refills it from the latest response when one
                        // exists.
                        if (selectAreaPopup.isShowing()) {
                            selectAreaPopup.dismiss();
                        } else {
                            if (selectAreaPopup != null && currentInfo != null){
                                selectAreaPopup.load(currentInfo.districtList);
                            }
                            ((BaseActivity) context).setPopupWindow(selectAreaPopup);
                            selectAreaPopup.showAsDropDown(view);
                        }
                        break;
                    case 2:
                        saleIndexPost.sort = "sale_number";
                        saleIndexPost.execute(context, 1);
                        break;
                    case 3:
                        saleIndexPost.sort = "grade";
                        saleIndexPost.execute(context, 1);
                        break;
                }

                // Runs after the first switch, so every area-menu tap, whether it opens or closes
                // the popup, leaves sort at nearby until a popup choice overrides it.
                switch (type) {

                    case 1:
                        saleIndexPost.sort = "nearby";
                        /**
                         * 距离
                         */
                        break;

                }
            }

            @Override
            public void onClickTourismMenu(int position, View view, ReuseAdapter.TourismMenuItem item, int type) {

            }

            @Override
            public void onClickLCMenu(int position, View view, ReuseAdapter.LCMenuItem item, int type) {

            }
        });
        // Popup choices map to three filters. District id "0" sends the business item's id as
        // distance under sort nearby, and business id "-1" selects the whole district. Any other
        // id selects that business district; for example, district "5" with business "-1" sends
        // sort district with district 5.
        selectAreaPopup = new SelectAreaPopup(context, R.color.yellow, R.mipmap.quyu, new SelectAreaPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectAreaAdapter.DistrictItem districtItem, SelectAreaAdapter.BusinessDistrictItem item) {
                if (selectAreaPopup.isShowing()) {
                    selectAreaPopup.dismiss();
                }
                // The label keeps its default when either item or its id is null, and the request
                // is still re-sent with its previous filters.
                String areaName = "区域";
                if (item != null && item.business_district_id != null && districtItem != null && districtItem.id != null){
                    if (districtItem.id.equals("0")) {
                        saleIndexPost.sort = "nearby";
                        saleIndexPost.distance = item.business_district_id;
                        areaName = item.title;
                    } else {
                        if (item.business_district_id.equals("-1")) {
                            saleIndexPost.sort = "district";
                            if (districtItem != null) {
                                saleIndexPost.district = districtItem.id;
                                areaName = districtItem.name;
                            }
                        } else {
                            saleIndexPost.sort = "business_district";
                            saleIndexPost.business_district = item.business_district_id;
                            areaName = item.title;
                        }
                    }
                }
                adapter.setLCAreaMenu(areaName);
                /**
                 * 发送请求
                 */
                saleIndexPost.setArea(areaName);
                // Every popup choice reloads page 1.
                saleIndexPost.execute(context, 1);
            }
        }, 2);
        selectAreaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // The same manager is handed to the title view at the end of initView so it can read the
        // scroll position.
        LinearLayoutManager manager = (LinearLayoutManager) adapter.verticalLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page is stored both here and on the request before executing, so load-more
                // continues from the last number reached and refresh restarts at 1.
                page = 1;
                saleIndexPost.page = page;
                saleIndexPost.execute(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                saleIndexPost.page = page;
                saleIndexPost.execute(page);
            }
        });

        /**
         * 滑动监听，设置标题样式
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // API 23 and up use the view scroll-change listener and older versions the
            // RecyclerView scroll listener; both only let the title restyle itself.
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    homeTitleView.onScroll();
                }
            });
        }else{
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    homeTitleView.onScroll();
                }
            });
        }

        homeTitleView.setLayoutManager(manager);
        homeTitleView.setOnTitleCallBack(new IncludeTitleView.OnTitleCallBack() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onMessage() {

            }

            @Override
            public void onOther() {
                /**
                 * 跳转到搜索
                 */
                startVerifyActivity(SearchActivity.class);
            }

            @Override
            public void onChoose() {
                /**
                 * 跳转
                 */
                startActivity(new Intent(LifeCircleHomeActivity.this, ChooseCityActivity.class).putExtra("from_type", ChooseCityActivity.FROM_LifeCircleHome));
            }
        });

        // Logs a page-open event through the analytics helper.
        DSQUmengLog.onEvent(context, DSQUmengLog.LC_HOME,null);
    }

    public void loadCache() {

        try {
            // Reads the first page that onSuccess cached under the same key; the parser is given
            // the default area label.
            cache_json_data = BaseApplication.dbManager.getDataCache("sale/new_index");
            if (cache_json_data != null && !cache_json_data.isEmpty()) {
                SaleIndexPost.Info info = new SaleIndexPost.Info(new JSONObject(cache_json_data), "区域");
                adapter.setList(info.list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SaleIndexPost saleIndexPost = new SaleIndexPost(new AsyCallBack<SaleIndexPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, SaleIndexPost.Info info) throws Exception {
            Log.e("生活美食","类型/"+type);
            // Type 1 is a first-page load: it replaces the list and is cached, but JSON identical
            // to what is already shown returns early. Any other type appends the response's
            // shopList.
            if (type == 1){
                if (cache_json_data != null && info.json_data != null) {
                    if (cache_json_data.equals(info.json_data)) {
                        return;
                    }
                }
                adapter.setList(info.list);
                /**
                 * 缓存数据
                 */
                cache_json_data = BaseApplication.dbManager.addDataCache("sale/new_index", info.json_data);
            }else{
                adapter.addList(info.shopList);
            }
            currentInfo = info;
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both completions are signalled whichever gesture started the request, so neither
            // loading indicator keeps spinning once onEnd runs.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });


    /**
     * Groups shops from index onward into rows of two, adding a row to the result when it receives
     * its second shop: with index 0 and four shops, shops 0-1 form the first row and 2-3 the
     * second.
     */
    public List<AppRecyclerAdapter.Item> addShopList(int index, List<ReuseAdapter.HomeFindShopNewItem> shopList) {
        int maxRow = 2;
        int SUBTraction = 1;

        List<AppRecyclerAdapter.Item> homeFindShopNewsItemList = new ArrayList<>();
        int count = 0;
        ReuseAdapter.HomeFindShopNewsItem homeFindShopNewsItem = null;
        int max = index;
        for (; max < shopList.size(); max++) {
            if (count % maxRow == 0) {
                homeFindShopNewsItem = new ReuseAdapter.HomeFindShopNewsItem();
            }
            homeFindShopNewsItem.homeFindShopNewItemList.add(shopList.get(max));
            if (homeFindShopNewsItem.homeFindShopNewItemList.size() > SUBTraction) {
                homeFindShopNewsItemList.add(homeFindShopNewsItem);
            }
            count++;
        }
        return homeFindShopNewsItemList;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        try {
            // A position from LocationUtils wins over the one in this callback. The finally block
            // saves whatever lat and lng the request holds, even if reading them threw.
            if (LocationUtils.getInstance(context).showLocation() != null) {
                saleIndexPost.lat = LocationUtils.getInstance(context).showLocation().getLatitude() + "";
                saleIndexPost.lng = LocationUtils.getInstance(context).showLocation().getLongitude() + "";
            } else if (aMapLocation != null) {
                saleIndexPost.lat = aMapLocation.getLatitude() + "";
                saleIndexPost.lng = aMapLocation.getLongitude() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BaseApplication.BasePreferences.saveLatitude(saleIndexPost.lat);
            BaseApplication.BasePreferences.saveLongitude(saleIndexPost.lng);
        }
        if (aMapLocation != null) {
            Log.e("onLocationChanged: ",aMapLocation.getErrorCode() + "");
            // Error code 0 is a successful fix. A city saved in preferences is shown in the title
            // ahead of the located one, but the request uses the located city.
            if (aMapLocation.getErrorCode() == 0) {
                String city = BaseApplication.BasePreferences.readCity();
                if (city != null){
                    ((TextView) homeTitleView.findViewById(R.id.location)).setText(city);
                }else{
                    ((TextView) homeTitleView.findViewById(R.id.location)).setText(aMapLocation.getCity());
                }
                saleIndexPost.city = aMapLocation.getCity();
            } else {
                //定位失败，默认哈尔滨
                saleIndexPost.lat = "45.44";
                saleIndexPost.lng = "126.36";
                saleIndexPost.city = "哈尔滨市";
                ((TextView) homeTitleView.findViewById(R.id.location)).setText(saleIndexPost.city);

            }

            // Runs after both success and failure: a city outside the open set is replaced by the
            // fixed default, which is also saved to preferences.
            if (!DSQUtils.isOpneCity(saleIndexPost.city)) {
                saleIndexPost.lat = "45.44";
                saleIndexPost.lng = "126.36";
                saleIndexPost.city = "哈尔滨市";
                BaseApplication.BasePreferences.saveCity(saleIndexPost.city);
                UtilToast.show("该城市暂未开通服务");
                ((TextView) homeTitleView.findViewById(R.id.location)).setText(saleIndexPost.city);
            }
            // Sends the list request with the resolved location; a null location skips the request
            // and only shows the failure text.
            saleIndexPost.execute(false, 1);
        } else {
            ((TextView) homeTitleView.findViewById(R.id.location)).setText("定位失败");
        }
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        /**
         * 自动定位
         */
        //初始化定位
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否开启wifi扫描，如果设置为false时同时会停止主动刷新，停止以后完全靠历史定位结果
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        //初始化client
        mLocationClient = new AMapLocationClient(context);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //添加自动定位
        mLocationClient.startLocation();
        // The listener is this activity, so the fix is delivered to onLocationChanged.
        mLocationClient.setLocationListener(this);
    }

    /**
     * 接口实现设置位置信息
     */
    public class ChooseCityCallBack implements AppCallBack {

        /**
         * Applies the same open-city fallback as onLocationChanged, then sends a page-1 request
         * and shows the chosen or fallback city in the title.
         */
        public void setLocation(String lat, String lng, String city) {
            if (!DSQUtils.isOpneCity(city)) {
                lat = "45.44";
                lng = "126.36";
                city = "哈尔滨市";
                BaseApplication.BasePreferences.saveCity("哈尔滨市");
                UtilToast.show("该城市暂未开通服务");
            }
            saleIndexPost.lat = lat;
            saleIndexPost.lng = lng;
            saleIndexPost.city = city;
            saleIndexPost.execute(1);
            ((TextView) homeTitleView.findViewById(R.id.location)).setText(city);
        }

        /**
         * Reports the city the list request currently uses.
         */
        public String getLocation() {
            return saleIndexPost.city;//当前位置
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client created in initLocation.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
