/*
 * Fetches a page of hot-sale groups. parserData receives the response's data object, so total,
 * per_page and current_page are read straight from it. Each "data" entry becomes a HotSaleItem
 * with an id, a title and a nested list of GoodItem goods. Missing arrays leave the group list, or
 * a single group's goods, empty rather than failing.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.HotSaleAdapter;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("hot_sale/hot_list")
public class HotSaleHotListGet extends BaseAsyGet<HotSaleHotListGet.Info> {

    public HotSaleHotListGet(AsyCallBack back) {
        super(back);
    }

    /**
     * Page sent with the request. current_page in Info is the server's value parsed from the
     * response, not a copy of this field.
     */
    public int page = 1;

    @Override
    protected Info parserData(JSONObject response) {
        Info info = new Info();
        info.total = response.optInt("total");
        info.per_page = response.optInt("per_page");
        info.current_page = response.optInt("current_page");
        JSONArray data = response.optJSONArray("data");
        if(data!=null){
            for (int i = 0; i < data.length(); i++) {
                JSONObject data_item = data.optJSONObject(i);
                // The group row is added even when its "goods" array is missing or empty, so such
                // a group still appears, with no goods.
                HotSaleAdapter.HotSaleItem hotSaleItem = new HotSaleAdapter.HotSaleItem();
                hotSaleItem.id = data_item.optString("id");
                hotSaleItem.title = data_item.optString("title");
                JSONArray goods = data_item.optJSONArray("goods");
                if(goods!=null){
                    for (int j = 0; j < goods.length(); j++) {
                        JSONObject goods_item = goods.optJSONObject(j);
                        GoodItem goodsItem = new GoodItem();
                        goodsItem.id = goods_item.optString("id");
                        // Thumbnail paths arrive relative and are prefixed with the fixed host.
                        // Each goods item also takes promotion_y before parserReuse runs on it.
                        goodsItem.thumb_img = "http://www.store.example/"+goods_item.optString("thumb_img");
                        goodsItem.price = goods_item.optString("price");
                        goodsItem.rebate_percentage = goods_item.optString("rebate_percentage");
                        goodsItem.promotion_y = goods_item.optString("promotion_y");
                        JsonUtils.getInstance().parserReuse(goodsItem,goods_item);
                        hotSaleItem.list.add(goodsItem);
                    }
                }
                info.list.add(hotSaleItem);
            }
        }

        return info;
    }

    public static class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;
    }
}
