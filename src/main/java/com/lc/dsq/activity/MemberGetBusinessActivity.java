/*
 * Shows a paged, pull-to-refresh list of business-district posts. One request object is reused for
 * every page: its page field is set before each execute, and the success callback replaces the
 * adapter's list for type 0 and appends for any other type. currentInfo keeps the paging numbers
 * of the last response, and onLoadMore uses them to decide whether another page exists.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.os.Handler;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MemberGetBusinessDistrictAdapter;
import com.lc.dsq.conn.MemberGetBusinessDistrictPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 商圈会员 的头条
 */
public class MemberGetBusinessActivity extends BaseActivity {

    @BoundView(R.id.recycler_view)
    XRecyclerView recyclerView;
    public MemberGetBusinessDistrictAdapter adapter;

    /**
     * Last successful response; while it is null, onLoadMore requests nothing and just stops the
     * indicators.
     */
    public MemberGetBusinessDistrictPost.Info currentInfo;

    public MemberGetBusinessDistrictPost memberGetBusinessDistrictPost = new MemberGetBusinessDistrictPost(new AsyCallBack<MemberGetBusinessDistrictPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, MemberGetBusinessDistrictPost.Info info) throws Exception {
            currentInfo = info;
            if (type == 0) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
                recyclerView.loadMoreComplete();
            }
        }

        @Override
        public void onFail(String toast, int type, Object info) throws Exception {
            super.onFail(toast, type, info);
            // Only a load-more failure stops the footer spinner here; the refresh spinner is
            // cleared by the timer in onRefresh.
            if (type == 1) {
                recyclerView.loadMoreComplete();
            }
        }
    });

    public interface onRefreshListener {
        void onRefresh(int type);

        void onLoadMore(int type);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_get_business);
        setTitleName("商圈头条");
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(this.adapter = new MemberGetBusinessDistrictAdapter(context));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberGetBusinessDistrictPost.page = 1;
                memberGetBusinessDistrictPost.execute(context, false);
                // Clears the refresh indicator after 1.5 seconds, whether or not the request has
                // finished by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore() {
                // Another page exists while total exceeds the items already covered. Example:
                // total 25, current_page 2, per_page 10 gives 25 > 20, so page 3 is requested;
                // total 20 stops here.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    memberGetBusinessDistrictPost.page = currentInfo.current_page + 1;
                    // Passes 1 as the request type, so the success callback appends instead of
                    // replacing.
                    memberGetBusinessDistrictPost.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

        });
        memberGetBusinessDistrictPost.page = 1;
        memberGetBusinessDistrictPost.execute();
    }

    public void recyclerViewComplete() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }
}
