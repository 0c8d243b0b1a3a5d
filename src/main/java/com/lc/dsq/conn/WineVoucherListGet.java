/*
 * Fetches a page of the stored user's wine vouchers filtered by status and maps each entry of
 * data.data to a WineVoucherListItem with its count, id, offset, code, status and times. parser
 * does not look at code, and it returns an Info whenever it reaches the end. When data.data is
 * absent, that Info has an empty list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.WineVoucherListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("wine_voucher/wine_voucher_list")
public class WineVoucherListGet extends BaseAsyGet<WineVoucherListGet.Info> {

    public WineVoucherListGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int status;// 未使用-0；转让中-1；已失效-2；已使用-3；已赠送-4；
    /**
     * No initializer, so page is 0 unless the caller sets it.
     */
    public int page;

    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        Info info = new Info();
        JSONObject data = json.optJSONObject("data");
        JSONArray dataList = data.optJSONArray("data");
        if (dataList != null) {
            for (int i = 0; i < dataList.length(); i++) {
                JSONObject object = dataList.optJSONObject(i);
                WineVoucherListAdapter.WineVoucherListItem item = new WineVoucherListAdapter.WineVoucherListItem();
                // Values, including status, are kept as the raw strings sent, and absent keys
                // become empty strings through optString.
                item.num = object.optString("num");
                item.id = object.optString("id");
                item.offset_num = object.optString("offset_num");
                item.create_time = object.optString("create_time");
                item.code = object.optString("code");
                item.code = object.optString("code");
                item.status = object.optString("status");
                item.give_time = object.optString("give_time");
                item.shop_address = object.optString("shop_address");
                info.list.add(item);
            }
        }
        return info;
    }


}
