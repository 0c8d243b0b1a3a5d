/*
 * Reads a show flag and a list of picture tags from the response. The constructor fills user_id
 * from the stored uid once, at construction, so a later change of user needs a new instance or a
 * reassigned field. parser sets TOAST from message and builds an Info only for code 200; show is
 * read from the top level, not from data.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("index/xuexiong_three")
public class SnowIsShowGet extends BaseAsyGet<SnowIsShowGet.Info> {
    public String user_id;

    public SnowIsShowGet(AsyCallBack<Info> callback) {
        super(callback);
        this.user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        if (o.optInt("code") == 200) {
            Info info = new Info();
            // optInt gives 0 when show is missing or not numeric.
            info.show = o.optInt("show");
            JSONArray array = o.optJSONArray("data");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    EvaluateTag item = new EvaluateTag(object);
                    info.evaluateTags.add(item);
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public int show;

        public List<EvaluateTag> evaluateTags = new ArrayList<>();

    }

    /**
     * Wraps one data element and keeps only its picUrl.
     */
    public static class EvaluateTag {
        public String picUrl;

        public EvaluateTag(JSONObject object) {
            try {
                // A null element makes this call throw; the catch prints the trace and picUrl
                // stays null.
                this.picUrl = object.optString("picUrl");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
