/*
 * Parses one shop review from a JSON object into a recycler list item. Each entry of its picture
 * array becomes a BaskAdapter.MyBaskItem whose image is the site prefix plus the path returned by
 * JsonUtils. Both constructors parse the same way; the second also stores a flag and, when that
 * flag is 1, takes the reviewer's name and avatar from different keys. All parsing sits in one try
 * block, so an exception at any step is logged and every later field keeps its default value.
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
 * 简介: 评价
 */
public class LCSEvaluateItem extends AppRecyclerAdapter.Item implements Serializable {
    // id
    public String id;
    // 店铺ID
    public String shop_id;
    // member_id
    public String member_id;
    // 评论内容
    public String content;
    // 评价照片
    public List<AppRecyclerAdapter.Item> picArr = new ArrayList<>();
    // 评价星级
    public int grade;
    // 商家回复
    public String answer;
    // 创建时间
    public String create_time;
    // 更新时间
    public String update_time;
    // 会员名字
    public String member_name;
    // 会员頭像
    public String member_avatar;

    /**
     * Flag passed to the two-argument constructor; the one-argument constructor leaves it at 0.
     */
    public int is_life_cricle = 0;

    public LCSEvaluateItem(JSONObject jsonObject) {
        try {
            id = jsonObject.optString("id");
            shop_id = jsonObject.optString("shop_id");
            member_id = jsonObject.optString("member_id");
            content = jsonObject.optString("content");
            JSONArray JsonArr = jsonObject.optJSONArray("picArr");

            // optJSONArray returns null when the key is absent or not an array, so the picture
            // list then stays empty rather than becoming null.
            if (null != JsonArr) {
                for (int i = 0; i < JsonArr.length(); i++) {
                    // One MyBaskItem is added per array element, so three entries in picArr give
                    // three pictures in the same index order.
                    String torurl = JsonUtils.getInstance().faultTolerantPicArr(JsonArr, i);
                    BaskAdapter.MyBaskItem myBaskItem = new BaskAdapter.MyBaskItem();
                    myBaskItem.image = "http://www.shop-portal.example/" + torurl;
                    picArr.add(myBaskItem);
                }
            }
            grade = jsonObject.optInt("grade");
            answer = jsonObject.optString("answer");
            create_time = jsonObject.optString("create_time");
            update_time = jsonObject.optString("update_time");
            member_name = jsonObject.optString("member_name");
            // The avatar gets the same site prefix as each picture path.
            member_avatar = "http://www.shop-portal.example/" + jsonObject.optString("member_avatar");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LCSEvaluateItem(JSONObject jsonObject, int life_cricle_show) {
        try {
            // Stored first, so the flag is kept even if reading the JSON throws later.
            is_life_cricle = life_cricle_show;
            id = jsonObject.optString("id");
            shop_id = jsonObject.optString("shop_id");
            member_id = jsonObject.optString("member_id");
            content = jsonObject.optString("content");
            JSONArray JsonArr = jsonObject.optJSONArray("picArr");

            if (null != JsonArr) {
                for (int i = 0; i < JsonArr.length(); i++) {
                    String torurl = JsonUtils.getInstance().faultTolerantPicArr(JsonArr, i);
                    BaskAdapter.MyBaskItem myBaskItem = new BaskAdapter.MyBaskItem();
                    myBaskItem.image = "http://www.shop-portal.example/" + torurl;
                    picArr.add(myBaskItem);
                }
            }
            grade = jsonObject.optInt("grade");
            answer = jsonObject.optString("answer");
            create_time = jsonObject.optString("create_time");
            update_time = jsonObject.optString("update_time");
            // With 1 the reviewer comes from "username" and "avatar"; any other value, such as 0
            // or 2, reads "member_name" and "member_avatar" as the one-argument constructor does.
            if (life_cricle_show == 1) {
                member_name = jsonObject.optString("username");
                member_avatar = "http://www.shop-portal.example/" + jsonObject.optString("avatar");
            } else {
                member_name = jsonObject.optString("member_name");
                member_avatar = "http://www.shop-portal.example/" + jsonObject.optString("member_avatar");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
