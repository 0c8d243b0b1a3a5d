/*
 * Promotional popup with a close icon, an animated logo and three buttons. The buttons open a web
 * page, a drink screen and a voucher centre, and each action closes the popup afterwards. Clicks
 * on bound views arrive in onClick() through the binding annotations with isClick set.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lc.dsq.R;
import com.lc.dsq.activity.HybridWebActivity;
import com.lc.dsq.activity.NewColaActivity;
import com.lc.dsq.activity.VouchersCenterActivity;
import com.zcx.helper.bound.BoundView;

import pl.droidsonroids.gif.GifImageView;

public class SnowBearPopup extends BasePopup implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.popup_snow_bear_close)
    private ImageView popup_snow_bear_close;
    @BoundView(isClick = true, value = R.id.popup_snow_bear_logo)
    private GifImageView popup_snow_bear_logo;
    @BoundView(isClick = true, value = R.id.rl_popup_but1)
    private RelativeLayout rl_popup_but1;
    @BoundView(isClick = true, value = R.id.rl_popup_but2)
    private RelativeLayout rl_popup_but2;
    @BoundView(isClick = true, value = R.id.rl_popup_but3)
    private RelativeLayout rl_popup_but3;
    private Context context;

    private OnClickSnowBear onClickSnowBear;

    public void setOnClickSnowBear(OnClickSnowBear onClickSnowBear) {
        this.onClickSnowBear = onClickSnowBear;
    }

    public interface OnClickSnowBear {
        void onBut1();

        void onBut2();

        void onBut3();
    }

    public SnowBearPopup(Context context) {
        super(context, R.layout.popup_snow_bear);
        this.context = context;
        // With clipping turned off, the popup window may extend past the screen edges.
        setClippingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Each button starts its screen and then dismisses. Any other clicked view simply
        // dismisses.
        switch (v.getId()) {
            case R.id.popup_snow_bear_logo:
            case R.id.popup_snow_bear_close:
                dismiss();
                break;
            case R.id.rl_popup_but1:
                // Opens the web activity with a fixed page address, passed as the "url" extra.
                context.startActivity(new Intent(context, HybridWebActivity.class).putExtra("url", "http://www.shop.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送"));
                dismiss();
                break;
            case R.id.rl_popup_but2:
                context.startActivity(new Intent(context, NewColaActivity.class));
                dismiss();
                break;
            case R.id.rl_popup_but3:
                context.startActivity(new Intent(context, VouchersCenterActivity.class));
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }
}
