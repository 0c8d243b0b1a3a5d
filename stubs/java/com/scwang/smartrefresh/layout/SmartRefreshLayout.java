package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): a
 * layout around one content view. Pulling the content down at its top shows the header and, when
 * released past the header's height, calls onRefresh; pulling up at its end (load-more enabled)
 * shows the footer and calls onLoadmore. The header or footer stays until finishRefresh() /
 * finishLoadmore(). A child implementing {@link RefreshHeader} is the header; the other child is
 * the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader header;
    private ClassicsFooter footer;
    private View content;
    private int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private boolean enableLoadmore = true;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    private int offset;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Without a header child or a setRefreshHeader call there is no header here, while the
            // library creates a default header instead.
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (content == null && child != footer) {
                content = child;
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        addView(header.getView());
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter refreshFooter) {
        if (footer != null) {
            removeView(footer);
        }
        addView(footer = refreshFooter);
        return this;
    }

    /** The header's height in dp; a pull released past it refreshes. */
    public SmartRefreshLayout setHeaderHeight(int heightDp) {
        headerHeight = (int) (heightDp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finish();
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finish();
    }

    private SmartRefreshLayout finish() {
        // The offset changes at once, so the content, header and footer jump into and out of
        // place, where the library animates these moves.
        moveTo(0);
        setState(RefreshState.None);
        return this;
    }

    private void setState(RefreshState newState) {
        if (newState == state) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        // The footer shows its loading text from the moment a pull up starts, where the library's
        // ClassicsFooter changes its text with each state, from the pull and release hints to
        // loading and finished.
        if (footer != null && newState == RefreshState.PullUpToLoad) {
            footer.onShow();
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadmore && loadmoreListener != null && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int pull = (int) ((ev.getY() - downY) / 2);
                if (pull > 0 && refreshListener != null) {
                    moveTo(pull);
                    setState(pull >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (pull < 0 && enableLoadmore && loadmoreListener != null) {
                    moveTo(pull);
                    setState(-pull >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    moveTo(headerHeight);
                    setState(RefreshState.Refreshing);
                    refreshListener.onRefresh(this);
                } else if (state == RefreshState.ReleaseToLoad) {
                    moveTo(-footerHeight);
                    setState(RefreshState.Loading);
                    loadmoreListener.onLoadmore(this);
                } else {
                    finish();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
        }
        if (header != null) {
            header.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content == null ? 0 : content.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(content == null ? 0 : content.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, offset, width, offset + content.getMeasuredHeight());
        }
        if (header != null) {
            header.getView().layout(0, offset - headerHeight, width, offset);
        }
        if (footer != null) {
            footer.layout(0, height + offset, width, height + offset + footerHeight);
        }
    }
}
