/*
 * Shows a paged list of records in a vertical RecyclerView. Everything is set up in onCreate with
 * plain setContentView rather than setContentViewAsy. One EnjoyRecord request holds an integer
 * page counter. onCreate, refresh and pushAction reset the counter to 1 and replace the list;
 * load-more increments it and appends. The callback ends both indicators after each request.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.EnjoyRecordAdapter;
import com.lc.dsq.conn.EnjoyRecord;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class EnjoyRecordActivity extends BaseActivity {

    private LinearLayout mBack;

    @BoundView(R.id.enjoy_record_xrecyclerview)
    private XRecyclerView xRecyclerView;
    private EnjoyRecordAdapter enjoyRecordAdapter;
    private EnjoyRecord.Info enjoyRecordInfo;

    private EnjoyRecord enjoyRecord = new EnjoyRecord(new AsyCallBack<EnjoyRecord.Info>() {
        @Override
        public void onSuccess(String t, int load, Object object, EnjoyRecord.Info info) throws Exception {
            enjoyRecordInfo = info;

            if (load == 0) {
                enjoyRecordAdapter.setList(info.list);
                // An empty first page shows the empty-state view for this request class.
                if (info.list.size() == 0) {
                    AsyActivityView.nothing(EnjoyRecordActivity.this.context, EnjoyRecord.class);
                }
            } else {
                enjoyRecordAdapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String t, int load) throws Exception {
        }

        @Override
        public void onEnd(String t, int load) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enjoy_record);
        // The back button is looked up by hand, and initClick then makes it finish the screen.
        mBack = (LinearLayout) findViewById(R.id.ll_back);
        initClick();

        enjoyRecordAdapter = new EnjoyRecordAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(enjoyRecordAdapter);

        // The first load uses load 0, so the callback replaces the list.
        enjoyRecord.page = 1;
        enjoyRecord.execute(context, false);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                enjoyRecord.page = 1;
                enjoyRecord.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                // There is no total check here: every load-more raises the counter and sends a
                // request, so after page 1 it asks for page 2, then 3.
                enjoyRecord.page = enjoyRecord.page + 1;
                enjoyRecord.execute(context, false, 1);
            }
        });
    }

    private void initClick(){
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Public so other code can reload page 1. Like onRefresh, it replaces the list.
     */
    public void pushAction(){
        if(enjoyRecord != null){
            enjoyRecord.page = 1;
            enjoyRecord.execute(context, false);
        }
    }
}
