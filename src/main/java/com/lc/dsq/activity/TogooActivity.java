/*
 * Shows a paged list of coupons filtered by a category tab, a sort menu and an area popup, and
 * lets the user claim a coupon. Nearly every action goes through the shared homeCouponListGet
 * request: tab clicks, sort choices, area picks, refresh and load-more set its fields (type_id,
 * sort, district, page) and execute it. Its callback replaces the adapter list when what is 0 and
 * appends otherwise. The category tabs and the what-0 coupon page are cached as raw JSON through
 * dbManager, and loadCache redraws both from that cache at layout init. The popup's area list is
 * fetched once at init and handed to the popup each time it opens.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.HomeCouponListAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.conn.CouponAreaPost;
import com.lc.dsq.conn.CouponGetCouponGet;
import com.lc.dsq.conn.GetCouponListGet;
import com.lc.dsq.conn.HomeCouponListGet;
import com.lc.dsq.popup.SelectAreaPopup;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 领券中心
 */
public class TogooActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.togoo_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.togoo_classily_tab)
    private ClassilyTabView classilyTabView;
    private HomeCouponListAdapter homeCouponListAdapter;
    @BoundView(value = R.id.togoo_rightiv, isClick = true)
    private ImageView rightIv;

    /**
     * The popup is built in onAsyLayoutInit and opened from the sort menu's area entry (sortType
     * 1).
     */
    private SelectAreaPopup selectAreaPopup;
    /**
     * Stays null until couponAreaPost succeeds. It is passed to the popup on each opening.
     */
    private List<SelectAreaAdapter.DistrictItem> selectAreaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set asynchronously, so view setup is done in onAsyLayoutInit rather than
        // here.
        setContentViewAsy(R.layout.activity_togoo);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("领券中心");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.homeCouponListAdapter = new HomeCouponListAdapter(this);
        this.recyclerView.setAdapter(this.homeCouponListAdapter);
        this.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and passes what 0, so the callback replaces the
                // list instead of appending to it.
                TogooActivity.this.homeCouponListGet.page = TogooActivity.this.page = 1;
                TogooActivity.this.homeCouponListGet.execute(TogooActivity.this.context, 0);
            }

            @Override
            public void onLoadMore() {
                // A next page exists only while total exceeds the items covered so far. For
                // example, with total 25, current_page 2 and per_page 10, the check 25 > 20 passes
                // and page 3 is requested. At page 3 the check 25 > 30 fails, and the spinners are
                // stopped instead.
                if (TogooActivity.this.currentInfo != null && TogooActivity.this.currentInfo.total > TogooActivity.this.currentInfo.current_page * TogooActivity.this.currentInfo.per_page) {
                    TogooActivity.this.homeCouponListGet.page = ++TogooActivity.this.page;
                    // The page number is passed as what. It is at least 2 here, so the callback
                    // appends.
                    TogooActivity.this.homeCouponListGet.execute(TogooActivity.this.context, TogooActivity.this.page);
                } else {
                    TogooActivity.this.recyclerView.refreshComplete();
                    TogooActivity.this.recyclerView.loadMoreComplete();
                }
            }
        });

        //获取左侧列表
        goodsTypeLeftListGet.execute(this, false);

        //领取优惠券
        this.homeCouponListAdapter.setOnItemClickCallBack(new HomeCouponListAdapter.onItemClickCallBack() {
            @Override
            public void onItemClick(String coupon_id) {
                Log.e("wqq", "onItemClick: " + couponGetCouponGet.user_id);
                // The user id is read at each claim; without one the login screen opens instead of
                // the claim request. The analytics event below is logged either way.
                couponGetCouponGet.user_id = BaseApplication.BasePreferences.readUid();
                if (couponGetCouponGet.user_id.equals("")) {
                    startVerifyActivity(LoginActivity.class);
                } else {
                    couponGetCouponGet.coupon_id = coupon_id;
                    couponGetCouponGet.execute(context);
                }
                Map<String, String> map = new HashMap<>();
                // type_id is the category that was last loaded, so the event is tagged with the
                // tab currently in view.
                map.put("classify_id", homeCouponListGet.type_id);
                DSQUmengLog.onEvent(context, DSQUmengLog.RC_RECEIVE, map);
            }


            @Override
            public void onClickMenu(int position, View view, HomeCouponListAdapter.CouponMenuItem menuItem, int sortType) {
                // sortType 1 is the area entry. It scrolls the list to the menu's position and
                // toggles the area popup. The coupon request waits for a pick in the popup.
                if (sortType == 1) {
                    if (position != -1) {
                        TogooActivity.this.recyclerView.scrollToPosition(position);
                        ((LinearLayoutManager) TogooActivity.this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
                    }
                    if (TogooActivity.this.selectAreaPopup.isShowing()) {
                        TogooActivity.this.selectAreaPopup.dismiss();
                    } else {
                        if (TogooActivity.this.selectAreaPopup != null) {
                            // The popup receives the latest area list on every opening, so a list
                            // that arrived after init is used.
                            TogooActivity.this.selectAreaPopup.load(TogooActivity.this.selectAreaList);
                        }
                        ((BaseActivity) TogooActivity.this.context).setPopupWindow(TogooActivity.this.selectAreaPopup);
                        TogooActivity.this.selectAreaPopup.showAsDropDown(view);
                    }
                }
                // Sorts 0, 2 and 3 reload immediately from page 1. Case 1 only sets the sort key
                // and leaves the fetch to the area popup's pick.
                switch (sortType) {
                    case 0:
                        TogooActivity.this.homeCouponListGet.sort = "";
                        TogooActivity.this.homeCouponListGet.page = TogooActivity.this.page = 1;
                        TogooActivity.this.homeCouponListGet.execute(TogooActivity.this.context);
                        break;
                    case 1:
                        TogooActivity.this.homeCouponListGet.sort = "business_district";
                        break;
                    case 2:
                        TogooActivity.this.homeCouponListGet.sort = "renqi";
                        TogooActivity.this.homeCouponListGet.page = TogooActivity.this.page = 1;
                        TogooActivity.this.homeCouponListGet.execute(TogooActivity.this.context);
                        break;
                    case 3:
                        TogooActivity.this.homeCouponListGet.sort = "haoping";
                        TogooActivity.this.homeCouponListGet.page = TogooActivity.this.page = 1;
                        TogooActivity.this.homeCouponListGet.execute(TogooActivity.this.context);
                        break;
                }
            }
        });


        //获取地区数据集合
        this.couponAreaPost.city_name = "哈尔滨";
        // The area list is requested once, for a fixed city name. The result is only stored in
        // selectAreaList for later popup openings.
        this.couponAreaPost.execute(this.context);

        //初始化 区域 弹窗
        this.selectAreaPopup = new SelectAreaPopup(this.context, R.color.yellow, R.mipmap.quyu, new SelectAreaPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectAreaAdapter.DistrictItem districtItem, SelectAreaAdapter.BusinessDistrictItem businessDistrictItem) {
                // Any pick closes the popup first.
                if (selectAreaPopup.isShowing()) {
                    selectAreaPopup.dismiss();
                }
                // The label falls back to "区域" when the pick carries no business district id. In
                // that case sort, district and business_district keep their previous values.
                String areaMenu = "区域";
                if (businessDistrictItem != null && businessDistrictItem.business_district_id != null && !businessDistrictItem.business_district_id.isEmpty()) {
                    // With id "-1", the request filters by the district's id and the label shows
                    // the district name. Any other id filters by that business district and shows
                    // its title.
                    if (businessDistrictItem.business_district_id.equals("-1")) {
                        homeCouponListGet.sort = "sort";
                        if (districtItem != null) {
                            homeCouponListGet.district = districtItem.id;
                            areaMenu = districtItem.name;
                        }
                    } else {
                        homeCouponListGet.sort = "business_district";
                        homeCouponListGet.business_district = businessDistrictItem.business_district_id;
                        areaMenu = businessDistrictItem.title;
                    }
                }
                // The label goes to both the adapter's menu and the request, and the list then
                // reloads from page 1.
                homeCouponListAdapter.setAreaMenu(areaMenu);
                homeCouponListGet.setArea(areaMenu);
                homeCouponListGet.page = TogooActivity.this.page = 1;
                homeCouponListGet.execute(context);
            }
        }, 2);
        this.selectAreaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // This analytics event is logged with no parameters on each layout init.
        DSQUmengLog.onEvent(this.context, DSQUmengLog.RC_HOME, null);
        //展示缓存数据
        loadCache();
    }

    /**
     * Loads the category tabs behind a progress dialog that onStart shows and onEnd hides. On
     * success the raw JSON is cached, and each tab click reloads coupons from page 1 with what 0.
     */
    private GetCouponListGet goodsTypeLeftListGet = new GetCouponListGet(new AsyCallBack<ClassilyTabItem>() {
        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(TogooActivity.this.context);
        }

        @Override
        public void onSuccess(String toast, int what, Object rawData, ClassilyTabItem tabItem) throws Exception {
            // classily_json_data takes whatever addDataCache returns for the same key that
            // loadCache reads.
            TogooActivity.this.classily_json_data = BaseApplication.dbManager.addDataCache("goods_type/left_list", tabItem.json_data);
            tabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                public void onItemClick(ClassilyItem item) {
                    TogooActivity.this.homeCouponListGet.page = TogooActivity.this.page = 1;
                    TogooActivity.this.homeCouponListGet.type_id = item.id;
                    TogooActivity.this.homeCouponListGet.execute(TogooActivity.this.context, 0);
                }
            };
            // A linkUrl extra is used as the starting category id: coupons for it are requested at
            // once and that tab is selected. Without the extra, the first tab is selected and this
            // method sends no coupon request, so the tab list must not be empty.
            String linkUrl = getIntent().getStringExtra("linkUrl");
            if (linkUrl != null) {
                //直接请求数据
                TogooActivity.this.homeCouponListGet.page = 1;
                TogooActivity.this.homeCouponListGet.type_id = linkUrl;
                TogooActivity.this.homeCouponListGet.execute(TogooActivity.this.context, 0);

                TogooActivity.this.classilyTabView.load(tabItem, linkUrl);
            } else {
                TogooActivity.this.classilyTabView.load(tabItem, tabItem.list.get(0).id);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    /**
     * When what is 0, the adapter list is replaced and the JSON is recached under the key
     * loadCache reads. Any other what appends. currentInfo feeds load-more's page check, and onEnd
     * stops both spinners.
     */
    private HomeCouponListGet homeCouponListGet = new HomeCouponListGet(new AsyCallBack<HomeCouponListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, HomeCouponListGet.Info info) throws Exception {
            TogooActivity.this.currentInfo = info;
            if (what == 0) {
                TogooActivity.this.homeCouponListAdapter.setList(info.list);
                TogooActivity.this.coupon_json_data = BaseApplication.dbManager.addDataCache("coupon/coupon_index", info.json_data);
            } else {
                TogooActivity.this.homeCouponListAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            TogooActivity.this.recyclerView.refreshComplete();
            TogooActivity.this.recyclerView.loadMoreComplete();
        }
    });
    /**
     * After a claim succeeds, the list reloads from page 1 so the coupon's new state shows. The
     * server message is toasted in onEnd.
     */
    public CouponGetCouponGet couponGetCouponGet = new CouponGetCouponGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, Object intent) throws Exception {
            TogooActivity.this.homeCouponListGet.page = TogooActivity.this.page = 1;
            TogooActivity.this.homeCouponListGet.execute(TogooActivity.this);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Only stores the area list for the popup. A failure toasts the server message and leaves
     * selectAreaList unchanged.
     */
    public CouponAreaPost couponAreaPost = new CouponAreaPost(new AsyCallBack<CouponAreaPost.Info>() {
        public void onSuccess(String toast, int what, CouponAreaPost.Info info) throws Exception {
            TogooActivity.this.selectAreaList = info.list;
        }

        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });

    /**
     * Mirrors homeCouponListGet.page. Every reset sets both together, so load-more increments from
     * the right value.
     */
    private int page = 1;
    /**
     * Holds the latest page response. It is null until the first one arrives, and until then
     * load-more stops the spinners without sending a request.
     */
    private HomeCouponListGet.Info currentInfo;
    /**
     * Raw category JSON, read from or written to the cache under "goods_type/left_list".
     */
    public String classily_json_data;
    /**
     * Raw first-page coupon JSON, cached under "coupon/coupon_index".
     */
    public String coupon_json_data;

    @Override
    public void onClick(View v) {
        // rightIv is the only field here bound with isClick, and its id opens the coupon screen
        // through startVerifyActivity.
        switch (v.getId()) {
            case R.id.togoo_rightiv:
                startVerifyActivity(CouponActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 展示缓存数据
     */
    public void loadCache() {
        try {
            // Cached tabs are redrawn with the first tab selected. A missing or empty entry is
            // skipped.
            this.classily_json_data = BaseApplication.dbManager.getDataCache("goods_type/left_list");
            if (this.classily_json_data != null && !this.classily_json_data.isEmpty()) {
                ClassilyTabItem tabItem = new ClassilyTabItem(new JSONArray(this.classily_json_data));
                this.classilyTabView.load(tabItem, tabItem.list.get(0).id);
            }
            this.coupon_json_data = BaseApplication.dbManager.getDataCache("coupon/coupon_index");
            if (this.coupon_json_data != null && !this.coupon_json_data.isEmpty()) {
                // Cached coupons are parsed with the current page and the "区域" label, then shown
                // with setList. Any parse error is printed, and the rest of the cache load is
                // skipped.
                HomeCouponListGet.Info info = new HomeCouponListGet.Info(new JSONObject(this.coupon_json_data), this.page, "区域");
                this.homeCouponListAdapter.setList(info.list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
