/*
 * Single-choice list of districts in which each row shows a title. The row whose position equals
 * the static index is highlighted in yellow with a visible check image. Tapping a row records its
 * position in index and reports the row's id and title to the static listener. Both index and the
 * listener are static, so every DistrictAdapter instance shares one selection and one listener.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class DistrictAdapter extends AppRecyclerAdapter {

    /**
     * -1 means no row is selected. Each row compares this value against its bind position.
     */
    public static int index = -1;

    public interface OnClickListneer {
        void click(int id, String title);
    }

    public static OnClickListneer listnee;

    /**
     * Must be called before any row is tapped, because the click handler calls listnee without a
     * null check.
     */
    public void setOnListener(OnClickListneer listnee) {
        DistrictAdapter.listnee = listnee;
    }

    public DistrictAdapter(Object object) {
        super(object);
        addItemHolder(DistricItem.class, DistricView.class);
    }

    public static class DistricView extends ViewHolder<DistricItem> {
        @BoundView(R.id.title)
        private TextView title;
        @BoundView(R.id.select)
        private ImageView img;

        @BoundView(R.id.layout)
        private LinearLayout layout;

        public DistricView(AppRecyclerAdapter adapter, Context context, View root) {
            super(adapter, context, root);
        }

        @Override
        public void load(final int position, final DistricItem item) {
            title.setText(item.title);
            if (index == position) {
                title.setTextColor(context.getResources().getColor(R.color.yellow));
                img.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(context.getResources().getColor(R.color.s33));
                // INVISIBLE, unlike GONE, keeps the image's space, so titles stay aligned between
                // selected and unselected rows.
                img.setVisibility(View.INVISIBLE);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only updates index. Nothing here rebinds rows, so the highlight moves only
                    // when the list is bound again.
                    index = position;
                    listnee.click(item.id, item.title);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_district;
        }
    }

    public static class DistricItem extends Item {
        public int id;
        public String title;
    }
}
