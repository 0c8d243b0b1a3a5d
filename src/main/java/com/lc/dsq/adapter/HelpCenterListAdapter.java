/*
 * Lists help center entries by title and opens HelpCenterWebActivity with the entry's id and title
 * when one is tapped. Entries are HelperCenterItem objects added to the base adapter's list, and
 * each is drawn by HelperCenterView, which reads the list size to decide whether to show a
 * divider.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.HelpCenterWebActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class HelpCenterListAdapter extends AppRecyclerAdapter {


    public HelpCenterListAdapter(Context context) {
        super(context);
        addItemHolder(HelperCenterItem.class, HelperCenterView.class);
    }



    /**
     * Relies on the child order of item_helpcenter_rl: child 0 is the title text and child 2 is
     * the divider.
     */
    public static class HelperCenterView extends ViewHolder<HelperCenterItem> {

        @BoundView(R.id.item_helpcenter_rl)
        private ViewGroup vg;

        public HelperCenterView(AppRecyclerAdapter adapter, Context context, View itemView) {

            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_helpcenter;
        }

        @Override
        public void load(final int postion, final HelpCenterListAdapter.HelperCenterItem helperCenterItem) {
            ((TextView) vg.getChildAt(0)).setText(helperCenterItem.title);
            // The divider is hidden only for the last entry in the adapter's list; for example,
            // with 5 entries, only position 4 has it removed.
            vg.getChildAt(2).setVisibility(postion == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);

            vg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both id and title are sent, so the opened screen can load the entry and
                    // label itself without another lookup.
                    context.startActivity(new Intent(context, HelpCenterWebActivity.class)
                            .putExtra("id", helperCenterItem.id)
                            .putExtra("title",helperCenterItem.title)
                    );
                }
            });

        }

    }


    /**
     * Serializable, so an entry can be put into an Intent or Bundle as a whole; its fields are
     * filled by the caller, as no constructor sets them.
     */
    public static class HelperCenterItem extends Item implements Serializable {
        public String id, title;


    }
}
