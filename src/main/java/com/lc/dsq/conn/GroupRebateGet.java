/*
 * Fetches one page of rebate goods using the class, type, ordering and price-range filters in its
 * fields, and turns data.data into GoodItem entries in a BaseArrayList. Unlike GroupBuyGet it
 * never checks code: whether the inner data array is present decides between an Info and null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返利商品列表
 */
@HttpInlet("shop_goods/xitua")
public class GroupRebateGet extends BaseAsyGet<GroupRebateGet.Info> {

    public int page=1;
    public String class_id="";
    public String  type="1";

    public String order="";
    public String rank="";
    public String  low_price="";//价格
    public String  high_price="";

    public GroupRebateGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // TOAST keeps the reply message whatever the outcome.
        TOAST = t.optString("message");

        Info info = new Info();
        JSONObject object=t.optJSONObject("data");

        // No data object, or no inner array, returns null. An empty array returns an Info with an
        // empty list.
        JSONArray data = object == null ? null : object.optJSONArray("data");
        if(data!=null){
            for (int i = 0; i <data.length() ; i++) {
                JSONObject  need = data.optJSONObject(i);
                GoodItem item=new GoodItem();
                item.id=need.optString("id");
                item.title=need.optString("title");
                item.price=need.optString("price");
                item.sale_number=need.optString("sale_number");
                item.is_faddish=need.optInt("is_faddish");
                item.market_price=need.optString("market_price");
                // The relative thumbnail path gets the server's base address in front of it.
                item.thumb_img="http://www.mall-server.example/"+ need.optString("thumb_img");
                item.rebate_percentage=need.optString("rebate_percentage");
                item.rebate=need.optString("rebate");
                item.recommend=need.optString("recommend");

                item.promotion_y=need.optString("promotion_y");
                // parserReuse runs after the explicit assignments and gets the same row object.
                JsonUtils.getInstance().parserReuse(item, need);

                // true closes each row at one goods: the grid's cell shows a row's first goods.
                info.list.add(item,true);
            }
            return info;
        }
        return null;
    }

    /**
     * parser never fills current_page, per_page, total, current_time or end_time, so they stay 0.
     */
    public static class Info {
        public BaseArrayList list =new BaseArrayList();
        public int current_page;
        public int per_page;
        public int total;
        public int current_time;
        public int end_time;

    }
}
