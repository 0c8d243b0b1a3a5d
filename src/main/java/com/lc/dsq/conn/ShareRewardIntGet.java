/*
 * Sends a GET to the share-reward-integral endpoint with the stored user id and an order number.
 * parser ignores the reply body and returns an empty Info, so the callback learns only that the
 * request completed.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 分享得悬赏积分
 */
@HttpInlet("limit_buy/share_reward_integral")
public class ShareRewardIntGet extends BaseAsyGet<ShareRewardIntGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    public ShareRewardIntGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();



        return info;
    }


    public class Info {
        public Info() {

        }
    }
}
