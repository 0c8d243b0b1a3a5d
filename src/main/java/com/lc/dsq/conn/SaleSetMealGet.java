/*
 * Parses the sale/set_meal response into the rows of a set-meal detail page. Info is an inner
 * class, so while parsing it reads the id and shop_id held by the request that created it. It
 * appends rows in order: the switch between related set meals, then details, description and
 * restaurant when both set_meal and shop exist, and then the evaluation block when there are
 * evaluations. setMeal and shop stay null unless both objects were present.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.LCSDescribeItem;
import com.lc.dsq.recycler.item.LCSEvaluateFoodItem;
import com.lc.dsq.recycler.item.LCSEvaluateItem;
import com.lc.dsq.recycler.item.LCSGroupBuyDetailsItem;
import com.lc.dsq.recycler.item.LCSGroupBuySwitchItem;
import com.lc.dsq.recycler.item.LCSRestaurantItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("sale/set_meal")
public class SaleSetMealGet extends BaseAsyGet<SaleSetMealGet.Info> {
    public String id;
    public String shop_id;
    public String lng;
    public String lat;


    public SaleSetMealGet(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject t) {

        // Info has to be created here, as an inner instance of this request, so that it sees the
        // request's current id and shop_id.
        return new Info(t);

    }



    // 内部类，可访问请求参数 id 和 shop_id
    public  class Info {
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        // 保存后续的参数
        public  SetMeal setMeal;
         public Shop shop;

        public Info(JSONObject t) {
            // 同类型集合
            JSONArray set_meals = t.optJSONArray("set_meals");

            if(set_meals != null){

                // The raw set_meals array goes to the switch row together with this request's id;
                // an empty array still adds the row.
                LCSGroupBuySwitchItem switchItem = new LCSGroupBuySwitchItem(set_meals,id);

                list.add(switchItem);

            }

            {
                JSONObject set_meal = t.optJSONObject("set_meal");

                // Both wrappers are built before the null check; if an object is missing, the
                // first optString call throws NullPointerException, the constructor's catch prints
                // it, and parsing goes on with that wrapper's fields still null.
                SetMeal setMeal1 = new SetMeal(set_meal);

                JSONObject shop1 = t.optJSONObject("shop");
                Shop shop3 = new Shop(shop1);

                // The three detail rows need both objects; if either is missing none of them is
                // added and setMeal and shop stay null.
                if (set_meal != null && shop1 != null) {
                    this.setMeal = setMeal1;
                    this.shop = shop3;
                    LCSGroupBuyDetailsItem setMealDetailsItem = new LCSGroupBuyDetailsItem(setMeal1, shop3);
                    list.add(setMealDetailsItem);

                    // The description row takes its text from the set meal's content and explain.
                    LCSDescribeItem describeItem = new LCSDescribeItem(setMeal1.content, setMeal1.explain);

                    list.add(describeItem);

                    LCSRestaurantItem restaurantItem = new LCSRestaurantItem(shop3);
                    list.add(restaurantItem);

                }
            }

            JSONArray evaluate = t.optJSONArray("evaluate");

            if (evaluate != null && evaluate.length() > 0) {
                List<LCSEvaluateItem> evaluateIts = new ArrayList<>();
                for (int i = 0; i < evaluate.length(); i++) {

                    JSONObject evaluate1 = evaluate.optJSONObject(i);

                    // Every evaluation becomes an item built with 1 as its second argument, in
                    // server order.
                    evaluateIts.add(new LCSEvaluateItem(evaluate1, 1));

                }

                // The evaluation block is a single row that carries the item list plus summary
                // counts read from the top level of the response.
                LCSEvaluateFoodItem nearbyItemItem = new LCSEvaluateFoodItem();

                nearbyItemItem.shop_id = shop_id;
                nearbyItemItem.evaluate_num = t.optString("evaluate_num");
                nearbyItemItem.evaluate_avg_grade = t.optString("evaluate_avg_grade");

                nearbyItemItem.evaluateItems = evaluateIts;
                // goods_id is filled only when the detail rows were built, because setMeal is
                // assigned only in that case.
                if (setMeal != null)
                    nearbyItemItem.goods_id = this.setMeal.id;
                nearbyItemItem.is_life_cricle = 1;

                list.add(nearbyItemItem);
            }
        }

       

        /**
         * Holds the parsed set-meal fields; sale_number uses optInt, so a missing or non-numeric
         * value gives 0.
         */
        public class SetMeal {
            public String id;
            public String title;
            public String price;
            public String market_price;
            public String content;
            public String explain;
            public String pic_url;
            public int sale_number;

            public SetMeal(JSONObject jsonObject){

                try {
                    this.id = jsonObject.optString("id");
                    this.title = jsonObject.optString("title");
                    this.price = jsonObject.optString("price");
                    this.market_price = jsonObject.optString("market_price");
                    this.content = jsonObject.optString("content");
                    this.explain = jsonObject.optString("explain");
                    // The picture path is relative and gets the image host prepended.
                    this.pic_url = "http://www.shop-images.example/" + jsonObject.optString("pic_url");
                    this.sale_number = jsonObject.optInt("sale_number");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Holds the parsed shop fields; distance is kept as text exactly as sent, and logo gets
         * the image host prepended.
         */
        public class Shop {
            public String member_id;
            public String title;
            public String company_address;
            public String business_hours;
            public String company_phone;
            public String logo;
            public String distance ;

            public Shop(JSONObject jsonObject) {
                try {
                    this.member_id = jsonObject.optString("member_id");
                    this.title = jsonObject.optString("title");
                    this.company_address = jsonObject.optString("company_address");
                    this.business_hours = jsonObject.optString("business_hours");
                    this.company_phone = jsonObject.optString("company_phone");
                    this.logo = "http://www.shop-images.example/" + jsonObject.optString("logo");
                    this.distance = jsonObject.optString("distance");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
