/*
 * Carries user_id from the stored uid, along with id and buy_num, for the buy-now cart path; id
 * starts empty and buy_num at 0 until the caller sets them. parser logs the raw reply and returns
 * it unchanged.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_cart_api/buyNow")
public class TourismSubmitPost extends BaseAsyPost<JSONObject> {

    public String user_id;
    public String id;
    public int buy_num;


    public TourismSubmitPost(AsyCallBack callback) {
        super(callback);
        this.user_id = BaseApplication.BasePreferences.readUid();
        this.id = "";
        this.buy_num = 0;
    }

    @Override
    protected JSONObject parser(JSONObject o) {
        Log.e("旅游订单", o.toString());

        return o;
    }

}
