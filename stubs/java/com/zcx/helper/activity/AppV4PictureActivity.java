// Replacement for com.zcx.helper.activity.AppV4PictureActivity (the app's helper framework, not served
// by any registry). The camera and the album are devices: this plain stand-in asks the system's picker
// or camera for a picture, copies what comes back to a file in the cache and hands its path to
// resultPhotoPath. It does not crop: the crop option of getCrop() would need a device's crop screen.
package com.zcx.helper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.zcx.helper.entity.AppCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AppV4PictureActivity extends AppV4Activity {

    private static final int ALBUM = 0x7A01, CAMERA = 0x7A02;

    private ImageView target;

    protected AppCrop getCrop() {
        return new AppCrop();
    }

    protected void resultPhotoPath(ImageView target, String path) {
    }

    public void startAlbum(ImageView target) {
        this.target = target;
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), ALBUM);
        } catch (Exception e) {
            Log.e("Picture", "no album", e);
        }
    }

    public void startCamera(ImageView target) {
        this.target = target;
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
        } catch (Exception e) {
            Log.e("Picture", "no camera", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != ALBUM && requestCode != CAMERA) || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            Uri uri = data.getData();
            if (uri != null) {
                InputStream in = getContentResolver().openInputStream(uri);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.close();
            resultPhotoPath(target, file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("Picture", "result", e);
        }
    }
}
