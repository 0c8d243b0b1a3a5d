/*
 * Shows a tourism listing fetched through one shared TourismIndexPost request, whose filter fields
 * (order, district, city, lat, lng) are written by several handlers before each execute call. All
 * setup happens in onAsyLayoutInit. It starts a one-shot AMap location request, registers the
 * city-picker callback, and wires the list, menu, pull-to-refresh, title bar and area popup.
 * Location results, a city picked in ChooseCityActivity, menu taps, area choices and refresh each
 * rewrite some filter fields and rerun the request. The success callback replaces the adapter list
 * and keeps the response in currentInfo, where the area popup later reads its district list.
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

import com.amap.api.location.AMapLocationListener;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ReuseAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.conn.TourismIndexPost;
import com.lc.dsq.popup.SelectAreaPopup;
import com.lc.dsq.utils.LocationUtils;
import com.lc.dsq.view.IncludeTitleView;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * Implements AMapLocationListener so onLocationChanged receives the result of initLocation; the
 * View.OnClickListener method is empty.
 */
public class TourismActivity extends BaseActivity implements View.OnClickListener,AMapLocationListener {
    private ReuseAdapter adapter;
    @BoundView(R.id.recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.secondary_title)
    private IncludeTitleView secondary_title;
    private SelectAreaPopup selectAreaPopup;
    private com.amap.api.location.AMapLocationClient mLocationClient;
    private com.amap.api.location.AMapLocationClientOption mLocationOption;
    /**
     * Latest successful response; the area menu reads its districtItems to fill the popup.
     */
    private TourismIndexPost.Info currentInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_tourism);
    }

    /**
     * Bound to the same view id as secondary_title, so both fields point at the same title view;
     * ChooseCityCallBack updates the location label through this one.
     */
    @BoundView(R.id.secondary_title)
    private IncludeTitleView homeTitleView;
    /**
     * Single request object shared by every filter path. Its fields persist between calls, so any
     * filter a handler does not reset carries over to the next execute.
     */
    private TourismIndexPost tourismIndexPost = new TourismIndexPost(new AsyCallBack<TourismIndexPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, TourismIndexPost.Info info) throws Exception{
            // Replaces the whole list, then stores the response so later area-menu taps see the
            // districts from this same result.
            adapter.setList(info.list);
            currentInfo = info;
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Clears both list indicators; load-more is disabled below, so in practice this ends
            // the pull-to-refresh spinner started by onRefresh.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // No request is executed in this method; the first load is fired from onLocationChanged
        // once the location result arrives.
        initLocation();
        setAppCallBack(new ChooseCityCallBack());
        // Load-more is off and onLoadMore is empty, so the list comes from a single response.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter = new ReuseAdapter(this));
        // The same layout manager is later handed to the title view, so both work from one
        // instance.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickCallBack(new ReuseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(String json) {

            }

            @Override
            public void onClickLCHomeMenu(int menuPosition, View v, ReuseAdapter.LCHomeMenuItem menuItem, int type) {

            }

            @Override
            public void onClickLCMenu(int menuPosition, View v, ReuseAdapter.LCMenuItem menuItem, int type) {

            }

            @Override
            public void onClickTourismMenu(int menuPosition, View v, ReuseAdapter.TourismMenuItem menuItem, int type) {
                // Type 2 is the area menu: it scrolls the list and toggles the district popup; the
                // switch below only clears order for this type.
                if (type == 2) {
                    if (menuPosition != -1) {
                        // A menuPosition of -1 skips scrolling; otherwise the list jumps there and
                        // then pins position menuPosition + 1 to the top edge with zero offset.
                        recyclerView.scrollToPosition(menuPosition);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(menuPosition + 1, 0);
                    }
                    // A second tap on the area menu while the popup is open closes it instead of
                    // reloading it.
                    if (selectAreaPopup.isShowing()) {
                        selectAreaPopup.dismiss();
                    } else {
                        if (selectAreaPopup != null) {
                            // The popup is refilled on every open from currentInfo, so it shows
                            // the districts of the most recent successful response.
                            selectAreaPopup.load(currentInfo.districtItems);
                        }
                        ((BaseActivity) context).setPopupWindow(selectAreaPopup);
                        selectAreaPopup.showAsDropDown(v);
                    }
                }
                // Types 0 and 1 clear district and city and reload at once; for example, type 1
                // sends order "a.collect" with empty district and city. Type 2 only clears order,
                // and its reload waits for a choice in the area popup.
                switch (type) {
                    case 0://推荐
                        tourismIndexPost.order = "";
                        tourismIndexPost.district = "";
                        tourismIndexPost.city = "";
                        tourismIndexPost.execute(context);
                        break;
                    case 1://人气收藏
                        tourismIndexPost.order = "a.collect";
                        tourismIndexPost.district = "";
                        tourismIndexPost.city = "";
                        tourismIndexPost.execute(context);
                        break;
                    case 2://区域
                        tourismIndexPost.order = "";
                        break;
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reruns the request with whatever filter fields are currently set.
                tourismIndexPost.execute(context,false);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices use the
        // RecyclerView scroll listener; both paths call the same title update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    secondary_title.onScroll();
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    secondary_title.onScroll();
                }
            });
        }
        //主页标题栏监听
        secondary_title.setLayoutManager(linearLayoutManager);
        secondary_title.setOnTitleCallBack(new IncludeTitleView.OnTitleCallBack() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onMessage() {

            }

            @Override
            public void onOther() {
                startVerifyActivity(SearchActivity.class);
            }

            @Override
            public void onChoose() {
                // Opens the city picker tagged with FROM_Tourism as from_type; the picked city
                // comes back through ChooseCityCallBack.
                TourismActivity.this.startActivity(new Intent(TourismActivity.this, ChooseCityActivity.class).putExtra("from_type", ChooseCityActivity.FROM_Tourism));
            }
        });
        // A choice in this popup dismisses it, applies the district, relabels the area menu and
        // reruns the request.
        selectAreaPopup = new SelectAreaPopup(context, R.color.yellow, R.mipmap.quyu, new SelectAreaPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectAreaAdapter.DistrictItem districtItem, SelectAreaAdapter.BusinessDistrictItem businessDistrictItem) {
                if (selectAreaPopup.isShowing()) {
                    selectAreaPopup.dismiss();
                }
                // A null district keeps the default label and leaves tourismIndexPost.district at
                // its previous value.
                String areaName = "区域";
                if (districtItem != null) {
                    tourismIndexPost.district = districtItem.id;
                    areaName = districtItem.name;
                }
                adapter.setTourismAreaMenu(areaName);
                tourismIndexPost.setArea(areaName);
                tourismIndexPost.execute(context);
            }
        }, 1);
        selectAreaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Registered with setAppCallBack in onAsyLayoutInit; setLocation writes the picked coordinates
     * and city into the shared request and reloads, and getLocation reports the request's current
     * city.
     */
    public class ChooseCityCallBack implements AppCallBack {
        public void setLocation(String lat, String lon, String city) {
            tourismIndexPost.lat = lat;
            tourismIndexPost.lng = lon;
            tourismIndexPost.city = city;
            tourismIndexPost.execute();
            TextView textView = homeTitleView.findViewById(R.id.location);
            textView.setText(city);
        }

        public String getLocation() {
            return tourismIndexPost.city;
        }
    }
    /**
     * Configures a single high-accuracy fix with address lookup and Wi-Fi scanning, with mock
     * locations refused; the result reaches onLocationChanged.
     */
    private void initLocation() {
        mLocationOption = new com.amap.api.location.AMapLocationClientOption();
        mLocationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient = new com.amap.api.location.AMapLocationClient(context);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        try {
            // Coordinates from LocationUtils are preferred; if that lookup throws, the catch block
            // falls back to the AMap result.
            tourismIndexPost.lat = LocationUtils.getInstance(context).showLocation().getLatitude() + "";
            tourismIndexPost.lng = LocationUtils.getInstance(context).showLocation().getLongitude() + "";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("onLocationChanged: ",e.getMessage()+"");
            // The fallback uses AMap coordinates only when its error code is 0, otherwise lat and
            // lng keep their old values.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                tourismIndexPost.lat = aMapLocation.getLatitude() + "";
                tourismIndexPost.lng = aMapLocation.getLongitude() + "";
            }
        }
        if (aMapLocation != null) {
            Log.e("onLocationChanged: ",aMapLocation.getErrorCode()+"");
            // Error code 0 means success. The label prefers the city saved in preferences, but the
            // request always takes AMap's city; with saved city A and located city B, the label
            // reads A while the request filters by B.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                if(BaseApplication.BasePreferences.readCity()!=null){
                    TextView textView = secondary_title.findViewById(R.id.location);
                    textView.setText(BaseApplication.BasePreferences.readCity());
                }else {
                    TextView textView = secondary_title.findViewById(R.id.location);
                    textView.setText(aMapLocation.getCity());
                }
                tourismIndexPost.city = aMapLocation.getCity();
            } else {
                //定位失败
                UtilToast.show("定位失败");
                TextView textView = secondary_title.findViewById(R.id.location);
                textView.setText("定位失败");
            }
            // Runs after success and failure alike, so a failed fix still loads with whatever
            // coordinates were set above.
            tourismIndexPost.execute();
        }else{
            // A null result only updates the label; no request is sent.
            TextView textView = secondary_title.findViewById(R.id.location);
            textView.setText("定位失败");
        }
    }
}
