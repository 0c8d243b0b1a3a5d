/*
 * Holds the booking fields (name, goods_id, tel, province, city, appointment_time) for the
 * test-drive path, with member_id taken from the stored uid. Unlike most of its siblings, parser
 * returns an Info for every code, so the success check is left to whoever reads Info.code; TOAST
 * carries message.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/test_drive")
public class TestDrivePost extends BaseAsyPost<TestDrivePost.Info> {
    public String member_id;
    //试驾商品
    public String name;
    public String goods_id;
    public String tel;
    public String province;
    public String city;
    public String appointment_time;

    public TestDrivePost(AsyCallBack callback) {
        super(callback);
        this.member_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parser(JSONObject o) throws Exception {
        TOAST = o.optString("message");
        Info info = new Info();
        info.code = o.optInt("code");
        return info;
    }

    public class Info {
        public int code;
    }
}
