/*
 * One goods line inside an order shop, bound to its shop through the AppCarAdapter.GoodItem
 * constructor, with every field set directly by the caller. status starts as "2", and item_id and
 * spec_key start as empty strings. list is a new empty attribute list for each instance.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.entity.GoodAttributeEntity;
import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodItem extends AppCarAdapter.GoodItem implements Serializable {
    public float freight;//运费
    public String shenghuo;
    public String express_value,parenTid;
    public String express_number,item_id = "",spec_key = "";
    public int  integral_goods, is_virtual = 0;//是否积分兑换商品
    public List<GoodAttributeEntity> list = new ArrayList<>();

    public int is_under = 0;//1可积分转补贴券
    public int tourism = 0;//优惠券类型折扣券-4 旅游券-5
    public String id,
            goods_id,
            title,
            order_thumb_img,rebate_percentage,
            member_id,
            status = "2",prom_id,prom_type,
            attr,evaluate_status,picUrl,thumb_img,start_time,end_time,cart_id,amount;


    public int limited_status;//0正常 1点击进入 未限购/限购 没开始
    //限购参数
    public int length;

    public OrderGoodItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }
}
