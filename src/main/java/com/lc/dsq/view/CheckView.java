package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zcx.helper.view.AppCheck;

/**
 * Round check mark for list rows, addresses and payment choices. The row that holds it decides
 * the state, so a tap on the mark itself changes nothing unless a subclass toggles on tap.
 */
public class CheckView extends ImageView {

    private boolean check;
    private AppCheck.OnCheckChangeListener onCheckChangeListener;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(getCheckNo());
        if (getOnClick()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheck(!check);
                }
            });
        }
    }

    protected int getCheckYes() {
        return android.R.drawable.checkbox_on_background;
    }

    protected int getCheckNo() {
        return android.R.drawable.checkbox_off_background;
    }

    /**
     * Whether a tap on the mark toggles it.
     */
    protected boolean getOnClick() {
        return false;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        setCheck(check, true);
    }

    /**
     * Sets the state; the listener hears of it only when callBack is true.
     */
    public void setCheck(boolean check, boolean callBack) {
        this.check = check;
        setImageResource(check ? getCheckYes() : getCheckNo());
        if (callBack && onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChange(this, check);
        }
    }

    public void setOnCheckChangeListener(AppCheck.OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }
}
