/*
 * Fetches a shop's newly listed products grouped by date and flattens the groups into one
 * BaseArrayList. Each dated group adds a header line, followed by that group's products as
 * GoodItem entries. The response data is a JSON array, so the array form of parserData is
 * overridden.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.ShopDetailsAdapter;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**店铺上新
 * @包名:com.lc.dsq.conn
 * @描述:店铺上新
 */
@HttpInlet("shop/new_list")
public class ShopNewListGet extends BaseAsyGet<ShopNewListGet.Info> {

    public String user_id;
    public int page;

    public ShopNewListGet(AsyCallBack<ShopNewListGet.Info> callback) {
        super(callback);
    }

    @Override
    protected Info parserData(JSONArray array) {
        Info info = new Info();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                String date = object.optString("date");
                // Empty values and the literal text "null" produce no header line, but the group's
                // products are still added after the previous group's.
                if (date != null && !date.isEmpty() && !date.equals("null")) {
                    info.list.add(new ShopDetailsAdapter.LineItem(date + "本店上新"));
                }
                JSONArray productArray = object.optJSONArray("list");
                if (productArray != null) {
                    for (int j = 0; j < productArray.length(); j++) {
                        JSONObject productObject = productArray.optJSONObject(j);
                        // A non-object entry ends this group's product loop, so any products after
                        // it in the same group are not added.
                        if (productObject == null)
                            break;
                        GoodItem productItem = new GoodItem();
                        productItem.thumb_img = "http://www.shop-demo.example/" + productObject.optString("thumb_img");
                        productItem.id = productObject.optString("id");
                        productItem.is_faddish = productObject.optInt("is_faddish");
                        productItem.market_price = productObject.optString("market_price");
                        productItem.rebate = productObject.optString("rebate");
                        productItem.promotion_y = productObject.optString("promotion_y");
                        productItem.sale_number = productObject.optString("sale_number");
                        productItem.title = productObject.optString("title");
                        productItem.price = productObject.optString("price");
                        // Fills further fields from the same product object through the shared
                        // JsonUtils helper, after the explicit assignments above.
                        JsonUtils.getInstance().parserReuse(productItem, productObject);
                        // The flag is true only for the last product of a group; for a group of
                        // three products, j = 0 and 1 pass false and j = 2 passes true.
                        info.list.add(productItem, j == productArray.length() - 1 ? true : false);
                    }
                }
            }
        }
        return info;
    }

    public static class Info {
        public BaseArrayList list = new BaseArrayList();
        /**
         * parserData never sets the paging fields, so they stay 0 in results from this request.
         */
        public int total;
        public int per_page;
        public int current_page;
    }
}
