/*
 * Shows a list of nearby shops, which three filter popups (area, discount, smart sort) can narrow.
 * On creation a nearby-shop request fills the adapter, and its result is kept in
 * nearShopInformationInfo for the popups and for later list merges. A one-shot AMap location fix,
 * or a city passed through ChooseCityCallBack, writes coordinates and city into the single shared
 * ShopListGet and re-executes it. Menu clicks and popup picks also change that request's sort and
 * filter fields before re-running it, so each query keeps every field set earlier. Pull-to-refresh
 * re-requests only the nearby data.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ReuseAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.adapter.SelectFavourableAdapter;
import com.lc.dsq.adapter.SelectLntelligentAdapter;
import com.lc.dsq.conn.NearShopInformation;
import com.lc.dsq.conn.SaleIndexPost;
import com.lc.dsq.conn.ShopListGet;
import com.lc.dsq.popup.SelectAreaPopup;
import com.lc.dsq.popup.SelectFavourablePopup;
import com.lc.dsq.popup.SelectLntelligentPopup;
import com.lc.dsq.utils.LocationUtils;
import com.lc.dsq.view.IncludeTitleView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class LifeCircleActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    @BoundView(R.id.home_recycler_view)
    private XRecyclerView recyclerView;
    private ReuseAdapter adapter;
    @BoundView(R.id.home_home_title)
    private IncludeTitleView homeTitleView;
    private SelectAreaPopup selectAreaPopup;
    private SelectFavourablePopup selectFavourablePopup;
    private SelectLntelligentPopup selectLntelligentPopup;
    private SaleIndexPost.Info currentInfo;
    //自己写的高德定位
    private AMapLocationClient mLocationClient;
    //自己写的高德定位参数配置
    private AMapLocationClientOption mLocationOption;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_life_circle);
        // The request starts before the layout is ready, and its success callback writes into
        // adapter, which is only created in onAsyLayoutInit.
        nearShopInformation.execute();
    }

    //请求附近店铺信息
    public NearShopInformation nearShopInformation = new NearShopInformation(new AsyCallBack<NearShopInformation.Info>() {
        @Override
        public void onSuccess(String toast, int what, NearShopInformation.Info info) throws Exception {

            // Replaces the whole list with the nearby result, so any earlier shop-list results are
            // dropped on refresh.
            adapter.setList(info.list);
            // This result is kept for two uses: the shop-list callback merges it in, and the three
            // popups load their choices from it. The popup menus load their choices only after a
            // successful nearby request.
            nearShopInformationInfo = info;
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show("失败了");

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Ends the pull-down indicator started by onRefresh.
            recyclerView.refreshComplete();
        }
    });

    /**
     * Stays null until the first nearby request succeeds; while null, the shop list is shown
     * unmerged and the popups are opened without reloading their choices.
     */
    private NearShopInformation.Info nearShopInformationInfo;

//排列下面附近的店铺
    public ShopListGet shopListGet = new ShopListGet(new AsyCallBack<ShopListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShopListGet.Info info) throws Exception {
            if (nearShopInformationInfo != null) {
                // Prepends the nearby rows to the shop list in place, so the nearby block stays on
                // top. For example, 3 nearby rows plus 10 shops give the adapter 13 rows, and the
                // first 3 come from the nearby result.
                info.shopListItems.addAll(0, nearShopInformationInfo.list);
            }
            adapter.setList(info.shopListItems);

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Clears both indicators because this request can be started by a refresh as well as
            // by a menu or popup.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        //初始化高德定位配置
        initLocation();
        //设置选择城市回调
        setAppCallBack(new ChooseCityCallBack());
        // Load-more is turned off, so the empty onLoadMore below is never needed.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter = new ReuseAdapter(this));

        //菜单点击：打开对应的选择弹窗并按条件请求店铺列表
        adapter.setOnItemClickCallBack(new ReuseAdapter.OnItemClickCallBack() {
            @Override
            public void onClickLCMenu(int position, View v, ReuseAdapter.LCMenuItem lcMenuItem, int type) {
                // Type 0 toggles the area popup, type 1 the discount popup and type 2 the smart
                // popup; each branch first dismisses its popup if it is already open.
                if (type == 0) {
                    // A position of -1 skips scrolling. Otherwise layout index position + 1 is
                    // aligned to the top edge, so the popup drops from a menu row near the top.
                    if (position != -1) {
                        recyclerView.scrollToPosition(position);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
                    }

                    if (selectAreaPopup.isShowing()) {
                        selectAreaPopup.dismiss();
                    } else {
                        // Choices are reloaded from the latest nearby result on every open, so a
                        // pull-to-refresh shows up the next time the popup opens.
                        if (selectAreaPopup != null && nearShopInformationInfo != null) {
                            selectAreaPopup.load(nearShopInformationInfo.districtList);
                        }
                        ((BaseActivity) LifeCircleActivity.this.context).setPopupWindow(selectAreaPopup);
                        selectAreaPopup.showAsDropDown(v);

                    }
                }

                if (type == 1) {
                    if (position != -1) {
                        recyclerView.scrollToPosition(position);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
                    }

                    if (selectFavourablePopup.isShowing()) {
                        selectFavourablePopup.dismiss();
                    } else {
                        if (selectFavourablePopup != null && nearShopInformationInfo != null) {
                            selectFavourablePopup.load(nearShopInformationInfo.favourableItems, lcMenuItem);
                        }
                        ((BaseActivity) LifeCircleActivity.this.context).setPopupWindow(selectFavourablePopup);
                        selectFavourablePopup.showAsDropDown(v);
                    }

                }

                if (type == 2) {

                    if (position != -1) {
                        recyclerView.scrollToPosition(position);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
                    }
                    if (selectLntelligentPopup.isShowing()) {
                        selectLntelligentPopup.dismiss();
                    } else {
                        if (selectLntelligentPopup != null && nearShopInformationInfo != null) {
                            selectLntelligentPopup.load(nearShopInformationInfo.lntelligentItems, lcMenuItem);
                        }
                        ((BaseActivity) LifeCircleActivity.this.context).setPopupWindow(selectLntelligentPopup);
                        selectLntelligentPopup.showAsDropDown(v);
                    }

                }

                // This runs after the popup handling for the same click. A type 2 click therefore
                // both toggles the smart popup and requests with sort "sale_number", type 1 only
                // sets sort without sending a request, and type 3 has no popup above.
                switch (type) {
                    case 0:
                        // An empty sort with execute asks for the list without a sort key, while
                        // earlier filter fields stay on the shared request.
                        shopListGet.sort = "";
                        shopListGet.execute(LifeCircleActivity.this.context);
                        break;

                    case 1:
                        shopListGet.sort = "nearby";

                        break;

                    case 2:

                        shopListGet.sort = "sale_number";
                        shopListGet.execute(LifeCircleActivity.this.context);
                        break;

                    case 3:

                        shopListGet.sort = "grade";
                        shopListGet.execute(LifeCircleActivity.this.context);
                        break;
                }
            }

            @Override
            public void onClickLCHomeMenu(int position, View v, ReuseAdapter.LCHomeMenuItem lcHomeMenuItem, int type) {

            }

            @Override
            public void onClickTourismMenu(int position, View v, ReuseAdapter.TourismMenuItem tourismMenuItem, int type) {

            }

            @Override
            public void onItemClick(String message) {

            }


        });
//设置智能菜单点击item事件回调
        selectLntelligentPopup = new SelectLntelligentPopup(context, new SelectLntelligentPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectLntelligentAdapter.LntelligentItem lntelligentItem) {
                if (selectLntelligentPopup.isShowing()) {
                    selectLntelligentPopup.dismiss();
                }
                String title = lntelligentItem.title;
                // The chosen title goes to the menu label and to the request, then the request is
                // re-run with sort "intelligent" and the item's id.
                adapter.setLCSmartMenu(title);
                shopListGet.setSmart(title);
                shopListGet.sort = "intelligent";
                shopListGet.intelligent = lntelligentItem.id;
                shopListGet.execute(LifeCircleActivity.this.context);
            }
        });
//设置优惠菜单点击item事件回调
        selectFavourablePopup = new SelectFavourablePopup(context, new SelectFavourablePopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectFavourableAdapter.FavourableItem favourableItem) {
                if (selectFavourablePopup.isShowing()) {
                    selectFavourablePopup.dismiss();
                }
                String title = favourableItem.title;
                // Same flow as the smart popup, but with sort "discount" and the item's id placed
                // in discount.
                adapter.setLCFavourableMenu(title);
                shopListGet.setFavourable(title);
                shopListGet.sort = "discount";
                shopListGet.discount = favourableItem.id;
                shopListGet.execute(LifeCircleActivity.this.context);
            }
        });
//设置附近距离菜单点击item事件回调
        selectAreaPopup = new SelectAreaPopup(context, R.color.yellow, R.mipmap.quyu, new SelectAreaPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectAreaAdapter.DistrictItem districtItem, SelectAreaAdapter.BusinessDistrictItem businessDistrictItem) {
                if (selectAreaPopup.isShowing()) {
                    selectAreaPopup.dismiss();
                }

                // This is the label shown when the selection is incomplete. In that case sort and
                // district keep their previous values and the request still runs.
                String area = "区域";//区域

                // All four values must be non-null before any filter changes.
                if (businessDistrictItem != null && businessDistrictItem.business_district_id != null && districtItem != null && districtItem.id != null) {
                    // Example: a district id of "0" with business district id "12" gives sort
                    // "nearby" and district "12", and the label becomes the business district's
                    // title.
                    if (districtItem.id.equals("0")) {//附近
                        shopListGet.sort = "nearby";
                        shopListGet.district = businessDistrictItem.business_district_id;
                        area = businessDistrictItem.title;

                    } else if (businessDistrictItem.business_district_id.equals("-1")) {//区域的全城
                        shopListGet.sort = "district";

                        if (districtItem != null) {
                            shopListGet.district = districtItem.id;
                            area = districtItem.name;
                        }

                    } else {
                        // Any other pair filters by one business district, using its id and title.
                        shopListGet.sort = "business_district";
                        shopListGet.business_district = businessDistrictItem.business_district_id;
                        area = businessDistrictItem.title;
                    }
                }
                adapter.setLCAreaMenu(area);
                shopListGet.setArea(area);
                shopListGet.execute(LifeCircleActivity.this.context);
            }
        }, 2);

        selectAreaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // The casts to LinearLayoutManager here and at the title view assume verticalLayoutManager
        // returns one.
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));//搞成LIstView样式
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新重新请求附近店铺信息
                // Only the nearby data is requested again, and its success replaces the list
                // without merging shop results.
                nearShopInformation.execute(context, false);
            }

            @Override
            public void onLoadMore() {
            }

        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices use
        // RecyclerView's scroll listener instead. Both paths tell the title view to react to
        // scrolling.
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
                    homeTitleView.onScroll();
                }
            });
        }

        // The title view gets the same layout manager the list uses, which its onScroll handling
        // can read.
        homeTitleView.setLayoutManager(((LinearLayoutManager) recyclerView.getLayoutManager()));
        homeTitleView.setOnTitleCallBack(new IncludeTitleView.OnTitleCallBack() {

            //搜索框后面的设置可以点击的按钮界面
            @Override
            public void onMessage() {
            }

            //如果要点击地点选择框
            @Override
            public void onChoose() {
                // from_type tells ChooseCityActivity which screen opened it.
                startActivity(new Intent(LifeCircleActivity.this, ChooseCityActivity.class).putExtra("from_type",ChooseCityActivity.FROM_LifeCircle));
            }

            //点击搜索框
            @Override
            public void onOther() {
                startVerifyActivity(SearchActivity.class);

            }

            //搜索框的后退按钮
            @Override
            public void onBack() {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }


    //定位需要的数据:jin,weidu,城市
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        try {
            // The coordinates come from LocationUtils rather than from aMapLocation. If that
            // lookup throws, lat and lng keep their previous values.
            shopListGet.lat = "" + LocationUtils.getInstance(context).showLocation().getLatitude();
            shopListGet.lng = "" + LocationUtils.getInstance(context).showLocation().getLongitude();
        } catch (Exception e) {
        }

        if (aMapLocation != null) {
            // An AMap error code of 0 means the fix succeeded, and only then is the city updated.
            if (aMapLocation.getErrorCode() == 0) {
                ((TextView) homeTitleView.findViewById(R.id.location)).setText(aMapLocation.getCity());
                shopListGet.city = aMapLocation.getCity();

            } else {
                UtilToast.show("定位失败");
                ((TextView) homeTitleView.findViewById(R.id.location)).setText("定位失败");

            }
            // The shop list is requested after both success and failure, in the failure case with
            // the city left as it was. A null location sends no request.
            shopListGet.execute();

        } else {

            ((TextView) homeTitleView.findViewById(R.id.location)).setText("定位失败");

        }
    }

    //初始化壹商品定位方法
    private void initLocation() {
        mLocationOption = new AMapLocationClientOption();

        //设置定位模式
        //Hight_Accuracy	高精度定位模式，在这种模式下，会同时使用网络定位和GPS定位，优先返回精度高的定位。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //获取一次定位结果：
        mLocationOption.setNeedAddress(true);
        // One-shot mode means each startLocation gives a single fix rather than repeated updates.
        mLocationOption.setOnceLocation(true);

        /**
         * 设置是否允许模拟位置,默认为false，不允许模拟位置
         */
        mLocationOption.setMockEnable(false);

//设置是否开启WIFI扫描，默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mLocationOption.setWifiActiveScan(true);

        // The client is bound to the activity context and is released in onDestroy.
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationOption(mLocationOption);


        mLocationClient.startLocation();
        // 设置定位监听
        mLocationClient.setLocationListener(this);
    }

    @Override
    protected void onDestroy() {
        // mLocationClient is assigned only in initLocation, so it can be null if the layout
        // callback never ran.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    //做个定位城市回调传值
    public class ChooseCityCallBack implements AppCallBack {

        public void setLocation(String lat, String lng, String city) {
            shopListGet.lat = lat;
            shopListGet.lng = lng;
            shopListGet.city = city;
            // The request is re-run right away with the new location, and any sort and filter
            // fields already set stay on it.
            shopListGet.execute();
            ((TextView) homeTitleView.findViewById(R.id.location)).setText(city);

        }

        public String getLocation() {

            // Returns null until either a location fix or setLocation has supplied a city.
            return shopListGet.city;
        }

    }

}
