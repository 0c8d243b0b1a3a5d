/*
 * Pages through experience-coupon share records. The constructor sets user_id from preferences,
 * page to 1 and status to "0". parserData receives a JSON object, logs it and builds an Info. The
 * Info holds the paging counters total, per_page and current_page, plus one record item per entry
 * in data. There is no code check, so every reply it gets produces an Info.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.ExperienceCouponRecordListAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends the raw BaseAsyPost, so parserData returns Object and callers cast the result to Info.
 */
@HttpInlet("free_coupon/experience_coupon_record")
public class ExperienceCouponRecordPost extends BaseAsyPost {


    public String user_id;
    public int page;
    public String status;

    public ExperienceCouponRecordPost(AsyCallBack callBack) {
        super(callBack);

        user_id = BaseApplication.BasePreferences.readUid();
        page = 1;
        // Held as the string "0", not a number.
        status = "0";
    }

    @Override
    protected Object parserData(JSONObject t) {
        Log.e("分享记录", t.toString() + "///");
        Info info = new Info();
        // Missing paging keys read as 0, so a reply without them looks like an empty first page.
        info.total = t.optInt("total");
        info.per_page = t.optInt("per_page");
        info.current_page = t.optInt("current_page");
        JSONArray jsonArray = t.optJSONArray("data");
        // A missing data array gives an Info with the counters set and an empty list.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                ExperienceCouponRecordListAdapter.ExperienceCouponRecordItem item = new ExperienceCouponRecordListAdapter.ExperienceCouponRecordItem();
                item.code = object.optString("code");
                item.status = object.optString("status");
                item.amount = object.optString("amount");
                item.rainbow = object.optString("rainbow");
                item.mobile = object.optString("mobile");
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {

        public List<ExperienceCouponRecordListAdapter.ExperienceCouponRecordItem> list = new ArrayList<>();
        public int total;
        public int per_page;
        public int current_page;


    }
}
