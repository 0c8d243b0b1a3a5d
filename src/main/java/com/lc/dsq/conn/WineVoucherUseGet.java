/*
 * Calls the same voucher log path as WineVoucherLogGet but carries a page field and expects a
 * paged reply whose rows sit under data.data. Each row becomes a
 * WineVoucherUseAdapter.WineVoucherUseItem, stored as a generic AppRecyclerAdapter.Item so the
 * list holds adapter items directly.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.WineVoucherUseAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("wine_voucher/wine_voucher_log")
public class WineVoucherUseGet extends BaseAsyGet<WineVoucherUseGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Page index of the listing; parser handles every page the same way.
     */
    public int page;

    public WineVoucherUseGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // A reply that fails isCode200 gives null, not an empty Info, so a failed call is
        // distinguishable from an empty page.
        if (!isCode200(t)) {
            return null;
        }
        Info info = new Info();
        JSONObject dataObject = t.optJSONObject("data");
        // A missing outer or inner "data" leaves data null; the loop condition checks that, so the
        // result is an Info with an empty list.
        JSONArray data = dataObject == null ? null : dataObject.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            WineVoucherUseAdapter.WineVoucherUseItem wineVoucherUseItem = new WineVoucherUseAdapter.WineVoucherUseItem();
            wineVoucherUseItem.code = item.optString("code");
            wineVoucherUseItem.num = item.optString("num");
            wineVoucherUseItem.create_time = item.optString("create_time");
            info.list.add(wineVoucherUseItem);
        }
        return info;
    }

    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
