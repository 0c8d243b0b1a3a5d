/*
 * Binds goods entries from the new-home data to rows with image, title, price and subsidy text.
 * The look-more area is registered as a child click target, so BaseQuickAdapter's child-click
 * listener receives its taps. It is shown only on the row that is the last item counted by the
 * layout manager of the RecyclerView given at construction.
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

public class HuiminShoppingAdapter extends BaseQuickAdapter<NewHomeGet.Goods_listBean, BaseViewHolder> {
    private RecyclerView recyclerView;
    public HuiminShoppingAdapter(RecyclerView recyclerView,@Nullable List<NewHomeGet.Goods_listBean> data) {
        super(R.layout.item_newhome_huiminshopping, data);

        // The RecyclerView is kept only so convert can read its layout manager's item count.
        this.recyclerView=recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewHomeGet.Goods_listBean item) {

        GlideLoader.getInstance().get("http://www.shop.example/" + item.picUrl, (ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_tiitle, item.title);
        holder.setText(R.id.tv_integral, item.price);
        holder.setText(R.id.tv_subsidy, "补贴" + item.subtraction + "现金积分");

        LinearLayout lookmore=(LinearLayout)holder.getView(R.id.ll_lookmore);
        holder.addOnClickListener(R.id.ll_lookmore);
        // The RecyclerView must already have a LinearLayoutManager when rows are bound, or this
        // cast fails.
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();

        // 最后一项显示“查看更多”
        if(llm.getItemCount()==holder.getLayoutPosition()+1){
            lookmore.setVisibility(View.VISIBLE);
        } else {
            lookmore.setVisibility(View.GONE);
        }
    }
}
