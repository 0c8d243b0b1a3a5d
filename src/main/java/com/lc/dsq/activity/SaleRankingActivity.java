/*
 * Shows a sales ranking list filtered by a category tab bar. ClassilyTopGet loads the categories
 * with a loading dialog shown from start to end, then wires each tab to reset rankingListGet to
 * page 1 with that tab's class_id and run it. The shared rankingListGet fields are changed before
 * each execute, and currentInfo keeps the last response so pull-to-refresh and load-more can page
 * through the results.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.RankingAdapter;
import com.lc.dsq.conn.ClassilyTopGet;
import com.lc.dsq.conn.RankingListGet;
import com.lc.dsq.conn.ShopGoodsGoodsListGet;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.view.AsyActivityView;
import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

public class SaleRankingActivity extends BaseActivity {
    @BoundView(R.id.classily_tab)
    private ClassilyTabView tabView; // 分类Tab栏
    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;

    private RankingAdapter adapter;
    /**
     * Last ranking response, null until one arrives; it holds the totals that load-more checks.
     */
    private RankingListGet.Info currentInfo;

    private ClassilyTopGet goodsTypeLeftListGet = new ClassilyTopGet(new AsyCallBack<ClassilyTabItem>() {
        @Override
        public void onStart(int type) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String success, int type, Object o, ClassilyTabItem classilyTabItem) throws Exception {
            classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {

                @Override
                public void onItemClick(ClassilyItem classilyItem) {
                    rankingListGet.page = 1;
                    // An empty tab id clears the filter by setting class_id to empty; any other id
                    // is copied as is.
                    if (classilyItem.id.equals("")) {
                        rankingListGet.class_id = "";
                        rankingListGet.execute(context,false);
                    } else {
                        rankingListGet.class_id = classilyItem.id;
                        rankingListGet.execute(context,false);
                    }
                }
            };
            // Needs at least one category, since the first entry's id is passed as the initial
            // selection; an empty list would throw inside this callback.
            tabView.load(classilyTabItem, classilyTabItem.list.get(0).id);
        }

        @Override
        public void onEnd(String success, int type) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    private RankingListGet rankingListGet = new RankingListGet(new AsyCallBack<RankingListGet.Info>() {
        @Override
        public void onSuccess(String success, int type, Object o, RankingListGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 (a first page) replaces the rows and may show the empty view; any other type
            // appends a further page.
            if (type == 0) {
                adapter.setList(info.list);

                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, ShopGoodsGoodsListGet.class);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String result, int type) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_ranking);

        setTitleName("销量排序");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new RankingAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rankingListGet.page = 1;
                rankingListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Example: total 30, per_page 10, current_page 3 gives 30 > 30 false, so no
                // request is made and the indicators are closed at once.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    rankingListGet.page = currentInfo.current_page + 1;
                    // Passing 1 as the type routes this page to the append branch in onSuccess.
                    rankingListGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // Only the category request starts here; list requests are issued from the tab and scroll
        // handlers.
        goodsTypeLeftListGet.execute();
    }
}
