/*
 * Binds one shop in a regional ranking list: a star grade, a medal for the first three positions,
 * logo, name, price per person, distance, purchase count, offer text, a coupon mark and a row of
 * tag chips. All these fields are filled only when the holder's adapter is a
 * RegionListRankingAdapter. Tapping the row opens the life-circle store, with the item's member_id
 * passed as its shop_id.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.adapter.RegionListRankingAdapter;
import com.lc.dsq.recycler.item.RegionListRankingItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.EvaluateStartView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class RegionListRankingView extends AppRecyclerAdapter.ViewHolder<RegionListRankingItem> {


    @BoundView(R.id.tv_grade)
    private EvaluateStartView tv_grade;
    @BoundView(R.id.iv_shop_icon)
    private ImageView iv_shop_icon;
    @BoundView(R.id.tv_shop_name)
    private TextView tv_shop_name;
    @BoundView(R.id.tv_meiren)
    private TextView tv_meiren;
    @BoundView(R.id.tv_dingwei)
    private TextView tv_dingwei;
    @BoundView(R.id.yiqianggou)
    private TextView yiqianggou;
    @BoundView(R.id.tv_quan)
    private TextView tv_quan;
    @BoundView(R.id.iv_quan)
    private TextView iv_quan;
    @BoundView(R.id.rl_layout)
    private RelativeLayout rl_layout;
    @BoundView(R.id.iv_paiming)
    private ImageView iv_paiming;
    @BoundView(R.id.evaluate_tag)
    private LinearLayout evaluate_tag;
    @BoundView(R.id.tv_huitouke)
    private TextView tv_huitouke;

    public RegionListRankingView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_region_list_ranking;
    }

    @Override
    public void load(final int position, final RegionListRankingItem regionListRankingItem) {

        // Outside a RegionListRankingAdapter the views keep whatever they showed before, and only
        // the click listener is set.
        if (adapter instanceof RegionListRankingAdapter) {

            int evaluation = 0;
            try {
                // The grade string is rounded to the nearest whole number, lowered by one and
                // capped at 4. So "4.6" rounds to 5 and selects 4, and "3.2" rounds to 3 and
                // selects 2. An unparseable grade leaves 0 and so selects -1.
                evaluation = (int) Math.round(Double.valueOf(regionListRankingItem.grade));
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

            evaluation = evaluation - 1;
            if (evaluation > 4){
                evaluation = 4;
            }

            // Positions 0 to 2 get the top1 to top3 icons. Later rows use INVISIBLE rather than
            // GONE, which keeps the medal's space in the layout.
            if (position == 0) {
                iv_paiming.setVisibility(View.VISIBLE);
                iv_paiming.setImageResource(R.mipmap.icon_top1);
            } else if (position == 1) {
                iv_paiming.setVisibility(View.VISIBLE);
                iv_paiming.setImageResource(R.mipmap.icon_top2);
            } else if (position == 2) {
                iv_paiming.setVisibility(View.VISIBLE);
                iv_paiming.setImageResource(R.mipmap.icon_top3);
            } else {
                iv_paiming.setVisibility(View.INVISIBLE);
            }

            tv_grade.setSelect(evaluation);

            GlideLoader.getInstance().get(regionListRankingItem.logo, iv_shop_icon);
            tv_shop_name.setText(regionListRankingItem.title);
            tv_meiren.setText("￥" + regionListRankingItem.avg_price + "/人");
            tv_dingwei.setText(regionListRankingItem.distance);

            yiqianggou.setText("已抢购" + regionListRankingItem.buy_num + "人");

            // shop_discounts takes priority over description. Both must be non-null, because
            // equals is called on them. When both are empty, tv_quan is cleared.
            if(!regionListRankingItem.shop_discounts.equals("")){
                tv_quan.setText(regionListRankingItem.shop_discounts);
            }else if (!regionListRankingItem.description.equals("")){
                tv_quan.setText(regionListRankingItem.description);
            }else {
                tv_quan.setText("");
            }

            //优惠券和折扣
            if(regionListRankingItem.coupon_status!=null&&regionListRankingItem.coupon_status.equals("1")){
                iv_quan.setVisibility(View.VISIBLE);
                iv_quan.setText("券");
            }else {
                iv_quan.setVisibility(View.GONE);
            }

            // Clearing first stops a recycled holder from adding this shop's tags after the
            // previous shop's tags.
            evaluate_tag.removeAllViews();
            if(regionListRankingItem.tag!=null){
                for (int i = 0; i < regionListRankingItem.tag.size(); i++) {
                    // Each tag becomes a small grey chip: 10sp text, 3dp padding on all sides
                    // converted to pixels, and a 10-pixel right margin between chips.
                    TextView textView = new TextView(context);
                    textView.setText(regionListRankingItem.tag.get(i));
                    textView.setTextSize(10);
                    textView.setTextColor(context.getResources().getColor(R.color.s99));
                    textView.setBackgroundResource(R.drawable.item_lcs_evaluate_tag);
                    LinearLayout.LayoutParams layutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layutparams.setMargins(0, 0, 10, 0);
                    int paddings = DSQUtils.dip2px(context, 3);
                    textView.setPadding(paddings, paddings, paddings, paddings);
                    textView.setLayoutParams(layutparams);
                    evaluate_tag.addView(textView);
                }
            }

        }

        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set whatever the adapter type, and the store screen receives
                // member_id under the "shop_id" key.
                context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id",regionListRankingItem.member_id));
            }
        });

    }

}
