// Replacement for com.zcx.helper.view.AppCheck (the app's helper framework, not served by any
// registry): a check box drawn with the subclass's getCheckYes()/getCheckNo() drawables; when
// getOnClick() it turns itself over on a tap. Each change is told to the OnCheckChangeListener.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public abstract class AppCheck extends ImageView {

    private boolean check;
    private OnCheckChangeListener onCheckChangeListener;

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getOnClick()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheck(!check);
                }
            });
        }
        draw(check);
    }

    protected abstract int getCheckYes();

    protected abstract int getCheckNo();

    /** true: a tap on the view turns it over. */
    protected boolean getOnClick() {
        return true;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        setCheck(check, true);
    }

    /** notify: whether the listener hears of it. */
    public void setCheck(boolean check, boolean notify) {
        this.check = check;
        draw(check);
        if (notify && onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChange(this, check);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    private void draw(boolean check) {
        int resource = check ? getCheckYes() : getCheckNo();
        if (resource != 0) {
            setImageResource(resource);
        }
    }

    public interface OnCheckChangeListener {
        void onCheckChange(View view, boolean check);
    }
}
