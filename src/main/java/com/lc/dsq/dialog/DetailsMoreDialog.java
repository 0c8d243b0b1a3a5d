/*
 * Transparent-style menu pinned to the top of the screen with go-home and share entries. One
 * onClick routes each entry to the abstract goHome or share, and any click, including on the
 * background view, closes the menu.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.lc.dsq.R;

/**
 * 更多(商品详情页)的弹框
 */
public abstract class DetailsMoreDialog extends BaseDialog implements View.OnClickListener {

    public DetailsMoreDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_details_more);

        // The background matches no case in onClick, so tapping it only reaches dismiss and closes
        // the menu.
        findViewById(R.id.details_more_background).setOnClickListener(this);
        findViewById(R.id.details_more_go_home).setOnClickListener(this);
        findViewById(R.id.details_more_share).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window is pinned to the top once the dialog is created.
        window.setGravity(Gravity.TOP);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.details_more_go_home:
                goHome();
                break;
            case R.id.details_more_share:
                share();
                break;
        }

        // dismiss runs after the chosen callback for each of the three registered views.
        dismiss();
    }

    /**
     * 返回首页
     */
    public abstract void goHome();

    /**
     * 分享
     */
    public abstract void share();
}
