/*
 * Queries the after-sales status of one order and copies the response fields into a flat Info.
 * Missing keys become empty strings, and number becomes 0, following optString and optInt. When
 * refund_tmp is present, its elements are copied into a list one by one. The id of the last
 * element with a non-empty id becomes wid.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/order_refund_view")
//售后状态查询接口
public class MemberOrderOrderRefundViewGet extends BaseAsyGet<MemberOrderOrderRefundViewGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    public MemberOrderOrderRefundViewGet(AsyCallBack<MemberOrderOrderRefundViewGet.Info> back) {
        super(back);
    }

    @Override
    protected MemberOrderOrderRefundViewGet.Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.id = jsonObject.optString("id");
        info.order_number = jsonObject.optString("order_number");
        info.type = jsonObject.optString("type");
        info.status = jsonObject.optString("status");
        info.amount = jsonObject.optString("amount");
        info.cause = jsonObject.optString("cause");
        info.explain = jsonObject.optString("explain");
        info.create_time = jsonObject.optString("create_time");
        info.price = jsonObject.optString("price");
        info.refund_time = jsonObject.optString("refund_time");
        info.shop_title = jsonObject.optString("shop_title");
        info.message = jsonObject.optString("message");
        info.order_status = jsonObject.optString("order_status");
        // The host prefix is always added, so thumb_img is never empty even when the key is
        // missing.
        info.thumb_img = "http://www.shop-host.example/" + jsonObject.optString("thumb_img");

        info.tracking = jsonObject.optString("tracking");         //快递公司名称
        info.tracking_number = jsonObject.optString("tracking_number");  //快递单号
        info.number = jsonObject.optInt("number");
        //申请返回的数据
        JSONArray refund_tmpArray = jsonObject.optJSONArray("refund_tmp");
        // refund_tmp stays null when the key is absent, and becomes an empty list when the array
        // is empty.
        if (null != refund_tmpArray) {
            info.refund_tmp = new ArrayList();
            for (int j = 0; j < refund_tmpArray.length(); j++) {
                JSONObject item2 = refund_tmpArray.optJSONObject(j);
                String wid = item2.optString("id");
                // Later elements overwrite earlier ones. For example, ids "", "7", "9" give wid
                // "9", and only empty ids leave wid null.
                if (!wid.isEmpty()) {
                    info.wid = wid;

                }
                // Each element is added as a raw JSONObject, including elements without an id.
                info.refund_tmp.add(item2);
            }

        }
        info.refund_tmp_status = jsonObject.optInt("refund_tmp_status");
        return info;
    }

    public class Info {
        /**
         * A raw list whose elements are the JSONObject entries of refund_tmp; it is null when the
         * key was missing.
         */
        public List refund_tmp;
        public String id;
        public String order_number;
        public String type;
        public String status;
        public String amount;
        public String cause;
        public String explain;
        public String create_time;
        public String price;
        public String refund_time;
        public String shop_title;
        public String message;
        public String order_status;
        public String thumb_img;
        public String tracking;
        public String tracking_number;
        public int number;

        //wid == null 未进入主流程  wid 有值进入了主流程
        public String wid;
        public int refund_tmp_status;
    }
}
