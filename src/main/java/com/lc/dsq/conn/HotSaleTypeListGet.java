/*
 * Fetches hot-sale categories and returns them as one ClassilyTabItem. Its list holds one
 * ClassilyItem per category, and each category carries its "classify" children as a nested list of
 * ClassilyItem. A null array gives an empty tab item.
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
@HttpInlet("hot_sale/type_list")
public class HotSaleTypeListGet extends BaseAsyGet<ClassilyTabItem> {

    public HotSaleTypeListGet(AsyCallBack<ClassilyTabItem> back) {
        super(back);
    }

    @Override
    protected ClassilyTabItem parserData(JSONArray dataArray) {
        ClassilyTabItem item = new ClassilyTabItem();
        if(dataArray!=null){
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = dataArray.optJSONObject(i);
                ClassilyItem classilyItem = new ClassilyItem();
                classilyItem.id = data.optString("id");
                classilyItem.parenTid = data.optString("parenTid");
                classilyItem.title = data.optString("title");
                // Only the first category starts selected; with three categories, isSelect is
                // true, false, false. Child entries are never marked as selected here.
                classilyItem.isSelect = i == 0 ;
                JSONArray classify = data.optJSONArray("classify");
                if(classify!=null){
                    for (int j = 0; j < classify.length(); j++) {
                        JSONObject item_classify = classify.optJSONObject(j);
                        ClassilyItem item_ = new ClassilyItem();
                        item_.id = item_classify.optString("id");
                        item_.parenTid = item_classify.optString("parenTid");
                        item_.title = item_classify.optString("title");
                        classilyItem.list.add(item_);
                    }
                }
                item.list.add(classilyItem);
            }
        }
        return item;
    }
}
