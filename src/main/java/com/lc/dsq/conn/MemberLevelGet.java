/*
 * Looks up the stored user's exclusive member level and returns an Info holding the level name.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 会员专属等级介绍
 */
@HttpInlet("member_level/get_member_level")
public class MemberLevelGet extends BaseAsyGet<MemberLevelGet.Info> {

    public class Info {
        public String name;
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberLevelGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        JSONObject data = jsonObject.optJSONObject("data");
        // Either data or data.level may be absent. In both cases name stays null and an Info is
        // still returned, so callers must handle a null name rather than a null result.
        JSONObject level = data == null ? null : data.optJSONObject("level");
        if (null != level){
            info.name = level.optString("name");
        }

        return info;
    }
}
