/*
 * Submits a feedback entry. type and content default to empty strings, while member_id and contact
 * are read from preferences when the object is built. parser returns an Info with the reply code
 * for every reply and puts the message into TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
*
* 问题反馈 -- 添加问题反馈
* */
@HttpInlet("feedback/feedback_create")
public class FeedbackCreateAsyPost extends BaseAsyPost<FeedbackCreateAsyPost.Info> {

    public String type =""; //反馈类型标题
    public String content ="";
    public String member_id = BaseApplication.BasePreferences.readUid();//用户ID
    /**
     * Defaults the contact value to the stored username.
     */
    public String contact=BaseApplication.BasePreferences.readUsername();//联系方式


    public FeedbackCreateAsyPost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.code = t.optInt("code");
        TOAST = t.optString("message");
        // Success is not judged here; callers compare code themselves.
        return info;
    }

    /**
     * Static nested, so it can be built without an outer request instance.
     */
    public static class Info {
        public int code;
        public String message;

    }
}
