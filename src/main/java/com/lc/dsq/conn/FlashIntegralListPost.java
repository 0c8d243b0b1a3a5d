/*
 * Groups points-mall flash-sale goods into rows of two. parserData walks the array, opens a new
 * ISFlashSaleItem at each even index, and adds a child built from each element with a fixed path
 * string. Each row is added to the list once it is complete.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.ISFlashSaleChildItem;
import com.lc.dsq.recycler.item.ISFlashSaleItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

//闪购积分商城

@HttpInlet("integral_goods/flashIntegralList")
public class FlashIntegralListPost extends BaseAsyPost {
    public String page;
    public String start_time;
    public String end_time;


    public FlashIntegralListPost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONArray t) {
        Info info = new Info();
        ISFlashSaleItem saleItem = null;
        for (int i = 0; i < t.length(); i++) {
            // Even indexes start a new row, so elements 0 and 1 share a row, then 2 and 3.
            if (i % 2 == 0) {
                saleItem = new ISFlashSaleItem();
            }
            ISFlashSaleChildItem childItem = new ISFlashSaleChildItem("integral_goods/integral_index", t.optJSONObject(i));
            // A child is added only when the row's childItems list is non-null.
            if (saleItem != null && saleItem.childItems != null) {
                saleItem.childItems.add(childItem);
                if (saleItem.childItems != null){
                    // A row is added once it holds two children, or when a lone child is the last
                    // element; with 5 elements the rows are [0,1], [2,3] and [4].
                    if (saleItem.childItems.size() == 2 || (saleItem.childItems.size()==1&&i==t.length()-1)){
                        info.list.add(saleItem);
                    }
                }
            }
        }
        return info;
    }

    public class Info {
        public List<ISFlashSaleItem> list = new ArrayList<>();
    }
}
