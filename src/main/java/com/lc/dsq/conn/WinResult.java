/*
 * Fetches the stored user's winning list for one shop, page by page, from the server named on the
 * class. On code 200 parser builds one WinResultItem per entry of data, with its title and times,
 * and one WinResultCodeItem for each entry of that item's code_list; any other code gives null.
 * user_id is read from stored preferences once, when the object is built, so a later change to the
 * saved uid does not reach an existing instance.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.WinResultCodeItem;
import com.lc.dsq.recycler.item.WinResultItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("activity/getMyBingoList")
@HttpServer("http://www.shop.example/index.php/interfaces/")
public class WinResult extends BaseAsyGet<WinResult.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;
    /**
     * Defaults to 1, so a new instance asks for the first page.
     */
    public int page = 1;

    public WinResult(AsyCallBack<Info> back) {
        super(back);
    }

    public class Info {

        public List<WinResultItem> list = new ArrayList<>();

    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");
        if (json.optInt("code") == 200) {
            Info info = new Info();
            JSONArray data = json.optJSONArray("data");
            // A missing data array still yields an Info with an empty list, so code 200 never
            // returns null.
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject j = data.optJSONObject(i);
                    WinResultItem item = new WinResultItem();
                    item.id = j.optString("id");
                    item.title = j.optString("title");
                    item.expect_lottery_time = j.optString("expect_lottery_time");
                    item.lottery_time = j.optString("lottery_time");
                    item.ready_time = j.optString("ready_time");
                    JSONArray code_list = j.optJSONArray("code_list");
                    // An entry without code_list is still added, with nothing appended to its
                    // codeList.
                    if (code_list != null) {
                        for (int k = 0; k < code_list.length(); k++) {
                            JSONObject kk = code_list.optJSONObject(k);
                            WinResultCodeItem winResultCodeItem = new WinResultCodeItem();
                            winResultCodeItem.id = kk.optString("id");
                            winResultCodeItem.lottery_title = kk.optString("lottery_title");
                            winResultCodeItem.lottery_description = kk.optString("lottery_description");
                            // is_contact is kept as the raw string the server sent, not converted
                            // to a boolean.
                            winResultCodeItem.is_contact = kk.optString("is_contact");
                            item.codeList.add(winResultCodeItem);
                        }
                    }
                    info.list.add(item);
                }
            }
            return info;
        } else {
            return null;
        }
    }
}
