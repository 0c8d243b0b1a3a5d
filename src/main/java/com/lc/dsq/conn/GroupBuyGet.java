/*
 * Fetches one page of group-buy goods, optionally filtered by class_id, and converts the reply's
 * data.data array into GoodItem entries held in a BaseArrayList. page starts at 1 and class_id
 * starts as an empty string.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 团购商品列表
 * class_id：分类ID
 */
@HttpInlet("Shop_goods/group_buying")
public class GroupBuyGet extends BaseAsyGet<GroupBuyGet.Info> {

    public int page=1;
    public String class_id="";

    public GroupBuyGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // The message is stored before the code check, so it is kept even when null is returned.
        TOAST = t.optString("message");
        // Any code other than 200 returns null.
        if (t.optInt("code") == 200) {
            Info info = new Info();
            JSONObject object=t.optJSONObject("data");
            // A missing data object is treated like a missing array and gives an empty list, not
            // null.
            JSONArray data = object == null ? null : object.optJSONArray("data");
            if(data!=null){
                if(data.length()>0){
                    for (int i = 0; i <data.length() ; i++) {
                        JSONObject  need = data.optJSONObject(i);
                        GoodItem item=new GoodItem();

                        item.id=need.optString("id");
                        item.goods_id=need.optString("goods_id");
                        item.title=need.optString("title");
                        item.price=need.optString("price");
                        item.rebate=need.optString("rebate");
                        item.number_people=need.optInt("number_people");
                        item.market_price=need.optString("market_price");
                        item.goods_shop=need.optString("goods_shop");
                        // Start, end and current times are read as longs from each row; optLong
                        // gives 0 for an absent key.
                        item.start_time=need.optLong("start_time");
                        item.end_time=need.optLong("end_time");
                        item.current_time=need.optLong("current_time");
                        item.thumb_img="http://www.mall-server.example/"+need.optString("thumb_img");
                        item.rebate_percentage=need.optString("rebate_percentage");
                        item.recommend=need.optString("recommend");
                        // The second argument is true only for the last element. For example,
                        // three rows pass false, false, true.
                        info.list.add(item,i==data.length()-1);
                    }
                }
            }
           return info;
        }
        return null;
    }

    /**
     * This is a non-static inner class, so each Info belongs to its request object.
     */
    public class Info {
        public BaseArrayList list =new BaseArrayList();

    }
}
