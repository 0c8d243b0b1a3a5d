/*
 * Loads one page of the user's system messages and builds paging numbers plus a list of message
 * items for a recycler adapter. Parsing happens in parserData, which reads total, per_page,
 * current_page and the data array from the object it is handed.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MessageListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
·   接口名：           系统消息列表
·   接口描述：          系统消息列表
*/
@HttpFinish(true)
@HttpInlet("member_message/message_list")
public class MessageListAsyGet extends BaseAsyGet<MessageListAsyGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Empty until the caller sets the page to load.
     */
    public String page = "";

    public MessageListAsyGet(AsyCallBack<MessageListAsyGet.Info> back) {
        super(back);
    }

    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

    @Override
    protected Info parserData(JSONObject t) {
        Info info = new Info();
        info.total  = t.optInt("total");
        info.per_page = t.optInt("per_page");
        info.current_page = t.optInt("current_page");
        JSONArray data = t.optJSONArray("data");
        // An absent or empty data array leaves the list empty, but the paging values above are
        // still copied.
        if (data != null && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                // Elements are read without a null check, so each entry has to be a JSON object.
                JSONObject object = data.optJSONObject(i);
                MessageListAdapter.MessageBeanItem item = new MessageListAdapter.MessageBeanItem();
                item.id = object.optString("id");
                item.content = object.optString("content");
                item.create_time = object.optString("create_time");
                item.title = object.optString("title");
                // is_read is kept as the string the server sent.
                item.is_read = object.optString("is_read");

                // Items keep the server's order.
                info.list.add(item);
            }
        }
        return info;
    }


}
