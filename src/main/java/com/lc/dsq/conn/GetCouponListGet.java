/*
 * Turns a top-level JSON array into a ClassilyTabItem whose list holds one ClassilyItem per entry,
 * each with the entry's id and title and an empty parenTid.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("goods_type/left_list")
public class GetCouponListGet extends BaseAsyGet<ClassilyTabItem> {

    public GetCouponListGet(AsyCallBack<ClassilyTabItem> back) {
        super(back);
    }

    @Override
    protected ClassilyTabItem parserData(JSONArray t) {

        ClassilyTabItem classilyTabItem = new ClassilyTabItem();
        ClassilyItem item1 = new ClassilyItem();

        if (t != null) {
            // json_data keeps the whole array as text alongside the parsed items. When t is null,
            // json_data is left untouched and an empty ClassilyTabItem is returned.
            classilyTabItem.json_data = t.toString();
            for (int i = 0; i < t.length(); i++) {
                JSONObject obj = t.optJSONObject(i);
                ClassilyItem item = new ClassilyItem();
                item.id = obj.optString("id");
                item.parenTid = "";
                item.title = obj.optString("title");
                classilyTabItem.list.add(item);
            }
        }

        return classilyTabItem;
    }

}
