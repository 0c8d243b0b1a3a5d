/*
 * Fetches the stored user's profile and maps avatar, name, integral and the top-level login_status
 * into Info.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "member/get_member_info")
public class UserInfoGet extends BaseAsyGet<UserInfoGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();

    public UserInfoGet(AsyCallBack<UserInfoGet.Info> back) {
        super(back);
    }

    @Override
    protected UserInfoGet.Info parser(JSONObject o) throws Exception {
        UserInfoGet.Info info = new UserInfoGet.Info();
        info.login_status = o.optString("login_status");
        JSONObject jsonObject = o.optJSONObject("data");
        // A missing data object is replaced with an empty one, so the reads below give empty
        // strings instead of throwing. login_status is read before this step and does not depend
        // on data.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A fixed host is prefixed to the returned path. When avatar is absent, the result is the
        // prefix alone.
        info.avatar="http://www.mall.example/"+jsonObject.optString("avatar");
        info.name = jsonObject.optString("name");
        info.integral = jsonObject.optString("integral");

        return info;
    }

    public class Info {
        public String avatar;
        public String name;
        public String login_status;
        public String integral;
    }
}
