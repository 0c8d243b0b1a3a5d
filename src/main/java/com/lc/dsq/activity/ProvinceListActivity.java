/*
 * Fetches the province list once the asynchronous layout is bound and shows it in a ListView.
 * Tapping a row opens CityListActivity with that province's Info as a Serializable extra under the
 * key "AreaProvinceListGet.Info".
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ProvineceListAdapter;
import com.lc.dsq.conn.AreaProvinceListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.io.Serializable;
import java.util.List;

public class ProvinceListActivity extends BaseActivity {

    @BoundView(R.id.province_list_list_view)
    private ListView listView;

    private AreaProvinceListGet areaProvinceListGet = new AreaProvinceListGet(new AsyCallBack<List<AreaProvinceListGet.Info>>(){
        @Override
        public void onSuccess(String toast, int type, final List<AreaProvinceListGet.Info> infos) throws Exception {
            // The adapter and click handler are set only when the request succeeds. infos is final
            // so the handler can pick the tapped entry by position, which matches the adapter's
            // order.
            listView.setAdapter(new ProvineceListAdapter(context, infos));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast to Serializable requires AreaProvinceListGet.Info to implement it;
                    // otherwise the tap throws ClassCastException.
                    startActivity(new Intent(context, CityListActivity.class).putExtra("AreaProvinceListGet.Info", (Serializable)infos.get(position)));
                }
            });
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_province_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择省");
        // The request starts here because listView is bound only once the asynchronous layout has
        // been inflated.
        areaProvinceListGet.execute(this);
    }
}
