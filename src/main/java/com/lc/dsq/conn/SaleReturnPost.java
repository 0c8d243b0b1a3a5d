/*
 * Sends a return's order number and courier details to shop/sales_return and parses the reply:
 * code 200 yields an empty string and any other code yields null, while the server message is
 * always stored in TOAST.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop/sales_return")
public class SaleReturnPost extends BaseAsyPost {

    public SaleReturnPost(AsyCallBack callBack) {
        super(callBack);
    }

    //退货订单号 退货快递名 退货快递单号

    public String shop_order_number;
    public String express_name;
    public String express_number;


    @Override
    protected Object parser(JSONObject t) throws Exception {

        TOAST = t.optString("message");
        if(t.optInt("code")==200){
            return "";
        }

        return null;
    }
}
