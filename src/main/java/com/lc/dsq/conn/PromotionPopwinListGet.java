/*
 * Loads promotion goods for goods_id from promotion/pro_goods and builds the list for a dialog. It
 * overrides the parserData overload that receives a JSONArray. Each element becomes a
 * PromotionDialogItem with a title, an id and a thumbnail URL that has the host prefix.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.PromotionDialogAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("promotion/pro_goods")
public class PromotionPopwinListGet extends BaseAsyGet<PromotionPopwinListGet.Info> {
    public String goods_id;

    public PromotionPopwinListGet(AsyCallBack<PromotionPopwinListGet.Info> back) {
        super(back);
    }

    @Override
    protected PromotionPopwinListGet.Info parserData(JSONArray dataJson) {
        PromotionPopwinListGet.Info info = new PromotionPopwinListGet.Info();
        for (int i = 0; i < dataJson.length(); i++) {
            JSONObject jsonObject = dataJson.optJSONObject(i);
            PromotionDialogAdapter.PromotionDialogItem item = new PromotionDialogAdapter.PromotionDialogItem();
            item.title = jsonObject.optString("title");
            // thumb_img is a relative path, and the fixed host prefix turns it into a full URL. An
            // absent key leaves only the host.
            item.picUrl = "http://www.mall.example/" + jsonObject.optString("thumb_img");
            item.id = jsonObject.optString("id");


            info.list.add(item);
        }
        return info;
    }

    public class Info {
        /**
         * Typed as the base AppRecyclerAdapter.Item, and every element added is a
         * PromotionDialogItem.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

    }
}
