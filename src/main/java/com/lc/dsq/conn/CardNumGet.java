/*
 * Reads the current user's card and voucher counts. On a 200 reply, parser copies five integer
 * counts from the data object into Info; when data is absent they stay at 0. Other codes yield
 * null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/get_card_num")
public class CardNumGet extends BaseAsyGet<CardNumGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public CardNumGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // TOAST is taken from message before the code check, so failure replies still carry their
        // text.
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            //   获取会员卡和粽券接口  data中
            //    stored_card_num 会员卡
            //    virtual_num  购物礼品卡
            //    coupon_num   粽券
            //    wine_num  粽米
            JSONObject object = jsonObject.optJSONObject("data");
            // optInt returns 0 for missing or non-numeric keys, so a partial data object gives
            // zeros for the absent counts instead of an error.
            if(object != null){
                //会员卡
                info.stored_card_num = object.optInt("stored_card_num");
                //购物礼品卡
                info.virtual_num = object.optInt("virtual_num");
                //粽券
                info.coupon_num = object.optInt("coupon_num");
                //粽米
                info.wine_num = object.optInt("wine_num");
                //精品兑换券
                info.presentNum = object.optInt("presentNum");
            }
            return info;
        }
        return null;
    }

    public class Info {
        public int stored_card_num;
        public int virtual_num;
        public int coupon_num;
        public int wine_num;
        public int presentNum;
    }
}
