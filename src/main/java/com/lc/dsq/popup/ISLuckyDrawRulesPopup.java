/*
 * Shows a title and a block of rule text set through setInfo, and closes when the close icon is
 * tapped.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class ISLuckyDrawRulesPopup extends BasePopup implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.iv_close)
    public View iv_close;
    @BoundView(R.id.tv_title)
    public TextView tv_title;
    @BoundView(R.id.tv_content)
    public TextView tv_content;

    public Context context;

    public ISLuckyDrawRulesPopup(Context context) {
        super(context, R.layout.popup_ld_rules);
        this.context = context;
        // Makes long rule text scroll inside the TextView instead of being cut off.
        tv_content.setMovementMethod(new ScrollingMovementMethod());
    }

    public void setInfo(String title, String content) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
        if (tv_content != null) {
            tv_content.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
