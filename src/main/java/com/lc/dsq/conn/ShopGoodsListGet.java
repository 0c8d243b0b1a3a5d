/*
 * Parses one page of a goods listing into an Info that holds the paging counts and a BaseArrayList
 * of rows. The caller fills the public filter fields and page, and parserData turns each element
 * of data into a GoodItem row with the image host prefixed to its thumbnail path. When promotion
 * is "1" on page 1, a text divider row is placed ahead of the goods.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.ShopDetailsAdapter;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用 商品
 */
@HttpInlet("shop/goods_list")
@HttpFinish(true)
@HttpCache(name = "max-stale")
public class ShopGoodsListGet extends BaseAsyGet<ShopGoodsListGet.Info> {
    public ShopGoodsListGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    //标题
    public String title = "";
    public String freight_type = "";
    public String low_price="";
    public String high_price="";
    public String order="";
    public String rank="";
    public String promotion = "";
    public String user_id="";
    public String parenTid = "";
    public int page;
    /**
     * Passed to the Info constructor, which forwards it to list.form before any row is added.
     */
    public boolean isForm;

    @Override
    protected Info parserData(JSONObject object) {
        // A new Info is built for each response, so rows never carry over between pages.
        final Info info = new Info(isForm);
        info.total = object.optInt("total");
        info.per_page = object.optInt("per_page");
        info.current_page = object.optInt("current_page");
        final JSONArray array = object.optJSONArray("data");
        // An absent or empty data array gives an Info with counts but no rows, and no divider even
        // when promotion is "1".
        if (array != null && array.length() > 0){
            // Example: promotion "1", page 1 and three goods give four rows with the divider
            // first, while page 2 gives three rows.
            if (promotion.equals("1") && page == 1)
                info.list.add(new ShopDetailsAdapter.LineItem("以下商品促销"));
            for (int i = 0; i < array.length(); i++) {
                final JSONObject item = array.optJSONObject(i);
                final GoodItem goodItem = new GoodItem();
                goodItem.thumb_img = "http://www.shop.example/" + item.optString("thumb_img");
                goodItem.id = item.optString("id");
                goodItem.is_faddish = item.optInt("is_faddish");
                goodItem.market_price = item.optString("market_price");
                goodItem.rebate = item.optString("rebate");
                goodItem.promotion_y = item.optString("promotion_y");
                goodItem.sale_number = item.optString("sale_number");
                goodItem.rebate_percentage = item.optString("rebate_percentage");
                goodItem.title = item.optString("title");
                goodItem.price = item.optString("price");
                // parserReuse runs after the explicit field copies and receives both the item and
                // its raw JSON.
                JsonUtils.getInstance().parserReuse(goodItem,item);
                // The second argument is true only for the last element, e.g. index 2 of a
                // three-item array.
                info.list.add(goodItem, i == array.length() - 1);
            }
        }
        return info;
    }


    public static class Info {
        public BaseArrayList list = new BaseArrayList();
        public int total;
        public int per_page;
        public int current_page;

        public Info(boolean isFrom){
            list.form(isFrom);
        }
    }
}
