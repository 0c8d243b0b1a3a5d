/*
 * Binds a list of recommended brands to a RecyclerView, one row per entry showing the brand name
 * and its picture. The picture is loaded through GlideLoader from a fixed host prefix joined to
 * the entry's relative path. Rows are inflated, passed through the screen-scaling helper, and then
 * searched for their views. Each row's clickable container reports the bound position, the tag
 * "itemClick" and the brand id to the listener given at construction. The list is held by
 * reference, so a caller that changes it must notify the adapter itself.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class HotBrandsAdapter extends RecyclerView.Adapter<HotBrandsAdapter.HotViewHodler> {
    private Context context;
    private ArrayList<BrandPopupAdapter.Recommend> list;
    private OnClickListenInRecyclerView onClickListenIn;

    public HotBrandsAdapter(Context context, ArrayList<BrandPopupAdapter.Recommend> list, OnClickListenInRecyclerView onClickListenIn) {
        this.context = context;
        this.list = list;
        this.onClickListenIn = onClickListenIn;
    }

    @Override
    public HotViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up its views inside the group returned by the scaling helper, not
        // inside the raw inflated layout.
        return new HotViewHodler(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(context).inflate(R.layout.hot_brands_layout, parent, false)));
    }

    @Override
    public void onBindViewHolder(HotViewHodler holder, final int position) {
        holder.brands_name.setText(list.get(position).getName());
        GlideLoader.getInstance().get("http://www.shop.example/"+list.get(position).getPicUrl(),
                holder.brands_pic
                );
        holder.brands_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound.
                onClickListenIn.getPostionType(position, "itemClick", list.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so the list must be non-null before the
        // RecyclerView asks for it.
        return list.size();
    }

    public class HotViewHodler extends RecyclerView.ViewHolder {
        private LinearLayout brands_click;
        private ImageView brands_pic;
        private TextView brands_name;

        public HotViewHodler(View itemView) {
            super(itemView);
            brands_click = (LinearLayout) itemView.findViewById(R.id.brands_click);
            brands_pic = (ImageView) itemView.findViewById(R.id.brands_pic);
            brands_name = (TextView) itemView.findViewById(R.id.brands_name);
        }
    }
}
