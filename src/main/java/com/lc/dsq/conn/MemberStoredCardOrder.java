/*
 * Fetches the member's card record at one shop and copies its fields into an Info of strings. On
 * code 200 an Info is always returned; other codes give null, with the message left in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

/**
 * @action 店铺会员卡
 */
@HttpInlet("member_stored_card/memberCardInfo")
@HttpFinish(true)
@HttpServer("https://www.shop-demo.example/index.php/interfaces/")
public class MemberStoredCardOrder extends BaseAsyGet<MemberStoredCardOrder.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();


    public String shop_id;
    /**
     * Starts as the same stored uid as user_id; a caller can overwrite it before sending.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();


    public MemberStoredCardOrder(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            JSONObject data = t.optJSONObject("data");
            // If data is absent every field stays null, so a non-null Info does not by itself show
            // that a card record came back.
            if (data != null) {
                info.shop_id = data.optString("shop_id");
                info.member_id = data.optString("member_id");
                info.id = data.optString("id");
                info.amount = data.optString("amount");
                info.is_deleted = data.optString("is_deleted");
                info.create_time = data.optString("create_time");
                info.updated_time = data.optString("updated_time");
            }
            return info;
        }
        return null;
    }

    public class Info {

        public String shop_id;
        public String member_id;
        public String id;
        public String amount;
        public String is_deleted;
        public String create_time;
        public String updated_time;
    }
}
