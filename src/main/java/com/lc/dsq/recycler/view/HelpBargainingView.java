/*
 * Binds one record of bargaining help. It loads the helper's avatar, builds a line saying who cut
 * how much, colours the amount red, and shows the record's time.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.recycler.item.HelpBargainingItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class HelpBargainingView extends AppRecyclerAdapter.ViewHolder<HelpBargainingItem> {
    @BoundView(R.id.riv_avatar)
    private RoundedImageView riv_avatar;
    @BoundView(R.id.tv_content)
    private TextView tv_content;
    @BoundView(R.id.tv_date)
    private TextView tv_date;

    public HelpBargainingView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_help_bargaining;
    }

    @Override
    public void load(int position, HelpBargainingItem item) {
        GlideLoader.getInstance().get(object, item.avatar, riv_avatar);
        String content = item.nickname + "帮您砍了" + item.amount + "元";
        // The span starts right after the fixed phrase and runs to the end, covering the amount
        // and the trailing 元. With a three-character nickname the start is 3 + 4 = 7. With amount
        // "5" the content is 9 characters long, so characters 7 to 9 ("5元") turn red.
        int startPos = (item.nickname + "帮您砍了").length();
        int endPos = content.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the colour.
        builder.setSpan(colorSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(builder);
        tv_date.setText(item.create_time);
    }
}
