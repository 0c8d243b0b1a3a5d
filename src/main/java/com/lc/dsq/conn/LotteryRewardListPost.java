/*
 * Loads the lottery page data for the stored user: the points balance, the lottery and rule
 * strings, the prize list and the winner list. Prizes come from list and winners from fakes, and
 * each element is wrapped by its item class constructor. A reply whose code is not 200 yields
 * null, with the message left in TOAST.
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

@HttpInlet("lottery/reward_list")
public class LotteryRewardListPost extends BaseAsyPost<LotteryRewardListPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public LotteryRewardListPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        int code = jsonObject.optInt("code");
        if (code == 200) {
            Info info = new Info();
            info.integral = jsonObject.optString("integral");
            info.lottery = jsonObject.optString("lottery");
            info.rule = jsonObject.optString("rule");
            JSONArray list = jsonObject.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    ISPrizeItem item = new ISPrizeItem(list.optJSONObject(i));
                    info.list.add(item);
                }
            }
            // Parsed independently of list, so either array may be missing while the other still
            // fills.
            JSONArray fakes = jsonObject.optJSONArray("fakes");
            if (fakes != null) {
                for (int i = 0; i < fakes.length(); i++) {
                    ISWinUsersItem item = new ISWinUsersItem(fakes.optJSONObject(i));
                    info.winUsers.add(item);
                }
            }
            return info;
        }
        return null;
    }

    public class Info{

        public String integral;

        public String lottery;

        public String rule;

        /**
         * One ISPrizeItem per element of list, kept in reply order.
         */
        public List<ISPrizeItem> list = new ArrayList<>();

        /**
         * Filled from the fakes array, kept in reply order.
         */
        public ArrayList<ISWinUsersItem> winUsers = new ArrayList<>();


    }

}
