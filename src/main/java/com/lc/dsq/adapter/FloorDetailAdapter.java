/*
 * Shows detail rows for floor shops, one FloorDetailView per FloorDetailItem: avatar, title,
 * praise text, star rating, a flow of label tags and a three-column grid of images. The go-to-shop
 * button opens LifeCircleStoreActivity with member_id as shop_id. Every bind builds a new
 * TagAdapter and a new FloorDetailImageAdapter from the item's labelsList and imagesList, so the
 * nested views always follow the item being bound.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.recycler.item.FloorDetailItem;
import com.lc.dsq.view.EvaluateStartView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FloorDetailAdapter extends AppRecyclerAdapter {

    /**
     * Takes a generic factory object rather than a Context and passes it to the base adapter.
     */
    public FloorDetailAdapter(Object factory) {
        super(factory);
        addItemHolder(FloorDetailItem.class, FloorDetailView.class);
    }

    public static class FloorDetailView extends ViewHolder<FloorDetailItem> {

        @BoundView(R.id.shop_avatar)
        private RoundedImageView shop_avatar;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.high_praise)
        private TextView high_praise;
        @BoundView(R.id.evaluate_start)
        private EvaluateStartView evaluate_start;
        @BoundView(R.id.tag_flow_layout)
        private TagFlowLayout tag_flow_layout;
        @BoundView(isClick = true, value = R.id.tv_goto_shop)
        private TextView tv_goto_shop;
        @BoundView(R.id.recycler_view)
        private RecyclerView recycler_view;

        public FloorDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * Binds every field on each call, replacing listeners and nested adapters left by the
         * previous item in a recycled row.
         */
        @Override
        public void load(int position, final FloorDetailItem floorDetailItem) {

            // avatar is appended to a fixed host prefix, so it must be a relative path rather than
            // a full URL.
            GlideLoader.getInstance().get("http://www.app-host.example/" + floorDetailItem.avatar, shop_avatar);
            tv_title.setText(floorDetailItem.title);
            high_praise.setText(floorDetailItem.high_praise);
            // Passes star minus one, so star 5 becomes 4 and star 0 becomes -1.
            evaluate_start.setSelect(floorDetailItem.star - 1);

            tv_goto_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // member_id is turned into text before it is put in the intent, matching the
                    // string shop_id that FindShopAdapter also sends.
                    context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", floorDetailItem.member_id + ""));
                }
            });

            // labelsList is handed straight to the TagAdapter; each label becomes one inflated tag
            // view.
            tag_flow_layout.setAdapter(new TagAdapter<String>(floorDetailItem.labelsList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflates with a null parent, so the root layout params of floor_tab_item are
                    // not applied, then passes the view through ScaleScreenHelperFactory's
                    // loadViewGroup before setting the label text.
                    View tabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.floor_tab_item, null);
                    ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) tabView);
                    TextView tabName = ((TextView) tabView.findViewById(R.id.search_hot_name));
                    tabName.setText(s);
                    return tabView;
                }
            });

            // When recycler_view is null the image grid is skipped and the rest of the row still
            // binds.
            if (recycler_view != null) {
                recycler_view.setAdapter(new FloorDetailImageAdapter(context, floorDetailItem.imagesList));
                // Three columns, so seven images fill rows of 3, 3 and 1.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                recycler_view.setLayoutManager(layoutManager);
            }

        }

        @Override
        public int resourceId() {
            return R.layout.item_floor_detail;
        }
    }

}
