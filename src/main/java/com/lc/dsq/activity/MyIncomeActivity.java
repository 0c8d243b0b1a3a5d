/*
 * Shows a member's earnings: a commission summary on top and an income list below. The member id
 * is the stored uid unless the launching Intent carries a "memberId" extra. Each of the two tabs
 * restyles the header and re-runs JingCaiConnissionGet with status "0" or "1"; its success shows
 * both commissions and their exact sum. The list request appends parsed "data" items to one list
 * shared with the adapter. Pull-to-refresh clears and refetches after a two-second delay, while
 * load-more fetches nothing and only ends its indicator.
 */
package com.lc.dsq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyIncomeListAdapter;
import com.lc.dsq.conn.JingCaiConnissionGet;
import com.lc.dsq.conn.MyInComeListPost;
import com.lc.dsq.recycler.item.MyIncomeItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {

    //    我的收益
    @BoundView(R.id.recyclerview)
    XRecyclerView recyclerView;
    //商品分享收益
    @BoundView(isClick = true, value = R.id.rl_month_total_income)
    RelativeLayout rl_month_total_income;
    //商品管理佣金
    @BoundView(isClick = true, value = R.id.rl_total_income)
    RelativeLayout rl_total_income;
    @BoundView(R.id.tv_total_income)
    TextView tv_total_income;
    @BoundView(R.id.tv_month_total_income)
    TextView tv_month_total_income;

    @BoundView(R.id.v_total_income)
    View v_total_income;
    @BoundView(R.id.v_month_total_income)
    View v_month_total_income;
    @BoundView(R.id.tv_promotion_of_goods_income)
    TextView tv_promotion_of_goods_income;
    @BoundView(R.id.tv_management_income)
    TextView tv_management_income;
    @BoundView(R.id.tv_sum)
    TextView tv_sum;
    private MyIncomeListAdapter adapter;
    /**
     * The adapter holds this same instance, so adding to or clearing it and then calling
     * notifyDataSetChanged is how the view is updated; it is never reassigned.
     */
    private List<MyIncomeItem> list = new ArrayList<>();
    private String memberId;
    public JingCaiConnissionGet jingCaiConnissionGet = new JingCaiConnissionGet(new AsyCallBack<JingCaiConnissionGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, JingCaiConnissionGet.Info info) throws Exception {
            super.onSuccess(toast, what, info);
            tv_promotion_of_goods_income.setText("¥" + info.goods_commission);
            tv_management_income.setText("¥" + info.royalty_commission);
            // The total is the exact decimal sum of the two commissions. For example, 1.5 and 2.25
            // display as "¥3.75".
            tv_sum.setText("¥" + new BigDecimal(info.goods_commission.toString()).add(new BigDecimal(info.royalty_commission.toString())).toPlainString());

        }

    });
    MyInComeListPost myInComeListPost = new MyInComeListPost(new AsyCallBack<MyInComeListPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyInComeListPost.Info info) throws Exception {
            super.onSuccess(toast, what, info);
            // With no JSON body or no "data" array the list is left untouched and the adapter is
            // not notified.
            if (info.jsonObject != null) {
                JSONArray array = info.jsonObject.optJSONArray("data");
                if (array != null) {
                    // Items are appended rather than replacing the list, so every caller except
                    // the first load must clear the list first, as onRefresh does, or rows repeat.
                    for (int i = 0; i < array.length(); i++) {
                        MyIncomeItem myIncomeItem = new MyIncomeItem(array.optJSONObject(i));
                        list.add(myIncomeItem);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            super.onFail(toast, what);
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        // Default to the logged-in uid; an explicit extra, even an empty string, takes precedence.
        memberId = BaseApplication.BasePreferences.readUid();
        if (getIntent().getStringExtra("memberId") != null) {
            memberId = getIntent().getStringExtra("memberId");
        }
        // initData must run first so memberId is set before either request is configured.
        initData();
        initList();
    }

    private void initList() {
        adapter = new MyIncomeListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        getList(memberId);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // After two seconds the list is cleared and a new request is sent, and
                // refreshComplete is called right away rather than when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        list.clear();
                        adapter.notifyDataSetChanged();
                        getList(memberId);
                        //刷新完成调用此方法
                        recyclerView.refreshComplete();

                    }

                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // No page is requested here; the indicator simply stops after two seconds, so the
                // list only ever shows the rows from one fetch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //刷新完成调用此方法
                        recyclerView.loadMoreComplete();
                    }
                }, 2000);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


    }

    /**
     * Sets the member before executing because the request object is shared by the first load and
     * every refresh.
     */
    private void getList(String member_id) {
        myInComeListPost.member_id = member_id;
        myInComeListPost.execute();
    }

    /**
     * The first summary request uses status "0", the same request the goods-share tab sends when
     * tapped.
     */
    private void initData() {
        setTitleName("我的收益");
        rl_month_total_income.setOnClickListener(this);
        rl_total_income.setOnClickListener(this);
        jingCaiConnissionGet.member_id = memberId;
        jingCaiConnissionGet.status = "0";
        jingCaiConnissionGet.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Highlights this tab, hides the other tab's underline and re-requests the summary
            // with status "0"; the income list is not reloaded.
            case R.id.rl_month_total_income://商品分享收益
                tv_month_total_income.setTextColor(Color.parseColor("#e65751"));
                v_month_total_income.setVisibility(View.VISIBLE);
                tv_total_income.setTextColor(Color.parseColor("#727272"));
                v_total_income.setVisibility(View.GONE);
                jingCaiConnissionGet.member_id = memberId;
                jingCaiConnissionGet.status = "0";
                jingCaiConnissionGet.execute();
                break;
            // Mirror of the other tab with status "1"; only the summary figures change.
            case R.id.rl_total_income://商品管理佣金
                tv_total_income.setTextColor(Color.parseColor("#e65751"));
                v_total_income.setVisibility(View.VISIBLE);
                tv_month_total_income.setTextColor(Color.parseColor("#727272"));
                v_month_total_income.setVisibility(View.GONE);

                jingCaiConnissionGet.member_id = memberId;
                jingCaiConnissionGet.status = "1";
                jingCaiConnissionGet.execute();
                break;
        }
    }

}
