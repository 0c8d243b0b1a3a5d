/*
 * Submits an after-sales request for an order. It carries the cause, explanation, refund type and
 * account, amount, tracking number and image files. Unlike the other requests here, parser never
 * returns null. It always returns an Info holding code and message, so the caller decides success
 * from code.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HttpInlet("member_order/order_refund")
//确认售后
public class MemberOrderOrderRefundPost extends BaseAsyPostForm<MemberOrderOrderRefundPost.Info> {
    public String cause = "";//退货原因
    public String explain;
    public String refund_type = "";//陈述 0
    public String refund_account = "";//退款账户
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;
    public String amount;
    public String type;//售后类型 // 1 退货退款 2 换货退货 3 仅退款
    public String tracking_number;
    public List<File> picArr = new ArrayList<>();   //售后图片

    public MemberOrderOrderRefundPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected String fieldKey(String key, int index) {
        return index + "";
    }

    @Override
    protected MemberOrderOrderRefundPost.Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        // The message is stored both in Info and in TOAST.
        info.message = TOAST = jsonObject.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
