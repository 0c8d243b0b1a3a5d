// Replacement for com.zcx.helper.pager.Guide (the app's helper framework, not served by any
// registry): guide pages; the child views given in the layout become the pages of a ViewPager, each
// passed through getView(page) first.
package com.zcx.helper.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class Guide extends RelativeLayout {

    public Guide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected View getView(View page) {
        return page;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final List<View> pages = new ArrayList<View>();
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            pages.add(getView(child));
        }
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
