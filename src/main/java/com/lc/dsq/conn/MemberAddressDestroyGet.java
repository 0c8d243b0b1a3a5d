/*
 * Deletes an address. The parser returns the reply's code and message in an Info for every reply,
 * copying the message to TOAST as well, so callers check code to tell whether the delete
 * succeeded.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 删除“地址”
 */
@HttpInlet("member_address/destroy")
public class MemberAddressDestroyGet extends BaseAsyGet<MemberAddressDestroyGet.Info> {

    public String id;

    public MemberAddressDestroyGet(AsyCallBack<MemberAddressDestroyGet.Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {

        Info info = new Info();
        info.code = jsonObject.optInt("code");
        TOAST = info.message = jsonObject.optString("message");
        return  info;
    }

    public class Info{

        public int code;
        public String message;

    }
}
