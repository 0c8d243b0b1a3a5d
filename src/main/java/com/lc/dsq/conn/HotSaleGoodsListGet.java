/*
 * Fetches hot-sale goods for the caller-set parenTid. parserData receives the response data as an
 * array and maps each entry to a GoodItem with id, title, price, prefixed thumbnail, sale count
 * and rebate percentage. A null array gives an Info with an empty list. Unlike the paged lists
 * here, Info carries no paging figures.
 */
package com.lc.dsq.conn;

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
@HttpInlet("hot_sale/goods_list")
public class HotSaleGoodsListGet extends BaseAsyGet<HotSaleGoodsListGet.Info> {

    public String parenTid = "";

    public HotSaleGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONArray dataArray) {
        Info info = new Info();
        if(dataArray!=null){
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = dataArray.optJSONObject(i);
                GoodItem goodItem = new GoodItem();
                goodItem.id = data.optString("id");
                goodItem.title  = data.optString("title");
                goodItem.price  = data.optString("price");
                goodItem.thumb_img  = "http://www.store.example/"+data.optString("thumb_img");
                goodItem.sale_number  = data.optString("sale_number");
                goodItem.rebate_percentage  = data.optString("rebate_percentage");
                // parserReuse is called with the item after its explicit fields are assigned, and
                // the item is added to the list afterwards.
                JsonUtils.getInstance().parserReuse(goodItem,data);
                info.list.add(goodItem);
            }
        }
        return info;
    }

    public static class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
