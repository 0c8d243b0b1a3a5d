/*
 * Shows a popup from the popup_snow_beer_vouchers layout with a close icon, an animated logo,
 * three voucher images and three buttons. setInfo fills up to three voucher images from the first
 * entries of info.evaluateTags: it adds the shop host in front of each picUrl and hands the result
 * to GlideLoader. onClick handles taps on the click-bound views. Each branch ends in dismiss, and
 * the button branches first start an activity from the context stored by the constructor.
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
import com.lc.dsq.conn.SnowIsShowGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import pl.droidsonroids.gif.GifImageView;

public class SnowBeerVouchersPopup extends BasePopup implements View.OnClickListener {

    /**
     * Close and logo are both handled in onClick by a plain dismiss, so either one only closes the
     * popup.
     */
    @BoundView(isClick = true, value = R.id.popup_snow_bear_close)
    private ImageView popup_snow_bear_close;

    @BoundView(isClick = true, value = R.id.popup_snow_bear_logo)
    private GifImageView popup_snow_bear_logo;

    // 券
    @BoundView(R.id.iv_vouchers_01)
    private ImageView iv_vouchers_01;
    @BoundView(R.id.iv_vouchers_02)
    private ImageView iv_vouchers_02;
    @BoundView(R.id.iv_vouchers_03)
    private ImageView iv_vouchers_03;

    @BoundView(isClick = true, value = R.id.rl_popup_but1)
    private RelativeLayout rl_popup_but1;
    @BoundView(isClick = true, value = R.id.rl_popup_but2)
    private RelativeLayout rl_popup_but2;
    @BoundView(isClick = true, value = R.id.rl_popup_but3)
    private RelativeLayout rl_popup_but3;

    /**
     * The constructor's context, kept because onClick starts every activity from it.
     */
    private Context context;

    public void setOnClickSnowBear(OnClickSnowBear onClickSnowBear) {
        this.onClickSnowBear = onClickSnowBear;
    }

    private OnClickSnowBear onClickSnowBear;

    public interface OnClickSnowBear{
        void onBut1();
        void onBut2();
        void onBut3();
    }


    /**
     * Passes the layout id to BasePopup and stores the context for later activity launches.
     */
    public SnowBeerVouchersPopup(Context context) {
        super(context, R.layout.popup_snow_beer_vouchers);
        this.context = context;
    }

    /**
     * Every branch, including default, calls dismiss, so any tap closes the popup. Button 1 opens
     * HybridWebActivity with a url extra, while buttons 2 and 3 open native activities with no
     * extras.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_snow_bear_close:
            case R.id.popup_snow_bear_logo:
                dismiss();
                break;
            case R.id.rl_popup_but1:
                // The url extra is the activity page with the title attached as a title query
                // parameter.
                context.startActivity(new Intent(context, HybridWebActivity.class).putExtra("url", "http://www.shop.example/mobile/activity_bear.html" + "?title=" + "冰城畅饮季-10万瓶啤酒大派送"));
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
        }


    }

    /**
     * info must be non-null because it is dereferenced directly. A null evaluateTags leaves all
     * three images unchanged. With two tags, only the first two images load and the third keeps
     * whatever the layout shows.
     */
    public void setInfo(SnowIsShowGet.Info info) {

        if (info.evaluateTags != null) {
            if (info.evaluateTags.size() > 0) {
                GlideLoader.getInstance().get("http://www.shop.example/" + info.evaluateTags.get(0).picUrl, this.iv_vouchers_01);
            }
            if (info.evaluateTags.size() > 1) {
                GlideLoader.getInstance().get("http://www.shop.example/" + info.evaluateTags.get(1).picUrl, this.iv_vouchers_02);
            }
            if (info.evaluateTags.size() > 2) {
                GlideLoader.getInstance().get("http://www.shop.example/" + info.evaluateTags.get(2).picUrl, this.iv_vouchers_03);
            }


        }
    }
}
