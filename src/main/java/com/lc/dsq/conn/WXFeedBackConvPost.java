/*
 * Builds a signed conversion-feedback post carrying a device id, a timestamp and a conversion
 * type. setData snapshots app_type, click_id and client_ip into the signed string. It must
 * therefore run after those fields hold their final values and before the request goes out;
 * changing them afterwards leaves encstr stale.
 */
package com.lc.dsq.conn;

import android.content.Context;

import com.lc.dsq.jpush.JPushUtil;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.security.NoSuchAlgorithmException;

@HttpInlet("wx_feedback/conv")
public class WXFeedBackConvPost extends BaseAsyPost {

    public String click_id = "";
    public int appid = 0;
    public String app_type = "ANDROID";
    public String client_ip = "";
    public String muid;
    public String conv_time;
    public String encver = "1.0";
    public String encstr;
    public String conv_type;

    public WXFeedBackConvPost(AsyCallBack back) {
        super(back);
    }

    /**
     * The signed string lists its keys in alphabetical order and ends with a constant sign_key
     * pair. If MD5 is unavailable, encstr becomes an empty string rather than null.
     */
    public void setData(Context context, String conv_type) {
        muid = JPushUtil.getImei(context, "imei");
        conv_time = DSQTimeUtils.getCurTime() + "";
        String str = "app_type=" + app_type +
                "&click_id=" + click_id +
                "&client_ip=" + client_ip +
                "&conv_time=" + conv_time +
                "&muid=" + muid +
                "&sign_key=" + "SIGN_KEY_PLACEHOLDER";

        try {
            encstr = DSQUtils.md5ToPhp(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            encstr = "";
        }

        this.conv_type = conv_type;
    }
}
