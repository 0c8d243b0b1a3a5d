/*
 * Lists shops matching the text shown in the host activity's search bar, optionally narrowed by a
 * type_id passed in the activity's intent. A single SearchShopsListPost is reused for every
 * request. Each trigger sets some of its fields and calls execute: first load, pull-to-refresh,
 * load-more, the All tab, the nearby picker result and the two sort choices. Fields a trigger does
 * not set keep their previous values. The one success callback appends each returned page to list
 * and toggles the empty-state view, so triggers that start a new search clear list and reset page
 * to 1 first.
 */
package com.lc.dsq.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.activity.NearbyClassilyActivity;
import com.lc.dsq.adapter.SearchShopsListAdapter;
import com.lc.dsq.conn.SearchShopsListPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class SearchShopsFragment extends BaseFragment implements View.OnClickListener {

    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; it is cleared before a new search and only grown by
     * the request callback.
     */
    private List<SearchShopsListAdapter.SearchShopsItem> list = new ArrayList<>();
    private String title;
    private SearchShopsListAdapter adapter;
    /**
     * Copy of the request's page after a load-more; the request object's own page field is the
     * value actually sent.
     */
    private int page = 1;
    /**
     * Empty means no type filter; while it is empty, type_id is never written to the request.
     */
    private String type_id = "";
    private TextView search_view;
    private LinearLayout ll_search_goods;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;


    @BoundView(isClick = true, value = R.id.tv_all)
    private TextView tv_all;


    @BoundView(R.id.tv_nearby)
    private TextView tv_nearby;


    @BoundView(R.id.tv_sort)
    private TextView tv_sort;

    @BoundView(isClick = true, value = R.id.ll_sort)
    private LinearLayout ll_sort;


    @BoundView(isClick = true, value = R.id.ll_nearby_main)
    private LinearLayout ll_nearby_main;

    @BoundView(isClick = true, value = R.id.ll_main)
    private LinearLayout ll_main;

    private PopupWindow popupWindow;

    @BoundView(R.id.rl_noting)
    private RelativeLayout rl_noting;

    /**
     * Shared callback for every search. It always appends, so a caller that starts over must clear
     * list before execute; e.g. with 10 items from page 1, a load-more returning 10 more leaves 20
     * in list.
     */
    private SearchShopsListPost searchShopsListPost = new SearchShopsListPost(new AsyCallBack<SearchShopsListPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, SearchShopsListPost.Info info) throws Exception {
            super.onSuccess(toast, what, info);
            list.addAll(info.list);
            adapter.notifyDataSetChanged();


            // Checked after appending, so the empty view shows only when no page loaded so far
            // returned anything.
            if (list.size() == 0) {
                rl_noting.setVisibility(View.VISIBLE);

            } else {
                rl_noting.setVisibility(View.GONE);

            }

        }
    });


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_shops, container, false);
        // Assigned directly from the inflated layout so it is ready for initData below.
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);

        // The pager and the search bar belong to the hosting activity, so they are found through
        // getActivity() rather than in this fragment's layout.
        viewPager = (ViewPager) getActivity().findViewById(R.id.vp_search);

        search_view = (TextView) getActivity().findViewById(R.id.search_view);


        ll_search_goods = (LinearLayout) view.findViewById(R.id.ll_search_goods);
        ll_search_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host pager to its second page.
                viewPager.setCurrentItem(1);


            }
        });

        // The search text is read once here and every later request reuses this value, so edits
        // made in the search bar afterwards are not picked up by this fragment.
        title = search_view.getText().toString();


        // Overwrites the default empty string only when the intent carries the extra.
        if (getActivity().getIntent().getStringExtra("type_id") != null) {

            type_id = getActivity().getIntent().getStringExtra("type_id");

            Log.e("测试type_id///", type_id);
        }


        // initData needs viewPager, search_view, title and type_id, all set above.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the pager, which belongs to the activity rather than this view, so page
        // changes stop calling into this fragment; the null checks cover a listener that was never
        // registered.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroyView();
    }


    /**
     * 附近分类
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles data returned from NearbyClassilyActivity, which the nearby tab starts with
        // request code 1; requestCode and resultCode are not checked, so any returned data is
        // handled here.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String name = null;
            String id = bundle.getString("itemId");
            name = bundle.getString("itemName");
            // The chosen name becomes the nearby tab's label.
            if (!name.isEmpty()) {
                Log.e("选中结果ppp", name);
                tv_nearby.setText(name);

            }

            if (id != null && !id.isEmpty()) {
                Log.e("选中结果ppp/", id);
            }


            // No itemId means a distance choice: its name is sent as distance and district is
            // cleared. Otherwise the id is sent as district and distance is cleared. Either way
            // order is left as the last sort choice set it.
            if (id == null) {
                list.clear();
                adapter.notifyDataSetChanged();

                searchShopsListPost.title = title;
                searchShopsListPost.distance = name;
                searchShopsListPost.district = "";
                searchShopsListPost.page = 1;
                if (!type_id.isEmpty()) {
                    searchShopsListPost.type_id = type_id;
                }
                searchShopsListPost.execute();


            } else {
                Log.e("选中结果ppppp/", id);
                list.clear();
                adapter.notifyDataSetChanged();

                searchShopsListPost.title = title;
                searchShopsListPost.distance = "";
                searchShopsListPost.district = id;
                searchShopsListPost.page = 1;
                if (!type_id.isEmpty()) {
                    searchShopsListPost.type_id = type_id;
                }
                searchShopsListPost.execute();

            }


        }
    }

    private void initData() {


        // Only logs page selections; it is kept in a field so onDestroyView can remove it.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {

                    Log.e("商家", "第一条" + search_view.getText().toString());

                } else {
                    Log.e("商家", "第二条");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);


        // The adapter wraps this same list instance, so later changes to list appear after
        // notifyDataSetChanged.
        adapter = new SearchShopsListAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Starts the first search at page 1; order, distance and district are not set here, so
        // they keep whatever the request object already holds.
        list.clear();
        adapter.notifyDataSetChanged();

        searchShopsListPost.title = title;
        searchShopsListPost.page = 1;
        if (!type_id.isEmpty()) {
            searchShopsListPost.type_id = type_id;
        }
        searchShopsListPost.execute();


        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 2 seconds, then restarts at page 1 but keeps the current order,
                // distance and district, so the active filter survives a refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新数据源
                        list.clear();
                        adapter.notifyDataSetChanged();
                        searchShopsListPost.page = 1;
                        searchShopsListPost.title = title;
                        if (!type_id.isEmpty()) {
                            searchShopsListPost.type_id = type_id;
                        }
                        searchShopsListPost.execute();
                        recyclerView.refreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新数据源
                        page = searchShopsListPost.page + 1;
                        searchShopsListPost.page = page;
                        searchShopsListPost.title = title;
                        if (!type_id.isEmpty()) {
                            searchShopsListPost.type_id = type_id;
                        }
                        searchShopsListPost.execute();
                        recyclerView.loadMoreComplete();
                    }
                }, 2000);

            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // The selected tab is drawn orange (#FF8C00) and the others gray (#666666); the
                // other two cases use the same scheme.
                tv_sort.setText("排序");
                tv_nearby.setText("附近");
                tv_all.setTextColor(Color.parseColor("#FF8C00"));
                tv_nearby.setTextColor(Color.parseColor("#666666"));
                tv_sort.setTextColor(Color.parseColor("#666666"));

                list.clear();
                adapter.notifyDataSetChanged();
                // All clears order, distance and district, returning to the unfiltered search.
                searchShopsListPost.page = 1;
                searchShopsListPost.order = "";
                searchShopsListPost.distance = "";
                searchShopsListPost.district = "";
                searchShopsListPost.title = title;
                if (!type_id.isEmpty()) {
                    searchShopsListPost.type_id = type_id;
                }
                searchShopsListPost.execute();
                break;
            case R.id.ll_nearby_main:
                tv_nearby.setText("附近");
                tv_all.setTextColor(Color.parseColor("#666666"));
                tv_nearby.setTextColor(Color.parseColor("#FF8C00"));
                tv_sort.setTextColor(Color.parseColor("#666666"));
                // Opens the picker with request code 1; the search itself runs in onActivityResult
                // when a choice comes back.
                startActivityForResult(new Intent(getActivity(), NearbyClassilyActivity.class), 1);
                break;

            case R.id.ll_sort:

                tv_nearby.setText("附近");
                tv_all.setTextColor(Color.parseColor("#666666"));
                tv_nearby.setTextColor(Color.parseColor("#666666"));
                tv_sort.setTextColor(Color.parseColor("#FF8C00"));
                // The sort request is sent from the popup's choices, not from this click.
                showMorePop();

                break;

        }
    }

    private void showMorePop() {
        View popupView = View.inflate(getContext(), R.layout.pop_nearby_sort, null);
        // A new popup is created on each open and replaces the field, so the listeners below
        // dismiss the one just shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Shown at the top end of the window; ll_main is passed only to supply the window token.
        popupWindow.showAtLocation(ll_main, Gravity.END | Gravity.TOP, 0, 0);

        // Tapping the popup's root area closes it without changing the sort.
        popupView.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.ll_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_sort.setText("销量从高到低");
                list.clear();
                adapter.notifyDataSetChanged();
                searchShopsListPost.page = 1;
                // The sales order clears distance and district, so choosing a sort drops any
                // location filter.
                searchShopsListPost.order = "sale_num";
                searchShopsListPost.distance = "";
                searchShopsListPost.district = "";
                searchShopsListPost.title = title;
                if (!type_id.isEmpty()) {
                    searchShopsListPost.type_id = type_id;
                }
                searchShopsListPost.execute();
                popupWindow.dismiss();


            }
        });

        popupView.findViewById(R.id.ll_evaluation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tv_sort.setText("评价从高到低");
                list.clear();
                adapter.notifyDataSetChanged();
                searchShopsListPost.page = 1;
                // Same as the sales choice, but ordered by grade.
                searchShopsListPost.order = "grade";
                searchShopsListPost.distance = "";
                searchShopsListPost.district = "";
                searchShopsListPost.title = title;
                if (!type_id.isEmpty()) {
                    searchShopsListPost.type_id = type_id;
                }
                searchShopsListPost.execute();
                popupWindow.dismiss();


            }
        });


    }
}
