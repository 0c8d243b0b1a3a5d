/*
 * Shows a list of express entries, each row displaying only the entry's name. Tapping a row hands
 * the tapped ExpressBean to the static ExpressCallBack held by ExpressListActivity and then closes
 * that activity through BaseApplication's finishActivity.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ExpressListActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class ExpressListAdapter extends AppRecyclerAdapter {

    public ExpressListAdapter(Context context) {
        super(context);
        // Maps each ExpressBean in the list to an ExpressView holder, so the list is expected to
        // hold ExpressBean items.
        addItemHolder(ExpressBean.class, ExpressView.class);
    }

    public static class ExpressView extends ViewHolder<ExpressBean> {

        @BoundView(R.id.item_tv_name)
        private TextView name;
        @BoundView(R.id.item_line)
        private TextView line;

        public ExpressView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final ExpressBean express) {
            name.setText(express.name);
            // The listener captures the entry bound at this position, so each rebind of a recycled
            // row replaces the target passed to the callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is a static field on the activity; when it is null the tap does
                    // nothing and the activity stays open.
                    if (ExpressListActivity.ExpressCallBack!=null){
                        ExpressListActivity.ExpressCallBack.onAddress(express);
                        // Closing happens only after the callback returns, and only on the branch
                        // where a callback existed.
                        BaseApplication.INSTANCE.finishActivity(ExpressListActivity.class);
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_expressview;
        }
    }

    /**
     * Only name is displayed; id and code reach the callback as part of the same object.
     */
    public static class ExpressBean extends Item implements Serializable {

        public String id;
        public String name;
        public String code;

    }

}
