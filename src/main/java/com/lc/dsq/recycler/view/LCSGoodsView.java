/*
 * Binds one goods row in a life-circle store list: title, info, price, sales count, a wrapped row
 * of tag chips and an action button. The kan flag switches the button text, the visibility of
 * iv_kan, and the title and info colours between red and the s33/s88 colours. Tapping the button
 * hands the item back through the owning LifeCircleStoreAdapter's onItemClickCallBack.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleStoreAdapper;
import com.lc.dsq.recycler.item.LCSGoodsItem;
import com.lc.dsq.view.AutoNextLineLinearLayout;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LCSGoodsView extends AppRecyclerAdapter.ViewHolder<LCSGoodsItem> {
    @BoundView(R.id.tv_title)
    private TextView tv_title;
    @BoundView(R.id.tv_info)
    private TextView tv_info;
    @BoundView(R.id.ll_tag)
    private AutoNextLineLinearLayout ll_tag;
    @BoundView(R.id.tv_sales_num)
    private TextView tv_sales_num;
    @BoundView(R.id.tv_price)
    private TextView tv_price;
    @BoundView(R.id.tv_kan)
    private TextView tv_kan;
    @BoundView(R.id.iv_kan)
    private ImageView iv_kan;
    private Context context;
    private LifeCircleStoreAdapper myAdapter;

    public LCSGoodsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        this.context = context;
        // The owning adapter must be a LifeCircleStoreAdapter or null; any other type makes this
        // cast throw ClassCastException.
        myAdapter = (LifeCircleStoreAdapper) adapter;
    }

    @Override
    @SuppressWarnings("all")
    public void load(int position, LCSGoodsItem item) {
        tv_title.setText(item.title);
        tv_info.setText(item.goods_info);
        // The price gets a yen sign in front, e.g. 25 shows ¥25.
        tv_price.setText("¥" + item.price);
        // Only kan 1 takes this branch. Any other value takes the else branch, where iv_kan
        // becomes INVISIBLE and so still keeps its space.
        if (item.kan == 1) {
            tv_kan.setText("砍券");
            iv_kan.setVisibility(View.VISIBLE);
            tv_title.setTextColor(context.getResources().getColor(R.color.red));
            tv_info.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            tv_kan.setText("抢券");
            iv_kan.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(context.getResources().getColor(R.color.s33));
            tv_info.setTextColor(context.getResources().getColor(R.color.s88));
        }
        tv_kan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dropped when no callback is registered on the adapter at the time of
                // the click.
                if (myAdapter != null && myAdapter.onItemClickCallBack != null) {
                    myAdapter.onItemClickCallBack.onLCSGoodsItem(item);
                }
            }
        });
        tv_sales_num.setText("销量" + item.sales_num);
        // Old chips are removed, so a recycled holder shows only this item's goods_tag entries; a
        // null array leaves the row empty.
        ll_tag.removeAllViews();
        if (item.goods_tag != null) {
            for (int i = 0; i < item.goods_tag.length; i++) {
                TextView textView = new TextView(context);
                textView.setText(item.goods_tag[i]);
                textView.setTextSize(12);
                textView.setTextColor(context.getResources().getColor(R.color.yellow));
                textView.setBackgroundResource(R.drawable.item_lcs_goods_tag);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margin and padding here are raw pixels, not converted from dp.
                layoutParams.setMargins(14, 0, 0, 0);
                textView.setPadding(4, 4, 4, 4);
                textView.setLayoutParams(layoutParams);
                ll_tag.addView(textView);
            }
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_goods;
    }
}
