/*
 * Fetches the activity home page and turns its data object into one ordered list of recycler items
 * for a single screen. Where present, the items come in a fixed order: a menu item, invite
 * vouchers, a discount block, a lottery prize block, merchant places, hot sales, the introduction
 * and finally the web info page. The menu item is added first but finished last, once the
 * introduction's position in the list is known. On any code other than 200 the parser returns
 * null, with the server message kept in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.SnowBearDiscountItem;
import com.lc.dsq.recycler.item.SnowBearHotSaleItem;
import com.lc.dsq.recycler.item.SnowBearHotSaleSunItem;
import com.lc.dsq.recycler.item.SnowBearIntroduceItem;
import com.lc.dsq.recycler.item.SnowBearMenuItem;
import com.lc.dsq.recycler.item.SnowBearMerchantsItem;
import com.lc.dsq.recycler.item.SnowBearMerchantsSunItem;
import com.lc.dsq.recycler.item.SnowBearPrizeItem;
import com.lc.dsq.recycler.item.SnowBearPrizeSunItem;
import com.lc.dsq.recycler.item.SnowBearVouchersItem;
import com.lc.dsq.recycler.item.SnowBearWebInfoItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**获取活动首页信息
 * @包名:com.lc.dsq.conn
 * @描述:获取活动首页信息
 */
@HttpInlet("xuexiong_prom_info/index")
public class SnowBearIndexPost extends BaseAsyPost<SnowBearIndexPost.Info> {
    public SnowBearIndexPost(AsyCallBack<SnowBearIndexPost.Info> callback) {
        super(callback);
    }

    /**
     * Kept on the instance because "middle" creates it and "middle_three" fills it afterwards. It
     * is reset at the start of each parse.
     */
    private SnowBearDiscountItem snowBearDiscountItem;

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // The message is stored before the code is checked, so it is kept on success and on
        // failure alike.
        this.TOAST = jsonObject.optString("message");
        if (200 == jsonObject.optInt("code")) {
            Info info = new Info();

            JSONObject dataObject = jsonObject.optJSONObject("data");

            // These four values go into Info and are also copied into the menu, prize and hot-sale
            // items below.
            info.activity_flow = dataObject.optString("activity_flow");
            info.brand_story = dataObject.optString("brand_story");
            info.shop_id = dataObject.optString("shop_id");
            info.phone = dataObject.optString("phone");

            // Gets brand_story and shop_id now; its activity_position is set further down, after
            // the introduction item has been placed.
            SnowBearMenuItem snowBearMenuItem = new SnowBearMenuItem();
            snowBearMenuItem.brand_story = info.brand_story;
            snowBearMenuItem.shop_id = info.shop_id;

            info.list.add(snowBearMenuItem);

            // Each invite entry becomes its own voucher item; picUrl is used as sent, without the
            // image host prefix.
            JSONArray inviteArray = dataObject.optJSONArray("invite");

            if (inviteArray != null) {
                for (int i = 0; i < inviteArray.length(); i++) {
                    JSONObject invite = inviteArray.optJSONObject(i);
                    SnowBearVouchersItem inviteItem = new SnowBearVouchersItem();
                    inviteItem.picUrl = invite.optString("picUrl");
                    info.list.add(inviteItem);
                }
            }


            // Reset here so that a discount item from an earlier parse on the same instance is not
            // carried over.
            snowBearDiscountItem = null;
            JSONArray middleArray = dataObject.optJSONArray("middle");
            if (middleArray != null) {
                // Each iteration replaces the item, so only the last middle entry's picture is
                // kept; with three middle entries, the item built from the third one remains.
                for (int j = 0; j < middleArray.length(); j++) {
                    JSONObject middle = middleArray.optJSONObject(j);
                    snowBearDiscountItem = new SnowBearDiscountItem();
                    snowBearDiscountItem.middlePicUrl = "http://www.shop-demo.example/" + middle.optString("picUrl");
                }
            }

            JSONArray middleThreeArray = dataObject.optJSONArray("middle_three");
            if (middleThreeArray != null) {
                for (int k = 0; k < middleThreeArray.length(); k++) {
                    JSONObject middleThree = middleThreeArray.optJSONObject(k);
                    SnowBearDiscountItem.MiddleThreeItem middleThreeItem = new SnowBearDiscountItem.MiddleThreeItem();
                    middleThreeItem.middlethreePicUrl = "http://www.shop-demo.example/" + middleThree.optString("picUrl");
                    middleThreeItem.linkUrl = middleThree.optString("linkUrl");

                    // When middle is absent or empty, the first middle_three entry creates the
                    // item, so its middle picture stays unset.
                    if (snowBearDiscountItem == null) {
                        snowBearDiscountItem = new SnowBearDiscountItem();
                    }
                    snowBearDiscountItem.threeItems.add(middleThreeItem);
                }
                // The discount item is added only inside this branch, so without a middle_three
                // array a middle picture alone never reaches the list.
                if (snowBearDiscountItem != null) {
                    info.list.add(snowBearDiscountItem);
                }
            }

            // getJSONArray throws a JSONException when the key is missing or not an array, which
            // ends the whole parse; the optJSONArray calls elsewhere return null instead.
            JSONArray prizes = dataObject.getJSONArray("activate_prizes");
            if (prizes != null) {
                int k = prizes.length();


            }

            // As with activate_prizes, a missing lottery key throws rather than returning null; an
            // empty array adds no prize block.
            JSONArray lotteryArray = dataObject.getJSONArray("lottery");
            if (lotteryArray != null && lotteryArray.length() > 0) {
                SnowBearPrizeItem snowBearPrizeItem = new SnowBearPrizeItem();
                snowBearPrizeItem.activity_flow = info.activity_flow;
                for (int l = 0; l < lotteryArray.length(); l++) {
                    JSONObject lotteryObject = lotteryArray.optJSONObject(l);
                    // Each lottery entry is handed whole to the sub-item's constructor.
                    SnowBearPrizeSunItem prizeSunItem = new SnowBearPrizeSunItem(lotteryObject);

                    snowBearPrizeItem.list.add(prizeSunItem);
                }

                info.list.add(snowBearPrizeItem);
            }

            JSONArray activity_place = dataObject.optJSONArray("activity_place");
            if (activity_place != null && activity_place.length() > 0) {
                // One merchants item wraps every place, and it is added only when there is at
                // least one place.
                SnowBearMerchantsItem snowBearMerchantsItem = new SnowBearMerchantsItem();
                for (int l = 0; l < activity_place.length(); l++) {
                    JSONObject lotteryObject = activity_place.optJSONObject(l);
                    SnowBearMerchantsSunItem merchantsSunItem = new SnowBearMerchantsSunItem(lotteryObject);

                    snowBearMerchantsItem.list.add(merchantsSunItem);
                }

                info.list.add(snowBearMerchantsItem);

            }

            JSONArray hot_sale = dataObject.optJSONArray("hot_sale");
            if (hot_sale != null && hot_sale.length() > 0) {
                SnowBearHotSaleItem snowBearHotSaleItem = new SnowBearHotSaleItem();
                // Gets the shop_id read at the top of the parse, like the menu item.
                snowBearHotSaleItem.shop_id = info.shop_id;
                for (int l = 0; l < hot_sale.length(); l++) {
                    JSONObject lotteryObject = hot_sale.optJSONObject(l);
                    SnowBearHotSaleSunItem snowBearHotSaleSunItem = new SnowBearHotSaleSunItem(lotteryObject);

                    snowBearHotSaleItem.list.add(snowBearHotSaleSunItem);
                }

                info.list.add(snowBearHotSaleItem);
            }

            String introduce = dataObject.optString("introduce");
            // optString returns an empty string, not null, for a missing key, so this check always
            // passes and the introduction item is always added.
            if (introduce != null) {

                SnowBearIntroduceItem snowBearIntroduceItem = new SnowBearIntroduceItem(introduce);

                info.list.add(snowBearIntroduceItem);

                // Taken just after the introduction is added, so it is one past the introduction's
                // index: with the menu, two vouchers, a discount block, prizes, merchants and hot
                // sales before it, the introduction sits at index 7 and activity_position becomes
                // 8.
                snowBearMenuItem.activity_position = info.list.size();

            }

            String index_info = dataObject.optString("index_info");
            // As with the introduction, this check always passes, so the web info item is always
            // the last entry in the list.
            if (index_info != null) {
                SnowBearWebInfoItem snowBearWebInfoItem = new SnowBearWebInfoItem(index_info);

                info.list.add(snowBearWebInfoItem);
            }


            info.index_info = index_info;


            return info;

        }


        return null;
    }

    public class Info {
        public String shop_id;
        public String brand_story;
        public String phone;
        public String activity_flow;
        public String index_info;
        /**
         * Left as a raw list because it mixes the different item types built above, stored in the
         * order they were added.
         */
        public List list = new ArrayList();
        public List<InviteItem> inviteItems = new ArrayList<>();
        public List<MiddleItem> middleItems = new ArrayList<>();
        public List<MiddleThreeItem> middleThreeItems = new ArrayList<>();
        public String invitePicUrl;
        public String middlePicUrl;


    }

    public class InviteItem extends AppRecyclerAdapter.Item {
        public String picUrl;

    }


    public class MiddleItem extends AppRecyclerAdapter.Item {
        public String picUrl;
    }


    public class MiddleThreeItem extends AppRecyclerAdapter.Item {
        public String picUrl;
    }
}
