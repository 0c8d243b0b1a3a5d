/*
 * Binds a list of daily sign-in entries to rows of red_rain_list_item. Each row shows a day label
 * or signed-in text, a status icon and an optional reward. The list passed in is held by
 * reference, so the row count and contents follow whatever that list holds when a row binds.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.RedRainItem;

import java.util.List;

public class RedRainAdapter extends RecyclerView.Adapter<RedRainAdapter.Holder> {

    private Context context;
    private List<RedRainItem.MessageBean.DataBean> list;
    private LayoutInflater inf;

    public RedRainAdapter(Context context, List<RedRainItem.MessageBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.from(context).inflate(R.layout.red_rain_list_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (holder == null) {
            return;
        }
        // Status 0 shows the entry's day count with a "天" suffix and one icon. Any other status
        // shows the signed-in text and the other icon.
        if (list.get(position).getStatus() == 0) {
            holder.tv_red_rain.setText(list.get(position).getSign_day() + "天");
            holder.iv_redrain.setBackgroundResource(R.mipmap.signin_icon3);
        } else {
            holder.tv_red_rain.setText("已签到");
            holder.iv_redrain.setBackgroundResource(R.mipmap.signin_icon2);
        }
        // Both branches set visibility, so a recycled row never keeps the previous entry's reward.
        // A reward of 5 shows "+5", and zero hides the label.
        if (list.get(position).getReward() != 0) {
            holder.tv_reward.setVisibility(View.VISIBLE);
            holder.tv_reward.setText("+"+list.get(position).getReward());
        }else{
            holder.tv_reward.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three child views once per inflated row so that each later bind reuses them
     * instead of searching the layout again.
     */
    class Holder extends RecyclerView.ViewHolder {

        TextView tv_red_rain;
        TextView tv_reward;
        ImageView iv_redrain;

        public Holder(View view) {
            super(view);
            tv_red_rain = view.findViewById(R.id.tv_red_rain);
            tv_reward = view.findViewById(R.id.tv_reward);
            iv_redrain = view.findViewById(R.id.iv_redrain);
        }
    }

}
