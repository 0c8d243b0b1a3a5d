/*
 * Binds a row that shows two goods side by side, taken from list entries 0 and 1 of a GoodsItem.
 * Each half fills its image, title, sales count, a price split into integer and fraction parts,
 * and a subsidy line. It then sets a click listener that opens NormalGoodDetailsActivity and logs
 * a GC_GOODS event. Each half sits in its own try block, so a missing or failing entry hides only
 * that half.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.adapter.SalePriceAdapter;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.view.CustomRoundAngleImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class NewGoodsView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {

    @BoundView(R.id.tv_title)
    private TextView tv_title;

    @BoundView(R.id.tv_sale)
    private TextView tv_sale;

    @BoundView(R.id.tv_price1)
    private TextView tv_price1;

    @BoundView(R.id.tv_price2)
    private TextView tv_price2;

    @BoundView(R.id.tv_subsidy)
    private TextView tv_subsidy;

    @BoundView(R.id.iv_img)
    private CustomRoundAngleImageView iv_img;

    @BoundView(R.id.ll_1)
    private LinearLayout ll_1;

    @BoundView(R.id.tv_title2)
    private TextView tv_title2;

    @BoundView(R.id.tv_sale2)
    private TextView tv_sale2;

    @BoundView(R.id.tv_price12)
    private TextView tv_price12;

    @BoundView(R.id.tv_price22)
    private TextView tv_price22;

    @BoundView(R.id.tv_subsidy2)
    private TextView tv_subsidy2;

    @BoundView(R.id.iv_img2)
    private CustomRoundAngleImageView iv_img2;

    @BoundView(R.id.ll_2)
    private LinearLayout ll_2;

    public NewGoodsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, GoodsItem item) {
        // Any exception, such as an empty list or an entry that is not a GoodItem, lands in the
        // catch and makes the left cell INVISIBLE. INVISIBLE keeps the cell's space, so the right
        // cell stays in place.
        try {
            final GoodItem left = (GoodItem) item.list.get(0);
            GlideLoader.getInstance().get(left.thumb_img, iv_img);
            tv_title.setText(left.title);
            tv_sale.setText(left.sale_number + "人付款");

            // The price is split on the literal dot. For example, "12.50" puts "12" into tv_price1
            // and ".50" into tv_price2, while a price without a dot fills only tv_price1.
            String[] temp = left.price.split("\\.");
            if (temp.length >= 1)
                tv_price1.setText(temp[0]);
            if (temp.length >= 2)
                tv_price2.setText("." + temp[1]);

            tv_subsidy.setText("补贴" + left.subtraction + "现金积分");

            ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sale price is passed only when the owning adapter is a SalePriceAdapter;
                    // otherwise an empty string is sent along with the id and thumbnail.
                    NormalGoodDetailsActivity.StartActivity(context,
                            adapter instanceof SalePriceAdapter ? left.sale_price : ""
                            , left.id, left.thumb_img);
                    DSQUmengLog.onEvent(context, DSQUmengLog.GC_GOODS, null);
                }
            });
            // Visibility is set back to VISIBLE on success, because a recycled holder may have
            // been made INVISIBLE while showing an earlier list.
            ll_1.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ll_1.setVisibility(View.INVISIBLE);
        }

        try {
            // With a one-entry list, get(1) throws and only the right cell is hidden. For example,
            // a list of size 1 shows the left cell and leaves the right one blank.
            final GoodItem right = (GoodItem) item.list.get(1);
            GlideLoader.getInstance().get(right.thumb_img, iv_img2);
            tv_title2.setText(right.title);
            tv_sale2.setText(right.sale_number + "人付款");

            String[] temp = right.price.split("\\.");
            if (temp.length >= 1)
                tv_price12.setText(temp[0]);
            if (temp.length >= 2)
                tv_price22.setText("." + temp[1]);
            tv_subsidy2.setText("补贴" + right.subtraction + "现金积分");

            ll_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context,
                            adapter instanceof SalePriceAdapter ? right.sale_price : ""
                            , right.id, right.thumb_img);
                    DSQUmengLog.onEvent(context, DSQUmengLog.GC_GOODS, null);
                }
            });
            ll_2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ll_2.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int resourceId() {
        return R.layout.item_newgoodsview;
    }
}
