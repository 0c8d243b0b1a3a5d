/*
 * Fetches cart-related product suggestions for the current user. parser replaces the base handling
 * and reads data as an array. Each entry becomes a GoodItem with prices, rebate, sales and an
 * absolute thumbnail URL, collected in a BaseArrayList. Only a 200 code produces an Info;
 * otherwise the result is null.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_shopping_cart/cart_related")
public class CarGuessYouLikeGet extends BaseAsyGet<CarGuessYouLikeGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public CarGuessYouLikeGet(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            info.code = jsonObject.optInt("code");
            // TOAST and info.message are set only on the success path, and only from message.
            TOAST = info.message = jsonObject.optString("message");
            JSONArray data = jsonObject.optJSONArray("data");
            Log.e("商品", String.valueOf(data));
            if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.optJSONObject(i);
                    //object是data下商品数据
                    GoodItem item = new GoodItem();
                    item.rebate = object.optString("rebate");
                    item.promotion_y = object.optString("promotion_y");
                    // Thumbnail paths arrive relative and are joined to a fixed site root.
                    item.thumb_img = "http://api.mall.example/" + object.optString("thumb_img");//缩略图
                    item.is_faddish = object.optInt("is_faddish");
                    item.id = object.optString("id");
                    item.sale_number = object.optString("sale_number");
                    item.title = object.optString("title");
                    item.rebate_percentage = object.optString("rebate_percentage");
                    item.price = object.optString("price");
                    item.market_price = object.optString("market_price");
                    // The second argument flags the last element: for a three-item array it is
                    // false, false, then true.
                    info.list.add(item, data.length() - 1 == i);
                }
            }
            return info;
        }
        return null;
    }

    public static class Info {
        public int code;
        public String message;

        /**
         * list is a project BaseArrayList whose add takes the extra last-item flag.
         */
        public BaseArrayList list = new BaseArrayList();

        public Info() {
        }
    }
}
