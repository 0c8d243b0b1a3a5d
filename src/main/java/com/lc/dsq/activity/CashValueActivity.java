/*
 * Shows a coupon balance summary and a paged list of its records. Two requests run side by side:
 * couponInfoGet fills three total views and keeps the result for the transfer button, and
 * couponDetPost fills the adapter page by page. onCreate looks up the views and builds the adapter
 * before starting either request, because both callbacks use them. getInstans lets outside code
 * call getResume to rebuild the adapter and reload from page 1.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.CashValueAdapter;
import com.lc.dsq.conn.CouponDetPost;
import com.lc.dsq.conn.CouponInfoGet;
import com.lc.dsq.conn.IntergralRecordGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class CashValueActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;

    /**
     * Set in onCreate so other code can reach the latest instance and call getResume. It is
     * cleared in onDestroy when it still refers to this instance.
     */
    public static CashValueActivity getInstans;

    /**
     * Last record page received; onLoadMore reads its paging fields.
     */
    private CouponDetPost.Info couponDetPst;
    private CashValueAdapter adapter;
    private TextView my_useful_integral;
    private LinearLayout ll_back;
    private TextView coin;
    private TextView yesterday;
    private TextView shuoMing;
    @BoundView(isClick = true, value = R.id.tv_transfer)
    private TextView tv_transfer;
    @BoundView(isClick = true, value = R.id.tv_find_coupon)
    private TextView tv_find_coupon;

    /**
     * Last totals response; the transfer button does nothing until it arrives.
     */
    private CouponInfoGet.Info getInfo;

    private CouponInfoGet couponInfoGet = new CouponInfoGet(new AsyCallBack<CouponInfoGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, CouponInfoGet.Info info) throws Exception {
            getInfo = info;
            // Each view is checked for null before its text is set.
            if (coin != null) {
                coin.setText(info.coupon_all);
            }
            if (my_useful_integral != null) {
                my_useful_integral.setText(info.coupon_val);
            }
            if (yesterday != null) {
                yesterday.setText(info.coupon_yesterday);
            }
        }
    });


    private IntergralRecordGet.Info currentInfo;
    private CouponDetPost couponDetPost = new CouponDetPost(new AsyCallBack<CouponDetPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object json, CouponDetPost.Info info) throws Exception {
            couponDetPst = info;
            // what 0 (first load, refresh or getResume) replaces the list and any other value
            // appends.
            if (what == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    // An empty first page shows the shared nothing placeholder for this request
                    // class.
                    AsyActivityView.nothing(context, CouponDetPost.class);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs after success or failure, stopping both indicators and the adapter's loading
            // state.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            adapter.dismissLoad();
        }
    });

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_value);
        getInstans = this;
        initView();
        initAdapter();
        initOnclick();
        couponInfoGet.execute();
        couponDetPost.execute();
    }

    @Override
    protected void onDestroy() {
        // Only cleared if no newer instance has replaced it.
        if (getInstans == this) {
            getInstans = null;
        }
        super.onDestroy();
    }

    private void initOnclick() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashValueActivity.this.finish();
            }
        });
        shuoMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, IntegralRegulationActivity.class).putExtra("type", "2"));
            }
        });
    }


    private void initAdapter() {
        // Calling this again, as getResume does, replaces the adapter and the loading listener.
        adapter = new CashValueAdapter(context, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the totals too and restarts the records at page 1.
                couponInfoGet.execute();
                couponDetPost.page = 1;
                couponDetPost.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Same paging rule as the coupon list: the next page is fetched only while total
                // exceeds current_page * per_page.
                if (couponDetPst != null && couponDetPst.total > couponDetPst.current_page * couponDetPst.per_page) {
                    couponDetPost.page = couponDetPst.current_page + 1;
                    couponDetPost.execute(context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    private void initView() {
        shuoMing = (TextView) findViewById(R.id.shuoming);
        coin = (TextView) findViewById(R.id.coin);
        my_useful_integral = (TextView) findViewById(R.id.my_useful_integral);
        yesterday = (TextView) findViewById(R.id.yesterday);
        // These views are looked up by id, not bound by annotation.
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
    }


    /**
     * Rebuilds the adapter and reloads both requests. The record request starts again from the
     * first page.
     */
    public void getResume() {
        initAdapter();
        couponInfoGet.execute();
        couponDetPost.page = 1;
        couponDetPost.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_coupon:
                startVerifyActivity(TogooActivity.class);
                break;
            case R.id.tv_transfer:
                // No totals yet means the tap is ignored.
                if (getInfo == null) {
                    break;
                }
                // Opens the transfer screen with type "3" and the usable balance coupon_val.
                startVerifyActivity(TransferActivity.class,new Intent().putExtra("type","3").putExtra("balance",getInfo.coupon_val));
                break;
        }
    }

    @Override
    public void onRightClick(View v) {
    }

}
