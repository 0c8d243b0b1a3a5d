/*
 * Lists gas stations page by page, with a search box that filters by station title. Each request
 * carries the saved longitude and latitude. Typing resets to page 1 with the new title,
 * pull-to-refresh goes back to page 1, and load-more moves to the next page. One shared request
 * object serves all three. Its callback replaces the adapter's rows or appends to them, then ends
 * both the refresh and load-more indicators.
 */
package com.lc.dsq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.GasStationListAdapter;
import com.lc.dsq.conn.GasStationListGet;
import com.lc.dsq.view.DividerDecoration;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/***
 * 油站列表
 */
public class GasStationListActivity  extends BaseActivity {


    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;


    @BoundView(R.id.et_search)
    private EditText et_search;

    @BoundView(isClick = true, value = R.id.ll_search)
    private LinearLayout ll_search;

    /**
     * The page last requested; it starts at 1, and both search and refresh set it back to 1.
     */
    private int pageCount=1;

    private GasStationListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasstationlist);
        initRecyclerView();
        setSearch();
    }

    private void setSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request, and clearing the box sends an empty title.
                initGet(s.toString());
            }
        });
    }

    /**
     * The title field is left alone here, so the last search term stays on the request and refresh
     * and paging keep filtering by it.
     */
    private void initGet(int i) {

        gasStationListGet.page = "" + i;
        gasStationListGet.lng = BaseApplication.BasePreferences.readLongitude();
        gasStationListGet.lat = BaseApplication.BasePreferences.readLatitude();
        gasStationListGet.execute(i);

    }

    private void initGet(String shop_title) {

        // A new search starts over at page 1, so a later load-more asks for page 2 of the filtered
        // results.
        pageCount = 1;
        gasStationListGet.page = "" + 1;
        gasStationListGet.title = shop_title;
        gasStationListGet.lng = BaseApplication.BasePreferences.readLongitude();
        gasStationListGet.lat = BaseApplication.BasePreferences.readLatitude();
        gasStationListGet.execute(false, 1);

    }

    private GasStationListGet gasStationListGet = new GasStationListGet(new AsyCallBack<GasStationListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, GasStationListGet.Info info) throws Exception {
            // A what of 1 replaces the rows, matching the page-1 calls; any other value appends.
            // For example, page 3 is added below the rows of pages 1 and 2.
            if (what == 1) {
                listAdapter.setList(info.list);
            } else {
                listAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            // Both indicators are ended because the callback cannot tell whether a refresh or a
            // load-more started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });


    private void initRecyclerView() {


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before the first initGet, so onSuccess always has a list to fill.
        recyclerView.setAdapter(listAdapter =new GasStationListAdapter(this));
        recyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#efefef"), 1));


        initGet(pageCount);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageCount = 1;
                initGet(pageCount);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is not rolled back if the request
                // fails, so the next load-more asks for the page after it.
                pageCount++;
                initGet(pageCount);
            }
        });
    }


}
