/*
 * Shows the bargaining records for one order, identified by the "order_id" extra, in a paged list.
 * BargainDetailPost fetches one page at a time. Its callback keeps the response in curInfo and
 * replaces or appends the adapter's rows depending on the what code, and onEnd stops both
 * spinners. Refresh asks for page 1 with what 0, and load-more asks for the page after curInfo's
 * with what 1.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.HelpBargainingAdapter;
import com.lc.dsq.conn.BargainDetailPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

/**
 * 帮助砍价详情页面(邀请好友帮助砍价)
 */
public class HelpBargainingActivity extends BaseActivity {
    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;

    private LinearLayoutManager linearLayoutManager;
    private HelpBargainingAdapter adapter;

    private String order_id = "";
    /**
     * Latest response; null until the first page loads, and while it is null load-more only stops
     * the spinners.
     */
    private BargainDetailPost.Info curInfo;
    //获取砍价信息值
    private BargainDetailPost bargainDetailPost = new BargainDetailPost(new AsyCallBack<BargainDetailPost.Info>() {

        @Override
        public void onSuccess(String toast, int what, BargainDetailPost.Info info) throws Exception {
            curInfo = info;
            // A null list leaves the adapter untouched. The raw List cast lets the rows pass to
            // the adapter's setters.
            if (info.list != null) {
                if (what == 1) {
                    adapter.addList((List) info.list);
                } else {
                    adapter.setList((List) info.list);
                }
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_bargaining);
        setTitleName("查看砍价信息");
        order_id = getIntent().getStringExtra("order_id");

        recycler_view.setLoadingMoreEnabled(true);
        recycler_view.setAdapter(adapter = new HelpBargainingAdapter(this));
        recycler_view.setLayoutManager(linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context));
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                bargainDetailPost.page = 1;
                bargainDetailPost.execute(0);
            }

            @Override
            public void onLoadMore() {
                if (curInfo != null) {
                    if (curInfo.total > (curInfo.current_page * curInfo.per_page)) {
                        // The next page is counted from the last page that loaded successfully.
                        // For example, total 15, current_page 1, per_page 10
                        // gives 15 > 10, so page 2 is requested.
                        bargainDetailPost.page = curInfo.current_page + 1;
                        bargainDetailPost.execute(1);
                    } else {
                        recycler_view.refreshComplete();
                        recycler_view.loadMoreComplete();
                    }
                } else {
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                }
            }
        });
        // Refresh and load-more reuse this request object without setting the order again, so the
        // id is stored before the first request is sent.
        bargainDetailPost.order_id = order_id;
        bargainDetailPost.execute(0);
    }
}
