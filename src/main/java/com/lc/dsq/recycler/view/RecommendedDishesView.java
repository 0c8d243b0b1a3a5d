/*
 * Binds one recommended dish as a title and an image, and passes the image URL back to the owning
 * adapter when the image is tapped.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.RecommendedDishesAdapter;
import com.lc.dsq.recycler.item.RecommendedDishesGetItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class RecommendedDishesView extends AppRecyclerAdapter.ViewHolder<RecommendedDishesGetItem> {

    @BoundView(R.id.iv_icon)
    private ImageView iv_icon;
    @BoundView(R.id.tv_icon)
    private TextView tv_icon;

    public RecommendedDishesView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_recommended_dishes;
    }

    @Override
    public void load(int position, final RecommendedDishesGetItem item) {

        tv_icon.setText(item.title);

        GlideLoader.getInstance().get(item.picUrl,iv_icon);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is forwarded only when the adapter is a RecommendedDishesAdapter with
                // its callback set; otherwise nothing happens. Because item is final, the listener
                // reports this row's own picUrl.
                if (adapter instanceof RecommendedDishesAdapter && ((RecommendedDishesAdapter)adapter).onItemClickCallBack != null){
                    ((RecommendedDishesAdapter)adapter).onItemClickCallBack.onItemIcon(item.picUrl);
                }
            }
        });

    }
}
