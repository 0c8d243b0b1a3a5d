/*
 * Binds a rolling winner row by writing the item's lottery_description and member_name into two
 * text views that are looked up once in the constructor.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.WinningRollingListItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class ItemView extends AppRecyclerAdapter.ViewHolder<WinningRollingListItem> {
    public ItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        // The lookup happens once per holder, so load only sets text. The layout must contain tv1
        // and title_tv1, or load will fail when it uses these fields.
        mResult = itemView.findViewById(R.id.tv1);
        mName = (TextView) itemView.findViewById(R.id.title_tv1);
    }

    @Override
    public void load(int position, WinningRollingListItem item) {
        mResult.setText(item.lottery_description);
        mName.setText(item.member_name);
    }

    @Override
    public int resourceId() {
        return R.layout.item_view;
    }

    private TextView mResult;
    private TextView mName;

}
