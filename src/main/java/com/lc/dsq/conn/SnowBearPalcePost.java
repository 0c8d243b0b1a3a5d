/*
 * Parses a paged list response into an Info that holds paging counters and SnowBearPlaceItem rows.
 * parser copies the top-level message into the inherited TOAST field. Only when code is 200 does
 * it read the nested data object, whose own data array supplies the rows; any other code yields
 * null. page is a plain public field left at 0 unless a caller assigns it.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.SnowBearPlaceItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("xuexiong_prom_info/activity_place")
public class SnowBearPalcePost extends BaseAsyPost<SnowBearPalcePost.Info> {

    public int page;

    public SnowBearPalcePost(AsyCallBack<Info> callback) {
        super(callback);
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        if (o.optInt("code") == 200) {
            Info info = new Info();
            JSONObject object = o.optJSONObject("data");
            if (object != null) {
                // The rows sit one level deeper, in the data array inside the data object. The
                // paging counters are filled only when that inner array exists, so a data object
                // without it leaves total, per_page and current_page at 0 and the list empty.
                JSONArray array = object.optJSONArray("data");
                if (array != null) {
                    info.total = object.optInt("total");
                    info.per_page = object.optInt("per_page");
                    info.current_page = object.optInt("current_page");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        // optJSONObject gives null for an element that is not an object, and that
                        // value is passed to SnowBearPlaceItem's constructor as it is.
                        SnowBearPlaceItem item = new SnowBearPlaceItem(jsonObject);
                        info.list.add(item);
                    }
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

        public List<SnowBearPlaceItem> list = new ArrayList<>();

    }

}
