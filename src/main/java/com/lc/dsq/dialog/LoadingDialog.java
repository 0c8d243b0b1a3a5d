/*
 * A transparent loading indicator that a tap outside does not cancel. Its image is loaded with
 * Glide from a drawable each time the dialog starts.
 */
package com.lc.dsq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lc.dsq.R;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class LoadingDialog extends Dialog {

    private ImageView imageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);
        imageView = (ImageView) findViewById(R.id.loading_iv);
        // Scales the decor view's layout to the screen, then binds this dialog's annotated views
        // to it.
        BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getWindow().getDecorView()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the image is loaded again each time the dialog becomes visible.
        Glide.with(getContext()).load(R.drawable.loading_logo).into(imageView);
    }

}
