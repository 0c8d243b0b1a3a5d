/*
 * Requests a page of points-shop goods, optionally for one category, and groups them two per row
 * for a grid. parserData copies the paging numbers, then walks the data array, building an
 * ISExchangeChildItem from each element and packing consecutive pairs into ISExchangeItem rows in
 * goods.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.ISExchangeChildItem;
import com.lc.dsq.recycler.item.ISExchangeItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("integral_goods/integral_list")
public class IntegralGoodsListPost extends BaseAsyPost<IntegralGoodsListPost.Info> {

    //分类ID
    public String class_id;
    //页码
    public int page;

    public IntegralGoodsListPost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");

        JSONArray jsonArray = jsonObject.optJSONArray("data");

        if (jsonArray != null) {
            ISExchangeItem exchangeItem = null;
            for (int i = 0; i < jsonArray.length(); i++) {

                // A new row starts at every even index, so rows hold elements (0,1), (2,3) and so
                // on.
                if(i % 2 == 0){
                    exchangeItem = new ISExchangeItem();
                }

                JSONObject object =  jsonArray.optJSONObject(i);

                ISExchangeChildItem exchangeChildItem = new ISExchangeChildItem(jsonArray.optJSONObject(i));
                // goods_id is copied from the id the child item read from its own JSON.
                exchangeChildItem.goods_id = exchangeChildItem.id;

                if(exchangeItem != null && exchangeItem.childs != null){
                    exchangeItem.childs.add(exchangeChildItem);
                    // A row is added once it holds two children, or when a lone child is the last
                    // element; for five elements that gives rows [0,1], [2,3] and [4]. Each row
                    // meets this test only once, so no row is added twice.
                    if(exchangeItem.childs.size() == 2 || (exchangeItem.childs.size() == 1 && i == jsonArray.length() - 1)){
                        info.goods.add(exchangeItem);
                    }
                }
            }
        }
        return info;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;

        public List<ISExchangeItem> goods = new ArrayList<>();
    }
}
