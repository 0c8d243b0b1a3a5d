/*
 * Offers two share buttons and a close button, and shares a fixed title, body text and a link from
 * DSQShareUtil.getNewPackageShare(). The image shared is the field bitmap, which the constructor
 * decodes from a bundled resource. When that field is null, both share paths fall back to the
 * local image from ShareUtils.getShareLocalBitmap. returnBitMap can replace the field with an
 * image downloaded on a background thread, and a failed download sets it to null. This is why both
 * share paths check for null. Each button starts a fresh ShareUtils share and then dismisses.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lc.dsq.R;
import com.lc.dsq.conn.MemberShareCouponGet;
import com.lc.dsq.utils.DSQShareUtil;
import com.lc.dsq.utils.ShareUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class NoviceGiftShareDialog extends BaseDialog implements View.OnClickListener {
    private String share_title = "新人专属礼包，错过等一年！";
    private String share_text = "你的朋友“大商圈”给你送私房钱啦，新用户注册即可领取2~100元的专属红包，快打开大商圈APP领取吧！";
    @BoundView(value = R.id.iv_close, isClick = true)
    public ImageView iv_close;
    @BoundView(value = R.id.ll_but1, isClick = true)
    public LinearLayout ll_but1;
    @BoundView(value = R.id.ll_but2, isClick = true)
    public LinearLayout ll_but2;
    private Bitmap bitmap;
    /**
     * Fallback image, used whenever bitmap is null.
     */
    private Bitmap default_bitmap;
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("kan", "onComplete");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("kan", "onError");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e("kan", "onCancel");
        }
    };


    public NoviceGiftShareDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_novice_gift_share);
        // Loaded up front so a fallback is always ready before any share button can be tapped.
        default_bitmap = ShareUtils.getShareLocalBitmap(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.fenxiang_hongbao);
    }


    private Platform qzone;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_but1:
                // bitmap can be null after returnBitMap hits an I/O failure or undecodable data,
                // so the fallback image is used then.
                new ShareUtils().shareFriends(bitmap == null ?
                                default_bitmap :
                                bitmap,
                        share_title,
                        share_text,
                        DSQShareUtil.getNewPackageShare());
                dismiss();
                break;
            case R.id.ll_but2:
                // Uses the same fallback. The Qzone share takes only the title and the link, not
                // the body text.
                new ShareUtils().shareQzone(bitmap == null ?
                                default_bitmap :
                                bitmap,
                        share_title,
                        DSQShareUtil.getNewPackageShare());
                dismiss();
                break;
        }
    }

    public MemberShareCouponGet memberShareCouponGet = new MemberShareCouponGet(new AsyCallBack<MemberShareCouponGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberShareCouponGet.Info info) throws Exception {

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
        }

        @Override
        public void onEnd(String id, int type) throws Exception {
        }
    });


    /**
     * Starts a thread that downloads url, decodes it and stores the result in bitmap. The method
     * then returns bitmap without waiting for that thread. The value returned is whatever the
     * field holds at that moment, such as the resource image or an earlier download.
     */
    public Bitmap returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed URL leaves bitmap unchanged.
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream yields null for data it cannot decode, which the share buttons
                    // treat the same as a failed download.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // An I/O failure clears the field, so the next share uses default_bitmap.
                    bitmap = null;
                }
            }
        }).start();
        return bitmap;
    }


}
