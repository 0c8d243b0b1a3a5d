/*
 * Sends a points transfer of price to the member named by username, from the uid stored when the
 * object was built. It overrides parser rather than parserData and returns the reply's code and
 * message as strings whatever the code is, leaving the caller to judge success.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

//积分转赠
@HttpInlet("integral_goods/integral_zhuan")
public class IntegralTransferPost extends BaseAsyPost<IntegralTransferPost.Info> {

    public String price;
    public String username;
    public String user_id = BaseApplication.BasePreferences.readUid();

    public IntegralTransferPost(AsyCallBack<IntegralTransferPost.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        IntegralTransferPost.Info info = new IntegralTransferPost.Info();

        info.code = jsonObject.optString("code");
        info.message = jsonObject.optString("message");
        return info;
    }

    public class Info {
        public String code;
        public String message;
    }
}
