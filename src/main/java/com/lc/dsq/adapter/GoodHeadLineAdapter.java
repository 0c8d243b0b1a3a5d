/*
 * Binds each headline to a row with title, creation time and picture. A tap opens WebActivity with
 * a url built from the headline id. formType chooses the url: HeadLineActivity.FT_NEWS_LIST gives
 * the news detail path under Conn.SERVICE, and any other value gives the business district content
 * page. list and formType are public fields that the owner fills.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.HeadLineActivity;
import com.lc.dsq.activity.WebActivity;
import com.lc.dsq.conn.BusinessDistrictGet;
import com.lc.dsq.conn.Conn;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Headlines of the business district (or the home page's news list, formType 2): title, date and
 * picture. A tap opens the headline's page, as the home page's headline rows do, or the news
 * item's news detail page.
 */
public class GoodHeadLineAdapter extends RecyclerView.Adapter<GoodHeadLineAdapter.HeadLineHolder> {

    /**
     * Starts empty; if the owner assigns null, getItemCount treats it as no rows.
     */
    public List<BusinessDistrictGet.Info.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Read when the row is tapped, not when it is bound, so a later change still applies to the
     * next tap.
     */
    public int formType;
    private final Context context;

    public GoodHeadLineAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HeadLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadLineHolder(LayoutInflater.from(context).inflate(R.layout.item_good_head_line, parent, false));
    }

    @Override
    public void onBindViewHolder(HeadLineHolder holder, int position) {
        final BusinessDistrictGet.Info.DataBeanX.DataBean item = list.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_time.setText(item.getCreate_time());
        GlideLoader.getInstance().get(item.getImg(), holder.iv_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // e.g. id 7 with formType FT_NEWS_LIST gives Conn.SERVICE + Conn.WEB_NEWS_DETAIL +
                // "?id=7"; any other formType puts 7 into the business_id parameter instead.
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", formType == HeadLineActivity.FT_NEWS_LIST
                        ? Conn.SERVICE + Conn.WEB_NEWS_DETAIL + "?id=" + item.getId()
                        : "http://www.shop-host.example/index.php/interfaces/member/business_district_content_detail?business_id=" + item.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class HeadLineHolder extends RecyclerView.ViewHolder {
        final ImageView iv_img;
        final TextView tv_title, tv_time;

        HeadLineHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
