/*
 * An item decoration for a RecyclerView that pads the first and last items and draws a thin
 * light-gray separator after each visible child. getItemOffsets gives every item 20 px above and
 * below, and adds 30 px on the left of position 0 and on the right of position itemCount - 1,
 * using the count passed to the constructor. onDrawOver reads the layout manager's orientation and
 * draws a 2 px line under each child in vertical lists, or to the right of each child in
 * horizontal ones, inset 20 px from the padded edges.
 */
package com.lc.dsq.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

//RecyclerView分页显示 设置第一个条目距离左边的距离与最后一个条目距离右边的距离
//RecyclerView 实现ListView的分割线效果 带粗细的分割线
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fixed at construction. If the adapter later holds a different number of items, the right
     * padding still lands on position itemCount - 1.
     */
    private final int itemCount;
    private ColorDrawable mColorDrawable;

    public CustomItemDecoration(int itemCount) {
        this.itemCount = itemCount;
        mColorDrawable = new ColorDrawable(Color.parseColor("#f7f7f7"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For itemCount 5, position 0 gets left 30, position 4 gets right 30, and the rest get
        // only top and bottom 20. With itemCount 1 the first branch wins, so the single item gets
        // no right padding.
        if (parent.getChildPosition(view) == 0) {
            outRect.left = 30;
            outRect.top =20;
            outRect.bottom =20;
        }else if(parent.getChildPosition(view) == itemCount -1){
            outRect.right = 30;
            outRect.top = 20;
            outRect.bottom = 20;
        }else {
            outRect.top = 20;
            outRect.bottom = 20;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null)                    //如果没有设置Adapter，不绘制
        {
            return;
        }
        // Unlike the constructor's count, this comes from the adapter at draw time, and it shadows
        // the field inside this method.
        final int itemCount = parent.getAdapter().getItemCount();
        final int lastItem = itemCount + 0;

        // Horizontal is the fallback when the layout manager is null or is none of the three
        // checked types.
        int orientation = RecyclerView.HORIZONTAL;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager) //瀑布流布局
        {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof GridLayoutManager)   //GridLayoutManager
        {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager)   //线性布局
        {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }

        int leftOffset = 0;
        int rightOffset = 0;
        int topOffset = 0;
        int bottomOffset = 0;

        if (orientation == RecyclerView.VERTICAL) {
            // In a vertical list the line runs from 20 px inside the left padding to 20 px inside
            // the right padding. For example, width 400 with 10 px padding on each side gives x
            // from 30 to 370.
            leftOffset = (parent.getPaddingLeft() + 10*2);
            rightOffset = parent.getWidth() - parent.getPaddingRight()- 10*2 ;
        } else {
            // In a horizontal list the same 20 px inset applies to the top and bottom instead.
            topOffset = (parent.getPaddingTop() +10*2);
            bottomOffset = parent.getHeight() - parent.getPaddingBottom()- 10*2 ;
        }

        //绘制每个ItemView的分割线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);

            // Together the two tests accept any adapter position from 0 to itemCount - 1. Only
            // children with no adapter position (-1) are skipped, and the last item still gets a
            // line.
            if ((childPosition >= 0 && childPosition < lastItem - 1) || childPosition == lastItem - 1) {
                if (orientation == RecyclerView.VERTICAL) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int topPosition = child.getBottom() + layoutParams.bottomMargin;  //这里设置绘制分割线的顶部位置 向下推layoutParams.bottomMargin个像素
                    // The line is 2 px tall and begins just past the child's bottom margin.
                    int bottomPosition = topPosition +2;  //这是底部位置

                    mColorDrawable.setBounds(leftOffset, topPosition, rightOffset,bottomPosition);
                    mColorDrawable.draw(c);
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int leftPosition = child.getRight() + layoutParams.rightMargin;               //这里设置绘制分割线的左侧位置 右移动layoutParams.rightMargin个像素
                    // The line is 2 px wide and begins just past the child's right margin.
                    int rightPosition = leftPosition + 2;                     //这是右侧位置

                    mColorDrawable.setBounds(leftPosition, topOffset,rightPosition, bottomOffset);
                    mColorDrawable.draw(c);
                }
            }
        }
    }

}
