/*
 * Shows a dialog that loads a coupon QR image from a URL and offers a save action. Saving first
 * turns the URL into a Bitmap with DSQUtils. It then writes a JPEG into a folder on external
 * storage named after the app, asks the media scanner to index the file, shows the folder path and
 * closes. The save view is hidden in the constructor, so that path runs only if something makes it
 * visible.
 */
package com.lc.dsq.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShowCouponCodeDialog extends BaseDialog {
    public ImageView iv_close, iv_qrcode;
    public TextView tv_save;

    /**
     * qrcode is both the image URL shown in iv_qrcode and the source fetched again when saving.
     */
    public ShowCouponCodeDialog(Context context, final String qrcode) {
        super(context);
        setContentView(R.layout.dialog_show_coupon_code);
        iv_close = findViewById(R.id.iv_close);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setVisibility(View.GONE);
        GlideLoader.getInstance().get(qrcode, iv_qrcode);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DSQUtils.urlToBitamp(qrcode, new DSQUtils.OnUtilsListener() {
                    @Override
                    public void onUrltoBitmap(Bitmap map) {
                        // A null bitmap ends the save silently, with no file written and no toast.
                        if (map == null)
                            return;
                        String saveDir = Environment
                                .getExternalStorageDirectory()
                                .getAbsolutePath()
                                + File.separator
                                + context.getResources().getString(R.string.app_name);
                        File dir = new File(saveDir);
                        if (!dir.exists()) {
                            // mkdir creates only the last folder, so the external storage root
                            // must already exist.
                            dir.mkdir(); // Make it
                        }
                        // The current time in milliseconds names the file, so for example
                        // 1700000000000 gives 1700000000000.jpg. Saves made in different
                        // milliseconds get distinct names.
                        long dateTaken = System.currentTimeMillis();
                        String imageFileName = dateTaken + ".jpg";
                        File file = new File(dir, imageFileName);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            // Quality 60 is passed to JPEG compression. success is false if the
                            // bitmap could not be written.
                            boolean success = map.compress(
                                    Bitmap.CompressFormat.JPEG, 60, fos);
                            fos.flush();
                            Uri uri = Uri.fromFile(file);
                            // The scan broadcast is sent even when compress failed, but the toast
                            // appears only on success.
                            context.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            if (success) {
                                UtilToast
                                        .show("图片已成功保存至:" + saveDir);

                            }
                            // The dialog closes after any save attempt that throws no IOException.
                            // If one is thrown, the dialog stays open.
                            dismiss();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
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
        });
    }
}
