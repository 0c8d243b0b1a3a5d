/*
 * A banner carousel child for NewHomeBannerEntity items. Each entity becomes an ImageView loaded
 * by Glide with center crop and a rounded-corner transform, and the indicator row and dots get
 * scaled padding, sizes and margins. isPlay always returns true. isShow switches both indicator
 * drawables to 0, and scrolling passes a page index to an optional listener.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lc.dsq.R;
import com.lc.dsq.entity.NewHomeBannerEntity;
import com.lc.dsq.utils.GlideRoundTransform;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class NewHomeAdvertView extends CarouselChild<NewHomeBannerEntity> {
    private Context context;
    /**
     * Read each time indicatorOff or indicatorOn is called, so set it before the indicators are
     * built.
     */
    public boolean isShow = true;

    public NewHomeAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 和指示符有关，一起使用就行
     *
     * @param isShow
     */
    public void setIndicatorShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    protected View getView(NewHomeBannerEntity entity) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(entity.getPicUrl())
                .centerCrop()//裁剪
                .transform(new GlideRoundTransform(context, 10))
                .into(iv);

        return iv;
    }

    @Override
    protected View indicatorLayout(LinearLayout linearLayout) {
        linearLayout.setGravity(Gravity.CENTER);
        ScaleScreenHelperFactory.getInstance().loadViewPadding(linearLayout, 15, 15, 15, 15);
        return linearLayout;
    }

    @Override
    protected View indicator(View v) {

        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(v, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(v, 5, 0, 5, 0);

        return v;
    }

    @Override
    protected int indicatorOff() {
        // When isShow is false both indicator methods return 0 instead of a drawable id.
        if (isShow) {
            return R.drawable.shape_gray_circular;
        }
        return 0;
    }

    @Override
    protected int indicatorOn() {
        if (isShow) {
            return R.drawable.shape_yellow_circular;
        }
        return 0;
    }

    /**
     * Driven by scrolling rather than page selection, so during one swipe the listener is called
     * on every scroll update with the current position index.
     */
    @Override
    public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(positon, positionOffset, positionOffsetPixels);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(positon);
        }

    }

    /**
     * Holds a single listener; addOnPageChangeListener replaces any earlier one.
     */
    public OnPageChangeListener onPageChangeListener;

    /**
     * 监听轮播切换
     *
     * @param onPageChangeListener
     */
    public void addOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    protected boolean isPlay() {
        return true;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
