/*
 * Parses one review for the full review list, building picture items the same way as
 * LCSEvaluateItem but keeping grade as a string. Only the picture lookup is inside a try block, so
 * any other failure, including a null object, throws to the caller.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.adapter.BaskAdapter;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简介: 评论
 */
public class MoreEvaluationListItem extends AppRecyclerAdapter.Item implements Serializable {
    public String id;
    public String shop_id;
    public String member_id;
    // 评论内容
    public String content;
    // 评价照片
    public List<AppRecyclerAdapter.Item> picArr = new ArrayList<>();
    // 1好评2中评3差评
    public String grade;
    // 商家回复
    public String answer;
    //    评论时间
    public String create_time;
    //   回复时间
    public String update_time;

    //   会员昵称
    public String member_name;
    //  头像
    public String member_avatar;

    public MoreEvaluationListItem(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        shop_id = jsonObject.optString("shop_id");
        member_id = jsonObject.optString("member_id");
        content = jsonObject.optString("content");
        JSONArray JsonArr = jsonObject.optJSONArray("picArr");

        // A missing or non-array "picArr" leaves the list empty.
        if (null != JsonArr) {
            for (int i = 0; i < JsonArr.length(); i++) {
                String torurl = null;
                // A failed lookup is logged and the loop goes on, so the picture list still gets
                // one item per array element.
                try {
                    torurl = JsonUtils.getInstance().faultTolerantPicArr(JsonArr, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                BaskAdapter.MyBaskItem myBaskItem = new BaskAdapter.MyBaskItem();
                myBaskItem.image = "http://www.shop-portal.example/" + torurl;
                picArr.add(myBaskItem);
            }
        }
        // Read as text, unlike the int grade of LCSEvaluateItem, so a JSON value of 1 is stored as
        // "1".
        grade = jsonObject.optString("grade");
        answer = jsonObject.optString("answer");
        create_time = jsonObject.optString("create_time");
        update_time = jsonObject.optString("update_time");
        member_name = jsonObject.optString("member_name");
        member_avatar = "http://www.shop-portal.example/" + jsonObject.optString("member_avatar");
    }
}
