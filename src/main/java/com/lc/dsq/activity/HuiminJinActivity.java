/*
 * Shows a subsidy balance in a list header and a paged list of subsidy records, both filled from
 * one HmbtMySubsidyPost request object. Pull-to-refresh asks for page 1, and the adapter's own
 * onLoad callback asks for the next page while the last response says more records remain. The
 * response in currentInfo is shared state: the paging check reads it, the balance label shows it,
 * and the transfer dialog is opened with its subsidy value. The header's two buttons open a hybrid
 * web page or that transfer dialog.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SubsidyAdapter;
import com.lc.dsq.conn.HmbtMySubsidyPost;
import com.lc.dsq.dialog.HmbtSendSubsidyDialog;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.List;

/**
 * 惠民金
 */
public class HuiminJinActivity extends BaseActivity implements View.OnClickListener    {
    /**
     * Last response received (first page or a later one); null until the first request succeeds,
     * so the paging check treats null as nothing more to load.
     */
    public HmbtMySubsidyPost.Info currentInfo;
    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;
    private SubsidyAdapter adapter;
    /**
     * Inflated header holding the balance, withdraw and transfer views; onSuccess makes it visible
     * after a type 0 response.
     */
    private View view;
    private TextView balance , withdraw , tv_transfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_hunmin_jin);
    }

    @Override
    public void onAsyLayoutInit( Bundle savedInstanceState) {
        setTitleName("惠民补贴金");
        setRightName("说明");

        recyclerView.setAdapter(adapter = new SubsidyAdapter(this) {
            @Override
            public void onLoad() {
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    hmbtMySubsidyPost.page = currentInfo.current_page + 1;
                    hmbtMySubsidyPost.execute(context, false,1);
                } else {
                    adapter.dismissLoad();
                    recyclerView.refreshComplete();
                }
            }
        });
        adapter.setLoad(true);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        // The list's own load-more is turned off; paging runs through the adapter's onLoad
        // instead, so onLoadMore below stays empty.
        recyclerView.setLoadingMoreEnabled(false);

        view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(this).inflate(R.layout.head_huimin_jin, null));
        recyclerView.addHeaderView(view);
        balance = view.findViewById(R.id.balance);
        withdraw = view.findViewById(R.id.withdraw);
        tv_transfer = view.findViewById(R.id.tv_transfer);
        withdraw.setOnClickListener(this);
        tv_transfer.setOnClickListener(this);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                hmbtMySubsidyPost.page = 1;
                hmbtMySubsidyPost.execute(context, false,0);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Initial load, called with no arguments.
        hmbtMySubsidyPost.execute();
    }

    @Override
    public void onRightClick(View view) {
        startActivity(new Intent(this,IntegralRegulationActivity.class).putExtra("type","6"));
    }

    private HmbtMySubsidyPost hmbtMySubsidyPost = new HmbtMySubsidyPost(new AsyCallBack<HmbtMySubsidyPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, HmbtMySubsidyPost.Info info) throws Exception {
            // The balance label is refreshed on every response, including appended pages.
            currentInfo = info;
            balance.setText(currentInfo.subsidy);

            // Type 0 comes from pull-to-refresh and replaces the list; any other type, as sent by
            // onLoad, appends to it.
            if (type == 0) {
                adapter.setList(info.list);
                view.setVisibility(View.VISIBLE);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after success or failure, so the refresh spinner and the adapter's loading
            // footer are always cleared.
            recyclerView.refreshComplete();
            adapter.dismissLoad();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw:
                DsqAdapterUtil.onClickBanner(this,"hybrid", "http://www.mall.example/mobile/hmbt_coupon.html?hidden_title=1");
                break;
            case R.id.tv_transfer:
                new HmbtSendSubsidyDialog(this,currentInfo.subsidy).show();
                break;
        }
    }
}
