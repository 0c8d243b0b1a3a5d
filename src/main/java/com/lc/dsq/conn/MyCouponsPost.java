/*
 * Requests the user's subsidy coupon list and parses a page of MyCouponsItem entries. parserData
 * logs the raw JSON, reads total, per_page and current_page straight from the object it receives,
 * and maps each element of its "data" array to a coupon item. page defaults to 1 and status to
 * "1", so an unchanged request carries page 1 and status "1".
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MyCouponsListAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 我的补贴券列表
@HttpInlet("member_coupon/free_coupon_list")
public class MyCouponsPost extends BaseAsyPost {

    public MyCouponsPost(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;
    public String status = "1";

    @Override
    protected Object parserData(JSONObject jsonObject) {
        // Logs the full response at error level with a trailing "///" marker, so every parse
        // writes the payload to the log.
        Log.e("我的补贴券", jsonObject.toString() + "///");
        Info info = new Info();
        // Unlike the parser overrides that unwrap "data", this reads the pagination keys from the
        // top of the given object; missing keys read as 0.
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        // An absent or non-array "data" leaves list empty, and an Info is still returned.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                MyCouponsListAdapter.MyCouponsItem item = new MyCouponsListAdapter.MyCouponsItem();
                // Every field is kept as a string; optString gives "" for a missing key.
                item.id = jsonObject1.optString("id");
                item.code = jsonObject1.optString("code");
                item.status = jsonObject1.optString("status");
                item.amount = jsonObject1.optString("amount");
                item.rainbow = jsonObject1.optString("rainbow");
                item.member_id = jsonObject1.optString("member_id");
                item.type = jsonObject1.optString("type");
                item.end_days = jsonObject1.optString("end_days");
                item.integral = jsonObject1.optString("integral");
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<MyCouponsListAdapter.MyCouponsItem> list = new ArrayList<>();
    }

}
