/*
 * Requests a goods search page and wraps each entry of the response's data array in a
 * SearchGoodsItem. parser logs the raw response and passes it to the Info constructor, which does
 * all the reading and swallows any exception.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.SearchGoodsItem;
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
public class SearchGoodsListPost extends BaseAsyPost<SearchGoodsListPost.Info> {

    /**
     * Read from stored preferences when the object is constructed.
     */
    public String userid = BaseApplication.BasePreferences.readUid();
    //排序方式
    public String desc = "";
    /**
     * Sort fields default to empty strings.
     */
    public String order = "";
    public String title = "";
    public String type_id = "";
    //默认为1
    public int page = 1;

    public SearchGoodsListPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObjectdata) throws Exception {
        Log.e("商品搜索///",jsonObjectdata.toString());
        return new Info(jsonObjectdata);
    }

    public static class Info  {

        public Info(JSONObject object) {
            // Any exception is caught here, so the list keeps the items added before the failure.
            try {
                // The has check skips parsing entirely when data is absent, leaving the list
                // empty.
                if (object.has("data")) {
                    JSONArray data = object.optJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject js = data.optJSONObject(i);
                        SearchGoodsItem lcsGoodsItem = new SearchGoodsItem(js);
                        list.add(lcsGoodsItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Field initializers run before the constructor body, so list is already non-null when the
         * loop above adds to it.
         */
        public List<SearchGoodsItem> list=new ArrayList<>();
    }
}
