/*
 * Shows attraction entries as rows with an image and a title, plus a rank badge for sorting values
 * 0 to 2. Tapping a row opens NormalGoodDetailsActivity for that entry's id and picture.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class AttractionsAdapter extends AppRecyclerAdapter {

    public AttractionsAdapter(Context context) {
        super(context);
        addItemHolder(ReuseAdapter.Attractions.class, AttractionsView.class);
    }

    public static class AttractionsView extends ViewHolder<ReuseAdapter.Attractions> {

        @BoundView(R.id.iv_icon)
        private ImageView iv_icon;

        @BoundView(R.id.iv_top)
        private ImageView iv_top;

        @BoundView(R.id.tv_name)
        private TextView tv_name;

        @BoundView(R.id.item_layout)
        private RelativeLayout item_layout;

        public AttractionsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.reuse_item_attractions;
        }

        @Override
        public void load(int position, final ReuseAdapter.Attractions item) {
            GlideLoader.getInstance().get(object, item.picUrl, iv_icon);
            tv_name.setText(item.title);
            // Sorting values 0, 1 and 2 map to the top1, top2 and top3 badges; for example,
            // sorting 1 shows attractions_top2. Any other value hides the badge, which also clears
            // a badge left on a recycled row.
            if (item.sorting == 0 || item.sorting == 1 || item.sorting == 2) {
                iv_top.setVisibility(View.VISIBLE);
                int resource = R.mipmap.attractions_top1;
                if (item.sorting == 1) {
                    resource = R.mipmap.attractions_top2;
                } else if (item.sorting == 2) {
                    resource = R.mipmap.attractions_top3;
                }
                iv_top.setImageResource(resource);
            } else {
                iv_top.setVisibility(View.GONE);
            }

            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument is an empty string and the numeric id is passed as text.
                    NormalGoodDetailsActivity.StartActivity(context, "", item.id + "", item.picUrl);
                }
            });
        }
    }
}
