/*
 * Lists shops in a life-circle category under a four-tab drop-down filter menu (nearby area, smart
 * sort, discount sort, category) with a search box. onCreate builds the four popup views, fetches
 * the filter options through nearbyGet and fires the first shop request through setShopGet.
 * nearbyGet's callback fills each popup and wires its click listeners. Each filter click stores
 * its value in a field, sets sort and calls setShopGet, which resets to page 1 and sends shopGet,
 * whose callback replaces the list adapter. Load-more instead sends circleShopGet through
 * setLoadShopGet, whose callback appends items to that adapter.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.NewLivingCircleAllAdapter;
import com.lc.dsq.adapter.NewLivingCircleDiscountAdapter;
import com.lc.dsq.adapter.NewLivingCircleIntelligenceAdapter;
import com.lc.dsq.adapter.NewLivingCircleNearbyAdapter;
import com.lc.dsq.adapter.NewLivingCircleSencondAdapter;
import com.lc.dsq.adapter.NewLivingCircleShopAdapter;
import com.lc.dsq.conn.NewLivingCircleScreenGet;
import com.lc.dsq.conn.NewLivingCircleShopGet;
import com.lc.dsq.utils.LocationUtils;
import com.lc.dsq.view.DividerDecoration;
import com.lc.dsq.view.DropDownMenu;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LivingCircleActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;
    private DropDownMenu dropDownMenu;
    /**
     * Tab titles in popup order; when a filter's first option, index 0, is picked, its tab falls
     * back to the title here.
     */
    private String[] headers = {"附近", "智能排序", "优惠排序", "全部"};
    private XRecyclerView shop_recyclerView;
    private RecyclerView recyclerView2, recyclerView3, recyclerView4;
    private RecyclerView left_recyclerview, right_recyclerview;
    /**
     * Last chosen value for each filter; setShopGet and setLoadShopGet send only the one that
     * matches sort.
     */
    private String intelligent = "";
    private int nearby = 0;
    private int discount = 0;
    /**
     * Index of the selected district in the left list; nearbyGet's onSuccess reads it once, and
     * only when it is 0 at that time are the "nearby" listeners attached.
     */
    private int districtSize = 0;
    private int district = 0;
    private int business_district = 0;
    /**
     * Current page; reset to 1 by setShopGet and by search, and incremented by load-more before
     * setLoadShopGet runs.
     */
    private int page = 1;
    private DividerDecoration shopDivider;
    /**
     * Selects which filter field setShopGet and setLoadShopGet copy onto the request; the empty
     * string matches no case, so no filter field is written.
     */
    private String sort = "";
    private NewLivingCircleShopAdapter shopAdapter;
    @BoundView(isClick = true, value = R.id.et_search)
    private EditText et_search;
    @BoundView(isClick = true, value = R.id.tv_search)
    private TextView tv_search;
    @BoundView(isClick = true, value = R.id.iv_location)
    private ImageView iv_location;
    /**
     * Category id from the intent, replaced when the user picks a category in the fourth tab; it
     * is sent as classify only when non-null.
     */
    private String class_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livingcircle);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        shop_recyclerView = new XRecyclerView(this);
        List<View> popupViews = new ArrayList<>();
        class_id = getIntent().getStringExtra("class_id");
        // setShopGet runs before nearbyGet, so the shop list starts loading with the empty sort
        // while the filter options are still pending.
        setShopGet();
        // Passes the intent's category id to the filter-options request.
        nearbyGet.parent_str = class_id;
        nearbyGet.execute();
        // The first popup holds two lists: districts on the left and the chosen district's
        // business areas on the right.
        View view_nearby = View.inflate(this, R.layout.view_livingcirclenearby, null);
        left_recyclerview = (RecyclerView) view_nearby.findViewById(R.id.left_recyclerview);
        right_recyclerview = (RecyclerView) view_nearby.findViewById(R.id.right_recyclerview);


        recyclerView2 = new RecyclerView(this);
        recyclerView3 = new RecyclerView(this);
        recyclerView4 = new RecyclerView(this);
        popupViews.add(view_nearby);
        popupViews.add(recyclerView2);
        popupViews.add(recyclerView3);
        popupViews.add(recyclerView4);

        // popupViews were added in the same order as headers, pairing each tab title with its
        // popup; shop_recyclerView is passed as the content view.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, shop_recyclerView);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is visible only while the box holds text.
                if (s.length() > 0) {
                    tv_search.setVisibility(View.VISIBLE);
                } else {
                    tv_search.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 获取商店数据
     */
    private NewLivingCircleShopGet shopGet = new NewLivingCircleShopGet(new AsyCallBack<NewLivingCircleShopGet.Info>() {
        // Each response builds a new adapter from its dataBeans, so a refresh or filter change
        // replaces the rows instead of appending. The divider is added only once, behind the null
        // check, because each addItemDecoration call would stack another divider.
        @Override
        public void onSuccess(String toast, int type, NewLivingCircleShopGet.Info datas) throws Exception {

            shopAdapter = new NewLivingCircleShopAdapter(datas.dataBeans);
            shop_recyclerView.setAdapter(shopAdapter);
            shop_recyclerView.setLayoutManager(new LinearLayoutManager(LivingCircleActivity.this));
            if (shopDivider == null) {
                shopDivider = new DividerDecoration(Color.parseColor("#999999"), 1);
                shop_recyclerView.addItemDecoration(shopDivider);
            }
            shopAdapter.onItemClick(new NewLivingCircleShopAdapter.setOnItemClick() {
                @Override
                public void onItem(View v, int position) {
                    startActivity(new Intent(context, LifeCircleStoreActivity.class)
                            .putExtra("shop_id", datas.dataBeans.get(position).member_id + ""));
                }
            });
            // The listener is set again on every response: refresh returns to page 1 through
            // setShopGet, while load-more bumps page and appends through circleShopGet. Both
            // completion calls run right after sending.
            shop_recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    setShopGet();

                    shop_recyclerView.refreshComplete();
                }

                @Override
                public void onLoadMore() {
                    page += 1;
                    setLoadShopGet();
                    shop_recyclerView.loadMoreComplete();
                }
            });
        }

        // Stops both the load-more and the refresh indicators.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            shop_recyclerView.loadMoreComplete();
            shop_recyclerView.refreshComplete();
        }
    });
    /**
     * 设置数据请求
     */
    private NewLivingCircleScreenGet nearbyGet = new NewLivingCircleScreenGet(new AsyCallBack<NewLivingCircleScreenGet.Info>() {

        @Override
        public void onEnd(String toast, int type, Object data) throws Exception {
            super.onEnd(toast, type, data);
        }

        @Override
        public void onSuccess(String toast, int type, final NewLivingCircleScreenGet.Info info) throws Exception {
            // The left list shows districts; the right list starts with the first district's
            // business areas, so get(0) throws if districtBeans is empty.
            final NewLivingCircleNearbyAdapter nearbyAdapter = new NewLivingCircleNearbyAdapter(info.districtBeans);
            left_recyclerview.setAdapter(nearbyAdapter);
            left_recyclerview.setLayoutManager(new LinearLayoutManager(LivingCircleActivity.this));
            NewLivingCircleSencondAdapter circleSencondAdapter = new NewLivingCircleSencondAdapter(info.districtBeans.get(0).businessDistrictBeans);
            right_recyclerview.setVisibility(View.VISIBLE);
            right_recyclerview.setAdapter(circleSencondAdapter);
            right_recyclerview.setLayoutManager(new LinearLayoutManager(LivingCircleActivity.this));
            // Captured once from districtSize at response time; it stays that district's area list
            // for the "nearby" listeners even after another district is chosen.
            final List<NewLivingCircleScreenGet.DistrictBean.BusinessDistrictBean> businessDistrictBeans = info.districtBeans.get(districtSize).businessDistrictBeans;
            //第一个数据请求
            nearbyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Clicking a district rebuilds the right list for that district and records
                    // its index in districtSize.
                    final NewLivingCircleSencondAdapter sencondAdapter = new NewLivingCircleSencondAdapter(info.districtBeans.get(position).businessDistrictBeans);
                    right_recyclerview.setVisibility(View.VISIBLE);
                    right_recyclerview.setAdapter(sencondAdapter);
                    right_recyclerview.setLayoutManager(new LinearLayoutManager(LivingCircleActivity.this));
                    final List<NewLivingCircleScreenGet.DistrictBean.BusinessDistrictBean> businessBeans = info.districtBeans.get(position).businessDistrictBeans;
                    nearbyAdapter.setCheckItem(position);
                    districtSize = position;
                    //点击后请求的数据
                    sencondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                            // Row 0 selects the whole district (sort "district") and any other row
                            // a single business area (sort "business_district"); for example,
                            // position 2 sets business_district to that row's id.
                            if (position == 0) {
                                district = businessBeans.get(position).business_district_id;
                                sort = "district";
                            } else {
                                business_district = businessBeans.get(position).business_district_id;
                                sort = "business_district";
                            }
                            setShopGet();
                            sencondAdapter.setCheckItem(position);
                            dropDownMenu.setTabText(position == 0 ? headers[0] : businessBeans.get(position).title);
                            dropDownMenu.closeMenu();
                        }
                    });

                    // For district 0 this listener replaces the one set just above, so its rows
                    // send sort "nearby" with the row's area id as distance, read from the list
                    // captured at response time.
                    if (districtSize == 0) {
                        //点击二级菜单后获取数据
                        sencondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                                nearby = businessDistrictBeans.get(position).business_district_id;
                                sort = "nearby";
                                setShopGet();
                                sencondAdapter.setCheckItem(position);
                                dropDownMenu.setTabText(position == 0 ? headers[0] : businessDistrictBeans.get(position).title);
                                dropDownMenu.closeMenu();
                            }
                        });
                    }
                }
            });

            // Same handling for the right list shown first, which belongs to district 0, applied
            // when districtSize was 0 at response time.
            if (districtSize == 0) {
                //第一个默认选中请求
                circleSencondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        nearby = businessDistrictBeans.get(position).business_district_id;
                        sort = "nearby";
                        setShopGet();
                        circleSencondAdapter.setCheckItem(position);
                        dropDownMenu.setTabText(position == 0 ? headers[0] : businessDistrictBeans.get(position).title);
                        dropDownMenu.closeMenu();
                    }
                });
            }

            //智能排序适配器
            final NewLivingCircleIntelligenceAdapter intelligenceAdapter = new NewLivingCircleIntelligenceAdapter(info.intelligentBeans);

            // Second tab: choosing a row stores its string id in intelligent and reloads with sort
            // "intelligent".
            recyclerView2.setAdapter(intelligenceAdapter);
            recyclerView2.setLayoutManager(new LinearLayoutManager(LivingCircleActivity.this));
            intelligenceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    intelligent = info.intelligentBeans.get(position).id;
                    sort = "intelligent";
                    setShopGet();
                    intelligenceAdapter.setCheckItem(position);
                    dropDownMenu.setTabText(position == 0 ? headers[1] : info.intelligentBeans.get(position).title);
                    dropDownMenu.closeMenu();
                }
            });
            //优惠排序
            final NewLivingCircleDiscountAdapter discountAdapter = new NewLivingCircleDiscountAdapter(info.discountBeans);
            // Third tab: the discount id is an int, which setShopGet sends as text.
            recyclerView3.setAdapter(discountAdapter);
            recyclerView3.setLayoutManager(new LinearLayoutManager(LivingCircleActivity.this));
            discountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    discount = info.discountBeans.get(position).id;
                    sort = "discount";
                    setShopGet();
                    discountAdapter.setCheckItem(position);
                    dropDownMenu.setTabText(position == 0 ? headers[2] : info.discountBeans.get(position).title);
                    dropDownMenu.closeMenu();
                }
            });
            //全部排序
            final NewLivingCircleAllAdapter allAdapter = new NewLivingCircleAllAdapter(info.classifyBeans);
            // Fourth tab changes class_id itself rather than sort, so the current sort filter
            // stays applied with the new category.
            recyclerView4.setAdapter(allAdapter);
            recyclerView4.setLayoutManager(new LinearLayoutManager(LivingCircleActivity.this));
            allAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    class_id = info.classifyBeans.get(position).id + "";
                    setShopGet();
                    allAdapter.setCheckItem(position);
                    dropDownMenu.setTabText(position == 0 ? headers[3] : info.classifyBeans.get(position).title);
                    dropDownMenu.closeMenu();
                }
            });
        }
    });

    /**
     * Starts a fresh first-page load: it resets page, writes only the field matching sort onto
     * shopGet, adds class_id when present and reads the location from stored preferences. Fields
     * written for an earlier sort stay on shopGet because nothing clears them. For example, sort
     * "discount" with discount 3 sends discount "3" with page 1.
     */
    private void setShopGet() {
        page = 1;
        shopGet.page = 1;
        shopGet.sort = sort;
        switch (sort) {
            case "nearby":
                shopGet.distance = nearby + "";
                break;
            case "discount":
                shopGet.discount = discount + "";
                break;
            case "intelligent":
                shopGet.intelligent = intelligent;
                break;
            case "district":
                shopGet.district = district + "";
                break;
            case "business_district":
                shopGet.business_district = business_district + "";
                break;
        }
        if (class_id != null) {
            shopGet.classify = class_id;
        }
        shopGet.lat = BaseApplication.BasePreferences.readLatitude();
        shopGet.lng = BaseApplication.BasePreferences.readLongitude();
        shopGet.execute();
    }

    /**
     * Builds the next-page request on the separate circleShopGet from the same fields, but takes
     * lat and lng from LocationUtils and leaves them unchanged when no location is available. The
     * caller must already have incremented page.
     */
    private void setLoadShopGet() {

        circleShopGet.page = page;
        circleShopGet.sort = sort;
        switch (sort) {
            case "nearby":
                circleShopGet.distance = nearby + "";
                break;
            case "discount":
                circleShopGet.discount = discount + "";
                break;
            case "intelligent":
                circleShopGet.intelligent = intelligent;
                break;
            case "district":
                circleShopGet.district = district + "";
                break;
            case "business_district":
                circleShopGet.business_district = business_district + "";
                break;
        }
        if (class_id != null) {
            circleShopGet.classify = class_id;
        }
        if (LocationUtils.getInstance(LivingCircleActivity.this).showLocation() != null) {
            circleShopGet.lat = LocationUtils.getInstance(LivingCircleActivity.this).showLocation().getLatitude() + "";
            circleShopGet.lng = LocationUtils.getInstance(LivingCircleActivity.this).showLocation().getLongitude() + "";
        }
        circleShopGet.execute();
    }


    /**
     * Appends each returned shop one by one to shopAdapter, which the latest shopGet response
     * created; this needs a prior shopGet success, since shopAdapter is only assigned there.
     */
    private NewLivingCircleShopGet circleShopGet = new NewLivingCircleShopGet(new AsyCallBack<NewLivingCircleShopGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, NewLivingCircleShopGet.Info datas) throws Exception {
            for (int i = 0; i < datas.dataBeans.size(); i++) {
                shopAdapter.addItem(datas.dataBeans.get(i));
            }

        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                startActivity(new Intent(this, LivingLocationActivity.class));
                break;
            case R.id.tv_search:
                // Search puts the trimmed text on both request objects so later pages keep the
                // same title; the first page goes through shopGet with the current sort and
                // filters unchanged, and the location is refreshed only when LocationUtils has
                // one.
                shopGet.page = 1;
                shopGet.title = et_search.getText().toString().trim();
                page = 1;
                circleShopGet.title = shopGet.title;
                if (LocationUtils.getInstance(LivingCircleActivity.this).showLocation() != null) {
                    shopGet.lat = LocationUtils.getInstance(LivingCircleActivity.this).showLocation().getLatitude() + "";
                    shopGet.lng = LocationUtils.getInstance(LivingCircleActivity.this).showLocation().getLongitude() + "";
                }
                shopGet.execute();
                break;
        }
    }
}
