/*
 * Shows a user's cash-value totals and a paged list of cash-value records. onActivityCreated
 * starts two requests. The summary request's callback fills three text views. The record request
 * starts at page 1, and its callback replaces or appends adapter rows. couponDetPst keeps the
 * paging figures of the last page received, and load-more reads them. Pull-to-refresh and a
 * callback registered with BaseApplication under IntergralAdapter.ChangeMoneyCallBack both reload
 * page 1, and the change_money image opens ChangeCashValueActivity.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ChangeCashValueActivity;
import com.lc.dsq.adapter.IntergralAdapter;
import com.lc.dsq.conn.CouponDetPost;
import com.lc.dsq.conn.CouponInfoGet;
import com.lc.dsq.conn.IntergralRecordGet;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import org.jetbrains.annotations.Nullable;

public class CashValueFragment extends BaseFragment implements View.OnClickListener{

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;

    private IntergralAdapter adapter;
    private Context mContext;
    private TextView my_all_integral, my_useful_integral, yesterday;
    private ImageView change_money;
    private IntergralRecordGet.Info currentInfo;


    /**
     * Each target view is null-checked, so a response that arrives with no inflated layout updates
     * nothing instead of throwing. The three values are shown as returned, after fixed labels.
     */
    private CouponInfoGet couponInfoGet = new CouponInfoGet(new AsyCallBack<CouponInfoGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, CouponInfoGet.Info info) throws Exception {
            if (my_all_integral != null)
                my_all_integral.setText("总代金值: " + info.coupon_all);
            if (my_useful_integral != null)
                my_useful_integral.setText("可用代金值: " + info.coupon_val);
            if (yesterday != null)
                yesterday.setText("昨日收益: " + info.coupon_yesterday);
        }
    });

    private CouponDetPost.Info couponDetPst;

    /**
     * couponDetPst is stored before branching so the next onLoadMore sees this page's total,
     * per_page and current_page. A type of 0 replaces the adapter list and shows AsyActivityView's
     * empty state when the page has no rows. Any other type appends the rows.
     */
    private CouponDetPost couponDetPost = new CouponDetPost(new AsyCallBack<CouponDetPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, CouponDetPost.Info info) throws Exception {

            couponDetPst = info;
            if (type == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(mContext, CouponDetPost.class);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        // Runs once the request has finished and stops both the pull-to-refresh indicator and the
        // adapter's own loading state.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.refreshComplete();
            adapter.dismissLoad();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses mContext, which onCreate has already set because onCreate runs before onCreateView.
        // The four looked-up views are first used in onActivityCreated.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_integral, null);
        my_all_integral = (TextView) view.findViewById(R.id.my_all_integral);
        my_useful_integral = (TextView) view.findViewById(R.id.my_useful_integral);
        change_money = (ImageView) view.findViewById(R.id.change_money);
        yesterday = (TextView) view.findViewById(R.id.yesterday);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        couponInfoGet.execute();
        // The adapter is created before couponDetPost runs, because that request's callback calls
        // setList and addList on it.
        adapter = new IntergralAdapter(mContext, 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        couponDetPost.page = 1;
        couponDetPost.execute();

        // Registered under the ChangeMoneyCallBack class key, so code that fetches that key can
        // make this list reload from page 1.
        BaseApplication.INSTANCE.addAppCallBack(IntergralAdapter.ChangeMoneyCallBack.class, new IntergralAdapter.ChangeMoneyCallBack() {
            @Override
            public void onSucceed() {
                couponDetPost.page = 1;
                couponDetPost.execute(mContext, false);
            }
        });

        change_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ChangeCashValueActivity.class));
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                couponDetPost.page = 1;
                couponDetPost.execute(mContext, false);
            }

            @Override
            public void onLoadMore() {
                // Loads more only while rows remain beyond the pages already shown. For example,
                // total 25, per_page 10 and current_page 2 gives 25 > 20, so page 3 is requested.
                // At current_page 3 the check is 25 > 30, which fails.
                if (couponDetPst != null && couponDetPst.total > couponDetPst.current_page * couponDetPst.per_page) {
                    couponDetPost.page = couponDetPst.current_page + 1;
                    // The trailing 1 is the type that onSuccess receives, which sends this page
                    // down the addList branch.
                    couponDetPost.execute(mContext, false, 1);
                } else {
                    // Nothing is left to fetch, so both indicators are stopped here, since no
                    // request will reach onEnd.
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }
}
