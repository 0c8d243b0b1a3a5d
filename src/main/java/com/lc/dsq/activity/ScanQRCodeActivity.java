/*
 * Scanning screen: the ScanQRCodeView and its camera follow the activity lifecycle, while a line
 * view sweeps down the viewfinder once camera permission is granted.
 */
package com.lc.dsq.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lc.dsq.R;
import com.lc.dsq.view.ScanQRCodeView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ScanQRCodeActivity extends BaseActivity {

    @BoundView(R.id.scan_qr_code_view)
    private ScanQRCodeView scanQRCodeView;
    @BoundView(R.id.scan_qr_line)
    private View line;

    //动画
    private TranslateAnimation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        setTitleName("扫描二维码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts on every resume, and permission is requested each time with code
        // 100, which onCamera listens for.
        scanQRCodeView.onResume();
        scanQRCodeView.getCameraManager().startPreview();
        PermissionGen.needPermission(this,100, Manifest.permission.CAMERA);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The animation is cancelled before the camera closes; it is null until permission has
        // been granted.
        if (animation != null) {
            animation.cancel();
        }
        scanQRCodeView.onPause();
        scanQRCodeView.getCameraManager().closeDriver();
    }

    @Override
    protected void onDestroy() {
        scanQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so that PermissionGen can call the method annotated for request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onCamera() {
        // The start and end x both use row, so the line moves only vertically, from top to height.
        // All three values go through getWidthHeight so they scale with the screen.
        int row=90;
        //Y轴移动到屏幕多高
        int top=282;
        int height=760;

        animation = new TranslateAnimation(
                ScaleScreenHelperFactory.getInstance().getWidthHeight(row),
                ScaleScreenHelperFactory.getInstance().getWidthHeight(row),
                ScaleScreenHelperFactory.getInstance().getWidthHeight(top),
                ScaleScreenHelperFactory.getInstance().getWidthHeight(height));
        animation.setDuration(2000);
        // The sweep repeats every 2 s until onPause cancels it.
        animation.setRepeatCount(Animation.INFINITE);
        // The line is made visible only here, when the sweep begins.
        line.setVisibility(View.VISIBLE);
        line.startAnimation(animation);
        animation.start();
    }
}
