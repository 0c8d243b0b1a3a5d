/*
 * Logs the current user out with a POST request that carries the stored uid; its parserData
 * override only passes the reply on to BaseAsyPost's handling.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/app_logout ")
public class AppLogoutPost extends BaseAsyPost {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public AppLogoutPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parserData(JSONObject object) {
        return super.parserData(object);
    }
}
