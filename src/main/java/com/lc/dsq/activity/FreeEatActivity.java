/*
 * Shows a paged search result list headed by a header item and a filter menu item, with three
 * filter popups (area, sort, category) that rerun the search. Loading is a chain: the index
 * request stores header data and its onEnd starts the filter request, whose onEnd starts the
 * search request, all carrying the same type code. The type code picks how the shared list is
 * rebuilt: 1 for pull-to-refresh, 2 for a new filter, 3 for the next page, and any other code for
 * the first load. A floating copy of the menu appears once the list scrolls past its first child,
 * and which popup is open is tracked in select_menu.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.graphics.RectF;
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
import com.lc.dsq.conn.DoubleTwelveIndexPost;
import com.lc.dsq.conn.DoubleTwelveListFilterPost;
import com.lc.dsq.conn.DoubleTwelveSearchPost;
import com.lc.dsq.popup.FreeEatSelectAreaPopup;
import com.lc.dsq.popup.FreeEatSelectClassifyPopup;
import com.lc.dsq.popup.FreeEatSelectLntelligentPopup;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费吃
 */
public class FreeEatActivity extends BaseActivity implements View.OnClickListener {
    //悬浮菜单
    @BoundView(R.id.float_menu)
    private LinearLayout float_menu;
    @BoundView(R.id.tv_menu_01)
    private TextView tv_menu_01;
    @BoundView(R.id.iv_menu_01)
    private ImageView iv_menu_01;
    /**
     * Tapping this cell, like its two siblings, goes through onClick to onMenu with its index.
     */
    @BoundView(isClick = true, value = R.id.rl_menu_01)
    private RelativeLayout rl_menu_01;
    @BoundView(R.id.tv_menu_02)
    private TextView tv_menu_02;
    @BoundView(R.id.iv_menu_02)
    private ImageView iv_menu_02;
    @BoundView(isClick = true, value = R.id.rl_menu_02)
    private RelativeLayout rl_menu_02;
    @BoundView(R.id.tv_menu_03)
    private TextView tv_menu_03;
    @BoundView(R.id.iv_menu_03)
    private ImageView iv_menu_03;
    @BoundView(isClick = true, value = R.id.rl_menu_03)
    private RelativeLayout rl_menu_03;
    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;
    //分享
    @BoundView(isClick = true, value = R.id.rl_share)
    private RelativeLayout rl_share;
    //搜索
    @BoundView(isClick = true, value = R.id.rl_search)
    private RelativeLayout rl_search;
    @BoundView(isClick = true, value = R.id.float_carp)
    private ImageView float_carp;
    /**
     * Anchor below which each filter popup drops down in onMenu.
     */
    @BoundView(R.id.rl_title)
    private RelativeLayout rl_title;
    //适配器
    FreeEatAdapter adapter;
    //recyclerView
    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;

    //项目
    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    //列表显示信息
    DoubleTwelveIndexPost.Info indexInfo;
    //列表筛选信息
    DoubleTwelveListFilterPost.Info listFilterInfo;
    //列表搜索信息
    DoubleTwelveSearchPost.Info searchInfo;
    //列表显示接口
    DoubleTwelveIndexPost doubleTwelveIndexPost = new DoubleTwelveIndexPost(new AsyCallBack<DoubleTwelveIndexPost.Info>() {

        // Keeps the header data for the search callback, which rebuilds the header from indexInfo
        // on refresh and filter change. On refresh (type 1) the list is left alone because the
        // search step clears and rebuilds it; on any other type the header item goes in first.
        @Override
        public void onSuccess(String toast, int type, DoubleTwelveIndexPost.Info info) throws Exception {
            indexInfo = info;
            if (type != 1) {
                //赋值
                list.add(new FreeEatAdapter.FreeEatHeadItem(info));
                adapter.setList(list);
            }
        }

        // Starts the filter request with the same type code; both loading indicators are also
        // stopped here, so the refresh spinner ends before the search step finishes.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();
            doubleTwelveListFilterPost.execute(type);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

    });
    //列表筛选接口
    DoubleTwelveListFilterPost doubleTwelveListFilterPost = new DoubleTwelveListFilterPost(new AsyCallBack<DoubleTwelveListFilterPost.Info>() {
        // Filter lists are stored for onMenu, which opens no popup until this is set. Outside a
        // refresh the menu item is added right after the header, giving the order header, menu,
        // results.
        @Override
        public void onSuccess(String toast, int type, DoubleTwelveListFilterPost.Info info) throws Exception {
            listFilterInfo = info;
            if (type != 1) {
                list.add(new FreeEatAdapter.FreeEatMenuItem());
                adapter.setList(list);
            }

        }

        // Hands the same type code to the search request, the last step of the chain.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();
            doubleTwelveSearchPost.execute(type);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

    });
    //列表搜索接口
    DoubleTwelveSearchPost doubleTwelveSearchPost = new DoubleTwelveSearchPost(new AsyCallBack<DoubleTwelveSearchPost.Info>() {
        // Refresh and filter change rebuild the list from scratch as header, menu, results,
        // reusing indexInfo, so rows from older pages or filters are dropped. Load more appends
        // only the new page. Any other code is the first load, where header and menu are already
        // in the list and results go after them.
        @Override
        public void onSuccess(String toast, int type, DoubleTwelveSearchPost.Info info) throws Exception {
            searchInfo = info;
            if (type == 1 || type == 2) {
                list.clear();
                list.add(new FreeEatAdapter.FreeEatHeadItem(indexInfo));
                list.add(new FreeEatAdapter.FreeEatMenuItem());
                list.addAll(info.list);
                adapter.setList(list);
                //选择菜单后滚动到菜单处
                if (type == 2) {
                    // Places adapter position 2 flush with the top edge at zero offset; the cast
                    // relies on the layout manager set in init.
                    recycler_view.scrollToPosition(1);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) recycler_view.getLayoutManager();
                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPositionWithOffset(2, 0);
                    }
                }
            } else if (type == 3) {
                //加载更多
                list.addAll(info.list);
                // Only the new page goes to addList so the existing rows are not reset; list is
                // extended too so it holds every page shown so far.
                adapter.addList((List) info.list);
            } else {
                //首次加载
                list.addAll(info.list);
                adapter.setList(list);
            }
        }

        // Stops both loading indicators once the search ends, whatever the type.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });

    //选择菜单
    public int select_menu = -1;//0:附近美食，1:智能排序，2:全部分类
    /**
     * Labels shown on the three menu cells; the popups replace them after a pick, and the sort and
     * category labels are also passed to their popups on load.
     */
    public String showNearFood = "附近美食";
    public String showLntelligent = "智能排序";
    public String showClassify = "全部分类";

    //选择附近美食
    private FreeEatSelectAreaPopup selectAreaPopup;
    //选择智能排序
    private FreeEatSelectLntelligentPopup selectLntelligentPopup;
    //选择全部分类
    private FreeEatSelectClassifyPopup selectClassifyPopup;

    /**
     * Wires the adapter, the paging listener, the scroll listener that toggles the floating menu,
     * and the three popups. It must run before any request fires, because every callback writes
     * through adapter and recycler_view.
     */
    public void init() {

        adapter = new FreeEatAdapter(this);
        recycler_view.setAdapter(adapter);
        // The cast expects verticalLayoutManager to return a LinearLayoutManager, which the scroll
        // code later casts back.
        recycler_view.setLayoutManager((LinearLayoutManager) adapter.verticalLayoutManager(this));
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Restarts the whole chain with type 1 from page 1, so header, filters and results are
            // fetched again and the search step rebuilds the list.
            @Override
            public void onRefresh() {
                //搜索
                doubleTwelveSearchPost.page = 1;
                doubleTwelveIndexPost.execute(context, false, 1);
            }

            // Stops when no search has arrived or the pages seen already cover the total: with
            // total 45 and per_page 20, page 2 covers 40 so page 3 is requested, and page 3 covers
            // 60 so the next call stops.
            @Override
            public void onLoadMore() {
                if (searchInfo == null || searchInfo.total <= searchInfo.per_page * searchInfo.current_page) {
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                    return;
                }
                //搜索
                doubleTwelveSearchPost.page = searchInfo.current_page + 1;
                // Only the search request runs, with type 3 so its callback appends instead of
                // rebuilding; header and filter data stay as they are.
                doubleTwelveSearchPost.execute(context, false, 3);
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of the negated vertical scroll; scrolling down makes it more negative,
            // so it holds minus the distance scrolled since this listener was added.
            private int totalDy = 0;

            //newState 有三个值，也就是三个状态
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only logs the scroll state; nothing else reads it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://RecyclerView已经停止滚动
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

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;//累计滑动距离,单位像素px
                // Compares against the height of the first child currently laid out, which changes
                // as rows are recycled. Example: a 300px first child and 350px scrolled give -350
                // < -300, so the menu shows; scrolling back to 250px hides it.
                int height = recycler_view.getChildAt(0).getHeight();
                if (totalDy < -height) {//滑过一个item的高度，显示菜单
                    if (float_menu.getVisibility() != View.VISIBLE) {
                        float_menu.setVisibility(View.VISIBLE);
                    }
                } else {
                    // While onItemMenu scrolls programmatically, isClickItem keeps the floating
                    // menu from being hidden.
                    if (float_menu.getVisibility() != View.GONE && !isClickItem) {
                        float_menu.setVisibility(View.GONE);
                    }
                }
            }
        });

        //附近美食
        selectAreaPopup = new FreeEatSelectAreaPopup(context, R.color.yellow, R.mipmap.quyu,
                new FreeEatSelectAreaPopup.OnItemClickCallBack() {
                    // District id "0" is the nearby group, where the picked entry's id becomes the
                    // distance; otherwise an entry id of "-1" selects the whole district and any
                    // other id a business district, each branch setting sort to match. If an item
                    // or id is null no filter field changes, but the label reset and page-1 search
                    // still run.
                    @Override
                    public void onItemClick(SelectAreaAdapter.DistrictItem districtItem, SelectAreaAdapter.BusinessDistrictItem businessDistrictItem) {
                        //关闭
                        if (selectAreaPopup.isShowing()) {
                            selectAreaPopup.dismiss();
                        }
                        if (businessDistrictItem != null && businessDistrictItem.business_district_id != null &&
                                districtItem != null && districtItem.id != null) {
                            if (districtItem.id.equals("0")) {
                                //附近
                                doubleTwelveSearchPost.sort = "nearby";
                                doubleTwelveSearchPost.distance = businessDistrictItem.business_district_id;
                                showNearFood = businessDistrictItem.title;
                            } else {
                                if (businessDistrictItem.business_district_id.equals("-1")) {
                                    //查询区域
                                    doubleTwelveSearchPost.sort = "district";
                                    if (districtItem != null) {
                                        doubleTwelveSearchPost.district = districtItem.id;
                                        showNearFood = districtItem.name;
                                    }

                                } else {
                                    //查询商圈
                                    doubleTwelveSearchPost.sort = "business_district";
                                    doubleTwelveSearchPost.business_district = businessDistrictItem.business_district_id;
                                    showNearFood = businessDistrictItem.title;
                                }
                            }
                        }
                        // Clears the open-menu state, so the colour ternaries below always pick
                        // s21 and the xialahei icon; if the popup was open, its dismiss listener
                        // has already reset select_menu.
                        select_menu = -1;
                        tv_menu_01.setTextColor(getResources().getColor(select_menu == 0 ? R.color.yellow : R.color.s21));
                        iv_menu_01.setBackgroundResource(select_menu == 0 ? R.mipmap.xialahuang : R.mipmap.xialahei);
                        tv_menu_01.setText(showNearFood);
                        doubleTwelveSearchPost.page = 1;
                        // Type 2 makes the search callback rebuild the list and scroll back to the
                        // menu.
                        doubleTwelveSearchPost.execute(context, 2);
                    }

                    // Switches to another menu: dismissing first lets the dismiss listener reset
                    // select_menu to -1, so onMenu then marks the new position as selected and
                    // opens its popup.
                    @Override
                    public void onClickMenu(int position) {
                        selectAreaPopup.dismiss();
                        onMenu(position);
                    }
                }, 2);
        // Closing a popup by any path clears the selection and repaints the cells; the check skips
        // this when the selection was already cleared, as after a second tap in onMenu.
        selectAreaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (select_menu != -1) {
                    select_menu = -1;
                    reloadMenu();
                }
            }
        });
        // Touches inside the area popup's layout are recorded into position and consumed by
        // listener.
        selectAreaPopup.ll_layout.setOnTouchListener(listener);

        //智能排序
        selectLntelligentPopup = new FreeEatSelectLntelligentPopup(context,
                new FreeEatSelectLntelligentPopup.OnItemClickCallBack() {
                    // Sets sort to intelligent with the option id and reruns the search from page
                    // 1 with type 2. sort holds one mode at a time, so this replaces an area or
                    // category mode chosen earlier, while their id fields keep their old values.
                    @Override
                    public void onItemClick(SelectLntelligentAdapter.LntelligentItem item) {
                        if (selectLntelligentPopup.isShowing()) {
                            selectLntelligentPopup.dismiss();
                        }
                        showLntelligent = item.title;
                        select_menu = -1;
                        tv_menu_02.setTextColor(getResources().getColor(select_menu == 1 ? R.color.yellow : R.color.s21));
                        iv_menu_02.setBackgroundResource(select_menu == 1 ? R.mipmap.xialahuang : R.mipmap.xialahei);
                        tv_menu_02.setText(showLntelligent);
                        doubleTwelveSearchPost.sort = "intelligent";
                        doubleTwelveSearchPost.intelligent = item.id;
                        doubleTwelveSearchPost.page = 1;
                        doubleTwelveSearchPost.execute(context, 2);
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

        //全部分类
        selectClassifyPopup = new FreeEatSelectClassifyPopup(context,
                new FreeEatSelectClassifyPopup.OnItemClickCallBack() {
                    // Same flow as the sort popup, with sort set to classify and the category id.
                    @Override
                    public void onItemClick(SelectClassifyAdapter.ClassifyItem item) {
                        if (selectClassifyPopup.isShowing()) {
                            selectClassifyPopup.dismiss();
                        }
                        showClassify = item.title;
                        select_menu = -1;
                        tv_menu_03.setTextColor(getResources().getColor(select_menu == 2 ? R.color.yellow : R.color.s21));
                        iv_menu_03.setBackgroundResource(select_menu == 2 ? R.mipmap.xialahuang : R.mipmap.xialahei);
                        tv_menu_03.setText(showClassify);
                        doubleTwelveSearchPost.sort = "classify";
                        doubleTwelveSearchPost.classify = item.id;
                        doubleTwelveSearchPost.page = 1;
                        doubleTwelveSearchPost.execute(context, 2);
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
    }

    //滚动到一项
    public boolean isClickItem = false;

    /**
     * Opens a filter popup from elsewhere: isClickItem stops the scroll listener from hiding the
     * floating menu during the programmatic scroll to position 2, and after 200 ms the flag is
     * cleared and the popup opened via onMenu. The Handler posts to the calling thread's looper.
     */
    public void onItemMenu(final int position) {
        isClickItem = true;
        if (float_menu.getVisibility() != View.VISIBLE) {
            float_menu.setVisibility(View.VISIBLE);
        }
        recycler_view.scrollToPosition(1);
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) recycler_view.getLayoutManager();
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPositionWithOffset(2, 0);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickItem = false;
                onMenu(position);
            }
        }, 200);
    }

    /**
     * Location is read before the first request so the search step carries lng and lat; a failed
     * read is only logged and the search runs with whatever values those fields held. execute()
     * with no arguments starts the chain for the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_eat);
        init();
        try {
            doubleTwelveSearchPost.lng = BaseApplication.BasePreferences.readLongitude();
            doubleTwelveSearchPost.lat = BaseApplication.BasePreferences.readLatitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
        doubleTwelveSearchPost.page = 1;
        doubleTwelveIndexPost.execute();
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.float_carp:
                intent = new Intent(this, HybridWebActivity.class);
                intent.putExtra("url", "http://www.mall-app.example/mobile/double_twelve_illustrate.html?hidden_title=1");
                startActivity(intent);
                break;
            case R.id.rl_share:
                //分享
                String freeEatShare = DSQShareUtil.getFreeEatShare();
                ShareUtils shareUtils = new ShareUtils();
                shareUtils.sharePop(this,
                        "http://www.mall-app.example/free_eat_white.png",
                        "免费去哪吃？商圈帮你选！",
                        "到优选城合作商家线上支付，消费满100返100，再送100元代金值，还有意想不到的100元加油卡。数量有限、先到先得，快来抢购吧！",
                        "免费去哪吃？商圈帮你选！",
                        freeEatShare
                );
                break;
            case R.id.rl_search:
                //搜索
                intent = new Intent(this, HybridWebActivity.class);
                intent.putExtra("url", "http://www.mall-app.example/mobile/double_twelve_search.html?hidden_title=1");
                startActivity(intent);
                break;
            // The three menu cells map to onMenu indexes: 0 area, 1 sort, 2 category.
            case R.id.rl_menu_01:
                onMenu(0);
                break;
            case R.id.rl_menu_02:
                onMenu(1);
                break;
            case R.id.rl_menu_03:
                onMenu(2);
                break;
        }
    }

    /**
     * Repaints all three cells from select_menu: the selected one yellow with the xialahuang icon,
     * the rest s21 with free_eat_xia; with -1 every cell is plain.
     */
    public void reloadMenu() {
        tv_menu_01.setTextColor(getResources().getColor(select_menu == 0 ? R.color.yellow : R.color.s21));
        iv_menu_01.setBackgroundResource(select_menu == 0 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
        tv_menu_02.setTextColor(getResources().getColor(select_menu == 1 ? R.color.yellow : R.color.s21));
        iv_menu_02.setBackgroundResource(select_menu == 1 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
        tv_menu_03.setTextColor(getResources().getColor(select_menu == 2 ? R.color.yellow : R.color.s21));
        iv_menu_03.setBackgroundResource(select_menu == 2 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
    }

    /**
     * Toggles one filter popup, but only after the filter request has stored listFilterInfo, since
     * each popup is filled from it. Example: select_menu 1 with the sort popup showing, tap cell
     * 1: select_menu becomes -1, the cells repaint plain, the popup closes and its dismiss
     * listener sees -1 and does nothing.
     */
    public void onMenu(int position) {
        if (listFilterInfo == null) {
            return;
        }
        switch (position) {
            case 0:
                if (select_menu == 0) {
                    select_menu = -1;
                } else {
                    select_menu = 0;
                }
                reloadMenu();
                if (selectAreaPopup.isShowing()) {
                    selectAreaPopup.dismiss();
                } else {
                    // The area popup gets only the district list; the other two also get their
                    // current label to mark the chosen entry.
                    if (selectAreaPopup != null)
                        selectAreaPopup.load(listFilterInfo.districtList);
                    ((BaseActivity) context).setPopupWindow(selectAreaPopup);
                    selectAreaPopup.showAsDropDown(rl_title);
                }

                break;
            case 1:
                if (select_menu == 1) {
                    select_menu = -1;
                } else {
                    select_menu = 1;
                }
                reloadMenu();
                if (selectLntelligentPopup.isShowing()) {
                    selectLntelligentPopup.dismiss();
                } else {
                    if (selectLntelligentPopup != null)
                        selectLntelligentPopup.load(listFilterInfo.lntelligentList, showLntelligent);
                    ((BaseActivity) context).setPopupWindow(selectLntelligentPopup);
                    selectLntelligentPopup.showAsDropDown(rl_title);
                }
                break;
            case 2:
                if (select_menu == 2) {
                    select_menu = -1;
                } else {
                    select_menu = 2;
                }
                reloadMenu();
                if (selectClassifyPopup.isShowing()) {
                    selectClassifyPopup.dismiss();
                } else {
                    if (selectClassifyPopup != null) {
                        selectClassifyPopup.load(listFilterInfo.classifyList, showClassify);
                    }
                    ((BaseActivity) context).setPopupWindow(selectClassifyPopup);
                    selectClassifyPopup.showAsDropDown(rl_title);
                }
                break;
        }
    }

    /**
     * Last touch point recorded by listener, in the touched view's own coordinates from getX and
     * getY.
     */
    float[] position = new float[2];
    //触摸监听
    View.OnTouchListener listener = new View.OnTouchListener() {
        // Stores the point for down, move and up alike and returns true, so the view consumes
        // every touch it receives.
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    position[0] = motionEvent.getX();
                    position[1] = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    position[0] = motionEvent.getX();
                    position[1] = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    position[0] = motionEvent.getX();
                    position[1] = motionEvent.getY();
                    break;
            }
            return true;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否落在各菜单上
     */
    public void chechClickMenu() {
        //判断其他点击菜单
        int[] l1 = new int[2];
        // getLocationOnScreen fills the cell's top-left screen corner and the rectangle spans its
        // width and height from there, e.g. a corner at (0, 200) with size 360 by 120 gives (0,
        // 200, 360, 320), which is then tested against position.
        rl_menu_01.getLocationOnScreen(l1);
        RectF rectF1 = new RectF();
        rectF1.set(l1[0], l1[1],
                l1[0] + rl_menu_01.getWidth(),
                l1[1] + rl_menu_01.getHeight());
        if (rectF1.contains(position[0], position[1])) {

        }
        int[] l2 = new int[2];
        rl_menu_02.getLocationOnScreen(l2);
        RectF rectF2 = new RectF();
        rectF2.set(l2[0], l2[1],
                l2[0] + rl_menu_02.getWidth(),
                l2[1] + rl_menu_02.getHeight());
        if (rectF2.contains(position[0], position[1])) {

        }
        int[] l3 = new int[2];
        rl_menu_03.getLocationOnScreen(l3);
        RectF rectF3 = new RectF();
        rectF3.set(l3[0], l3[1],
                l3[0] + rl_menu_03.getWidth(),
                l3[1] + rl_menu_03.getHeight());
        if (rectF3.contains(position[0], position[1])) {

        }
    }
}
