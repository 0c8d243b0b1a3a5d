/*
 * Submits the current user's qualification form as a POST form request that carries text fields
 * and three image files, and returns the server's code and message.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpTimeout;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("shop_apply/info_sub")
@HttpTimeout(connect = 60, read = 60, write = 60)
public class AptitudeInfoSubPost extends BaseAsyPostForm<AptitudeInfoSubPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * member_id holds the same stored uid as user_id.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public File picUrl;
    public File picUrl1;
    public File company_img;
    public String number_id;
    public String name;
    public String title;
    public String province;
    public String city;
    public String district;
    public String phone;
    public String code;

    public AptitudeInfoSubPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        // No reply is rejected here: the code and message are returned for any outcome, so the
        // caller decides what counts as success.
        Info info = new Info();
        info.code = object.optInt("code");
        info.message = object.optString("message");
        return info;
    }

    public class Info {
        public int code;
        public String message;
    }

}
