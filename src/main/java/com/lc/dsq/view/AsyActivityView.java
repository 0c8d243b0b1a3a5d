/*
 * Overrides the three AsyViewDefault hooks that build the state panels of an asynchronous page: a
 * tap-to-retry network error panel, a loading panel whose image is loaded by Glide, and an
 * empty-data panel. Each hook builds a fresh ViewGroup that fills its parent, and the text panels
 * are scaled through the shared screen-scale helper. The class annotation sets upload to false;
 * AsyCarLayoutView and AsyFragmentView carry no such annotation. Here the empty panel uses the f6
 * background, while the error panel is white.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.dsq.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.asy.AsyView;
import com.zcx.helper.view.asy.AsyViewDefault;

/**
 * 说明：通用异步视图
 */
@AsyView(
        upload = false
)
public class AsyActivityView extends AsyViewDefault {

    public AsyActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the error panel: centred text in a white RelativeLayout that fills its parent. Only
     * the text view takes the tap, which calls the base class's refresh() to retry.
     */
    @Override
    protected ViewGroup onCreateRefresh(LayoutInflater layoutInflater) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText("网络连接异常\n\n请点击重新加载");
        textView.setTextColor(getResources().getColor(R.color.s21));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        // The text is sized through the shared scale helper with the value 24, so it follows the
        // screen scale used elsewhere in the app.
        ScaleScreenHelperFactory.getInstance().loadViewSize(textView,24);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(textView);
        return relativeLayout;
    }

    @Override
    protected ViewGroup onCreateUpload(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent, so the full-size layout params must be set by
        // hand. The cast on return requires the root of dialog_loading to be a ViewGroup.
        View view = layoutInflater.inflate(R.layout.dialog_loading, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView loading = (ImageView) view.findViewById(R.id.loading_iv);
        // Glide fills the loading_iv image inside the panel with the loading_logo drawable.
        Glide.with(getContext()).load(R.drawable.loading_logo).into(loading);
        return (ViewGroup) view;
    }

    /**
     * Laid out like the error panel, but with no click handler, so the empty state offers no
     * retry. Its background is f6 rather than white.
     */
    @Override
    protected ViewGroup onCreateNothing(LayoutInflater layoutInflater) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂无数据");
        textView.setTextColor(getResources().getColor(R.color.s21));
        ScaleScreenHelperFactory.getInstance().loadViewSize(textView,24);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.f6));
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(textView);
        return relativeLayout;
    }

}
