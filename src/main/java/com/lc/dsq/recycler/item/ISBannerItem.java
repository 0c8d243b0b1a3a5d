/*
 * Holds the banners for one list row. It is built either from a ready list or from a JSON array
 * whose objects become BannerItem entries in array order.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ISBannerItem extends AppRecyclerAdapter.Item implements Serializable {
    public List<BannerItem> list = new ArrayList<BannerItem>();

    /**
     * Replaces the default list with the caller's own, so a null argument leaves list null and the
     * caller's later changes show up here.
     */
    public ISBannerItem(List<BannerItem> list) {
        this.list = list;
    }

    public ISBannerItem(JSONArray jsonArray) {
        // A null array keeps the empty default list.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object; otherwise optJSONObject returns null and the
                // next read throws, since nothing here catches it.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                BannerItem item = new BannerItem();
                item.id = jsonObject.optString("id");
                item.parenTid = jsonObject.optString("parenTid");
                item.title = jsonObject.optString("title");
                item.linkUrl = jsonObject.optString("linkUrl");
                // Image paths get the fixed host prefix, so an entry with no picUrl ends up with
                // only the host.
                item.picUrl = "http://www.mall-assets.example/" + jsonObject.optString("picUrl");
                item.skip_type = jsonObject.optString("skip_type");
                list.add(item);
            }
        }
    }
}
