/*
 * Binds one GoodItem into a single product row of the item_good_view layout, as a view holder for
 * an AppRecyclerAdapter. On each bind, load fills the image, title and prices, and shows or hides
 * the optional texts based on the item's fields. It also sets each of the six label icons to a
 * coloured or grey image from its status flag, and sets a click handler that opens
 * NormalGoodDetailsActivity for the item's id. When the owning adapter is a
 * HotSaleClassilyAdapter, the row also shows a rank number derived from itemType. Visibility is
 * set on both branches of every check, so a reused row never keeps state from an earlier item.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.adapter.HotSaleClassilyAdapter;
import com.lc.dsq.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodView extends AppRecyclerAdapter.ViewHolder<GoodItem> {

    //标题
    @BoundView(R.id.good_view_title)
    private TextView title;
    //图片
    @BoundView(R.id.good_view_image)
    private ImageView image;
    //价格
    @BoundView(R.id.good_view_price)
    private TextView price;
    //优惠价
    @BoundView(R.id.promotion)
    private TextView promotion;
    //市场价
    @BoundView(R.id.original_price)
    private TextView original_price;
    //返利比例
    @BoundView(R.id.good_view_scale)
    private TextView scale;
    //销量
    @BoundView(R.id.good_view_sales)
    private TextView sales;
    //序号
    @BoundView(R.id.hot_sale_good_number)
    private TextView number;
    //折扣
    @BoundView(R.id.good_promotion)
    private TextView discount;
    //是否是热销
    @BoundView(R.id.img_is_faddish)
    private ImageView faddish;
    /**
     * The fan, ji, bi, bang and zhi label icons each switch between a coloured and a grey image,
     * chosen by the matching *_status field in load.
     */
    @BoundView(R.id.iv_label_fan)
    private ImageView iv_label_fan;
    @BoundView(R.id.iv_label_ji)
    private ImageView iv_label_ji;
    @BoundView(R.id.iv_label_bi)
    private ImageView iv_label_bi;
    @BoundView(R.id.iv_label_bang)
    private ImageView iv_label_bang;
    @BoundView(R.id.iv_label_zhi)
    private ImageView iv_label_zhi;
    //带券
    @BoundView(R.id.iv_label_dai)
    private ImageView iv_label_dai;
    //补贴
    @BoundView(R.id.tv_subsidies)
    private TextView tv_subsidies;

    public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int itemType, GoodItem test) {
        GlideLoader.getInstance().get(object,test.thumb_img,image);
        GlideLoader.getInstance().get(object, test.thumb_img, image);
        title.setText(test.title);
        price.setText("¥"+test.price);
        // An empty promotion_y hides the promotion text; any other value is shown as given.
        if(test.promotion_y.equals("")){
            promotion.setVisibility(View.GONE);
        }else{
            promotion.setVisibility(View.VISIBLE);
            promotion.setText(test.promotion_y);
        }
        // The market price text is always set, then hidden when its numeric value is zero or
        // below: "0" or "0.00" gives GONE, while "59.9" stays visible.
        original_price.setText("¥"+test.market_price);
        if(Double.valueOf(test.market_price)<=0){
            original_price.setVisibility(View.GONE);
        }else{
            original_price.setVisibility(View.VISIBLE);
        }
        scale.setText(test.rebate_percentage+"%");
        sales.setText("销量"+test.sale_number);
        if (adapter instanceof HotSaleClassilyAdapter) {
            // The expression is evaluated left to right with integer addition first, so itemType 2
            // shows "3" rather than "21"; itemType works as a zero-based rank here.
            number.setText(itemType+1+"");
            number.setVisibility(View.VISIBLE);
        }else{
            number.setVisibility(View.GONE);
        }
        // The discount view is hidden for every item; load never shows it.
        discount.setVisibility(View.GONE);
        // Only a status of exactly 1 selects the coloured icon, and 0 or any other value selects
        // the grey one. Both branches set a resource so a recycled row does not keep the previous
        // item's icon.
        if (test.fan_status == 1) {
            iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan);
        } else {
            iv_label_fan.setBackgroundResource(R.mipmap.goods_label_fan_grey);
        }
        if (test.ji_status == 1) {
            iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji);
        } else {
            iv_label_ji.setBackgroundResource(R.mipmap.goods_label_ji_grey);
        }
        if (test.bi_status == 1) {
            iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi);
        } else {
            iv_label_bi.setBackgroundResource(R.mipmap.goods_label_bi_grey);
        }
        if (test.bang_status == 1) {
            iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang);
        } else {
            iv_label_bang.setBackgroundResource(R.mipmap.goods_label_bang_grey);
        }
        if (1 == test.zhi_status){
            iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi);
        }else {
            iv_label_zhi.setBackgroundResource(R.mipmap.goods_label_zhi_grey);
        }
        if (test.quan_status == 1) {
            iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai);
        } else {
            iv_label_dai.setBackgroundResource(R.mipmap.goods_label_dai_grey);
        }

        // The subsidy line needs both subtraction and save_money to be non-null, non-empty and not
        // the literal "0". For example, "20" and "2" show 补贴20积分，最多为您节省2元. A value such as "0.0"
        // still passes, because only the exact string "0" is excluded.
        if (test.subtraction != null && !test.subtraction.isEmpty() && !test.subtraction.equals("0") &&test.save_money != null && !test.save_money.isEmpty() && !test.save_money.equals("0")){
            tv_subsidies.setVisibility(View.VISIBLE);
            tv_subsidies.setText("补贴"+test.subtraction+"积分，最多为您节省" + test.save_money +  "元" );
        } else {
            tv_subsidies.setVisibility(View.GONE);
        }

        if (test.is_faddish == 1){
            faddish.setVisibility(View.VISIBLE);
        } else {
            faddish.setVisibility(View.GONE);
        }

        // Each bind replaces the previous listener and captures the current item, so a click
        // always opens the item bound last; the second argument is always an empty string here.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalGoodDetailsActivity.StartActivity(context, "", test.id, test.thumb_img);
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_good_view;
    }
}
