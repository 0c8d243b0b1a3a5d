/*
 * Holds one merchant logo URL, built from JSON by putting a fixed host prefix in front of the logo
 * path. A missing logo yields the bare prefix.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class SnowBearMerchantsSunItem extends AppRecyclerAdapter.Item implements Serializable {
    public String logo;

    public SnowBearMerchantsSunItem(JSONObject object){
        try {
            logo = "http://www.mall-host.example/"+object.optString("logo");
        }catch (Exception e){
            e.printStackTrace();;
        }
    }
}
