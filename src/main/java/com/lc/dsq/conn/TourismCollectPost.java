/*
 * Holds userid from the saved uid, type defaulting to 1 and an id that starts empty until the
 * caller assigns it. The raw JSON reply is returned unparsed, with no code check or TOAST
 * handling.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("collect/is_member_collect")
public class TourismCollectPost extends BaseAsyPost<JSONObject> {

    public String userid;
    public int    type;
    public String  id;


    public TourismCollectPost(AsyCallBack callback) {
        super(callback);
        this.userid = BaseApplication.BasePreferences.readUid();
        this.type = 1;
        this.id = "";
    }

    @Override
    protected JSONObject parser(JSONObject o) {
        return o;
    }

}
