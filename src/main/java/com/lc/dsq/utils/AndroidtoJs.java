/*
 * Exposes methods that page JavaScript can call through @JavascriptInterface, working on behalf of
 * the activity held in context. WebView calls these methods on a background thread. So most of
 * them pack their arguments into a Message, and the Handler does the UI work: share popups, the
 * coupon share dialog, toasts and login. Results go back to the page through HybridWebActivity
 * methods. app_save_image downloads an image, writes it as a JPEG into an app-named folder on
 * external storage, asks the media scanner to index it, and reports back.
 */
package com.lc.dsq.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;

import com.lc.dsq.R;
import com.lc.dsq.activity.HybridWebActivity;
import com.lc.dsq.dialog.PaiquanShareDailog;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class AndroidtoJs {
    /**
     * Several paths cast this to Activity or HybridWebActivity, so it must be a HybridWebActivity
     * for those calls to succeed.
     */
    private Context context;

    public AndroidtoJs(Context context) {
        super();
        this.context = context;
    }

    @JavascriptInterface
    public void skip_jump(String type, String to) {
        // Hands the page's type and target to the same routing used for banner clicks.
        DsqAdapterUtil.onClickBanner(context, type, to);
    }

    @JavascriptInterface
    public void app_back() {
        ((Activity) context).finish();
    }

    /**
     * Codes for the Handler switch; SHOW_TOAST is posted from app_save_image and APP_LOGIN from
     * app_login.
     */
    static final int APP_SHARE = 300;
    static final int APP_SHARE_V2 = 301;
    static final int APP_LOGIN = 303;
    static final int SHARE_APP_MESSAGE = 1001;
    static final int SHARE_TIME_LINE = 1002;
    static final int SHARE_PAIDUI = 1003;
    static final int SHOW_TOAST = 2001;

    @JavascriptInterface
    public void app_share(String path, String title, String desc,
                          String link, String imageUrl) {
        Message msg = new Message();
        // The order here must match the indexes 0 to 4 that handleMessage reads back.
        String[] config = {path, title, desc, link, imageUrl};
        msg.what = APP_SHARE;
        msg.obj = config;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void app_share_v2(String path, String title, String desc,
                             String link, String imageUrl) {
        // Same packing as app_share; the only difference is that the Handler uses the path
        // unchanged.
        Message msg = new Message();
        String[] config = {path, title, desc, link, imageUrl};
        msg.what = APP_SHARE_V2;
        msg.obj = config;
        handler.sendMessage(msg);
    }

    /**
     * @param icon         图片
     * @param title        标题
     * @param content      文本
     * @param shareUrl     分享地址
     * @param paiquan_id   拍券id
     * @param share_num    可分享次数
     * @param cur_num      当前分享次数
     * @param circleConent 朋友圈内容
     */
    @JavascriptInterface
    public void app_exchange_share(String icon, String title, String content,
                                   String circleConent, String shareUrl, String paiquan_id, String cur_num, String share_num) {
        Message msg = new Message();
        msg.what = SHARE_PAIDUI;
        // The constructor takes share_num before cur_num while this method receives cur_num first,
        // so the last two arguments are swapped to match.
        msg.obj = new PaiquanShareConfig(icon, title, content, circleConent, shareUrl, paiquan_id, share_num, cur_num);
        handler.sendMessage(msg);
    }

    /**
     * 拍券分享配置
     */
    public static class PaiquanShareConfig {
        public String icon;
        public String title;
        public String content;
        public String shareUrl;
        public String paiquan_id;
        public String share_num;
        public String cur_num;
        public String circleContent;

        public PaiquanShareConfig() {
        }

        public PaiquanShareConfig(String path, String title, String content,
                                  String circleContent, String shareUrl, String paiquan_id, String share_num, String cur_num) {
            // Turns the relative path into a full URL by prefixing the site root, so a path
            // "img/a.png" becomes the root followed by "img/a.png".
            this.icon = "http://www.app-host.example/" + path;
            this.title = title;
            this.content = content;
            this.circleContent = circleContent;
            this.shareUrl = shareUrl;
            this.paiquan_id = paiquan_id;
            this.share_num = share_num;
            this.cur_num = cur_num;
        }

    }


    @JavascriptInterface
    public void app_share_app_message(String title, String des,
                                      String link, String img_url) {
        Message msg = new Message();
        msg.what = SHARE_APP_MESSAGE;
        msg.obj = new ShareConfig(title, des, link, img_url);
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void app_share_time_line(String title, String des,
                                    String link, String img_url) {
        Message msg = new Message();
        msg.what = SHARE_TIME_LINE;
        msg.obj = new ShareConfig(title, des, link, img_url);
        handler.sendMessage(msg);
    }

    class ShareConfig {
        public String title;
        public String des;
        public String link;
        public String img_url;

        public ShareConfig(String title, String des, String link,
                           String img_url) {
            super();
            this.title = title;
            this.des = des;
            this.link = link;
            this.img_url = img_url;
        }

    }

    /**
     * The Handler is tied to the looper of the thread that constructs this object, and
     * handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case APP_SHARE: {
                    String[] config = (String[]) msg.obj;
                    String path = config[0];
                    String title = config[1];
                    String desc = config[2];
                    String link = config[3];
                    String imageUrl = config[4];
                    ShareUtils shareUtils = new ShareUtils();
                    shareUtils.setOnPlatformActionListener(new ShareUtils.OnPlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap, int share_id) {
                            ((HybridWebActivity) context).h5_share_success(share_id);
                        }
                    });
                    // APP_SHARE prefixes the path with the site root; a completed share returns
                    // share_id to the page through h5_share_success.
                    shareUtils.sharePop(((Activity) context), "http://www.app-host.example/" + path, title, desc, link, imageUrl);


                }
                break;

                case APP_SHARE_V2: {
                    String[] config = (String[]) msg.obj;
                    String path = config[0];
                    String title = config[1];
                    String desc = config[2];
                    String link = config[3];
                    String imageUrl = config[4];
                    ShareUtils shareUtils = new ShareUtils();
                    shareUtils.setOnPlatformActionListener(new ShareUtils.OnPlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap, int share_id) {
                            ((HybridWebActivity) context).h5_share_success(share_id);
                        }
                    });
                    // Uses the path exactly as the page sent it.
                    shareUtils.sharePop((Activity) context, path, title, desc, link, imageUrl);
                }
                break;
                case APP_LOGIN: {
                    ((HybridWebActivity) context).app_login();
                }
                break;

                case SHARE_PAIDUI:
                    PaiquanShareConfig shareConfig = (PaiquanShareConfig) msg.obj;
                    // On a successful share the dialog passes the coupon id and current count back
                    // to the page through callbackShareNumJs.
                    new PaiquanShareDailog(context, shareConfig, new PaiquanShareDailog.OnShareCallBack() {
                        @Override
                        public void OnShareSuccess(String paiquan_id, String cur_num) {
                            ((HybridWebActivity) context).callbackShareNumJs(paiquan_id, cur_num);
                        }
                    }).show();
                    break;

                case SHARE_APP_MESSAGE: {
                    ShareConfig message = (ShareConfig) msg.obj;
                }
                break;

                case SHOW_TOAST:
                    // Shows the save-location text built in app_save_image.
                    UtilToast.show(msg.obj.toString());
                    break;

            }
        }

    };

    /**
     * 原生保存img
     *
     * @param img_url   图片地址
     * @param status    回传给页面的类型
     * @param isSysTips 是否提示保存路径
     */
    @JavascriptInterface
    public void app_save_image(final String img_url,
                               final int status, final boolean isSysTips) {
        // The result arrives in onUrltoBitmap; a null bitmap ends the call with nothing saved and
        // nothing reported.
        DSQUtils.urlToBitamp(img_url, new DSQUtils.OnUtilsListener() {
            @Override
            public void onUrltoBitmap(final Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                // The folder is named after the app_name string resource under the external
                // storage root; mkdir creates only that one level.
                File appDir = new File(Environment
                        .getExternalStorageDirectory(), File.separator
                        + context.getResources().getString(R.string.app_name));
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // A millisecond timestamp gives each save a distinct file name.
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(appDir, fileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // JPEG quality 60; saved records whether compression reported success.
                    boolean saved = bitmap.compress(
                            Bitmap.CompressFormat.JPEG, 60, fos);
                    fos.flush();
                    Uri u = Uri.fromFile(file);
                    // Asks the media scanner to index the file so gallery apps can see it; this
                    // broadcast is sent even when saved is false.
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, u);
                    context.sendBroadcast(intent);
                    // The toast and the report back to the page happen only when compression
                    // succeeded; the toast goes through the Handler so it is shown on the
                    // Handler's thread.
                    if (saved) {
                        if (isSysTips) {
                            Message msg = new Message();
                            msg.what = SHOW_TOAST;
                            msg.obj = "图片已成功保存至:"
                                    + appDir.getAbsolutePath();
                            handler.sendMessage(msg);
                        }
                        ((HybridWebActivity) context).h5_save_image(
                                img_url, status);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the stream whether writing succeeded or threw.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts APP_LOGIN so the activity's app_login runs on the Handler's thread rather than the
     * JavaScript bridge thread.
     */
    @JavascriptInterface
    public void app_login() {
        Message msg = new Message();
        msg.what = APP_LOGIN;
        handler.sendMessage(msg);
    }

}
