/*
 * Fetches the qualification details already on file for the current user. Unlike most requests
 * here, parser never returns null: it always records the reply's code, and it copies each field of
 * the data object only when that object is present.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取资质信息
 */
@HttpInlet("shop_apply/shop_info")
public class AptitudeInfoGet extends BaseAsyGet<AptitudeInfoGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public AptitudeInfoGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        // The code is stored rather than checked, so callers must test it; TOAST is not set here.
        info.code = object.optInt("code");
        JSONObject data = object.optJSONObject("data");
        // Without a data object, every text field stays null; with one, any absent key becomes an
        // empty string through optString.
        if (data != null) {
            info.name = data.optString("name");
            info.number_id = data.optString("number_id");
            info.title = data.optString("title");
            info.province = data.optString("province");
            info.city = data.optString("city");
            info.district = data.optString("district");
            info.picUrl = data.optString("picUrl");
            info.picUrl1 = data.optString("picUrl1");
            info.phone = data.optString("phone");
            info.company_img = data.optString("company_img");
            info.status = data.optString("status");
            info.reason = data.optString("reason");
            info.province_name = data.optString("province_name");
            info.city_name = data.optString("city_name");
            info.district_name = data.optString("district_name");
        }

        return info;
    }

    /**
     * The fields match the keys of data one to one, plus the top-level code.
     */
    public class Info {
        public int code;
        public String name;
        public String number_id;
        public String title;
        public String province;
        public String city;
        public String district;
        public String picUrl;
        public String picUrl1;
        public String phone;
        public String company_img;
        public String status;
        public String reason;
        public String province_name;
        public String city_name;
        public String district_name;
    }

}
