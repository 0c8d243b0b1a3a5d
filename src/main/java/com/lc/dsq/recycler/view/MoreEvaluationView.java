/*
 * Binds one user review in the more-evaluations list: reviewer name, review text, formatted
 * creation time, avatar, and a three-column grid of review pictures. The picture adapter is
 * created and attached once per holder in the constructor. Only its list is swapped in load, so
 * recycled rows reuse the same grid.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BaskAdapter;
import com.lc.dsq.recycler.item.MoreEvaluationListItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class MoreEvaluationView extends AppRecyclerAdapter.ViewHolder<MoreEvaluationListItem> {

    @BoundView(R.id.iv_icon)
    private ImageView iv_icon;
    @BoundView(R.id.tv_name)
    private TextView tv_name;
    @BoundView(R.id.tv_xingxing)
    private TextView tv_xingxing;
    @BoundView(R.id.tv_time)
    private TextView tv_time;
    @BoundView(R.id.rv_picArr)
    private XRecyclerView rv_picArr;
    private BaskAdapter baskAdapter;

    public MoreEvaluationView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        this.context = context;

        // The grid wiring reads rv_picArr right after super, so it relies on that field being
        // filled by then. Any exception here is swallowed and leaves baskAdapter unset.
        try {
            baskAdapter = new BaskAdapter(context);
            rv_picArr.setAdapter(baskAdapter);
            rv_picArr.setLayoutManager(baskAdapter.gridLayoutManager(context, 3));
        } catch (Exception e) {
        }
    }

    @Override
    public void load(int position, MoreEvaluationListItem item) {
        tv_name.setText(item.member_name);//用户名称
        tv_xingxing.setText(item.content);//评价内容
        tv_time.setText(DSQTimeUtils.strToTime(item.create_time));
        GlideLoader.getInstance().get(item.member_avatar, iv_icon);//用户头像

        // Only the list changes per review. The adapter and its three-column layout manager stay
        // as the constructor set them up.
        baskAdapter.setList(item.picArr);
    }

    @Override
    public int resourceId() {
        return R.layout.item_more_evaluation;
    }
}
