/*
 * Shows a list of sort-option strings. The option at the stored index is drawn in yellow with its
 * icon visible, and the rest in s72 with the icon gone. Tapping a row's text sends its position,
 * the tag "sort" and its string to the OnClickListenInRecyclerView given at construction. The
 * adapter holds the caller's list reference, so that list's size and contents decide the rows.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.OnClickListenInRecyclerView;
import com.lc.dsq.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHodler> {

    private Context context;
    private ArrayList<String> list;
    private int index;
    private OnClickListenInRecyclerView onClickListenInRecyclerView;

    public SortAdapter(Context context, OnClickListenInRecyclerView onClickListenInRecyclerView,ArrayList<String> list,int index) {
        this.context = context;
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
        this.list = list;
        this.index = index;
    }

    /**
     * Setting the index does not redraw rows by itself. The caller must notify the adapter, for
     * example with notifyDataSetChanged, for the highlight to move.
     */
    public void setIndex(int index){
        this.index = index;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        // The inflated row is handed to loadViewGroup, and the holder wraps the view that call
        // returns.
        return new ViewHodler(ScaleScreenHelperFactory.getInstance().loadViewGroup(v));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, final int position) {

        // Both branches set colour and visibility because a reused holder may carry the other
        // state. For example, with index 2, row 2 is yellow with img visible, and rows 0, 1 and 3
        // are s72 with img gone. An index outside the list highlights nothing.
        if (index == position) {
            holder.text.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.s72));
            holder.img.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and captures this bind's position.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListenInRecyclerView.getPostionType(position, "sort", list.get(position));

            }
        });
        holder.text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private TextView text;
        private ImageView img;

        public ViewHodler(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
