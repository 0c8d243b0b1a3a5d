/*
 * Lists the user's bargain items under two tabs, ongoing and completed, fetched page by page
 * through the single MyBargainGet request. Picking a tab calls selectShow, which resets the
 * request to page 1 with that tab's status, builds a new MyNewBargainAdapter and wires refresh and
 * load-more. The shared callback replaces the list for request type 0 and appends for type 1, and
 * keeps the latest response so load-more can ask for the next page.
 */
package com.lc.dsq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyNewBargainAdapter;
import com.lc.dsq.conn.MyBargainGet;
import com.lc.dsq.view.CountDownTwoView;
import com.lc.dsq.view.CustomTitleView;
import com.lc.dsq.view.DividerDecoration;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class NewMyBargainActivity extends CustomTitleView implements View.OnClickListener {

    @BoundView(R.id.hs_countdown)
    private CountDownTwoView hs_countdown;
    @BoundView(isClick = true, value = R.id.tv_ongoing)
    private TextView tv_ongoing;
    @BoundView(isClick = true, value = R.id.tv_completed)
    private TextView tv_completed;


    private MyNewBargainAdapter bargainAdapter;
    /**
     * Latest response, null until one arrives; load-more reads its current_page.
     */
    private MyBargainGet.Info baseInfo;
    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmybargain);
        setTitleName("我的砍价");
        initData();
    }

    /**
     * The screen opens on the ongoing tab, which requests status 2.
     */
    private void initData() {
        tv_ongoing.setSelected(true);
        selectShow(2);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_completed:
                // The chosen tab gets the highlighted background and the other has its background
                // cleared with resource 0; completed requests status 1.
                tv_completed.setSelected(true);
                tv_ongoing.setSelected(false);
                tv_completed.setBackgroundResource(R.drawable.shape_new_coupon_onebac);
                tv_ongoing.setBackgroundResource(0);
                selectShow(1);
                break;
            case R.id.tv_ongoing:
                tv_ongoing.setSelected(true);
                tv_completed.setSelected(false);
                tv_ongoing.setBackgroundResource(R.drawable.shape_new_coupon_onebac);
                tv_completed.setBackgroundResource(0);
                selectShow(2);
                break;
        }
    }

    private MyBargainGet myBargainGet = new MyBargainGet(new AsyCallBack<MyBargainGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MyBargainGet.Info info) throws Exception {
            baseInfo = info;
            // Type is the last argument given to execute: 0 for the first load and refresh, 1 for
            // load-more.
            if (type == 0) {
                bargainAdapter.setList((List) info.items);
            } else {
                bargainAdapter.addList((List) info.items);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops both the refresh and the load-more indicator, since either one may have
            // started this request.
            super.onEnd(toast, type);
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    /**
     * layoutType becomes the request's status string, so 2 becomes "2". The callback writes into
     * the bargainAdapter field, which this method replaces with a new adapter for the chosen tab.
     */
    private void selectShow(int layoutType) {
        myBargainGet.page = 1;
        myBargainGet.status = "" + layoutType;
        myBargainGet.execute(0);
        bargainAdapter = new MyNewBargainAdapter(this, layoutType);
        recyclerView.setAdapter(bargainAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#e7e8e9"), 1));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                myBargainGet.page = 1;
                myBargainGet.status = "" + layoutType;
                myBargainGet.execute(context, false, 0);//第三个参数，不同的值关系到onSuccess中type的值
            }

            @Override
            public void onLoadMore() {
                // The next page follows the latest response, so current_page 3 requests page 4;
                // type 1 makes the results append.
                myBargainGet.page = baseInfo.current_page + 1;
                myBargainGet.status = "" + layoutType;
                myBargainGet.execute(context, false, 1);//第三个参数，不同的值关系到onSuccess中type的值

            }
        });
    }


    /**
     * Callback contract with one extra hook, onPaySucceed, which receives the paid order ids as a
     * single string.
     */
    public abstract static class PayCallBack implements AppCallBack {
        public abstract void onPaySucceed(String oredr_ids);
    }
}
