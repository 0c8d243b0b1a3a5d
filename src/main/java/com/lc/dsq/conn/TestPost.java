/*
 * Holds request fields a, b and c. For code 200, parser reads d and e from the data object into an
 * Info; any other code gives null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("test")
public class TestPost extends BaseAsyPost<TestPost.Info> {

    public TestPost(AsyCallBack<Info> callback) {
        super(callback);
    }

    public String a;
    public String b;
    public int c;

    @Override
    protected Info parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        if (o.optInt("code") == 200) {
            Info info = new Info();
            // A missing data object is replaced by an empty one, so d and e fall back to their
            // optString and optInt defaults instead of failing.
            JSONObject object = o.optJSONObject("data") != null ? o.optJSONObject("data") : new JSONObject();
            info.d = object.optString("d");
            info.e = object.optInt("e");
            return info;
        }
        return null;
    }

    public class Info {
        public String d;
        public int e;
    }
}
