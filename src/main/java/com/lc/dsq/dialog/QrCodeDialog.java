/*
 * Centered dialog that renders codeUrl as a QR code through QrUtils.createQRImage and shows the
 * result in the layout's image view. The same view is also passed to createQRImage along with the
 * text.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.ImageView;

import com.lc.dsq.R;
import com.lc.dsq.utils.QrUtils;

public class QrCodeDialog extends BaseDialog {

    public QrCodeDialog(@NonNull Context context, String codeUrl) {
        super(context);
        setContentView(R.layout.dialog_qrcode);
        ImageView imageView = (ImageView) findViewById(R.id.iv_qrcode);
        imageView.setImageBitmap(QrUtils.createQRImage(imageView, codeUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }
}
