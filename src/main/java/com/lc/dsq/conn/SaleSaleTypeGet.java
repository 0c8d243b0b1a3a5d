/*
 * Turns the sale/sale_type array into a two-level category tab list. parserData puts a synthetic
 * "全部" entry first and marks it selected. It then adds each top-level category, nesting that
 * category's classify children in its own list. A null array yields an empty tab list, and an
 * empty array yields only the "全部" entry.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("sale/sale_type")
@HttpFinish(true)
public class SaleSaleTypeGet extends BaseAsyGet<ClassilyTabItem> {

    public SaleSaleTypeGet(AsyCallBack<ClassilyTabItem> callBack) {
        super(callBack);
    }

    @Override
    protected ClassilyTabItem parserData(JSONArray t) {

        ClassilyTabItem classilyTabItem = new ClassilyTabItem();

        if(t != null){
            {
                // The extra block scopes this item1 so the same name can be reused for the child
                // items below; the entry has an empty id and parenTid and starts selected.
                ClassilyItem item1 = new ClassilyItem();
                item1.id = "";
                item1.parenTid = "";
                item1.title = "全部";
                item1.isSelect = true;
                classilyTabItem.list.add(item1);
            }
            for (int i = 0 ;i< t.length();i++){



                JSONObject jsonObject = t.optJSONObject(i);
                ClassilyItem item = new ClassilyItem();

                item.id = jsonObject.optString("id");
                item.parenTid = jsonObject.optString("parenTid");
                item.title = jsonObject.optString("title");

                JSONArray classify = jsonObject.optJSONArray("classify");

                // Categories without a classify array are still added, just with no children.
                if(classify != null){
                    for (int j = 0 ;j < classify.length();j++){
                        JSONObject jsonObject1 = classify.optJSONObject(j);
                        ClassilyItem item1 = new ClassilyItem();
                        item1.id = jsonObject1.optString("id");
                        item1.parenTid = jsonObject1.optString("parenTid");
                        item1.title = jsonObject1.optString("title");
                        item.list.add(item1);
                    }

                }

                // Top-level categories follow the "全部" entry in server order.
                classilyTabItem.list.add(item);


            }
        }
        return classilyTabItem;
    }
}
