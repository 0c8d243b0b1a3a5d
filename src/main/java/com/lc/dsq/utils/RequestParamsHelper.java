/*
 * Builds xUtils RequestParams bodies for a few endpoints that are posted directly. The shared
 * instance holds no state, so each call returns a fresh object. The subsidy methods add user_id
 * from the stored uid at call time.
 */
package com.lc.dsq.utils;

import com.lc.dsq.BaseApplication;
import com.lidroid.xutils.http.RequestParams;

/**
 * 直接用 xUtils 提交的接口参数
 */
public class RequestParamsHelper {

    private static RequestParamsHelper instance;

    public static synchronized RequestParamsHelper getInstance() {
        if (instance == null) {
            instance = new RequestParamsHelper();
        }
        return instance;
    }

    /**
     * 注册验证码（member/get_code）：手机号、图形验证码、校验串与图形验证码会话 id
     */
    public RequestParams getcode(String phone, String icode, String token, String sid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone);
        // Fixed to "reg", so these params only request registration codes.
        params.addBodyParameter("type", "reg");
        params.addBodyParameter("icode", icode);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sid", sid);
        return params;
    }

    /**
     * 领取补贴（subsidy_api/subsidy）
     */
    public RequestParams setSubsidy(String id) {
        RequestParams params = new RequestParams();
        // The uid is read on each call, so the next request picks up a login change.
        params.addBodyParameter("user_id", BaseApplication.BasePreferences.readUid());
        params.addBodyParameter("id", id);
        return params;
    }

    /**
     * 补贴签到列表（subsidy_api/subsidyList）
     */
    public RequestParams postRain() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", BaseApplication.BasePreferences.readUid());
        return params;
    }
}
