/*
 * Carries goods_id, which defaults to an empty string until assigned, and passes the raw response
 * JSON back untouched.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("tour/goods_detail")
public class TourismCircleDetailPost extends BaseAsyPost<JSONObject> {
    public String goods_id = "";

    public TourismCircleDetailPost(AsyCallBack callback) {
        super(callback);
    }


    @Override
    protected JSONObject parser(JSONObject o) {

        return o;
    }

}
