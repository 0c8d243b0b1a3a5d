/*
 * Fetches a page of shops for a location and filter set, turning each entry of the response's data
 * array into a ReuseAdapter.ShopListItem. The public fields hold the query values, which the
 * caller sets before the request is sent. Info carries the parsed page back through the callback,
 * with the paging totals next to the item list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.ReuseAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**店铺配送
 * @包名:com.lc.dsq.conn
 * @描述:店铺配送
 */
@HttpInlet("sale/shop_list")
@HttpFinish(true)
public class ShopListGet extends BaseAsyGet<ShopListGet.Info> {
    /**
     * Read from stored preferences when the request object is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String lng;
    public String lat;
    public String business_district;
    public String city;
    public String discount;
    public String district;
    public String distance;
    public String intelligent;
    public String sort;
    /**
     * Defaults to the first page.
     */
    public int page = 1;

    /**
     * Display labels with fixed defaults, changed only through the three setters below.
     */
    private String area = "区域";
    private String favourable = "优惠";
    private String smart = "智能";

    public void setArea(String area) {
        this.area = area;
    }

    public void setFavourable(String favourable) {
        this.favourable = favourable;
    }

    public void setSmart(String smart) {
        this.smart = smart;
    }

    public ShopListGet(AsyCallBack<ShopListGet.Info> callback) {
        super(callback);
    }

    @Override
    protected Info parserData(JSONObject object) {
        Info info = new Info();
        info.total = object.optInt("total");
        info.per_page = object.optInt("per_page");
        info.current_page = object.optInt("current_page");
        JSONArray recordsArray = object.optJSONArray("data");
        for (int i = 0; i < recordsArray.length(); i++) {
            ReuseAdapter.ShopListItem shopListItem = new ReuseAdapter.ShopListItem();
            shopListItem.title = recordsArray.optJSONObject(i).optString("title");
            // The logo is a relative path, so the image host prefix is prepended.
            shopListItem.logo = "http://www.shop-demo.example/" + recordsArray.optJSONObject(i).optString("logo");
            shopListItem.buy_num = recordsArray.optJSONObject(i).optString("buy_num");
            shopListItem.grade = recordsArray.optJSONObject(i).optString("grade");
            shopListItem.avg_price = recordsArray.optJSONObject(i).optString("avg_price");
            shopListItem.discount = recordsArray.optJSONObject(i).optString("discount");
            shopListItem.discount_info = recordsArray.optJSONObject(i).optString("discount_info");
            // Read as an integer: a fractional value is truncated and a missing or non-numeric
            // value gives 0.
            shopListItem.distance = recordsArray.optJSONObject(i).optInt("distance");
            shopListItem.val = recordsArray.optJSONObject(i).optString("val");
            shopListItem.member_id = recordsArray.optJSONObject(i).optString("member_id");
            // The tag array is optional; when it is absent no tags are added, and otherwise each
            // entry is added as a string in array order.
            JSONArray tagArray = recordsArray.optJSONObject(i).optJSONArray("tag");
            if (tagArray != null) {
                for (int j = 0; j <tagArray.length() ; j++) {
                    shopListItem.tag.add(tagArray.optString(j));
                }
            }
            info.shopListItems.add(shopListItem);
        }
        return info;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        /**
         * Holds ShopListItem entries under the adapter's generic item type.
         */
        public List<AppRecyclerAdapter.Item> shopListItems = new ArrayList<>();

    }
}
