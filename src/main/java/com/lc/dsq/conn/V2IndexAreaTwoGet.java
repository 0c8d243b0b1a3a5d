/*
 * Loads the second home-page area and turns each known floor under floor_data into a
 * Style1HomeAdapter.ManyFloorsItem. Like area one, Info either passes a fresh reply to
 * initSetCache or rebuilds from json_data after initGetCache, and both paths end in initData.
 * Floors are appended in the order the code lists them, not the order of the JSON keys.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.Style1HomeAdapter;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页区域二
 */

@HttpInlet(value = "index_new/index_area_two")
public class V2IndexAreaTwoGet extends BaseAsyGet<V2IndexAreaTwoGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String lng;
    public String lat;
    public String ciry_name;
    public String ciryname;

    public V2IndexAreaTwoGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected V2IndexAreaTwoGet.Info parserData(JSONObject o) {
        Log.e("首页数据2",o.toString());
        return new V2IndexAreaTwoGet.Info(o);
    }

    public static class Info extends BaseCacheInfoModel {


        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        /**
         * Rebuilds from the cached copy under the same key the other constructor passes to
         * initSetCache. Errors are printed, and list keeps whatever was added before the failure.
         */
        public Info(String json) {
            initGetCache("index_new/index_area_two");
            try {
                initData(new JSONObject(json_data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Info(JSONObject jsonObject) {
            initSetCache("index_new/index_area_two", jsonObject);
            try {
                initData(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void initData(JSONObject jsonObject) throws Exception {


            JSONObject optJsonObject = jsonObject.optJSONObject("floor_data");
            // Without floor_data, list stays empty. A missing floor key skips only that floor, and
            // the remaining keys are still read.
            if (optJsonObject != null) {

                // 每日好店
                JSONObject dailyShops = optJsonObject.optJSONObject("meirihaodian");
                if (dailyShops != null) {
                    // Each floor passes its own number to ManyFloorsItem, in this method's order
                    // 6, 5, 2, 3, 1 and 4. An item whose list comes out empty is dropped, so a
                    // floor with no entries adds no section.
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(dailyShops,6);
                    if (item.list.size() > 0)
                        list.add(item);
                }
                // 家具建材
                JSONObject furniture = optJsonObject.optJSONObject("jiajujiancai");
                if (furniture != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(furniture,5);
                    if (item.list.size() > 0)
                        list.add(item);
                }
                // 农特产品
                JSONObject farmProducts = optJsonObject.optJSONObject("nongtechanpin");
                if (farmProducts != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(farmProducts,2);
                    if (item.list.size() > 0)
                        list.add(item);
                }
                // 数码电子
                JSONObject digital = optJsonObject.optJSONObject("shumadianzi");
                if (digital != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(digital,3);
                    if (item.list.size() > 0)
                        list.add(item);
                }

                // 服装鞋饰
                JSONObject clothing = optJsonObject.optJSONObject("fuzhuangxieshi");
                if (clothing != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(clothing,1);
                    if (item.list.size() > 0)
                        list.add(item);
                }

                // 汽车生活
                JSONObject carLife = optJsonObject.optJSONObject("qichengshenghuo");
                if (carLife != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(carLife,4);
                    if (item.list.size() > 0)
                        list.add(item);
                }


            }
        }


    }
}
