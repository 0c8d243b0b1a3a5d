/*
 * Last step of a province, city and area picker. It reads the chosen city from the intent, loads
 * that city's areas into a list, and on a tap hands the province, city and area to the callback
 * registered for AddEditAddressActivity. It then closes all three picker screens. The province and
 * city arrive as serializable extras keyed by their class names.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.AreaListAdapter;
import com.lc.dsq.conn.AreaAreaListGet;
import com.lc.dsq.conn.AreaCityListGet;
import com.lc.dsq.conn.AreaProvinceListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 地区列表
 */
public class AreaListActivity extends BaseActivity {
    @BoundView(R.id.area_list_list_view)
    private ListView listView;
    private AreaAreaListGet areaAreaListGet = new AreaAreaListGet(new AsyCallBack<List<AreaAreaListGet.Info>>() {
        @Override
        public void onSuccess(String toast, int type, final List<AreaAreaListGet.Info> infos) throws Exception {
            listView.setAdapter(new AreaListAdapter(context,infos));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // A failed cast or failed callback is caught and printed, so the picker
                        // screens still close below.
                        AddEditAddressActivity.CallBack callBack = (AddEditAddressActivity.CallBack) getAppCallBack(AddEditAddressActivity.class);
                        callBack.onArea((AreaProvinceListGet.Info) getIntent().getSerializableExtra("AreaProvinceListGet.Info"),(AreaCityListGet.Info) getIntent().getSerializableExtra("AreaCityListGet.Info"),infos.get(position));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    BaseApplication baseApplication = BaseApplication.INSTANCE;

                    // This runs whether or not the callback succeeded.
                    baseApplication.finishActivity(AreaListActivity.class,CityListActivity.class,ProvinceListActivity.class);

                }
            });
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_area_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The city extra must be present; without it info is null and the next line throws.
        AreaCityListGet.Info info = (AreaCityListGet.Info) getIntent().getSerializableExtra("AreaCityListGet.Info");
        setTitleName(info.area_name);
        // area_id must be set before execute, since it selects which city's areas are returned.
        areaAreaListGet.area_id=info.area_id;
        areaAreaListGet.execute(this);
    }


}
