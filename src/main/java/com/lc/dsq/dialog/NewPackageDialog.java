/*
 * Shows a gift-share dialog with a close button and two share buttons. Each share button sends a
 * fixed title, a bundled image and a link from DSQShareUtil.getNewPackageShare() through
 * ShareUtils, and then dismisses the dialog. The layout, click wiring, ShareUtils instance and
 * image are all created in onCreate, so they exist only once the dialog has been shown, and
 * onClick relies on them. A completed share reported by ShareUtils is forwarded to the
 * OnPlatformListener.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.framework.Platform;

import com.lc.dsq.R;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.ShareUtils;

import java.util.HashMap;

public class NewPackageDialog extends BaseDialog implements View.OnClickListener {
    private String shareTitle = "新人专属礼包，错过等一年！";
    private String shareContent = "你的朋友“大商圈”给你送私房钱啦，新用户注册即可领取2~100元的专属红包，快打开大商圈APP领取吧！";
    /**
     * Receives share-completion reports. It is called without a null check, so set it before any
     * share can complete.
     */
    private OnPlatformListener onPlatformListener;
    private ShareUtils shareUtils;
    private Bitmap bitmap;
    private Context context;

    public interface OnPlatformListener {
        void onComplete();
    }

    public void setOnPlatformListener(OnPlatformListener onPlatformListener) {
        this.onPlatformListener = onPlatformListener;
    }

    public NewPackageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_npg);
        getWindow().setGravity(Gravity.CENTER);

        findViewById(R.id.iv_npg_close).setOnClickListener(this);
        findViewById(R.id.iv_wx).setOnClickListener(this);
        findViewById(R.id.iv_wxf).setOnClickListener(this);

        shareUtils = new ShareUtils();
        // Decoded once per onCreate and reused by both share buttons.
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.fenxiang_hongbao);
        shareUtils.setOnPlatformActionListener(new ShareUtils.OnPlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap, int from) {
                // Drops the platform and result details and passes on only the fact that a share
                // completed.
                onPlatformListener.onComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_npg_close:
                dismiss();
                break;
            case R.id.iv_wx:
                // The friend share sends the body text as well as the title.
                shareUtils.shareFriends(bitmap, shareTitle, shareContent, DSQShareUtil.getNewPackageShare());
                dismiss();
                break;
            case R.id.iv_wxf:
                // The Qzone share takes only the title and the link, not the body text.
                shareUtils.shareQzone(bitmap, shareTitle, DSQShareUtil.getNewPackageShare());
                dismiss();
                break;
        }
    }
}
