/*
 * Fetches a page of recommended goods and maps each entry of goods.data to a
 * Style1HomeAdapter.RecommendItem. It keeps the paging numbers from the same goods object, and
 * returns null for any code other than 200.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.Style1HomeAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(value = "index_new/index_recommend_goods")
public class V2RecommendGoodsGet extends BaseAsyGet<V2RecommendGoodsGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String lng;
    public String lat;
    public String ciry_name;
    public String ciryname;
    public int page;

    public V2RecommendGoodsGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected V2RecommendGoodsGet.Info parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        if (o.optInt("code") == 200) {
            V2RecommendGoodsGet.Info info = new V2RecommendGoodsGet.Info();
            // Paging and items sit under goods here, not under data. A 200 reply without goods
            // leaves this null, and the next line throws.
            JSONObject jsonObject = o.optJSONObject("goods");
            info.total = jsonObject.optInt("total");
            info.per_page = jsonObject.optInt("per_page");
            info.current_page = jsonObject.optInt("current_page");

            JSONArray data = jsonObject.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject temp = data.optJSONObject(i);
                    Style1HomeAdapter.RecommendItem item = new Style1HomeAdapter.RecommendItem(temp);
                    info.list.add(item);
                }
            }
            return info;
        }
        return null;
    }

    /**
     * Non-static inner class, so it can only be created with an enclosing request instance, as
     * parser does.
     */
    public class Info {

        public int total;
        public int per_page;
        public int current_page;


        public List<Style1HomeAdapter.RecommendItem> list = new ArrayList<>();
    }
}
