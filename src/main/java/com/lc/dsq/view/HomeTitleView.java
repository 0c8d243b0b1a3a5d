/*
 * Home page title bar. It inflates its layout and forwards taps on share, QR, search, message and
 * location controls to one OnTitleCallBack. onScroll reads the first visible position from a
 * LinearLayoutManager supplied through setLayoutManager and sets the title layout's background
 * from it.
 */
package com.lc.dsq.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lc.dsq.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 首页头部标题
 */
@TargetApi(Build.VERSION_CODES.M)
public class HomeTitleView extends RelativeLayout implements View.OnClickListener {
    private LinearLayoutManager layoutManager;
    private View layout;
    private int hight = ScaleScreenHelperFactory.getInstance().getWidthHeight(440);

    public HomeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_title, this);
        layout = findViewById(R.id.home_title_layout);
        // The bar itself is clickable too. Its id matches no case, so such taps are consumed and
        // do nothing.
        setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.home_title_qr).setOnClickListener(this);
        findViewById(R.id.home_title_qr_bg).setOnClickListener(this);
        findViewById(R.id.home_title_search).setOnClickListener(this);
        findViewById(R.id.home_title_message).setOnClickListener(this);
        findViewById(R.id.rl_location).setOnClickListener(this);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void onScroll() {
        try {
            // If setLayoutManager was never called, this throws and the catch below simply
            // returns.
            if (layoutManager.findFirstVisibleItemPosition() > 1) {
                layout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                layout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Before setOnTitleCallBack is called, each case throws NullPointerException, which
            // the empty catch swallows, so such taps do nothing. Exceptions thrown inside a
            // callback are swallowed as well.
            switch (v.getId()) {
                case R.id.tv_share:
                    onTitleCallBack.onShare();
                    break;
                case R.id.home_title_qr:
                    onTitleCallBack.onQR();
                    break;
                case R.id.home_title_qr_bg:
                    // A tap on the QR background is consumed without calling back.
                    break;
                case R.id.home_title_search:
                    // The search control maps to onOther.
                    onTitleCallBack.onOther();
                    break;
                case R.id.home_title_message:
                    onTitleCallBack.onMessage();
                    break;
                case R.id.rl_location:
                    onTitleCallBack.onChoose();
                    break;
            }
        } catch (Exception e) {
        }
    }

    private OnTitleCallBack onTitleCallBack;

    /**
     * Receives the title bar's taps. Each method is invoked from onClick, on the UI thread.
     */
    public interface OnTitleCallBack {
        void onShare();

        void onQR();

        void onOther();

        void onChoose();

        void onMessage();
    }

    public void setOnTitleCallBack(OnTitleCallBack onTitleCallBack) {
        this.onTitleCallBack = onTitleCallBack;
    }

}
