/*
 * Shows a message after an exchange and offers either closing or opening CouponActivity with
 * switch_index set to 2, which also finishes the hosting WineExchangeActivity.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.CouponActivity;
import com.lc.dsq.activity.WineExchangeActivity;
import com.zcx.helper.bound.BoundView;

public class WineExchangeDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private String msg;
    @BoundView(value = R.id.tv_cancel, isClick = true)
    private TextView tv_cancel;
    @BoundView(value = R.id.tv_gotosee, isClick = true)
    private TextView tv_gotosee;
    @BoundView(R.id.tv_content)
    private TextView tv_content;

    /**
     * msg is only stored here; it is written to tv_content in onCreate, which Dialog calls when it
     * is first created or shown.
     */
    public WineExchangeDialog(Context context, String s) {
        super(context);
        mContext = context;
        msg = s;
        setContentView(R.layout.dialog_wineexchange);
        getWindow().setGravity(Gravity.CENTER);
        // Tapping outside the dialog closes it the same way a cancel would.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_content.setText(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_gotosee:
                mContext.startActivity(new Intent(mContext, CouponActivity.class).putExtra("switch_index", 2));
                dismiss();
                ((WineExchangeActivity) mContext).finish();
                break;
        }
    }
}
