/*
 * Downloads an APK with the system DownloadManager and opens the package installer when the
 * completion broadcast for that download arrives. The shared instance holds the application
 * context, the id of the latest enqueued download and one receiver. setRegister must run before
 * downloadApk, because downloadApk uses the context it stores.
 */
package com.lc.dsq.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.zcx.helper.util.UtilToast;

/**
 * 新版本安装包下载：用系统下载管理器下载，完成后打开安装界面
 */
public class DSQUpdateAppUtil {

    private static DSQUpdateAppUtil instance;

    private Context context;
    /**
     * Id of the most recent enqueue, and -1 until then. Completion broadcasts for other ids are
     * ignored, so starting a second download means the first one no longer opens the installer.
     */
    private long downloadId = -1;
    private BroadcastReceiver receiver;

    public static synchronized DSQUpdateAppUtil getInstance() {
        if (instance == null) {
            instance = new DSQUpdateAppUtil();
        }
        return instance;
    }

    /**
     * 注册下载完成的广播
     */
    public DSQUpdateAppUtil setRegister(Context context) {
        this.context = context.getApplicationContext();
        // The receiver is created and registered only on the first call. Later calls just replace
        // the stored context.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (id == downloadId) {
                        installApk(c, id);
                    }
                }
            };
            this.context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        return this;
    }

    public void downloadApk(String url) {
        // Default file name, which saves the package as dashangquan.apk.
        downloadApk(url, "dashangquan");
    }

    public void downloadApk(String url, String name) {
        if (url == null || url.isEmpty()) {
            UtilToast.show("下载地址有误");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
    }

    private void installApk(Context c, long id) {
        DownloadManager manager = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
        // Null here means the download did not finish successfully, so a failure toast is shown
        // instead of the installer.
        Uri uri = manager.getUriForDownloadedFile(id);
        if (uri == null) {
            UtilToast.show("下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the receiver's context is not an activity. The read grant
        // lets the installer open the download's content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        c.startActivity(intent);
    }
}
