// Replacement for com.zcx.helper.app.AppApplication (the app's helper framework, not served by any
// registry): the application base. It keeps the stack of live activities (through
// ActivityLifecycleCallbacks) and the registry of AppCallBacks, each under a class.
package com.zcx.helper.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppApplication extends Application {

    private static final List<Activity> ACTIVITIES = new ArrayList<Activity>();
    private static final Map<Class<?>, AppCallBack> CALLBACKS = new HashMap<Class<?>, AppCallBack>();
    private static final Map<Class<?>, Object> OWNERS = new HashMap<Class<?>, Object>();
    private static Application application;

    public interface OnAppRootCallBack {
        void onSuccess();
    }

    public AppApplication() {
        application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!tracked(activity)) return;
                ACTIVITIES.remove(activity);
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (!tracked(activity)) return;
                ACTIVITIES.remove(activity);
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
                release(activity);
            }
        });
    }

    /** Only the helper's own screens are stacked; plain activities (e.g. wxapi result receivers) are not. */
    private static boolean tracked(Activity activity) {
        return activity instanceof com.zcx.helper.activity.AppV4Activity || activity instanceof com.zcx.helper.activity.AppActivity;
    }

    /** The most recently created or resumed live activity. */
    public Activity currentActivity() {
        return topActivity();
    }

    /** Finishes the current activity. */
    public void finishActivity() {
        Activity activity = topActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Finishes every live activity of the given classes. */
    public void finishActivity(Class<?>... classes) {
        for (Activity activity : new ArrayList<Activity>(ACTIVITIES)) {
            for (Class<?> c : classes) {
                if (activity.getClass() == c) {
                    activity.finish();
                }
            }
        }
    }

    /** Finishes every live activity except those of the given classes. */
    public void retainActivity(Class<?>... classes) {
        for (Activity activity : new ArrayList<Activity>(ACTIVITIES)) {
            boolean keep = false;
            for (Class<?> c : classes) {
                keep |= activity.getClass() == c;
            }
            if (!keep) {
                activity.finish();
            }
        }
    }

    public void addAppCallBack(Class<?> key, AppCallBack appCallBack) {
        register(key, appCallBack, null);
    }

    public AppCallBack getAppCallBack(Class<?> key) {
        return callBack(key);
    }

    public void removeAppCallBack(Class<?> key) {
        CALLBACKS.remove(key);
        OWNERS.remove(key);
    }

    /** The splash's start: cb.onSuccess() runs on the main thread after delay milliseconds. */
    public void initAppRoot(final Activity activity, final OnAppRootCallBack cb, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        }, delay);
    }

    /** The registry as used by the screens: owner is the screen the entry goes with (removed with it). */
    public static void register(Class<?> key, AppCallBack appCallBack, Object owner) {
        CALLBACKS.put(key, appCallBack);
        if (owner == null) {
            OWNERS.remove(key);
        } else {
            OWNERS.put(key, owner);
        }
    }

    public static AppCallBack callBack(Class<?> key) {
        return CALLBACKS.get(key);
    }

    /** Drops the entries that go with the given screen. */
    public static void release(Object owner) {
        Class<?> key = owner.getClass();
        if (OWNERS.get(key) == owner) {
            OWNERS.remove(key);
            CALLBACKS.remove(key);
        }
    }

    public static Activity topActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    /** The running application (also when it is not an AppApplication). */
    public static Application application() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return application;
    }
}
