/*
 * Fetches a shop's category tree and builds a flat list of adapter rows for a category screen. The
 * list always starts with an all-categories row that has an empty id. Each top-level entry then
 * becomes either a single title row, when it has no children, or a section title followed by rows
 * of at most two children and a closing divider.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.ShopClassilyAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**获取店铺全部分类
 * @包名:com.lc.dsq.conn
 * @描述:获取店铺全部分类
 */
@HttpInlet("shop/shop_goods_list")
public class ShopShopGoodsListGet extends BaseAsyGet<List<AppRecyclerAdapter.Item>> {
    public String user_id = "";

    public ShopShopGoodsListGet(AsyCallBack<List<AppRecyclerAdapter.Item>> callback) {
        super(callback);
    }

    @Override
    protected List<AppRecyclerAdapter.Item> parserData(JSONArray array) {
        List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        ShopClassilyAdapter.TitleOneItem titleOneItem = new ShopClassilyAdapter.TitleOneItem();
        titleOneItem.title = "全部分类";
        // The leading row has an empty id, unlike the rows built from the response, which take
        // their id from the server.
        titleOneItem.id = "";
        list.add(titleOneItem);

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject titleObject = array.optJSONObject(i);
                JSONArray childsArray = titleObject.optJSONArray("classify");
                // An empty or missing classify array is treated the same as no children, so the
                // entry falls to the single-title branch below.
                if (childsArray != null && childsArray.length() > 0) {
                    //一条多个分类
                    ShopClassilyAdapter.TitleTwoItem titleTwoItem = new ShopClassilyAdapter.TitleTwoItem();
                    titleTwoItem.id = titleObject.optString("id");
                    titleTwoItem.parenTid = titleObject.optString("parenTid");
                    titleTwoItem.title = titleObject.optString("title");
                    list.add(titleTwoItem);

                    // Accumulates children into rows of at most two; a full row is added to the
                    // list only when the next child arrives.
                    ShopClassilyAdapter.ChildsItem threeItem = new ShopClassilyAdapter.ChildsItem();
                    for (int j = 0; j < childsArray.length(); j++) {
                        JSONObject childObject = childsArray.optJSONObject(j);
                        ShopClassilyAdapter.ChildsItem.Child child = new ShopClassilyAdapter.ChildsItem.Child();
                        // Each child keeps a reference back to the section title row it belongs
                        // to.
                        child.titleTwoItem = titleTwoItem;
                        child.id = childObject.optString("id");
                        child.parenTid = childObject.optString("parenTid");
                        child.title = childObject.optString("title");

                        // Trace with five children: c0 and c1 fill the first row; at c2 that row
                        // is added and a new row starts with c2; c3 joins it; at c4 it is added
                        // and c4 starts a third row.
                        if (threeItem.list.size() == 2) {
                            list.add(threeItem);
                            threeItem = new ShopClassilyAdapter.ChildsItem();
                            threeItem.list.add(child);
                        } else {
                            threeItem.list.add(child);
                        }
                        // The last child adds whatever row is open, even one holding a single
                        // child, then closes the section with a divider; five children give
                        // [c0,c1], [c2,c3], [c4], divider.
                        if (j == childsArray.length() - 1) {
                            list.add(threeItem);
                            ShopClassilyAdapter.DivisionItem divisionItem = new ShopClassilyAdapter.DivisionItem();
                            list.add(divisionItem);
                        }
                    }
                } else {
                    //一条一个分类
                    ShopClassilyAdapter.TitleOneItem titleOneItem2 = new ShopClassilyAdapter.TitleOneItem();
                    titleOneItem2.id = titleObject.optString("id");
                    titleOneItem2.parenTid = titleObject.optString("parenTid");
                    titleOneItem2.title = titleObject.optString("title");
                    list.add(titleOneItem2);
                }
            }
        }
        return list;
    }
}
