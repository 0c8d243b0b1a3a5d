/*
 * Base for the app's GET requests. execute stamps each call with a timestamp, a signature made for
 * that same time, the os name and the stored city, then hands off to AsyGet. parser turns a reply
 * into a result by passing data to one of two parserData hooks.
 */
package com.lc.dsq.conn;

import android.content.Context;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyGet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("http://www.shop-api.example/index.php/interfaces/")
public class BaseAsyGet<T> extends AsyGet<T> {

    public String signature;
    public long timestamp;
    public String os;
    public String city_name; //城市名

    public BaseAsyGet(AsyCallBack<T> back) {
        super(back);
    }

    @Override
    protected T parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (TOAST.isEmpty()) {
            TOAST = object.optString("msg");
        }
        if (object.optInt("code") == 200) {
            // data is read as an object first. If that throws, as with {"code":200,"data":[...]},
            // the same data is read as an array, and if that also fails the exception leaves
            // parser. An exception thrown inside parserData(JSONObject) also leads to the array
            // attempt.
            try {
                return parserData(object.getJSONObject("data"));
            } catch (Exception e) {
                return parserData(object.getJSONArray("data"));
            }
        }
        return null;
    }

    /**
     * Both hooks return null by default, so a subclass overrides the one that matches its data
     * shape or overrides parser itself.
     */
    protected T parserData(JSONObject object) {
        return null;
    }

    protected T parserData(JSONArray array) {
        return null;
    }

    public boolean isCode200(JSONObject object) {
        TOAST = object.optString("message");
        if (TOAST.isEmpty()) {
            TOAST = object.optString("msg");
        }
        return object.optInt("code") == 200;
    }

    @Override
    public void execute(Context context, boolean showloading, int requestCode, Object obj) {
        long curTime = DSQTimeUtils.getCurTime();
        //签名处理
        signature = DSQUtils.getSignature(this, curTime, "GET", null);
        timestamp = curTime;

        // city_name is replaced only when a city is stored; otherwise it keeps whatever value it
        // held before.
        if (BaseApplication.BasePreferences.readCity() != null) {
            city_name = BaseApplication.BasePreferences.readCity();
        }
        os = "android";
        super.execute(context, showloading, requestCode, obj);
    }


}
