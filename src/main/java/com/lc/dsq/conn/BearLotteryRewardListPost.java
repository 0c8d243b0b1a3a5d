/*
 * Loads the bear lottery prize board for the current user. On a 200 reply, parser reads the
 * remaining times and the rule text from the root. It turns list entries into ISPrizeItem prizes
 * and fakes entries into ISWinUsersItem winner rows, all in one Info. Any other code returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.ISPrizeItem;
import com.lc.dsq.recycler.item.ISWinUsersItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("bear_lottery/reward_list")
public class BearLotteryRewardListPost extends BaseAsyPost<BearLotteryRewardListPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public BearLotteryRewardListPost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            info.times = jsonObject.optString("times");
            info.rule = jsonObject.optString("rule");

            // A missing list or fakes array leaves the matching collection empty rather than null,
            // so callers can loop over it directly.
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    ISPrizeItem item = new ISPrizeItem(obj);
                    info.list.add(item);
                }
            }

            JSONArray fakes = jsonObject.optJSONArray("fakes");
            if (fakes != null) {
                for (int i = 0; i < fakes.length(); i++) {
                    JSONObject obj = fakes.optJSONObject(i);
                    ISWinUsersItem item = new ISWinUsersItem(obj);
                    info.winUsers.add(item);
                }
            }
            return info;
        }
        return null;
    }

    /**
     * Info is an inner class, so each instance keeps a reference to its enclosing request.
     */
    public class Info {
        public String times;
        public List<ISPrizeItem> list = new ArrayList<>();

        public String rule;
        public ArrayList<ISWinUsersItem> winUsers = new ArrayList<>();
        /**
         * lottery is never read from the reply; every parsed Info starts with "1".
         */
        public String lottery = "1";
    }
}
