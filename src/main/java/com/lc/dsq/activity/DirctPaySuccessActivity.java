/*
 * Payment success screen with two lucky-draw links, an order list link and a back button; each
 * click either starts a screen or finishes this one.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundView;

public class DirctPaySuccessActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.tv_luckDraw1)
    private TextView tv_luckDraw1;
    @BoundView(isClick = true, value = R.id.tv_luckDraw2)
    private TextView tv_luckDraw2;
    @BoundView(isClick = true, value = R.id.tv_orderDetails)
    private TextView tv_orderDetails;
    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set with setContentView rather than setContentViewAsy, so no
        // onAsyLayoutInit step runs here.
        setContentView(R.layout.activity_dircetpaysuccess);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_luckDraw1:
                // Both lucky-draw buttons open the same screen.
                startActivity(new Intent(this, ISLuckyDrawActivity.class));
                break;
            case R.id.tv_luckDraw2:
                startActivity(new Intent(this, ISLuckyDrawActivity.class));
                break;
            case R.id.tv_orderDetails:
                startActivity(new Intent(this, MyOrderActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
