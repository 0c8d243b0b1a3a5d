/*
 * Starts and binds a local service so callers can trigger an APK download through it: StartService
 * starts it, binds with BIND_AUTO_CREATE, hands the instance to CallBack once connected and then
 * unbinds. The callback then calls updata, which passes the service as the context for
 * DSQUpdateAppUtil.
 */
package com.lc.dsq.utils;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.lc.dsq.BaseApplication;

/**
 * 版本更新下载服务：StartService 启动并绑定服务，连上后把服务交给回调，由回调调用 updata 开始下载
 */
public class DSQUpdataService extends Service {

    private final IBinder binder = new LocalBinder();

    public static void StartService(final CallBack callBack) {
        final Context context = BaseApplication.INSTANCE;
        Intent intent = new Intent(context, DSQUpdataService.class);
        // Starting before binding keeps the service running after the unbind below, because a
        // started service is not destroyed when its last client unbinds.
        context.startService(intent);
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast only works because the binder comes from this process.
                // onServiceConnected runs on the main thread.
                callBack.onCallBack(((LocalBinder) service).getService());
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * 下载地址 url 的安装包，保存为 name.apk，完成后打开安装界面
     */
    public void updata(String url, String name) {
        DSQUpdateAppUtil.getInstance().setRegister(this).downloadApk(url, name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        DSQUpdataService getService() {
            return DSQUpdataService.this;
        }
    }

    public interface CallBack {
        void onCallBack(DSQUpdataService service);
    }
}
