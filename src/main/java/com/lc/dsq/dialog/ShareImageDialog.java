/*
 * Shows the same bottom share grid as the link-sharing dialog, but in image mode, and shares a
 * Bitmap. With no SharediaOnItemClick given, positions 0 and 1 send the bitmap as an image share
 * to WeChat friends or Moments through ShareSDK. Position 2 saves it to the gallery and reports
 * the result. A caller-supplied handler replaces all of this and leaves dismissing to the caller.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lc.dsq.R;
import com.lc.dsq.adapter.ShareAdapter;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptGrid;

/**
 * 分享
 */
public class ShareImageDialog extends BaseDialog {

    @BoundView(R.id.share_grid_view)
    private AppAdaptGrid gridView;

    @BoundView(R.id.share_cancel)
    private TextView cancel;
    /**
     * Set only by the Bitmap constructor. With the other constructors it stays null, and that null
     * is what gets shared or saved.
     */
    private Bitmap bitmap;
    private Platform qzone;
    private Platform.ShareParams sp;

    /**
     * Read when a share item is tapped, so it must be set before then, or null is passed to the
     * platform.
     */
    private PlatformActionListener platformActionListener;
    private SharediaOnItemClick sharediaOnItemClick;

    public ShareImageDialog(Context context, SharediaOnItemClick sharediaOnItemClick) {
        super(context);
        this.sharediaOnItemClick = sharediaOnItemClick;
    }

    public ShareImageDialog(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    public ShareImageDialog(Context context) {
        super(context);
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        // The extra argument asks ShareAdapter for the image item set, whose order must match the
        // positions handled below.
        gridView.setAdapter(new ShareAdapter(getContext(), "image"));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sharediaOnItemClick != null) {
                    sharediaOnItemClick.onItemClick(position);
                } else {
                    switch (position) {
                        case 0:
                            sp = new Platform.ShareParams();
                            // SHARE_IMAGE sends the bitmap given to setImageData as the shared
                            // content.
                            sp.setShareType(Platform.SHARE_IMAGE);
                            sp.setTitle(getContext().getResources().getString(R.string.app_name));
                            sp.setImageUrl("http://www.shop-host.example/logo_79.png");
                            sp.setText("这是一款购物类的APP");
                            sp.setImageData(bitmap);
                            qzone = ShareSDK.getPlatform(Wechat.NAME);
                            qzone.setPlatformActionListener(platformActionListener);
                            qzone.share(sp);
                            dismiss();
                            break;
                        case 1:
                            sp = new Platform.ShareParams();
                            sp.setShareType(Platform.SHARE_IMAGE);
                            sp.setTitle(getContext().getResources().getString(R.string.app_name));
                            sp.setImageUrl("http://logo-host.example/biglogo.png");
                            sp.setText("这是一款购物类的APP");
                            sp.setImageData(bitmap);
                            //微信朋友圈
                            qzone = ShareSDK.getPlatform(WechatMoments.NAME);
                            qzone.setPlatformActionListener(platformActionListener);
                            qzone.share(sp);
                            dismiss();
                            break;
                        case 2:
                            // The boolean result of saveImageToGallery chooses the success or
                            // failure toast. The dialog closes in both cases.
                            if (DSQUtils.saveImageToGallery(getContext(), bitmap, "bbc_qrcode_")) {
                                UtilToast.show("保存成功");
                            } else {
                                UtilToast.show("保存失败");
                            }
                            dismiss();
                            break;
                    }
                }
            }
        });
    }

    public interface SharediaOnItemClick {
        void onItemClick(int position);
    }

}
