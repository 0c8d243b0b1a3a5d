/*
 * Fetches member-level ads and turns each data entry into a DataBean. A DataBean holds the ad's
 * title, image, link and skip fields plus a few fields of its nested goods object, and also
 * carries a Goods built from the same entry. Goods.toInfo turns that goods into a confirm-order
 * list with one goods line, built in this order: consignee, shop, goods line, bottom and public
 * item. Goods starts with balance switches of "0" and an empty item_id and spec_key, which toInfo
 * copies through.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_level/get_member_level_ad")
public class MemberGet extends BaseAsyGet<MemberGet.Info> {

    public MemberGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected MemberGet.Info parser(JSONObject jsonObject) throws Exception {
        // There is no code check, and the data array is read without a null check, so the response
        // must carry that array.
        Info info = new Info();
        JSONArray data = jsonObject.optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject dataJson = data.optJSONObject(i);
            DataBean dataBean = new DataBean();
            dataBean.title = dataJson.optString("title");
            // Only picUrl gets the fixed host prefix; linkUrl and the other fields are kept as
            // sent.
            dataBean.picUrl = "http://www.shop.example/"+dataJson.optString("picUrl");
            dataBean.skip_type = dataJson.optString("skip_type");
            dataBean.linkUrl = dataJson.optString("linkUrl");
            dataBean.type = dataJson.optString("type");

            JSONObject goodsObject = dataJson.optJSONObject("goods");
            // A missing goods object is replaced by an empty one, so the reads below give empty
            // strings instead of failing.
            if (goodsObject == null) {
                goodsObject = new JSONObject();
            }
            dataBean.price = goodsObject.optString("price");
            dataBean.integral_goods = goodsObject.optString("integral_goods");
            dataBean.member_id = goodsObject.optString("member_id");
            dataBean.goods_id = goodsObject.optString("goods_id");
            // Goods reads the nested goods object again from dataJson. It takes goods_id from the
            // "id" key, whereas DataBean takes it from "goods_id".
            dataBean.goods = new Goods(dataJson);

            info.dataBeans.add(dataBean);
            GoodDetailsAdapter.TitleItem item = new GoodDetailsAdapter.TitleItem();
            item.shop_title = goodsObject.optString("goods_title");

        }

        return info;
    }

    /**
     * Inner, non-static class; instances are created only inside a MemberGet instance, as parser
     * does.
     */
    public class DataBean {
        public String title, picUrl, price, member_id, skip_type, goods_id;
        public String linkUrl, integral_goods, type;
        public Goods goods;
    }

    /**
     * The balance switches default to "0", and item_id and spec_key default to empty strings,
     * because the constructor never reads them from JSON.
     */
    public class Goods {

        public String currency_switch_balance = "0";
        public String integral_switch_balance = "0";
        public String subsidy_switch_balance = "0";
        public String item_id = "";
        public String spec_key = "";
        public String title;
        public String picUrl, price, member_id, goods_id;
        public String prom_type, prom_id;
        public String goods_attr;
        public String freight;
        public String rebate_percentage;
        public String which_currency_max, parenTid;
        public String integral_max;
        public int tourism, integral_goods;

        /**
         * Any exception while reading is caught and printed, including the null commodity when
         * goods is absent. title then stays set, and the later fields keep their initial values.
         */
        public Goods(JSONObject dataObject) {
            try {
                title = dataObject.optString("title");

                JSONObject commodity = dataObject.optJSONObject("goods");
                        picUrl = commodity.optString("picUrl");
                        member_id = commodity.optString("member_id");
                        integral_max = commodity.optString("integral_max");
                        which_currency_max = commodity.optString("integral_max");
                        parenTid = commodity.optString("parenTid");
                        price = commodity.optString("price");//原价格
                        goods_id = commodity.optString("id");
                        rebate_percentage = commodity.optString("rebate_percentage");
                        freight = commodity.optString("freight");
                        goods_attr = commodity.optString("goods_attr");
                        prom_type = commodity.optString("prom_type");
                        prom_id = commodity.optString("prom_id");

                        tourism = commodity.optInt("tourism");
                        integral_goods = commodity.optInt("integral_goods");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Every shop-level row shares the one orderShopItem from info: it is added as the second
         * row and passed to both OrderGoodItem and OrderBottomItem.
         */
        public ShopGoodsComboListGet.Info toInfo() {
            ShopGoodsComboListGet.Info info = new ShopGoodsComboListGet.Info();

            OrderConsigneeItem consigneeItem = new OrderConsigneeItem();
            info.list.add(consigneeItem);

            info.list.add(info.orderShopItem);
            info.orderShopItem.isSelect = true;//是否多选店铺
            info.orderShopItem.status = "0";//待付款
            info.orderShopItem.title = title;
            info.orderShopItem.shop_id = member_id;
            info.orderShopItem.integral_max = integral_max;//可用多少积分
            info.orderShopItem.which_currency_max = which_currency_max;//可用到第几个货币
            info.orderShopItem.currency_switch_balance = currency_switch_balance;//补贴货币使用开关
            info.orderShopItem.integral_switch_balance = integral_switch_balance;//积分开关

            OrderGoodItem orderGoodItem = new OrderGoodItem(info.orderShopItem);
            orderGoodItem.isSelect = true;
            orderGoodItem.title = title;
            orderGoodItem.member_id = member_id;
            orderGoodItem.parenTid = parenTid;
            orderGoodItem.goods_id = goods_id;
            // The quantity is fixed at one.
            orderGoodItem.number = 1;//购买数量
            // Float.valueOf turns "99.00" into 99.0f. An empty price throws NumberFormatException
            // and a null one throws NullPointerException, and both escape toInfo; freight is
            // parsed the same way.
            orderGoodItem.price = Float.valueOf(price);
            // The host prefix is applied here, and picUrl is given the same full URL as thumb_img.
            orderGoodItem.thumb_img = "http://www.shop.example/" + picUrl;
            orderGoodItem.picUrl = orderGoodItem.thumb_img;
            orderGoodItem.rebate_percentage = rebate_percentage;//购物奖励
            orderGoodItem.freight = Float.valueOf(freight);//邮费

            orderGoodItem.attr = goods_attr;
            orderGoodItem.item_id = item_id;
            orderGoodItem.spec_key = spec_key;

            orderGoodItem.prom_type = prom_type;
            orderGoodItem.prom_id = prom_id;

            orderGoodItem.tourism = tourism;
            orderGoodItem.integral_goods = integral_goods;

            info.list.add(orderGoodItem);

            OrderBottomItem orderPostItem = new OrderBottomItem(info.orderShopItem);
            orderPostItem.shop_id = member_id;
            // freight is parsed again for the bottom row, so a value of "10" gives 10.0f on both
            // the goods line and the bottom row.
            orderPostItem.freight = Float.valueOf(freight);
            orderPostItem.integral_goods = integral_goods;
            orderPostItem.tourism = tourism;
            info.list.add(orderPostItem);

            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();
            info.list.add(orderPublicItem);

            return info;
        }
    }

    public class Info {
        public List<DataBean> dataBeans = new ArrayList<>();
    }

}
