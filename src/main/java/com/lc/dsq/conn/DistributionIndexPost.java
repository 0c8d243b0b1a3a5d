/*
 * Loads the distribution center: agent profile, team size, earnings statistics, a page of
 * distributable goods and the level gift bags. parser returns null unless the code is 200. Agent
 * and statistics stay null when their objects are absent, while both goods lists start empty and
 * only grow. Each goods item falls back to alternate keys for its id and image.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GiftBagItem;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 分销中心
@HttpInlet("distribution/index")
public class DistributionIndexPost extends BaseAsyPost {
    /**
     * Both ids come from the same stored uid, read when the object is constructed.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String member_id = BaseApplication.BasePreferences.readUid();

    public DistributionIndexPost(AsyCallBack<Info> call) {
        super(call);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();

            JSONObject data = t.optJSONObject("data");
            JSONObject agent = data.optJSONObject("agent");
            // When the agent object is absent, info.agent stays null and callers must check for
            // that.
            if (agent != null) {
                Agent a = new Agent();
                a.id = agent.optString("id");
                a.member_id = agent.optString("member_id");
                a.amount = agent.optString("amount");
                a.power_number = agent.optString("power_number");
                a.level_name = agent.optString("level_name");
                a.username = agent.optString("username");
                a.nickname = agent.optString("nickname");
                // The fixed host is prepended even when avatar is empty.
                a.avatar = "http://www.mall-host.example/" + agent.optString("avatar");
                info.agent = a;
            }


            // The explicit default 0 covers a missing team_num.
            info.team_num = data.optInt("team_num", 0);
            JSONObject statistics = data.optJSONObject("statistics");
            if (statistics != null) {
                Statistics s = new Statistics();
                s.estimate = statistics.optString("estimate");
                s.end = statistics.optString("end");
                s.invalid = statistics.optString("invalid");
                info.statistics = s;
            }

            JSONObject distribution_goods = data.optJSONObject("distribution_goods");
            distribution_goods.optString("total");
            distribution_goods.optString("per_page");
            distribution_goods.optString("current_page");

            JSONArray array = distribution_goods.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // True only for the final element; it is passed to BaseArrayList.add along
                    // with the item.
                    boolean last = i == array.length() - 1;
                    JSONObject item = array.optJSONObject(i);
                    GoodItem goodItem=new GoodItem();


                    // Server items may carry "id" or "goods_id"; because optString returns "" for
                    // a missing key, an absent id falls through to goods_id.
                    String id = item.optString("id");
                    if (id == null || id.isEmpty()) {
                        id = item.optString("goods_id");
                    }
                    goodItem.id = id;

                    goodItem.title = item.optString("title");
                    goodItem.price = item.optString("price");
                    goodItem.sale_number = item.optString("sale_number");
                    goodItem.is_faddish = item.optInt("is_faddish");
                    goodItem.market_price = item.optString("market_price");
                    // Same fallback for images: with no thumb_img the value comes from picUrl, and
                    // if both are missing the stored URL is just the host prefix.
                    String thumb_img = item.optString("thumb_img");
                    if (thumb_img == null || thumb_img.isEmpty()) {
                        thumb_img = item.optString("picUrl");
                    }
                    goodItem.thumb_img = "http://www.mall-host.example/" + thumb_img;
                    goodItem.rebate = item.optString("rebate");
                    goodItem.promotion_y = item.optString("promotion_y");
                    JsonUtils.getInstance().parserReuse(goodItem, item);
                    info.distribution_goods.add(goodItem, last);
                }
            }
            JSONArray level_goods = data.optJSONArray("level_goods");
            if (level_goods != null) {
                for (int i = 0; i < level_goods.length(); i++) {
                    // Each gift bag parses itself from its JSON object.
                    GiftBagItem item = new GiftBagItem(level_goods.optJSONObject(i));
                    info.level_goods.add(item);
                }
            }


            return info;
        }
        return null;
    }

    public class Info {
        public Agent agent = null;
        public int team_num = 0;

        public Statistics statistics = null;

        public BaseArrayList distribution_goods = new BaseArrayList();

        public List<GiftBagItem> level_goods = new ArrayList<>();


    }

    public class Agent {
        public String id = "";
        public String member_id = "";
        /**
         * Numeric amounts default to the string "0" so they can be displayed before anything is
         * parsed.
         */
        public String amount = "0";
        public String power_number = "0";
        public String level_name = "0";
        public String nickname = "";
        public String avatar = "";
        public String username;
    }

    public class Statistics {
        public String estimate = "0", end = "0", invalid = "0";
    }
}
