/*
 * Shows the distribution orders of one user passed in through the intent (user_id, nickname,
 * brokerage) in a paged pull-to-refresh list. The list request carries its page as a string;
 * refresh resets it to "1", and load more derives the next page from the paging fields of the last
 * response. what 0 replaces the adapter's list, while load more passes 1 so its page is appended.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyDistributionOrderLsitAdapter;
import com.lc.dsq.conn.MemberMyDistributionOrderListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class MyDistributionOrderActivit extends BaseActivity {

    @BoundView(R.id.mydistributionorder_recyclerview)
    private XRecyclerView recyclerView;
    @BoundView(R.id.mydistributionorder_rl)
    private ViewGroup viewGroup;

    private MyDistributionOrderLsitAdapter adapter;
    //分销订单列表的asyget
    private MemberMyDistributionOrderListAsyGet asyGet = new MemberMyDistributionOrderListAsyGet(new AsyCallBack<MemberMyDistributionOrderListAsyGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, Object w, MemberMyDistributionOrderListAsyGet.Info info) throws Exception {
            // Kept so onLoadMore can compute the next page from this response.
            currentInfo = info;
            if (what == 0) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped, whichever of them started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    /**
     * Null until the first successful response; load more does nothing while it is null.
     */
    private MemberMyDistributionOrderListAsyGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_distribution_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销订单");

        // Relies on child order in the header layout: child 0 shows the nickname, child 1 the
        // brokerage; a missing extra prints as "null".
        TextView nickname = (TextView) viewGroup.getChildAt(0);
        nickname.setText("昵称 : " + getIntent().getStringExtra("nickname"));

        TextView brokerage = (TextView) viewGroup.getChildAt(1);
        brokerage.setText("佣金 : " + getIntent().getStringExtra("brokerage") + "元");

        recyclerView.setAdapter(adapter = new MyDistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                asyGet.page = "1";
                asyGet.execute(MyDistributionOrderActivit.this, false);
            }

            @Override
            public void onLoadMore() {
                // Stops when every record is already loaded, e.g. total 25, current_page 2,
                // per_page 10: 25 > 20 so page 3 is requested; on page 3, 25 <= 30 stops.
                if (currentInfo == null
                        || currentInfo.total
                        <= currentInfo.current_page * currentInfo.per_page) {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                    return;
                }
                asyGet.page = (currentInfo.current_page + 1) + "";
                asyGet.execute(MyDistributionOrderActivit.this, false, 1);
            }
        });

        // 接收传过来的user id
        asyGet.user_id = getIntent().getStringExtra("user_id");
        asyGet.page = "1";
        asyGet.execute(MyDistributionOrderActivit.this);

    }
}
