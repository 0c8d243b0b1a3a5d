/*
 * Loads the data for evaluating a shop from shop_evaluate/info: the shop's details from the
 * shop_info object and the selectable tags from the tags array. On code 200 parser fills one Info
 * with string fields, putting a host prefix in front of the logo path, and appends one
 * ShopEvaluateTagsItem per tag in server order. Any other code returns null, with the message left
 * in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.ShopEvaluateTagsItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_evaluate/info")
public class ShopEvaluateGet extends BaseAsyGet<ShopEvaluateGet.Info>{

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;

    public ShopEvaluateGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200 ) {
            Info info = new Info();
            // shop_info sits at the top level of the reply next to tags, not under a data key.
            JSONObject shopInfo = object.optJSONObject("shop_info");
            info.member_id = shopInfo.optString("member_id");
            info.title = shopInfo.optString("title");
            info.shop_discounts = shopInfo.optString("shop_discounts");
            info.description = shopInfo.optString("description");
            info.avg_price = shopInfo.optString("avg_price");
            info.grade = shopInfo.optString("grade");
            // The relative logo path is joined to a fixed host prefix; an absent logo still yields
            // the bare prefix, since optString gives an empty string.
            info.logo="http://www.mall.example/" + shopInfo.optString("logo");
            JSONArray jsonArray = object.optJSONArray("tags");
            // A missing or empty tags array leaves shopEvaluateTagsItems as the empty list created
            // with Info, so it is never null.
            if(jsonArray != null && jsonArray.length()>0){
                for(int i = 0 ; i < jsonArray.length() ; i ++ ){
                    ShopEvaluateTagsItem shopEvaluateTagsItem = new ShopEvaluateTagsItem();
                    // getJSONObject is used here instead of an opt call, so a tag entry that is
                    // not an object throws out of parser.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    shopEvaluateTagsItem.id = jsonObject.optString("id");
                    shopEvaluateTagsItem.title = jsonObject.optString("title");
                    info.shopEvaluateTagsItems.add(shopEvaluateTagsItem);
                }
            }
            return info;
        }
        return null;
    }

    /**
     * Inner non-static class, so each Info holds a reference to the request object that built it.
     */
    public class Info {

        public String member_id;
        public String title;
        public String shop_discounts;
        public String description;
        public String avg_price;
        public String logo;
        public String grade;
        public List<ShopEvaluateTagsItem> shopEvaluateTagsItems = new ArrayList<>();
    }
}
