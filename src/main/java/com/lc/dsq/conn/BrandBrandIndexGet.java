/*
 * Reads one page of brands for a type id and letter filter. parserData receives a JSON object from
 * the GET base and copies the paging counts from it. It then builds one BrandItem per entry,
 * holding shop_id and an absolute logo URL.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.BrandAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("brand/brand_index")
public class BrandBrandIndexGet extends BaseAsyGet<BrandBrandIndexGet.Info> {

    public String type_id;
    public String letter;
    /**
     * page starts at 1, so the first execute asks for the first page without the caller setting
     * it.
     */
    public int page = 1;

    public BrandBrandIndexGet(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject data) {
        Info info = new Info();
        info.total = data.optInt("total");
        info.per_page = data.optInt("per_page");
        info.current_page = data.optInt("current_page");

        JSONArray dataArray = data.optJSONArray("data");
        // A missing or empty data array still returns an Info with the paging counts and an empty
        // list.
        if (dataArray != null && dataArray.length() > 0) {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.optJSONObject(i);
                BrandAdapter.BrandItem item = new BrandAdapter.BrandItem();
                item.shop_id = object.optString("shop_id");
                // picUrl arrives relative and is joined to a fixed site root; an empty value
                // leaves just the root.
                item.picUrl = "http://api.mall.example/" + object.optString("picUrl");

                info.list.add(item);
            }
        }
        return info;
    }

    public static class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public int total;
        public int per_page;
        public int current_page;
    }
}
