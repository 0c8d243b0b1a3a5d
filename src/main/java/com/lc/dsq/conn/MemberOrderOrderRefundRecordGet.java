/*
 * Fetches one page of the user's after-sales records and flattens each record into adapter rows.
 * Each record gives a shop header, one OrderGoodItem per entry in goodsList, and a footer with the
 * record's price and goods_price. Records without goods add no rows, because their header is
 * removed again. Unlike the order list, this parse never returns null. An empty response still
 * gives an Info with zero paging values and an empty list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.ChangRefundRecordAdapter;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/order_refund_record")
//售后记录
public class MemberOrderOrderRefundRecordGet extends BaseAsyGet<MemberOrderOrderRefundRecordGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page;

    public MemberOrderOrderRefundRecordGet(AsyCallBack<MemberOrderOrderRefundRecordGet.Info> back) {
        super(back);
    }

    @Override
    protected MemberOrderOrderRefundRecordGet.Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");
        JSONArray data = jsonObject.optJSONArray("data");
        // A missing data array leaves the list empty while the paging values are still filled.
        if (null != data) {
            for (int i = 0; i < data.length(); i++) {

                JSONObject itemJb = data.optJSONObject(i);
                ChangRefundRecordAdapter.OrderShopItem orderShopItem = new ChangRefundRecordAdapter.OrderShopItem();
                orderShopItem.isSelect = true;
                orderShopItem.id = itemJb.optString("id");
                orderShopItem.create_time = itemJb.optString("create_time");
                orderShopItem.shop_id = itemJb.optString("shop_id");//订单店类别 1职业正装 2休闲潮牌 3名庄庄园 4丽人会
                orderShopItem.order_number = itemJb.optString("order_number");
                // Each record must carry a memberOrder object. Otherwise optJSONObject returns
                // null and reading status from it throws NullPointerException.
                JSONObject memberOrder = itemJb.optJSONObject("memberOrder");
                orderShopItem.status = memberOrder.optString("status");//订单状态
                orderShopItem.shop_title = itemJb.optString("shop_title");
                // The header goes in before its goods so the rows stay in display order. It is
                // taken out again below when goodsList is empty.
                info.list.add(orderShopItem);
                JSONArray good = itemJb.optJSONArray("goodsList");
                if (null != good && good.length() > 0) {
                    for (int j = 0; j < good.length(); j++) {
                        JSONObject jsonObject1 = good.optJSONObject(j);
                        OrderGoodItem orderGoodItem = new OrderGoodItem(orderShopItem);
                        orderGoodItem.isSelect = true;
                        orderGoodItem.goods_id = jsonObject1.optString("goods_id");
                        orderGoodItem.title = jsonObject1.optString("title");
                        // The image path is prefixed with a fixed host URL.
                        orderGoodItem.thumb_img = "http://www.shop-host.example/" + jsonObject1.optString("thumb_img");
                        orderGoodItem.number = jsonObject1.optInt("number");
                        // The row price comes from goods_price, not price, and must parse as a
                        // float or the parse fails.
                        orderGoodItem.price = Float.valueOf(jsonObject1.optString("goods_price"));
                        orderGoodItem.attr = jsonObject1.optString("attr");
                        orderGoodItem.rebate_percentage = jsonObject1.optString("rebate_percentage");
                        orderGoodItem.evaluate_status = jsonObject1.optString("evaluate_status"); //评价状态 2 已追评 1 已评价 0 未评价
                        info.list.add(orderGoodItem);
                    }
                    // The footer is created only after the goods rows. It keeps the record's price
                    // and goods_price as raw strings.
                    ChangRefundRecordAdapter.OrderBottomItem temp = new ChangRefundRecordAdapter.OrderBottomItem(orderShopItem);
                    temp.price = itemJb.optString("price");
                    temp.goods_price = itemJb.optString("goods_price");

                    info.list.add(temp);
                } else {//减去店铺订单 避免出现空订单
                    // No footer is created in this branch, so the record leaves nothing in the
                    // list.
                    info.list.remove(orderShopItem);
                }
            }
        }
        return info;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
