/*
 * Fetches one page of the user's collected coupons, filtered by status and time, from the server
 * named in HttpServer. A code-200 reply yields the per-state counts from stat, the paging numbers
 * and one CouponItem per entry of data.data. The message is stored in TOAST first, and any other
 * code yields null. Info and Stat are static, so they can be built without a request instance.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.CouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_coupon/collect_list")
@HttpServer("http://www.shop-api.example/index.php/interfaces/")
@HttpFinish(true)
public class CouponListGet extends BaseAsyGet<CouponListGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String status = "";//状态（1未使用 2已使用 3失效）
    public String time = "";//时间（1今天 2最近一周 3最近一个月)
    public int page = 1;

    public CouponListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            Info entity = new Info();
            JSONObject statObject = object.optJSONObject("stat");
            Info.Stat stat = new Info.Stat();
            // The counts stay strings as the server sent them, empty when a key is absent.
            stat.unused = statObject.optString("unused");
            stat.been_used = statObject.optString("been_used");
            stat.stale = statObject.optString("stale");
            entity.stat = stat;
            // The paging numbers and the rows share this data wrapper.
            JSONObject dataObject = object.optJSONObject("data");
            entity.total = dataObject.optInt("total");
            entity.per_page = dataObject.optInt("per_page");
            entity.current_page = dataObject.optInt("current_page");
            JSONArray array = dataObject.optJSONArray("data");
            // length counts the rows in this reply, 0 when the array is missing, while total is
            // copied as sent; e.g. a data array of 3 rows gives length 3 whatever total says.
            entity.length = array != null ? array.length() : 0;
            if(array != null) {
                for (int i = 0; i < array.length(); i++) {
                    object = array.optJSONObject(i);
                    CouponItem item = new CouponItem();
                    item.title = object.optString("title");
                    item.content = object.optString("brokerage");//优惠券简介
                    // An absent price key falls back to "0" and parses to 0.0f; text that is not a
                    // number throws NumberFormatException out of parser.
                    item.actual_price = Float.parseFloat(object.optString("actual_price", "0"));//满
                    item.id = object.optString("id");
                    item.virtual_price = Float.parseFloat(object.optString("virtual_price", "0"));// 减免
                    item.coupon_code = object.optString("coupon_code");// 券码
                    item.content = object.optString("content");
                    item.start_time = object.optString("start_time");
                    item.end_time = object.optString("end_time");
                    item.appellation = object.optString("appellation");
                    // status1 is 0 when absent.
                    item.status1 = object.optInt("status1");
                    entity.list.add(item);
                }
            }
            return entity;
        }
        return null;
    }

    /**
     * The list holds CouponItem objects typed as AppRecyclerAdapter.Item, so it can be handed
     * straight to a recycler adapter.
     */
    public static class Info{
        public int length;
        public int total;
        public int per_page;
        public int current_page;
        public Stat stat;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public static class Stat{
            public String unused;
            public String been_used;
            public String stale;
        }
    }

}
