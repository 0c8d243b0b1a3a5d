/*
 * Fetches the filter options for the nearby-shop list and builds the menu data behind them. parser
 * records the message in TOAST and, only for code 200, returns an Info. That Info's list holds a
 * single menu item labelled with the current area text. It also carries three option lists:
 * districts with their business districts, discount choices and intelligent choices. Any other
 * code returns null, and the area label is private, changed only through setArea.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.ReuseAdapter;
import com.lc.dsq.adapter.SelectAreaAdapter;
import com.lc.dsq.adapter.SelectFavourableAdapter;
import com.lc.dsq.adapter.SelectLntelligentAdapter;
import com.lc.dsq.recycler.BaseArrayList;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("sale/shop_list_filter")
public class NearShopInformation extends BaseAsyGet<NearShopInformation.Info> {

    public NearShopInformation(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Default label for the area menu entry until setArea replaces it.
     */
    private String area = "区域";

    /**
     * parser reads area at the moment the response is parsed, so a value set afterwards does not
     * change an Info already built.
     */
    public void setArea(String area) {
        this.area = area;
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            // This menu item is the first and only entry added to info.list; it carries just the
            // area label.
            ReuseAdapter.LCMenuItem item = new ReuseAdapter.LCMenuItem();
            item.area = area;
            info.list.add(item);
            // Each district keeps its own id and name plus a nested business_district array; a
            // district with no such array is still added, with no children.
            JSONArray districtArray = jsonObject.optJSONArray("district");
            if (districtArray != null) {
                for (int i = 0; i < districtArray.length(); i++) {
                    JSONObject jsonObject1 = districtArray.optJSONObject(i);
                    SelectAreaAdapter.DistrictItem item1 = new SelectAreaAdapter.DistrictItem();
                    item1.id = jsonObject1.optString("id");
                    item1.name = jsonObject1.optString("name");
                    JSONArray jsonArray = jsonObject1.optJSONArray("business_district");
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject2 = jsonArray.optJSONObject(j);
                            SelectAreaAdapter.BusinessDistrictItem item2 = new SelectAreaAdapter.BusinessDistrictItem();
                            // Business districts use business_district_id and title, not the id
                            // and name pair of their parent district.
                            item2.business_district_id = jsonObject2.optString("business_district_id");
                            item2.title = jsonObject2.optString("title");
                            item1.list.add(item2);
                        }
                    }
                    info.districtList.add(item1);
                }
            }
            // discount and intelligent are flat arrays of id and title pairs; a missing array
            // leaves its list empty.
            JSONArray disCountArray = jsonObject.optJSONArray("discount");
            if (disCountArray != null) {
                for (int i = 0; i < disCountArray.length(); i++) {
                    JSONObject jsonObject1 = disCountArray.optJSONObject(i);
                    SelectFavourableAdapter.FavourableItem item1 = new SelectFavourableAdapter.FavourableItem();
                    item1.id = jsonObject1.optString("id");
                    item1.title = jsonObject1.optString("title");
                    info.favourableItems.add(item1);
                }
            }
            JSONArray intelligentArray = jsonObject.optJSONArray("intelligent");
            if (intelligentArray != null) {
                for (int i = 0; i < intelligentArray.length(); i++) {
                    JSONObject jsonObject2 = intelligentArray.optJSONObject(i);
                    SelectLntelligentAdapter.LntelligentItem item2 = new SelectLntelligentAdapter.LntelligentItem();
                    item2.id = jsonObject2.optString("id");
                    item2.title = jsonObject2.optString("title");
                    info.lntelligentItems.add(item2);
                }
            }
            return info;
        }
        // Any code other than 200, including a missing code read as 0, yields null after TOAST has
        // been set.
        return null;
    }

    /**
     * Static, so it can be created without a request instance; all four lists start empty.
     */
    public static class Info {
        public BaseArrayList list = new BaseArrayList();
        public List<SelectAreaAdapter.DistrictItem> districtList = new ArrayList<>();
        public List<SelectFavourableAdapter.FavourableItem> favourableItems = new ArrayList<>();
        public List<SelectLntelligentAdapter.LntelligentItem> lntelligentItems = new ArrayList<>();
    }

}
