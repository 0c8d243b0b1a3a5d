/*
 * Renders one line of the lucky-draw winners marquee as 恭喜, the nickname, 抽中 and the prize. The
 * row whose position equals the activity's zoom_index is drawn larger and brighter. The adapter
 * field hides the inherited one with a V2IntegralShopAdapter-typed copy, and that adapter's
 * context must be an ISLuckyDrawActivity.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ISLuckyDrawActivity;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.recycler.item.ISWinUsersItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * 积分抽奖走马灯View
 */
public class ISWinUsersView extends AppRecyclerAdapter.ViewHolder<ISWinUsersItem> {

    @BoundView(R.id.tv_content)
    public TextView tv_content;

    public V2IntegralShopAdapter adapter;

    public ISWinUsersView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        this.adapter = (V2IntegralShopAdapter) adapter;
    }

    @Override
    public int resourceId() {
        return R.layout.item_is_winuser;
    }

    @Override
    public void load(int position, ISWinUsersItem item) {
        String str = "恭喜" + item.nickname + "抽中" + item.goods;

        // Both branches set size and color, so a recycled row never keeps the highlight. With
        // zoom_index 2, row 2 gets 16sp opaque white and every other row gets 14sp white with
        // alpha e0.
        if (position == ((ISLuckyDrawActivity) adapter.context).zoom_index) {
            tv_content.setTextSize(16);
            tv_content.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_content.setTextSize(14);
            tv_content.setTextColor(Color.parseColor("#e0ffffff"));

        }
        tv_content.setText(str);
    }
}
