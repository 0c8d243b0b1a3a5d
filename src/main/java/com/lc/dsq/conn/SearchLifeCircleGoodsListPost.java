/*
 * Requests a goods search page on the same search path as the general goods search, but wraps each
 * data entry in a ToursimShopDetailGoodsItem. parser logs the response and builds Info from it,
 * and the Info constructor swallows any exception during parsing.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.ToursimShopDetailGoodsItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品搜索
 */
@HttpInlet("search/goods_list")
public class SearchLifeCircleGoodsListPost extends BaseAsyPost<SearchLifeCircleGoodsListPost.Info> {

    /**
     * Read from stored preferences when the object is constructed.
     */
    public String userid = BaseApplication.BasePreferences.readUid();

    /**
     * title and type_id default to empty strings.
     */
    public String title = "";
    public String type_id = "";
    //默认为1
    public int page = 1;

    public SearchLifeCircleGoodsListPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObjectdata) throws Exception {
        Log.e("旅游商品搜索///",jsonObjectdata.toString());
        return new Info(jsonObjectdata);
    }

    public static class Info  {

        public Info(JSONObject object) {
            try {
                // Without a data key, nothing is parsed and the list stays empty.
                if (object.has("data")) {
                    JSONArray data = object.optJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject js = data.optJSONObject(i);
                        ToursimShopDetailGoodsItem lcsGoodsItem = new ToursimShopDetailGoodsItem(js);
                        list.add(lcsGoodsItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Initialized before the constructor body runs, so adding to it in the constructor is
         * valid.
         */
        public List<ToursimShopDetailGoodsItem> list=new ArrayList<>();
    }
}
