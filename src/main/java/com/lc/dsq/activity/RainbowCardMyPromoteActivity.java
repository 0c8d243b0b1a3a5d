/*
 * Shows the user's promotion records as a paged list with pull-to-refresh and load-more. One
 * request object serves the first load, refresh and load-more, and its page field is set before
 * each execute. The success callback replaces or appends the adapter's list depending on the type
 * it receives, and onEnd stops both loading indicators.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.RainbowCardMyPromoteAdapter;
import com.lc.dsq.conn.RainbowCardMyRecommendedGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class RainbowCardMyPromoteActivity extends BaseActivity {


    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    private RainbowCardMyPromoteAdapter adapter;
    /**
     * Paging data of the latest successful page; null until the first success, and read by
     * onLoadMore.
     */
    private RainbowCardMyRecommendedGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_mypromote);
        setTitleName("我的推广");


        adapter = new RainbowCardMyPromoteAdapter(context);

        recycler_view.setAdapter(adapter);
        recycler_view.setLayoutManager(adapter.verticalLayoutManager(context));
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 without the load-more marker, so onSuccess
                // replaces the list.
                rainbowCardMyRecommendedGet.page = 1;
                rainbowCardMyRecommendedGet.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds the rows already paged. With total 25 and
                // per_page 10, current_page 2 gives 25 > 20, so page 3 is requested. At
                // current_page 3, 25 > 30 fails and the indicators are stopped instead. A null
                // currentInfo takes the same branch.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    rainbowCardMyRecommendedGet.page = currentInfo.current_page + 1;
                    // The trailing 1 is the type that onSuccess checks to append instead of
                    // replace.
                    rainbowCardMyRecommendedGet.execute(context,false, 1);
                } else {
                    recycler_view.refreshComplete();
                    recycler_view.loadMoreComplete();
                }
            }
        });

        rainbowCardMyRecommendedGet.execute();
    }


    RainbowCardMyRecommendedGet rainbowCardMyRecommendedGet=new RainbowCardMyRecommendedGet(new AsyCallBack<RainbowCardMyRecommendedGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardMyRecommendedGet.Info t) throws Exception {
            currentInfo = t;
            // Type 1 marks a load-more page, which is appended; any other type replaces the whole
            // list.
            if(type==1){
                adapter.addList(t.list);
            }else{
                adapter.setList(t.list);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped at the end of each request, because either a refresh or
            // a load-more may be running.
            recycler_view.refreshComplete();
            recycler_view.loadMoreComplete();
        }
    });





}
