/*
 * Parses one page of the sale/sale_list response into an Info that holds the paging counters and a
 * list of goods. parserData reads total, per_page and current_page, then turns each data entry
 * into a GoodItem and appends it in server order. The request object holds a parenTid, empty by
 * default, and a page that starts at 1.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("sale/sale_list")
public class SaleSaleListGet extends BaseAsyGet<SaleSaleListGet.Info> {
    public String parenTid = "";
    public int page = 1;

    public SaleSaleListGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject t) {

        Info info = new Info();

        // Each counter reads as 0 when its key is missing.
        info.total = t.optInt("total");
        info.per_page = t.optInt("per_page");
        info.current_page = t.optInt("current_page");


        JSONArray data = t.optJSONArray("data");

        if(data!= null){


            for(int i = 0; i < data.length(); i ++){

                JSONObject jsonObject = data.optJSONObject(i);

                GoodItem goodItem = new GoodItem();

                // The item's id comes from the goods_id key, not from an id key.
                goodItem.id = jsonObject.optString("goods_id");
                goodItem.sale_price =jsonObject.optString("sale_price");
                goodItem.status =jsonObject.optString("status");
                goodItem.create_time =jsonObject.optString("create_time");
                goodItem.parenTid =jsonObject.optString("parenTid");
                goodItem.title =jsonObject.optString("title");
                goodItem.price =jsonObject.optString("price");
                // thumb_img is a relative path and gets the image host prepended.
                goodItem.thumb_img = "http://www.shop-images.example/"  +jsonObject.optString("thumb_img");
                goodItem.sale_number =jsonObject.optString("sale_number");
                goodItem.rebate_percentage =jsonObject.optString("rebate_percentage");
                // The second argument is true only for the final entry of the page; with 10
                // entries only i = 9 passes true.
                info.list.add(goodItem, i == data.length() - 1);

            }

        }


        return info;

    }

    public static class Info {
        public int total;
        public int per_page;
        public int current_page;

        public BaseArrayList list = new BaseArrayList();
    }
}
