/*
 * Fetches a list of goods reviews. Each element of the data array goes to the GoodsEvaluateItem
 * constructor, which does the field parsing. Only a 200 code gives an Info; other codes give null,
 * and the message is kept in TOAST in both cases.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.GoodsEvaluateItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品评论列表
 */
@HttpInlet("shop_goods_evaluate/evaluate_goods_list")
public class EvaluateGoodsListPost extends BaseAsyPost<EvaluateGoodsListPost.Info> {
    /**
     * Starts null; nothing in this class assigns it.
     */
    public String order_number;

    public EvaluateGoodsListPost(AsyCallBack<EvaluateGoodsListPost.Info> callBack) {
        super(callBack);
    }

    @Override
    protected EvaluateGoodsListPost.Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            JSONArray jsonArray = t.optJSONArray("data");
            Info info = new Info();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Field extraction happens inside GoodsEvaluateItem, so a change to the review
                    // JSON shape is handled there.
                    GoodsEvaluateItem evaluateItem=new GoodsEvaluateItem(jsonObject);
                    info.list.add(evaluateItem);
                }
            }
            return info;
        }
        // Non-200 replies, or a missing code read as 0, give null.
        return null;
    }

    public class Info {
        public List<GoodsEvaluateItem> list=new ArrayList<>();
    }
}
