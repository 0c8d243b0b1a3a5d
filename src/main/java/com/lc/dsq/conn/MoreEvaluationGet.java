/*
 * Loads one page of a shop's reviews together with the shop header and the review tag counts. On
 * code 200 the parser builds a Stat from shop_info, takes paging numbers from data, adds one list
 * item per review in data.data and one tag item per entry in tags; other codes give null. A
 * successful reply has to contain shop_info and data, while the review and tag arrays may be
 * missing, which simply leaves their lists empty.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.MoreEvaluationListItem;
import com.lc.dsq.recycler.item.MoreEvaluationTagsItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop_evaluate/index")
public class MoreEvaluationGet extends BaseAsyGet<MoreEvaluationGet.Info> {
    public String shop_id;
    /**
     * An int that holds 0 until the caller sets it.
     */
    public int page;

    public MoreEvaluationGet(AsyCallBack<MoreEvaluationGet.Info> back) {
        super(back);
    }

    @Override
    protected MoreEvaluationGet.Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            // Used without a null check, so a code-200 reply lacking shop_info makes the parse
            // throw.
            JSONObject shop_info = t.optJSONObject("shop_info");
            Info.Stat stat = new Info.Stat();
            stat.title = shop_info.optString("title");
            stat.member_id = shop_info.optString("member_id");
            stat.shop_discounts = shop_info.optString("shop_discounts");
            stat.description = shop_info.optString("description");
            stat.avg_price = shop_info.optString("avg_price");
            stat.count = shop_info.optString("count");
            // The logo path is appended to a fixed http host prefix, e.g. "upload/a.png" becomes
            // that host followed by "upload/a.png".
            stat.logo = "http://www.shop-demo.example/" + shop_info.optString("logo");
            stat.grade = shop_info.optString("grade");
            info.stat = stat;

            // Also used without a null check, so data has to be present when the code is 200.
            JSONObject data = t.optJSONObject("data");
            info.total = data.optInt("total");
            info.per_page = data.optInt("per_page");
            info.current_page = data.optInt("current_page");
            // The overall review count is read from the top level of the reply, separately from
            // the paging total inside data.
            info.count = t.optInt("count");//评价总数

            JSONArray array = data.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    // Each review object is passed whole to the item constructor.
                    MoreEvaluationListItem item = new MoreEvaluationListItem(object);
                    info.moreEvaluationListItems.add(item);

                }
            }

            JSONArray arrays = t.optJSONArray("tags");

            if (arrays != null) {
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject object = arrays.optJSONObject(i);
                    MoreEvaluationTagsItem item = new MoreEvaluationTagsItem();
                    item.id = object.optString("id");
                    item.title = object.optString("title");
                    // Tag counts are kept as the strings sent.
                    item.count = object.optString("count");
                    info.moreEvaluationTagsItems.add(item);
                }
            }
            return info;
        }
        return null;
    }

    /**
     * Static nested class, so it can be created without a request instance, as the parser does
     * with Stat.
     */
    public static class Info {

        public int total;
        public int per_page;
        public int current_page;
        public int count;

        public Stat stat;
        public List<MoreEvaluationListItem> moreEvaluationListItems = new ArrayList<>();
        public List<MoreEvaluationTagsItem> moreEvaluationTagsItems = new ArrayList<>();

        public static class Stat {
            public String shop_discounts;
            public String description;
            public String avg_price;
            public String grade;
            public String logo;
            public String count;
            public String member_id;
            public String title;
        }
    }
}
