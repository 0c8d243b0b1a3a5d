/*
 * Fetches a page of nearby shops and packs them two per row into NearbyShopsItem entries, along
 * with total, per_page and current_page for paging. parser returns null unless the code is 200.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.Style1HomeAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(value = "index_new/nearby_shop")
public class V2NearbyShopGet extends BaseAsyGet<V2NearbyShopGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String lng;
    public String lat;
    public String ciry_name;
    public String ciryname;
    public int page;

    public V2NearbyShopGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected V2NearbyShopGet.Info parser(JSONObject o) throws Exception {
        // TOAST is set before the code check, so the message is kept even when parser returns
        // null.
        TOAST = o.optString("message");
        if (o.optInt("code") == 200) {
            V2NearbyShopGet.Info info = new V2NearbyShopGet.Info();
            JSONObject jsonObject = o.optJSONObject("data");
            // On code 200 a data object is required. Without it, jsonObject is null and this line
            // throws.
            info.total = jsonObject.optInt("total");
            info.per_page = jsonObject.optInt("per_page");
            info.current_page = jsonObject.optInt("current_page");

            JSONArray data = jsonObject.optJSONArray("data");
            if (data != null) {
                // Groups shops into rows of two, using itemBig as a buffer. For example, 5 shops
                // give 3 rows, and the last row holds only the fifth shop.
                Style1HomeAdapter.NearbyShopsItem itemBig = new Style1HomeAdapter.NearbyShopsItem();
                for (int i = 0; i < data.length(); i++) {
                    Style1HomeAdapter.NearbyShopItem item = new Style1HomeAdapter.NearbyShopItem(data.optJSONObject(i));
                    itemBig.list.add(item);
                    // 每排显示2个
                    if (itemBig.list.size() == 2) {
                        Log.e("附近门店", itemBig.list.size() + "/附近门店");
                        // A fresh row takes the two references because itemBig is cleared and
                        // reused. Adding itemBig itself would let the clear below empty the row
                        // just stored.
                        Style1HomeAdapter.NearbyShopsItem _itemBig = new Style1HomeAdapter.NearbyShopsItem();
                        _itemBig.list.add(itemBig.list.get(0));
                        _itemBig.list.add(itemBig.list.get(1));
                        info.list.add(_itemBig);

                        itemBig.list.clear();
                    }
                }
                // Adds the leftover single shop when the count is odd. itemBig itself can be used
                // here because it is not cleared again.
                if (itemBig.list.size() > 0) {
                    info.list.add(itemBig);
                }
            }
            return info;
        }
        return null;
    }

    public class Info {

        public int total;
        public int per_page;
        public int current_page;


        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
