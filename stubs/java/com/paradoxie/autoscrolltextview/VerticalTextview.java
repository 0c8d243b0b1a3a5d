package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Replacement for AutoVerticalTextview's VerticalTextview (com.paradoxie.autoscrolltextview, not
 * served by any registry): a TextSwitcher that shows the lines of a list one after another, each
 * sliding up into place and staying for the still time; a tap reports the index of the line shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private ArrayList<String> textList = new ArrayList<>();
    private int currentIndex = -1;
    private float textSize = 14;
    private int padding;
    private int textColor = 0xff000000;
    private long stillTime = 3000;
    private OnItemClickListener itemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.isEmpty()) {
                return;
            }
            if (getChildCount() == 0) {
                setFactory(VerticalTextview.this);
            }
            currentIndex = (currentIndex + 1) % textList.size();
            setText(textList.get(currentIndex));
            postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && currentIndex >= 0) {
                    itemClickListener.onItemClick(currentIndex);
                }
            }
        });
    }

    /** Text size in pixels, padding in pixels and colour of the lines; makes the two line views when there are none. */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        if (getChildCount() == 0) {
            setFactory(this);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                style((TextView) getChildAt(i));
            }
        }
    }

    public void setTextList(ArrayList<String> titles) {
        textList = new ArrayList<>(titles);
        currentIndex = -1;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(animDuration);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        removeCallbacks(next);
        next.run();
    }

    public void stopAutoScroll() {
        removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View makeView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMaxLines(1);
        style(view);
        return view;
    }

    private void style(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(textColor);
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
