/*
 * Shows a title and scrollable body text with a close button. Callers set the text through
 * setInfo() after construction.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class SnowBearVouchersPopup extends BasePopup implements View.OnClickListener  {

    public Context context;


    @BoundView(R.id.tv_title)
    public TextView tv_title;
    @BoundView(R.id.tv_content)
    public TextView tv_content;

    /**
     * 关闭
     */
    @BoundView(value = R.id.iv_close, isClick = true)
    public View iv_close;

    public SnowBearVouchersPopup(Context context) {
        super(context, R.layout.popup_ld_rules);
        this.context = context;
        // Lets long content scroll inside the text view. The empty anonymous subclass changes
        // nothing.
        tv_content.setMovementMethod(new ScrollingMovementMethod() {
        });
    }

    /**
     * 设置文本
     */
    public void setInfo(String title, String content) {
        // The null checks let setInfo() run without error if the layout lacks either text view.
        if (tv_title != null) {
            tv_title.setText(title);
        }
        if (tv_content != null) {
            tv_content.setText(content);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the close icon dismisses. Other clicks are ignored.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
