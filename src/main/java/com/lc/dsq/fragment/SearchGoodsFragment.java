/*
 * Runs the goods tab of a search screen, whose ViewPager and search box belong to the host
 * activity. The search title is read from that box once, when the view is created, and an optional
 * type_id comes from the launching intent. A search for page 1 starts when the pager selects any
 * page other than 0, after a pull-to-refresh, from the "all" button, or from a sort choice in the
 * popup. Each of these clears the shared list, resets the page counter and fills in then executes
 * the one shared searchGoodsListPost. A load-more asks for the next page. onSuccess appends every
 * result to the list and shows the empty view when the list is still empty. The sort order and
 * direction stay set on the request until another sort choice or the "all" button changes them, so
 * refreshes and load-mores keep the chosen sort.
 */
package com.lc.dsq.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SearchGoodsListAdapter;
import com.lc.dsq.conn.SearchGoodsListPost;
import com.lc.dsq.recycler.item.SearchGoodsItem;
import com.lc.dsq.view.RecyItemDecortion;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品fragment
 */

public class SearchGoodsFragment extends BaseFragment implements View.OnClickListener {


    @BoundView(isClick = true, value = R.id.ll_sort)
    private LinearLayout ll_sort;//排序布局
    @BoundView(isClick = true, value = R.id.ll_main)
    private LinearLayout ll_main;
    @BoundView(R.id.tv_nearby_goods)
    private TextView tv_nearby_goods;//商品排序筛选
    @BoundView(isClick = true, value = R.id.tv_goods_all)
    private TextView tv_goods_all;//商品综合筛选
    @BoundView(R.id.rl_noting)
    private RelativeLayout rl_noting;
    private SearchGoodsListAdapter adapter;//搜索商品的适配
    /**
     * The adapter's backing list. It is cleared before every page-1 request and only grows in
     * onSuccess, so later pages pile up below earlier ones.
     */
    private List<SearchGoodsItem> list=new ArrayList<>();
    private XRecyclerView recyclerView;
    private PopupWindow popupWindow;
    private int page=1;
    /**
     * An empty value means no type filter. The request's type_id is only assigned when this is
     * non-empty.
     */
    private String type_id="";//商品类型
    private TextView search_view;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private LinearLayout ll_search_shops;
    private String title;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_goods, container, false);
        recyclerView=(XRecyclerView)view.findViewById(R.id.recyclerView);
         // These two views are looked up in the host activity, not in this fragment's layout, so
         // the activity must have been laid out with vp_search and search_view before this runs.
         viewPager=(ViewPager)getActivity().findViewById(R.id.vp_search);
        search_view=(TextView)getActivity().findViewById(R.id.search_view);
        ll_search_shops=(LinearLayout)view.findViewById(R.id.ll_search_shops);
        ll_search_shops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shops entry moves the pager to page 0; the page listener logs that
                // page and sends no goods search.
                viewPager.setCurrentItem(0);
            }
        });
        // Without the extra, type_id stays "" and every request goes out with no type filter set
        // here.
        if (getActivity().getIntent().getStringExtra("type_id")!=null){
            type_id=getActivity().getIntent().getStringExtra("type_id");
            Log.e("测试type_id",type_id);
        }
         // The title is captured once. Later edits to the search box are logged on page change but
         // are not sent until the view is created again.
         title=search_view.getText().toString();
        // Must run after recyclerView and viewPager are assigned, because initData registers on
        // the pager and installs the adapter.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // initData adds a new page listener each time the view is created. Removing it here stops
        // an old listener from running a second request into views that no longer exist.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroyView();
    }

    private void initData() {
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 only logs. Every other position runs a fresh page-1 search, so
                // re-entering this tab reloads from the start.
                if(position==0){
                    Log.e("商家//","第一条");
                }else {
                    Log.e("商家//","第二条"+search_view.getText().toString());
                    list.clear();
                    adapter.notifyDataSetChanged();
                    searchGoodsListPost.title=title;
                    page=1;
                    searchGoodsListPost.page=1;
                    // When type_id is empty the request keeps whatever type_id it already held, so
                    // a filter is never cleared by this path.
                    if(!type_id.isEmpty()){
                        searchGoodsListPost.type_id=type_id;

                    }
                    searchGoodsListPost.execute();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        adapter=new SearchGoodsListAdapter(getActivity(),list);
        recyclerView.setAdapter(adapter);
        // A two-column vertical staggered grid, so items of different heights pack into two
        // columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecyItemDecortion recyItemDecortion = new RecyItemDecortion(1);
        recyclerView.addItemDecoration(recyItemDecortion);
        //下拉刷新与加载更多
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // The request starts 2000 ms after the pull. refreshComplete is called right after
                // execute, so the spinner stops before the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is notified of the cleared list here; onSuccess notifies
                        // again after the new results are appended.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        page=1;
                        searchGoodsListPost.page=1;
                        searchGoodsListPost.title=title;
                        if(!type_id.isEmpty()){
                            searchGoodsListPost.type_id=type_id;
                        }
                        searchGoodsListPost.execute();
                        recyclerView.refreshComplete();
                    }
                },2000);

            }

            @Override
            public void onLoadMore() {

                // The 2000 ms delay and the early loadMoreComplete work the same way as in
                // onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is set back to 1 by every page-1 request and grows here, so
                        // the first load-more after it sends page 2, the next sends 3.
                        page++;
                        searchGoodsListPost.page=page;
                        searchGoodsListPost.title=title;
                        if(!type_id.isEmpty()){
                            searchGoodsListPost.type_id=type_id;

                        }
                        searchGoodsListPost.execute();
                        recyclerView.loadMoreComplete();
                    }
                },2000);

            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            //价格综合排序筛选
            case R.id.ll_sort:
                // The sort label turns orange and the "all" label grey, then the screen is dimmed
                // and the popup is shown.
                tv_goods_all.setTextColor(Color.parseColor("#666666"));
                tv_nearby_goods.setTextColor(Color.parseColor("#FF8C00"));
                makeWindowDark(getActivity());
                showMorePop();
                break;
            //全部商品
            case R.id.tv_goods_all:
                // Putting the label back to "排序" and clearing desc and order removes the sort, and
                // later refreshes and load-mores stay unsorted.
                tv_nearby_goods.setText("排序");
                page=1;
                tv_nearby_goods.setTextColor(Color.parseColor("#666666"));
                tv_goods_all.setTextColor(Color.parseColor("#FF8C00"));
                list.clear();
                adapter.notifyDataSetChanged();
                searchGoodsListPost.page=1;
                searchGoodsListPost.desc="";
                searchGoodsListPost.order="";
                searchGoodsListPost.title=title;
                if (!type_id.isEmpty()){
                    searchGoodsListPost.type_id=type_id;
                }
                searchGoodsListPost.execute();
                break;

        }


    }
    //排序popuwindown
    private void showMorePop() {
        // A new popup view and PopupWindow are built on every tap of the sort bar, and the
        // popupWindow field is overwritten each time.
        View popView = View.inflate(getContext(), R.layout.pop_nearby_goods_sort, null);
        //参1:pop布局,参2,3半部的宽高
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置透明颜色
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        //设置pop获取焦点
        popupWindow.setFocusable(true);
        //设置点击窗口外可消失
        popupWindow.setOutsideTouchable(true);
        //在右上角显示
        popupWindow.showAtLocation(ll_main, Gravity.END | Gravity.TOP,
                0, 0);
        //设置popwindow消失后的背景颜色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Every way of closing the popup, whether an option, a tap on ll_pop or a touch
                // outside, ends here and restores full opacity.
                makeWindowLight(getActivity());
            }
        });
        popView.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {//点击其他位置
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                               }
        });
        //价格由从小到大的排序
        popView.findViewById(R.id.ll_price_low).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each sort option sets its label, resets page and list, sets desc and order for
                // the request, runs a page-1 search and closes the popup.
                tv_nearby_goods.setText("价格从低到高");
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                searchGoodsListPost.page=1;
                // Order "price" with desc "asc" asks for prices rising; the next option sends
                // "desc".
                searchGoodsListPost.desc="asc";
                searchGoodsListPost.order="price";
                searchGoodsListPost.title=title;
                if (!type_id.isEmpty()){
                    searchGoodsListPost.type_id=type_id;
                }
                searchGoodsListPost.execute();
                popupWindow.dismiss();
            }
        });
        //价格由从大到小的排序
        popView.findViewById(R.id.ll_price_height).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_nearby_goods.setText("价格高到低");
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                searchGoodsListPost.page=1;
                searchGoodsListPost.desc="desc";
                searchGoodsListPost.order="price";
                searchGoodsListPost.title=title;
                if (!type_id.isEmpty()){
                    searchGoodsListPost.type_id=type_id;
                }
                searchGoodsListPost.execute();
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.ll_sales).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_nearby_goods.setText("销量从高到低");
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                searchGoodsListPost.page=1;
                searchGoodsListPost.desc="desc";
                // Order "sale_num" with desc "desc" asks for sales falling, and it stays in effect
                // for later load-mores until changed.
                searchGoodsListPost.order="sale_num";
                searchGoodsListPost.title=title;
                if (!type_id.isEmpty()){
                    searchGoodsListPost.type_id=type_id;
                }
                searchGoodsListPost.execute();
                popupWindow.dismiss();
            }
        });
        // This option sends order "sale_num" with desc "asc".
        popView.findViewById(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_nearby_goods.setText("好评从高到低");
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                searchGoodsListPost.page=1;
                searchGoodsListPost.desc="asc";
                searchGoodsListPost.order="sale_num";
                searchGoodsListPost.title=title;
                if (!type_id.isEmpty()){
                    searchGoodsListPost.type_id=type_id;
                }
                searchGoodsListPost.execute();
                popupWindow.dismiss();
            }
        });
    }




    //PopupWindow消失后窗口颜色改为正常颜色
    private void makeWindowLight(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Alpha 1.0 undoes the 0.5 set by makeWindowDark.
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
    }

    //弹出窗口时窗口颜色加深
    private void makeWindowDark(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Setting the activity window's alpha to 0.5 makes the whole screen behind the popup half
        // transparent.
        layoutParams.alpha = 0.5f;
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }
    private SearchGoodsListPost searchGoodsListPost=new SearchGoodsListPost(new AsyCallBack<SearchGoodsListPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, SearchGoodsListPost.Info info) throws Exception {
           Log.e("商品搜索",type+"/");
            // Results are appended, not replaced, so the page-1 paths rely on clearing the list
            // first. For example, page 1 with 10 items followed by page 2 with 10 leaves 20 rows.
            list.addAll(info.list);
            adapter.notifyDataSetChanged();
            // The empty view shows only when the list is still empty after the append, such as a
            // page-1 reply with no items. A load-more that returns nothing leaves it hidden while
            // earlier rows remain.
            if(list.size()==0){
                rl_noting.setVisibility(View.VISIBLE);
            }else{
                rl_noting.setVisibility(View.GONE);
            }

        }
    });


}
