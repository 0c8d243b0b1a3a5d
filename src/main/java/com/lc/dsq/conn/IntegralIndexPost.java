/*
 * Loads the points-shop home page and flattens the reply into one ordered list of recycler items.
 * The Info constructor does all the parsing: it keeps the raw reply text in json_data and the
 * flash-sale times, then appends in order a banner item, a user item, a menu item, a flash-sale
 * title with paired goods rows, and an exchange title with paired goods rows. The banner and both
 * goods sections are added only when their arrays are non-empty, while the user and menu items are
 * added every time. An exception stops parsing but keeps the items already added.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.ISBannerItem;
import com.lc.dsq.recycler.item.ISExchangeChildItem;
import com.lc.dsq.recycler.item.ISExchangeItem;
import com.lc.dsq.recycler.item.ISExchangeTitleItem;
import com.lc.dsq.recycler.item.ISFlashSaleChildItem;
import com.lc.dsq.recycler.item.ISFlashSaleItem;
import com.lc.dsq.recycler.item.ISFlashSaleTitleItem;
import com.lc.dsq.recycler.item.ISMenuItem;
import com.lc.dsq.recycler.item.ISUserItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//首页（积分商城）
@HttpInlet("integral_goods/integral_index")
public class IntegralIndexPost extends BaseAsyPost<IntegralIndexPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public IntegralIndexPost(AsyCallBack<IntegralIndexPost.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        return new Info(jsonObject);
    }

    public static class Info {
        /**
         * A raw List because it mixes banner, user, menu, title and row item types; each element
         * has to be told apart by its class.
         */
        public List list;
        public String json_data;

        /**
         * Preset to empty strings, which is what these fields keep if an exception is thrown
         * before they are read.
         */
        public String start_time = "";
        public String end_time = "";
        public String timestamp = "";

        public Info(JSONObject jsonObject) {
            list = new ArrayList();

            try {
                // Taken before any other parsing, so the raw text is kept even when a later step
                // throws.
                json_data = jsonObject.toString();

                //限量购开始时间
                start_time = jsonObject.optString("start_time");
                //限量购结束时间
                end_time = jsonObject.optString("end_time");
                //服务器时间
                timestamp = jsonObject.optString("timestamp");

                JSONArray jsonArray = jsonObject.optJSONArray("banner");
                if(jsonArray != null && jsonArray.length() > 0){

                    // The whole banner array goes to a single ISBannerItem.
                    ISBannerItem bannerItem =  new ISBannerItem(jsonArray);
                    list.add(bannerItem);
                }

                //持卡人用户信息
                JSONObject object = jsonObject.optJSONObject("member_info");

                // Added even when member_info is missing, in which case the item is built from
                // null; it is also given the server timestamp.
                ISUserItem userItem = new ISUserItem(object);
                userItem.server_time = timestamp;
                list.add(userItem);

                //菜单
                ISMenuItem menuItem = new ISMenuItem();
                // The menu item takes no data from the reply.
                list.add(menuItem);

                //限量购商品列表
                jsonArray = jsonObject.optJSONArray("flash_sale");

                ISFlashSaleItem isFlashSaleItem = null;
                if(jsonArray != null && jsonArray.length() > 0){
                    // The title gets the flash-sale window and the server time read above.
                    ISFlashSaleTitleItem flashSaleTitle = new ISFlashSaleTitleItem();
                    flashSaleTitle.start_time = start_time;
                    flashSaleTitle.end_time = end_time;
                    flashSaleTitle.timestamp = timestamp;

                    list.add(flashSaleTitle);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Same pairing as the exchange section: a new row at each even index, so
                        // three goods give rows [0,1] and [2].
                        if (i % 2 == 0) {
                            isFlashSaleItem = new ISFlashSaleItem();
                        }

                        // Each child gets the same path string as this class's @HttpInlet along
                        // with its JSON element.
                        ISFlashSaleChildItem saleChildItem = new ISFlashSaleChildItem("integral_goods/integral_index", jsonArray.optJSONObject(i));

                        if(isFlashSaleItem != null && isFlashSaleItem.childItems != null){
                            isFlashSaleItem.childItems.add(saleChildItem);

                            // A row is added when its second child arrives, or when a single child
                            // is the last element, so an odd count ends with a half-filled row.
                            if (isFlashSaleItem.childItems.size() == 2 || (isFlashSaleItem.childItems.size() == 1 && i == jsonArray.length() - 1)) {
                                list.add(isFlashSaleItem);
                            }
                        }
                    }
                }

                //积分专区
                jsonArray = jsonObject.optJSONArray("integral_list");

                ISExchangeItem exchangeItem = null;
                if(jsonArray != null && jsonArray.length() > 0){
                    String current_time = jsonObject.optString("start_time");

                    ISExchangeTitleItem exchangeTitleItem  = new ISExchangeTitleItem();

                    // The exchange title takes no data from the reply and is added only when there
                    // is at least one exchange good.
                    list.add(exchangeTitleItem);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i % 2 == 0) {
                            exchangeItem = new ISExchangeItem();
                        }

                        ISExchangeChildItem exchangeChildItem = new ISExchangeChildItem(jsonArray.optJSONObject(i));

                        if(exchangeItem != null && exchangeItem.childs != null){
                            exchangeItem.childs.add(exchangeChildItem);

                            // Unlike IntegralGoodsListPost, goods_id is not copied from id for
                            // these children.
                            if (exchangeItem.childs.size() == 2 || (exchangeItem.childs.size() == 1 && i == jsonArray.length() - 1)) {
                                list.add(exchangeItem);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Reached from any failing item constructor; items appended before the failure
                // stay in list and the rest are skipped.
                e.printStackTrace();
            }
        }
    }

}
