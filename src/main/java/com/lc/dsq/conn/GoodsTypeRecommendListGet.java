/*
 * Fetches the recommended categories and builds a flat recycler list: an optional advert item,
 * then a fixed title item, then one ClassilyItem per data entry. For example, a reply with ad_find
 * and four data entries gives six items in that order.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.ClassilyRightAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表3-左列表推荐分类
 */
@HttpCache(name = "max-stale")
@HttpInlet("goods_type/recommend_list")
public class GoodsTypeRecommendListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {

    public GoodsTypeRecommendListGet(AsyCallBack<List<AppRecyclerAdapter.Item>> back) {
        super(back);
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parser(JSONObject t) throws Exception {
        // The message is stored before the code check, so it is kept even when null is returned.
        TOAST = t.optString("message");
        // Any code other than 200 returns null. On 200 the list always contains at least the title
        // item.
        if (t.optInt("code") == 200) {
            List<AppRecyclerAdapter.Item> list = new ArrayList<>();

            JSONObject findObj = t.optJSONObject("ad_find");
            // The advert goes first, and only when ad_find is present.
            if(findObj!=null){
                ClassilyRightAdapter.AdverItem item = new ClassilyRightAdapter.AdverItem();
                // The advert and the title item both use span 3; the category items set no span.
                item.span = 3;
                item.skip_type = findObj.optString("skip_type");
                item.ad_img = "http://www.mall-server.example/"+findObj.optString("ad_img");
                item.linkUrl = findObj.optString("linkUrl");
                list.add(item);
            }

            // The title item has an empty id, picUrl and parenTid, so nothing in it points at a
            // real category.
            ClassilyRightAdapter.TitleItem defaultView = new ClassilyRightAdapter.TitleItem();
            defaultView.span = 3;
            defaultView.id = "";
            defaultView.title = "为您推荐";
            defaultView.picUrl = "";
            defaultView.parenTid = "";
            list.add(defaultView);

            JSONArray jsonArray = t.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    ClassilyRightAdapter.ClassilyItem item = new ClassilyRightAdapter.ClassilyItem();
                    item.id = object.optString("id");
                    item.title = object.optString("title");
                    // The relative picture path gets the server's base address in front of it.
                    item.picUrl ="http://www.mall-server.example/"+ object.optString("picUrl");
                    item.parenTid = object.optString("parenTid");
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }
}
