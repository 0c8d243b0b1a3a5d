/*
 * A BaseQuickAdapter that shows today's shop entries: a title, an optional discount badge, and a
 * logo loaded from a fixed host prefix plus item.logo. It keeps the RecyclerView it serves so each
 * bind can ask that view's layout manager for the item count. With that count, only the last row
 * shows the "look more" block. Clicks on that block are registered as child clicks for the host's
 * listener.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.NewHomeGet;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class TodayHaveAdapter extends BaseQuickAdapter<NewHomeGet.Today_shopBean, BaseViewHolder> {
    private RecyclerView recyclerView;

    public TodayHaveAdapter(RecyclerView recyclerView, @Nullable List<NewHomeGet.Today_shopBean> data) {
        super(R.layout.item_todayhava, data);
        // Keeps the RecyclerView so convert can read its layout manager. It must be the same view
        // this adapter is attached to.
        this.recyclerView=recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeGet.Today_shopBean item) {
        helper.setText(R.id.tv_content, item.title);
        String discount = item.discount;
        // The badge is hidden only for a null discount or the exact string "0". Any other value
        // shows with 折 appended; for example, "8.5" shows as "8.5折", and "0.0" still shows.
        if (discount != null && !discount.equals("0")) {
            helper.setVisible(R.id.iv_discount, true);
            helper.setText(R.id.tv_discount, discount+"折");
        } else {
            helper.setVisible(R.id.iv_discount, false);
        }

        ImageView img = (ImageView) helper.getView(R.id.tv_img);
        GlideLoader.getInstance().get("http://www.shop.example/" + item.logo, img);
        LinearLayout ll_lookmore = (LinearLayout) helper.getView(R.id.ll_lookmore);
        // The block becomes clickable through the adapter's child-click listener, not through a
        // listener attached here.
        helper.addOnClickListener(R.id.ll_lookmore);

        // The cast needs the RecyclerView to have a LinearLayoutManager, or a subclass, set before
        // binding. Comparing the count with layout position + 1 shows ll_lookmore only on the last
        // row; with 5 items, only position 4 shows it. Both branches set visibility because views
        // are reused.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.getItemCount() == helper.getLayoutPosition()+1){
            ll_lookmore.setVisibility(View.VISIBLE);
        } else {
            ll_lookmore.setVisibility(View.GONE);
        }
    }
}
