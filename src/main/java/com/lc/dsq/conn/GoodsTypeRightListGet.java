/*
 * Loads the subcategories for the category id (default "1") and flattens them into a recycler
 * list. Each data entry becomes a TitleItem with span 3, followed by one ClassilyItem for each
 * entry of its classify array. For example, data [A with classify a1, a2; B with none] gives A,
 * a1, a2, B.
 */
package com.lc.dsq.conn;

import android.util.Log;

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
 * 商品分类右侧列表详情3
 */
@HttpCache(name = "max-stale")
@HttpInlet("goods_type/right_list")
public class GoodsTypeRightListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {

    public String id = "1";

    public GoodsTypeRightListGet(AsyCallBack<List<AppRecyclerAdapter.Item>> back) {
        super(back);
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        // The whole reply is logged before it is parsed.
        Log.e("商品列表右侧数据",t.toString());
        // Any code other than 200 returns null.
        if (t.optInt("code") == 200) {
            List<AppRecyclerAdapter.Item> list = new ArrayList<>();
            ClassilyRightAdapter.AdverItem item = new ClassilyRightAdapter.AdverItem();
            item.span = 3;


            // A 200 reply without data gives an empty list, not null.
            JSONArray jsonArray = t.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    ClassilyRightAdapter.TitleItem defaultView = new ClassilyRightAdapter.TitleItem();
                    defaultView.span = 3;
                    defaultView.id = object.optString("id");
                    defaultView.title = object.optString("title");
                    // Both heading and child picture paths get the server's base address in front
                    // of them.
                    defaultView.picUrl ="http://www.mall-server.example/"+ object.optString("picUrl");
                    defaultView.parenTid = object.optString("parenTid");
                    list.add(defaultView);

                    // A group without a classify array still adds its heading, so a heading can
                    // appear with no children after it.
                    JSONArray classifyArray = object.optJSONArray("classify");
                    if (classifyArray != null) {
                        for (int j = 0; j < classifyArray.length(); j++) {
                            JSONObject object2 = classifyArray.optJSONObject(j);
                            ClassilyRightAdapter.ClassilyItem item1 = new ClassilyRightAdapter.ClassilyItem();
                            item1.id = object2.optString("id");
                            item1.title = object2.optString("title");
                            item1.picUrl = "http://www.mall-server.example/"+object2.optString("picUrl");
                            item1.parenTid = object2.optString("parenTid");
                            list.add(item1);
                        }
                    }
                }
            }
            return list;
        }
        return null;
    }
}
