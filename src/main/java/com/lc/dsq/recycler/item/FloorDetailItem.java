/*
 * Builds a floor-detail row from one JSON object in the constructor, copying five text fields and
 * one number; toString prints most of them.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.List;

import org.json.JSONObject;

/**
 * 楼层详情
 */
public class FloorDetailItem extends AppRecyclerAdapter.Item {
    public String member_id,avatar,title,high_praise,year;
    public int star;
    /**
     * The constructor never fills imagesList or labelsList, so both stay null until a caller
     * assigns them, and toString then prints "null".
     */
    public List<String> imagesList;
    public List<String> labelsList;

    public FloorDetailItem(JSONObject jsonObject) {
        try {
            member_id = jsonObject.optString("member_id");
            // avatar is read from the "picUrl" key and star from "grade"; a missing grade gives 0.
            avatar = jsonObject.optString("picUrl");
            title = jsonObject.optString("title");
            star = jsonObject.optInt("grade");
            high_praise = jsonObject.optString("high_praise");
            year = jsonObject.optString("year");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // member_id is left out of this text.
        return "FloorDetailItem{" +
                "avatar='" + avatar + '\'' +
                ", title='" + title + '\'' +
                ", star='" + star + '\'' +
                ", high_praise='" + high_praise + '\'' +
                ", year='" + year + '\'' +
                ", imagesList=" + imagesList +
                ", labelsList=" + labelsList +
                '}';
    }
}
