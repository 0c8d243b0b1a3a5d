/*
 * Renders location entries through BaseQuickAdapter, which inflates item_livinglocation for each
 * DataBean and calls convert to fill it. Each row gets a title, per-person average price, type,
 * ranking, distance, star rating and a logo. The logo is loaded from a fixed host prefix plus the
 * logo path.
 */
package com.lc.dsq.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dsq.R;
import com.lc.dsq.conn.LivingLocationGet;
import com.lc.dsq.view.EvaluateStartView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class LivingLocationAdapter extends BaseQuickAdapter<LivingLocationGet.DataBean,BaseViewHolder> {
    public LivingLocationAdapter(@Nullable List<LivingLocationGet.DataBean> data) {
        super(R.layout.item_livinglocation,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingLocationGet.DataBean item) {
        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_avg,"￥"+item.avg_price+"/人");
        helper.setText(R.id.tv_type,item.type_title);
        helper.setText(R.id.tv_rank,item.ranking);
        helper.setText(R.id.tv_dis,item.distance+"km");
        EvaluateStartView evaluateStartView = (EvaluateStartView)helper.getView(R.id.star);
        // The star view gets grade minus one, so a grade of 5 becomes 4.
        evaluateStartView.setSelect(item.grade-1);
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
        GlideLoader.getInstance().get("http://www.app-host.example/"+item.logo, iv_icon);
        TextView tv_jq = (TextView) helper.getView(R.id.tv_quan);
        // The tv_quan label is shown only when quan equals 1; 0 or any other value hides it. This
        // also resets rows that are reused after being shown.
        if (item.quan==1){
            tv_jq.setVisibility(View.VISIBLE);
        }else{
            tv_jq.setVisibility(View.GONE);
        }
    }
}
