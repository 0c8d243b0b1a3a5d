/*
 * Presents a title, a scrollable message and one or two buttons, reports which button was tapped
 * through an OnButtonClickCallBack, then closes itself. A null cancel label turns it into a
 * single-button dialog, and isCancel sets whether it can be cancelled without a button.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    @BoundView(value = R.id.tv_title)
    private TextView tv_title;
    @BoundView(value = R.id.tv_content)
    private TextView tv_content;
    @BoundView(value = R.id.tv_cancel, isClick = true)
    private TextView tv_cancel;
    @BoundView(value = R.id.tv_ok, isClick = true)
    private TextView tv_ok;
    @BoundView(R.id.v_line)
    private View v_line;
    private OnButtonClickCallBack onButtonClickCallBack;

    public UpdateDialog(Context context, OnButtonClickCallBack onButtonClickCallBack, boolean isCancel, String title, String content, String textCancel, String textConfirm) {
        super(context);
        setContentView(R.layout.dialog_update);
        tv_title.setText(title);
        tv_content.setText(content);
        // A null textCancel hides both the cancel view and the v_line divider, so the confirm
        // button stands alone; an empty string still shows an empty cancel button.
        if (textCancel != null) {
            tv_cancel.setText(textCancel);
        } else {
            tv_cancel.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
        tv_ok.setText(textConfirm);
        // ScrollingMovementMethod lets long content scroll inside the TextView instead of being
        // cut off.
        tv_content.setMovementMethod(new ScrollingMovementMethod());
        this.onButtonClickCallBack = onButtonClickCallBack;
        setCancelable(isCancel);
    }

    @Override
    public void onClick(View v) {
        // Each button tells the callback only when one is set, and dismiss() runs after the switch
        // for any clicked view, so the dialog still closes with a null callback.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (onButtonClickCallBack != null)
                    onButtonClickCallBack.onCancelClick();
                break;
            case R.id.tv_ok:
                if (onButtonClickCallBack != null)
                    onButtonClickCallBack.onOkClick();
                break;
        }
        dismiss();
    }

    /**
     * Replaces the callback passed to the constructor; null leaves both buttons acting as plain
     * close buttons.
     */
    public void setOnButtonClickCallBack(OnButtonClickCallBack onButtonClickCallBack) {
        this.onButtonClickCallBack = onButtonClickCallBack;
    }

    public interface OnButtonClickCallBack {
        void onCancelClick();
        void onOkClick();
    }

}
