/*
 * Shows a bottom share sheet whose grid items are supplied by ShareAdapter. A tap on an item goes
 * to the caller's SharediaOnItemClick if one was given. Otherwise the dialog handles it by
 * position: it shares a web page with url to WeChat friends or Moments through ShareSDK, shows a
 * toast for positions 2 to 4, or copies url to the clipboard. The chosen constructor decides which
 * path runs, because only one of them sets the item listener.
 */
package com.lc.dsq.dialog;

import android.content.ClipboardManager;
import android.content.Context;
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
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppAdaptGrid;

/**
 * 分享
 */
public class ShareDialog extends BaseDialog {

    @BoundView(R.id.share_grid_view)
    private AppAdaptGrid gridView;

    @BoundView(R.id.share_cancel)
    private TextView cancel;

    /**
     * The target platform and params are rebuilt on every tap, and these fields keep only the
     * latest ones.
     */
    private Platform qzone;
    private Platform.ShareParams sp;
    /**
     * Starts as "", so a dialog built without a url shares or copies an empty string.
     */
    private String url = "";

    /**
     * Stays null unless setPlatformActionListener is called before an item is tapped, and whatever
     * it holds at tap time is given to the platform.
     */
    private PlatformActionListener platformActionListener;
    private SharediaOnItemClick sharediaOnItemClick;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, SharediaOnItemClick sharediaOnItemClick) {
        super(context);
        this.sharediaOnItemClick = sharediaOnItemClick;
    }

    public ShareDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    /**
     * Must be called before the user taps a share item, because the listener is read when the tap
     * is handled.
     */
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
        gridView.setAdapter(new ShareAdapter(getContext()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A caller-supplied handler takes over every position, and this path does not
                // dismiss the dialog, so the caller must close it.
                if (sharediaOnItemClick != null) {
                    sharediaOnItemClick.onItemClick(position);
                } else {
                    // The positions must match the item order in ShareAdapter. Position 0 sends to
                    // WeChat friends, and 1 sends to Moments.
                    switch (position) {
                        case 0:
                            sp = new Platform.ShareParams();
                            sp.setShareType(Platform.SHARE_TEXT);
                            // The later call decides the share type, so the params are sent as a
                            // web page that links to url.
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            sp.setTitle(getContext().getResources().getString(R.string.app_name));
                            sp.setImageUrl("http://www.shop-host.example/logo_79.png");
                            sp.setText("这是一款购物类的APP");
                            sp.setUrl(url);
                            // share() hands the params to the platform, and the result comes back
                            // through platformActionListener, not here.
                            qzone = ShareSDK.getPlatform(Wechat.NAME);
                            qzone.setPlatformActionListener(platformActionListener);
                            qzone.share(sp);
                            dismiss();
                            break;
                        case 1:
                            sp = new Platform.ShareParams();
                            sp.setShareType(Platform.SHARE_TEXT);
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            sp.setTitle(getContext().getResources().getString(R.string.app_name));
                            sp.setImageUrl("http://logo-host.example/biglogo.png");
                            sp.setText("这是一款购物类的APP");
                            sp.setUrl(url);
                            //微信朋友圈
                            qzone = ShareSDK.getPlatform(WechatMoments.NAME);
                            qzone.setPlatformActionListener(platformActionListener);
                            qzone.share(sp);
                            dismiss();
                            break;
                        case 2:
                        // Positions 2, 3 and 4 show the same notice and close the dialog without
                        // sharing.
                        case 3:
                        case 4:
                            UtilToast.show("该功能尚未开通，敬请期待");
                            dismiss();
                            break;
                        case 5:
                            // Copies url as plain clipboard text, then confirms with a toast.
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(url);
                            UtilToast.show("复制成功，可以发给朋友们了。");
                            dismiss();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Lets a caller handle grid taps itself instead of the built-in share actions.
     */
    public interface SharediaOnItemClick {
        void onItemClick(int position);
    }

}
