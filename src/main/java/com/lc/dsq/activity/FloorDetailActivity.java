/*
 * Shows a paged list of floor detail items, with the screen title and the floor id both taken from
 * the launching intent. Every request goes through the single floorDetailListPost field, and its
 * callback's type argument decides what happens to the list: 0 replaces it (pull-to-refresh) and 1
 * appends to it (the adapter's own load-more). The latest response is kept in
 * floorDetailListPostInfo, which the adapter's onLoad reads to work out whether another page
 * exists. onCreate reads the extras before initData, so the id is set before the first request.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.FloorDetailAdapter;
import com.lc.dsq.conn.FloorDetailListPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class FloorDetailActivity extends BaseActivity {
    private String id;
    private String title;
    @BoundView(R.id.recyclerview)
    private XRecyclerView recyclerView;
    private FloorDetailAdapter adapter;
    public FloorDetailListPost.Info floorDetailListPostInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_floor_detail);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        initData();
    }

    private void initData() {
        setTitleName(title);

        // The adapter is assigned inside the argument so that onLoad can reach it through the
        // adapter field when it later hides the loading footer.
        recyclerView.setAdapter(adapter = new FloorDetailAdapter(this) {
            @Override
            public void onLoad() {
                // No response yet, or the pages loaded so far already cover the total, ends
                // paging. For example, with total 25 and per_page 10, current_page 2 gives 20,
                // which is less than 25, so page 3 is requested; at page 3, 30 is at least 25, so
                // loading stops.
                if (floorDetailListPostInfo == null || floorDetailListPostInfo.total <= floorDetailListPostInfo.per_page * floorDetailListPostInfo.current_page) {
                    adapter.dismissLoad();
                    recyclerView.refreshComplete();
                } else {
                    floorDetailListPost.page = String.valueOf(floorDetailListPostInfo.current_page + 1);
                    // Type 1 makes onSuccess append the new page instead of replacing the list.
                    floorDetailListPost.execute(context, false, 1);
                }
            }
        });
        adapter.setLoad(true);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        // The view's own load-more is turned off because paging is driven by the adapter's onLoad;
        // this is why onLoadMore below is left empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 with type 0, so the list is replaced.
                floorDetailListPost.page = String.valueOf(1);
                floorDetailListPost.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {

            }
        });

        floorDetailListPost.id = id;
        floorDetailListPost.execute();
    }

    /**
     * Field initializers run when the activity object is built, before onCreate, so this request
     * object already exists when initData uses it even though it is declared further down.
     */
    private FloorDetailListPost floorDetailListPost = new FloorDetailListPost(new AsyCallBack<FloorDetailListPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, FloorDetailListPost.Info info) throws Exception {
            super.onSuccess(toast, type, info);
            // Stored before the list update so that the next onLoad sees the current page and
            // total.
            floorDetailListPostInfo = info;
            if (type == 0) {
                adapter.setList((List) info.floorDetailItemList);
            } else {
                adapter.addList((List) info.floorDetailItemList);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // onEnd calls this on every finished request, so the refresh spinner and the loading
            // footer are cleared whether the request succeeded or not.
            recyclerView.refreshComplete();
            adapter.dismissLoad();
        }
    });
}
