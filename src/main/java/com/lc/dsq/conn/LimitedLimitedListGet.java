/*
 * Loads a limited-time sale page: the current session window, the list of sessions and, when the
 * window is valid, a page of goods as RushItem adapter items. The "type" object is read twice. It
 * is read once as int times into Info's current_time and end_time, which gate the goods parsing,
 * and once as long times into Info.type. A code other than 200 returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.RushItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 限时
 */
@Deprecated
@HttpFinish(true)
@HttpInlet(value = "limited/limited_list")
public class LimitedLimitedListGet extends BaseAsyGet<LimitedLimitedListGet.Info> {

    public LimitedLimitedListGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    /**
     * Defaults to -1 until the caller assigns an id; page defaults to 0.
     */
    public int id = -1; // 商品列表id
    public int page;

    @Override
    protected LimitedLimitedListGet.Info parser(JSONObject object) throws Exception {
        // Set from message before the code check, so it is available even when null is returned.
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            LimitedLimitedListGet.Info info = new LimitedLimitedListGet.Info();

            JSONObject jsonObject = object.optJSONObject("type");
            if (jsonObject != null) {
                // These int copies, not the long values in info.type, drive the validity check
                // below.
                info.current_time = jsonObject.optInt("current_time");
                info.end_time = jsonObject.optInt("end_time");
            }
            JSONArray jsonArray = object.optJSONArray("limited_type");
            // Each session entry keeps its start and end both as strings and in the separate _c
            // long fields.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    LimitedLimitedListGet.Info.LimitedType limitedType = new LimitedLimitedListGet.Info.LimitedType();
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    limitedType.id = jsonObject1.optInt("id");
                    limitedType.start_time = jsonObject1.optString("start_time");
                    limitedType.end_time = jsonObject1.optString("end_time");
                    limitedType.current_time = jsonObject1.optLong("current_time");
                    limitedType.end_time_c = jsonObject1.optLong("end_time_c");
                    limitedType.start_time_c = jsonObject1.optLong("start_time_c");
                    info.limitedTypeList.add(limitedType);
                }
            }
            JSONObject jsonObject1 = object.optJSONObject("type");
            if (jsonObject1 != null) {
                info.type.id = jsonObject1.optInt("id");
                info.type.current_time = jsonObject1.optLong("current_time");
                info.type.end_time = jsonObject1.optLong("end_time");
                info.type.start_time = jsonObject1.optString("start_time");
            }

            //如果活动时间不正确,就直接退出吧
            if (info.current_time == 0 || info.end_time == 0 || info.current_time >= info.end_time) {
                return info;
            }
            // Reached only with a valid window; the goods object supplies the pagination and the
            // data array.
            JSONObject jsonObject2 = object.optJSONObject("goods");
            info.total = jsonObject2.optInt("total");
            info.per_page = jsonObject2.optInt("per_page");
            info.current_page = jsonObject2.optInt("current_page");
            JSONArray dataArray = jsonObject2.optJSONArray("data");
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObjectItem = dataArray.optJSONObject(i);
                    RushItem item = new RushItem();
                    // goods_id is assigned twice; the later read of "id" is the value it keeps.
                    item.parenTid = jsonObjectItem.optString("parenTid");
                    item.goods_id = jsonObjectItem.optString("goods_id");
                    item.price = jsonObjectItem.optString("price");
                    item.status = jsonObjectItem.optString("status");
                    item.rebate = jsonObjectItem.optInt("rebate");
                    item.goods_id = jsonObjectItem.optString("id");
                    item.title = jsonObjectItem.optString("title");
                    // The image path gets a fixed host prefix; a missing thumb_img leaves only the
                    // prefix.
                    item.thumb_img = "http://www.mall.example/" + jsonObjectItem.optString("thumb_img");
                    item.rebate_percentage = jsonObjectItem.optString("rebate_percentage");
                    item.create_time = jsonObjectItem.optLong("create_time");
                    item.end_time = jsonObjectItem.optLong("end_time");
                    item.current_time = jsonObjectItem.optLong("current_time");
                    item.describe = jsonObjectItem.optString("describe");
                    item.number = jsonObjectItem.optInt("number");
                    item.purchase_number = jsonObjectItem.optInt("purchase_number");
                    item.promotion_y = jsonObjectItem.optString("promotion_y");
                    // yuan_price is stored in both yuan_price and oldprice.
                    item.yuan_price = jsonObjectItem.optString("yuan_price");
                    item.oldprice = jsonObjectItem.optString("yuan_price");
                    info.list.add(item);
                }
            }
            return info;
        }
        // Any code other than 200 yields null, with TOAST already set.
        return null;
    }

    /**
     * Static, so it can be built without an enclosing request; info.type starts as an empty Type,
     * so it is never null even when the response lacks "type".
     */
    public static class Info {
        public int total; // 总数量
        public int per_page;
        public int current_page;
        public int current_time; //系统刷新时间
        public int end_time;  //下一场活动开始
        public List<LimitedType> limitedTypeList = new ArrayList<>(); //限时活动列表
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public static class LimitedType {
            public int id;         //列表下面
            public String start_time;
            public String end_time;
            public long current_time;
            public long end_time_c;
            public long start_time_c;
        }
        public Type type = new Type();


        public static class Type {
            public int id;
            public long current_time;
            public long end_time ;
            public String start_time;
        }
    }
}
