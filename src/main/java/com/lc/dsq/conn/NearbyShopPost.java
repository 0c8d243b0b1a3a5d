/*
 * Builds the nearby-shop list from a JSON response. parser logs the raw object and wraps it in
 * Info, whose constructor runs initData. initData turns each entry of the data array into a
 * NearbyShopsItem and, when a non-empty ad array is present, appends one NearbyShopsHeaderItem
 * built from that whole array.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.NearbyShopsAdapter;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("search/nearby_shop")
public class NearbyShopPost extends BaseAsyPost<NearbyShopPost.Info> {
    /**
     * The user id, latitude and longitude are read from BasePreferences when the instance is
     * created, so a location stored after that is not seen by this request object.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String lat = BaseApplication.BasePreferences.readLatitude();;
    public String lng = BaseApplication.BasePreferences.readLongitude();
    public NearbyShopPost(AsyCallBack callBack){
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject object) {
        Log.e("附近商家", object.toString());
        return new Info(object);
    }


    public static class Info extends BaseCacheInfoModel{
        /**
         * Filled in data order, with the ad header item, if any, appended after every shop item.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public Info(JSONObject object) {
            super();
            try {
                Log.e("附近商家", object.toString());
                // Any exception from initData is caught and printed, so a malformed entry leaves
                // list holding only the items added before it.
                initData(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void initData(JSONObject object) throws Exception{
            JSONArray data = object.optJSONArray("data");
            if(data != null && data.length()>0){
                for(int i=0;i<data.length(); i++){
                    JSONObject optJSONObject = data.getJSONObject(i);
                    NearbyShopsAdapter.NearbyShopsItem item = new NearbyShopsAdapter.NearbyShopsItem(optJSONObject);
                    list.add(item);
                }
            }
            JSONArray ad = object.optJSONArray("ad");
            if(ad != null && ad.length()>0){
                NearbyShopsAdapter.NearbyShopsHeaderItem item = new NearbyShopsAdapter.NearbyShopsHeaderItem(ad);
                list.add(item);
            }
        }
    }
}
