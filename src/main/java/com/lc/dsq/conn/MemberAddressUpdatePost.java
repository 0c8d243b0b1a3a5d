/*
 * Updates an address using the same fields as MemberAddressCreatePost plus id. Unlike the create
 * request, parser returns an empty Info on code 200 and null otherwise. Success is therefore
 * signalled only by a non-null result, and the message sits in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改“地址”
 */
@HttpInlet("member_address/update")
public class MemberAddressUpdatePost extends BaseAsyPost<MemberAddressUpdatePost.Info>{

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;
    public String phone;
    public String address;
    public String area_id;
    public String status;
    public String area_info;
    public String name;

    public MemberAddressUpdatePost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        int code = jsonObject.optInt("code");
        if (code == 200) {
            return new Info();
        }
        return null;
    }

    public class Info{

    }
}
