/*
 * Fetches the user's default address and returns it directly as an OrderConsigneeItem rather than
 * a wrapper class. On code 200 it always returns an item. On other codes it returns null, with the
 * message kept in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取“默认地址”
 */
@HttpInlet("member_address/obtain")
public class MemberAddressObtainGet extends BaseAsyGet<OrderConsigneeItem> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberAddressObtainGet(AsyCallBack<OrderConsigneeItem> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected OrderConsigneeItem parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        int code = jsonObject.optInt("code");
        if (code == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            OrderConsigneeItem item = new OrderConsigneeItem();
            // A 200 reply without a data object still returns an item, but with none of id, name,
            // phone, address or area_info filled from the reply.
            if (data != null) {
                item.id = data.optString("id");
                item.name = data.optString("name");
                item.phone = data.optString("phone");
                item.address = data.optString("address");
                item.area_info = data.optString("area_info");
            }

            return item;
        }
        return null;
    }
}
