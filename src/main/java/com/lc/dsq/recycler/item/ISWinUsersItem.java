/*
 * Reads a nickname and a goods text from JSON for one list row; a null object is caught and leaves
 * both fields null.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class ISWinUsersItem extends AppRecyclerAdapter.Item implements Serializable {
    public String nickname, goods;

    public ISWinUsersItem(JSONObject jsonObject) {
        try {
            nickname = jsonObject.optString("nickname");
            goods = jsonObject.optString("goods");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
