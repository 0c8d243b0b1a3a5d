/*
 * Centered notice whose right button runs the subclass's onRightBut and then closes the dialog;
 * subclasses must also implement onLeftBut.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;

public abstract class BuyGoodsNoPermDialog extends BaseDialog {

    private TextView tv_info, tv_right_but;

    public BuyGoodsNoPermDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_buy_goods_noperm);
        getWindow().setGravity(Gravity.CENTER);
        tv_right_but = (TextView) findViewById(R.id.tv_right_but);

        tv_right_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                BuyGoodsNoPermDialog.this.onRightBut();
                BuyGoodsNoPermDialog.this.dismiss();
            }
        });
    }

    // 左边的回调方法
    public abstract void onLeftBut();

    // 右边的回调方法
    public abstract void onRightBut();
}
