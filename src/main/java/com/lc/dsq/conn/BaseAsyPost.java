/*
 * Base class for POST requests that signs each call and unpacks the reply. Before sending, execute
 * takes one clock reading and uses it for the signature, which is computed from this object, and
 * for timestamp; it also copies the stored city when one exists and sets the os tag. On reply,
 * parser stores message, or msg as a fallback, in TOAST. Only when code is 200 and a data key is
 * present does it pass data to the array or object overload of parserData. Subclasses override
 * those overloads, and both defaults return null.
 */
package com.lc.dsq.conn;

import android.content.Context;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.AsyPost;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

@HttpServer("http://api.mall.example/index.php/interfaces/")
public class BaseAsyPost<T> extends AsyPost<T> {

    public String signature;
    public long timestamp;
    public String os;
    public String city_name;

    public BaseAsyPost(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    protected T parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        // optString gives an empty string for a missing key, so a reply without message falls back
        // to msg.
        if (TOAST.isEmpty()) {
            TOAST = jsonObject.optString("msg");
        }
        if (jsonObject.optInt("code") == 200) {
            if (jsonObject.has("data")) {
                // data is read as text and tokenized again so the same key can hold either an
                // array or an object; a plain string or number matches neither branch and the
                // method returns null.
                String data = jsonObject.optString("data");
                Object obj = new JSONTokener(data).nextValue();
                if (obj instanceof JSONArray) {
                    return parserData(((JSONArray) obj));
                } else if (obj instanceof JSONObject) {
                    return parserData((JSONObject) obj);
                }
            }
        }
        return null;
    }

    protected T parserData(JSONArray array) {
        return null;
    }

    protected T parserData(JSONObject data) {
        return null;
    }

    @Override
    public void execute(Context context, boolean dialog, int tag, Object object) {
        long curTime = DSQTimeUtils.getCurTime();
        // The signature is computed before timestamp is assigned, from the same curTime value, so
        // both describe the same instant.
        signature = DSQUtils.getSignature(this, curTime, "POST", null);
        timestamp = curTime;
        // When no city is stored, city_name keeps whatever value it already had.
        if (BaseApplication.BasePreferences.readCity() != null) {
            city_name = BaseApplication.BasePreferences.readCity();
        }
        os = "android";
        super.execute(context, dialog, tag, object);
    }
}
