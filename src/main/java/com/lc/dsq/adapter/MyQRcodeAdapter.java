/*
 * Shows goods as two-column cards sized from the screen width, with a struck-through price beside
 * the current one. Tapping a card opens that goods item through the shared banner click helper. A
 * separate method asks the user to open a membership card and can go to its center.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.RainbowMemberCenterActivity;
import com.lc.dsq.dialog.OpenRainbowCardTipsDialog;
import com.lc.dsq.recycler.item.MyQRcodeItem;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.utils.ScreenWidthHeightUtils;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class MyQRcodeAdapter extends RecyclerView.Adapter<MyQRcodeAdapter.ViewHolder> {

    private Context context;
    private List<MyQRcodeItem> list;

    private String condition;

    public MyQRcodeAdapter(Context context, List<MyQRcodeItem> list, String condition) {
        this.context = context;
        this.list = list;
        this.condition = condition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.orcode_item, parent, false);
        return new ViewHolder(view);
    }

    //onBindViewHolder开始绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null holder is skipped without binding anything.
        if (holder == null) {
            return;
        }
        GlideLoader.getInstance().get(list.get(position).picUrl,holder.iv_pic);

        // Each card is 42% of the screen width wide and 51% of it tall; on a 1080-pixel screen
        // that is 453 by 550.
        int width = ScreenWidthHeightUtils.getScreenWidth(context);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_main.getLayoutParams();
        layoutParams.width = (int) (0.42 * width);
        layoutParams.height = (int) (0.51 * width);

        // Even positions sit flush left and odd ones get a 20-pixel left gap, which separates the
        // two columns; every card gets a 40-pixel top margin.
        if (position % 2 == 0) {
            layoutParams.setMargins(0, 40, 0, 0);
        } else {
            layoutParams.setMargins(20, 40, 0, 0);
        }

        holder.rl_main.setLayoutParams(layoutParams);
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this goods id with the "goods" kind to the shared click handler.
                DsqAdapterUtil.onClickBanner(context, "goods", list.get(position).id);
            }
        });

        holder.tv_title.setText(list.get(position).title);
        // tv_price shows market_price with a strike-through, while tv_market_price shows price.
        holder.tv_price.setText("¥" + list.get(position).market_price);
        holder.tv_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_market_price.setText("¥" + list.get(position).price);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds and shows a new tips dialog on each call; confirming opens the membership center, and
     * cancelling only closes it.
     */
    public void showOpenDiaolog() {

        OpenRainbowCardTipsDialog rainbowCardTipsDialog = new OpenRainbowCardTipsDialog(context, "请开通399元彩虹卡", "去开通", "再想想") {


            @Override
            public void onCommit() {
                context.startActivity(new Intent(context, RainbowMemberCenterActivity.class));

            }

            @Override
            public void onCancel() {

            }
        };
        rainbowCardTipsDialog.show();

    }


    /**
     * Looks up the card's views once at creation so each bind can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        RelativeLayout rl_main;
        RoundImageView iv_pic;
        TextView tv_title;
        TextView tv_price;
        TextView tv_market_price;

        public ViewHolder(View itemView) {
            super(itemView);


            iv_pic = (RoundImageView) itemView.findViewById(R.id.iv_pic);
            rl_main = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_market_price = (TextView) itemView.findViewById(R.id.tv_market_price);
        }

    }
}
