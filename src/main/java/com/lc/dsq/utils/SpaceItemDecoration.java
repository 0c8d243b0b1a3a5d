/*
 * Spaces RecyclerView items laid out in two columns: the odd-position column gets space pixels on
 * its left, and every item after the first two gets a top gap of space dp converted by
 * DisplayUtil.
 */
package com.lc.dsq.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private Context mcontext;

    public SpaceItemDecoration(Context context, int space) {
        this.space = space;
        this.mcontext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position -1 (no adapter position) gives -1 % 2 == -1 in Java, so it falls through to the
        // last branch and gets 2 * space.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = 0;
        } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
            outRect.left = space;
        } else {
            outRect.left = 2 * space;
        }
        // 第一行之后的条目向下留白
        if (parent.getChildAdapterPosition(view) >= 2) {
            outRect.top = DisplayUtil.dp2px(mcontext, space);
        } else {
            outRect.top = 0;
        }
    }
}
