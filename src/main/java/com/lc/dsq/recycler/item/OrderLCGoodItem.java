/*
 * The same per-line goods record as OrderGoodItem with shop_id and coupon_type added, bound to its
 * shop through the GoodItem constructor and filled by direct assignment. status defaults to "2",
 * item_id and spec_key to empty strings, and the numeric flags to zero.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.entity.GoodAttributeEntity;
import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderLCGoodItem  extends AppCarAdapter.GoodItem implements Serializable {
    public float freight;//运费
    public String shenghuo;
    public String express_value,parenTid;
    public String express_number,item_id = "",spec_key = "";
    public int  integral_goods,is_virtual = 0;//是否积分兑换商品

    /**
     * Created for each instance, so attributes added for one line never reach another.
     */
    public List<GoodAttributeEntity> list = new ArrayList<>();
    public int is_under = 0;//1可积分转补贴券
    public int tourism = 0;//优惠券类型折扣券-4 旅游券-5
    public int coupon_type = 0;//1小程序店券 2生活用券 3折扣券
    public String shop_id,
            id,
            goods_id,
            title,
            order_thumb_img,rebate_percentage,
            member_id,
            status = "2",prom_id,prom_type,
            attr,evaluate_status,picUrl,thumb_img,start_time,end_time,cart_id,amount;

    public int limited_status;//0正常 1点击进入 未限购/限购 没开始
    //限购参数
    public int length;

    public OrderLCGoodItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }
}
