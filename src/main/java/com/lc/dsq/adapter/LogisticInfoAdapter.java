/*
 * Shows a logistics timeline. The constructor registers LogisticInfoItem with LogisticInfoView,
 * and each view fills in its content and time text and then adjusts its connector pieces by
 * position. The first entry gets the wl icon and no upper connector view0. The last entry gets no
 * lower line, and all other entries show both connectors.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class LogisticInfoAdapter extends AppRecyclerAdapter {

    public LogisticInfoAdapter(Context context) {
        super(context);
        addItemHolder(LogisticInfoItem.class, LogisticInfoView.class);
    }

    public static class LogisticInfoItem extends Item implements Serializable {
        public String time;
        public String content;
        public String ftime;
    }

    public static class LogisticInfoView extends ViewHolder<LogisticInfoItem> {

        @BoundView(R.id.item_logistic_tc_content)
        private TextView content;
        @BoundView(R.id.item_logistic_tc_time)
        private TextView time;
        @BoundView(R.id.item_logistic_iv)
        private ImageView imageView;
        @BoundView(R.id.item_logistic_view0)
        private View view0;

        @BoundView(R.id.item_logistic_line)
        private View line;

        public LogisticInfoView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, LogisticInfoItem item) {
            content.setText(item.content);
            time.setText(item.time);

            // With three entries, position 0 hides view0, position 2 hides line and position 1
            // shows both. A single entry hides both connectors.
            view0.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            line.setVisibility(position == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);
            // The first entry gets wl and every later one gets wl2. The else branch is needed
            // because reused holders would otherwise keep the wl icon.
            if (position == 0) {
                imageView.setImageResource(R.mipmap.wl);
            } else {
                imageView.setImageResource(R.mipmap.wl2);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_logistic_adver;
        }
    }

}
