/*
 * Turns a JSON reply into per-shop exchange rows for a recycler adapter. parser puts the message
 * into TOAST. Only when the code is 200 does it build an Info, with one EnjoyRecordItem per
 * element of the data array; any other code gives null. The user id is read from preferences when
 * the object is built, and page starts at 1.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.EnjoyRecordItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("xuexiong_prom_info/enjoy_num")
@HttpServer("http://www.mall-host.example/index.php/interfaces/")
@HttpFinish(true)
public class EnjoyRecord extends BaseAsyGet<EnjoyRecord.Info> {
    /**
     * Read once at construction, so an existing instance keeps the uid that was stored at that
     * moment.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;

    public EnjoyRecord(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            JSONArray jsonArray = t.optJSONArray("data");
            // A missing data array leaves the list empty, so a 200 reply still gives a non-null
            // Info.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    EnjoyRecordItem item = new EnjoyRecordItem();
                    item.shop_name = jsonObject.optString("shop_name");
                    item.exchange_quantity = jsonObject.optString("exchange_quantity");
                    item.shop_id = jsonObject.optString("shop_id");
                    info.list.add(item);
                }
            }
            return info;
        }
        // Any other code gives null, including a missing code, which optInt reads as 0.
        return null;
    }

    public class Info {
        /**
         * Held as AppRecyclerAdapter.Item, the type that each EnjoyRecordItem is added as.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
