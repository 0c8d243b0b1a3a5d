package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for PermissionGen (kr.co.namee.permissiongen, not served by any registry): asks the
 * system for runtime permissions on behalf of an activity or support fragment. When all are
 * already granted it calls the host's {@link PermissionSuccess} method with the request code at
 * once; otherwise the host forwards the answer to {@link #onRequestPermissionsResult}, which calls
 * the matching {@link PermissionSuccess} or {@link PermissionFail} method by reflection.
 */
public class PermissionGen {

    private final Object host;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Object host) {
        this.host = host;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        ask(host, requestCode, permissions);
    }

    public static void needPermission(Activity activity, int requestCode, String permission) {
        ask(activity, requestCode, new String[]{permission});
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        answer(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        answer(fragment, requestCode, grantResults);
    }

    private static void ask(Object host, int requestCode, String[] permissions) {
        Context context = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            call(host, PermissionSuccess.class, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, missing.toArray(new String[0]), requestCode);
        }
    }

    private static void answer(Object host, int requestCode, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                call(host, PermissionFail.class, requestCode);
                return;
            }
        }
        // An empty grantResults array, which the system gives when a request is cancelled, calls
        // the PermissionFail method here; PermissionGen itself finds no refused result in that
        // case and calls the PermissionSuccess method.
        call(host, grantResults.length > 0 ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    /** Calls each method of the host's class chain carrying the annotation with this request code. */
    private static void call(Object host, Class<? extends Annotation> kind, int requestCode) {
        for (Class<?> type = host.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Annotation mark = method.getAnnotation(kind);
                int code = mark instanceof PermissionSuccess ? ((PermissionSuccess) mark).requestCode()
                        : mark instanceof PermissionFail ? ((PermissionFail) mark).requestCode() : -1;
                if (mark != null && code == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(host);
                    } catch (InvocationTargetException e) {
                        // PermissionGen prints exceptions from the reflective call and goes on,
                        // but this stub rethrows them, so an exception thrown in a success or
                        // failure method reaches the caller.
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }
}
