/*
 * Binds a group-buy detail row showing the shop name plus the set meal's title, price, image and
 * sales count.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.LCSGroupBuyDetailsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class LCSGroupBuyDetailsView extends AppRecyclerAdapter.ViewHolder<LCSGroupBuyDetailsItem>{
    @BoundView(R.id.tv_shop_name)
    private TextView tv_shop_name;
    @BoundView(R.id.iv_logo)
    private ImageView iv_logo;
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_price)
    private TextView tv_price;
    @BoundView(R.id.tv_sale_number)
    private TextView tv_sale_number;
    public LCSGroupBuyDetailsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, LCSGroupBuyDetailsItem item) {
        tv_shop_name.setText(item.shop.title);
        tv_title.setText(item.setMeal.title);
        // Price and sales count get fixed text in front, e.g. price 30 shows ¥30.
        tv_price.setText("¥" + item.setMeal.price);
        // The image is loaded from setMeal.pic_url into iv_logo through GlideLoader.
        GlideLoader.getInstance().get(item.setMeal.pic_url, iv_logo);
        tv_sale_number.setText("销量:"+item.setMeal.sale_number);

    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_group_buy_details;
    }
}
