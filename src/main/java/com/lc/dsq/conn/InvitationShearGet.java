/*
 * Requests a QR code for the invitation share link; url is taken from DSQShareUtil when the object
 * is built, and parser returns the reply's qr_code string for any reply.
 */
package com.lc.dsq.conn;

import com.lc.dsq.utils.DSQShareUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 分享二维码
 */
@HttpInlet("share_qr_code")
public class InvitationShearGet extends BaseAsyGet<InvitationShearGet.Info>{
    public String  url= DSQShareUtil.getInvitationShareUrl();
    public InvitationShearGet(AsyCallBack<InvitationShearGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info=new Info();
        info.qr_code=jsonObject.optString("qr_code");
        return info;
    }

    public class Info{
        public String qr_code;
    }
}
