/*
 * Runs as a started service that keeps a single CountDownTimer. While the timer runs, it
 * broadcasts the remaining milliseconds about once a second, using the class name of
 * CountDownView.CountDownReceiver as the action. StartService passes the live instance straight to
 * the caller when one exists. Otherwise it stores the callback in a static field and starts the
 * service, and onCreate delivers the new instance. Listeners are registered per class key; each
 * gets the running flag at once and again when the timer finishes.
 */
package com.lc.dsq.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lc.dsq.view.CountDownView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CountDownService extends Service {

    private CountDownTimer countDownTimer;

    /**
     * One listener per class key, so registering again under the same class replaces the earlier
     * listener.
     */
    private Map<Class<?>, OnStateCallBack> map = new HashMap<>();

    private OnStateCallBack onStateCallBack;

    private boolean isState;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static OnServiceCallBack OnServiceCallBack;
    /**
     * Static so StartService can reach the running service; onDestroy clears both static fields.
     */
    private static CountDownService INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        if (OnServiceCallBack != null) {
            // INSTANCE is assigned only inside this branch, so it stays null when no callback is
            // pending.
            OnServiceCallBack.onService((INSTANCE = this));
        }
    }

    public static void StartService(Context mContext, OnServiceCallBack callBack) {
        if (INSTANCE != null) {
            callBack.onService(INSTANCE);
        } else {
            OnServiceCallBack = callBack;
            mContext.startService(new Intent(mContext, CountDownService.class));
        }
    }

    /**
     * start and end are in seconds: start 100 and end 160 give a 60000 ms timer ticking each 1000
     * ms. When end is not after start, the old timer is still cancelled and isState becomes false,
     * but listeners are not notified.
     */
    public void countDown(long start, long end) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isState = (end - start) > 0 ? true : false;

        if (isState) {
            countDownTimer = new CountDownTimer((end - start) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendBroadcast(new Intent(CountDownView.CountDownReceiver.class.toString()).putExtra("millis", millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // The final broadcast carries 0, so receivers show zero even if the last tick
                    // landed above it.
                    sendBroadcast(new Intent(CountDownView.CountDownReceiver.class.toString()).putExtra("millis", Long.parseLong("0")));
                    isState = false;
                    callBack();
                }
            }.start();
        }
    }


    /**
     * The new listener gets the current state at once; exceptions it throws are ignored, here and
     * in callBack.
     */
    public void addOnStateCallBack(Class<?> key, OnStateCallBack onStateCallBack) {
        map.put(key, onStateCallBack);
        try {
            onStateCallBack.onState(isState);
        } catch (Exception e) {
        }
    }

    private void callBack() {
        Collection<OnStateCallBack> collection = map.values();
        for (OnStateCallBack callBack : collection) {
            try {
                callBack.onState(isState);
            } catch (Exception e) {
            }
        }
    }

    public interface OnStateCallBack {
        void onState(boolean is);
    }


    @Override
    public void onDestroy() {
        map.clear();
        INSTANCE = null;
        OnServiceCallBack = null;
        super.onDestroy();
    }


    public interface OnServiceCallBack {
        void onService(CountDownService mCountDownService);
    }

}
