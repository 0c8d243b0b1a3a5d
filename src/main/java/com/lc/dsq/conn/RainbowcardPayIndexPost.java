package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 查看商户  以及 参加彩虹卡信息
 */
@HttpInlet("rainbowcard_pay/index")
public class RainbowcardPayIndexPost extends BaseAsyPost<RainbowcardPayIndexPost.Info>{
    public RainbowcardPayIndexPost(AsyCallBack<Info> back) {
        super(back);
    }
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;

    @Override
    protected RainbowcardPayIndexPost.Info parserData(JSONObject jsonObject) {
        Info info = new Info(jsonObject);
        return info;
    }

    public class Info {
        /**
         * Read before the shop fields, so it is kept when shop is absent; a missing key gives "".
         */
        public String rainbow_opening_amount="0";
        public String rainbowcard_discount;
        public String member_day_discount;//邻充日折扣
        public String show_rainbowcard_discount;//折扣
        public int is_rainbowcard;//是否参与彩虹卡
        public long rainbow_tejia_starttime;//开始限时特价的时间
        public long rainbow_tejia_endtime;//结束限时特价的时间
        /**
         * NaN, not 0, when the key is absent, since optDouble defaults to NaN; the two times
         * default to 0.
         */
        public double rainbow_reward_dis;//奖励折扣

        public Info(JSONObject jsonObject){
            try {
                // The shop fields are read inside one try, so an exception here leaves every
                // later field at its default; an absent shop leaves all shop fields at their defaults.
                rainbow_opening_amount=jsonObject.optString("rainbow_opening_amount");
                JSONObject shopobj=jsonObject.optJSONObject("shop");
                if (shopobj == null) return;
                is_rainbowcard=shopobj.optInt("is_rainbowcard");
                rainbow_tejia_starttime=shopobj.optLong("rainbow_tejia_starttime");
                rainbow_tejia_endtime=shopobj.optLong("rainbow_tejia_endtime");
                rainbow_reward_dis=shopobj.optDouble("rainbow_reward_dis");
                show_rainbowcard_discount=shopobj.optString("show_rainbowcard_discount");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
