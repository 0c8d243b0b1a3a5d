/*
 * Loads one page of the stored user's cards and maps the nested data.data array into
 * GiftVoucherItem rows. The page's total and current_page are kept in Info. The outer data object
 * holds the paging numbers and its inner data array holds the rows.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.GiftVoucherAdadpter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看价值卡
 */
@HttpInlet("gift/index")
public class GiftVoucherGet extends BaseAsyGet<GiftVoucherGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int total;
    public int page;
    public int status;

    public GiftVoucherGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        JSONObject dataOj= t.optJSONObject("data");
        // Without the outer data object the result is null, not an empty Info.
        if (dataOj == null) {
            return null;
        }
        info.total=dataOj.optInt("total");
        info.current_page=dataOj.optInt("current_page");

        JSONArray dataArr = dataOj.optJSONArray("data");
        for (int i = 0; i < dataArr.length(); i++) {
            JSONObject object = dataArr.optJSONObject(i);
            GiftVoucherAdadpter.GiftVoucherItem item = new GiftVoucherAdadpter.GiftVoucherItem();
            // The description is read from the top-level reply, not from the row, so every item on
            // a page gets the same text.
            item.gift_voucher_desc = t.optString("gift_voucher_desc");
            item.buy_good_title = object.optString("buy_good_title");
            item.code = object.optString("code");
            item.end_time = object.optString("end_time");
            item.id = object.optString("id");
            item.give_member = object.optString("give_member");
            item.give_time = object.optString("give_time");
            // Status is kept as the string the server sent.
            item.status=object.optString("status");
            info.list.add(item);
        }
        return info;
    }


    /**
     * Only list, total and current_page are filled by parser.
     */
    public class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public String gift_voucher_desc;
        public int total;
        public int current_page;

    }
}
