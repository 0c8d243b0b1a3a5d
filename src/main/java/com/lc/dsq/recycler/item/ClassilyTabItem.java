/*
 * Builds a tab's category list from a JSON array. The one-argument constructor always puts a
 * selected "推荐分类" entry with an empty id first, and the two-argument one adds it only when isHead
 * is true. Each array element then adds one entry with its id and title and an empty parenTid.
 * json_data keeps the array's text, and lastOffset and lastPosition are plain fields that callers
 * set.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.view.ClassilyTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassilyTabItem extends AppRecyclerAdapter.Item {
    public List<ClassilyItem> list = new ArrayList<>();
    public ClassilyTabView.OnItemClickCallBack onItemClickCallBack;
    public String json_data;
    public int lastOffset;
    public int lastPosition;

    public ClassilyTabItem() {}

    /**
     * The bare block scopes item so the loop below can declare its own. An array of two objects
     * gives list size 3, with the head entry at index 0 and the only one selected.
     */
    public ClassilyTabItem(JSONArray array) {
        {
            ClassilyItem item = new ClassilyItem();
            item.id = "";
            item.title = "推荐分类";
            item.isSelect = true;
            list.add(item);
        }
        // A null array leaves only the head entry and leaves json_data null.
        if (array != null) {
            json_data = array.toString();
            for (int i = 0; i < array.length(); i++) {
                // Every element must be a JSON object. optJSONObject returns null otherwise, and
                // the optString on the next line would then throw.
                JSONObject json = array.optJSONObject(i);
                ClassilyItem item = new ClassilyItem();
                item.id = json.optString("id");
                item.parenTid = "";
                item.title = json.optString("title");
                list.add(item);
            }
        }
    }

    /**
     * With isHead false and a null array, the list stays empty.
     */
    public ClassilyTabItem(JSONArray array, boolean isHead) {
        if (isHead) {
            ClassilyItem item = new ClassilyItem();
            item.id = "";
            item.title = "推荐分类";
            item.isSelect = true;
            list.add(item);
        }
        if (array != null) {
            json_data = array.toString();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                ClassilyItem item = new ClassilyItem();
                item.id = json.optString("id");
                item.parenTid = "";
                item.title = json.optString("title");
                list.add(item);
            }
        }
    }
}
