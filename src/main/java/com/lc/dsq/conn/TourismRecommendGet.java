/*
 * Fetches recommended tourism goods. parser sets TOAST from message and, for code 200, maps each
 * data element into a TourismRecommendItem with id, title, price, promotion_y and a picUrl built
 * by appending the response path to a fixed base address. Other codes return null, and a missing
 * data array gives an empty list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.TourismRecommendAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods_api/tourismRecommend")
public class TourismRecommendGet extends BaseAsyGet<TourismRecommendGet.Info> {

    public TourismRecommendGet(AsyCallBack<Info> callback) {
        super(callback);
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        if (o.optInt("code") == 200) {
            Info info = new Info();
            JSONArray array = o.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // A fresh item is made for each element, so the entries are independent and
                    // the list keeps the data array's order.
                    TourismRecommendAdapter.TourismRecommendItem recommendItem = new TourismRecommendAdapter.TourismRecommendItem();
                    // A non-object element comes back as null here, and the field reads below
                    // would throw out of parser.
                    JSONObject object = array.optJSONObject(i);
                    recommendItem.id = object.optString("id");
                    recommendItem.title = object.optString("title");
                    recommendItem.price = object.optString("price");
                    recommendItem.promotion_y = object.optString("promotion_y");
                    recommendItem.picUrl = "http://www.shop.example/" + object.optString("picUrl");
                    info.list.add(recommendItem);
                }
            }
            return info;
        }
        return null;
    }


    /**
     * This Info is static, unlike most of its siblings, so it can be created without an instance
     * of the outer request class.
     */
    public static class Info {
        public List<TourismRecommendAdapter.TourismRecommendItem> list = new ArrayList<>();
    }

}
