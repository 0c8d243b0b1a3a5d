/*
 * Submits the logistics company and tracking number for the refund order identified by id.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 退款提交运单号
 */
@HttpInlet("member_order/order_refund_number")
public class RefundCommitGet extends BaseAsyPost<RefundCommitGet.Info> {
    public String id;
    public String tracking;//物流公司
    public String tracking_number;//物流单号

    public RefundCommitGet(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {

        public int code;
        public String message;
    }

    @Override
    protected Info parser(JSONObject jSONObject) throws Exception {
        // This parser never returns null: any code is passed back in Info, and the message is
        // stored both there and in TOAST.
        Info info = new Info();
        info.code = jSONObject.optInt("code");
        info.message = TOAST = jSONObject.optString("message");
        return info;
    }
}
