/*
 * Fetches a shop's recommended dishes page by page. On a code of "200", parser copies the paging
 * counts from the response's data object and wraps each element of its inner data array in a
 * RecommendedDishesGetItem, in server order. Otherwise it returns null after saving the message to
 * TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.RecommendedDishesGetItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐菜
 */
@HttpFinish(true)
@HttpInlet("shop_recommend_goods/index")
public class RecommendedDishesGet extends BaseAsyGet<RecommendedDishesGet.Info> {
    public int page;
    public String shop_id;

    public RecommendedDishesGet(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

    @Override
    protected Info parser(JSONObject jSONObject) throws Exception {
        TOAST = jSONObject.optString("message");
        // The code is compared as text; org.json's optString also gives "200" for a numeric 200.
        if (jSONObject.optString("code").equals("200")) {
            Info info = new Info();
            JSONObject opt = jSONObject.optJSONObject("data");
            info.total = opt.optInt("total");
            info.per_page = opt.optInt("per_page");
            info.current_page = opt.optInt("current_page");

            JSONArray array = opt.optJSONArray("data");
            // A missing inner array leaves an empty list, with the paging counts still set.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    info.list.add(new RecommendedDishesGetItem(array.optJSONObject(i)));
                }

            }
            return info;
        }
        return null;
    }
}
