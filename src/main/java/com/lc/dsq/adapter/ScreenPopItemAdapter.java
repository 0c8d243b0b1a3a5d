/*
 * Shows filter entries as toggle buttons in a RecyclerView, with an image beside each when the
 * type flag is set. On bind, each entry's own selected flag picks its border drawable. A click
 * flips that flag and adds or removes the entry in a selection list kept in click order. It then
 * sends the comma-joined mids of all selected entries to the listener.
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
import com.lc.dsq.entity.ScreenTermModel;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class ScreenPopItemAdapter extends RecyclerView.Adapter<ScreenPopItemAdapter.ScreenViewHodler> {
    private Context context;
    private ArrayList<ScreenTermModel.Motorcycle> list;
    private boolean type;
    /**
     * Entries selected through clicks on this adapter instance, in selection order; it starts
     * empty whatever flags the entries already carry.
     */
    private ArrayList<ScreenTermModel.Motorcycle> warlist = new ArrayList<>();
    /**
     * Last comma-joined mid string sent to the listener; reset to empty on each bind.
     */
    private String finalType = "";
    private OnClickListenInRecyclerView onClickListenInRecyclerView;

    public ScreenPopItemAdapter(Context context, ArrayList<ScreenTermModel.Motorcycle> list, boolean type, OnClickListenInRecyclerView onClickListenInRecyclerView) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.onClickListenInRecyclerView = onClickListenInRecyclerView;
    }

    @Override
    public ScreenViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.screen_btn_view_layout, viewGroup, false);
        // The inflated layout goes through the screen-scaling helper before the holder looks up
        // its views.
        return new ScreenViewHodler(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ScreenViewHodler viewHodler, int position) {
        viewHodler.type_name_screen.setText(list.get(position).getTitle());
        if (type) {
            viewHodler.type_img_screen.setVisibility(View.VISIBLE);
        } else {
            viewHodler.type_img_screen.setVisibility(View.GONE);
        }
        finalType = "";
        // The entry's selected flag picks the border: the yellow-stroke drawable when set, the
        // gray-stroke one when not.
        if (list.get(position).isType()) {
            viewHodler.type_name_screen.setBackgroundResource(R.drawable.shape_yellow_stroke_corners);
        } else {
            viewHodler.type_name_screen.setBackgroundResource(R.drawable.shape_gray_stoke_corners);
        }
        GlideLoader.getInstance().get("http://www.shop.example/" + list.get(position).getImg(), viewHodler.type_img_screen);
        // The listener captures the bind-time position and holder, and it changes the shared model
        // entry, so the flag is still there when the row is bound again.
        viewHodler.type_name_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.get(position).isType()) {
                    list.get(position).setType(false);
                    warlist.remove(list.get(position));
                    viewHodler.type_name_screen.setBackgroundResource(R.drawable.shape_gray_stoke_corners);
                } else {
                    list.get(position).setType(true);
                    warlist.add(list.get(position));
                    viewHodler.type_name_screen.setBackgroundResource(R.drawable.shape_yellow_stroke_corners);
                }
                // Comma-separated ids of all selected entries
                if (warlist.size() > 0) {
                    // Selecting mids 4 then 9 gives "4,9"; deselecting 4 then leaves "9", and
                    // deselecting everything sends an empty string.
                    for (int i = 0; i < warlist.size(); i++) {
                        if (i == 0) {
                            finalType = String.valueOf(warlist.get(i).getMid());
                        } else {
                            finalType += "," + warlist.get(i).getMid();
                        }
                    }
                } else {
                    finalType = "";
                }
                // title is the clicked entry's title; ScreenBtnView's wrapper replaces it with the
                // row heading before it reaches ScreenPopAdapter's listener.
                onClickListenInRecyclerView.getPostionType(position, list.get(position).getTitle(), finalType);
            }
        });
    }

    public class ScreenViewHodler extends RecyclerView.ViewHolder {
        public TextView type_name_screen;
        public ImageView type_img_screen;

        public ScreenViewHodler(View itemView) {
            super(itemView);
            type_name_screen = itemView.findViewById(R.id.type_name_screen);
            type_img_screen = itemView.findViewById(R.id.type_img_screen);
        }
    }
}
