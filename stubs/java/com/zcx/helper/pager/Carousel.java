// Replacement for com.zcx.helper.pager.Carousel (the app's helper framework, not served by any
// registry): base of the banner carousels (see CarouselChild).
package com.zcx.helper.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class Carousel extends RelativeLayout {

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCarouselItemListener<T> {
        void onCarouselItemClick(T item) throws Exception;
    }
}
