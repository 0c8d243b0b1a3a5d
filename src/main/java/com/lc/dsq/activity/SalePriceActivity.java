/*
 * Shows a paged list of sale-price goods filtered by a two-level category bar. The type request
 * fills the top tab bar, and choosing a top tab fills the second-level bar (a header row inside
 * the list) and reloads the list. Choosing a second-level tab also reloads it. Every reload goes
 * through the shared saleSaleListGet, whose page and parenTid fields are set before each execute,
 * while currentInfo keeps the last page's paging data for refresh and load-more.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SalePriceAdapter;
import com.lc.dsq.conn.SaleSaleListGet;
import com.lc.dsq.conn.SaleSaleTypeGet;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.view.AsyActivityView;
import com.lc.dsq.view.ClassilyTabView;
import com.lc.dsq.view.ClassilyTwoTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

public class SalePriceActivity extends BaseActivity {
    @BoundView(R.id.sale_price_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.sale_price_classily_tab)
    private ClassilyTabView classilyTabView;
    private ClassilyTwoTabView classilyTwoTabView;
    private SalePriceAdapter salePriceAdapter;

    /**
     * Last list response, null until the first one arrives; onLoadMore reads its paging fields to
     * decide whether another page exists.
     */
    private SaleSaleListGet.Info currentInfo;

    private SaleSaleTypeGet saleSaleTypeGet = new SaleSaleTypeGet(new AsyCallBack<ClassilyTabItem>() {
        @Override
        public void onSuccess(String success, int type, ClassilyTabItem classilyTabItem) throws Exception {
            classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem classilyItem) {
                    classilyTwoTabView.load(classilyItem.list);
                    // Page goes back to 1 because the category changed; otherwise a later page of
                    // the new category would be requested.
                    saleSaleListGet.page = 1;
                    saleSaleListGet.parenTid = classilyItem.id;
                    saleSaleListGet.execute(context);
                }
            };
            classilyTabView.load(classilyTabItem, null);
            // First list load, run only after the tabs have arrived, with whatever parenTid the
            // request already holds.
            saleSaleListGet.execute(context);
        }
    });

    private SaleSaleListGet saleSaleListGet = new SaleSaleListGet(new AsyCallBack<SaleSaleListGet.Info>() {
        @Override
        public void onSuccess(String success, int type, SaleSaleListGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 replaces the list and is the only case that can show the empty view; other
            // types append.
            if (type == 0) {
                salePriceAdapter.setList(info.list);
                if (info.list.size()==0){
                    AsyActivityView.nothing(context,SaleSaleListGet.class);
                }
            } else {
                salePriceAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String result, int type) throws Exception {
            // onEnd runs after both refresh and load-more, so both indicators are closed here
            // whichever one started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            Http.getInstance().dismiss();
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sale_price);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("天天特价");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header tab view is created here, before the type request below, so the top-tab click
        // handler never finds it null.
        recyclerView.addHeaderView(classilyTwoTabView = new ClassilyTwoTabView(this));
        classilyTwoTabView.setOnItemClickCallBack(new ClassilyTwoTabView.OnItemClickCallBack() {
            @Override
            public void onItemClick(ClassilyItem classilyItem) {
                saleSaleListGet.page = 1;
                // A second-level id is written into the same parenTid field used for top-level
                // ids.
                saleSaleListGet.parenTid = classilyItem.id;
                saleSaleListGet.execute(context);
            }
        });
        recyclerView.setAdapter(salePriceAdapter = new SalePriceAdapter(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                saleSaleListGet.page = 1;
                saleSaleListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Example: total 25, per_page 10, current_page 2 gives 25 > 20, so page 3 is
                // requested; at current_page 3, 25 > 30 fails and loading stops.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    saleSaleListGet.page = currentInfo.current_page + 1;
                    // The trailing 1 is the type onSuccess receives, sending the page to the
                    // append branch.
                    saleSaleListGet.execute(context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                }
            }
        });

        saleSaleTypeGet.execute(this);
    }
}
