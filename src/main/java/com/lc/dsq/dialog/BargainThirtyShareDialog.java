/*
 * Share dialog for a bargain order: two buttons share to friends or to Qzone through ShareUtils,
 * using a fixed title and text and the order's link from DSQShareUtil.getBargainShare. The
 * constructor loads a local fallback image at once and starts a background download of the item's
 * picture. A share uses whichever bitmap is ready at the moment of the click, the downloaded one
 * if present, else the fallback. Each share closes the dialog, and the close icon only dismisses
 * it.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lc.dsq.R;
import com.lc.dsq.adapter.MyNewBargainAdapter;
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

public class BargainThirtyShareDialog extends BaseDialog implements View.OnClickListener{

    @BoundView(value = R.id.iv_close, isClick = true)
    public ImageView iv_close;
    @BoundView(value = R.id.ll_but1, isClick = true)
    public LinearLayout ll_but1;
    @BoundView(value = R.id.ll_but2, isClick = true)
    public LinearLayout ll_but2;

    private Platform qzone;
    /**
     * volatile because bitmap is written on the download thread and read in onClick on the UI
     * thread; volatile makes that write visible without a lock.
     */
    private volatile Bitmap bitmap, default_bitmap;
    private MyNewBargainAdapter.MyNewBargainItem item;

    public BargainThirtyShareDialog(Context context, MyNewBargainAdapter.MyNewBargainItem item) {
        super(context);
        setContentView(R.layout.dialog_bargain_thrty_share);
        this.item = item;
        // The fallback is loaded synchronously before the download starts, so a share made right
        // away still has an image.
        default_bitmap = ShareUtils.getShareLocalBitmap(context);
        // picUrl is appended to the host as it is, so it has to be a path relative to that host.
        returnBitMap("http://api.mall.example/" + item.picUrl);
    }

    private String share_title = "有一种幸福叫做\"就差一刀\",我真的很想要，你最好啦！";
    private String share_text = "大商圈惠民购物节重磅来袭！零元抢好物，专属礼包免费拿";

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_but1:
                // bitmap is still null while the download runs or after it failed; the fallback is
                // used in both cases.
                new ShareUtils().shareFriends(bitmap == null ? default_bitmap : bitmap,
                        share_title, share_text, DSQShareUtil.getBargainShare(item.order_id));
                dismiss();
                break;
            case R.id.ll_but2:
                new ShareUtils().shareQzone(bitmap == null ? default_bitmap : bitmap, share_text, DSQShareUtil.getBargainShare(item.order_id));
                dismiss();
                break;
        }
    }

    /**
     * Starts the download and returns straight away, so the returned value is whatever bitmap held
     * before, usually null; the downloaded image only reaches the field later.
     */
    public Bitmap returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myfileurl = null;

                try {
                    myfileurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    conn = (HttpURLConnection) myfileurl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();

                    // decodeStream returns null when the bytes are not a decodable image, which
                    // again leads shares to the fallback.
                    bitmap = BitmapFactory.decodeStream(is);

                } catch (IOException e) {
                    e.printStackTrace();
                    // An I/O failure resets bitmap to null so shares fall back to the local image.
                    bitmap = null;
                } finally {
                    // The stream is closed and the connection dropped whether decoding worked or
                    // not.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
        return bitmap;
    }

    public MemberShareCouponGet memberShareCouponGet = new MemberShareCouponGet(new AsyCallBack<MemberShareCouponGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberShareCouponGet.Info info) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });

}
