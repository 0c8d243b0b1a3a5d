/*
 * Builds one order gift row from JSON and puts the server prefix in front of the image path. id is
 * never read here, so it stays null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderGiftItem extends AppRecyclerAdapter.Item  implements Serializable {
    public String good_id,
            gift_id,title,thumb_img,id;
    /**
     * Selection flag; it is false for every newly parsed gift.
     */
    public boolean isSelect = false;
    public OrderGiftItem(JSONObject jsonObject){
        try {
            good_id = jsonObject.optString("good_id");
            gift_id = jsonObject.optString("gift_id");
            title = jsonObject.optString("title");
            thumb_img = "http://www.mall-server.example/"+jsonObject.optString("thumb_img");

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
