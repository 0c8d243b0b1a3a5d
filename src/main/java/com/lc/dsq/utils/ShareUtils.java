/*
 * Shows a bottom popup offering WeChat friends or WeChat Moments, then shares a title, text, link
 * and picture through ShareSDK. Each sharePop overload stores the content in instance fields and
 * calls init, which builds the popup, dims the activity window and wires the two buttons to
 * shareFriends and shareQzone. Those methods build ShareParams, pick the platform and record which
 * target was used. ShareSDK reports back through onComplete, which passes the recorded target to
 * an optional listener and fires the member share coupon request. The fields persist across calls,
 * so a reused instance keeps any value that a later overload does not overwrite.
 */
package com.lc.dsq.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.conn.MemberShareCouponGet;
import com.zcx.helper.http.AsyCallBack;

import java.util.HashMap;

public class ShareUtils implements PlatformActionListener {

    /**
     * Target codes stored in type and handed to OnPlatformActionListener.onComplete: shareFriends
     * sets APP_MESSAGE and shareQzone sets TIME_LINE.
     */
    static final int APP_MESSAGE = 1;
    static final int TIME_LINE = 2;

    /**
     * Holds the platform last obtained from ShareSDK and is reassigned on every share call.
     */
    private Platform qzone;
    private Activity activity;
    private Platform.ShareParams sp;
    private OnPlatformActionListener onPlatformActionListener;
    /**
     * Picture sent while isImgUrl is false. init fills it from R.drawable.share if it is still
     * null, and only the bitmap-taking overloads replace it.
     */
    private Bitmap bmp;
    private String title = "大商圈";
    private String text = "一元六瓶雪熊啤酒喝个够，下载App领iPhone X，抢！抢！抢！";
    /**
     * Text for the Moments share, which shareQzone uses as both the title and the body.
     */
    private String qzonText = "下载大商圈App领iPhone X，一元六瓶雪熊啤酒喝个够，抢！抢！抢！";
    private String url = "";
    /**
     * Chooses, for both share methods, between sending imgUrl and sending bmp.
     */
    private boolean isImgUrl = false;//分享图片是url
    private String imgUrl = "";//分享图片是url
    private int type = 0;//分享的类型1微信好友，2是微信朋友圈

    /**
     * Unlike the six-argument overload, this keeps the previous title and uses url as given, so no
     * share_id is added.
     */
    public void sharePop(Activity activity, Bitmap bitmap, String content, String contentTitle, String url) {
        this.bmp = bitmap;
        isImgUrl = false;
        this.text = content;
        this.qzonText = contentTitle;
        this.url = url;
        this.activity = activity;
        init();
    }

    /**
     * Like the five-argument form, but it also sets the title and passes url through
     * checkShareUrl, so the link gains a share_id unless it already has one.
     */
    public void sharePop(Activity activity, Bitmap bitmap, String title, String content, String contentTitle, String url) {
        this.bmp = bitmap;
        isImgUrl = false;
        this.text = content;
        this.qzonText = contentTitle;
        this.title = title;
        this.url = checkShareUrl(url, title);
        this.activity = activity;
        init();
    }

    /**
     * The config's bitmap may be null, for example for a config built from an image URL; init then
     * falls back to the bundled share drawable. The config's imgUrl is ignored here.
     */
    public void sharePop(Activity activity, ShareConfig shareConfig) {
        this.bmp = shareConfig.bitmap;
        isImgUrl = false;
        this.text = shareConfig.content;
        this.qzonText = shareConfig.qzonText;
        this.title = shareConfig.title;
        this.url = shareConfig.url;
        this.activity = activity;
        init();
    }

    /**
     * Switches to URL images, so both share methods send imgUrl; bmp keeps whatever it held
     * before.
     */
    public void sharePopOfImageUrl(Activity activity, ShareConfig shareConfig) {
        isImgUrl = true;
        this.imgUrl = shareConfig.imgUrl;
        this.text = shareConfig.content;
        this.qzonText = shareConfig.qzonText;
        this.title = shareConfig.title;
        this.url = shareConfig.url;
        this.activity = activity;
        init();
    }

    /**
     * Image-URL variant that takes the pieces directly; url is not passed through checkShareUrl.
     */
    public void sharePop(Activity activity, String imgUrl, String title, String content, String contentTitle, String url) {
        this.imgUrl = imgUrl;
        this.text = content;
        this.qzonText = contentTitle;
        this.title = title;
        this.url = url;
        this.activity = activity;
        isImgUrl = true;
        init();
    }

    /**
     * Needs activity set, because the layout is inflated against it and the window is dimmed
     * through it; every sharePop overload sets activity before calling this.
     */
    public void init() {
        if (bmp == null && activity != null) {
            bmp = getShareLocalBitmap(activity);
        }

        View view = View.inflate(activity, R.layout.pop_new_share, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores full brightness however the popup closes, including outside taps handled by the
        // settings below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                lighton();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //点击外部可以关闭
        popupWindow.setFocusable(true);//点击跳开
        popupWindow.setOutsideTouchable(true);//点击外部可以关闭
        // Slides the content up from one parent height below to its final place.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
//		动画图片显示时间
        animation.setDuration(200);

        // 绑定控件
        view.findViewById(R.id.share_friends).setOnClickListener(new View.OnClickListener() {//微信好友

            @Override
            public void onClick(View v) {
                // Reads the fields at click time, so they reflect the last sharePop call.
                ShareUtils.this.shareFriends(bmp, title, text, url);
                popupWindow.dismiss();
                lighton();
            }
        });
        // 微信朋友圈
        view.findViewById(R.id.share_friends_circle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // qzonText goes in as the title argument, and shareQzone also uses it as the body
                // text.
                ShareUtils.this.shareQzone(bmp, qzonText, url);
                popupWindow.dismiss();
                lighton();
            }
        });

        view.findViewById(R.id.share_over).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only dismisses; the dismiss listener restores brightness.
                popupWindow.dismiss();
            }
        });
        if (popupWindow.isShowing()) {

            popupWindow.dismiss();
            lighton();
        }
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        view.startAnimation(animation);
        // Dims after showing; lighton in the dismiss listener undoes it.
        lightoff();
    }

    /**
     * Sends a link card to a WeChat chat. The image comes from imgUrl or from the bitmap,
     * depending on isImgUrl from the last sharePop call. Results return to this object, so
     * onComplete reports APP_MESSAGE.
     */
    public void shareFriends(Bitmap bitmap, final String title, final String content, final String url) {
        sp = new Platform.ShareParams();
        sp.setShareType(1);
        sp.setShareType(4);
        sp.setTitle(title);
        if (isImgUrl) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImageData(bitmap);
        }
        sp.setText(content);
        sp.setUrl(url);

        qzone = ShareSDK.getPlatform(Wechat.NAME);
        qzone.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
        type = APP_MESSAGE;
    }

    /**
     * Standalone variant for callers with their own listener. It always uses the imgUrl parameter,
     * ignores isImgUrl and does not set type. Results go to the given listener, so this class's
     * onComplete and the coupon request do not run.
     */
    public void shareFriends(String imgUrl, final String title, final String content, final String url, final PlatformActionListener platformActionListener) {
        sp = new Platform.ShareParams();
        sp.setShareType(1);
        sp.setShareType(4);
        sp.setTitle(title);
        sp.setImageUrl(imgUrl);
        sp.setText(content);
        sp.setUrl(url);

        qzone = ShareSDK.getPlatform(Wechat.NAME);
        qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);

    }

    /**
     * Moments variant: title doubles as the body text, and results come back to this object with
     * type TIME_LINE.
     */
    public void shareQzone(Bitmap bitmap, final String title, final String url) {
        sp = new Platform.ShareParams();

        sp.setShareType(1);
        sp.setShareType(4);
        sp.setTitle(title);
        if (isImgUrl) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImageData(bitmap);
        }

        sp.setText(title);
        sp.setUrl(url);
        qzone = ShareSDK.getPlatform(WechatMoments.NAME);
        qzone.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
        type = TIME_LINE;
    }

    /**
     * Like the listener overload of shareFriends, but for Moments; title is also the body text and
     * type is left untouched.
     */
    public void shareQzone(String imgUrl, final String title, final String url, final PlatformActionListener platformActionListener) {
        sp = new Platform.ShareParams();
        sp.setShareType(1);
        sp.setShareType(4);
        sp.setTitle(title);
        sp.setImageUrl(imgUrl);

        sp.setText(title);
        sp.setUrl(url);
        qzone = ShareSDK.getPlatform(WechatMoments.NAME);
        qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * Dims the whole activity window to 0.3 alpha while the popup is up; does nothing without an
     * activity.
     */
    private void lightoff() {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.3f;
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Undoes lightoff by restoring alpha 1. Both the dismiss listener and the share buttons call
     * it, and repeating the call changes nothing further.
     */
    private void lighton() {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * 分享成功后回调接口
     */
    public static interface OnPlatformActionListener {

        /**
         * Carries the arguments ShareSDK gives onComplete, plus the type code of the last share
         * started through this class.
         */
        void onComplete(Platform platform, int i, HashMap<String, Object> hashMap, int type);
    }

    /**
     * 分享成功回调接口
     *
     * @param onPlatformActionListener
     */
    public void setOnPlatformActionListener(OnPlatformActionListener onPlatformActionListener) {
        this.onPlatformActionListener = onPlatformActionListener;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Runs only for shares started by the shareFriends or shareQzone overloads without a
        // listener argument. The coupon request fires whether or not a listener is registered.
        if (onPlatformActionListener != null) {
            onPlatformActionListener.onComplete(platform, i, hashMap, type);
        }
        memberShareCouponGet.execute(false);
        Log.e("ShareUtils", "onComplete");
    }

    /**
     * Errors and cancels are only logged, and the listener interface has no method for them, so
     * callers learn only of success.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        Log.e("ShareUtils", "onError");
    }

    @Override
    public void onCancel(Platform platform, int i) {

        Log.e("ShareUtils", "onCancel");
    }

    /**
     * 加载本地图片
     *
     * @param context
     * @param resId
     * @return Bitmap
     */
    public static Bitmap getLocalBitmap(Context context, int resId) {
        // Returns null instead of throwing if decoding raises an exception.
        Bitmap bitmap = null;
        try {
            // 获取资源图片
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Supplies the default picture for init when no bitmap was given; returns null on failure.
     */
    public static Bitmap getShareLocalBitmap(Context context) {
        Bitmap bitmap = null;

        try {
            // 获取资源图片
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Holds one share's content. The chosen constructor fills either bitmap or imgUrl; sharePop
     * reads only bitmap and sharePopOfImageUrl reads only imgUrl.
     */
    public static class ShareConfig {
        String title = "";
        String content = "";
        String qzonText = "";
        Bitmap bitmap = null;
        String url = "";
        String imgUrl = "";

        public ShareConfig(Bitmap bitmap, String title, String content, String qzonText, String url) {
            this.title = title;
            this.content = content;
            this.qzonText = qzonText;
            this.bitmap = bitmap;
            this.url = url;
        }

        public ShareConfig(String imgUrl, String title, String content, String qzonText, String url) {
            this.title = title;
            this.content = content;
            this.qzonText = qzonText;
            this.imgUrl = imgUrl;
            this.url = url;
        }
    }

    /**
     * 新人分享获取分享内容
     *
     * @param context
     * @return
     */
    public static ShareConfig getNewPackageConfig(Context context) {
        // Builds the new-user gift share with a bundled red-packet image and a link from
        // DSQShareUtil.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.fenxiang_hongbao);
        String url = DSQShareUtil.getNewPackageShare();
        return new ShareConfig(bitmap, "新人专属礼包，错过等一年！", "你的朋友“大商圈”给你送私房钱啦，新用户注册即可领取2~100元的专属红包，快打开大商圈APP领取吧！", "新人专属礼包，错过等一年！", url);
    }

    /**
     * 今日特价榜分享获取分享内容
     *
     * @param context
     * @return
     */
    public static ShareConfig getRankingListConfig(Context context) {
        // Uses the image-URL constructor, so pass the result to sharePopOfImageUrl; given to
        // sharePop, the bitmap is null and the default share drawable is sent instead.
        String url = DSQShareUtil.getRankingList();
        return new ShareConfig("http://www.shop-share.example/rainbow.png", "今日特价9.9元", "真4折吃遍全哈精品美食，吃货达人都在甩，你不知道就out了！", "真4折吃遍全哈精品美食，吃货达人都在甩，你不知道就out了！", url);
    }

    /**
     * 采好货分享内容
     *
     * @param context
     * @return
     */
    public static ShareConfig getBuyGoods(Context context) {
        // Bitmap-based config that uses the same text for the chat and Moments shares.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.free_eat_white);
        String url = DSQShareUtil.getBuyGoodsShare();
        return new ShareConfig(bitmap, "采好货", "吃够了囤货的苦，受够了拓客的罪，大商圈采好货为你准备了价格低廉、质量第一的货源，并且消费满100立享5%~100%的惠民补贴政策！", "吃够了囤货的苦，受够了拓客的罪，大商圈采好货为你准备了价格低廉、质量第一的货源，并且消费满100立享5%~100%的惠民补贴政策！", url);
    }

    /**
     * 检查分享路径是否带share_id
     *
     * @param url
     */
    public String checkShareUrl(String url, String title) {
        // Adds share_id set to the logged-in user's uid. A link whose query is a=1 becomes
        // a=1&share_id=<uid>. Any exception, for example a null title reaching equals, is printed,
        // and the original url is returned.
        try {
            Uri uri = Uri.parse(url);
            // Skips the link when it already has a non-empty share_id, or when the title is that
            // one subsidy text.
            if (TextUtils.isEmpty(uri.getQueryParameter("share_id")) && !title.equals("你有100补贴金待领取")) {
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("share_id", BaseApplication.BasePreferences.readUid());
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 会员分享
     */
    public MemberShareCouponGet memberShareCouponGet = new MemberShareCouponGet(new AsyCallBack<MemberShareCouponGet.Info>() {

        // The coupon request's results are ignored: success, failure and end all do nothing.
        @Override
        public void onSuccess(String toast, int type, MemberShareCouponGet.Info info) throws Exception {

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
}
