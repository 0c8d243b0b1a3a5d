/*
 * Lists the member's refuel-gold records with paging and shows the balance returned with each
 * page. A single MyRefuelPost request serves every load: onCreate fires the first one, refresh
 * resets it to page 1 with what 0, and load-more asks for the next page with what 1. Its callback
 * keeps the latest response for paging decisions, appends or replaces rows, and always updates the
 * balance text. The right title button opens the rules screen with type "5", and tv_refuel opens
 * the gas station list.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyRefuelGoldAdapter;
import com.lc.dsq.conn.MyRefuelPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

/**
 * 我的加油金
 */
public class MyRefuelGoldActivity extends BaseActivity {

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;
    private MyRefuelGoldAdapter adapter;
    /**
     * Latest response; onLoadMore reads its paging fields and does nothing while it is still null.
     */
    private MyRefuelPost.Info myRefueInfo;
    private TextView ty_my_refuel;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refuel_gold);
        setTitleName("我的加油金");
        setRightName("说明");
        recyclerView.setAdapter(adapter = new MyRefuelGoldAdapter(this));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                myRefuelPost.page = 1;
                myRefuelPost.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: total 35, current_page 3, per_page 10 gives 35 > 30, so page 4 is
                // fetched with what 1 and appended; with total 30 only the spinners are stopped.
                if (myRefueInfo != null && myRefueInfo.total > myRefueInfo.current_page * myRefueInfo.per_page) {
                    myRefuelPost.page = myRefueInfo.current_page + 1;
                    myRefuelPost.execute(MyRefuelGoldActivity.this, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }

            }
        });
        TextView tv_refuel = (TextView) findViewById(R.id.tv_refuel);
        tv_refuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(GasStationListActivity.class);
            }
        });
        ty_my_refuel = (TextView) findViewById(R.id.ty_my_refuel);
        // The request field is initialised when the activity is constructed, so it is usable here
        // even though it is declared below.
        myRefuelPost.execute();
    }

    @Override
    public void onRightClick(View v) {
        startActivity(new Intent(this,IntegralRegulationActivity.class).putExtra("type","5"));
    }

    /**
     * Shared by the first load, refresh and load-more; the what code tells the callback how to
     * apply the rows.
     */
    public MyRefuelPost myRefuelPost = new MyRefuelPost(new AsyCallBack<MyRefuelPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyRefuelPost.Info info) throws Exception {
            myRefueInfo = info;
            // Only a non-empty page changes the adapter: what 1 appends its rows, and any other
            // what replaces the list.
            if (info.list.size() > 0){
                if (what == 1){
                    adapter.addList((List) info.list);
                }else {
                    adapter.setList((List) info.list);
                }
            }
            // The balance is updated from every successful response, even one with no rows.
            ty_my_refuel.setText(info.refuel_amount);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();

        }
    });
}
