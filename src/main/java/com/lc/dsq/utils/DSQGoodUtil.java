/*
 * Turns a goods-detail response into the model that the goods-details screen shows, and sets the
 * flash-sale countdown caption. conversionInfo first copies the top-level flags. It then builds
 * banner, title, shop, spec-attribute and evaluation items from the response's sData, shop,
 * goodsSpec, specGoodsPrice and evaluate parts. The caller supplies the bidding price, an optional
 * fixed price and the selected spec's item_id, and each item is filled only when its source part
 * is present.
 */
package com.lc.dsq.utils;

import android.widget.TextView;

import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.conn.ShopGoodsViewGet2;
import com.lc.dsq.entity.GoodAttributeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DSQGoodUtil {

    /**
     * When in is null, returns a new Info with only its defaults; when sData is null, only the two
     * switch balances, shq_goods and kan are copied.
     */
    public static ShopGoodsViewGet2.Info conversionInfo(ShopGoodsDetailGet.Info in, int biddingPrice, boolean isFixation, String fixationPrice, String item_id) {

        ShopGoodsViewGet2.Info out = new ShopGoodsViewGet2.Info();

        if (in != null) {

            out.currency_switch_balance = in.currency_switch_balance;
            out.integral_switch_balance = in.integral_switch_balance;
            out.shq_goods = in.shq_goods;

            ShopGoodsDetailGet.SData inData = in.sData;
            // shop may be absent; the title item's shop type, the shop item and shop_title are
            // then left unset.
            ShopGoodsDetailGet.Shop shop = inData != null ? inData.shop : null;

            out.kan = biddingPrice;

            if (inData != null) {

                out.collect_status = inData.collect_status + "";
                out.tourism = inData.tourism;
                out.goods_id = inData.goods_id;

                // 积分商品 Integral_goods：积分商品：1是，0否
                out.integral_goods = inData.integral_goods;

                //novice_gift 新人礼品：1是，0否;buy_status：新人礼品购买状态：0未购买，1已购买
                out.novice_gift = inData.novice_gift;
                out.buy_status = inData.buy_status;

                // With no picture list, out.advertItem keeps its default; otherwise each path
                // passes through DSQUtils.getAppImgUrl in picArr order.
                List<String> picArr = inData.picArr;
                if (picArr != null) {
                    GoodDetailsAdapter.AdvertItem advertItem = new GoodDetailsAdapter.AdvertItem();
                    for (int k = 0; k < picArr.size(); k++) {
                        advertItem.list.add(DSQUtils.getAppImgUrl(picArr.get(k)));
                    }
                    out.advertItem = advertItem;
                }

                GoodDetailsAdapter.TitleItem titleItem = new GoodDetailsAdapter.TitleItem();

                titleItem.isFixation = isFixation;

                titleItem.id = inData.id;
                titleItem.activity = inData.activity;//是否参与活动
                if (shop != null) {
                    titleItem.type = shop.type;//店铺类型
                }
                titleItem.title = inData.title;
                titleItem.is_subsidy = inData.is_subsidy;//是否使用补贴
                titleItem.send_subsidy = inData.send_subsidy;//是否赠送补贴
                // The fixed price replaces the response price only when isFixation is true;
                // otherwise fixationPrice is ignored.
                titleItem.price = titleItem.isFixation ? fixationPrice : inData.price;
                titleItem.member_id = inData.member_id;

                titleItem.level_name = inData.level_name;
                titleItem.discount_price = inData.discount_price;
                titleItem.market_price = inData.market_price;//原价
                titleItem.subtraction = inData.subtraction;//立即减
                titleItem.save_money = inData.save_money;

                titleItem.coupon = inData.coupon;
                titleItem.parenTid = inData.parenTid;
                titleItem.sale_number = inData.sale_number;//销售量

                titleItem.which_currency_max = Integer.valueOf(inData.which_currency_max);
                //积分上限
                titleItem.integral_max = inData.integral_max;
                //最大补助币
                titleItem.subsidy_max = inData.subsidy_max;

                //返利
                titleItem.rebate = inData.rebate;
                titleItem.promotion_y = inData.promotion_y;
                titleItem.market_price = inData.market_price;//原价
                titleItem.rebate_percentage = inData.rebate_percentage;

                titleItem.freight = inData.freight;

                // The two switch balances come from the outer response, not from sData, and are
                // stored both here and on out.
                titleItem.currency_switch_balance = in.currency_switch_balance;
                titleItem.integral_switch_balance = in.integral_switch_balance;
                //一级比例
                titleItem.first_ratio = inData.first_ratio;
                //二级比例
                titleItem.second_ratio = inData.second_ratio;
                titleItem.prom_type = inData.prom_type;
                //活动ID
                titleItem.prom_id = inData.prom_id;
                titleItem.tourism = inData.tourism;
                //积分商品 Integral_goods：积分商品：1是，0否
                titleItem.integral_goods = inData.integral_goods;
                titleItem.goods_id = inData.goods_id;
                //竞价信息
                titleItem.bargainInfo = inData.bargainInfo;

                //新人礼品：1是，0否
                titleItem.novice_gift = inData.novice_gift;
                //新人礼品：折扣率
                titleItem.novice_gift_discount = inData.novice_gift_discount;
                //新人礼品：购买价
                titleItem.novice_price = inData.novice_price;
                //积分价格
                titleItem.integral_price = inData.integral_price;

                // 是否是vip
                titleItem.is_vip = in.is_vip;
                // in.sData is the same object as inData, so it is not null inside this block.
                titleItem.buy_num = in.sData.buy_num;
                titleItem.order_goods_num = in.sData.order_goods_num;


                //赋值
                out.titleItem = titleItem;

                if (shop != null) {
                    GoodDetailsAdapter.ShopItem shopItem = new GoodDetailsAdapter.ShopItem();
                    shopItem.logo = DSQUtils.getAppImgUrl(shop.logo);
                    shopItem.title = shop.title;
                    shopItem.description = shop.description;
                    shopItem.phone = shop.phone;
                    shopItem.shop_address = shop.ship_address;

                    // The shop title is also set on the title item, so the title section has it
                    // alongside the separate shop item.
                    titleItem.shop_title = shop.title;

                    out.shopItem = shopItem;
                }

                // Spec groups are built only when the response has at least one goodsSpec;
                // otherwise out.attrs keeps what it already holds.
                if (in.goodsSpec != null && in.goodsSpec.size() > 0) {

                    Map<String, ShopGoodsDetailGet.SpecGoodsPrice> map = new HashMap<>();

                    ShopGoodsDetailGet.SpecGoodsPrice specGoodsPrice = null;

                    if (in.specGoodsPrice != null) {
                        for (int k = 0; k < in.specGoodsPrice.size(); k++) {
                            // Takes the first price entry whose item_id equals the caller's
                            // item_id; with no match, the map stays empty and no attribute is
                            // selected.
                            if (in.specGoodsPrice.get(k).item_id.equals(item_id)) {
                                specGoodsPrice = in.specGoodsPrice.get(k);
                                break;
                            }
                        }
                    }
                    if (specGoodsPrice != null) {

                        // The key holds item ids joined by underscores: for example, key "12_34"
                        // puts "12" and "34" in the map, so spec items with ids 12 and 34 come out
                        // selected.
                        String[] ks = specGoodsPrice.key.split("_");

                        for (int k = 0; k < ks.length; k++) {
                            map.put(ks[k], specGoodsPrice);
                        }
                    }

                    // Adds one GoodAttributeEntity per spec group in response order, even when a
                    // group has no items and its list stays empty.
                    for (int k = 0; k < in.goodsSpec.size(); k++) {
                        ShopGoodsDetailGet.GoodsSpec goodsSpec = in.goodsSpec.get(k);
                        GoodAttributeEntity goodAttributeEntity = new GoodAttributeEntity();

                        goodAttributeEntity.title = goodsSpec.name;

                        List<ShopGoodsDetailGet.GoodsSpecItem> items = goodsSpec.goodsSpecItems;

                        if (items != null && items.size() > 0) {
                            for (int j = 0; j < items.size(); j++) {
                                GoodAttributeEntity.Attribute attribute = new GoodAttributeEntity.Attribute();

                                attribute.attribute = items.get(j).item;

                                attribute.item_id = items.get(j).item_id;

                                // item_id is turned into a string before the lookup, so it matches
                                // the text pieces produced by the key split.
                                if (map.containsKey("" + attribute.item_id)) {
                                    attribute.isSelect = true;
                                }
                                goodAttributeEntity.list.add(attribute);
                            }
                        }
                        out.attrs.add(goodAttributeEntity);
                    }
                }

                if (in.evaluate != null) {
                    GoodDetailsAdapter.EvaluateItem evaluateItem = new GoodDetailsAdapter.EvaluateItem();

                    evaluateItem.member_id = in.evaluate.member_id;
                    evaluateItem.content = in.evaluate.content;
                    evaluateItem.attr = in.evaluate.attr;
                    evaluateItem.grade = in.evaluate.grade;
                    evaluateItem.nickname = in.evaluate.nickname;
                    evaluateItem.reply = in.evaluate.reply;
                    evaluateItem.reply_time = in.evaluate.reply_time;
                    evaluateItem.status = in.evaluate.status;
                    evaluateItem.create_time = in.evaluate.create_time;

                    evaluateItem.id = in.evaluate.id;
                    evaluateItem.avatar = in.evaluate.avatar;
                    // This one field comes from sData; every other evaluation field comes from
                    // in.evaluate.
                    evaluateItem.evaluate = in.sData.evaluate;

                    // A null picture list leaves evaluateItem.picArr at its default.
                    if (in.evaluate.picArr != null) {
                        evaluateItem.picArr = in.evaluate.picArr;
                    }

                    out.evaluateItem = evaluateItem;
                }
                // Copied whether or not an evaluation exists, as long as sData is present.
                out.is_full_gift = in.sData.is_full_gift;
                out.full_gift_rule_txt = in.sData.full_gift_rule_txt;
            }
        }

        return out;
    }

    //根据限时抢购状态设置倒计时提示语
    public static void refreshDownTimeTips(int flash_sale_is_end, TextView showDownTimeTips) {
        String details_tip_txt = "";
        // FLASH_TIME_ING shows the time-left-until-end caption, FLASH_TIME_NO_START the
        // time-left-until-start caption, and FLASH_TIME_END a prompt not to miss the next one.
        switch (flash_sale_is_end) {
            case DSQEnums.FLASH_TIME_ING:
                details_tip_txt = "距离结束还剩";
                break;
            case DSQEnums.FLASH_TIME_NO_START:
                details_tip_txt = "距离开始还剩";
                break;
            case DSQEnums.FLASH_TIME_END:
                details_tip_txt = "不要错过下次";
                break;
            // FLASH_TIME_DEFAULT and any unknown state fall through with the empty string, which
            // clears the TextView.
            default:
        }
        showDownTimeTips.setText(details_tip_txt);
    }
}
