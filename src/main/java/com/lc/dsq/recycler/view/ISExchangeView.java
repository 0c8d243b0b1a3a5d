/*
 * Binds a points exchange row of up to two goods cards, filled from the first and second entries
 * of the item's childs list. Each card shows an image, a title and a price, labels the price with
 * 积分, and on tap forwards its child item to the owning V2IntegralShopAdapter's
 * onItemClickCallBack, if one is set. The right card becomes INVISIBLE when only one child exists,
 * which keeps the row's two-column width. A private helper can attach a layout listener that
 * rescales a TextView's font to fit its width.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.recycler.item.ISExchangeChildItem;
import com.lc.dsq.recycler.item.ISExchangeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class ISExchangeView extends AppRecyclerAdapter.ViewHolder<ISExchangeItem> {

    @BoundView(R.id.ll_left_card)
    private RelativeLayout ll_left_card;
    @BoundView(R.id.ll_right_card)
    private RelativeLayout ll_right_card;

    @BoundView(R.id.l_ll)
    public LinearLayout l_ll;
    @BoundView(R.id.l_iv_thumb_img)
    public ImageView l_iv_thumb_img;
    @BoundView(R.id.l_tv_title)
    public TextView l_tv_title;
    @BoundView(R.id.l_tv_price)
    public TextView l_tv_price;
    @BoundView(R.id.l_tv_ratio)
    public LinearLayout l_tv_ratio;
    @BoundView(R.id.l_tv_second_ratio)
    public TextView l_tv_second_ratio;
    @BoundView(R.id.l_tv_three_ratio)
    public TextView l_tv_three_ratio;
    @BoundView(R.id.tv_left_integral2)
    private TextView tv_left_integral2;

    @BoundView(R.id.r_ll)
    public LinearLayout r_ll;
    @BoundView(R.id.r_iv_thumb_img)
    public ImageView r_iv_thumb_img;
    @BoundView(R.id.r_tv_title)
    public TextView r_tv_title;
    @BoundView(R.id.r_tv_price)
    public TextView r_tv_price;
    @BoundView(R.id.r_tv_second_ratio)
    public TextView r_tv_second_ratio;
    @BoundView(R.id.r_tv_three_ratio)
    public TextView r_tv_three_ratio;
    @BoundView(R.id.tv_right_integral2)
    private TextView tv_right_integral2;

    public ISExchangeView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_is_exchange;
    }

    @Override
    public void load(int position, ISExchangeItem item) {
        try {
            // A null childs list leaves every view as the previous bind left it.
            if (item.childs != null) {

                if (item.childs.size() > 0) {

                    final ISExchangeChildItem leftItem = item.childs.get(0);

                    GlideLoader.getInstance().get(object, leftItem.picUrl, l_iv_thumb_img);
                    l_tv_title.setText(leftItem.title);
                    l_tv_price.setText(leftItem.price);

                    l_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The adapter is cast at click time, so this holder only works inside
                            // a V2IntegralShopAdapter. A null callback makes the tap do nothing.
                            if (((V2IntegralShopAdapter) adapter).onItemClickCallBack != null) {

                                ((V2IntegralShopAdapter) adapter).onItemClickCallBack.onExchangeItemClick(leftItem);
                            }
                        }
                    });

                    String levelRatio = leftItem.level_name;
                    tv_left_integral2.setText(leftItem.price + "积分");
                    try { Double.parseDouble(leftItem.integral_discount); } catch (Exception e) { e.printStackTrace(); }
                }

                if (item.childs.size() > 1) {

                    // The right card is shown again here because a recycled holder may have hidden
                    // it for a one-child row.
                    r_ll.setVisibility(View.VISIBLE);
                    final ISExchangeChildItem rightItem = item.childs.get(1);

                    GlideLoader.getInstance().get(object, rightItem.picUrl, r_iv_thumb_img);
                    r_tv_title.setText(rightItem.title);
                    r_tv_price.setText(rightItem.price);

                    r_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (((V2IntegralShopAdapter) adapter).onItemClickCallBack != null) {
                                ((V2IntegralShopAdapter) adapter).onItemClickCallBack.onExchangeItemClick(rightItem);
                            }
                        }
                    });

                    String levelRatio = rightItem.level_name;
                    tv_right_integral2.setText(rightItem.price + "积分");
                    Double.parseDouble(rightItem.integral_discount);
                } else {

                    // INVISIBLE rather than GONE keeps the left card at half width.
                    r_ll.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            // Any exception is only printed, and views set before it keep their new values.
            e.printStackTrace();
        }
    }

    // Scales the text size so the text fills the view's width
    private void autoMatchFont(final TextView view) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                float layoutWidth = v.getWidth();
                float textWidth = view.getPaint().measureText(view.getText().toString());
                float textSize = view.getTextSize();
                if (textWidth != layoutWidth) {
                    // The text size is scaled by the width ratio. A 30px font that measures 300px
                    // in a 200px view becomes 200 * 30 / 300 = 20px.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutWidth * textSize / textWidth);
                }
            }
        });
    }
}
