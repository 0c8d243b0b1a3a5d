/*
 * Holds name, mobile, member_id, id and item_id for the reservation path, and fills user_id from
 * the stored uid at construction; member_id is not filled automatically. On code 200, parser
 * returns an Info with the message copied from TOAST, otherwise null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/tourism_reservation")
public class TourismReservationPost extends BaseAsyPost<TourismReservationPost.Info> {
    public String name;
    public String mobile;
    public String member_id;
    public String user_id;
    public String id;
    public String item_id;

    public TourismReservationPost(AsyCallBack callback) {
        super(callback);
        this.user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        if (o.optInt("code") == 200) {
            Info info = new Info();
            info.message = TOAST;
            return info;
        }
        return null;
    }


    public class Info {
        /**
         * This field is package-private, so only classes in this package can read it directly.
         */
        String message;
    }

}
