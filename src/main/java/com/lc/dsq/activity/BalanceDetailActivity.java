/*
 * Shows the balance in a list header above a paged list of balance records. The header starts with
 * the balance passed in the launching intent. Pull-to-refresh reloads page 1 of the records and
 * fetches the balance again. Later pages come from the adapter's onLoad hook, using the paging
 * numbers that the last response leaves in currentInfo. Both callbacks write into views set up in
 * onCreate.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BalanceDetailAdapter;
import com.lc.dsq.conn.BalanceDetailPost;
import com.lc.dsq.conn.MemberOrderOrderRefundRecordGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 余额明细
 */
public class BalanceDetailActivity extends BaseActivity {

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;
    private BalanceDetailAdapter adapter;
    View view;
    /**
     * Last records response; its total, per_page and current_page decide whether onLoad asks for
     * another page.
     */
    private BalanceDetailPost.Info currentInfo;

    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyBalanceGet.Info info) throws Exception {
            // Reaches the header view inflated in onCreate; this request is only started by a
            // refresh, after that view exists.
            TextView textView = (TextView) BalanceDetailActivity.this.view.findViewById(R.id.balance);
            textView.setText(info.balance);
        }
    });
    private BalanceDetailPost balanceDetailPost = new BalanceDetailPost(new AsyCallBack<BalanceDetailPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, BalanceDetailPost.Info info) throws Exception {
            currentInfo = info;
            // Refresh passes 0 and paging passes 1. A 0 replaces the list and shows the empty
            // state when page 1 has no records; any other value appends.
            if (what == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(context, BalanceDetailPost.class);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            adapter.dismissLoad();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        setTitleName("余额明细");
        this.view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(BalanceDetailActivity.this).inflate(R.layout.head_balance_view, null));
        this.recyclerView.addHeaderView(view);
        //   打开界面显示余额
        TextView textView = view.findViewById(R.id.balance);
        textView.setText(getIntent().getStringExtra("balance"));
        recyclerView.setAdapter(adapter = new BalanceDetailAdapter(this) {
            @Override
            public void onLoad() {
                // More records exist while total exceeds the rows already covered. With total 45,
                // per_page 20 and current_page 2, 45 > 40, so page 3 is requested; at current_page
                // 3, 45 > 60 fails and loading stops. While currentInfo is null, nothing is
                // requested.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    balanceDetailPost.page = currentInfo.current_page + 1;
                    balanceDetailPost.execute(context, false, 1);
                } else {
                    adapter.dismissLoad();
                }
            }
        });
        adapter.setLoad(true);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        // XRecyclerView's own load-more stays off; paging goes only through the adapter's onLoad.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                balanceDetailPost.page = 1;
                balanceDetailPost.execute(context, false, 0);
                myBalanceGet.execute();
            }

            @Override
            public void onLoadMore() {
                Log.e("aaaa", "onLoadMore()");
            }
        });
        // First load with default arguments; the header keeps the intent's balance until a
        // refresh.
        balanceDetailPost.execute();
    }

}
