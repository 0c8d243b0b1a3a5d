/*
 * Parses one page of the promotion list reply into an Info that holds the paging numbers and a
 * list of promotion items, each with its own list of goods. parserData walks the "data" array and
 * builds one PromotionAdapter.PromotionItem per entry. It fills that item's list from its nested
 * "goods" array before adding the item to Info.list. Image paths in the reply are relative, so
 * both levels prepend the same fixed server prefix.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.PromotionAdapter;
import com.lc.dsq.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：推广商品列表
 */
@HttpInlet("promotion/pro_list")
@HttpFinish(true)
public class PromotionProListGet extends BaseAsyGet<PromotionProListGet.Info>{

    /**
     * Page number, starting at 1; this class never reads it, so the caller sets it before each
     * request.
     */
    public int page = 1;

    public PromotionProListGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        // A missing "data" array yields an Info with its paging numbers but an empty list; absent
        // paging keys become 0 through optInt.
        if (jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject obj = jsonArray.optJSONObject(i);
                PromotionAdapter.PromotionItem proitem = new PromotionAdapter.PromotionItem();
                proitem.id = obj.optString("id");
                proitem.title = obj.optString("title");
                proitem.content = obj.optString("content");
                proitem.goods_id = obj.optString("goods_id");
                // optString gives an empty string for a missing picUrl, so the result is then the
                // bare server prefix rather than null.
                proitem.picUrl = "http://www.mall-server.example/" + obj.optString("picUrl");
                proitem.create_time = obj.optString("create_time");
                JSONArray jsonArray1 = obj.optJSONArray("goods");
                // Goods are optional per promotion; without the array the item keeps the list
                // PromotionItem was created with.
                if (jsonArray1 != null){
                    for (int j = 0; j < jsonArray1.length(); j++){
                        JSONObject obje = jsonArray1.optJSONObject(j);
                        GoodItem gooditem = new GoodItem();
                        gooditem.id = obje.optString("id");
                        gooditem.thumb_img = "http://www.mall-server.example/" + obje.optString("thumb_img");
                        proitem.list.add(gooditem);
                    }
                }
                info.list.add(proitem);
            }
        }
        return info;
    }

    public static class Info{
        public int current_page;
        public int per_page;
        public int total;
        /**
         * Holds PromotionItem instances under the generic AppRecyclerAdapter.Item type.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
