/*
 * Requests one page of goods from shop_apply/goods_list, with class_id, sale_number, price, title
 * and page as the request values, and turns each returned entry into a
 * BuyGoodsAdapter.BuyGoodsItem. On code 200 parser keeps the paging numbers from the data object
 * and appends every item to Info.list in server order. Any other code yields null, with the server
 * message left in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.BuyGoodsAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_apply/goods_list")
public class ShopApplyGoodsListPost extends BaseAsyPost<ShopApplyGoodsListPost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String class_id;
    public String sale_number;
    public String price;
    public String title;
    /**
     * Page number to request; the total, per_page and current_page values in the reply let a
     * caller work out whether more pages remain.
     */
    public int page;

    public ShopApplyGoodsListPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        // TOAST is set before the code check, so the server message is kept when the request fails
        // as well.
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            Info info = new Info();
            JSONObject data = object.optJSONObject("data");
            info.total = data.optInt("total");
            info.per_page = data.optInt("per_page");
            info.current_page = data.optInt("current_page");
            // The rows sit in a nested data array inside the outer data object, and the paging
            // numbers are read from that same outer object.
            JSONArray jsonArray = data.optJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object1 = jsonArray.optJSONObject(i);
                BuyGoodsAdapter.BuyGoodsItem buyGoodsItem = new BuyGoodsAdapter.BuyGoodsItem();
                buyGoodsItem.id = object1.optString("id");
                buyGoodsItem.title = object1.optString("title");
                buyGoodsItem.price = object1.optString("price");
                buyGoodsItem.sale_number = object1.optString("sale_number");
                buyGoodsItem.picUrl = object1.optString("picUrl");
                buyGoodsItem.subtraction = object1.optString("subtraction");
                // shop_status is read as an int, while the other item fields stay strings.
                buyGoodsItem.shop_status = object1.optInt("shop_status");
                info.list.add(buyGoodsItem);
            }
            return info;
        }
        return null;
    }

    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        /**
         * Typed as the generic adapter item so the list can go to a recycler adapter as it is;
         * only BuyGoodsItem entries are added by this parser.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
