/*
 * Requests the details of a VIP recharge item and maps id, price, logo and title from the object
 * handed to the parserData hook.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @action 购买内容 支付
 */
@HttpInlet("member_vip/recharge_info")
public class MemberVipRechargeInfoPost extends BaseAsyPost<MemberVipRechargeInfoPost.Info> {


    public MemberVipRechargeInfoPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected MemberVipRechargeInfoPost.Info parserData(JSONObject t) {
        MemberVipRechargeInfoPost.Info info = new MemberVipRechargeInfoPost.Info();
        info.id = t.optString("id");
        info.price = t.optString("price");
        info.logo = t.optString("logo");
        info.title  = t.optString("title");
        return info;
    }

    public class Info {
        /**
         * Fields start as empty strings, and optString also returns an empty string for a missing
         * key, so a parsed Info holds no nulls.
         */
        public String id = "";
        public String price = "";
        public String logo = "";
        public String title = "";
    }
}
