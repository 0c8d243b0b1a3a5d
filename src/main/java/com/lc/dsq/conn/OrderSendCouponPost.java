/*
 * Posts shop_id with the stored user id to member_order/send_coupon and turns each element of
 * coupon_info into an OrderCouponItem. TOAST is set from the message. Code 200 returns the Info;
 * other codes return null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.OrderCouponItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/send_coupon")
public class OrderSendCouponPost extends BaseAsyPost<OrderSendCouponPost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;

    public OrderSendCouponPost(AsyCallBack<OrderSendCouponPost.Info> back) {
        super(back);
    }

    @Override
    protected OrderSendCouponPost.Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");

        if (t.optInt("code") == 200) {

            Info info = new Info();
            // coupon_info is read from the top level, not from data. getJSONArray throws when the
            // key is absent, so a 200 reply without it makes parsing fail instead of giving an
            // empty list.
            JSONArray infoJson = t.getJSONArray("coupon_info");
            if (infoJson != null && infoJson.length() > 0) {
                for (int i = 0; i < infoJson.length(); i++) {
                    OrderCouponItem item = new OrderCouponItem(infoJson.optJSONObject(i));
                    info.list.add(item);
                }
            }
            return info;

        }
        return null;
    }

    public class Info {
        public List<OrderCouponItem> list = new ArrayList<>();

    }
}
