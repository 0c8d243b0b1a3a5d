/*
 * Calls the virtual-by-tel check endpoint and reduces the reply to a success flag: a 200 code
 * yields an Info holding that code, so Info.code is always 200 when present; anything else yields
 * null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_order/check_virtual_by_tel")
public class CheckVirtualByTelGet extends BaseAsyGet<CheckVirtualByTelGet.Info> {

    public CheckVirtualByTelGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            info.code = jsonObject.optInt("code");
            return info;
        }
        return null;
    }

    public class Info {
        public int code;
    }
}
