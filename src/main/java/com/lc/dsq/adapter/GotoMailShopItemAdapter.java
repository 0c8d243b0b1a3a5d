/*
 * Shows each mall record as a row with its logo, mall name and title, and opens
 * MallDetailsActivity with that mall's id and name when the logo image is tapped. The list is kept
 * by reference, so the row count and the bound data always reflect the list's current contents.
 * GotoShoppingMallAdapter.GotoShoppingMallView builds a new instance on every bind and passes in
 * the malls parsed for that item.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lc.dsq.R;
import com.lc.dsq.activity.MallDetailsActivity;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class GotoMailShopItemAdapter extends RecyclerView.Adapter<GotoMailShopItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the GotoShoppingMallItem that supplied it; each position indexes straight into
     * this list.
     */
    private List<GotoShoppingMallAdapter.GotoShoppingMall> gotoShoppingMalls;

    public GotoMailShopItemAdapter(Context context, List<GotoShoppingMallAdapter.GotoShoppingMall> gotoShoppingMalls) {
        this.context = context;
        this.gotoShoppingMalls = gotoShoppingMalls;
    }

    @Override
    public GotoMailShopItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row gets the RecyclerView's layout
        // params without being added twice.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_gotoshop_mail, parent, false);
        return new GotoMailShopItemAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GotoMailShopItemAdapter.ViewHolder holder, final int position) {
        if (holder == null) return;


        // The logo field holds a relative path that is appended to a fixed server prefix before
        // the image is loaded into the rounded view.
        GlideLoader.getInstance().get("http://www.mall.example/"+gotoShoppingMalls.get(position).logo, holder.riv_gotoshap_bg);
        //按屏幕宽度设置图片高度
        int width = ScreenUtil.getScreenWidth(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.riv_gotoshap_bg.getLayoutParams();
        // The height is derived from the screen width, not from the image, so every logo area has
        // the same proportions; for example, 1080 px wide gives (int) 475.2 = 475 px.
        layoutParams.height = (int) (width * 0.44);
        holder.tv_maill_name.setText(gotoShoppingMalls.get(position).mallname);
        holder.tv_maill_describe.setText(gotoShoppingMalls.get(position).title);
        // The listener captures the bound position and reads the record only when tapped, so the
        // extras come from whatever the list holds at that index at click time.
        holder.riv_gotoshap_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MallDetailsActivity.class)
                        .putExtra("id", gotoShoppingMalls.get(position).id)
                        .putExtra("mallname", gotoShoppingMalls.get(position).mallname));

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so changes made to it take effect on the
        // next layout or notify.
        return gotoShoppingMalls.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private com.lc.dsq.view.RoundImageView riv_gotoshap_bg;
        private TextView tv_maill_name;
        private TextView tv_maill_describe;
        private TextView tv_goto_shop;

        public ViewHolder(View itemView) {
            super(itemView);

            riv_gotoshap_bg = (RoundImageView) itemView.findViewById(R.id.riv_gotoshap_bg);
            tv_maill_name = (TextView) itemView.findViewById(R.id.tv_maill_name);
            tv_maill_describe = (TextView) itemView.findViewById(R.id.tv_maill_describe);
            tv_goto_shop = (TextView) itemView.findViewById(R.id.tv_goto_shop);

        }
    }
}
