/*
 * Shows a paged list of promotion items in an XRecyclerView. An initial load runs once the
 * asynchronous layout is bound. Pull-to-refresh asks for page 1 and replaces the list. Load-more
 * asks for the next page only while the last response reports more items, and appends them.
 * currentInfo keeps the paging data from the latest response.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.PromotionAdapter;
import com.lc.dsq.conn.PromotionProListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class PromotionActivity extends BaseActivity{

    @BoundView(R.id.promotion_recycler_view)
    private XRecyclerView xRecyclerView;

    private PromotionAdapter promotionAdapter;
    private PromotionProListGet.Info currentInfo;

    private PromotionProListGet promotionProListGet = new PromotionProListGet(new AsyCallBack<PromotionProListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, PromotionProListGet.Info info) throws Exception {
            // Stores the latest paging counters, which onLoadMore reads to decide whether another
            // page exists.
            currentInfo = info;
            // Load-more passes type 1 and its items are appended; type 0 replaces the whole list.
            if (type == 0){//下拉刷新
                promotionAdapter.setList(info.list);
            } else {//加载刷新
                promotionAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String json, int type) throws Exception {
            // Both indicators are stopped after each request, so whichever gesture started it
            // stops spinning.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_promotion);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("热点");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(promotionAdapter = new PromotionAdapter(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page is reset to 1 before refreshing, so a later load-more counts again from
                // the first page.
                promotionProListGet.page = 1;
                promotionProListGet.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                // For example, with total 25, current_page 2 and per_page 10, 25 > 20 holds and
                // page 3 is requested. With current_page 3, 25 > 30 fails and the indicators just
                // stop. A null currentInfo, before any response has arrived, also stops them.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page){
                    promotionProListGet.page = currentInfo.current_page + 1;
                    promotionProListGet.execute(context,false,1);
                }else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });

        promotionProListGet.execute(this);
    }

}
