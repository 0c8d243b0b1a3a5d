/*
 * Shows a paged list of rainbow card shops under a four-tab filter bar: tab 0 opens a classify
 * popup, tab 1 an area popup, tab 2 sorts by real_discount and tab 3 sets the huimin flag. All
 * filter state lives in the single rainbowCardShopListPost, whose fields the tabs and popup
 * callbacks change before calling execute with a type code: 1 loads or refreshes, 2 applies a
 * filter (replace the list, then scroll), 3 appends the next page. When each shop-list request
 * ends, the filter-options request runs and stores listFilterInfo, which the popups load when they
 * are opened. select_menu records which tab is highlighted.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.RainbowCardStoreAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.adapter.SelectClassifyAdapter;
import com.lc.dsq.conn.RainbowCardListFilterPost;
import com.lc.dsq.conn.RainbowCardShopListPost;
import com.lc.dsq.popup.FreeEatSelectAreaPopup;
import com.lc.dsq.popup.FreeEatSelectClassifyPopup;
import com.lc.dsq.popup.FreeEatSelectLntelligentPopup;
import com.lc.dsq.recycler.item.BannerItem;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.ReuseAdvertView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.pager.Carousel;

import java.util.ArrayList;
import java.util.List;

public class RainbowCardStoreActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    @BoundView(R.id.rl_title)
    private RelativeLayout rl_title;
    @BoundView(R.id.rainbow_card_head)
    private RelativeLayout rainbow_card_head;
    @BoundView(R.id.banner_advert)
    private ReuseAdvertView banner_advert;

    /**
     * Holds the items the adapter shows; it is cleared on type 1 and 2 results and appended to on
     * every other result.
     */
    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    private RecyclerView.LayoutManager rv_layout;
    private RainbowCardStoreAdapter adapter;

    @BoundView(isClick = true, value = R.id.rl_menu_01)
    private RelativeLayout rl_menu_01;
    @BoundView(R.id.tv_menu_01)
    private TextView tv_menu_01;
    @BoundView(R.id.iv_menu_01)
    private ImageView iv_menu_01;

    @BoundView(isClick = true, value = R.id.rl_menu_02)
    private RelativeLayout rl_menu_02;
    @BoundView(R.id.tv_menu_02)
    private TextView tv_menu_02;
    @BoundView(R.id.iv_menu_02)
    private ImageView iv_menu_02;

    @BoundView(isClick = true, value = R.id.rl_menu_03)
    private RelativeLayout rl_menu_03;
    @BoundView(R.id.tv_menu_03)
    private TextView tv_menu_03;

    @BoundView(isClick = true, value = R.id.rl_menu_04)
    private RelativeLayout rl_menu_04;
    @BoundView(R.id.tv_menu_04)
    private TextView tv_menu_04;

    /**
     * Highlighted tab index: -1 for none, 0 to 3 for rl_menu_01 to rl_menu_04; choosing the same
     * tab again sets it back to -1.
     */
    public int select_menu = -1;

    /**
     * Label of the area tab, also used as the area tab text; tabs 2 and 3 reset it to this
     * default.
     */
    public String showNearFood = "附近";
    public String showClassify = "全部分类";
    public boolean isClickItem = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rainbow_card_store);
        this.init();

        // If reading the stored coordinates throws, the trace is printed and the request is still
        // sent with whatever lng/lat the post already holds.
        try {
            this.rainbowCardShopListPost.lng = BaseApplication.BasePreferences.readLongitude();
            this.rainbowCardShopListPost.lat = BaseApplication.BasePreferences.readLatitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page 1 with type 1 makes onSuccess clear the list, replace the banners and set the
        // adapter from scratch.
        this.rainbowCardShopListPost.page = 1;
        this.rainbowCardShopListPost.execute(1);

        // Dismisses any open popup while the adapter holds six or fewer items.
        judgeHideMenu();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void init() {
        this.adapter = new RainbowCardStoreAdapter(this);
        this.recycler_view.setAdapter(adapter);
        // onSuccess later casts getLayoutManager() to LinearLayoutManager, so the layout manager
        // must stay linear.
        this.recycler_view.setLayoutManager(rv_layout = (LinearLayoutManager) this.adapter.verticalLayoutManager(this));
        this.recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses type 1, so the result replaces the list but keeps every
                // current filter field.
                rainbowCardShopListPost.page = 1;
                rainbowCardShopListPost.execute(context, false, 1);
            }

            @Override
            public void onLoadMore() {

                // More pages remain while total exceeds per_page * current_page; e.g. total 25,
                // per_page 10: at page 2, 25 > 20 asks for page 3; at page 3, 25 > 30 fails and
                // only the loading indicators are stopped.
                if (shopListInfo != null && shopListInfo.total > shopListInfo.per_page * shopListInfo.current_page) {
                    rainbowCardShopListPost.page = shopListInfo.current_page + 1;
                    // Type 3 makes onSuccess append this page instead of replacing the list.
                    rainbowCardShopListPost.execute(context, false, 3);
                } else {
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                }
            }
        });
        this.recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 不滚动时的状态就是 RecyclerView.SCROLL_STATE_IDLE ＝ 0
                // 拖拽开RecyclerView时的状态就是 RecyclerView.SCROLL_STATE_DRAGGING ＝ 1
                // fling RecyclerView时的状态就是 RecyclerView.SCROLL_STATE_SETTLING ＝ 2
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        System.out.println("recyclerview已经停止滚动");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("recyclerview正在被拖拽");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("recyclerview正在依靠惯性滚动");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;
                int height = recycler_view.getChildAt(0).getHeight();

            }
        });

        // Area popup; its callback turns the chosen district and business district into one of
        // three sort modes and reloads from page 1.
        selectAreaPopup = new FreeEatSelectAreaPopup(context, R.color.yellow, R.mipmap.quyu,
                new FreeEatSelectAreaPopup.OnItemClickCallBack() {
                    @Override
                    public void onItemClick(SelectAreaAdapter.DistrictItem item, SelectAreaAdapter.BusinessDistrictItem businessDistrictItem) {
                        if (selectAreaPopup.isShowing()) {
                            selectAreaPopup.dismiss();
                        }

                        // Only when both items and both ids are non-null is the sort changed:
                        // district id "0" means a nearby radius taken from business_district_id,
                        // business id "-1" means the whole district, anything else means one
                        // business district. Otherwise the request is still re-sent with the old
                        // filters.
                        if (businessDistrictItem != null && businessDistrictItem.business_district_id != null && item != null && item.id != null) {
                            if (item.id.equals("0")) {
                                rainbowCardShopListPost.sort = "nearby";
                                rainbowCardShopListPost.distance = businessDistrictItem.business_district_id;
                                showNearFood = businessDistrictItem.title;
                            } else if (businessDistrictItem.business_district_id.equals("-1")) {
                                rainbowCardShopListPost.sort = "district";
                                if (item != null) {
                                    rainbowCardShopListPost.district = item.id;
                                    showNearFood = item.name;
                                }
                            } else {
                                rainbowCardShopListPost.sort = "business_district";
                                rainbowCardShopListPost.business_district = businessDistrictItem.business_district_id;
                                showNearFood = businessDistrictItem.title;
                            }
                        }
                        // select_menu was set to 1 when onMenu opened this popup, so the area tab
                        // normally stays highlighted after a choice.
                        tv_menu_02.setTextColor(getResources().getColor(select_menu == 1 ? R.color.yellow : R.color.s21));
                        iv_menu_02.setBackgroundResource(select_menu == 1 ? R.mipmap.xialahuang : R.mipmap.xialahei);
                        tv_menu_02.setText(showNearFood);
                        // Clearing huimin keeps tab 3's flag from combining with an area filter;
                        // type 2 replaces the list and scrolls.
                        rainbowCardShopListPost.huimin = "";
                        rainbowCardShopListPost.page = 1;
                        rainbowCardShopListPost.execute(context, 2);
                    }

                    @Override
                    public void onClickMenu(int itemUerPos) {

                        // Tapping a tab inside the popup closes it and then runs the same logic as
                        // tapping that tab in the activity.
                        selectAreaPopup.dismiss();
                        onMenu(itemUerPos);
                    }
                }, 2);
        this.selectAreaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Touches on the popup's ll_layout are all consumed, and any ACTION_UP there dismisses
        // every popup.
        selectAreaPopup.ll_layout.setOnTouchListener(listener);

        this.selectClassifyPopup = new FreeEatSelectClassifyPopup(context, new FreeEatSelectClassifyPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectClassifyAdapter.ClassifyItem item) {
                if (selectClassifyPopup.isShowing()){
                    selectClassifyPopup.dismiss();
                }

                // The title becomes the tab label and is passed to load on the next opening to
                // mark the current choice.
                showClassify = item.title;

                tv_menu_01.setTextColor(getResources().getColor(select_menu == 0 ? R.color.yellow : R.color.s21));
                tv_menu_01.setText(showClassify);
                iv_menu_01.setBackgroundResource(select_menu == 0 ? R.mipmap.xialahuang : R.mipmap.xialahei);

                // Setting sort to "classify" replaces an area sort, but distance, district and
                // business_district keep their earlier values.
                rainbowCardShopListPost.sort = "classify";
                rainbowCardShopListPost.classify = item.id;
                rainbowCardShopListPost.huimin = "";
                rainbowCardShopListPost.page = 1;
                rainbowCardShopListPost.execute(context, 2);

            }

            @Override
            public void onClickMenu(int itemUerPos) {
                selectClassifyPopup.dismiss();
                onMenu(itemUerPos);
            }
        });

        this.selectClassifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        selectClassifyPopup.ll_layout.setOnTouchListener(listener);

    }

    /**
     * Tabs 0 and 1 only toggle their popups; tabs 2 and 3 send a request at once and reset both
     * popup labels.
     */
    public void onMenu(int itemUerPos) {
        switch (itemUerPos) {
            case 0:
                select_menu = select_menu == 0 ? -1 : 0;
                this.reloadMenu();

                // A second tap on an open popup closes it; otherwise the popup is filled from
                // listFilterInfo, which stays null until a filter request has succeeded, so before
                // that it opens with whatever it already held.
                if (this.selectClassifyPopup.isShowing()) {
                    this.selectClassifyPopup.dismiss();
                } else {
                    if (this.selectClassifyPopup != null && listFilterInfo != null) {
                        this.selectClassifyPopup.load(listFilterInfo.classifyList, showClassify);
                    }
                    ((BaseActivity) this.context).setPopupWindow(selectClassifyPopup);
                    // Both popups drop down below rainbow_card_head.
                    this.selectClassifyPopup.showAsDropDown(rainbow_card_head);
                }
                break;
            case 1:
                select_menu = select_menu == 1 ? -1 : 1;
                this.reloadMenu();

                if (this.selectAreaPopup.isShowing()) {
                    this.selectAreaPopup.dismiss();
                } else {
                    if (this.selectAreaPopup != null && listFilterInfo != null) {
                        this.selectAreaPopup.load(listFilterInfo.districtList);
                    }
                    ((BaseActivity) this.context).setPopupWindow(selectAreaPopup);
                    this.selectAreaPopup.showAsDropDown(rainbow_card_head);
                }
                break;
            case 2:
                select_menu = select_menu == 2 ? -1 : 2;
                this.reloadMenu();
                // Discount sorting clears distance, classify and huimin; district and
                // business_district are left as they were.
                rainbowCardShopListPost.sort = "real_discount";
                rainbowCardShopListPost.distance = "";
                rainbowCardShopListPost.classify = "";
                rainbowCardShopListPost.huimin = "";
                rainbowCardShopListPost.page = 1;
                rainbowCardShopListPost.execute(context, 2);

                showNearFood = "附近";
                showClassify = "全部分类";
                tv_menu_01.setText(showClassify);
                tv_menu_02.setText(showNearFood);

                judgeHideMenu();
                break;
            case 3:
                select_menu = select_menu == 3 ? -1 : 3;
                this.reloadMenu();
                // huimin "1" is sent with an empty sort, so it replaces any sort mode chosen
                // earlier.
                rainbowCardShopListPost.huimin = "1";
                rainbowCardShopListPost.sort = "";
                rainbowCardShopListPost.distance = "";
                rainbowCardShopListPost.classify = "";
                rainbowCardShopListPost.page = 1;
                rainbowCardShopListPost.execute(context, 2);

                showNearFood = "附近";
                showClassify = "全部分类";
                tv_menu_01.setText(showClassify);
                tv_menu_02.setText(showNearFood);

                judgeHideMenu();
                break;
        }
    }

    /**
     * Colours only the tab equal to select_menu; unselected arrows of tabs 0 and 1 use
     * free_eat_xia here, while the popup callbacks use xialahei.
     */
    public void reloadMenu() {
        tv_menu_01.setTextColor(getResources().getColor(select_menu == 0 ? R.color.yellow : R.color.s21));
        this.iv_menu_01.setBackgroundResource(select_menu == 0 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);

        tv_menu_02.setTextColor(getResources().getColor(select_menu == 1 ? R.color.yellow : R.color.s21));
        iv_menu_02.setBackgroundResource(select_menu == 1 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
        tv_menu_03.setTextColor(getResources().getColor(select_menu == 2 ? R.color.yellow : R.color.s21));
        tv_menu_04.setTextColor(getResources().getColor(select_menu == 3 ? R.color.yellow : R.color.s21));
    }

    public void onItemMenu(int pos) {
        onMenu(pos);
    }

    /**
     * Paging data of the latest shop-list result; onLoadMore reads it to decide whether another
     * page exists.
     */
    private RainbowCardShopListPost.Info shopListInfo;
    private RainbowCardShopListPost rainbowCardShopListPost = new RainbowCardShopListPost(new AsyCallBack<RainbowCardShopListPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardShopListPost.Info info) throws Exception {
            // Stored before branching so that paging always uses the newest response, whatever its
            // type.
            shopListInfo = info;
            if (type == 1 || type == 2) {
                list.clear();

                // Banners are refreshed only for type 1 and 2 results; an empty banner list hides
                // the carousel, and setHide(false) is called only when there is exactly one
                // banner.
                if (info.banners.size() > 0) {
                    banner_advert.setVisibility(View.VISIBLE);
                    if (info.banners.size() == 1) {
                        banner_advert.setHide(false);
                    }
                    banner_advert.setItemList(info.banners);
                    banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem>() {
                        @Override
                        public void onCarouselItemClick(BannerItem item) throws Exception {
                            DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                        }
                    });
                } else {
                    banner_advert.setVisibility(View.GONE);
                }

                list.addAll(info.list);
                adapter.setList(list);
                if (type == 2) {

                    // After a filter change the list is scrolled to position 1 and then position 2
                    // is placed at the top with no offset.
                    recycler_view.scrollToPosition(1);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                    if (mLayoutManager != null)
                        mLayoutManager.scrollToPositionWithOffset(2, 0);
                }
            } else if (type == 3) {
                // Type 3 appends only the new page to the adapter instead of resetting it.
                list.addAll(info.list);
                adapter.addList((List) info.list);
            } else {
                // Any other type appends to the list and then hands the whole list to the adapter.
                list.addAll(info.list);
                adapter.setList(list);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after success or failure: stops both loading indicators, then starts the
            // filter-options request, so the filter options are fetched again after every
            // shop-list request.
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();
            rainbowCardListFilterPost.execute();
        }
    });

    //-------列表筛选-------
    private RainbowCardListFilterPost.Info listFilterInfo;
    /**
     * Fetches the classify and district options; the result only replaces listFilterInfo and is
     * read the next time a popup opens.
     */
    private RainbowCardListFilterPost rainbowCardListFilterPost = new RainbowCardListFilterPost(new AsyCallBack<RainbowCardListFilterPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardListFilterPost.Info info) throws Exception {
            listFilterInfo = info;
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();
        }
    });

    private FreeEatSelectAreaPopup selectAreaPopup;
    private FreeEatSelectClassifyPopup selectClassifyPopup;
    private FreeEatSelectLntelligentPopup selectLntelligentPopup;

    float[] position = new float[2];

    View.OnTouchListener listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    position[0] = event.getX();
                    position[1] = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    position[0] = event.getX();
                    position[1] = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    position[0] = event.getX();
                    position[1] = event.getY();
                    hideMenu();
                    break;
            }

            return true;
        }
    };

    public void hideMenu() {
        hideAllPopup();
    }

    /**
     * Each popup is null-checked and dismissed only while showing, so calling this with nothing
     * open does nothing.
     */
    public void hideAllPopup() {
        if (selectAreaPopup != null && selectAreaPopup.isShowing()) {
            selectAreaPopup.dismiss();
        }
        if (selectClassifyPopup != null && selectClassifyPopup.isShowing()) {
            selectClassifyPopup.dismiss();
        }
        if (selectLntelligentPopup != null && selectLntelligentPopup.isShowing()) {
            selectLntelligentPopup.dismiss();
        }
    }

    /**
     * Six items is the threshold: at six or fewer, all popups are dismissed.
     */
    public void judgeHideMenu() {
        if (adapter.getItemCount() <= 6) {
            hideMenu();
        }
    }

    /**
     * The four tabs are bound with isClick = true and map in order to tab indexes 0 to 3.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_menu_01:
                onItemMenu(0);
                break;
            case R.id.rl_menu_02:
                onItemMenu(1);
                break;
            case R.id.rl_menu_03:
                onItemMenu(2);
                break;
            case R.id.rl_menu_04:
                onItemMenu(3);
                break;

        }
    }
}
