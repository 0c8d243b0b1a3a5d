/*
 * Fetches the voucher list for the stored user, filtered by the public shop_id, type_id and
 * goods_id fields. parser returns an Info only when code is 200, otherwise null, without setting
 * TOAST. Each element becomes a DataList, and pos records how many were parsed.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("coupon/coupon_list")
public class CommodityVoucherGet extends BaseAsyGet<CommodityVoucherGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;

    public String type_id;
    public String goods_id;


    public CommodityVoucherGet(AsyCallBack<CommodityVoucherGet.Info> back) {
        super(back);
    }

    @Override
    protected CommodityVoucherGet.Info parser(JSONObject t) throws Exception {
        if (t.optInt("code") == 200) {
            Info info = new Info();
            JSONObject data1 = t.optJSONObject("data");
            // A missing data object or inner array is replaced by an empty JSONArray, so the loop
            // runs zero times and pos becomes 0 instead of failing.
            JSONArray data = data1 == null ? null : data1.optJSONArray("data");
            if (data == null) {
                data = new JSONArray();
            }
            for (int i = 0; i < data.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, and the
                // throws clause of parser lets that exception pass upward.
                JSONObject jsonObject = data.getJSONObject(i);
                Info.DataList dataList = new Info.DataList();
                dataList.title = jsonObject.optString("title");
                dataList.actual_price = jsonObject.optString("actual_price");
                dataList.virtual_price = jsonObject.optString("virtual_price");
                dataList.start_time = jsonObject.optString("start_time");
                dataList.end_time = jsonObject.optString("end_time");
                dataList.receive_status = jsonObject.optString("receive_status");
                dataList.appellation = jsonObject.optString("appellation");
                // optInt gives 0 when status1 is absent or not numeric.
                dataList.status1 = jsonObject.optInt("status1");
                dataList.id = jsonObject.optString("id");
                info.dataLists.add(dataList);
            }
            // Equals dataLists.size(); for example three array elements give pos 3.
            info.pos = data.length();
            return info;
        }

        return null;
    }

    public static class Info {

        public int status1;
        public int pos;
        public List<DataList> dataLists = new ArrayList<>();

        /**
         * Static nested class, so rows are made without an Info instance.
         */
        public static class DataList {
            public String title;
            public String actual_price;
            public String virtual_price;
            public String start_time;
            public String end_time;
            public String receive_status;
            public String appellation;
            public int status1;
            public String id;
        }
    }
}
