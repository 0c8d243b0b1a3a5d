/*
 * Renders coupon cards with BaseQuickAdapter, showing a logo, a face value, a title and a
 * minimum-spend line. The adapter holds the RecyclerView so it can ask the layout manager for the
 * item count and show a "look more" entry only on the final row. Taps on that entry are reported
 * through the adapter's child click listener, not through a listener set here.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.NewHomeGet;

import java.util.List;

public class VoucherCenterAdapter extends BaseQuickAdapter<NewHomeGet.Coupon_listBean, BaseViewHolder> {


    private RecyclerView recyclerView;

    public VoucherCenterAdapter(RecyclerView recyclerView, @Nullable List<NewHomeGet.Coupon_listBean> data) {
        super(R.layout.item_newhome_vouchercenter, data);
        this.recyclerView=recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeGet.Coupon_listBean bean) {
        // The logo is a relative path appended to a fixed host prefix.
        Glide.with(mContext).load("http://www.mall.example/"+bean.logo).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_price, bean.virtual_price+"");
        helper.setText(R.id.tv_title, bean.title+"");
        helper.setText(R.id.tv_content,
                "满"+ bean.actual_price + "元可使用");
        LinearLayout ll_lookmore = helper.getView(R.id.ll_lookmore);
        // Registration happens on every row, but the entry can only be tapped where it is visible.
        helper.addOnClickListener(R.id.ll_lookmore);
        // The "look more" entry is shown only on the last item
        LinearLayoutManager linearLayoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
        // The RecyclerView must use a LinearLayoutManager or a subclass of it, or the cast fails.
        // With five items, only layout position 4 satisfies 4 + 1 == 5.
        if (linearLayoutManager.getItemCount()==(helper.getLayoutPosition()+1)){
            ll_lookmore.setVisibility(View.VISIBLE);
        } else {
            ll_lookmore.setVisibility(View.GONE);
        }
    }

}
