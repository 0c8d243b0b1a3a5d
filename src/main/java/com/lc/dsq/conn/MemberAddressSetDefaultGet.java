/*
 * Marks an address as the default and returns the reply's code in an Info for every reply. The
 * message is written only to TOAST, not to the Info.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 设置默认地址
 */
@HttpInlet("member_address/set_default")
public class MemberAddressSetDefaultGet extends BaseAsyGet<MemberAddressSetDefaultGet.Info> {

    public String id;

    public MemberAddressSetDefaultGet(AsyCallBack<MemberAddressSetDefaultGet.Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        TOAST = jsonObject.optString("message");
        return  info;
    }

    public class Info{

        public int code;
        public String message;
    }
}
