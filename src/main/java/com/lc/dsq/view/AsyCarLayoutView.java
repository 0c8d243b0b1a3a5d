/*
 * Builds the state panels for the cart-style page through the AsyViewDefault hooks. The error
 * panel and the loading panel match those in AsyActivityView and AsyFragmentView. The empty panel
 * is instead inflated from view_asy_car_nothing, and its go-home button returns the app to
 * NavigationActivity's home tab through the callback registered in BaseApplication for
 * NavigationActivity.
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
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.NavigationActivity;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.asy.AsyViewDefault;

/**
 * 说明：通用异步视图
 */
public class AsyCarLayoutView extends AsyViewDefault {

    public AsyCarLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * White panel with centred text. A tap on the text calls refresh() so the base class reloads.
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
        // The text size is scaled from 24 through the shared screen-scale helper.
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
        // The view is inflated without a parent, so the layout params are set by hand. The root of
        // dialog_loading must be a ViewGroup for the return cast to work.
        View view = layoutInflater.inflate(R.layout.dialog_loading, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView loading = (ImageView) view.findViewById(R.id.loading_iv);
        Glide.with(getContext()).load(R.drawable.loading_logo).into(loading);
        return (ViewGroup) view;
    }

    @Override
    protected ViewGroup onCreateNothing(LayoutInflater layoutInflater) {
        // The empty panel comes from its own layout, not from generated text as in the other
        // asynchronous views.
        View view = layoutInflater.inflate(R.layout.view_asy_car_nothing, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Passing null still marks the panel clickable, so touches on empty areas are consumed
        // instead of reaching the views behind it.
        view.setOnClickListener(null);
        view.findViewById(R.id.asy_car_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls retainActivity with NavigationActivity, then casts NavigationActivity's
                // registered callback and calls onHome(). Any exception, such as a missing
                // callback or a failed cast, is swallowed, so the tap then does nothing.
                try {
                    BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                    ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onHome();
                } catch (Exception ex) {

                }
            }
        });
        return (ViewGroup) view;
    }
}
