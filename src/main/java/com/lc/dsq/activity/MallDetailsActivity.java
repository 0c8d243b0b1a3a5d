/*
 * Shows a detail list for one mall. onCreate reads the mall id and name from the intent, shows the
 * name as the title, prepares a list that can't be refreshed and requests data for that id. The
 * success callback fills the adapter with the returned list.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MailDetailsAdapter;
import com.lc.dsq.conn.MailDetailGetData;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class MallDetailsActivity extends BaseActivity {
    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    private MailDetailsAdapter adapter;

    public MailDetailGetData mailDetailGetData = new MailDetailGetData(new AsyCallBack<MailDetailGetData.Info>() {
        @Override
        public void onSuccess(String toast, int type, MailDetailGetData.Info info) throws Exception {
            // Replaces the adapter's contents with the returned list.
            adapter.setList(info.list);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_details);
        String id=getIntent().getStringExtra("id");
        setTitleName(getIntent().getStringExtra("mallname"));
        // The adapter is created before the request starts, so the success callback always has one
        // to fill.
        recyclerView.setAdapter(adapter = new MailDetailsAdapter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // Nested scrolling and pull-to-refresh are both off, so the list loads once each time the
        // page opens.
        recyclerView.setPullRefreshEnabled(false);
        mailDetailGetData.id=id;
        mailDetailGetData.execute(false,0);
    }
}
