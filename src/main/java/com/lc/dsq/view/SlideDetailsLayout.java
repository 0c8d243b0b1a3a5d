/*
 * Measures both children to its own exact size and stacks them, so switching panels means
 * scrolling its own content by one full height. onInterceptTouchEvent claims a drag once it passes
 * the threshold in the allowed direction and the visible panel cannot scroll further that way.
 * onTouchEvent decides on release whether to open or close. slideTo is where the scroll moves and
 * the status changes, with the listener told only on a real change, while computeScroll advances
 * the Scroller animation frame by frame.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two panels one above the other, each the height of the layout: the good's summary in front and
 * its picture details behind. Pulling up at the bottom of the front panel (or smoothOpen) slides
 * the details in; pulling down at the top of the details slides back. The listener hears each
 * change of status.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener onSlideDetailsListener;
    private float downY;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        // Drag threshold of 40dp in pixels. At density 3.0, for example, this is 120 px.
        touchSlop = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener onSlideDetailsListener) {
        this.onSlideDetailsListener = onSlideDetailsListener;
    }

    public void smoothOpen(boolean smooth) {
        slideTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(Status.CLOSE, smooth);
    }

    private void slideTo(Status target, boolean smooth) {
        // Open means scrolled down by one layout height, which brings into view the second panel
        // laid out just below the first.
        int targetY = target == Status.OPEN ? getMeasuredHeight() : 0;
        // Cancels an unfinished slide, so the new one starts from the current scroll position.
        scroller.abortAnimation();
        if (smooth) {
            scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), 400);
            postInvalidate();
        } else {
            scrollTo(0, targetY);
        }
        // The status changes when the slide starts, not when it ends. Repeated calls with the same
        // target stay silent.
        if (status != target) {
            status = target;
            if (onSlideDetailsListener != null) onSlideDetailsListener.onStatucChanged(status);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // postInvalidate schedules another draw, which calls computeScroll again until the
            // Scroller finishes.
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child gets exactly the layout's own size, whatever its layout params ask for.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // On relayout while open and idle, the details stay in view. Here b - t is the layout's
        // height.
        if (status == Status.OPEN && scroller.isFinished()) scrollTo(0, b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so children still get taps and their own scrolling.
                // Only the start point is kept for the later checks.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A pull upward (negative dy) past the threshold, while the summary panel cannot
                // scroll further down.
                if (status == Status.CLOSE && dy < -touchSlop && !getChildAt(0).canScrollVertically(1)) {
                    return true;
                }
                // A pull downward at the top of the details. The check also looks through nested
                // children.
                if (status == Status.OPEN && dy > touchSlop && !canChildScrollUp(getChildAt(1))) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * True if the view or any descendant can still scroll toward its top, even a descendant away
     * from the finger.
     */
    private boolean canChildScrollUp(View view) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canChildScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The decision waits for release and measures from downY, which onInterceptTouchEvent
        // recorded on the down event.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            float dy = ev.getY() - downY;
            if (status == Status.CLOSE && dy < -touchSlop) {
                smoothOpen(true);
            } else if (status == Status.OPEN && dy > touchSlop) {
                smoothClose(true);
            }
        }
        // Consuming every event keeps the rest of the gesture here.
        return true;
    }
}
