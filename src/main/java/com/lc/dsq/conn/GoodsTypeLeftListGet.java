/*
 * Loads the first-level goods categories and builds a GoodsType list. Its first entry is a fixed
 * recommended-category item with an empty id, followed by one entry per array element.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表2-一级分类
 */
@HttpInlet("goods_type/left_list")
public class GoodsTypeLeftListGet extends BaseAsyGet<GoodsTypeLeftListGet.Info> {


    public GoodsTypeLeftListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONArray t) {
        // The reply array is passed straight to Info, which does all the parsing.
        return new Info(t);
    }

    public static class Info {

        /**
         * Raw text of the array as received.
         */
        public String json_data;

        public List<GoodsType> list = new ArrayList<>();

        public Info(JSONArray t) {
            try {
                if(t!=null){
                    json_data = t.toString();

                    // The list is built locally and assigned only at the end. If parsing throws
                    // partway, the field keeps its empty default instead of a partial list,
                    // although json_data is already set.
                    List<GoodsType> list = new ArrayList<>();
                    // The synthetic first entry has an empty id. For example, a two-element reply
                    // gives three entries, with this one at index 0.
                    GoodsType defaultView = new GoodsType();
                    defaultView.id = "";
                    defaultView.title = "推荐分类";
                    list.add(defaultView);
                    JSONArray jsonArray = t;
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            GoodsType item = new GoodsType();
                            item.id = object.optString("id");
                            item.title = object.optString("title");
                            list.add(item);
                        }
                    }
                    this.list = list;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class GoodsType {
        public String id;
        public String title;
        /**
         * Parsing never sets this flag, so it starts false.
         */
        public boolean isSelect;
    }
}
