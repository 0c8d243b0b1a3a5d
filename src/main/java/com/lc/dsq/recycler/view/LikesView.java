/*
 * Fills a two-column product row from the first two entries of a GoodsItem's list. The left column
 * uses the ll1, img1 and left_ views, and the right column uses the ll2, img2 and right_ views.
 * Each column is bound in its own try block: image, sales count, title, optional promotion, price,
 * market price, trend badge, six status label icons and an optional subsidy line. Tapping a column
 * opens the goods details screen for that entry. Any exception while binding a column makes only
 * that column invisible, which is how a list with a single entry ends up with an empty right half.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class LikesView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {
    @BoundView(R.id.img1)
    private ImageView img1;

    @BoundView(R.id.img2)
    private ImageView img2;


    /**
     * This view group and the likes_*_1 and likes_*_2 views below are bound but not written by
     * load.
     */
    @BoundView(R.id.likes_ll_1)
    private ViewGroup commission;

    @BoundView(R.id.likes_layout_1)
    private View layout1;

    @BoundView(R.id.likes_image_1)
    private ImageView image1;

    @BoundView(R.id.likes_title_1)
    private TextView title1;

    @BoundView(R.id.likes_price_1)
    private TextView price1;

    @BoundView(R.id.likes_scale_1)
    private TextView scale1;

    @BoundView(R.id.likes_image_recommend1)
    private ImageView recommend1;

    @BoundView(R.id.tv_sale_num1)
    private TextView tv_sale_num1;

    @BoundView(R.id.tv_title1)
    private TextView tv_title1;

    @BoundView(R.id.tv_promotion1)
    private TextView tv_promotion1;

    @BoundView(R.id.tv_price1)
    private TextView tv_price1;

    @BoundView(R.id.tv_raw_price1)
    private TextView tv_raw_price1;

    @BoundView(R.id.tv_discount1)
    private TextView tv_discount1;

    @BoundView(R.id.img_is_faddish1)
    private ImageView img_is_faddish1;

    /**
     * Root of the left column. load shows it after a successful bind, hides it on failure and
     * attaches the click handler to it.
     */
    @BoundView(R.id.ll1)
    private LinearLayout ll1;

    /**
     * The six left-column label icons are switched between a colored and a grey background,
     * depending on the entry's status flags.
     */
    @BoundView(R.id.left_iv_label_fan)
    private ImageView left_iv_label_fan;

    @BoundView(R.id.left_iv_label_ji)
    private ImageView left_iv_label_ji;

    @BoundView(R.id.left_iv_label_bi)
    private ImageView left_iv_label_bi;

    @BoundView(R.id.left_iv_label_bang)
    private ImageView left_iv_label_bang;

    @BoundView(R.id.left_iv_label_zhi)
    private ImageView left_iv_label_zhi;

    @BoundView(R.id.left_iv_label_dai)
    private ImageView left_iv_label_dai;

    /**
     * Left subsidy line, shown only when both the points amount and the saving amount are present
     * and nonzero.
     */
    @BoundView(R.id.left_tv_subsidies)
    private TextView left_tv_subsidies;


    @BoundView(R.id.likes_layout_2)
    private View layout2;

    @BoundView(R.id.likes_image_2)
    private ImageView image2;

    @BoundView(R.id.likes_title_2)
    private TextView title2;

    @BoundView(R.id.likes_price_2)
    private TextView price2;

    @BoundView(R.id.likes_scale_2)
    private TextView scale2;

    @BoundView(R.id.likes_image_recommend2)
    private ImageView recommend2;

    @BoundView(R.id.tv_sale_num2)
    private TextView tv_sale_num2;

    @BoundView(R.id.tv_title2)
    private TextView tv_title2;

    @BoundView(R.id.tv_promotion2)
    private TextView tv_promotion2;

    @BoundView(R.id.tv_price2)
    private TextView tv_price2;

    @BoundView(R.id.tv_raw_price2)
    private TextView tv_raw_price2;

    @BoundView(R.id.tv_discount2)
    private TextView tv_discount2;

    @BoundView(R.id.img_is_faddish2)
    private ImageView img_is_faddish2;

    /**
     * Root of the right column, handled exactly like ll1 but for list index 1.
     */
    @BoundView(R.id.ll2)
    private LinearLayout ll2;

    /**
     * The right-column label icons mirror the left ones, driven by the second entry's flags.
     */
    @BoundView(R.id.right_iv_label_fan)
    private ImageView right_iv_label_fan;

    @BoundView(R.id.right_iv_label_ji)
    private ImageView right_iv_label_ji;

    @BoundView(R.id.right_iv_label_bi)
    private ImageView right_iv_label_bi;

    @BoundView(R.id.right_iv_label_bang)
    private ImageView right_iv_label_bang;

    @BoundView(R.id.right_iv_label_zhi)
    private ImageView right_iv_label_zhi;

    @BoundView(R.id.right_iv_label_dai)
    private ImageView right_iv_label_dai;

    @BoundView(R.id.right_tv_subsidies)
    private TextView right_tv_subsidies;

    public LikesView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public int resourceId() {
        return R.layout.item_likes_view;
    }

    /**
     * Each column binds independently, so a failure in one never affects the other. Views updated
     * before an exception keep their new values, but the column is then hidden anyway.
     */
    @Override
    public void load(int position, GoodsItem data) {

        try {
            // A null list, an empty list, or an entry that is not a GoodItem throws here. The
            // catch below then hides the column.
            final GoodItem item = (GoodItem) data.list.get(0);

            GlideLoader.getInstance().get(item.thumb_img, img1);
            tv_sale_num1.setText("销量 " + item.sale_number);
            tv_title1.setText(item.title);
            // The promotion text is hidden when it is null or empty.
            if (item.promotion_y == null || item.promotion_y.isEmpty()) {
                tv_promotion1.setVisibility(View.GONE);
            } else {
                tv_promotion1.setVisibility(View.VISIBLE);
                tv_promotion1.setText(item.promotion_y);
            }

            // The current price goes through MoneyUtils.setMoneyAndSymbol with a "¥" prefix. The
            // market price is shown as plain "¥" plus the value.
            tv_price1.setText(MoneyUtils.setMoneyAndSymbol("¥" + item.price));
            tv_raw_price1.setText("¥" + item.market_price);
            // The discount view is hidden on every bind.
            tv_discount1.setVisibility(View.GONE);
            // Only the value 1 shows the trend badge, and any other value hides it. Both branches
            // are needed because the holder is reused.
            if (item.is_faddish == 1) {
                img_is_faddish1.setVisibility(View.VISIBLE);
            } else {
                img_is_faddish1.setVisibility(View.GONE);
            }
            // For each of the six flags, 1 selects the colored icon and anything else the grey
            // one. quan_status drives the dai icon.
            if (item.fan_status == 1) {
                left_iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan);
            } else {
                left_iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan_grey);
            }
            if (item.ji_status == 1) {
                left_iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji);
            } else {
                left_iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji_grey);
            }
            if (item.bi_status == 1) {
                left_iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi);
            } else {
                left_iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi_grey);
            }
            if (item.bang_status == 1) {
                left_iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang);
            } else {
                left_iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang_grey);
            }
            if (1 == item.zhi_status) {
                left_iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi);
            } else {
                left_iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi_grey);
            }
            if (item.quan_status == 1) {
                left_iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai);
            } else {
                left_iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai_grey);
            }
            // Both strings must be non-null, non-empty and not exactly "0". For example,
            // subtraction "50" and save_money "5" give "补贴50积分，最多为您节省5元", while save_money "0"
            // hides the line.
            if (item.subtraction != null && !item.subtraction.isEmpty() && !item.subtraction.equals("0")) {
                if (item.save_money != null && !item.save_money.isEmpty() && !item.save_money.equals("0")) {
                    left_tv_subsidies.setVisibility(View.VISIBLE);
                    left_tv_subsidies.setText("补贴" + item.subtraction + "积分，最多为您节省" + item.save_money + "元");
                } else {
                    left_tv_subsidies.setVisibility(View.GONE);
                }
            } else {
                left_tv_subsidies.setVisibility(View.GONE);
            }

            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens details with an empty first argument, the entry's id and its
                    // thumbnail.
                    NormalGoodDetailsActivity.StartActivity(context, "", item.id, item.thumb_img);

                }
            });

            // Reached only when every step above succeeded. It restores a column hidden by an
            // earlier failed bind on this reused holder.
            ll1.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // INVISIBLE rather than GONE keeps the column's space, so a lone left entry keeps its
            // half width.
            ll1.setVisibility(View.INVISIBLE);
        }


        try {
            // Index 1 throws for a one-entry list, and the catch below hides the right column.
            final GoodItem item = (GoodItem) data.list.get(1);

            GlideLoader.getInstance().get(item.thumb_img, img2);
            tv_sale_num2.setText("销量 " + item.sale_number);
            tv_title2.setText(item.title);
            if (item.promotion_y == null || item.promotion_y.isEmpty()) {
                tv_promotion2.setVisibility(View.GONE);
            } else {
                tv_promotion2.setVisibility(View.VISIBLE);
                tv_promotion2.setText(item.promotion_y);
            }

            // Same price formatting as the left column.
            tv_price2.setText(MoneyUtils.setMoneyAndSymbol("¥" + item.price));
            tv_raw_price2.setText("¥" + item.market_price);
            tv_discount2.setVisibility(View.GONE);
            if (item.is_faddish == 1) {
                img_is_faddish2.setVisibility(View.VISIBLE);
            } else {
                img_is_faddish2.setVisibility(View.GONE);
            }
            if (item.fan_status == 1) {
                right_iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan);
            } else {
                right_iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan_grey);
            }
            if (item.ji_status == 1) {
                right_iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji);
            } else {
                right_iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji_grey);
            }
            if (item.bi_status == 1) {
                right_iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi);
            } else {
                right_iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi_grey);
            }
            if (item.bang_status == 1) {
                right_iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang);
            } else {
                right_iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang_grey);
            }
            if (1 == item.zhi_status) {
                right_iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi);
            } else {
                right_iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi_grey);
            }
            if (item.quan_status == 1) {
                right_iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai);
            } else {
                right_iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai_grey);
            }
            // Same subsidy rule as the left column: both amounts must be present and not exactly
            // "0".
            if (item.subtraction != null && !item.subtraction.isEmpty() && !item.subtraction.equals("0")) {
                if (item.save_money != null && !item.save_money.isEmpty() && !item.save_money.equals("0")) {
                    right_tv_subsidies.setVisibility(View.VISIBLE);
                    right_tv_subsidies.setText("补贴" + item.subtraction + "积分，最多为您节省" + item.save_money + "元");
                } else {
                    right_tv_subsidies.setVisibility(View.GONE);
                }
            } else {
                right_tv_subsidies.setVisibility(View.GONE);
            }

            ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NormalGoodDetailsActivity.StartActivity(context, "", item.id, item.thumb_img);

                }
            });
            // Shown only after the whole right column bound without an exception.
            ll2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Hidden but still taking space, matching the left column's failure handling.
            ll2.setVisibility(View.INVISIBLE);
        }

    }

}
