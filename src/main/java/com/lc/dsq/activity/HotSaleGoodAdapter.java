/*
 * Binds hot-sale goods to RecyclerView rows: each row shows the image, price, a percentage and a
 * 1-based rank, and a tap opens the product detail screen. The constructor registers
 * HotSaleGoodView as the only holder, used for GoodItem rows.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.GoodItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class HotSaleGoodAdapter extends AppRecyclerAdapter
{
    public HotSaleGoodAdapter(Context context)
    {
        super(context);
        addItemHolder(GoodItem.class, HotSaleGoodView.class);
    }

    /**
     * 热卖商品
     */
    public static class HotSaleGoodView extends ViewHolder<GoodItem>
    {
        @BoundView(R.id.hot_sale_good_image)
        private RoundedImageView image;
        @BoundView(R.id.hot_sale_good_price)
        private TextView price;
        @BoundView(R.id.hot_sale_good_scale)
        private TextView scale;
        @BoundView(R.id.hot_sale_good_number)
        private TextView number;

        public HotSaleGoodView(AppRecyclerAdapter adapter, Context context, View view)
        {
            super(adapter, context, view);
        }

        @Override
        public void load(int position, final GoodItem item)
        {
            GlideLoader.getInstance().get(object, item.thumb_img, image);
            price.setText("¥" + item.price);
            scale.setText(item.rebate_percentage + "%");
            // The rank comes from the adapter position, so position 0 shows "1" and position 4
            // shows "5".
            number.setText((position + 1) + "");

            // The listener is set again on every bind so that a recycled holder opens the item it
            // currently shows, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NormalGoodDetailsActivity.StartActivity(context, "", item.id, item.thumb_img);
                }
            });
        }

        @Override
        public int resourceId()
        {
            return R.layout.item_hot_sale_good;
        }
    }
}
