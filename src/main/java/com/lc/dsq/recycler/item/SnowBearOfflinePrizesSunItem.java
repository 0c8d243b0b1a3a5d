/*
 * Serializable recycler row holding a list of offline prize entries. The list starts empty. Each
 * entry is a nested class built from one JSON object, copying the text fields and turning the
 * picture path into a full URL.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SnowBearOfflinePrizesSunItem extends AppRecyclerAdapter.Item implements Serializable {
    public List<OfflinePrizesItem> items = new ArrayList<>();

    /**
     * The nested type is Serializable on its own, so the list can be serialized with the enclosing
     * row.
     */
    public static class OfflinePrizesItem implements Serializable {
        public String id;
        public String parenTid;
        public String title;
        public String picUrl;
        public String skip_type;
        public String linkUrl;

        public OfflinePrizesItem(JSONObject object){
            try {
                id = object.optString("id");
                parenTid = object.optString("parenTid");
                title = object.optString("title");
                // The fixed host prefix is always added, so a missing picUrl gives just the
                // prefix.
                picUrl = "http://www.mall-host.example/"+object.optString("picUrl");
                skip_type = object.optString("skip_type");
                linkUrl = object.optString("linkUrl");

            }catch (Exception e){
                e.printStackTrace();;
            }
        }
    }

}
