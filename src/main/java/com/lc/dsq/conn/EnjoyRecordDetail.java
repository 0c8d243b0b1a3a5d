/*
 * Parses the exchange log for one shop into a header (shop title and total num) and a list of
 * change rows. The object holds the user id read from preferences at construction, a shop_id that
 * stays null until the caller sets it, and a page that starts at 1. parser reads shop_title and
 * num from the top level of the reply and the rows from its list array. It returns an Info only
 * when the code is 200 and null otherwise, and it sets no TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.EnjoyRecordDetailItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/get_exchange_log")
@HttpServer("http://www.mall-host.example/index.php/interfaces/")
@HttpFinish(true)
public class EnjoyRecordDetail extends BaseAsyGet<EnjoyRecordDetail.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Null by default, because nothing in this class assigns it.
     */
    public String shop_id;
    public int page = 1;
    public EnjoyRecordDetail(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        if (t.optInt("code") == 200) {
            Info info = new Info();
            info.shop_title = t.optString("shop_title");
            // Kept as a string; optString gives an empty string when the key is absent.
            info.num = t.optString("num");
            // Rows come from the "list" key here, not "data" as in the shop-level record.
            JSONArray jsonArray = t.optJSONArray("list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    EnjoyRecordDetailItem item = new EnjoyRecordDetailItem();
                    item.change_time = jsonObject.optString("change_time");
                    item.num = jsonObject.optString("num");
                    item.desc = jsonObject.optString("desc");
                    info.list.add(item);
                }
            }
            // A 200 reply with no list array still returns the header with an empty list.
            return info;
        }
        return null;
    }

    public class Info {
        public List<EnjoyRecordDetailItem> list = new ArrayList<>();
        public String shop_title, num;
    }
}
