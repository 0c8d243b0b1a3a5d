/*
 * Shows the brand introduction, which is stored as HTML.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.SnowBearIntroduceItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * 品牌介绍
 */
public class SnowBearIntroduceView extends AppRecyclerAdapter.ViewHolder<SnowBearIntroduceItem>{

    @BoundView(R.id.tv_introduce)
    private TextView tv_introduce;

    public SnowBearIntroduceView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);

    }

    @Override
    public void load(int position, SnowBearIntroduceItem  item) {
        // Html.fromHtml turns the markup into styled text, so tags such as <b> render as
        // formatting instead of showing as literal text.
        tv_introduce.setText(Html.fromHtml(item.introduce));

    }

    @Override
    public int resourceId() {
        return R.layout.item_snow_bear_introduce;
    }
}
