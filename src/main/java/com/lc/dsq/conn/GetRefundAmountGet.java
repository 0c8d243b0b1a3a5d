/*
 * Returns the top-level data value as a string, with no code check. A missing key gives an empty
 * string, and a number is kept as its text form.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_order/get_refund_amount")
public class GetRefundAmountGet extends BaseAsyGet<GetRefundAmountGet.Info> {

    public String id;

    public GetRefundAmountGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {

        Info data = new Info();

        data.data = t.optString("data");

        return data;
    }

    public class Info {
        public String data;
    }
}
