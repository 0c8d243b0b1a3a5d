/*
 * Lists shops in a `RecyclerView` from a list that the caller passes in and that this class adds
 * to. Each row shows the title, average price, address, distance, popularity, discount text,
 * comment count, a logo, a star grade, an optional queue-ticket icon and an optional subsidy tag.
 * The listener stored by `onItemClick(...)` receives row taps together with the bound position.
 * `addItem` appends to the shared list and notifies the view.
 */
package com.lc.dsq.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.NewLivingCircleShopGet;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.EvaluateStartView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class NewLivingCircleShopAdapter extends RecyclerView.Adapter<NewLivingCircleShopAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor, so `addItem` changes the caller's own list.
     */
    private List<NewLivingCircleShopGet.DataBean> data;

    //添加条目
    public void addItem(NewLivingCircleShopGet.DataBean item) {
        // Example: with 3 shops, the new one goes in at index 3 and only that row is announced.
        // With an empty list, the size becomes 1 and the helper below also forces a full refresh.
        data.add(item);
        //通知更新，当前position添加了数据
        notifyItemInserted(data.size() - 1);
        compatibilityDataSizeChanged(1);
    }

    //数据长度等于size时整体刷新
    private void compatibilityDataSizeChanged(int size) {
        // A null list counts as size 0 here, so it never matches a positive `size`.
        final int dataSize = data == null ? 0 : data.size();
        if (dataSize == size) {
            //通知刷新
            notifyDataSetChanged();
        }
    }

    public NewLivingCircleShopAdapter(List<NewLivingCircleShopGet.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newlivingcircleshop, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.tv_title.setText(data.get(i).title);
        // The average price is formatted by `DSQUtils.conversion2Pos` and wrapped with the
        // currency sign and the per-person suffix.
        viewHolder.tv_avg.setText("￥" + DSQUtils.conversion2Pos(data.get(i).avg_price) + "/人");
        viewHolder.tv_address.setText(data.get(i).company_address);
        viewHolder.tv_dis.setText("距您" + data.get(i).distance + "km");
        viewHolder.tv_renqi.setText("当前人气" + data.get(i).popularity);
        viewHolder.tv_quan.setText(data.get(i).discount_info);
        viewHolder.tv_comment.setText(data.get(i).evaluate_count + "条评论");
        // The logo field holds a relative path, and a fixed host prefix is put in front of it
        // before loading.
        GlideLoader.getInstance().get("http://www.app-host.example/" + data.get(i).logo, viewHolder.iv_icon);
        // The grade is lowered by one before it reaches the star view. For example, a grade of 5
        // is passed as 4.
        viewHolder.star.setSelect(data.get(i).grade - 1);
        // The listener captures the position at bind time and replaces any listener left on a
        // recycled holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItem(v, i);
            }
        });
        String huimin_subsidy_shop_tag = data.get(i).huimin_subsidy_shop_tag;
        // The queue-ticket icon appears only for a positive category. Zero or a negative value
        // hides it with `GONE`.
        if (data.get(i).queuing_ticket_category > 0) {
            viewHolder.iv_bw.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_bw.setVisibility(View.GONE);
        }
        // An empty subsidy tag removes the whole block. Otherwise the block is shown with the tag
        // text.
        if (huimin_subsidy_shop_tag.isEmpty()) {
            viewHolder.ll_bw.setVisibility(View.GONE);
        } else {
            viewHolder.ll_bw.setVisibility(View.VISIBLE);
            viewHolder.tv_bw.setText(huimin_subsidy_shop_tag);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_title;
        private final TextView tv_avg;
        private final TextView tv_address;
        private final TextView tv_dis;
        private final TextView tv_renqi;
        private final TextView tv_quan;
        private final TextView tv_comment;
        private final EvaluateStartView star;
        private final ImageView iv_icon;
        private final ImageView iv_bw;
        private final LinearLayout ll_bw;
        private final TextView tv_bw;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            tv_avg = (TextView) itemView.findViewById(R.id.tv_avg);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_dis = (TextView) itemView.findViewById(R.id.tv_dis);
            tv_renqi = (TextView) itemView.findViewById(R.id.tv_renqi);
            tv_quan = (TextView) itemView.findViewById(R.id.tv_quan);
            star = (EvaluateStartView) itemView.findViewById(R.id.star);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_bw = (ImageView) itemView.findViewById(R.id.iv_bw);
            ll_bw = (LinearLayout) itemView.findViewById(R.id.ll_bw);
            tv_bw = (TextView) itemView.findViewById(R.id.tv_bw);
        }
    }


    private setOnItemClick onItemClick;

    /**
     * Sets the single receiver for row taps. A later call replaces the earlier one.
     */
    public void onItemClick(setOnItemClick itemClick) {
        this.onItemClick = itemClick;
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface setOnItemClick {
        void onItem(View v, int position);
    }
}
