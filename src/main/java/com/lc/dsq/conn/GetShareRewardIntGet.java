/*
 * Returns a new Info with no fields for every response without reading it, so the result carries
 * no data from the response; order_number is not read here.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("limit_buy/get_share_reward_integral")
public class GetShareRewardIntGet extends BaseAsyGet<GetShareRewardIntGet.Info> {

    public String order_number;

    public GetShareRewardIntGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {

        Info data = new Info();

        return data;
    }

    public class Info {
    }
}
