/*
 * Queries a filtered, paged goods search and turns the response into an Info with paging counts
 * and a list of display items. The status field chooses the item type: 1 or 2 produce GoodItem
 * entries, and any other value produces FindShopItem shop cards, each with nested goods. Image
 * paths in both branches are prefixed with the fixed server base address. Info.list is typed as
 * AppRecyclerAdapter.Item, so either kind fits one list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.FindShopAdapter;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods/referAll")
public class SearchGoodsListGet extends BaseAsyGet<SearchGoodsListGet.Info> {
    /**
     * String filters default to empty strings; start_price, end_price, lng and lat default to
     * null.
     */
    public String title = "";  // 商品名称
    public String goods_id = ""; // 商品id
    public String brand_id = ""; // 品牌Id
    public String freight_type = ""; // 运费类型
    public String start_price; // 开始价格
    public String end_price; // 结束价格
    public String low_price = "";  // 价格从低到高
    public String high_price = ""; // 价格从高到低
    public String class_id = ""; // 分类id
    public String order = ""; // 排序字段
    public String rank = ""; // 0 =>降序 1=>升序

    /**
     * Page numbering starts at 1.
     */
    public int page = 1;

    //1=> 商品列表, 2=> 优惠列表
    public int status = 1;
    public int sort = 1;
    public String lng;//经度
    public String lat;//纬度
    /**
     * Defaults to 0 when not set.
     */
    public int business_district;//商圈ID
    public SearchGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject jsonObjectData) {

        Info info = new Info();
        info.total = jsonObjectData.optInt("total");
        info.per_page = jsonObjectData.optInt("per_page");
        info.current_page = jsonObjectData.optInt("current_page");
        JSONArray data = jsonObjectData.optJSONArray("data");

        // status is read when the response is parsed, so it must hold the same value used for the
        // request; for example, status 3 takes the shop-card branch.
        if (status == 1 || status == 2) {
            // An absent or empty data array leaves info.list empty.
            if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.optJSONObject(i);
                    GoodItem item = new GoodItem();
                    // The server base address is prepended even when thumb_img is empty.
                    item.thumb_img = "http://www.shop-server.example/" + jsonObject.optString("thumb_img");
                    item.id = jsonObject.optString("id");
                    item.sale_number = jsonObject.optString("sale_number");
                    item.promotion_y = jsonObject.optString("promotion_y");
                    item.market_price = jsonObject.optString("market_price");
                    item.title = jsonObject.optString("title");
                    item.price = jsonObject.optString("price");
                    item.rebate = jsonObject.optString("rebate");
                    item.is_faddish = jsonObject.optInt("is_faddish");
                    item.rebate_percentage = jsonObject.optString("rebate_percentage");
                    JsonUtils.getInstance().parserReuse(item, jsonObject);
                    info.list.add(item);
                }
            }
        } else {
            // data1 reads the same "data" key as data, so its null and empty check guards the loop
            // over data.
            JSONArray data1 = jsonObjectData.optJSONArray("data");
            if (data1 != null && data1.length() > 0) {
                FindShopAdapter.FindShopItem findShopItem;
                for (int j = 0; j < data.length(); j++) {
                    JSONObject jsonObject = data.optJSONObject(j);
                    findShopItem = new FindShopAdapter.FindShopItem();
                    // member_id is read as an int, so a missing key gives 0.
                    findShopItem.member_id = jsonObject.optInt("member_id");
                    findShopItem.title = jsonObject.optString("title");
                    findShopItem.logo = "http://www.shop-server.example/" + jsonObject.optString("logo");
                    findShopItem.banner = "http://www.shop-server.example/" + jsonObject.optString("banner");
                    findShopItem.left_img = "http://www.shop-server.example/" + jsonObject.optString("left_img");
                    findShopItem.left_id = jsonObject.optString("left_id");
                    findShopItem.right_img_one = "http://www.shop-server.example/" + jsonObject.optString("right_img_one");
                    findShopItem.right_one_id = jsonObject.optString("right_one_id");
                    findShopItem.right_img_two = "http://www.shop-server.example/" + jsonObject.optString("right_img_two");
                    findShopItem.right_two_id = jsonObject.optString("right_two_id");
                    findShopItem.shenghuo = jsonObject.optInt("shenghuo");
                    // Nested goods under a shop card are added only when the goods array is
                    // present.
                    JSONArray goods = jsonObject.optJSONArray("goods");
                    if (goods != null) {
                        FindShopAdapter.FindShopGoodsItem findShopGoodsItem;
                        for (int x = 0; x < goods.length(); x++) {
                            findShopGoodsItem = new FindShopAdapter.FindShopGoodsItem();
                            JSONObject jsonObject1 = goods.optJSONObject(x);
                            findShopGoodsItem.id = jsonObject1.optString("id");
                            findShopGoodsItem.price = jsonObject1.optString("price");
                            // Goods images get the same base-address prefix as the shop images
                            // above.
                            findShopGoodsItem.picUrl = "http://www.shop-server.example/" + jsonObject1.optString("picUrl");
                            findShopItem.goods.add(findShopGoodsItem);
                        }
                    }


                    info.list.add(findShopItem);
                }
            }

        }
        return info;
    }

    /**
     * Paging metadata plus the parsed items; the list is non-null even when nothing was parsed.
     */
    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
