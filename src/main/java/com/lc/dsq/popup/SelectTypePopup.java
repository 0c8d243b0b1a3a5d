/*
 * Abstract popup offering four choices. Each choice calls a subclass hook and then closes the
 * popup. The constructor inflates the layout again against the given root, scales it, makes it the
 * content view and binds annotated fields to it. showAsDropDown() on API 24 and above stretches
 * the height to reach from the anchor's visible bottom to the screen bottom.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.R;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public abstract class SelectTypePopup extends BasePopup{

    private TextView wx,zfb,yhk,ye;

    public SelectTypePopup(Context context, View root) {
        super(context, R.layout.popup_choose_type);

        // Inflated against root without attaching, so the layout params are resolved for that
        // parent. This view then replaces the content the superclass set up.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_choose_type, (ViewGroup) root,false);

        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) contentView);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding runs after setContentView, so annotated fields point at the replaced view.
        BoundViewHelper.boundView(this,getContentView());

        // An outside tap does not dismiss it. In this class dismiss() is called only from the four
        // option handlers.
        setOutsideTouchable(false);
        setFocusable(false);

        wx = (TextView) contentView.findViewById(R.id.wx);
        zfb = (TextView) contentView.findViewById(R.id.zfb);
        yhk = (TextView) contentView.findViewById(R.id.yhk);
        ye = (TextView) contentView.findViewById(R.id.ye);

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook runs before dismiss(), so a subclass still sees the popup showing. The
                // other three handlers follow the same order.
                onWx();
                dismiss();
            }
        });

        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onZfb();
                dismiss();
            }
        });

        yhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYhk();
                dismiss();
            }
        });

        ye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYe();
                dismiss();
            }
        });
    }
    public abstract void onWx();

    public abstract void onZfb();

    public abstract void onYhk();

    public abstract void onYe();

    @Override
    public void showAsDropDown(View anchor) {
        // The height is the display height minus the anchor's visible bottom. For example, 1920 -
        // 400 = 1520 pixels. The height stays set for later shows, while older API levels keep
        // whatever height was last set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels  - visibleFrame.bottom;
            setHeight(height);
        }

        super.showAsDropDown(anchor);
    }
}
