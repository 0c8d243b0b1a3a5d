/*
 * Shows the user's exchange records as a paged XRecyclerView list fed by RecordPost.
 * Pull-to-refresh resets to page 1. Load-more advances the page only while the server reports more
 * records than the pages loaded so far hold. Each response either replaces or extends the
 * adapter's list, depending on the page it was for. The refresh and load-more indicators are
 * stopped after every request.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ConversionRecordAdapter;
import com.lc.dsq.conn.RecordPost;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 兑换记录
 */
public class ConversionRecordActivity extends BaseActivity {

    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;
    private ConversionRecordAdapter adapter;

    /**
     * The last response received, whatever its code. onLoadMore reads it, so it must be set before
     * load-more can run.
     */
    private RecordPost.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_conversion_record);
        // Created in onCreate, so it exists when onAsyLayoutInit attaches it.
        adapter=new ConversionRecordAdapter(this);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("兑换记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recordPost.execute();

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                recordPost.page=1;
                recordPost.execute();
            }

            @Override
            public void onLoadMore() {
                // Example: total 25, per_page 10 and current_page 2 gives 25 > 20, so page 3 is
                // requested. At current_page 3 the check is 25 > 30, which fails, and the
                // indicators are stopped without a request.
                if (currentInfo.getData().getTotal()>(currentInfo.getData().getPer_page()*currentInfo.getData().getCurrent_page())){
                    recordPost.page++;
                    recordPost.execute();
                }else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }
    private RecordPost recordPost=new RecordPost(new AsyCallBack<RecordPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, RecordPost.Info info) throws Exception {
            currentInfo=info;
            if (info.getCode()==200){
                // The page is read from the request object when the response arrives, so page 1
                // replaces the list and later pages append.
                if (recordPost.page==1){
                    adapter.list.clear();
                    // After the old list is cleared, the adapter's list reference is replaced with
                    // the response's list.
                    adapter.list=info.getData().getData();
                }else {
                    adapter.list.addAll(info.getData().getData());
                }

                adapter.notifyDataSetChanged();
                // A total of 0 switches the screen to the empty view registered for RecordPost.
                if (info.getData().getTotal()==0) {
                    AsyActivityView.nothing(context, RecordPost.class);
                }
            }else {
                // Codes other than 200 show the server's message and leave the list as it is.
                UtilToast.show(info.getMessage());
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
