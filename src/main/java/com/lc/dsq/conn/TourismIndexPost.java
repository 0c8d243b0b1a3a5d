/*
 * Turns the tourism index response into a mixed list of adapter items plus a separate district
 * list. For code 200, parser appends to Info.list in a fixed order: one banner item grouping all
 * list_arr entries, one attractions item grouping overflow_goods, a menu item carrying the current
 * area label, then one goods item per hot_spots_goods data row. District rows go to districtItems
 * instead. area starts with a fixed default label and can be changed through setArea.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.ReuseAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.recycler.item.BannerItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("tourism/index")
public class TourismIndexPost extends BaseAsyPost<TourismIndexPost.Info> {

    public int page = 1;
    public String lng;
    public String lat;
    public String city;
    public String district;
    public String order;
    private String area = "同城";

    /**
     * The value is copied into the menu item at parse time, so it must be set before the response
     * is parsed to show up.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public TourismIndexPost(AsyCallBack<Info> callback) {
        super(callback);
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        if (o.optInt("code") == 200) {
            Info info = new Info();
            JSONArray type = o.optJSONArray("type");
            if (type != null) {
                for (int i = 0; i < type.length(); i++) {
                }
            }
            JSONArray list_arr = o.optJSONArray("list_arr");
            if (list_arr != null) {
                // All banner entries share one TourismBannerItem, so the list gains a single item
                // however many entries there are; an empty list_arr still adds an empty banner
                // item.
                ReuseAdapter.TourismBannerItem bannerItem = new ReuseAdapter.TourismBannerItem();
                for (int i = 0; i < list_arr.length(); i++) {
                    // optJSONObject returns null for a non-object entry, and the optString calls
                    // that follow would then throw out of parser.
                    JSONObject object = list_arr.optJSONObject(i);
                    BannerItem item = new BannerItem();
                    item.id = object.optString("id");
                    item.parenTid = object.optString("parenTid");
                    item.title = object.optString("title");
                    // Each picUrl is the response path appended to a fixed base address; the
                    // attractions and goods rows below build theirs the same way.
                    item.picUrl = "http://www.shop.example/" + object.optString("picUrl");
                    item.linkUrl = object.optString("linkUrl");
                    item.skip_type = object.optString("skip_type");
                    bannerItem.list.add(item);
                }
                info.list.add(bannerItem);
            }
            JSONArray overflow_goods = o.optJSONArray("overflow_goods");
            if (overflow_goods != null) {
                ReuseAdapter.AttractionsListItem listItem = new ReuseAdapter.AttractionsListItem();
                for (int i = 0; i < overflow_goods.length(); i++) {
                    JSONObject object = overflow_goods.optJSONObject(i);
                    ReuseAdapter.Attractions item = new ReuseAdapter.Attractions();
                    item.id = object.optString("id");
                    item.title = object.optString("title");
                    item.amount = object.optString("amount");
                    item.picUrl = "http://www.shop.example/" + object.optString("picUrl");
                    item.tourism = object.optString("tourism");
                    item.goods_str = object.optString("goods_str");
                    item.rebate = object.optString("rebate");
                    // sorting records each attraction's position in overflow_goods: 0 for the
                    // first, 1 for the second, and so on.
                    item.sorting = i;
                    listItem.list.add(item);
                }
                info.list.add(listItem);
            }
            // This item is added whenever code is 200, even when every array is missing, so a
            // minimal success response yields a list holding only the menu item.
            ReuseAdapter.TourismMenuItem menuItem = new ReuseAdapter.TourismMenuItem();
            menuItem.area = area;
            info.list.add(menuItem);

            JSONObject hot_spots_goods = o.optJSONObject("hot_spots_goods");
            if (hot_spots_goods != null) {
                hot_spots_goods.optString("total");
                hot_spots_goods.optString("per_page");
                hot_spots_goods.optString("current_page");
                // Each row becomes its own list entry after the menu item, unlike banners and
                // attractions, which are grouped. Example: 3 list_arr entries, 2 overflow_goods
                // entries and 4 hot rows give a list of 1 + 1 + 1 + 4 = 7 items.
                JSONArray data = hot_spots_goods.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.optJSONObject(i);
                        ReuseAdapter.TourismGoodsItem goodsItem = new ReuseAdapter.TourismGoodsItem();
                        goodsItem.id = object.optString("id");
                        goodsItem.title = object.optString("title");
                        goodsItem.amount = object.optString("amount");
                        goodsItem.credit = object.optString("credit");
                        goodsItem.coupon = object.optString("coupon");
                        goodsItem.location = object.optString("location");
                        goodsItem.picUrl = "http://www.shop.example/" + object.optString("picUrl");
                        info.list.add(goodsItem);
                    }
                }
            }
            // District rows bypass the mixed list, and every location field, lng and lat included,
            // is kept as a string.
            JSONArray district = o.optJSONArray("district");
            if (district != null) {
                for (int i = 0; i < district.length(); i++) {
                    JSONObject jsonObject = district.optJSONObject(i);
                    SelectAreaAdapter.DistrictItem item = new SelectAreaAdapter.DistrictItem();
                    item.id = jsonObject.optString("id");
                    item.name = jsonObject.optString("name");
                    item.pid = jsonObject.optString("pid");
                    item.shortname = jsonObject.optString("shortname");
                    item.merger_name = jsonObject.optString("merger_name");
                    item.level = jsonObject.optString("level");
                    item.pinyin = jsonObject.optString("pinyin");
                    item.code = jsonObject.optString("code");
                    item.zip_code = jsonObject.optString("zip_code");
                    item.first = jsonObject.optString("first");
                    item.lng = jsonObject.optString("lng");
                    item.lat = jsonObject.optString("lat");
                    info.districtItems.add(item);
                }
            }


            return info;
        }
        return null;
    }


    /**
     * Both are raw Lists. list mixes several ReuseAdapter item types, so anyone reading it has to
     * check each element's class; districtItems holds only DistrictItem.
     */
    public class Info {
        public List list = new ArrayList<>();
        public List districtItems = new ArrayList<>();
    }
}
