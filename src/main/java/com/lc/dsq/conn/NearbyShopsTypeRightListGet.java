/*
 * Flattens a business-district response into one mixed list: each group in data becomes a
 * TitleItem followed by one ClassilyItem per entry of its district array. The message field is
 * copied to TOAST before the code is checked. Any code other than 200 yields null instead of a
 * list.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.adapter.NearbyClassilyRightAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("search/business_district")
public class NearbyShopsTypeRightListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {
    public NearbyShopsTypeRightListGet(AsyCallBack<List<AppRecyclerAdapter.Item>> asyCallBack) {
        super(asyCallBack);
    }
    @Override
    protected List<AppRecyclerAdapter.Item> parser(JSONObject jsonObject) throws Exception {
        // Set ahead of the code check so the message is available on both the success and the
        // failure path.
        this.TOAST = jsonObject.optString("message");
        Log.e("附近商家右侧数据", jsonObject.toString());
        if (jsonObject.optInt("code") == 200) {
            List<AppRecyclerAdapter.Item> items = new ArrayList<>();
            JSONArray data = jsonObject.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject optJSONObject = data.optJSONObject(i);
                    NearbyClassilyRightAdapter.TitleItem titleItem = new NearbyClassilyRightAdapter.TitleItem();
                    // Only title items set span, here to 3; ClassilyItem entries keep whatever
                    // span their class gives them by default.
                    titleItem.span = 3;
                    titleItem.id = optJSONObject.optString("id");
                    titleItem.name = optJSONObject.optString("name");
                    items.add(titleItem);
                    JSONArray district = optJSONObject.optJSONArray("district");
                    // A group without a district array still adds its title, so groups A with two
                    // districts and B with none give Title A, two items, then Title B.
                    if(district!=null){
                        for(int j=0;j<district.length();j++){
                            JSONObject districtJSONObject = district.optJSONObject(j);
                            NearbyClassilyRightAdapter.ClassilyItem classilyItem = new NearbyClassilyRightAdapter.ClassilyItem();
                            classilyItem.id = districtJSONObject.optString("id");
                            classilyItem.name = districtJSONObject.optString("name");
                            items.add(classilyItem);
                        }
                    }
                }
            }
            return items;
        }else{
            return null;
        }
    }
}
