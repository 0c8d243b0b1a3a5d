/*
 * Binds one flash-sale row of the points shop, showing up to two products side by side from
 * item.childItems. The first child fills the left cell and the second fills the right. A click on
 * either cell is forwarded to the onItemClickCallBack held on the owning adapter, which is cast to
 * V2IntegralShopAdapter, so this holder only works inside that adapter. Any exception thrown
 * during binding is caught and printed, which can leave the row only partly filled.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.recycler.item.ISFlashSaleChildItem;
import com.lc.dsq.recycler.item.ISFlashSaleItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * 积分商城-限时抢购View
 */
public class ISFlashSaleView extends AppRecyclerAdapter.ViewHolder<ISFlashSaleItem> {
    @BoundView(R.id.l_ll)
    public LinearLayout l_ll;
    @BoundView(R.id.l_iv_thumb_img)
    public ImageView l_iv_thumb_img;
    @BoundView(R.id.l_tv_title)
    public TextView l_tv_title;
    @BoundView(R.id.l_tv_price)
    public TextView l_tv_price;

    @BoundView(R.id.r_ll)
    public LinearLayout r_ll;
    @BoundView(R.id.r_iv_thumb_img)
    public ImageView r_iv_thumb_img;
    @BoundView(R.id.r_tv_title)
    public TextView r_tv_title;
    @BoundView(R.id.r_tv_price)
    public TextView r_tv_price;


    public ISFlashSaleView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_is_flash_sale;
    }

    @Override
    public void load(int position, ISFlashSaleItem item) {
        try {
            // A null list updates nothing, so a recycled holder keeps the previous row's content.
            // An empty list fills neither cell, but the else branch below still hides the right
            // cell.
            if (item.childItems != null) {
                if (item.childItems.size() > 0) {
                    // leftItem is final so the listener can capture it. Because the listener is
                    // replaced on each bind, a recycled row fires for its new product and not for
                    // the old one.
                    final ISFlashSaleChildItem leftItem = item.childItems.get(0);
                    GlideLoader.getInstance().get(object, leftItem.thumb_img, l_iv_thumb_img);
                    l_tv_title.setText(leftItem.title);
                    l_tv_price.setText(leftItem.price);
                    l_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback is read when the click happens, not at bind time. A
                            // callback set after binding therefore still receives the click, and a
                            // null callback makes the click do nothing.
                            if (((V2IntegralShopAdapter) adapter).onItemClickCallBack != null) {
                                ((V2IntegralShopAdapter) adapter).onItemClickCallBack.onFlashSaleItemClick(leftItem);
                            }
                        }
                    });
                }
                // Only indexes 0 and 1 are shown. In a list of three children, the third is never
                // bound.
                if (item.childItems.size() > 1) {
                    // Visibility is reset here because a recycled holder may still carry INVISIBLE
                    // from a row that had only one product.
                    r_ll.setVisibility(View.VISIBLE);
                    final ISFlashSaleChildItem rightItem = item.childItems.get(1);
                    GlideLoader.getInstance().get(object, rightItem.thumb_img, r_iv_thumb_img);
                    r_tv_title.setText(rightItem.title);
                    r_tv_price.setText(rightItem.price);
                    r_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (((V2IntegralShopAdapter) adapter).onItemClickCallBack != null) {
                                ((V2IntegralShopAdapter) adapter).onItemClickCallBack.onFlashSaleItemClick(rightItem);
                            }
                        }
                    });
                } else {
                    // INVISIBLE, unlike GONE, keeps the right cell's space in the layout.
                    r_ll.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
