/*
 * Reads one product whose keys depend on the request it came from: parser_type names that request
 * and picks which fields are read. A null, empty or unknown type leaves every field except
 * parser_type null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class ISFlashSaleChildItem extends AppRecyclerAdapter.Item implements Serializable {

    public String id, goods_id, title, price,yuan_price,thumb_img,parser_type = "",purchase_number,number;

    public ISFlashSaleChildItem(String parser_type, JSONObject jsonObject) {
        if (parser_type != null && !parser_type.isEmpty()) {
            try {
                switch (parser_type) {
                    // For the points-goods list, goods_id falls back to id when empty; for example
                    // {"id":"7"} with no goods_id gives goods_id "7". The image gets the fixed
                    // host prefix.
                    case "integral_goods/integral_index":
                        id = jsonObject.optString("id");
                        goods_id = jsonObject.optString("goods_id");
                        if(goods_id==null || goods_id.isEmpty()){
                            goods_id=id;
                        }
                        title = jsonObject.optString("title");
                        price = jsonObject.optString("price");
                        thumb_img = "http://www.mall-assets.example/" +jsonObject.optString("thumb_img");
                        break;
                    // For the flash list, thumb_img is stored exactly as sent, without the host
                    // prefix. purchase_number and number are read only in this case.
                    case "integral_goods/flashIntegralList":
                        goods_id = jsonObject.optString("goods_id");
                        title = jsonObject.optString("title");
                        price = jsonObject.optString("price");
                        yuan_price = jsonObject.optString("yuan_price");
                        thumb_img = jsonObject.optString("thumb_img");
                        purchase_number = jsonObject.optString("purchase_number");
                        number = jsonObject.optString("number");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
