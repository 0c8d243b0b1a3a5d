/*
 * Shows a full-screen list of alliance merchants with three spinners for category, area and sort
 * order, and pages through results with MerchantsAlliancePost. Each spinner keeps a placeholder at
 * index 0 meaning no filter, and index i above 0 maps to item i-1 of the category or area list
 * from the latest response. Every response rebuilds those option lists and either replaces the
 * list (type 0) or appends to it. Paging is driven by the adapter's onLoad, which compares total
 * with per_page times current_page. Stored coordinates set lat/lnt before the first request, and a
 * location callback can update them for later requests.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MerchantsAllianceListAdapter;
import com.lc.dsq.conn.MerchantsAlliancePost;
import com.lc.dsq.dialog.AffirmDialog;
import com.lc.dsq.utils.LocationUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * 查看万商联盟界面
 */
public class LookActiveMerchantsActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    @BoundView(R.id.recycler_view)
    private XRecyclerView recyclerView;
    private MerchantsAllianceListAdapter adapter;
    /**
     * Latest response; setNewData and onLoad read it, so non-zero spinner indexes and paging
     * depend on a response having arrived.
     */
    private MerchantsAlliancePost.Info merchantsAllianceInfo;

    @BoundView(R.id.text_nice_spinner)
    private NiceSpinner text_nice_spinner;
    @BoundView(R.id.text_nice_spinner2)
    private NiceSpinner text_nice_spinner2;
    @BoundView(R.id.text_nice_spinner3)
    private NiceSpinner text_nice_spinner3;
    /**
     * Option lists for the three spinners; each keeps its placeholder at index 0.
     */
    private LinkedList shopTypeStringList;
    private LinkedList areaStringList;
    private LinkedList staLevelStringList;

    @BoundView(value = R.id.rl_back, isClick = true)
    private RelativeLayout rl_back;

    @BoundView(value = R.id.ll_merchants_alliance, isClick = true)
    private LinearLayout ll_merchants_alliance;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * One request object shared by the first load, filter changes, refresh and paging; its fields
     * carry the current filters and page between calls.
     */
    private MerchantsAlliancePost merchantsAlliancePost = new MerchantsAlliancePost(new AsyCallBack<MerchantsAlliancePost.Info>() {

        @Override
        public void onSuccess(String toast, int type, MerchantsAlliancePost.Info info) throws Exception {
            merchantsAllianceInfo = info;
            Log.e("shopTypeList","shopTypeList"+info.shopDetailItemList.size());
            while (shopTypeStringList.size() > 1) shopTypeStringList.removeLast();
            while (areaStringList.size() > 1) areaStringList.removeLast();
            for (int i = 0; i < merchantsAllianceInfo.shopTypeItemList.size(); i++) {
                shopTypeStringList.add(merchantsAllianceInfo.shopTypeItemList.get(i).title);
            }
            for (int i = 0; i < merchantsAllianceInfo.areaItemList.size(); i++) {
                areaStringList.add(merchantsAllianceInfo.areaItemList.get(i).name);
            }
            Log.e("shopTypeList","shopTypeList"+shopTypeStringList.size() +"//"+areaStringList.size() +"//"+staLevelStringList.size());

            // The type given to execute decides the mode: onRefresh passes 0 to replace the list,
            // and onLoad passes 1 to append a page.
            if (type == 0) {
                adapter.setList(info.shopDetailItemList);
            } else {
                adapter.addList(info.shopDetailItemList);
            }
        }

        @Override
        public void onFail(String toast, int type, Object object) throws Exception {
            UtilToast.show(toast);
        }

        // Runs after success or failure, so both the pull-refresh indicator and the adapter's load
        // indicator always stop.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.refreshComplete();
            adapter.dismissLoad();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Full-screen flag set before setContentView, together with the activity's layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_look_active_merchants);
        initData();
    }

    private void initData() {
        // Coordinates are sent only when both stored values are non-empty; otherwise lat and lnt
        // keep the request's own defaults.
        if (!BaseApplication.BasePreferences.readLatitude().isEmpty() && !BaseApplication.BasePreferences.readLongitude().isEmpty()) {
            merchantsAlliancePost.lat = BaseApplication.BasePreferences.readLatitude();
            merchantsAlliancePost.lnt = BaseApplication.BasePreferences.readLongitude();
        }


        // Arrays.asList() with no arguments is empty, so each list starts empty and gets its
        // placeholder next.
        shopTypeStringList = new LinkedList(Arrays.asList());
        areaStringList = new LinkedList(Arrays.asList());
        staLevelStringList = new LinkedList(Arrays.asList());

         shopTypeStringList.add("分类");
         areaStringList.add("区域");
         staLevelStringList.add("星级");


        // Star options are fixed: placeholder, "默认", "按星级排序"; setNewData maps their indexes to a
        // grade.
        staLevelStringList.add("默认");
        staLevelStringList.add("按星级排序");
        text_nice_spinner.attachDataSource(shopTypeStringList);
        text_nice_spinner2.attachDataSource(areaStringList);
        text_nice_spinner3.attachDataSource(staLevelStringList);

        text_nice_spinner.setSelectedIndex(0);
        text_nice_spinner2.setSelectedIndex(0);
        text_nice_spinner3.setSelectedIndex(0);

        // Each of the three listeners reads all three selections, so changing one spinner keeps
        // the filters already chosen in the other two.
        text_nice_spinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int position_category = text_nice_spinner.getSelectedIndex();
                int position_location = text_nice_spinner2.getSelectedIndex();
                int position_starlevel = text_nice_spinner3.getSelectedIndex();
                Log.e("测试", "mTextColorList.get(position)" + position_category+"//"+position_location+"//"+position_starlevel);
                setNewData(position_category, position_location, position_starlevel);
            }
        });
        text_nice_spinner2.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int position_category = text_nice_spinner.getSelectedIndex();
                int position_location = text_nice_spinner2.getSelectedIndex();
                int position_starlevel = text_nice_spinner3.getSelectedIndex();
                Log.e("测试2", "mTextColorList.get(position)" + position_category+"//"+position_location+"//"+position_starlevel);


                setNewData(position_category, position_location, position_starlevel);

            }
        });
        text_nice_spinner3.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int position_category = text_nice_spinner.getSelectedIndex();
                int position_location = text_nice_spinner2.getSelectedIndex();
                int position_starlevel = text_nice_spinner3.getSelectedIndex();
                Log.e("测试3", "mTextColorList.get(position)" + position_category+"//"+position_location+"//"+position_starlevel);

                setNewData(position_category, position_location, position_starlevel);

            }
        });




        recyclerView.setAdapter(adapter = new MerchantsAllianceListAdapter(this) {
            @Override
            public void onLoad() {
                // Stops when nothing has loaded or every page is in. Example: total 25, per_page
                // 10, current_page 3 gives 25 <= 30, so it stops; with current_page 2, 25 > 20, so
                // page 3 is requested.
                if (merchantsAllianceInfo == null || merchantsAllianceInfo.total <= merchantsAllianceInfo.per_page * merchantsAllianceInfo.current_page) {
                    adapter.dismissLoad();
                    recyclerView.refreshComplete();
                    return;
                }
                merchantsAlliancePost.page = String.valueOf(merchantsAllianceInfo.current_page + 1);
                merchantsAlliancePost.execute(context, false, 1);
            }

        });
        adapter.setLoad(true);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        // The list's own load-more is off, so paging goes only through the adapter's onLoad above.
        recyclerView.setLoadingMoreEnabled(false);



        // Pull-to-refresh resets to page 1 with type 0, which replaces the list while keeping the
        // current filters.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                merchantsAlliancePost.page = String.valueOf(1);
                merchantsAlliancePost.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                    Log.e("加载更多1","looklook");
            }
        });
        Log.e("位置参数信息",merchantsAlliancePost.district+ "///\n"+
                merchantsAlliancePost.grade+ "///\n"+
                merchantsAlliancePost.type_id+ "///\n"+
                merchantsAlliancePost.user_id+ "///\n"+
                merchantsAlliancePost.lat+ "///\n"+
                merchantsAlliancePost.lnt+ "///\n"+
                merchantsAlliancePost.page+ "///\n");

        // First request, with the filters at their defaults and, if set above, the stored
        // coordinates.
        merchantsAlliancePost.execute();
    }


    /**
     * Sets up a single high-accuracy fix with address lookup and active Wi-Fi scanning, and
     * refuses mock locations; the listener is attached right after startLocation.
     */
    private void initLocation() {
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();


        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setNeedAddress(true);

        mLocationOption.setOnceLocation(true);

        mLocationOption.setWifiActiveScan(true);

        mLocationOption.setMockEnable(false);

        mLocationClient = new AMapLocationClient(context);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(this);
    }


    /**
     * Turns spinner indexes into request fields. Example: category index 3 sends
     * shopTypeItemList.get(2).id, and index 0 sends "0". Indexes above 0 need
     * merchantsAllianceInfo from an earlier response.
     */
    private void setNewData(int position_category, int position_location, int position_starlevel) {
        Log.e("shopTypeList", "mTextColorList.get(position)" + position_category+"//"+position_location+"//"+position_starlevel);
        if (position_category == 0) {
            merchantsAlliancePost.type_id = "0";
        } else {
            merchantsAlliancePost.type_id = "" + merchantsAllianceInfo.shopTypeItemList.get(position_category-1).id;
        }
        if (position_location == 0) {
            merchantsAlliancePost.district = "0";
        } else {
            merchantsAlliancePost.district = ""+merchantsAllianceInfo.areaItemList.get(position_location-1).id;
        }
        Log.e("shopTypeList", "mTextColorList.get(position)" + merchantsAlliancePost.type_id +"//"+merchantsAlliancePost.district+"//");

        // Indexes 0 (placeholder) and 1 ("默认") both send grade "0", and index 2 ("按星级排序") sends
        // "1".
        switch (position_starlevel){
            case 0:
                merchantsAlliancePost.grade = "0";
                break;
            case 1:
                merchantsAlliancePost.grade = "0";
                break;
            case 2:
                merchantsAlliancePost.grade = "1";
                break;
        }


        // A filter change always restarts at page 1 so the new results are not appended after old
        // pages.
        merchantsAlliancePost.page = "1";
        Log.e("位置参数信息",merchantsAlliancePost.district+ "///\n"+
                merchantsAlliancePost.grade+ "///\n"+
                merchantsAlliancePost.type_id+ "///\n"+
                merchantsAlliancePost.user_id+ "///\n"+
                merchantsAlliancePost.lat+ "///\n"+
                merchantsAlliancePost.lnt+ "///\n"+
                merchantsAlliancePost.page+ "///\n");
        merchantsAlliancePost.execute();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_merchants_alliance:
                // Asks for confirmation in a dialog before dialing the number shown.
                new AffirmDialog(context, "400 000 0000", "拨打") {
                    @Override
                    public void onAffirm() {
                        UtilApp.call("400 000 0000");
                    }
                }.show();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Reads the position from LocationUtils, not from the aMapLocation argument, and only
        // updates lat/lnt for the next request without sending one.
        if (LocationUtils.getInstance(context).showLocation()!= null){
            merchantsAlliancePost.lat =""+ LocationUtils.getInstance(context).showLocation().getLatitude();
            merchantsAlliancePost.lnt=""+ LocationUtils.getInstance(context).showLocation().getLongitude();
            Log.e("位置",merchantsAlliancePost.lat +"///"+ merchantsAlliancePost.lnt);
        }

    }
}
