/*
 * Loads one page of discovered shops and maps each entry to a FindShopAdapter item. parser checks
 * the response code itself and returns null on anything but 200. On success it copies the paging
 * counters and builds the list, prefixing every image path with a fixed host.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.FindShopAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("Shop/new_shop_list")
public class DiscoverShopGoodsListGet extends BaseAsyGet<DiscoverShopGoodsListGet.Info> {
    public String type_id = "0";
    /**
     * Sent as-is with the request; the default "1" is kept unless the caller changes it.
     */
    public String new1 = "1";

    /**
     * Page number for the paged list, starting at 1; the response's current_page and total let
     * callers decide whether more pages exist.
     */
    public int page = 1;

    public DiscoverShopGoodsListGet(AsyCallBack<Info> call) {
        super(call);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // The message is stored before the code check, so it is set even on failure.
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            JSONObject data = t.optJSONObject("data");

            Info info = new Info();
            info.total = data.optInt("total");
            info.current_page = data.optInt("current_page");
            info.per_page = data.optInt("per_page");
            JSONArray array = data.optJSONArray("data");
            // A missing or empty array still returns an Info, just with an empty list.
            if (array != null&&array.length()>0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    FindShopAdapter.FindShopItem findShopItem=new FindShopAdapter.FindShopItem();
                    findShopItem.member_id=item.optInt("member_id");
                    findShopItem.title=item.optString("title");
                    // The host is prepended even when the field is empty, so a missing logo
                    // becomes the bare host prefix rather than "".
                    findShopItem.logo="http://www.mall-host.example/"+item.optString("logo");
                    findShopItem.banner="http://www.mall-host.example/"+item.optString("banner");
                    findShopItem.left_img="http://www.mall-host.example/"+item.optString("left_img");
                    findShopItem.left_id=item.optString("left_id");
                    findShopItem.right_img_one="http://www.mall-host.example/"+item.optString("right_img_one");
                    findShopItem.right_one_id=item.optString("right_one_id");
                    findShopItem.right_img_two="http://www.mall-host.example/"+item.optString("right_img_two");
                    findShopItem.right_two_id=item.optString("right_two_id");
                    info.list.add(findShopItem);
                }
            }
            return info;
        }

        return null;
    }


    public class Info {
        public FindShopAdapter.BannerItem bannerItem;

        public int total = 0;
        public int current_page = 0;
        public int per_page = 0;

        /**
         * Typed as the generic adapter Item so the list can go straight to a recycler adapter.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
