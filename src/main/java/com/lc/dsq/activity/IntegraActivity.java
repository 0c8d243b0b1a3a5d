/*
 * Points mall screen: it shows the user's balance and a paged two-column list, loaded through
 * IntergalGet, under a title header. The third execute argument comes back as `what`: 0 replaces
 * the adapter's list and 1 appends to it. Pull-to-refresh and the registered app callback reset to
 * page 1. Load-more requests the next page only while items remain. Clicking a header item opens
 * sign-in or the points details.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.IntergalDetailAdapter;
import com.lc.dsq.conn.IntergalGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 积分
 */

public class IntegraActivity extends BaseActivity implements View.OnClickListener{
    @BoundView(R.id.integral_xrecycler)
    private XRecyclerView recyclerView;
    @BoundView(R.id.item_integral_balance)
    private TextView balance;
    @BoundView(isClick = true, value = R.id.item_integral_bg)
    private View headview;
    @BoundView(isClick = true, value = R.id.item_integral_points)
    private TextView points;
    @BoundView(isClick = true, value = R.id.item_integral_integraldetails)
    private TextView integraldetails;
    /**
     * Paging data from the last response, which onLoadMore reads to choose the next page.
     */
    public IntergalGet.Info.DateBean currentInfo;
    public IntergalGet.Info.AddressBean addressBean;
    private IntergalDetailAdapter shopDetailsCouponAdapter;
    private IntergalGet intergalGet = new IntergalGet(new AsyCallBack<IntergalGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object info1, IntergalGet.Info info) throws Exception {
            balance.setText(info.integral);
            addressBean = info.addressBean;
            currentInfo = info.dateBean;
            shopDetailsCouponAdapter.setDate(info.addressBean);
            // The header becomes visible only after the first successful load.
            headview.setVisibility(View.VISIBLE);
            if (what == 0) {
                shopDetailsCouponAdapter.setList(info.dateBean.list);
            } else {
                shopDetailsCouponAdapter.addList(info.dateBean.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    /**
     * Registered through setAppCallBack; when run, it silently reloads page 1 and replaces the
     * list.
     */
    public class IntergalChangeCallBack implements AppCallBack{
        void integralCallBack(){
            intergalGet.page = 1;
            intergalGet.execute(context, false, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set asynchronously, so view binding and setup happen in onAsyLayoutInit.
        setContentViewAsy(R.layout.activity_integra);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("积分商城");
        setAppCallBack(new IntergalChangeCallBack());
        // The adapter is assigned inline because the next line asks it to build the two-column
        // layout manager.
        recyclerView.setAdapter(shopDetailsCouponAdapter = new IntergalDetailAdapter(context));
        recyclerView.setLayoutManager(shopDetailsCouponAdapter.gridLayoutManager(context, 2));
        // The inflated header is scaled and then passed with this activity through BoundViewHelper
        // before it is added to the list.
        View intergalTitle = BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.item_intergal_title, null)));
        recyclerView.addHeaderView(intergalTitle);


        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                intergalGet.page = 1;
                intergalGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: total 25, per_page 10, current_page 2 gives 25 > 20, so page 3 is
                // requested and appended. With total 20 nothing is requested and the indicators
                // are stopped.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    intergalGet.page = currentInfo.current_page + 1;
                    intergalGet.execute(context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        intergalGet.page = 1;
        intergalGet.execute(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_integral_points://签到

                startActivity(new Intent(IntegraActivity.this, SignInActivity.class));

                break;
            case R.id.item_integral_integraldetails://积分明细
                // The details screen is opened through startVerifyActivity, while sign-in uses a
                // plain startActivity.
                startVerifyActivity(ConversionRecordActivity.class);
                break;
        }
    }
}
