/*
 * Requests a shop's goods list from tour/shop_detail and turns the reply's data array into
 * ToursimShopDetailGoodsItem rows. parser logs the raw reply and passes it to the Info
 * constructor, which does all of the reading.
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

@HttpInlet("tour/shop_detail")
public class ToursimShopDetailGoodsListPost extends BaseAsyPost<ToursimShopDetailGoodsListPost.Info> {
    public String userid = BaseApplication.BasePreferences.readUid();
    public String member_id="";
    /**
     * Starts at 1, so a new request asks for the first page unless the caller changes it before
     * sending.
     */
    public int  page=1;
    public ToursimShopDetailGoodsListPost(AsyCallBack<ToursimShopDetailGoodsListPost.Info> back) {
        super(back);
    }

    @Override
    protected ToursimShopDetailGoodsListPost.Info parser(JSONObject o) throws Exception {
        Log.e("商品列商品列表///", o.toString());
        ToursimShopDetailGoodsListPost.Info info = new ToursimShopDetailGoodsListPost.Info(o);
        return info;
    }
    public static class Info {
        public List<ToursimShopDetailGoodsItem> list = new ArrayList<>();
        public Info(JSONObject jsonObject) {
            // Any exception is caught here, including the one thrown when "data" exists but is not
            // an array and optJSONArray returns null. Info then keeps whatever items were added
            // before the failure, and the list may be empty.
            try{
                if (jsonObject.has("data")){
                    JSONArray data = jsonObject.optJSONArray("data");
                    for(int i = 0;i<data.length();i++){
                        ToursimShopDetailGoodsItem item = new ToursimShopDetailGoodsItem(data.optJSONObject(i));
                        list.add(item);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
