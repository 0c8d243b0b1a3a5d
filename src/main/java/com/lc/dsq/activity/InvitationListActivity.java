/*
 * Shows the invitation records list. It fires one request in onCreate. The adapter, layout
 * manager, divider and refresh listener are wired up only when a response reports code 200. Pull
 * to refresh re-runs that same request, and load-more stays disabled.
 */
package com.lc.dsq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.InvitationListAdapter;
import com.lc.dsq.conn.InvitationListGet;
import com.lc.dsq.view.DividerDecoration;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class InvitationListActivity extends BaseActivity{
    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;
    @BoundView(R.id.xrecyclerview)
    private XRecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_invitationlist);
       // The request starts before load-more is disabled; the list shows nothing until a
       // successful response attaches an adapter.
       invitationListGet.execute();
       // With load-more disabled, the empty onLoadMore below is never needed.
       recyclerView.setLoadingMoreEnabled(false);
       iv_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
   }

    private InvitationListGet invitationListGet =new InvitationListGet(new AsyCallBack<InvitationListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, InvitationListGet.Info info) throws Exception {
            // Any other code leaves the list without an adapter, so nothing is shown.
            if(info.code==200){
                // This setup runs on every successful response, including each one triggered by a
                // refresh.
                InvitationListAdapter adapter=new InvitationListAdapter(info);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(InvitationListActivity.this));
                recyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#888888"), 1));
                recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        invitationListGet.execute();//刷新数据
                        // refreshComplete is called right after starting the request rather than
                        // in a callback, so the refresh indicator stops without waiting for the
                        // new data.
                        recyclerView.refreshComplete();
                    }
                    @Override
                    public void onLoadMore() {
                    }
                });
            }
        }
    });
}
