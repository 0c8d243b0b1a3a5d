/*
 * Checks run-time permissions and asks the system for any not yet granted through a headless
 * fragment attached to the activity under a fixed tag; that fragment then calls the listener once.
 * requestPermissions filters the list, reuses or adds the fragment, and hands it the request, and
 * the fragment keeps only the latest request code and listener. showTipsDialog stands apart and
 * sends the user to the app's system settings page.
 */
package com.lc.dsq.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。结果由一个不显示的 Fragment 接收，调用的页面无需转发 onRequestPermissionsResult
 */
public class XPermission {

    private static final String TAG = "XPermission";

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Below Android M nothing is added, so every permission counts as granted and
            // onPermissionGranted runs at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        // Looking the fragment up by TAG lets repeated calls reuse one instance instead of
        // stacking fragments.
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Runs the add now so the fragment is attached before request() asks for permissions
            // through it.
            manager.executePendingTransactions();
        }
        fragment.request(requestCode, denied.toArray(new String[denied.size()]), listener);
    }

    /**
     * 权限被拒后提示到系统设置中开启
     */
    public static void showTipsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请到设置中开启相应权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where permissions can
                        // be switched on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                }).show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static class PermissionFragment extends Fragment {

        private int requestCode;
        private OnPermissionListener listener;

        /**
         * Overwrites any earlier pending code and listener, so only the latest caller gets an
         * answer.
         */
        void request(int requestCode, String[] permissions, OnPermissionListener listener) {
            this.requestCode = requestCode;
            this.listener = listener;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results for another code, or arriving after the listener was used, are ignored.
            if (requestCode != this.requestCode || listener == null) {
                return;
            }
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The listener is cleared before it is called, so each request is answered at most
            // once.
            OnPermissionListener l = listener;
            listener = null;
            if (granted) {
                l.onPermissionGranted();
            } else {
                l.onPermissionDenied();
            }
        }
    }
}
