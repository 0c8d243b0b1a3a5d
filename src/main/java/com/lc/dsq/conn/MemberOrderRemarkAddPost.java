/*
 * Submits an order remark with order_number, invite_code and real_name. Code 200 yields an empty
 * Info that only signals success, and any other code yields null. Callers therefore tell the
 * outcome apart by null alone.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Member_Order_Remark/add")
public class MemberOrderRemarkAddPost extends BaseAsyPost<MemberOrderRemarkAddPost.Info> {
    public MemberOrderRemarkAddPost(AsyCallBack asyCallBack) {
        super(asyCallBack);
    }

    public String order_number;
    public String invite_code;
    public String real_name;


    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            return info;
        }
        return null;
    }

    public static class Info {

    }
}
