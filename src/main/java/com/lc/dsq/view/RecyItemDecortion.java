/*
 * Adds space above every item and splits the horizontal spacing of a two-column grid by whether
 * the adapter position is even or odd.
 */
package com.lc.dsq.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyItemDecortion extends RecyclerView.ItemDecoration{
    private int space = 0;

    private int pos;

    public RecyItemDecortion(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        pos = parent.getChildAdapterPosition(view);
        // With space 20, even items get 20 left and 10 right and odd items get 10 and 20, so the
        // two columns sit 20 apart.
        if (pos % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        }
        if (pos % 2 == 1) {
            outRect.left = space / 2;
            outRect.right = space;
        }

    }
}
