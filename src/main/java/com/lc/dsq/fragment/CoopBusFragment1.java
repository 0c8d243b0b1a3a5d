/*
 * Fetches the CoopBusGet list of type "one" and shows it in a vertical list, where tapping a row
 * opens LifeCircleStoreActivity for that row's store. The request starts while the view is being
 * created. Its success callback builds the adapter and the click handler, so the list stays empty
 * until a reply arrives.
 */
package com.lc.dsq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.adapter.CoopBusAdapter;
import com.lc.dsq.conn.CoopBusGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class CoopBusFragment1 extends BaseFragment {
    @BoundView(R.id.recyclerView)
    private RecyclerView recyclerView;

    private CoopBusGet coopBusGet = new CoopBusGet(new AsyCallBack<CoopBusGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, final CoopBusGet.Info info) throws Exception {
            // The adapter and the click handler both read info.dataBeans, so the clicked position
            // i indexes the same list the rows were built from.
            final CoopBusAdapter adapter = new CoopBusAdapter(info.dataBeans);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The row's member_id goes in the "shop_id" extra; for example, tapping the
                    // third row sends dataBeans.get(2).member_id.
                    startActivity(new Intent(getContext(), LifeCircleStoreActivity.class).putExtra("shop_id", info.dataBeans.get(i).member_id));
                }
            });
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coopbus1, container, false);
        initData();
        return v;
    }

    private void initData() {
        // The type is set before execute so that this request carries the "one" filter.
        coopBusGet.type = "one";
        coopBusGet.execute();
    }


}
