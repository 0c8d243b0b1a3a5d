/*
 * Requests one page of a shop's branch list and turns each element of data.data into a
 * LifeCircleShopListItem, keeping the pagination totals alongside.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.LifeCircleShopListItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商场列表接口
 */

@HttpInlet(value = "shop_branch/index")
public class LifeCircleShopListGet extends BaseAsyPost<LifeCircleShopListGet.Info> {

    public LifeCircleShopListGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    public int page;
    public String shop_id;


    @Override
    protected Info parser(JSONObject response) throws Exception {
        // Set before the code check, so the server message is available whether parsing succeeds
        // or not.
        TOAST = response.optString("message");
        // Compared as a string; optString turns a numeric 200 into "200" as well, and any other
        // code returns null.
        if (response.optString("code").equals("200")) {
            Info info = new Info();
            JSONObject jsonObject2 = response.optJSONObject("data");
            if (jsonObject2 != null) {
                JSONArray dataArray = jsonObject2.optJSONArray("data");
                // Pagination is read only when the inner array exists; otherwise the totals stay 0
                // and the list stays empty.
                if (dataArray != null) {
                    info.total = jsonObject2.optInt("total");
                    info.per_page = jsonObject2.optInt("per_page");
                    info.current_page = jsonObject2.optInt("current_page");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject itemJ = dataArray.optJSONObject(i);
                        // Each item parses its own JSON; an element that is not an object passes
                        // null to the constructor.
                        LifeCircleShopListItem shopListItem = new LifeCircleShopListItem(itemJ);
                        info.list.add(shopListItem);
                    }
                }
            }

            return info;
        }
        return null;


    }

    public class Info {
        public int total = 0; // 总数量
        public int per_page = 0;
        public int current_page = 0;
        public List<LifeCircleShopListItem> list = new ArrayList<>();
    }
}
