/*
 * Turns one page of the shop_goods/goods_list answer into a list of goods items. The public fields
 * hold the search, brand, price-range, class and sort filters, most with empty-string defaults.
 * parserData creates a static Info whose BaseArrayList is given isForm before any item is added,
 * then appends one GoodItem per data entry.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop_goods/goods_list")
public class ShopGoodsGoodsListGet extends BaseAsyGet<ShopGoodsGoodsListGet.Info> {


    public String title = "";//搜索
    public String goods_id = "";//商品id
    public String brand_id = ""; //品牌
    public String freight_type = "";
    public String low_price = ""; //低价
    public String high_price = "";//高价
    public String class_id = "";//分类
    public String order = "";//排序规则
    public String rank = "";
    public int is_rebate;//是否是返利专区
    public int is_huimin;

    public int page = 1;
    /**
     * Passed to Info's constructor, which applies it to the list through form before any item is
     * added.
     */
    public boolean isForm;

    public ShopGoodsGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }



    /**
     * Missing or empty data gives an Info with only the paging counters and an empty list.
     */
    @Override
    protected Info parserData(JSONObject object) {
        Info info = new Info(isForm);

        info.total = object.optInt("total");
        info.per_page = object.optInt("per_page");
        info.current_page = object.optInt("current_page");
        JSONArray jsonArray = object.optJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                GoodItem item = new GoodItem();


                // The host is prefixed even when thumb_img is missing, leaving the bare host
                // string.
                item.thumb_img = "http://www.shop.example/" + jsonObject.optString("thumb_img");
                item.id = jsonObject.optString("id");
                item.sale_number = jsonObject.optString("sale_number");
                item.promotion_y = jsonObject.optString("promotion_y");
                item.title = jsonObject.optString("title");
                item.price = jsonObject.optString("price");
                item.market_price = jsonObject.optString("market_price");

                item.rebate = jsonObject.optString("rebate");
                item.is_faddish = jsonObject.optInt("is_faddish");
                item.rebate_percentage = jsonObject.optString("rebate_percentage");

                // parserReuse runs after the explicit assignments above, on the same item and the
                // same JSON object.
                JsonUtils.getInstance().parserReuse(item, jsonObject);

                // The second argument is true only for the last entry; with three entries the
                // calls pass false, false, true.
                info.list.add(item, i == jsonArray.length() - 1);
            }
        }
        return info;
    }

    /**
     * Static, unlike the other response holders, and needs isForm at construction so the list is
     * configured first.
     */
    public static class Info {

        public BaseArrayList list = new BaseArrayList();

        public int total;
        public int per_page;
        public int current_page;

        public Info(boolean isForm) {
            list.form(isForm);
        }
    }
}
