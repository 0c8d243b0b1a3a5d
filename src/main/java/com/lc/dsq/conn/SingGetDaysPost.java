/*
 * Fetches the sign-in settings for the stored member: a days value and a list of gifts, each with
 * a type and a position. On code 200 it returns an Info; on any other code it returns null. The
 * server message is kept in TOAST either way.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取签到设置
 */
@HttpInlet("sign/get_days")
public class SingGetDaysPost extends BaseAsyPost {

    public String member_id = BaseApplication.BasePreferences.readUid();

    public SingGetDaysPost(AsyCallBack<SingGetDaysPost.Info> callback) {
        super(callback);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        this.TOAST = jsonObject.optString("message");
        if (200 == jsonObject.optInt("code")) {
            Info info = new Info();
            // The days value is kept as text, exactly as optString returns it.
            info.days = jsonObject.optString("days");

            // A missing present array leaves the gift list empty instead of failing the parse.
            JSONArray presentItem = jsonObject.optJSONArray("present");
            if (presentItem != null) {
                for (int i = 0; i < presentItem.length(); i++) {
                    JSONObject presentItemObject = presentItem.optJSONObject(i);
                    Gift gift = new Gift();
                    gift.type = presentItemObject.optString("type");
                    // A missing position reads as 0 through optInt.
                    gift.position = presentItemObject.optInt("position");
                    info.present.add(gift);
                }
            }


            return info;
        }
        return null;
    }

    public class Gift {
        public String type;
        public int position;
    }

    public class Info {
        public String days;
        public List<Gift> present = new ArrayList<>();
    }
}
