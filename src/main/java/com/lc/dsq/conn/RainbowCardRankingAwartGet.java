/*
 * Fetches the ranking award text and wraps it in an Info whose constructor reads the single
 * ranking_award key.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("ranking/ranking_award")
public class RainbowCardRankingAwartGet extends BaseAsyGet<RainbowCardRankingAwartGet.Info> {
    public RainbowCardRankingAwartGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        return new Info(jsonObject);
    }

    public class Info{
        public String ranking_award;
        public Info(JSONObject jsonObject){
            try {
                // optString returns an empty string when the key is absent instead of throwing.
                ranking_award=jsonObject.optString("ranking_award");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
