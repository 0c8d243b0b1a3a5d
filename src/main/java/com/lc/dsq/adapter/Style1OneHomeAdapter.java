/*
 * Shows category shortcuts from a V2IndexAreaOneGet category list. Each row gets the item's title
 * and an icon that Glide loads from a fixed host prefix plus the item's app_icon. Taps on the icon
 * report only the position to the OnItemClickLis set through setOnItemClickLis. That listener must
 * be set before any tap, because the click handler calls it directly.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.dsq.R;
import com.lc.dsq.conn.V2IndexAreaOneGet;

import java.util.List;

public class Style1OneHomeAdapter extends RecyclerView.Adapter<Style1OneHomeAdapter.ViewHodler> {

    private Context context;
    private List<V2IndexAreaOneGet.Info.category_item> category_items;
    private OnItemClickLis onItemClickLis;

    public void setOnItemClickLis(OnItemClickLis onItemClickLis) {
        this.onItemClickLis = onItemClickLis;
    }

    public Style1OneHomeAdapter(Context context, List<V2IndexAreaOneGet.Info.category_item> category_items) {
        this.context = context;
        this.category_items = category_items;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout attributes on the row's root are not resolved
        // against the RecyclerView.
        View v = View.inflate(context, R.layout.item_styleonehome_up, null);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, final int position) {

        holder.title.setText(category_items.get(position).getTitle());
        // The icon address is the fixed prefix with app_icon appended as is and no separator
        // added, so app_icon must be a path relative to that prefix.
        Glide.with(context).load("http://www.shop.example/" + category_items.get(position).getApp_icon()).into(holder.img);
        // Only the icon is clickable, not the title.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickLis.onItemClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return category_items.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView title;

        public ViewHodler(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img_icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * The callback receives only the adapter position. The item itself is not passed, so the
     * receiver maps the position back to its own data.
     */
    public interface OnItemClickLis {
        public void onItemClick(int position);
    }
}
