/*
 * Binds a food-review block inside a recycler row. load builds a fresh LifeCircleStoreAdapter for
 * the nested vertical XRecyclerView and fills it from item.evaluateItems. It then rebuilds the row
 * of tag chips from item.evaluateTags and wires the more button. The item's is_life_cricle flag
 * decides where that button navigates and whether the title and more label are rewritten, so one
 * holder serves two kinds of page.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.activity.LCCouponCommentsActivity;
import com.lc.dsq.activity.MoreEvaluationActivity;
import com.lc.dsq.adapter.LifeCircleStoreAdapper;
import com.lc.dsq.recycler.item.LCSEvaluateFoodItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.AutoNextLineLinearLayout;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class LCSEvaluateFoodView extends AppRecyclerAdapter.ViewHolder<LCSEvaluateFoodItem> {
    @BoundView(R.id.evaluate_tag)
    private AutoNextLineLinearLayout evaluate_tag;

    @BoundView(R.id.evaluate_recycler)
    private XRecyclerView evaluate_recycler;

    @BoundView(R.id.tv_evaluate_title)
    private TextView tv_evaluate_title;

    @BoundView(value = R.id.evaluate_more, isClick = true)
    private TextView evaluate_more;


    /**
     * Replaced on every load, so it holds the adapter for the item most recently bound.
     */
    private LifeCircleStoreAdapper evaluateAdapter;

    public LCSEvaluateFoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, LCSEvaluateFoodItem item) {
        // Disables the pull-to-refresh gesture on the nested list, whose rows come only from the
        // item.
        evaluate_recycler.setPullRefreshEnabled(false);
        evaluate_recycler.setAdapter(evaluateAdapter = new LifeCircleStoreAdapper(context));
        evaluate_recycler.setLayoutManager((LinearLayoutManager) evaluateAdapter.verticalLayoutManager(context));
        // A null evaluateItems leaves the new adapter empty; the raw List cast lets the item list
        // be handed to setList.
        if (item.evaluateItems != null) {
            evaluateAdapter.setList((List) item.evaluateItems);
        }
        // Old chips are cleared first, so rebinding a recycled holder does not stack tags from an
        // earlier item.
        evaluate_tag.removeAllViews();
        if (item.evaluateTags != null) {
            for (int i = 0; i < item.evaluateTags.size(); i++) {

                TextView textView = new TextView(context);
                // Title and count are joined with no separator, e.g. title "Tasty" and count 3
                // show "Tasty3".
                textView.setText(item.evaluateTags.get(i).title + item.evaluateTags.get(i).count);
                textView.setTextSize(12);
                textView.setTextColor(context.getResources().getColor(R.color.s99));
                textView.setBackgroundResource(R.drawable.item_lcs_evaluate_tag);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 14 left margin is in raw pixels, while the padding below is converted from 4
                // dp.
                layoutParams.setMargins(14, 0, 0, 0);

                int padding = DSQUtils.dip2px(context, 4);
                textView.setPadding(padding, padding, padding, padding);
                textView.setLayoutParams(layoutParams);
                evaluate_tag.addView(textView);
            }
        }
        // Group-buy and life-circle pages share this button: flag 1 opens LCCouponCommentsActivity
        // with goods_id, and any other value opens MoreEvaluationActivity with shop_id.
        evaluate_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //团购跟生活圈 共用一个更多评价
                if (item.is_life_cricle == 1) {
                    context.startActivity(new Intent(context, LCCouponCommentsActivity.class).putExtra("goods_id", item.goods_id));
                } else {
                    context.startActivity(new Intent(context, MoreEvaluationActivity.class).putExtra("shop_id", item.shop_id));
                }
            }
        });
        // Only flag 1 rewrites the title and the more label, e.g. evaluate_num 12 gives a label
        // ending in (12条); otherwise both texts are left as they are.
        if (item.is_life_cricle == 1) {
            tv_evaluate_title.setText("用户评价");
            evaluate_more.setText("更多评价(" + item.evaluate_num + "条)");
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_evaluate_food;
    }


}
