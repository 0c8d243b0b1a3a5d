package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * Uses DistributionLsitAdapter.DistributionItem as its item type, with a holder of its own.
 */
public class MyDistributionLsitAdapter extends AppRecyclerAdapter{
    public MyDistributionLsitAdapter(Context activity) {
        super(activity);
        addItemHolder(DistributionLsitAdapter.DistributionItem.class, RushView.class);
    }

    public static class RushView extends AppRecyclerAdapter.ViewHolder<DistributionLsitAdapter.DistributionItem> {

        @BoundView(R.id.itme_distribution_tv_nickname)
        private TextView nickname;

        @BoundView(R.id.item_distribution_iv_avatar)
        private ImageView img;

        @BoundView(R.id.item_distribution_bg)
        private ViewGroup bg;

        @BoundView(R.id.item_distribution_view_viewgroup)
        private ViewGroup detail;

        @BoundView(R.id.item_distribution_view_order)
        private ViewGroup order;
        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, DistributionLsitAdapter.DistributionItem item) {
            bg.setBackgroundResource(R.mipmap.distribution_bg);
            GlideLoader.getInstance().get(object, item.avatar, img);
            nickname.setText(item.nickname);
            // The first four children of detail must be TextViews in this order. A missing child
            // or another view type throws into the catch. Lines already set keep their new
            // text, later ones keep the recycled text. order is hidden in any case.
            order.setVisibility(View.GONE);
            try {
                ((TextView) detail.getChildAt(0)).setText("手机 : " + item.username);
                ((TextView) detail.getChildAt(1)).setText("上级 : " + item.distribution_title);
                ((TextView) detail.getChildAt(2)).setText("时间 : " + item.create_time);
                // An empty or null brokerage is shown as 0.
                if (item.brokerage != null && !item.brokerage.equals("")){
                    ((TextView) detail.getChildAt(3)).setText("佣金 : " + item.brokerage+"元");
                }else {
                    ((TextView) detail.getChildAt(3)).setText("佣金 : 0元");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_distributionlist_detail;
        }
    }
}
