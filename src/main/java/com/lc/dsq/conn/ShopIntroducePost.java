/*
 * Requests one shop's introduction and copies the returned data object into an Info holder with
 * the shop's contact, approval and QR image fields.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**获取本地商户信息
 * @包名:com.lc.dsq.conn
 * @描述:获取本地商户信息
 */
@HttpInlet("shop/shop_intro")
public class ShopIntroducePost extends BaseAsyPost<ShopIntroducePost.Info>{
    /**
     * Read from stored preferences once, when the request object is built, so an existing instance
     * keeps the uid it started with.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;


    public ShopIntroducePost(AsyCallBack<ShopIntroducePost.Info> callback) {
        super(callback);
    }

    @Override
    protected Info parserData(JSONObject object) {
        Info info = new Info();
        info.member_id = object.optInt("member_id");
        info.is_approve = object.optInt("is_approve");
        info.title = object.optString("title");
        info.phone = object.optString("phone");
        info.company_name = object.optString("company_name");
        info.create_time = object.optString("create_time");
        info.ship_address = object.optString("ship_address");
        // The server sends a relative path, so the image host prefix is prepended; an absent value
        // still yields the bare prefix.
        info.erweima = "http://www.shop-demo.example/" + object.optString("erweima");
        return info;
    }

    public class Info {
        public int member_id;
        public int is_approve;
        public String title;
        public String phone;
        public String company_name;
        public String ship_address;
        public String create_time;
        public String erweima;
    }

}
