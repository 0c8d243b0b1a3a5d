/*
 * Binds one review row: avatar, name, date, a grade shown by EvaluateStartView, the review text
 * and a three-column grid of attached pictures. The grid's BaskAdapter is created once in the
 * constructor, and load only swaps its list, so the same adapter is reused across rebinds.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.BaskAdapter;
import com.lc.dsq.recycler.item.LCSEvaluateItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.view.EvaluateStartView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class LCSEvaluateView extends AppRecyclerAdapter.ViewHolder<LCSEvaluateItem> {
    @BoundView(R.id.ri_avatar)
    private RoundedImageView ri_avatar;
    @BoundView(R.id.tv_username)
    private TextView tv_username;
    @BoundView(R.id.tv_date)
    private TextView tv_date;
    @BoundView(R.id.tv_start)
    private EvaluateStartView tv_start;
    @BoundView(R.id.tv_content)
    private TextView tv_content;
    @BoundView(R.id.rv_picArr)
    private XRecyclerView rv_picArr;

    private BaskAdapter baskAdapter;

    public LCSEvaluateView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        // The adapter and grid layout are set up here rather than in load, and any exception
        // during setup is caught and ignored.
        try {
            rv_picArr.setAdapter(baskAdapter = new BaskAdapter(context));
            rv_picArr.setLayoutManager(baskAdapter.gridLayoutManager(context, 3));
        } catch (Exception e) {
        }
    }

    @Override
    public void load(int position, LCSEvaluateItem item) {
        GlideLoader.getInstance().get(object, item.member_avatar, ri_avatar);
        tv_username.setText(item.member_name);
        // Flag 1 shows create_time as given; any other value passes it through
        // DSQTimeUtils.strToTime first.
        if (item.is_life_cricle == 1) {
            tv_date.setText(item.create_time);
        } else {
            tv_date.setText(DSQTimeUtils.strToTime(item.create_time));
        }
        // The grade is shifted down by one before it reaches the view, so a grade of 5 becomes 4.
        tv_start.setSelect(item.grade - 1);
        tv_content.setText(item.content);
        baskAdapter.setList(item.picArr);

    }

    @Override
    public int resourceId() {
        return R.layout.item_lcs_evaluate;
    }
}
