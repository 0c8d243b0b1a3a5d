/*
 * Loads the left-hand goods category list. parserData turns the category array into one
 * ClassilyTabItem that holds the raw JSON text and one ClassilyItem per element, with id and
 * title.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("goods_type/left_list")
public class BuyGoodsClassilyGet extends BaseAsyGet<ClassilyTabItem> {

    public BuyGoodsClassilyGet(AsyCallBack<ClassilyTabItem> callBack) {
        super(callBack);
    }

    @Override
    protected ClassilyTabItem parserData(JSONArray array) {
        ClassilyTabItem item = new ClassilyTabItem();

        if (array != null) {
            // json_data is set only when the array is non-null; otherwise it keeps its initial
            // value.
            item.json_data = array.toString();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                ClassilyItem classily = new ClassilyItem();
                classily.id = o.optString("id");
                // parenTid is set to an empty string for every entry rather than read from the
                // reply.
                classily.parenTid = "";
                classily.title = o.optString("title");
                item.list.add(classily);
            }
        }

        return item;
    }

}
