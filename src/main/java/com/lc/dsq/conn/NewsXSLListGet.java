/*
 * Fetches entries from news/xsl_list and maps each one into an XSLAdapter item for a numbered
 * list. TOAST is set from the message. Code 200 gives an Info; any other code gives null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.XSLAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("news/xsl_list")
public class NewsXSLListGet extends BaseAsyGet {


    public NewsXSLListGet(AsyCallBack<NewsXSLListGet.Info> back) {
        super(back);
    }

    @Override
    protected NewsXSLListGet.Info parser(JSONObject t) throws Exception {
        NewsXSLListGet.Info info = null;
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            info = new NewsXSLListGet.Info();
            JSONArray jsonArray = t.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataJson = jsonArray.optJSONObject(i);
                    XSLAdapter.XSLItem xslItem = new XSLAdapter.XSLItem();
                    // top is a 1-based rank taken from the list size before this add, so the first
                    // entry gets 1 and the third gets 3. Every parsed entry is added, so the rank
                    // matches the item's position in xslItems.
                    xslItem.top = "" + (info.xslItems.size() + 1);
                    xslItem.id = dataJson.optString("id");
                    xslItem.type_id = dataJson.optString("type_id");
                    xslItem.title = dataJson.optString("title");
                    xslItem.content =dataJson.optString("content");
                    // Missing radio values default to 0 explicitly.
                    xslItem.one_radio =dataJson.optInt("one_radio",0);
                    xslItem.two_radio =dataJson.optInt("two_radio",0);

                    info.xslItems.add(xslItem);
                }
            }
        }
        return info;
    }

    public class Info {
        public List<XSLAdapter.XSLItem> xslItems = new ArrayList<>();
    }
}
