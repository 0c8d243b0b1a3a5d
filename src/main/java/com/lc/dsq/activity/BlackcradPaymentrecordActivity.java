/*
 * Lists black card payment records in an XRecyclerView with pull-to-refresh and load-more. The
 * activity keeps the page counter and copies it into the request before each refresh or load-more.
 * The callback replaces or appends the rows, then clears both loading indicators.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BlackcardPaymentrecordAdapter;
import com.lc.dsq.conn.BlackcardPaymentrecordGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 黑卡支付记录
 */
public class BlackcradPaymentrecordActivity extends BaseActivity {

    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    private BlackcardPaymentrecordAdapter adapter;
    /**
     * Page to request next; reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blackcard_paymentrecord);

        recyclerView.setAdapter(adapter = new BlackcardPaymentrecordAdapter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // paymentrecordGet is a field initialized at construction, so it already exists here even
        // though it is declared below.
        paymentrecordGet.execute(page);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                paymentrecordGet.page = page;
                paymentrecordGet.execute(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                paymentrecordGet.page = page;
                paymentrecordGet.execute(page);
            }
        });
    }

    private BlackcardPaymentrecordGet paymentrecordGet = new BlackcardPaymentrecordGet(new AsyCallBack<BlackcardPaymentrecordGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, BlackcardPaymentrecordGet.Info info) throws Exception {
            // A what of 1 replaces the list; any other value appends the rows.
            if (what == 1) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
