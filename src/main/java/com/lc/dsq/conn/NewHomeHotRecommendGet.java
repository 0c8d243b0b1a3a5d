/*
 * Maps the goods.data array of a home recommendation response into HotItem entries, copying id,
 * title, price, sale count, picture and subtraction as strings. No response code is checked. The
 * goods object and its data array are read directly, so both must be present.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.HotRecommendAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("index/index_recommend_goods")
public class NewHomeHotRecommendGet extends BaseAsyGet<NewHomeHotRecommendGet.Info> {
    /**
     * Page number held on the request; parser does not read it, and the result carries no paging
     * totals.
     */
    public int page;

    public NewHomeHotRecommendGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        JSONArray data = object.optJSONObject("goods").optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject optJSONObject = data.optJSONObject(i);
            HotRecommendAdapter.HotItem item = new HotRecommendAdapter.HotItem();
            item.id = optJSONObject.optString("id");
            item.title = optJSONObject.optString("title");
            item.price = optJSONObject.optString("price");
            item.sale_number = optJSONObject.optString("sale_number");
            item.picUrl = optJSONObject.optString("picUrl");
            item.subtraction = optJSONObject.optString("subtraction");
            info.list.add(item);
        }
        return info;
    }

    public static class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
