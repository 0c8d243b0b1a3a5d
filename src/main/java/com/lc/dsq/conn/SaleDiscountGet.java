/*
 * Loads the detail page of a special-price offer and builds the full list of display rows for it.
 * The Info constructor reads the discount and shop objects into Discount and Shop, then adds three
 * header rows in fixed order: the details row, the describe-and-explain row, and the restaurant
 * row. When the evaluate array has entries, it appends one grouped evaluation row that carries the
 * count, the average grade and one LCSEvaluateItem per entry. The request fields id, shop_id, lat
 * and lng are left for the caller to set.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.LCSDescribeItem;
import com.lc.dsq.recycler.item.LCSDiscountDetailsItem;
import com.lc.dsq.recycler.item.LCSEvaluateFoodItem;
import com.lc.dsq.recycler.item.LCSEvaluateItem;
import com.lc.dsq.recycler.item.LCSRestaurantItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 特价优惠详情
 */
@HttpInlet("sale/discount")
public class SaleDiscountGet extends BaseAsyGet<SaleDiscountGet.Info> {
    public String id;
    public String shop_id;
    public String lat;
    public String lng;

    public SaleDiscountGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject jSONObject) {
        return new Info(jSONObject);
    }

    public class Info {
        public Discount discount;
        public Shop shop;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public Info(JSONObject jSONObject) {
            JSONObject jsonObject1 = jSONObject.optJSONObject("discount");
            JSONObject jsonObject2 = jSONObject.optJSONObject("shop");
            // The header rows need both objects. If either one is missing, discount and shop both
            // stay null and no header row is added, so the list may hold only the evaluation row,
            // or nothing.
            if (jsonObject1 != null && jsonObject2 != null) {
                LCSDiscountDetailsItem discountDetailsItem;
                LCSDescribeItem describeItem;
                LCSRestaurantItem restaurantItem;
                //特价展示详情
                discount = new Discount(jsonObject1);
                shop = new Shop(jsonObject2);
                // The details row receives both parsed objects, so Discount and Shop must be built
                // before it.
                discountDetailsItem = new LCSDiscountDetailsItem(discount, shop);
                list.add(discountDetailsItem);
                //描述
                describeItem = new LCSDescribeItem(discount.describe, discount.explain);
                list.add(describeItem);
                //餐厅简述
                restaurantItem = new LCSRestaurantItem(shop);
                list.add(restaurantItem);
            }

            //评价列表
            JSONArray array;
            LCSEvaluateFoodItem evaluateFoodItem;
            LCSEvaluateItem lcsEvaluateItem;
            array = jSONObject.optJSONArray("evaluate");
            // An empty or absent evaluate array adds no evaluation row at all, rather than an
            // empty group.
            if (array != null && array.length() > 0) {
                List<LCSEvaluateItem> evaluateItems = new ArrayList<>();
                JSONObject jsonObject;
                for (int i = 0; i < array.length(); i++) {
                    jsonObject = array.optJSONObject(i);
                    lcsEvaluateItem = new LCSEvaluateItem(jsonObject, 1);
                    evaluateItems.add(lcsEvaluateItem);
                }
                evaluateFoodItem = new LCSEvaluateFoodItem();
                // Info has no shop_id of its own, so this is the enclosing request's shop_id
                // field, not the shop object's member_id.
                evaluateFoodItem.shop_id = shop_id;
                evaluateFoodItem.evaluate_num = jSONObject.optString("evaluate_num");
                evaluateFoodItem.evaluate_avg_grade = jSONObject.optString("evaluate_avg_grade");
                evaluateFoodItem.evaluateItems = evaluateItems;
                // goods_id is set only when the header block ran; with no discount object it stays
                // unset while the evaluation row is still added.
                if(discount != null){
                    evaluateFoodItem.goods_id = discount.id;
                }
                evaluateFoodItem.is_life_cricle = 1;
                list.add(evaluateFoodItem);
            }
        }

        public class Discount {
            public String id;
            public String shop_id;
            public String pic_url;
            public String title;
            public String describe;
            public String explain;
            public String price;
            public String market_price;
            public int sale_number;

            /**
             * Strings missing from the offer read as empty strings; sale_number is read with
             * optInt, so it becomes 0 when absent or not numeric.
             */
            public Discount(JSONObject jSONObject) {
                try {
                    this.id = jSONObject.optString("id");
                    this.shop_id = jSONObject.optString("shop_id");
                    this.pic_url = jSONObject.optString("pic_url");
                    this.title = jSONObject.optString("title");
                    this.describe = jSONObject.optString("describe");
                    this.explain = jSONObject.optString("explain");
                    this.price = jSONObject.optString("price");
                    this.market_price = jSONObject.optString("market_price");
                    this.sale_number = jSONObject.optInt("sale_number");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        public class Shop {
            public String member_id;
            public String title;
            public String company_address;
            public String business_hours;
            public String company_phone;
            public String logo;
            public String distance;

            public Shop(JSONObject jSONObject) {
                try {
                    this.member_id = jSONObject.optString("member_id");
                    this.title = jSONObject.optString("title");
                    this.company_address = jSONObject.optString("company_address");
                    this.business_hours = jSONObject.optString("business_hours");
                    this.company_phone = jSONObject.optString("company_phone");
                    // Only logo gets the fixed host prefix, so a missing logo still yields just
                    // the prefix; distance and the other fields stay as sent.
                    this.logo = "http://www.mall.example/" + jSONObject.optString("logo");
                    this.distance = jSONObject.optString("distance");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }
}
