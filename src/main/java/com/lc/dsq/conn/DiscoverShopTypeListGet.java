/*
 * Builds the category tab strip for shop discovery from a JSON array of types. A fixed "today's
 * recommendation" tab is placed first and marked selected, and the server categories follow it,
 * all unselected.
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
@HttpInlet("discover_shop/type_list")
public class DiscoverShopTypeListGet extends BaseAsyGet<ClassilyTabItem> {


    public DiscoverShopTypeListGet(AsyCallBack<ClassilyTabItem> call) {
        super(call);
    }

    @Override
    protected ClassilyTabItem parserData(JSONArray t) {
        ClassilyTabItem tabItem = new ClassilyTabItem();
        // A null array returns an empty tab list, without even the recommendation tab.
        if (t != null) {
            ClassilyItem jrtj = new ClassilyItem();
            // The empty id marks the synthetic recommendation tab, as distinct from a real
            // category id.
            jrtj.id = "";
            jrtj.title = "今日推荐";
            jrtj.isSelect = true;
            tabItem.list.add(jrtj);

            for (int i = 0; i < t.length(); i++) {
                JSONObject item = t.optJSONObject(i);
                ClassilyItem child = new ClassilyItem();
                child.id = item.optString("id");
                child.title = item.optString("title");
                child.isSelect = false;
                tabItem.list.add(child);
            }
        }


        return tabItem;
    }
}
