/*
 * Shows goods matching a keyword, with filters and sorts from a SearchGoodsTabView and paging in a
 * vertical list. Every path writes into the one searchGoodsListGet request. The keyword comes from
 * the intent and later from the search box. Each tab callback sets only its own field plus page 1,
 * so status, sort, price range, location and district build up across taps. The callback keeps the
 * last page info in currentInfo for load-more, replaces the list on what 0 and appends otherwise.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SearchAdapter;
import com.lc.dsq.conn.SearchGoodsListGet;
import com.lc.dsq.utils.LocationUtils;
import com.lc.dsq.view.AsyActivityView;
import com.lc.dsq.view.SearchGoodsTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilKeyBoard;

public class SearchResultActivity extends BaseActivity {

    private XRecyclerView recyclerView;
    private SearchGoodsTabView search_good_tab_view;
    private SearchAdapter searchAdapter;
    @BoundView(R.id.title_keyword)
    private EditText et_title;
    @BoundView(R.id.search_ll)
    private LinearLayout search_ll;


    private SearchGoodsListGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // The incoming keyword goes into both the request and the search box, so the first load
        // and a repeated search start from the same text.
        searchGoodsListGet.title = getIntent().getStringExtra("keyword");
        setKeyword(searchGoodsListGet.title);
        initViews();
        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while closing the keyboard is ignored, so the search still runs.
                try {
                    UtilKeyBoard.closeKeybord(et_title);
                }catch (Exception e){

                }
                // Re-reads the box, so an edited keyword replaces the one from the intent. Filters
                // set from the tabs are kept.
                searchGoodsListGet.title = getKeyword();
                searchGoodsListGet.page = 1;
                searchGoodsListGet.execute(context,false);
            }
        });

    }

    private void initViews() {
        // These two views are looked up by id here rather than bound.
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        search_good_tab_view = (SearchGoodsTabView) findViewById(R.id.search_good_tab_view);
        recyclerView.setAdapter(searchAdapter = new SearchAdapter(this));
        recyclerView.setLayoutManager(searchAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                searchGoodsListGet.page = 1;
                searchGoodsListGet.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                // Fetches the next page only while total exceeds per_page times current_page. With
                // total 45, per_page 20 and current_page 2, 45 > 40, so page 3 is fetched with
                // what 1 and appended.
                if (currentInfo!=null&&currentInfo.total>currentInfo.per_page*currentInfo.current_page)
                {
                    searchGoodsListGet.page = currentInfo.current_page+1;
                    searchGoodsListGet.execute(context,false,1);
                }else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        search_good_tab_view.setOnTabListener(new SearchGoodsTabView.OnTabListener() {
            @Override
            public void onAll() {
                // Status values 1 to 3 follow the callback names. These callbacks reset page
                // to 1, like the default, volume and price sorts.
                searchGoodsListGet.page =1;
                searchGoodsListGet.status = 1;
                searchGoodsListGet.execute(context);
            }

            @Override
            public void onGroupBuy() {
                searchGoodsListGet.page =1;
                searchGoodsListGet.status = 2;
                searchGoodsListGet.execute(context);
            }

            @Override
            public void onShop() {
                searchGoodsListGet.page =1;
                searchGoodsListGet.status = 3;
                searchGoodsListGet.execute(context);
            }

            @Override
            public void onDefault() {
                searchGoodsListGet.page =1;
                searchGoodsListGet.sort = 1;
                searchGoodsListGet.execute(context);
            }

            @Override
            public void onVolume() {
                searchGoodsListGet.page =1;
                searchGoodsListGet.sort = 2;
                searchGoodsListGet.execute(context);
            }

            @Override
            public void onPrice(String start,String end) {
                searchGoodsListGet.page =1;
                searchGoodsListGet.sort = 3;
                searchGoodsListGet.start_price = start;
                // An empty start is sent as "0": start "" and end "100" send 0 to 100. The end
                // value is sent exactly as given.
                if (start.equals(""))
                {
                    searchGoodsListGet.start_price = "0";
                }
                searchGoodsListGet.end_price = end;
                searchGoodsListGet.execute(context);
            }

            @Override
            public void onNew() {
                // Sort 4 resets page to 1.
                searchGoodsListGet.page =1;
                searchGoodsListGet.sort = 4;
                searchGoodsListGet.execute(context);
            }
            @Override
            public void onDistance() {
                // If the location lookup throws, lat and lng keep their earlier values and the
                // request still runs. This callback leaves sort unchanged.
                try {
                    searchGoodsListGet.lat = LocationUtils.getInstance(context).showLocation().getLatitude() + "";
                    searchGoodsListGet.lng = LocationUtils.getInstance(context).showLocation().getLongitude() + "";
                }catch (Exception e){

                }
                searchGoodsListGet.page =1;
                searchGoodsListGet.execute(context);
            }

            @Override
            public void onArea(int business_district) {
                searchGoodsListGet.page =1;
                // The district replaces any earlier one and stays in force for later sorts and
                // pages.
                searchGoodsListGet.business_district = business_district;
                searchGoodsListGet.execute(context);
            }
        });
        // The first load runs after the adapter and listeners are in place, because the callback
        // writes into searchAdapter.
        searchGoodsListGet.execute();
    }

    private SearchGoodsListGet searchGoodsListGet = new SearchGoodsListGet(new AsyCallBack<SearchGoodsListGet.Info>(){
        @Override
        public void onSuccess(String toast, int what, SearchGoodsListGet.Info info) throws Exception {
            // Null until the first success; while it is null, load-more only stops the spinners.
            currentInfo = info;
            if (what==0)
            {
                searchAdapter.setList(info.list);
                if (info.list.size()==0)
                {
                   // An empty first page shows the shared no-results view for this request class.
                   AsyActivityView.nothing(context,SearchGoodsListGet.class);
                }
            }else {
                searchAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Stops both indicators, since one callback serves refresh, load-more and tab taps.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
