/*
 * Fetches a page of the stored user's given or received wine vouchers, chosen by type, and maps
 * each entry of data.data to a WineVoucherGiveListItem. parser returns null when isCode200 rejects
 * the reply. Otherwise it always returns an Info, with an empty list when data or data.data is
 * absent.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.WineVoucherGiveListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("wine_voucher/give_or_receive_list")
public class WineVoucherGiveListGet extends BaseAsyGet<WineVoucherGiveListGet.Info> {

    public WineVoucherGiveListGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * type defaults to 0. page has no initializer, so it is 0 unless the caller sets it.
     */
    public int type = 0;
    public int page;

    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        if (!isCode200(json)) {
            return null;
        }
        Info info = new Info();
        JSONObject data = json.optJSONObject("data");
        // Chained null checks let a reply without data, or data without an inner data array, fall
        // through to an empty list.
        JSONArray dataList = data == null ? null : data.optJSONArray("data");
        if (dataList != null) {
            for (int i = 0; i < dataList.length(); i++) {
                JSONObject object = dataList.optJSONObject(i);
                WineVoucherGiveListAdapter.WineVoucherGiveListItem item = new WineVoucherGiveListAdapter.WineVoucherGiveListItem();
                // All values, including offset_num and the times, are stored as the raw strings
                // sent, and absent keys become empty strings.
                item.offset_num = object.optString("offset_num");
                item.shop_address = object.optString("shop_address");
                item.code = object.optString("code");
                item.give_time = object.optString("give_time");
                item.end_time = object.optString("end_time");
                info.list.add(item);
            }
        }
        return info;
    }


}
