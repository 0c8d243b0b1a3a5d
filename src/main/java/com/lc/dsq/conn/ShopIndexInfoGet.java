/*
 * Parses a shop's home page response into an Info whose list holds header rows followed by goods
 * rows. On the first page (page below 2) it adds, in order, a coupon row when coupons exist, an
 * image grid row, a card coupon row when eat_coupon has entries, and an overflow marker. Later
 * pages add goods only. The goods come from the top-level goods_list, with its paging counts
 * copied into Info. A new Info is built for each call, and TOAST is set from message whatever the
 * result code.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.ShopDetailsAdapter;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * --------------------------商家商店首页-------------------------
 */
@HttpInlet("shop/index_info")
public class ShopIndexInfoGet extends BaseAsyGet<ShopIndexInfoGet.Info> {
    public ShopIndexInfoGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * shop_id, user_id and page are public for the caller to set, and parser itself reads only
     * page.
     */
    public String shop_id;
    public String user_id;
    /**
     * Any value below 2, including the default 0, counts as the first page.
     */
    public int page;

    @Override
    protected Info parser(JSONObject root) throws Exception {
        // Set before the code check, so a failed request still leaves the server message in TOAST.
        TOAST = root.optString("message");
        if (root.optInt("code") == 200) {
            final Info info = new Info();
            final JSONObject jsonObjectData = root.optJSONObject("data");
            // Read even on later pages, though it is used only when page is below 2.
            final JSONArray coupons = jsonObjectData.optJSONArray("coupon");
            if(page < 2)
            {
                //优惠券
                if(coupons != null && coupons.length() > 0)
                {
                    // All coupons go into one CouponItem row, with one Coupon per array element.
                    final ShopDetailsAdapter.CouponItem item = new ShopDetailsAdapter.CouponItem();
                    for (int i = 0;  i< coupons.length(); i++)
                    {
                        final JSONObject jsonCoupon = coupons.optJSONObject(i);
                        final ShopDetailsAdapter.CouponItem.Coupon coupon = new ShopDetailsAdapter.CouponItem.Coupon();
                        coupon.id = jsonCoupon.optString("id");
                        coupon.receive_status = jsonCoupon.optString("receive_status");
                        coupon.number = jsonCoupon.optString("number");
                        coupon.virtual_price = jsonCoupon.optString("actual_price");
                        coupon.actual_price = jsonCoupon.optString("virtual_price");
                        item.list.add(coupon);
                    }
                    info.list.add(item);
                }



                //图片
                final ShopDetailsAdapter.ImagesItem imagesItem = new ShopDetailsAdapter.ImagesItem();
                imagesItem.left_img =  "http://www.shop.example/" + jsonObjectData.optString("left_img");
                imagesItem.left_id = jsonObjectData.optString("left_id");
                imagesItem.right_img_one = "http://www.shop.example/" + jsonObjectData.optString("right_img_one");
                imagesItem.right_one_id = jsonObjectData.optString("right_one_id");
                imagesItem.right_img_two = "http://www.shop.example/" + jsonObjectData.optString("right_img_two");
                imagesItem.right_two_id = jsonObjectData.optString("right_two_id");
                imagesItem.right_img_three = "http://www.shop.example/" + jsonObjectData.optString("right_img_three");
                imagesItem.right_three_id = jsonObjectData.optString("right_three_id");
                imagesItem.right_img_four = "http://www.shop.example/" + jsonObjectData.optString("right_img_four");
                imagesItem.right_four_id = jsonObjectData.optString("right_four_id");
                info.list.add(imagesItem);

                //卡券
                final JSONArray eat_coupon = jsonObjectData.optJSONArray("eat_coupon");
                if(eat_coupon != null && eat_coupon.length() > 0)
                {
                    // All card coupons share one ShopEatCouponItem row, which is added only when
                    // eat_coupon has elements.
                    final ShopDetailsAdapter.ShopEatCouponItem item = new ShopDetailsAdapter.ShopEatCouponItem();
                    for (int i = 0;  i< eat_coupon.length(); i++) {
                        final JSONObject jsonCoupon = eat_coupon.optJSONObject(i);
                        final ShopDetailsAdapter.ShopEatCouponItem.eatCoupon eatCoupon = new ShopDetailsAdapter.ShopEatCouponItem.eatCoupon();
                        eatCoupon.id = jsonCoupon.optString("id");
                        eatCoupon.parenTid = jsonCoupon.optString("parenTid");
                        eatCoupon.parentStr = jsonCoupon.optString("parentStr");
                        eatCoupon.title = jsonCoupon.optString("title");
                        eatCoupon.type = jsonCoupon.optString("type");
                        eatCoupon.linkUrl = jsonCoupon.optString("linkUrl");
                        eatCoupon.picUrl = "http://www.shop.example/" + jsonCoupon.optString("picUrl");
                        eatCoupon.content = jsonCoupon.optString("content");
                        eatCoupon.skip_type = jsonCoupon.optString("skip_type");
                        eatCoupon.sort = jsonCoupon.optString("sort");
                        eatCoupon.start_time = jsonCoupon.optString("start_time");
                        eatCoupon.end_time = jsonCoupon.optString("end_time");
                        eatCoupon.create_time = jsonCoupon.optString("create_time");
                        item.list.add(eatCoupon);
                    }
                    info.list.add(item);
                }
                //全部商品
                final ShopDetailsAdapter.OverflowItem line = new ShopDetailsAdapter.OverflowItem();
                info.list.add(line);

            }

            //商品
            final JSONObject goods_list  = root.optJSONObject("goods_list");
            // goods_list must be present in a 200 response, and its counts are copied before the
            // rows are built.
            info.total = goods_list.optInt("total");
            info.current_page = goods_list.optInt("current_page");
            info.per_page = goods_list.optInt("per_page");

            final JSONArray array = goods_list.optJSONArray("data");
            // Example: page 1 with coupons, no card coupons and three goods gives six rows:
            // coupons, images, marker, then three goods.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject item = array.optJSONObject(i);
                    final GoodItem goodItem = new GoodItem();
                    goodItem.thumb_img = "http://www.shop.example/" + item.optString("thumb_img");
                    goodItem.id = item.optString("id");
                    goodItem.sale_number = item.optString("sale_number");
                    goodItem.title = item.optString("title");
                    goodItem.market_price = item.optString("market_price");
                    goodItem.rebate = item.optString("rebate");
                    goodItem.rebate_percentage = item.optString("rebate_percentage");
                    goodItem.price = item.optString("price");
                    goodItem.is_faddish = item.optInt("is_faddish");
                    goodItem.promotion_y = item.optString("promotion_y");
                    // parserReuse runs after the explicit copies and receives the item and its raw
                    // JSON.
                    JsonUtils.getInstance().parserReuse(goodItem,item);
                    // The second argument is true only for the last element of the page.
                    info.list.add(goodItem, i == array.length() - 1);
                }
            }
            return info;
        }
        // Any code other than 200 returns null.
        return null;
    }

    /**
     * One Info is built per response, so nothing is shared between pages.
     */
    public static class Info {
        /**
         * 1、优惠券，2、图片，3、卡券，4、全部商品
         */
        public BaseArrayList list = new BaseArrayList();
        public int total;
        public int per_page;
        public int current_page;
    }
}
