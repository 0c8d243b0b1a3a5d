/*
 * Carries the search filters type_id and title plus a page number, and turns the reply into a list
 * of ToursimShopDetailGoodsItem. The constructor sets userid from the stored uid, clears both
 * filters and starts at page 1. parser logs the response and always wraps it in Info with no code
 * check, so an error reply yields an empty list rather than null.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.ToursimShopDetailGoodsItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("tour/search")
public class ToursimSearchGoodsListPost extends BaseAsyPost<ToursimSearchGoodsListPost.Info> {
    public String userid;
    public String  type_id;
    public String  title;
    public int page;


    public ToursimSearchGoodsListPost(AsyCallBack<ToursimSearchGoodsListPost.Info> callback) {
        super(callback);
        this.userid = BaseApplication.BasePreferences.readUid();
        this.type_id = "";
        this.title = "";
        this.page = 1;
    }

    @Override
    protected ToursimSearchGoodsListPost.Info parser(JSONObject o) throws Exception {
        Log.e("商品搜索列表///", o.toString());

        return new Info(o);
    }

    public static class Info {
        public List<ToursimShopDetailGoodsItem> list = new ArrayList<>();

        public Info(JSONObject obj) {
            try {
                // has() alone does not guarantee an array: a non-array data value leaves array
                // null, the loop then throws, and the catch leaves the list empty.
                if (obj.has("data")) {
                    JSONArray array = obj.optJSONArray("data");

                    for (int i = 0; i < array.length(); i++) {

                        // Items are built in array order; if an exception occurs partway, the
                        // items added so far are kept.
                        ToursimShopDetailGoodsItem item = new ToursimShopDetailGoodsItem(array.optJSONObject(i));

                        list.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
