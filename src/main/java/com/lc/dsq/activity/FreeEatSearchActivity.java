/*
 * Runs a keyword search for free-eat shops near the stored location and shows the results in a
 * paged, pull-to-refresh list. onCreate sets the location once, and each search-button tap sets
 * the title and loads page 1. Refresh and load-more reuse the same request object, so they repeat
 * the last search.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.FreeEatAdapter;
import com.lc.dsq.conn.NewFreeEatSearchGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class FreeEatSearchActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    private FreeEatAdapter adapter;

    @BoundView(R.id.search_view)
    private EditText search_view;
    @BoundView(isClick = true, value = R.id.search_ll)
    private LinearLayout search_ll;

    /**
     * Latest search response, used only for the paging check in onLoadMore.
     */
    private NewFreeEatSearchGet.Info curInfo;

    private NewFreeEatSearchGet newFreeEatSearchGet = new NewFreeEatSearchGet(new AsyCallBack<NewFreeEatSearchGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, NewFreeEatSearchGet.Info info) throws Exception {
            // Type 1 appends a further page. Any other type replaces the list with the results
            // alone, with no header row.
            curInfo = info;
            if (type == 1) {
                adapter.addList((List) info.list);
            } else {
                adapter.setList((List) info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recycler_view.refreshComplete();
            recycler_view.loadMoreComplete();
        }

        // Failures show nothing; onEnd still stops the spinners.
        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_eat_search);

        adapter = new FreeEatAdapter(this);
        recycler_view.setAdapter(adapter);
        recycler_view.setLayoutManager((LinearLayoutManager) adapter.verticalLayoutManager(this));
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the last submitted title, which stays unset before the first
                // search.
                newFreeEatSearchGet.page = 1;
                newFreeEatSearchGet.execute();
            }

            @Override
            public void onLoadMore() {
                // Same paging rule as the category list: a next page exists only while total >
                // per_page * current_page.
                if (curInfo != null && curInfo.total > curInfo.per_page * curInfo.current_page) {
                    newFreeEatSearchGet.page = curInfo.current_page + 1;
                    newFreeEatSearchGet.execute(context, false, 1);
                } else {
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                }
            }
        });

        // Location is read once here, so later searches keep the position from when the screen
        // opened.
        newFreeEatSearchGet.lng = BaseApplication.BasePreferences.readLongitude();
        newFreeEatSearchGet.lat = BaseApplication.BasePreferences.readLatitude();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_ll: {
                String search = search_view.getText().toString();
                // An empty query shows the field's hint text as a toast instead of searching.
                // Whitespace is not trimmed, so a query of only spaces is sent.
                if (search.equals("")) {
                    UtilToast.show(search_view.getHint().toString());
                } else {
                    // A new query always restarts at page 1, and its results replace the list.
                    newFreeEatSearchGet.title = search;
                    newFreeEatSearchGet.page = 1;
                    newFreeEatSearchGet.execute();
                }
                break;
            }
        }
    }
}
