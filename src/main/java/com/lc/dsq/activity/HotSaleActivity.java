/*
 * Shows the hot-sale ranking as a paged, pull-to-refresh list. The shared HotSaleHotListGet
 * request keeps its latest reply in currentInfo. The callback replaces the rows when what is 0 and
 * appends them otherwise. Load-more computes the next page from currentInfo and stops the spinners
 * once no pages remain.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.HotSaleAdapter;
import com.lc.dsq.conn.HotSaleHotListGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 热卖榜页面
 */
public class HotSaleActivity extends BaseActivity {
    @BoundView(R.id.hot_sale_recycler_view)
    private XRecyclerView recyclerView;

    private HotSaleAdapter hotSaleAdapter;

    /**
     * Null until the first reply; while it is null, load-more just stops the spinners.
     */
    private HotSaleHotListGet.Info currentInfo;
    //获取热卖榜列表内容
    private HotSaleHotListGet hotSaleHotListGet = new HotSaleHotListGet(new AsyCallBack<HotSaleHotListGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, HotSaleHotListGet.Info info) throws Exception {
            currentInfo = info;
            if (what == 0) {
                // An empty replacing load switches the screen to its empty-state view.
                hotSaleAdapter.setList(info.list);
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, HotSaleHotListGet.class);
                }
            } else {
                hotSaleAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_hot_sale);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("热卖榜");
        recyclerView.setAdapter(hotSaleAdapter = new HotSaleAdapter(this));
        recyclerView.setLayoutManager(hotSaleAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1; this call passes no what argument, unlike load-more's 1.
                hotSaleHotListGet.page = 1;
                hotSaleHotListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                if (currentInfo != null) {
                    // With total 12, per_page 10 and current_page 1, 12 > 10, so page 2 is fetched
                    // with what 1 and appended. At current_page 2, 12 > 20 fails and the spinners
                    // stop.
                    if (currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
                        hotSaleHotListGet.page = currentInfo.current_page + 1;
                        hotSaleHotListGet.execute(context, false, 1);
                    } else {
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                    }
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        //发送接口请求
        hotSaleHotListGet.execute(this);
    }
}
