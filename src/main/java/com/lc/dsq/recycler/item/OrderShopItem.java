/*
 * Shop-level order record that extends AppCarAdapter.ShopItem; goods and footer items take it in
 * their constructors. orderExtendItem stays null until a caller assigns one.
 */
package com.lc.dsq.recycler.item;

import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;

public class OrderShopItem extends AppCarAdapter.ShopItem implements Serializable {
    public OrderExtendItem orderExtendItem;
    public float price;
    public String express_number, shop_order_number, way,id,status, novice_price = "",integral,integral_max,subsidy_max,shenghuo;
    public int integral_goods = 0,is_life_cricle = 0;//是否积分兑换商品
    public String which_currency, subsidy,shop_address,send_subsidy,is_subsidy,amount,
            currency_switch_balance, which_currency_max,integral_switch_balance,subsidy_switch_balance;
    public String shop_id, title;
}
