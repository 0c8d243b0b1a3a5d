/*
 * Shows a shop's description and explanation. Each text is passed through DSQUtils.replaceHtml and
 * then Html.fromHtml, so its markup is rendered as styled text.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.LCSDescribeItem;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class LCSDescribeView extends AppRecyclerAdapter.ViewHolder<LCSDescribeItem> {
    @BoundView(R.id.tv_content)
    private TextView tv_content;
    @BoundView(R.id.tv_explain)
    private TextView tv_explain;

    public LCSDescribeView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_describe;
    }

    @Override
    public void load(int position, LCSDescribeItem item) {
        // replaceHtml runs first, so Html.fromHtml parses its output rather than the raw content.
        tv_content.setText(Html.fromHtml(DSQUtils.replaceHtml(item.content)));
        tv_explain.setText(Html.fromHtml(DSQUtils.replaceHtml(item.explain)));
    }
}
