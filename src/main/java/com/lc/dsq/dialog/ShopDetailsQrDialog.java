/*
 * Shows a centred dialog with a QR code for a given string, built in one of two ways. When i is 1,
 * the string is sent as a code to the WineVirtualCodeGet request, and on success the returned
 * qr_code_file path is loaded into iv_qrcode with Glide. For any other i, QrUtils draws the QR
 * bitmap locally from the string right away.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.conn.WineVirtualCodeGet;
import com.lc.dsq.utils.QrUtils;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

public class ShopDetailsQrDialog extends BaseDialog {
    public Context context;
    public ImageView iv_qrcode;

    /**
     * The string is a request code when i is 1, and otherwise the text encoded into the QR image.
     */
    public ShopDetailsQrDialog(Context context, String string, int i) {
        super(context);
        setContentView(R.layout.dialog_shopdetailsqr);
        this.context = context;
        iv_qrcode = findViewById(R.id.iv_qrcode);
        ImageView iv_close = findViewById(R.id.iv_close);
        if (i == 1) {
            // wineVirtualCodeGet is a field initializer, so it already exists here, because
            // initializers run before the rest of the constructor body.
            wineVirtualCodeGet.code = string;
            wineVirtualCodeGet.execute();
        } else {
            // The target view is passed to createQRImage along with the text.
            Bitmap bitmap = QrUtils.createQRImage(iv_qrcode, string);
            iv_qrcode.setImageBitmap(bitmap);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * The callback reads context and iv_qrcode when it runs. The constructor sets both before
     * execute is called.
     */
    public WineVirtualCodeGet wineVirtualCodeGet = new WineVirtualCodeGet(new AsyCallBack<WineVirtualCodeGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, WineVirtualCodeGet.Info info) throws Exception {
            // The image address is a fixed base joined with the returned qr_code_file path. On
            // failure nothing is shown, because onFail is empty.
            GlideLoader.getInstance().get(context, "http://www.shop-host.example/" + info.qr_code_file, iv_qrcode);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });

}
