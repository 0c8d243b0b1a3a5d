/*
 * Fetches the stored user's profile fields into Info, with user_id read from preferences when the
 * request object is built.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 会员信息
 */
@HttpInlet("member/info")
public class MemberInfoAsyGet extends BaseAsyGet<MemberInfoAsyGet.Info> {
    public class Info {
        public String avatar;
        public String nickname;
        public String distribution_id;// 分销中心ID 0未开启分销 存在为开启分销
        public String sex;
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberInfoAsyGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        // The avatar path is appended to a fixed http host prefix. Because optString returns an
        // empty string for a missing key, a missing avatar gives the bare prefix.
        info.avatar = "http://www.mall.example/" + jsonObject.optString("avatar");
        info.nickname = jsonObject.optString("nickname");
        info.distribution_id = jsonObject.optString("distribution_id");
        info.sex = jsonObject.optString("sex");
        return info;
    }
}
