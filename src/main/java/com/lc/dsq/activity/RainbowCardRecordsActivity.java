/*
 * Shows payment records in a pull-to-refresh list that is paged from the server. One request
 * object serves the first load, refresh and load-more, and the what code passed to execute tells
 * the callback whether to replace the list (0) or append to it (1). The last response is kept to
 * decide whether another page exists, and each request ends by stopping both spinners.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.RainbowCardRecordsAdapter;
import com.lc.dsq.conn.RainbowCardLogPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class RainbowCardRecordsActivity extends BaseActivity {

    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;

    private RainbowCardRecordsAdapter adapter;
    /**
     * Paging info from the last response; it stays null until the first success, which stops
     * load-more from sending a request.
     */
    private RainbowCardLogPost.Info curInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_card_records);
        setTitleName("付款记录");

        adapter = new RainbowCardRecordsAdapter(this);
        recycler_view.setAdapter(adapter);
        recycler_view.setLayoutManager((LinearLayoutManager) adapter.verticalLayoutManager(this));
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 with what 0, so the results replace the list.
                rainbowCardLogPost.page = 1;
                rainbowCardLogPost.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                //判断是否还有更多
                if (curInfo != null && curInfo.total > (curInfo.per_page * curInfo.current_page)) {
                    //如果分页的最大条数大于 每一页显示的条数 执行分页动作
                    rainbowCardLogPost.page = curInfo.current_page + 1;
                    // For example, with total 25 and per_page 10, after page 2 the check 25 > 20
                    // holds, so page 3 is fetched with what 1; after page 3 the check 25 > 30
                    // fails and only the spinners are stopped.
                    rainbowCardLogPost.execute(context, false, 1);
                } else {
                    //没有更多
                    recycler_view.refreshComplete();//下拉刷新进度条完成
                    recycler_view.loadMoreComplete();//上拉进度条完成
                }
            }
        });
        rainbowCardLogPost.execute();
    }

    /**
     * Set up with the instance, before onCreate runs, so the listener and the first execute above
     * can use it.
     */
    private RainbowCardLogPost rainbowCardLogPost = new RainbowCardLogPost(new AsyCallBack<RainbowCardLogPost.Info>() {

        @Override
        public void onSuccess(String toast, int what, RainbowCardLogPost.Info info) throws Exception {
            curInfo = info;
            if (what == 1) {//上啦执行
                adapter.addList((List) info.list);
            } else {//先执行下拉执行
                adapter.setList((List) info.list);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // Shows the server's message and leaves the current list as it is.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String json, int what) throws Exception {
            // Both spinners are stopped whichever action started the request.
            recycler_view.refreshComplete();//下拉刷新进度条完成
            recycler_view.loadMoreComplete();//上拉进度条完成
        }
    });

}
