/*
 * Fetches a page of shops matching a title and builds one FindShopItemItem per shop, each carrying
 * the shop's banner image and a list of goods thumbnails. The paging totals are copied into Info
 * next to the item list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.HomeFindShopItemAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**瞧瞧
 * @包名:com.lc.dsq.conn
 * @描述:瞧瞧
 */
@HttpInlet("shop/shop_list")
@HttpFinish(true)
public class ShopShopListGet extends BaseAsyGet<ShopShopListGet.Info> {
    public String title;
    /**
     * No default is set, so it is 0 until the caller assigns a page.
     */
    public int page;

    public ShopShopListGet(AsyCallBack<ShopShopListGet.Info> callback) {
        super(callback);
    }

    @Override
    protected Info parserData(JSONObject object) {
        Info info = new Info();
        info.total = object.optInt("total");
        info.current_page = object.optInt("current_page");
        info.per_page = object.optInt("per_page");
        JSONArray dataArray = object.optJSONArray("data");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.optJSONObject(i);

                HomeFindShopItemAdapter.FindShopItemItem findShopNewItem = new HomeFindShopItemAdapter.FindShopItemItem();
                findShopNewItem.description = dataObject.optString("description");
                findShopNewItem.member_id = dataObject.optString("member_id");
                findShopNewItem.type = dataObject.optString("type");
                findShopNewItem.title = dataObject.optString("title");
                // The shop's image comes from the banner field, not from a logo key, with the
                // image host prefix prepended.
                findShopNewItem.logo = "http://www.shop-demo.example/" + dataObject.optString("banner");

                // Goods are optional; a shop without a goods array still gets an item, with no
                // goods added to it.
                JSONArray listArray = dataObject.optJSONArray("goods");

                if (listArray != null) {
                    for (int j = 0; j < listArray.length(); j++) {
                        JSONObject listObject = listArray.optJSONObject(j);
                        HomeFindShopItemAdapter.FindShopItemItem.HomeFindShopBean shopBean = new HomeFindShopItemAdapter.FindShopItemItem.HomeFindShopBean();
                        shopBean.id = listObject.optString("id");
                        // Each goods entry keeps only its id and a host-prefixed thumbnail.
                        shopBean.thumb_img = "http://www.shop-demo.example/" + listObject.optString("thumb_img");

                        findShopNewItem.list.add(shopBean);

                    }
                }


                // Inserting at index i into a list that already holds i items is the same as
                // appending, so the order follows the data array.
                info.list.add(i, findShopNewItem);
            }
        }

        return info;
    }

    public class Info {
        public int total;
        public int current_page;
        public int per_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

    }
}
