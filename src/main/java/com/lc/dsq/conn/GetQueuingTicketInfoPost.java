/*
 * Reads queuing_ticket_info as a string from a 200 response into a static Info and returns null
 * for any other code. The parser does not read shop_id or price.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取排队取票数据
 */
@HttpInlet("Qrcode_Interface/get_queuing_ticket_info")
public class GetQueuingTicketInfoPost extends BaseAsyPost<GetQueuingTicketInfoPost.Info> {

    public String shop_id;
    public double price;

    public GetQueuingTicketInfoPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        int code = t.optInt("code");
        if (code == 200) {
            GetQueuingTicketInfoPost.Info info = new GetQueuingTicketInfoPost.Info();
            info.queuing_ticket_info = t.optString("queuing_ticket_info");
            return info;
        } else {
            return null;
        }
    }

    public static class Info {
        /**
         * The empty-string default means an Info built elsewhere starts with empty text instead of
         * null.
         */
        public String queuing_ticket_info = "";
    }
}
