/*
 * Lists the user's stored-value cards with pull-to-refresh and paging, fetching the data itself
 * through one shared MyStoredValueCard request. Page 1 is requested once the activity is created,
 * and again on pull-down or pushAction. Load-more asks for the next page only while the total
 * exceeds the rows already paged. A response with what 0 replaces the list and shows an empty
 * placeholder when there are no cards, other responses append, and every finished request stops
 * both indicators.
 */
package com.lc.dsq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyStoreValueCardAdapter;
import com.lc.dsq.conn.MyStoredValueCard;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import org.jetbrains.annotations.Nullable;

public class MyStoreValueCardFragment extends BaseFragment implements View.OnClickListener {
    @BoundView(R.id.store_value_xrecyclerview)
    private XRecyclerView xRecyclerView;

    private Context mContext;
    private MyStoreValueCardAdapter adapter;
    private MyStoredValueCard.Info currentInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is kept here because onCreateView inflates with it instead of the inflater
        // it is given.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_my_store_value_card,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new MyStoreValueCardAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(adapter);

        // Resetting page to 1 before each first-page request keeps a later pull-down from
        // re-sending an old page number.
        myStoredValueCard.page = 1;
        myStoredValueCard.execute(mContext, false);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                myStoredValueCard.page = 1;
                myStoredValueCard.execute(mContext,false);
            }

            @Override
            public void onLoadMore() {
                // For total 12, current_page 1, per_page 10: 12 > 10, so page 2 is requested; on
                // page 2, 12 > 20 fails and the indicators just close.
                if (currentInfo!=null&&currentInfo.total>currentInfo.current_page*currentInfo.per_page){
                    myStoredValueCard.page = currentInfo.current_page + 1;
                    // Unlike the first-page calls, this passes a trailing 1; onSuccess treats any
                    // what other than 0 as a page to append.
                    myStoredValueCard.execute(mContext,false,1);
                }else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }

    private MyStoredValueCard myStoredValueCard = new MyStoredValueCard(new AsyCallBack<MyStoredValueCard.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object object, MyStoredValueCard.Info info) throws Exception {
                // Updated on every success, so the load-more check always uses the last response.
                currentInfo = info;
            if (what == 0) {
                adapter.setList(info.list);
                // An empty first page shows the no-data view keyed by MyStoredValueCard.class.
                if (info.list.size()==0)
                AsyActivityView.nothing(mContext,MyStoredValueCard.class);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs for finished requests of both kinds, so neither indicator keeps spinning.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }
    });

    /**
     * Reloads page 1 for callers outside the fragment; mContext must already be set, so it only
     * works after onCreate.
     */
    public void pushAction(){

        if (myStoredValueCard != null) {
            myStoredValueCard.page = 1;
            myStoredValueCard.execute(mContext,false);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
