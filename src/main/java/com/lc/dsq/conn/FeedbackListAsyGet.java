/*
 * Loads the feedback type titles as selectable adapter items. parserData gets the data array
 * directly and makes one FeedbackBeanItem per element, with only its title set and isSelect false.
 * It returns an Info even when the array is null, leaving the list empty.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.FeedbackListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* 问题反馈 -- 反馈列表
* */
@HttpInlet("feedback/feedback_list")
public class FeedbackListAsyGet extends BaseAsyGet<FeedbackListAsyGet.Info> {


    public FeedbackListAsyGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONArray t) {
        Info info = new Info();

        // A null array gives an Info with an empty list, not null.
        if (t != null) {
            for (int i = 0; i < t.length(); i++) {
                JSONObject object = t.optJSONObject(i);
                FeedbackListAdapter.FeedbackBeanItem item = new FeedbackListAdapter.FeedbackBeanItem();
                item.title = object.optString("title");
                // Every item starts unselected, whatever the reply says.
                item.isSelect = false;
                info.list.add(item);
            }
        }
        return info;
    }

    public static class Info {

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
