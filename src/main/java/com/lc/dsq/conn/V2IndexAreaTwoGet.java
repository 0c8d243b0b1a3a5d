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
         * Rebuilds from json_data after initGetCache with the same key. Parse errors are printed
         * and leave rows already added.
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

        /**
         * Each floor is looked up in floor_data by key. It is added only when its item list is
         * non-empty. The block order is the display order. The number passed with each floor
         * differs per key and must stay paired with it.
         */
        public void initData(JSONObject jsonObject) throws Exception {


            JSONObject optJsonObject = jsonObject.optJSONObject("floor_data");
            // Without floor_data the list stays empty.
            if (optJsonObject != null) {

                // 每日好店
                JSONObject retain1 = optJsonObject.optJSONObject("meirihaodian");
                if (retain1 != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(retain1,6);
                    if (item.list.size() > 0)
                        list.add(item);
                }
                // 家具建材
                JSONObject retain2 = optJsonObject.optJSONObject("jiajujiancai");
                if (retain2 != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(retain2,5);
                    if (item.list.size() > 0)
                        list.add(item);
                }
                // 农特产品
                JSONObject retain3 = optJsonObject.optJSONObject("nongtechanpin");
                if (retain3 != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(retain3,2);
                    if (item.list.size() > 0)
                        list.add(item);
                }
                // 数码电子
                JSONObject retain4 = optJsonObject.optJSONObject("shumadianzi");
                if (retain4 != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(retain4,3);
                    if (item.list.size() > 0)
                        list.add(item);
                }

                // 服装鞋饰
                JSONObject retain5 = optJsonObject.optJSONObject("fuzhuangxieshi");
                if (retain5 != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(retain5,1);
                    if (item.list.size() > 0)
                        list.add(item);
                }

                // 汽车生活
                JSONObject retain6 = optJsonObject.optJSONObject("qichengshenghuo");
                if (retain6 != null) {
                    Style1HomeAdapter.ManyFloorsItem item = new Style1HomeAdapter.ManyFloorsItem(retain6,4);
                    if (item.list.size() > 0)
                        list.add(item);
                }


            }
        }


    }
}
