/*
 * Routes the text returned by the scanner screen to an action. onActivityResult passes the
 * codedContent extra of a successful scan to parserQRCodeData. That method tries, in order, a
 * hybrid link opened through DsqAdapterUtil, a wine-voucher code sent with WinePayGet, and a JSON
 * shop code that opens OfflinePayActivity. When JSON parsing fails, a link on the shop's own host
 * picks one of three posts by its path. Each request object is a field reused for every scan, and
 * its callback opens the next screen or shows the server's message.
 */
package com.lc.dsq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.activity.DirectPaymentActivity;
import com.lc.dsq.activity.OfflinePayActivity;
import com.lc.dsq.activity.OfflinePaymentActivity;
import com.lc.dsq.activity.PayTypeActivity;
import com.lc.dsq.conn.QrcodeInterfacePost;
import com.lc.dsq.conn.QrcodePaymentPost;
import com.lc.dsq.conn.QrcodeStoredPost;
import com.lc.dsq.conn.WinePayGet;
import com.lc.dsq.recycler.item.StoredItem;
import com.lc.dsq.utils.CRequest;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.ScanQRCodeView;
import com.lc.dsq.zxing.QRCodeActivity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the homes that open the scanner (CaptureActivity, REQUEST_CODE_SCAN): what the app does
 * with the scanned text.
 */
public class ScanHomeFragment extends BaseFragment {

    /**
     * Subclasses launch the scanner with this code, and results with any other request code are
     * ignored here. The field is not final, so a subclass may change it before launching.
     */
    protected int REQUEST_CODE_SCAN = 111;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN) {
            // Only RESULT_OK is handled; a cancelled scan or a null intent does nothing.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {

                        //返回的文本内容
                        String content = data.getStringExtra("codedContent");
                        parserQRCodeData(content);

                    }

                    break;
            }
        }
    }

    /**
     * 解析扫码结果
     *
     * @param data
     */
    public void parserQRCodeData(String data) {
        Log.e("ParserQRCode data:", data);
        try {
            // These are substring tests on the raw text, so their order decides the branch: text
            // that carries both markers is treated as hybrid.
            if (data.contains("skip_type=hybrid")) {
                DsqAdapterUtil.onClickBanner(getContext(), "hybrid", data);
            } else if (data.contains("payment_type=wine_voucher")) {
                // Keeps everything after the last "wine_data="; for example,
                // "x?payment_type=wine_voucher&wine_data=AB" gives "AB".
                winePayGet.wine_data = data.substring(data.lastIndexOf("wine_data=") + "wine_data=".length());
                winePayGet.member_id = BaseApplication.BasePreferences.readUid();
                winePayGet.execute();
            } else {
                // Throws JSONException for text that is not a JSON object, which sends control to
                // the link handling in the catch block.
                JSONObject info = new JSONObject(data);
                ScanQRCodeView.ResultBean result = new ScanQRCodeView.ResultBean();
                result.type = info.optString("type");
                result.id = info.optString("id");
                result.shop_id = info.optString("shop_id");
                result.title = info.optString("title");
                info.optString("payment_type");
                Log.e("onResult: ", result.type + result.id);
                startActivity(new Intent(getContext(), OfflinePayActivity.class).putExtra("shop_id", result.shop_id).putExtra("title", result.title));
            }
            // Closes the scanner screen after any of the three branches above. It is skipped when
            // parsing jumps to the catch block.
            BaseApplication.INSTANCE.finishActivity(QRCodeActivity.class);
        } catch (JSONException e) {
            if (DSQUtils.isHttpUrl(data)) {
                try {
                    URL m = new URL(data);
                    String base = "http://www.shop-host.example/";
                    URL httpbase = new URL(base);
                    // Only links whose host equals the host of the fixed base address are handled;
                    // a link to any other host is just shown as a toast.
                    if (m.getHost().equals(new String(httpbase.getHost()))) {//自己的
                        // Paths are matched by substring in the order interface, stored, payment.
                        // A path that matches none of them sends nothing and shows no toast.
                        if (m.getPath().indexOf("qrcode_interface/index") > 0) {
                            // The query parameters come back as a map, and when that map is null
                            // nothing is sent.
                            Map<String, String> map = CRequest.URLRequest(data);
                            if (map != null) {
                                //以下参数都是必须的
                                qrcodeInterfacePost.member_id = BaseApplication.BasePreferences.readUid();
                                // A parameter missing from the query leaves the matching request
                                // field null.
                                qrcodeInterfacePost.code_type = map.get("code_type");
                                qrcodeInterfacePost.share_id = map.get("share_id");
                                qrcodeInterfacePost.execute();
                            }
                        } else if (m.getPath().indexOf("qrcode_interface/stored") > 0) {//充值
                            Map<String, String> map = CRequest.URLRequest(data);
                            if (map != null) {
                                qrcodeStoredPost.member_id = BaseApplication.BasePreferences.readUid();
                                qrcodeStoredPost.code_type = map.get("code_type");
                                qrcodeStoredPost.shop_id = map.get("shop_id");
                                qrcodeStoredPost.price = map.get("price");
                                qrcodeStoredPost.virtual_id = map.get("virtual_id");
                                qrcodeStoredPost.execute();

                            }
                        } else if (m.getPath().indexOf("qrcode_interface/payment") > 0) {//支付
                            Map<String, String> map = CRequest.URLRequest(data);
                            if (map != null) {
                                qrcodePaymentPost.member_id = BaseApplication.BasePreferences.readUid();
                                qrcodePaymentPost.code_type = map.get("code_type");
                                qrcodePaymentPost.price = map.get("price");
                                qrcodePaymentPost.shop_id = map.get("shop_id");
                                qrcodePaymentPost.coupon_id = map.get("coupon_id");
                                qrcodePaymentPost.coupon_price = map.get("coupon_price");
                                qrcodePaymentPost.execute();
                            }
                        }
                    } else {
                        UtilToast.show(data);
                    }
                } catch (MalformedURLException e2) {
                    e2.printStackTrace();
                    UtilToast.show(data);
                }
            } else {
                UtilToast.show(data);
            }
        }
    }

    /**
     * Each request object is created once per fragment, and each scan overwrites its fields before
     * calling execute.
     */
    private QrcodeInterfacePost qrcodeInterfacePost = new QrcodeInterfacePost(new AsyCallBack<QrcodeInterfacePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, QrcodeInterfacePost.Info info) throws Exception {
            UtilToast.show(info.message);
        }

        @Override
        public void onFail(String toast, int errorType) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String json, int type) throws Exception {

        }
    });
    private QrcodeStoredPost qrcodeStoredPost = new QrcodeStoredPost(new AsyCallBack<QrcodeStoredPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, QrcodeStoredPost.Info info) throws Exception {
            StoredItem item = info.storedItem;
            // The stored-card item is passed whole, and its price is also passed as a separate
            // extra.
            startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("from_type", PayTypeActivity.FROM_STORED_CARD).putExtra("StoredInfo", item).putExtra("price", item.price));
        }

        @Override
        public void onFail(String toast, int errorType) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String json, int type) throws Exception {

        }
    });
    private QrcodePaymentPost qrcodePaymentPost = new QrcodePaymentPost(new AsyCallBack<QrcodePaymentPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, QrcodePaymentPost.Info info) throws Exception {
            // The shop id is read back from the request object, which still holds the value set
            // from the scanned link.
            startVerifyActivity(OfflinePaymentActivity.class, new Intent().putExtra("item", info.item).putExtra("shop_id", qrcodePaymentPost.shop_id));
        }

        @Override
        public void onFail(String toast, int errorType) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String json, int type) throws Exception {

        }
    });
    private WinePayGet winePayGet = new WinePayGet(new AsyCallBack<WinePayGet.Info>() {
        @Override
        public void onSuccess(String s, int i, WinePayGet.Info info) throws Exception {
            // An answer that reaches onSuccess can still be a refusal: only code 200 opens the
            // payment screen, and any other code shows the server's message.
            if (info.code == 200) {
                startActivity(new Intent(getContext(), DirectPaymentActivity.class)
                        .putExtra("price", info.price)
                        .putExtra("wine_num", info.wine_num)
                        .putExtra("shop_id", info.shop_id)
                        .putExtra("order_number", info.order_number));
            } else {
                UtilToast.show(info.message);
            }
        }

        @Override
        public void onFail(String s, int i, Object o) throws Exception {
            UtilToast.show(s);
        }
    });
}
