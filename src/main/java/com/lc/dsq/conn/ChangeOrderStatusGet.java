/*
 * Sends an order_id to the order status endpoint. parser ignores the reply body and always returns
 * a new empty Info, so a non-200 reply still gives a non-null result.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("bargain_thirty/changeOrderStatus")
public class ChangeOrderStatusGet extends BaseAsyGet<ChangeOrderStatusGet.Info> {

    public String order_id;

    public ChangeOrderStatusGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        return new Info();
    }

    public class Info{
    }
}
