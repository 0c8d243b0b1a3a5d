/*
 * Searches the member's orders by keyword and pages through the results in a vertical list. The
 * right-hand title button fills memberOrderMyOrderGet with status, page 1 and the keyword, then
 * runs it. Refresh and load-more reuse those fields, and the callback keeps the last page info in
 * currentInfo to decide whether more pages exist.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.MemberOrderMyOrderGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SearchOrderActivity extends BaseActivity {

    @BoundView(R.id.search_order_recycler_view)
    private XRecyclerView recyclerView;
    private MyOrderAdapter myOrderAdapter;
    private MemberOrderMyOrderGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_search_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The right-side title text acts as the search button, handled in onRightClick.
        setRightName("搜索");

        recyclerView.setAdapter(myOrderAdapter = new MyOrderAdapter(this));
        recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberOrderMyOrderGet.page = 1;
                memberOrderMyOrderGet.execute(context,false,0);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds the rows already covered. With total 25,
                // per_page 10 and current_page 2, 25 > 20, so page 3 is requested. At page 3 the
                // product is 30, which is not below 25, so the spinners just stop.
                if (currentInfo!=null&&currentInfo.total>currentInfo.current_page*currentInfo.per_page)
                {
                    memberOrderMyOrderGet.page = currentInfo.current_page+1;
                    memberOrderMyOrderGet.execute(context,false,1);
                }else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        memberOrderMyOrderGet.status = "all";
        memberOrderMyOrderGet.page = 1;
        memberOrderMyOrderGet.title = getKeyword();
        // An empty keyword stops here with a prompt and sends no request, although status, page
        // and title have already been written.
        if (memberOrderMyOrderGet.title.isEmpty()){
            UtilToast.show("请输入搜索关键字");
            return;
        }
        memberOrderMyOrderGet.execute(context);
    }

    private MemberOrderMyOrderGet memberOrderMyOrderGet = new MemberOrderMyOrderGet(new AsyCallBack<MemberOrderMyOrderGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberOrderMyOrderGet.Info info) throws Exception {
            currentInfo = info;
            // A what of 0, from a search or a refresh, replaces the list and prompts when nothing
            // matched; load-more appends instead.
            if (what==0)
            {
                myOrderAdapter.setList(info.list);
                if (info.list.size()==0){
                    UtilToast.show("暂无数据");
                }
            }else {
                myOrderAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
