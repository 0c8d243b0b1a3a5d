/*
 * Asks for the cards usable with one goods and spec, chosen by good_id and spec_key, and wraps
 * each gift_list entry in an OrderGiftItem.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.OrderGiftItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品使用的价值卡
 */
@HttpInlet("gift/gift_list_by_good")
public class GiftListByGoodGet extends BaseAsyGet<GiftListByGoodGet.Info> {
    public String spec_key;
    public String good_id;

    public GiftListByGoodGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // The message is stored in TOAST before the code check, so it is kept on both success and
        // failure.
        TOAST = t.optString("message");
        // Any code other than 200 returns null. A 200 with no gift_list, or an empty one, returns
        // an Info with an empty list.
        if (t.optInt("code") == 200) {
            Info info = new Info();
            JSONArray list = t.optJSONArray("gift_list");
            if (list != null) {
                if(list.length()>0){
                    for (int i = 0; i < list.length(); i++) {
                        // OrderGiftItem reads its own fields from the entry object it is given.
                        OrderGiftItem item=new OrderGiftItem(list.optJSONObject(i));
                        info.list.add(item);
                    }
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public List<OrderGiftItem> list = new ArrayList<>();
    }
}
