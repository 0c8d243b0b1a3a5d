/*
 * Posts to kele/shop_list for a further page of shop entries and turns each array element into a
 * CokeMoreItem built directly from its JSON object. parser stores the message in TOAST and returns
 * an Info only for code "200", otherwise null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.CokeMoreItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//可乐详情加载更多的接口
@HttpInlet("kele/shop_list")
public class CokeMoreGet extends BaseAsyPost<CokeMoreGet.Info> {
    public int page;
    public String lala;

    public CokeMoreGet(AsyCallBack<CokeMoreGet.Info> back) {
        super(back);
    }

    @Override
    protected CokeMoreGet.Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        // The code is compared as text, so a numeric 200 also matches, because optString turns it
        // into "200".
        if (t.optString("code").equals("200")) {
            Info info = new Info();
            JSONObject data = t.optJSONObject("data");
            if (data != null) {
                JSONArray data1 = data.optJSONArray("data");
                // Paging numbers are filled only when the inner array exists. Without it the Info
                // keeps zeros and an empty list but is still returned.
                if (data1 != null) {
                    info.total = data.optInt("total");
                    info.per_page = data.optInt("per_page");
                    info.current_page = data.optInt("current_page");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject obj = data1.optJSONObject(i);
                        // All field mapping happens in the CokeMoreItem constructor, which
                        // receives the raw element.
                        CokeMoreItem cokemoredata = new CokeMoreItem(obj);
                        info.list.add(cokemoredata);
                    }
                }

            }
            return info;
        }
        return null;
    }

    public class Info {
        public int total, current_page, per_page;

        public List<CokeMoreItem> list = new ArrayList<>();
    }
}
