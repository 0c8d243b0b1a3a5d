/*
 * Reads the scan options from the intent, falling back to defaults, then hosts a QRCodeView built
 * in code. The view's hooks set a square scan window and pass each result to handleDecode, which
 * gives the optional feedback, sets the result and finishes. The view and its camera manager
 * follow the activity lifecycle: started in onResume, closed in onPause and destroyed in
 * onDestroy.
 */
package com.lc.dsq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;

import com.module.zxing.widget.QRCodeView;
import com.lc.dsq.zxinglibrary.bean.ZxingConfig;

/**
 * Scan screen. The decoded text goes back to the caller as RESULT_OK with "codedContent", after a
 * beep and a vibration if the "zxingConfig" extra asks for them. The camera is the scanner module's
 * (com.module.zxing), which has no camera here, so the screen shows the empty scan window.
 */
public class CaptureActivity extends Activity {

    private QRCodeView qrCodeView;
    private ZxingConfig config;
    private ToneGenerator toneGenerator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        // A missing extra gives a new ZxingConfig, whose fields both default to true, so the beep
        // and the vibration are on.
        if (config == null) config = new ZxingConfig();
        // The scan window is two thirds of the screen width. A 1080 px screen, for example, gives
        // a 720 px square placed 360 px from the top.
        final int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        qrCodeView = new QRCodeView(this, null) {
            @Override
            protected int marginTop() {
                return size / 2;
            }

            @Override
            protected int scanWidth() {
                return size;
            }

            @Override
            protected int scanHeight() {
                return size;
            }

            @Override
            protected int marginColor() {
                // An ARGB colour with alpha 0x99: semi-transparent black around the window.
                return 0x99000000;
            }

            @Override
            protected void onResult(String value) {
                handleDecode(value);
            }
        };
        setContentView(qrCodeView);
    }

    private void handleDecode(String value) {
        if (config.isPlayBeep()) {
            // Created on the first beep and reused afterwards, at volume 80 of 100 on the
            // notification stream.
            if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (config.isShake()) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Devices without a vibrator return null from getSystemService, so the vibration is
            // skipped there.
            if (vibrator != null) vibrator.vibrate(200);
        }
        // Callers read the decoded text from the returned intent under this key.
        setResult(RESULT_OK, new Intent().putExtra("codedContent", value));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        qrCodeView.onResume();
        qrCodeView.getCameraManager().startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        qrCodeView.onPause();
        qrCodeView.getCameraManager().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qrCodeView.onDestroy();
        // Exists only if a beep played. Releasing it frees its audio resources with the screen.
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
