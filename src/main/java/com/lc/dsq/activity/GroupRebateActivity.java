/*
 * Shows a two-column grid of goods, titled by a type extra and filtered by category, sort and
 * price. onCreate sets up the grid and the sort tabs, then requests the categories. Their callback
 * puts a "推荐分类" entry first, attaches a handler that changes class_id and reloads page 1, and
 * selects either the category given by the linkUrl extra or that first entry. A single
 * GroupRebateGet object carries type, class_id, sort and price fields across every reload.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.GroupRebateAdapter;
import com.lc.dsq.conn.GetCouponListGet;
import com.lc.dsq.conn.GroupRebateGet;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.view.ClassilyTabView;
import com.lc.dsq.view.GoodListTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

/**
 * 分类商品列表页
 */

public class GroupRebateActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.classily_tab)
    ClassilyTabView tabView;
    /**
     * This view is looked up with findViewById in initViews rather than bound by annotation.
     */
    private XRecyclerView goods_recyclerview;
    private GroupRebateAdapter groupRebateAdapter;
    @BoundView(R.id.good_list_tab_view)
    private GoodListTabView goodListTabView;
    private GoodListTabView.OnScreenCallBack onScreenCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_rebate);

        // initViews must run before the category request, because that request's callback calls
        // onScreenCallBack, which initViews assigns.
        initViews();
        // 特色专区 请求的参数type
        if (getIntent().getStringExtra("type") != null) {

            groupRebateGet.type = getIntent().getStringExtra("type");

            // Only types 1, 2 and 3 set a title; any other value is still sent but leaves the
            // title unset.
            switch (getIntent().getStringExtra("type")) {
                case "1":
                    setTitleName("惠民专区");
                    break;
                case "2":
                    setTitleName("商圈精品");
                    break;
                case "3":
                    setTitleName("发现好货");
                    break;
            }
        }

        goodsTypeLeftListGet.execute();
    }

    private void initViews() {


        goods_recyclerview = (XRecyclerView) findViewById(R.id.goods_recyclerview);
        // Two columns per row.
        goods_recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        groupRebateAdapter = new GroupRebateAdapter(this);
        goods_recyclerview.setAdapter(groupRebateAdapter);

        goods_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                groupRebateGet.page = 1;
                groupRebateGet.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                groupRebateGet.page++;
                // The page number goes up before the request and is never compared with a total,
                // so load-more keeps asking for later pages.
                groupRebateGet.execute(context, false, 1);
            }
        });

        // This screen has no group tab, and onGroup below does nothing.
        goodListTabView.setHideHuimin();
        goodListTabView.setOnScreenCallBack(onScreenCallBack = new GoodListTabView.OnScreenCallBack() {


            // Unlike the goods list screen, these callbacks have no is_rebate field to reset. They
            // change only the page, the sort and the price range.
            @Override
            public void onPrice(int position) {

                groupRebateGet.page = 1;
                groupRebateGet.order = "price";
                groupRebateGet.rank = position == 1 ? "asc" : "desc";
                groupRebateGet.execute(context);

            }

            @Override
            public void onMultiple() {
                groupRebateGet.page = 1;
                groupRebateGet.rank = "";
                groupRebateGet.order = "";
                groupRebateGet.execute(context);
            }

            @Override
            public void onVolume() {
                groupRebateGet.page = 1;
                groupRebateGet.rank = "";
                groupRebateGet.order = "sale_number";
                groupRebateGet.execute(context);
            }

            @Override
            public void onScreen(String minPrice, String maxPrice) {

                groupRebateGet.page = 1;
                groupRebateGet.low_price = minPrice;
                groupRebateGet.high_price = maxPrice;

                // As in the goods list, both prices are sent; an empty minPrice becomes "0".
                if (groupRebateGet.low_price.equals("")) {

                    groupRebateGet.low_price = "0";
                }

                groupRebateGet.execute(context);
            }


            @Override
            public void onGroup() {

            }
        });

        goodListTabView.refresh();
    }


    private GroupRebateGet groupRebateGet = new GroupRebateGet(new AsyCallBack<GroupRebateGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, GroupRebateGet.Info info) throws Exception {

            try {

                onScreenCallBack.handler(context);

            } catch (Exception e) {
            }

            // A what of 0 replaces the grid; load-more passes 1, which appends.
            if (what == 0) {
                groupRebateAdapter.setList(info.list);
            } else {
                groupRebateAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            goods_recyclerview.loadMoreComplete();
            goods_recyclerview.refreshComplete();
        }
    });

    private GetCouponListGet goodsTypeLeftListGet = new GetCouponListGet(new AsyCallBack<ClassilyTabItem>() {

        @Override
        public void onStart(int what) throws Exception {

            Http.getInstance().show(context);

        }

        @Override
        public void onSuccess(String toast, int what, Object object, ClassilyTabItem info) throws Exception {

            // The inserted entry has id "0" and sits at index 0, so it is the default selection
            // when there is no linkUrl.
            ClassilyItem item = new ClassilyItem();
            item.id = "0";
            item.parenTid = "";
            item.title = "推荐分类";

            info.list.add(0, item);

            info.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem item) {

                    // A category tap keeps the current sort and price filters and reloads from
                    // page 1.
                    groupRebateGet.page = 1;
                    groupRebateGet.class_id = item.id;
                    groupRebateGet.execute(context, false);

                }
            };
            String linkurl = getIntent().getStringExtra("linkUrl");
            // When linkUrl is present, it is used as the class id: the goods request is sent at
            // once and that tab is selected. Otherwise only the first tab is selected, and no
            // goods request is sent from this branch.
            if (linkurl != null) {
                groupRebateGet.class_id = linkurl;
                groupRebateGet.execute(context, false);
                tabView.load(info, linkurl);
            } else {
                tabView.load(info, info.list.get(0).id);
            }
            // This call is not wrapped in try, unlike the one in the goods request's callback, so
            // an exception here stops the rest of this callback.
            onScreenCallBack.handler(context);
        }



        @Override
        public void onEnd(String toast, int what) throws Exception {
            // The dialog is closed whatever the result.
            Http.getInstance().dismiss();
        }
    });

    int from = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
