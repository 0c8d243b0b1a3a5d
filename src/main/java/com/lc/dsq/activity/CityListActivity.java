/*
 * Shows the cities of one province and leads on to that city's areas. The province arrives as a
 * serialized AreaProvinceListGet.Info extra in the launching intent; its name becomes the title
 * and its area_id is sent with the city request. The reply fills the list. Tapping a row reuses
 * the same intent to open AreaListActivity.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.CityListAdapter;
import com.lc.dsq.conn.AreaCityListGet;
import com.lc.dsq.conn.AreaProvinceListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.io.Serializable;
import java.util.List;

public class CityListActivity extends BaseActivity {
    @BoundView(R.id.city_list_list_view)
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_city_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The extra is required: if the launcher did not put it, info is null and the next line
        // throws.
        AreaProvinceListGet.Info info = (AreaProvinceListGet.Info) getIntent().getSerializableExtra("AreaProvinceListGet.Info");
        setTitleName(info.area_name);

        areaCityListGet.area_id = info.area_id;
        areaCityListGet.execute(this);
    }

    /**
     * Built when the activity is constructed, so it already exists when onAsyLayoutInit sets
     * area_id and executes it.
     */
    private AreaCityListGet areaCityListGet = new AreaCityListGet(new AsyCallBack<List<AreaCityListGet.Info>>() {
        @Override
        public void onSuccess(String toast, int type, final List<AreaCityListGet.Info> list) throws Exception {
            listView.setAdapter(new CityListAdapter(context, list));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reusing getIntent() keeps the province extra and adds the chosen city under
                    // "AreaCityListGet.Info", so AreaListActivity receives both.
                    startActivity(getIntent().setClass(context, AreaListActivity.class).putExtra("AreaCityListGet.Info", (Serializable) list.get(position)));
                }
            });
        }
    });
}
