/*
 * Fills a recommended-goods grid from a list of MailDetailsAdapter.SellingRecommended entries. The
 * first two positions are fixed header cells. Each shows two bundled images at half the screen
 * width and hides the product block and both divider lines, so the data at indices 0 and 1 is
 * never displayed. From index 2 on, each row loads the entry's picture through GlideLoader and
 * shows its title, price, struck-through market price and subsidy. Tapping the image calls
 * DsqAdapterUtil.onClickBanner with type "goods" and the entry id. The row count is the list size,
 * with the two header cells included.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lc.dsq.R;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

//销量推荐适配器
public class SellingRecommendedMailAdapter extends RecyclerView.Adapter<SellingRecommendedMailAdapter.ViewHolder>
{
    private Context context;
    /**
     * Kept by reference, not copied. After the caller changes this list, a notify call is needed
     * before the grid shows the change.
     */
    private List<MailDetailsAdapter.SellingRecommended> sellingRecommendedList;

    public SellingRecommendedMailAdapter(Context context, List<MailDetailsAdapter.SellingRecommended> sellingRecommendedList)
    {
        this.context = context;
        this.sellingRecommendedList = sellingRecommendedList;
    }

    @Override
    public SellingRecommendedMailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.item_selling_recommended_floor_mail_child, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        // Returns early on a null holder, so nothing below runs without views to fill.
        if (holder == null)
        {
            return;
        }

        if (position == 0)
        {
            // Example: on a screen 1080 pixels wide, each header image is 540 pixels wide, and its
            // height follows its content.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(context) / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.iv_selling_recommend.setLayoutParams(layoutParams);
            holder.iv_selling_recommend_v2.setLayoutParams(layoutParams);
            holder.iv_selling_recommend.setBackgroundResource(R.mipmap.selling_recommend_item_index1);
            holder.iv_selling_recommend_v2.setBackgroundResource(R.mipmap.selling_recommend_item_index3);
            holder.ll_selling_recommend.setVisibility(View.GONE);
            holder.v_line.setVisibility(View.GONE);
            holder.v_line1.setVisibility(View.GONE);
        }
        else if (position == 1)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(context) / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.iv_selling_recommend.setLayoutParams(layoutParams);
            holder.iv_selling_recommend_v2.setLayoutParams(layoutParams);
            holder.iv_selling_recommend.setBackgroundResource(R.mipmap.selling_recommend_item_index2);
            holder.iv_selling_recommend_v2.setBackgroundResource(R.mipmap.selling_recommend_item_index4);
            holder.ll_selling_recommend.setVisibility(View.GONE);
            holder.v_line.setVisibility(View.GONE);
            holder.v_line1.setVisibility(View.GONE);
        }
        else
        {
            // Picks the divider by parity: position 2 shows v_line, 3 shows v_line1, and 4 shows
            // v_line again. Each branch hides the other line.
            if (position%2 == 0)
            {
                holder.v_line.setVisibility(View.VISIBLE);
                holder.v_line1.setVisibility(View.GONE);
            }
            else
            {
                holder.v_line1.setVisibility(View.VISIBLE);
                holder.v_line.setVisibility(View.GONE);
            }

            // Logs the content block's layout height for diagnostics; it changes nothing in the
            // layout.
            Log.e("高度",holder.ll_selling_recommend_containt.getLayoutParams().height+"///");
            holder.ll_selling_recommend.setVisibility(View.VISIBLE);
            // The entry's picUrl is appended to a fixed host prefix to form the address that gets
            // loaded.
            GlideLoader.getInstance().get("http://www.shop.example/" + sellingRecommendedList.get(position).picUrl, holder.iv_selling_recommend);
            holder.iv_selling_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At tap time the list is read again with the position captured at bind, so
                    // the id comes from whichever entry is at that index then.
                    DsqAdapterUtil.onClickBanner(context,"goods",sellingRecommendedList.get(position).id);
                }
            });
            holder.tv_title.setText(sellingRecommendedList.get(position).title);
            // Price strings are shown after a ¥ sign exactly as received, without number
            // formatting.
            holder.tv_price.setText("¥"+sellingRecommendedList.get(position).price);
            // ORs the strike-through flag into the existing paint flags, so other flags survive
            // and repeated binds leave it set.
            holder.tv_market_price.getPaint().setFlags(holder.tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_market_price.setText("¥"+sellingRecommendedList.get(position).market_price);
            holder.tv_send_subsidy.setText(sellingRecommendedList.get(position).send_subsidy);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Header cells and product rows never share a holder, so neither keeps the other's artwork.
        return position < 2 ? 0 : 1;
    }

    @Override
    public int getItemCount()
    {
        return sellingRecommendedList.size();
    }

    /**
     * Looks up every child once at creation, so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iv_selling_recommend;//销量推荐图片
        ImageView iv_selling_recommend_v2;//销量推荐图片
        TextView tv_title,tv_price,tv_market_price,tv_send_subsidy;
        LinearLayout ll_selling_recommend,ll_selling_recommend_containt;
        View v_line,v_line1;


        public ViewHolder(View itemView)
        {
            super(itemView);
            // Logs sizes at creation. A freshly inflated view has not been measured yet, so
            // getHeight and getMeasuredHeight report 0 here.
            Log.e("高度|||",itemView.getLayoutParams().height+"///"+itemView.getHeight()+"///"+itemView.getMeasuredHeight());
            iv_selling_recommend = (ImageView) itemView.findViewById(R.id.iv_selling_recommend);
            iv_selling_recommend_v2 = (ImageView) itemView.findViewById(R.id.iv_selling_recommend_v2);
            ll_selling_recommend = (LinearLayout) itemView.findViewById(R.id.ll_selling_recommend);
            ll_selling_recommend_containt = (LinearLayout) itemView.findViewById(R.id.ll_selling_recommend_containt);
            v_line = itemView.findViewById(R.id.v_line);
            v_line1 = itemView.findViewById(R.id.v_line1);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_market_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            tv_send_subsidy = (TextView) itemView.findViewById(R.id.tv_send_subsidy);
        }
    }
}
