/*
 * Bottom dialog with album, camera and cancel buttons; a click on the first two calls onAlbum or
 * onCamera, and every click then closes the dialog.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lc.dsq.R;

/**
 * Bottom sheet for a new avatar: from the album or the camera.
 */
public abstract class HeadDialog extends BaseDialog implements View.OnClickListener {

    public HeadDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_head);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width is set here explicitly; BaseDialog.onStart only resizes a window still at
        // wrap_content, so this width is kept.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.head_album).setOnClickListener(this);
        findViewById(R.id.head_camera).setOnClickListener(this);
        findViewById(R.id.head_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_album:
                onAlbum();
                break;
            case R.id.head_camera:
                onCamera();
                break;
        }
        // Reached after either callback, and also for cancel, which matches no case.
        dismiss();
    }

    protected abstract void onAlbum();

    protected abstract void onCamera();
}
