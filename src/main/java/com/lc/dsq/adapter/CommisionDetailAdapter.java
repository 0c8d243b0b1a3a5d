/*
 * Shows a timeline of commission entries, each with a title, a time and an amount, and hides the
 * divider below the last row.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class CommisionDetailAdapter extends AppRecyclerAdapter {
    public CommisionDetailAdapter(Context context) {
        super(context);
        addItemHolder(CommisionDetailItem.class,CommisionDetailView.class);
    }

    public static class CommisionDetailItem extends Item implements Serializable{

        public String title;
        public String create_time;
        public String content;
   }

    public static class CommisionDetailView extends ViewHolder<CommisionDetailItem> {
        @BoundView(R.id.item_commsition_detail_title)
        private TextView title;
        @BoundView(R.id.item_commsition_detail_time)
        private TextView time;
        @BoundView(R.id.item_commsition_detail_content)
        private TextView content;
        @BoundView(R.id.item_commsition_detail_view)
        private View image1;

        public CommisionDetailView(AppRecyclerAdapter appRecyclerAdapter, Context context, View view) {
            super(appRecyclerAdapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_commission_detail;
        }

        @Override
        public void load(int position, CommisionDetailItem item) {
            // Prefixing "" turns a null title into the text "null" instead of passing null to
            // setText.
            title.setText(""+item.title);
            time.setText(""+item.create_time);
            // content is shown with a leading plus sign, e.g. "5" becomes "+5".
            content.setText("+"+item.content);
            // Only the final row hides its divider: with 3 items, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE. The list size is read at bind time, so rows already
            // drawn keep their divider until they are rebound.
            image1.setVisibility(position == adapter.getList().size()-1?View.GONE:View.VISIBLE);
        }
    }
}
