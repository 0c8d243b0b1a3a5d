/*
 * Parses one page of a currency record list from the integral_goods/which_currency_det endpoint
 * into paging numbers and a list of IntegraItem rows. parser always copies the server message into
 * TOAST first. It then builds and returns an Info only when the code is 200, and returns null for
 * any other code.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.IntegraItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("integral_goods/which_currency_det")
public class CoinRecordGet extends BaseAsyGet<CoinRecordGet.Info> {
    /**
     * Read from preferences once, when this object is constructed, so a user id stored later is
     * not seen by an instance that already exists.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Starts at 1, so a new instance asks for the first page unless the caller raises it.
     */
    public int page = 1;

    public CoinRecordGet(AsyCallBack<CoinRecordGet.Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // Set before the code check so the server message is kept for failed responses as well as
        // successful ones.
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            JSONObject data = t.optJSONObject("data");
            Info info = new Info();
            info.total = data.optInt("total");
            info.current_page = data.optInt("current_page");
            info.per_page = data.optInt("per_page");

            JSONArray data1 = data.optJSONArray("data");
            // A missing or empty array leaves info.list empty, but the Info is still returned with
            // its paging numbers.
            if (data1 != null && data1.length() > 0) {
                for (int i = 0; i < data1.length(); i++) {
                    JSONObject data2 = data1.optJSONObject(i);
                    IntegraItem item = new IntegraItem();
                    item.id = data2.optInt("id");
                    item.type_id = data2.optInt("type_id");

                    item.title = data2.optString("title");
                    item.integral = data2.optString("integral");
                    item.order_number = data2.optString("order_number");
                    item.create_time = data2.optString("create_time");
                    item.integral_old=data2.optString("integral_old");
                    info.list.add(item);
                }

            }

            return info;
        }
        return null;
    }

    /**
     * Inner (non-static) class, so instances can only be made through a CoinRecordGet, as parser
     * does.
     */
    public class Info {

        public int code;

        public int total, current_page, per_page;

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
