/*
 * Shows the classifications of a MailDetailsAdapter.ClassificationItem as image tiles with a title
 * and content text. The item count is that list's size. Tiles are sized from the screen width and
 * spaced by position. Tapping a tile's image hands its skip_type and linkUrl to
 * DsqAdapterUtil.onClickBanner to open its target.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.ScreenWidthHeightUtils;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

public class ClassificationAdapter extends RecyclerView.Adapter<ClassificationAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inf;
    private MailDetailsAdapter.ClassificationItem classificationItem;

    public ClassificationAdapter(Context context, MailDetailsAdapter.ClassificationItem classificationItem) {
        mContext = context;
        this.classificationItem = classificationItem;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater.from is static, so this call works through the field whatever the field
        // holds.
        View view = inf.from(mContext).inflate(R.layout.item_classification_maildetail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        GlideLoader.getInstance().get(classificationItem.classifications.get(position).picUrl, holder.riv_classification_bg);
        // Tile size is a fixed share of the screen width, truncated by the int cast. A
        // 1080-pixel-wide screen gives 318 wide (318.6) and 226 high (226.8).
        int width = ScreenWidthHeightUtils.getScreenWidth(mContext);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.riv_classification_bg.getLayoutParams();
        rl.width = (int) (width * 0.295);
        rl.height = (int) (width * 0.21);
        // Positions 0, 3, 6 and so on get no left margin, and all others get 10. Every tile gets a
        // top margin of 20, and all margins are in pixels.
        if (position % 3 == 0) {
            rl.setMargins(0, 20, 0, 0);
        } else {
            rl.setMargins(10, 20, 0, 0);
        }

        // The edited params are set back on the view so the new size and margins take effect.
        holder.riv_classification_bg.setLayoutParams(rl);

        holder.tv_classification_title.setText(classificationItem.classifications.get(position).title);
        holder.tv_classification_content.setText(classificationItem.classifications.get(position).content);
        holder.riv_classification_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click looks up the item again by the position captured at bind time.
                DsqAdapterUtil.onClickBanner(mContext, classificationItem.classifications.get(position).skip_type, classificationItem.classifications.get(position).linkUrl);

            }
        });

    }

    @Override
    public int getItemCount() {
        return classificationItem.classifications.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView riv_classification_bg;
        TextView tv_classification_title;
        TextView tv_classification_content;

        public ViewHolder(View itemView) {
            super(itemView);
            riv_classification_bg = (RoundImageView) itemView.findViewById(R.id.riv_classification_bg);
            tv_classification_title = (TextView) itemView.findViewById(R.id.tv_classification_title);
            tv_classification_content = (TextView) itemView.findViewById(R.id.tv_classification_content);

        }
    }


}
