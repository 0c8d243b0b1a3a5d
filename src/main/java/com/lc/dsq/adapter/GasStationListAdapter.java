/*
 * Pairs GasItem with GasView so the AppRecyclerAdapter base draws each station with the
 * nearby-station row layout. Each row shows title, distance, address and logo, and a tap starts
 * GasStationDetailActivity for that station.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.GasStationDetailActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * Gas stations near the user. A tap opens the station with member_id under "shopId" and the title
 * under "titleName", as the nearby list of the detail page does.
 */
public class GasStationListAdapter extends AppRecyclerAdapter {

    public GasStationListAdapter(Object object) {
        super(object);
        // Registering GasItem against GasView is what lets rows of this item type be built.
        addItemHolder(GasItem.class, GasView.class);
    }

    public static class GasItem extends AppRecyclerAdapter.Item {
        /**
         * Every field arrives as a string; distance is shown unformatted between 距您 and km.
         */
        public String member_id, title, logo, distance, company_address;
    }

    public static class GasView extends ViewHolder<GasItem> {
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.tv_distance)
        private TextView tv_distance;
        @BoundView(R.id.tv_address)
        private TextView tv_address;
        @BoundView(R.id.iv_img)
        private ImageView iv_img;

        public GasView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            // Reuses the detail page's nearby-station row layout, so every bound view id must
            // exist in that layout.
            return R.layout.item_gasdetail_nearbystation;
        }

        @Override
        public void load(int position, final GasItem item) {
            tv_title.setText(item.title);
            tv_distance.setText("距您" + item.distance + "km");
            tv_address.setText(item.company_address);
            GlideLoader.getInstance().get(object, item.logo, iv_img);
            // A new listener is set on each bind, so a recycled row opens the station it now shows
            // rather than the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, GasStationDetailActivity.class)
                            .putExtra("shopId", item.member_id)
                            .putExtra("titleName", item.title));
                }
            });
        }
    }
}
