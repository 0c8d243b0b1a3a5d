/*
 * Static helpers shared across the app, with no instance state. They sign requests and web pages
 * by joining sorted parameters as key=value pairs and hashing them with MD5 through joinParams and
 * md5ToPhp. Other helpers format money with BigDecimal, check strings and URLs, give order and
 * flash-sale status, convert units, manage the keyboard and touch areas, read package info,
 * download images, grab video frames and save pictures to the gallery. Several read the stored
 * user id or global data from BaseApplication.
 */
package com.lc.dsq.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.Conn;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.secret.SecretAESDESede;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class DSQUtils {

    /**
     * 请求签名：请求对象的公开参数（除 signature 外、值不为空的简单类型字段）按名称排序，
     * 以 timestamp 为本次时间，拼成 "method&k1=v1&k2=v2..." 后取 md5。
     * secret 为加密提交的请求所带的加密参数，签名仍按明文参数计算。
     */
    public static String getSignature(Object conn, long time, String method, SecretAESDESede secret) {
        TreeMap<String, Object> map = new TreeMap<>();
        // getFields returns only public fields, including inherited ones. The TreeMap then orders
        // them by name, so the result does not depend on declaration order.
        for (Field field : conn.getClass().getFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.getName().equals("signature")) {
                continue;
            }
            try {
                Object value = field.get(conn);
                // Null values fail every instanceof test and are dropped, as are lists, objects
                // and other complex values.
                if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean || value instanceof Character) {
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // This is added after the fields, so it replaces any field named timestamp. Example:
        // method "a/b", fields city="x" and page=1, and time 100 hash
        // "a/b&city=x&page=1&timestamp=100".
        map.put("timestamp", time);
        try {
            return md5ToPhp(method + "&" + joinParams(map));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty signature is returned if MD5 is unavailable; getMapToSignature does the
            // same.
            return "";
        }
    }

    /**
     * 参数表（已按名称排序）的签名：k1=v1&k2=v2... 的 md5
     */
    public static String getMapToSignature(TreeMap<String, Object> map) {
        try {
            return md5ToPhp(joinParams(map));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 网页地址的签名参数：在已带参数的地址后追加 &os=h5&user_id=..&timestamp=..&signature=..
     */
    public static String getWebSignature(TreeMap map) {
        TreeMap<String, Object> params = new TreeMap<>();
        // Keys of the raw map are turned into strings. The three entries put next overwrite any
        // caller keys of the same name.
        for (Object key : map.keySet()) {
            params.put(String.valueOf(key), map.get(key));
        }
        params.put("os", "h5");
        params.put("user_id", BaseApplication.BasePreferences.readUid());
        params.put("timestamp", DSQTimeUtils.getCurTime());
        String signature = getMapToSignature(params);
        // Only these four pairs are returned, so the caller's own parameters are signed but must
        // already be in the URL. The timestamp is read back from params so the appended value
        // equals the signed one.
        return "&os=h5&user_id=" + Uri.encode(BaseApplication.BasePreferences.readUid())
                + "&timestamp=" + params.get("timestamp") + "&signature=" + signature;
    }

    private static String joinParams(TreeMap<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Null values are left out and get no separator, e.g. {a=1, b=null, c=x} gives
            // "a=1&c=x". An empty map gives an empty string.
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * md5，32 位小写十六进制（与 PHP md5() 相同）
     */
    public static String md5ToPhp(String str) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] bytes;
        try {
            bytes = md5.digest(str.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            bytes = md5.digest(str.getBytes());
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes positive and %02x pads to two digits, so byte
            // -1 gives "ff" and 5 gives "05".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /**
     * 保留两位小数，去掉末尾的 0，如 "12.50" 为 "12.5"、"0" 为 "0"；不是数字的原样返回
     */
    public static String conversion2Pos(String value) {
        try {
            // Any parse failure, including null input, returns the argument as it was.
            return conversion2Pos(Double.parseDouble(value));
        } catch (Exception e) {
            return value;
        }
    }

    public static String conversion2Pos(double value) {
        // Going through String.valueOf avoids the binary expansion of the double, so 2.675 becomes
        // "2.675" and rounds to 2.68. toPlainString is needed because stripTrailingZeros turns
        // 100.00 into 1E+2; here it prints as "100".
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // Any value that rounds to zero, such as 0.004, is returned as plain "0".
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.toPlainString();
    }

    public static float fTof(float value) {
        // Rounds half up to two places through the float's decimal text, e.g. 1.005f gives 1.01.
        // The returned float still carries binary error.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static boolean isNullStr(String str) {
        // Whitespace-only text and the exact, case-sensitive text "null" count as empty, as well
        // as null.
        return str == null || str.trim().isEmpty() || str.equals("null");
    }

    public static boolean isNumber(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        try {
            // parseDouble also accepts forms such as " 2 ", "1e3", "NaN" and "Infinity", so these
            // count as numbers.
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 是否已开通服务的城市
     */
    public static boolean isOpneCity(String city) {
        // Exact match against the open-city list held in global data.
        return city != null && BaseApplication.globalData.getOpenCitys().contains(city);
    }

    /**
     * 是否为当前用户自己的店铺
     */
    public static boolean isMyShop(String member_id) {
        String uid = BaseApplication.BasePreferences.readUid();
        // An empty stored uid never matches, so a logged-out user does not own a shop with an
        // empty member_id.
        return !uid.isEmpty() && uid.equals(member_id);
    }

    /**
     * 订单中商品的类型：最后一个类型不为 0 的商品的 tourism，没有则为 0
     */
    public static int getGoodsType(AppCarAdapter.ShopItem shopItem) {
        int type = 0;
        if (shopItem != null && shopItem.goods != null) {
            for (int i = 0; i < shopItem.goods.size(); i++) {
                Object goodItem = shopItem.goods.get(i);
                // Entries of other item types are skipped.
                if (goodItem instanceof OrderGoodItem && ((OrderGoodItem) goodItem).tourism != 0) {
                    type = ((OrderGoodItem) goodItem).tourism;
                }
            }
        }
        return type;
    }

    public static int getGoodsType1(MyOrderAdapter.OrderShopItem shopItem) {
        // Delegates to the order item's own calculation, and a null item gives 0.
        return shopItem == null ? 0 : shopItem.getGoodsType();
    }

    /**
     * 限时抢购商品的状态（秒级时间）："0" 进行中，"1" 未开始，"2" 已结束
     */
    public static String getGoodStatus(String start_time, String end_time) {
        // Not-started is checked first, so a start time in the future gives "1" whatever the end
        // time.
        if (DSQTimeUtils.isNotStartFlashTime(start_time)) {
            return "1";
        }
        if (DSQTimeUtils.isEndFlashTime(end_time)) {
            return "2";
        }
        return "0";
    }

    /**
     * 支付附加信息：在服务器给的信息后以 | 接上两项
     */
    public static String getAppInformation(String information, String first, String second) {
        // Null arguments appear as the text "null". Example: "abc", "1", "2" gives "abc|1|2".
        return information + "|" + first + "|" + second;
    }

    /**
     * 图片地址：相对路径加上图片服务器地址
     */
    public static String getAppImgUrl(String url) {
        if (url == null || url.isEmpty() || isHttpUrl(url)) {
            return url;
        }
        // One leading slash is removed before joining, e.g. "/up/a.jpg" becomes IMAGE_HTTP +
        // "up/a.jpg". Null, empty and absolute http(s) addresses are returned unchanged.
        return Conn.IMAGE_HTTP + (url.startsWith("/") ? url.substring(1) : url);
    }

    public static String getPaiQuanUrl() {
        return Conn.PAIQUAN_URL;
    }

    /**
     * 服务器富文本：把转义的标签还原，便于 Html.fromHtml 显示
     */
    public static String replaceHtml(String html) {
        if (html == null) {
            return "";
        }
        // &amp; is replaced last so each entity is decoded only once: "&amp;lt;" becomes "&lt;",
        // not "<".
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&nbsp;", " ").replace("&amp;", "&");
    }

    public static Spanned getTextSpanned(String html) {
        return Html.fromHtml(html);
    }

    public static String setTextAndColor(String color, String text) {
        // Builds a font tag for getTextSpanned, e.g. ("#ff0000", "5") gives <font
        // color='#ff0000'>5</font>.
        return "<font color='" + color + "'>" + text + "</font>";
    }

    /**
     * [min, max] 之间的随机整数
     */
    public static int getRandom(int min, int max) {
        // max must be at least min, or nextInt throws IllegalArgumentException. Example: (3, 5)
        // draws nextInt(3) + 3, which is one of 3, 4 or 5.
        return new Random().nextInt(max - min + 1) + min;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, int spValue) {
        // scaledDensity includes the user's font-size setting, so results grow with larger system
        // text.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 把 view 的点击区域向四周各扩大 expand 像素
     */
    public static void setTouchDelegate(final View view, final int expand) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posting delays the measurement until after the pending layout pass, when getHitRect
        // reports the view's real bounds in its parent.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= expand;
                bounds.bottom += expand;
                bounds.left -= expand;
                bounds.right += expand;
                // A parent holds one delegate, so calling this for two children of the same parent
                // leaves only the last one enlarged.
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void openKeybord(EditText editText, Context context) {
        // Focus is requested first because the input method shows only for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean hasWifiConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service, no active network or a non-Wi-Fi connection all give
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 清单中 application 的 meta-data，没有时为 null
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns non-string meta-data into text, e.g. an integer 123 into
                // "123".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns an empty string when the package info cannot be read. getVerName also maps a
        // missing versionName to an empty string.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 后台下载图片，在主线程回调（失败时为 null）
     */
    public static void urlToBitamp(final String url, final OnUtilsListener listener) {
        // Created on the calling thread so the worker can post the result back to the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and read each give up after 10 seconds. Any failure leaves bitmap
                    // null, and decodeStream also returns null for data that is not an image.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream in = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final Bitmap result = bitmap;
                // The listener is always called on the main thread, including with null on
                // failure, so it must not be null.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUrltoBitmap(result);
                    }
                });
            }
        }).start();
    }

    /**
     * 网络视频的第一帧，失败时为 null
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // This blocks on network access, so call it from a worker thread. The retriever is
            // released in finally even when reading fails.
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 把图片存入相册目录（文件名前缀 + 时间），并通知媒体库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String prefix) {
        if (bitmap == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Example: prefix "qr_" gives Pictures/qr_<current millis>.jpg, so saves get distinct
        // names unless they happen in the same millisecond.
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean ok;
            try {
                // Quality 100 is the highest JPEG quality. If compress returns false, the method
                // returns false after the stream is closed.
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            if (!ok) {
                return false;
            }
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            // The scan broadcast asks the media scanner to index the new file so it shows in
            // gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Receives urlToBitamp's result on the main thread. The bitmap is null when the download or
     * decoding failed.
     */
    public interface OnUtilsListener {
        void onUrltoBitmap(Bitmap bitmap);
    }
}
