/*
 * Asks shop_goods_api/getPostageArr for the postage values of a goods id, quantity and area. It
 * returns them as a list of strings in server order, or null when code is not 200.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods_api/getPostageArr")//物流
public class ShopGetPostageArrPost extends BaseAsyPost<ShopGetPostageArrPost.Info> {
    public String goods_id;
    public String goods_num;
    public String area_id;

    public ShopGetPostageArrPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            Info info = new Info();
            JSONArray data = object.optJSONArray("data");
            // A missing data array still gives an Info with an empty list; each entry is kept as
            // text through optString, so a number such as 8 becomes "8".
            if(data != null){
                for(int i = 0; i < data.length() ; i ++){
                    info.postages.add(data.optString(i));
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public List<String> postages = new ArrayList<>();
    }
}
