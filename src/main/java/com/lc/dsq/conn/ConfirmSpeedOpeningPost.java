/*
 * Sends a speed-opening confirmation with only the current user id and the "android" platform tag.
 * It turns the reply into an Info holding member_id, price, pay_number and the information_wechat
 * and information_alipy strings, after logging the whole reply.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("rainbowcard_pay/confirm_speed_opening")
@HttpFinish(true)
public class ConfirmSpeedOpeningPost extends BaseAsyPost<ConfirmSpeedOpeningPost.Info>{

    /**
     * Read once, when the object is built, so a request made before the stored uid changes keeps
     * the old value.
     */
    public String userid = BaseApplication.BasePreferences.readUid();
    public String ios = "android";

    public ConfirmSpeedOpeningPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject dataObject) {
        // Logs the full reply at error level under a fixed tag, before parsing it.
        Log.e("支付信息",dataObject.toString()+"///");
        return new Info(dataObject);
    }


    public class Info {

        public String member_id;
        public String price;
        public String pay_number;
        public String information_wechat;
        public String information_alipy;

        /**
         * An absent key yields an empty string rather than null, so callers can test each field
         * with isEmpty().
         */
        public Info(JSONObject object){
            try{
                member_id = object.optString("member_id");
                price = object.optString("price");
                pay_number = object.optString("pay_number");
                information_wechat = object.optString("information_wechat");
                information_alipy = object.optString("information_alipy");
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

}
