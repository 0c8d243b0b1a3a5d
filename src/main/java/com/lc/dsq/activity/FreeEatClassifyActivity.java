/*
 * Shows a category page of free-eat shops: a paged list topped by a menu row, plus three drop-down
 * filters for area, sort order and category. On create, the filter-options request runs first and
 * sets the title. Its onEnd then starts the shop-list request, so the list loads whether or not
 * the filter request succeeds. Every filter choice rewrites fields on the shared
 * freeEatShopListGet and reloads from page 1. select_menu ties together the header labels, the
 * popups and their dismiss listeners. The scroll listener shows a floating copy of the menu row
 * once the list has scrolled past its first child.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.FreeEatAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.adapter.SelectClassifyAdapter;
import com.lc.dsq.adapter.SelectLntelligentAdapter;
import com.lc.dsq.conn.FreeEatListFilterGet;
import com.lc.dsq.conn.FreeEatShopListGet;
import com.lc.dsq.popup.FreeEatSelectAreaPopup;
import com.lc.dsq.popup.FreeEatSelectClassifyPopup;
import com.lc.dsq.popup.FreeEatSelectLntelligentPopup;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class FreeEatClassifyActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    private FreeEatAdapter adapter;

    @BoundView(isClick = true, value = R.id.rl_menu_01)
    private RelativeLayout rl_menu_01;
    @BoundView(isClick = true, value = R.id.rl_menu_02)
    private RelativeLayout rl_menu_02;
    @BoundView(isClick = true, value = R.id.rl_menu_03)
    private RelativeLayout rl_menu_03;
    @BoundView(R.id.tv_menu_01)
    private TextView tv_menu_01;
    @BoundView(R.id.tv_menu_02)
    private TextView tv_menu_02;
    @BoundView(R.id.tv_menu_03)
    private TextView tv_menu_03;
    @BoundView(R.id.iv_menu_01)
    private ImageView iv_menu_01;
    @BoundView(R.id.iv_menu_02)
    private ImageView iv_menu_02;
    @BoundView(R.id.iv_menu_03)
    private ImageView iv_menu_03;

    @BoundView(R.id.float_menu)
    private LinearLayout float_menu;
    @BoundView(R.id.rl_title)
    private RelativeLayout rl_title;
    /**
     * Which drop-down is open: -1 for none, 0 for area, 1 for sort, 2 for category. onMenu toggles
     * it, the dismiss listeners reset it, and reloadMenu reads it to highlight one header cell.
     */
    public int select_menu = -1;
    /**
     * Holds the coordinates of the last touch seen by hidePopupListener, overwritten on each down,
     * move and up event.
     */
    private float[] position = new float[2];

    private FreeEatSelectAreaPopup selectAreaPopup;
    private FreeEatSelectLntelligentPopup selectLntelligentPopup;
    private FreeEatSelectClassifyPopup selectClassifyPopup;
    /**
     * Set while onItemMenu scrolls the list programmatically, so the scroll listener keeps
     * float_menu visible during the jump. It is cleared after 200 ms.
     */
    public boolean isClickItem = false;

    /**
     * Category from the launching intent. It scopes both the filter-options request and the
     * initial classify filter of the shop list.
     */
    public String parent_str = "";
    /**
     * Header labels shown in the three menu cells. Each one is replaced by the title of the chosen
     * item, and reloadMenu writes all three back after any highlight change.
     */
    public String showNearFood = "区域";
    public String showLntelligent = "智能排序";
    public String showClassify = "全部分类";

    /**
     * Stays null until the filter request succeeds; while it is null, onMenu opens popups without
     * loading new options into them.
     */
    public FreeEatListFilterGet.Info listFilterInfo;
    /**
     * Paging data from the latest shop-list response, read by onLoadMore to decide whether another
     * page exists.
     */
    public FreeEatShopListGet.Info shopListInfo;

    /**
     * Loads the area, sort and category option lists for this category and sets the screen title
     * from the response.
     */
    private FreeEatListFilterGet freeEatListFilterGet = new FreeEatListFilterGet(new AsyCallBack<FreeEatListFilterGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, FreeEatListFilterGet.Info info) throws Exception {
            listFilterInfo = info;
            setTitleName(info.title);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs on both success and failure, so the first shop-list request always follows the
            // filter request, using the fields set in onCreate.
            freeEatShopListGet.execute();
        }
    });

    /**
     * One shared request object whose sort, filter and page fields are mutated by each menu choice
     * before it is executed again.
     */
    public FreeEatShopListGet freeEatShopListGet = new FreeEatShopListGet(new AsyCallBack<FreeEatShopListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, FreeEatShopListGet.Info info) throws Exception {
            shopListInfo = info;

            // Type 1 marks a load-more call and appends the page. Any other type replaces the
            // whole list.
            if (type == 1) {
                adapter.addList((List) info.list);
            } else {
                // A fresh list starts with a FreeEatMenuItem at index 0, so the shops always
                // follow the in-list menu row. The scroll listener measures that row to decide
                // when to show float_menu.
                List<AppRecyclerAdapter.Item> homeItems = new ArrayList<>();
                homeItems.add(new FreeEatAdapter.FreeEatMenuItem());
                homeItems.addAll(info.list);
                adapter.setList(homeItems);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are ended because this one callback serves refresh and load-more
            // alike.
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_eat_classify);

        // init must run first because it reads parent_str from the intent, and the lines below
        // copy it into both requests.
        init();

        // Initial filter: sort by category using the intent's parent_str, page 1, near the stored
        // location.
        freeEatShopListGet.sort = "classify";
        freeEatShopListGet.classify = parent_str;
        freeEatShopListGet.page = 1;
        freeEatShopListGet.lat = BaseApplication.BasePreferences.readLatitude();
        freeEatShopListGet.lng = BaseApplication.BasePreferences.readLongitude();

        freeEatListFilterGet.parent_str = parent_str;
        // Only the filter request is started here; the shop list follows from its onEnd.
        freeEatListFilterGet.execute();
    }

    public void init() {
        // Overwrites the empty default, and is null if the intent carries no such extra.
        parent_str = getIntent().getStringExtra("parent_str");

        adapter = new FreeEatAdapter(this);
        recycler_view.setAdapter(adapter);
        recycler_view.setLayoutManager((LinearLayoutManager) adapter.verticalLayoutManager(this));
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                freeEatShopListGet.page = 1;
                freeEatShopListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // A next page exists while total exceeds per_page times current_page. For example,
                // total 25 with per_page 10: page 2 gives 25 > 20, so page 3 is requested; page 3
                // gives 25 > 30, which is false, so the spinners are simply stopped.
                if (shopListInfo != null && shopListInfo.total > shopListInfo.per_page * shopListInfo.current_page) {
                    freeEatShopListGet.page = shopListInfo.current_page + 1;
                    // Passing type 1 makes onSuccess append instead of replace.
                    freeEatShopListGet.execute(context, false, 1);
                } else {
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                }
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll offset of the list, negated. Scrolling down makes it more negative. It is
            // read back from the list on every scroll event.
            private int totalDy = 0;

            // 滑动状态发生改变时调用
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://recyclerview停止滚动
                        System.out.println("recyclerview已经停止滚动");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://recyclerview正在被拖拽
                        System.out.println("recyclerview正在被拖拽");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://recyclerview正在依靠惯性滚动
                        System.out.println("recyclerview正在依靠惯性滚动");
                        break;
                }
            }

            // recyclerview滚动事件
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalDy = -recyclerView.computeVerticalScrollOffset();
                // Height of the first attached child view, used as the scroll threshold.
                int height = recycler_view.getChildAt(0).getHeight();
                // The floating menu appears once the offset exceeds that height. For example, with
                // height 300 and offset 350, totalDy is -350, and -350 < -300 shows it. With
                // offset 200 it is hidden, unless isClickItem is set.
                if (totalDy < -height) {
                    if (float_menu.getVisibility() != View.VISIBLE) {
                        float_menu.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (float_menu.getVisibility() != View.GONE && !isClickItem) {
                        float_menu.setVisibility(View.GONE);
                    }
                }
            }
        });

        selectAreaPopup = new FreeEatSelectAreaPopup(context, R.color.yellow, R.mipmap.quyu, new FreeEatSelectAreaPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectAreaAdapter.DistrictItem districtItem, SelectAreaAdapter.BusinessDistrictItem businessDistrictItem) {
                // The popup closes first; its dismiss listener sees select_menu still set and
                // resets it to -1 and refreshes the header.
                if (selectAreaPopup.isShowing()) {
                    selectAreaPopup.dismiss();
                }

                // Nothing changes in the filter unless both items and their ids are present. The
                // list is still reloaded below with the current filter.
                if (businessDistrictItem != null && businessDistrictItem.business_district_id != null && districtItem != null && districtItem.id != null) {
                    // District id "0" means a nearby search: the business-district id is sent as
                    // distance.
                    if (districtItem.id.equals("0")) {
                        freeEatShopListGet.sort = "nearby";
                        freeEatShopListGet.distance = businessDistrictItem.business_district_id;
                        showNearFood = businessDistrictItem.title;
                    } else {
                        // Business-district id "-1" filters by the whole district. Any other id
                        // filters by that business district. Only sort decides which field
                        // applies; the other fields keep their old values.
                        if (businessDistrictItem.business_district_id.equals("-1")) {
                            freeEatShopListGet.sort = "district";
                            if (districtItem != null) {
                                freeEatShopListGet.district = districtItem.id;
                                showNearFood = districtItem.name;
                            }
                        } else {
                            freeEatShopListGet.sort = "business_district";
                            freeEatShopListGet.business_district = businessDistrictItem.business_district_id;
                            showNearFood = businessDistrictItem.title;
                        }
                    }
                }

                // Reset before the ternaries, so the area cell always gets the unselected colour
                // and icon here.
                select_menu = -1;

                tv_menu_01.setTextColor(getResources().getColor(select_menu == 0 ? R.color.yellow : R.color.s21));
                iv_menu_01.setBackgroundResource(select_menu == 0 ? R.mipmap.xialahuang : R.mipmap.xialahei);

                tv_menu_01.setText(showNearFood);

                // Every filter change restarts at page 1, and the response replaces the list.
                freeEatShopListGet.page = 1;
                freeEatShopListGet.execute(context);
            }

            @Override
            public void onClickMenu(int position) {
                // dismiss triggers onDismiss, which resets select_menu to -1, so onMenu then opens
                // the requested menu instead of toggling it off.
                selectAreaPopup.dismiss();
                onMenu(position);
            }
        }, 2);
        selectAreaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The guard skips a second header refresh when an item click has already reset
                // select_menu.
                if (select_menu != -1) {
                    select_menu = -1;
                    reloadMenu();
                }
            }
        });
        // Touching the popup's layout outside its list closes all popups on finger-up.
        selectAreaPopup.ll_layout.setOnTouchListener(hidePopupListener);

        selectLntelligentPopup = new FreeEatSelectLntelligentPopup(context, new FreeEatSelectLntelligentPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectLntelligentAdapter.LntelligentItem item) {
                if (selectLntelligentPopup.isShowing()) {
                    selectLntelligentPopup.dismiss();
                }
                // The chosen sort title becomes the header label and is also passed back to the
                // popup in onMenu as the current choice.
                showLntelligent = item.title;

                select_menu = -1;

                tv_menu_02.setTextColor(getResources().getColor(select_menu == 1 ? R.color.yellow : R.color.s21));
                iv_menu_02.setBackgroundResource(select_menu == 1 ? R.mipmap.xialahuang : R.mipmap.xialahei);

                tv_menu_02.setText(showLntelligent);

                // Selecting a sort order switches sort to intelligent, so the area and category
                // selections stop applying.
                freeEatShopListGet.sort = "intelligent";
                freeEatShopListGet.intelligent = item.id;
                freeEatShopListGet.page = 1;
                freeEatShopListGet.execute(context);
            }

            @Override
            public void onClickMenu(int position) {
                selectLntelligentPopup.dismiss();
                onMenu(position);
            }
        });
        selectLntelligentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (select_menu != -1) {
                    select_menu = -1;
                    reloadMenu();
                }
            }
        });
        selectLntelligentPopup.ll_layout.setOnTouchListener(hidePopupListener);

        selectClassifyPopup = new FreeEatSelectClassifyPopup(context, new FreeEatSelectClassifyPopup.OnItemClickCallBack() {
            @Override
            public void onItemClick(SelectClassifyAdapter.ClassifyItem item) {
                if (selectClassifyPopup.isShowing()) {
                    selectClassifyPopup.dismiss();
                }
                // The chosen category title becomes the header label and is passed back to the
                // popup in onMenu as the current choice.
                showClassify = item.title;

                select_menu = -1;

                tv_menu_03.setTextColor(getResources().getColor(select_menu == 2 ? R.color.yellow : R.color.s21));
                iv_menu_03.setBackgroundResource(select_menu == 2 ? R.mipmap.xialahuang : R.mipmap.xialahei);

                tv_menu_03.setText(showClassify);

                // A category choice replaces the intent's parent_str as the classify filter.
                freeEatShopListGet.sort = "classify";
                freeEatShopListGet.classify = item.id;
                freeEatShopListGet.page = 1;
                freeEatShopListGet.execute(context);
            }

            @Override
            public void onClickMenu(int position) {
                selectClassifyPopup.dismiss();
                onMenu(position);
            }
        });
        selectClassifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (select_menu != -1) {
                    select_menu = -1;
                    reloadMenu();
                }
            }
        });
        selectClassifyPopup.ll_layout.setOnTouchListener(hidePopupListener);
    }

    @Override
    public void onClick(View view) {
        // Maps the three header cells to menu indices 0, 1 and 2.
        switch (view.getId()) {
            case R.id.rl_menu_01: {
                onMenu(0);
                break;
            }
            case R.id.rl_menu_02: {
                onMenu(1);
                break;
            }
            case R.id.rl_menu_03: {
                onMenu(2);
                break;
            }
        }
    }

    /**
     * Highlights only the cell whose index equals select_menu, and restores all three labels from
     * the show fields.
     */
    public void reloadMenu() {
        tv_menu_01.setTextColor(getResources().getColor(select_menu == 0 ? R.color.yellow : R.color.s21));
        iv_menu_01.setBackgroundResource(select_menu == 0 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
        tv_menu_02.setTextColor(getResources().getColor(select_menu == 1 ? R.color.yellow : R.color.s21));
        iv_menu_02.setBackgroundResource(select_menu == 1 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
        tv_menu_03.setTextColor(getResources().getColor(select_menu == 2 ? R.color.yellow : R.color.s21));
        iv_menu_03.setBackgroundResource(select_menu == 2 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);

        tv_menu_01.setText(showNearFood);
        tv_menu_02.setText(showLntelligent);
        tv_menu_03.setText(showClassify);
    }

    public void onItemMenu(final int position) {
        // Sets isClickItem and shows float_menu before scrolling, so the scroll listener does not
        // hide it during the jump.
        isClickItem = true;
        if (float_menu.getVisibility() != View.VISIBLE) {
            float_menu.setVisibility(View.VISIBLE);
        }

        // Scrolls to position 1 and then pins position 2 to the top edge with offset 0.
        recycler_view.scrollToPosition(1);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(2, 0);
        }
        // 设置一个延迟任务
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms later, after the scroll: the flag is cleared and the menu opens as
                // if its header cell had been tapped.
                isClickItem = false;
                onMenu(position);// 需要执行的任务
            }
        }, 200);
    }

    /**
     * Tapping the open menu's cell again closes it. For example, with select_menu 0, tapping 0
     * sets it to -1, refreshes the header and dismisses the area popup; its onDismiss then sees -1
     * and does nothing more.
     */
    public void onMenu(int position) {
        switch (position) {
            case 0: {
                // The toggle and header refresh happen before the popup is shown or dismissed, so
                // the highlight matches the action taken.
                if (select_menu == 0) {
                    select_menu = -1;
                } else {
                    select_menu = 0;
                }
                reloadMenu();
                if (selectAreaPopup.isShowing()) {
                    selectAreaPopup.dismiss();
                } else {
                    // Options are reloaded on each opening, so a filter response that arrives late
                    // is still picked up.
                    if (selectAreaPopup != null && listFilterInfo != null) {
                        // listFilterInfo is set by freeEatListFilterGet's onSuccess.
                        selectAreaPopup.load(listFilterInfo.districtList);
                    }
                    ((BaseActivity) context).setPopupWindow(selectAreaPopup);
                    selectAreaPopup.showAsDropDown(rl_title);
                }
                break;
            }
            case 1: {
                if (select_menu == 1) {
                    select_menu = -1;
                } else {
                    select_menu = 1;
                }
                reloadMenu();
                // The sort popup also receives the current label so it can mark the active choice.
                if (selectLntelligentPopup.isShowing()) {
                    selectLntelligentPopup.dismiss();
                } else {
                    if (selectLntelligentPopup != null && listFilterInfo != null) {
                        selectLntelligentPopup.load(listFilterInfo.lntelligentList, showLntelligent);
                    }
                    ((BaseActivity) context).setPopupWindow(selectLntelligentPopup);
                    selectLntelligentPopup.showAsDropDown(rl_title);
                }
                break;
            }
            case 2: {
                if (select_menu == 2) {
                    select_menu = -1;
                } else {
                    select_menu = 2;
                }
                reloadMenu();
                if (selectClassifyPopup.isShowing()) {
                    selectClassifyPopup.dismiss();
                } else {
                    if (selectClassifyPopup != null && listFilterInfo != null) {
                        selectClassifyPopup.load(listFilterInfo.classifyList, showClassify);
                    }
                    ((BaseActivity) context).setPopupWindow(selectClassifyPopup);
                    selectClassifyPopup.showAsDropDown(rl_title);
                }
                break;
            }
        }
    }

    /**
     * Dismisses whichever popups are showing; each dismissal runs its listener, which resets
     * select_menu.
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
     * Shared by all three popup layouts.
     */
    View.OnTouchListener hidePopupListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    position[0] = event.getX();
                    position[1] = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    position[0] = event.getX();
                    position[1] = event.getY();
                    // Only finger-up closes the popups; down and move only record the position.
                    hideAllPopup();
                    break;
                case MotionEvent.ACTION_MOVE:
                    position[0] = event.getX();
                    position[1] = event.getY();
                    break;
            }
            // Returning true consumes every touch on the layout, including unhandled actions.
            return true;
        }
    };
}
