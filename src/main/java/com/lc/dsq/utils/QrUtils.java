/*
 * Renders text as a square black-and-white QR code bitmap with ZXing. The side is the smaller of
 * the view's measured width and height. The matrix is encoded with UTF-8 and a one-module margin,
 * then copied row by row into an ARGB_8888 pixel array.
 */
package com.lc.dsq.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片
 */
public class QrUtils {

    /**
     * 按 imageView 的大小（未测量时 400 像素）生成内容为 text 的二维码；失败时为 null
     */
    public static Bitmap createQRImage(ImageView imageView, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // An unmeasured view reports 0, so 400 is used instead; e.g. a 300×0 view gives 300×400
        // and so a 300-pixel code.
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : 400;
        int height = imageView.getHeight() > 0 ? imageView.getHeight() : 400;
        int size = Math.min(width, height);
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: pixel (x, y) sits at y * size + x, which matches setPixels
                    // with stride size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
