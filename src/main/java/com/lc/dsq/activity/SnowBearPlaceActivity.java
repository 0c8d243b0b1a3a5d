/*
 * Shows a paged list of event merchants from SnowBearPalcePost. Refresh reloads page 1 and
 * replaces the adapter's list, and load-more requests the next page and appends it.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SnowBearPlaceAdapter;
import com.lc.dsq.conn.SnowBearPalcePost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class SnowBearPlaceActivity extends BaseActivity {

    private SnowBearPalcePost.Info currentInfo;

    @BoundView(R.id.recycler_view)
    private XRecyclerView recyclerView;
    private SnowBearPlaceAdapter adapter;
    private SnowBearPalcePost snowBearPalcePost = new SnowBearPalcePost(new AsyCallBack<SnowBearPalcePost.Info>() {

        @Override
        public void onSuccess(String toast, int type, SnowBearPalcePost.Info info) throws Exception {
            currentInfo = info;
            // Type 1 comes from the load-more call, which passes 1, so that page is appended. The
            // calls made without it replace the list.
            if (type == 1) {
                adapter.addList((List) info.list);
            } else {
                adapter.setList((List) info.list);

            }

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snow_bear_place);
        setTitleName("活动商家");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new SnowBearPlaceAdapter(this));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Resets the page counter to 1 so a later load-more continues from page 2.
                snowBearPalcePost.page = 1;
                snowBearPalcePost.execute();
            }

            @Override
            public void onLoadMore() {
                // More pages exist while the total exceeds what the pages so far can hold. With
                // total 25 and per_page 10, current_page 2 gives 20, so page 3 is requested;
                // current_page 3 gives 30, so loading stops. This needs currentInfo from an
                // earlier successful load.
                if (currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    snowBearPalcePost.page++;
                    snowBearPalcePost.execute(context, false, 1);
                } else {
                    // With nothing left to load, both indicators are ended so the footer stops
                    // spinning.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        snowBearPalcePost.page = 1;
        snowBearPalcePost.execute();
    }
}
