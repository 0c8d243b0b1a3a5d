/*
 * Lays out two GoodItem products side by side in one row of item_goods_view, taking them from
 * positions 0 and 1 of a GoodsItem's list. Each half is filled by its own try block with the same
 * steps: image, title, sales, promotion, market price, six status labels, subsidy text, price,
 * hot-sale badge, and a click handler that opens NormalGoodDetailsActivity. Any exception inside a
 * half, such as a list with only one entry, makes that half's container INVISIBLE instead of
 * failing the whole bind. The two halves share nothing except the adapter and context, so one can
 * fail while the other still shows.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.adapter.SalePriceAdapter;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.utils.DSQUmengLog;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodsView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {
    //标题
    @BoundView(R.id.tv_title1)
    private TextView tv_title1;
    //图片
    @BoundView(R.id.img1)
    private ImageView img1;
    //销量
    @BoundView(R.id.tv_sale_num1)
    private TextView tv_sale_num1;
    //优惠
    @BoundView(R.id.tv_promotion1)
    private TextView tv_promotion1;
    //价格
    @BoundView(R.id.tv_price1)
    private TextView tv_price1;
    //原价
    @BoundView(R.id.tv_raw_price1)
    private TextView tv_raw_price1;
    //折扣
    @BoundView(R.id.tv_discount1)
    private TextView tv_discount1;
    //是否热销
    @BoundView(R.id.img_is_faddish1)
    private ImageView img_is_faddish1;
    /**
     * These are the left-half label icons; each switches between a coloured and a grey image based
     * on the matching status field of list item 0.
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
    //带券
    @BoundView(R.id.left_iv_label_dai)
    private ImageView left_iv_label_dai;
    //补贴信息
    @BoundView(R.id.left_tv_subsidies)
    private TextView left_tv_subsidies;
    /**
     * Container of the whole left half; it is the click target, and it is the view hidden when
     * item 0 cannot be bound.
     */
    @BoundView(R.id.ll1)
    private LinearLayout ll1;
    //标题
    @BoundView(R.id.tv_title2)
    private TextView tv_title2;
    //图片
    @BoundView(R.id.img2)
    private ImageView img2;
    //销量
    @BoundView(R.id.tv_sale_num2)
    private TextView tv_sale_num2;
    //优惠
    @BoundView(R.id.tv_promotion2)
    private TextView tv_promotion2;
    //价格
    @BoundView(R.id.tv_price2)
    private TextView tv_price2;
    //原价
    @BoundView(R.id.tv_raw_price2)
    private TextView tv_raw_price2;
    //折扣
    @BoundView(R.id.tv_discount2)
    private TextView tv_discount2;
    //是否热销
    @BoundView(R.id.img_is_faddish2)
    private ImageView img_is_faddish2;
    /**
     * Right-half counterparts of the left labels, driven by list item 1.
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
    //带券
    @BoundView(R.id.right_iv_label_dai)
    private ImageView right_iv_label_dai;
    //补贴信息
    @BoundView(R.id.right_tv_subsidies)
    private TextView right_tv_subsidies;
    /**
     * Container of the right half; it becomes INVISIBLE when item 1 is missing or fails to bind.
     */
    @BoundView(R.id.ll2)
    private LinearLayout ll2;

    public GoodsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int itemType, GoodsItem test) {
        try {
            // get(0) throws on an empty list, and the cast throws if the entry is not a GoodItem;
            // either case lands in the catch below.
            final GoodItem goodItem = (GoodItem) test.list.get(0);
            GlideLoader.getInstance().get(object,goodItem.thumb_img,img1);
            tv_title1.setText(goodItem.title);
            tv_sale_num1.setText("销量"+goodItem.sale_number);
            // An empty promotion_y hides the promotion text; any other value is shown as given.
            if(goodItem.promotion_y.equals("")){
                tv_promotion1.setVisibility(View.GONE);
            }else{
                tv_promotion1.setVisibility(View.VISIBLE);
                tv_promotion1.setText(goodItem.promotion_y);
            }
            // The market price is shown as given, with no check on its numeric value.
            tv_raw_price1.setText("¥"+goodItem.market_price);

            // Only status 1 selects the coloured icon. Both branches set a resource so a recycled
            // row does not keep the previous item's label.
            if (goodItem.fan_status == 1) {
                left_iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan);
            } else {
                left_iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan_grey);
            }
            if (goodItem.ji_status == 1) {
                left_iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji);
            } else {
                left_iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji_grey);
            }
            if (goodItem.bi_status == 1) {
                left_iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi);
            } else {
                left_iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi_grey);
            }
            if (goodItem.bang_status == 1) {
                left_iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang);
            } else {
                left_iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang_grey);
            }
            if (1 == goodItem.zhi_status){
                left_iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi);
            }else {
                left_iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi_grey);
            }
            if (goodItem.quan_status == 1) {
                left_iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai);
            } else {
                left_iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai_grey);
            }

            // The subsidy text appears only when subtraction and save_money are both non-null,
            // non-empty and not exactly "0"; for example, "15" and "1.5" show 补贴15积分，最多为您节省1.5元.
            if (goodItem.subtraction != null && !goodItem.subtraction.isEmpty() && !goodItem.subtraction.equals("0") &&goodItem.save_money != null && !goodItem.save_money.isEmpty() && !goodItem.save_money.equals("0")){
                left_tv_subsidies.setVisibility(View.VISIBLE);
                left_tv_subsidies.setText("补贴"+goodItem.subtraction+"积分，最多为您节省" + goodItem.save_money +  "元" );
            } else {
                left_tv_subsidies.setVisibility(View.GONE);
            }

            // Visibility is reset to VISIBLE on success, because an earlier bind of this reused
            // row may have left the container INVISIBLE.
            ll1.setVisibility(View.VISIBLE);
            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items bound through a SalePriceAdapter pass their sale_price to the details
                    // screen, and any other adapter passes an empty string; a GC_GOODS event is
                    // logged after the start call.
                    NormalGoodDetailsActivity.StartActivity(context,(adapter instanceof SalePriceAdapter ?goodItem.sale_price:""),goodItem.id,goodItem.thumb_img);
                    DSQUmengLog.onEvent(context, DSQUmengLog.GC_GOODS,null);
                }
            });
            if (adapter instanceof SalePriceAdapter) {
                tv_price1.setText("¥"+goodItem.price);
            } else {
                tv_price1.setText("¥"+goodItem.price);
            }
            if (goodItem.is_faddish == 1){
                img_is_faddish1.setVisibility(View.VISIBLE);
            } else {
                img_is_faddish1.setVisibility(View.GONE);
            }
            // The discount view is always hidden after a successful bind.
            tv_discount1.setVisibility(View.GONE);
        }catch (Exception e){
            // Views already set before the failure keep their values, but hiding the container
            // covers them. INVISIBLE, unlike GONE, keeps the half's space in the row.
            ll1.setVisibility(View.INVISIBLE);
        }


        try {
            // Same steps as the left half, reading index 1. A one-item list throws here, so only
            // the right half is hidden and the left half stays as bound.
            final GoodItem goodItem = (GoodItem) test.list.get(1);
            GlideLoader.getInstance().get(object,goodItem.thumb_img,img2);
            tv_title2.setText(goodItem.title);
            tv_sale_num2.setText("销量"+goodItem.sale_number);
            if(goodItem.promotion_y.equals("")){
                tv_promotion2.setVisibility(View.GONE);
            }else{
                tv_promotion2.setVisibility(View.VISIBLE);
                tv_promotion2.setText(goodItem.promotion_y);
            }
            tv_raw_price2.setText("¥"+goodItem.market_price);
            if (goodItem.fan_status == 1) {
                right_iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan);
            } else {
                right_iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan_grey);
            }
            if (goodItem.ji_status == 1) {
                right_iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji);
            } else {
                right_iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji_grey);
            }
            if (goodItem.bi_status == 1) {
                right_iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi);
            } else {
                right_iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi_grey);
            }
            if (goodItem.bang_status == 1) {
                right_iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang);
            } else {
                right_iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang_grey);
            }
            if (1 == goodItem.zhi_status){
                right_iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi);
            }else {
                right_iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi_grey);
            }
            if (goodItem.quan_status == 1) {
                right_iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai);
            } else {
                right_iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai_grey);
            }
            // Same subsidy rule as the left half, applied to item 1.
            if (goodItem.subtraction != null && !goodItem.subtraction.isEmpty() && !goodItem.subtraction.equals("0") &&goodItem.save_money != null && !goodItem.save_money.isEmpty() && !goodItem.save_money.equals("0")){
                right_tv_subsidies.setVisibility(View.VISIBLE);
                right_tv_subsidies.setText("补贴"+goodItem.subtraction+"积分，最多为您节省" + goodItem.save_money +  "元" );
            } else {
                right_tv_subsidies.setVisibility(View.GONE);
            }

            ll2.setVisibility(View.VISIBLE);
            // Each half captures its own final goodItem, so the two listeners open different
            // products.
            ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context,(adapter instanceof SalePriceAdapter ?goodItem.sale_price:""),goodItem.id,goodItem.thumb_img);
                    DSQUmengLog.onEvent(context, DSQUmengLog.GC_GOODS,null);
                }
            });
            if (adapter instanceof SalePriceAdapter) {
                tv_price2.setText("¥"+goodItem.price);
            } else {
                tv_price2.setText("¥"+goodItem.price);
            }
            if (goodItem.is_faddish == 1){
                img_is_faddish2.setVisibility(View.VISIBLE);
            } else {
                img_is_faddish2.setVisibility(View.GONE);
            }
            tv_discount2.setVisibility(View.GONE);
        }catch (Exception e){
            // INVISIBLE keeps the right half's space in the row, so the layout of the left half is
            // not changed by a missing second item.
            ll2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_goods_view;
    }
}
