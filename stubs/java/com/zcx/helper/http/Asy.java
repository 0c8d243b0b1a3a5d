// Part of the replacement for the com.zcx.helper.http requests (the app's helper framework, not served
// by any registry): what AsyGet, AsyPost and AsyPostForm share. The public fields of the request class
// and of its superclasses below the helper's base are the parameters; execute(...) sends them over
// HTTP on a worker thread, hands the JSON reply to parser(...) and calls the AsyCallBack on the main
// thread: onStart, then onSuccess (parser returned a result) or onFail, then onEnd.
package com.zcx.helper.http;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpEncoder;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpNull;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.http.note.HttpServer;
import com.zcx.helper.http.note.HttpTimeout;
import com.zcx.helper.secret.SecretAESDESede;
import com.zcx.helper.view.asy.AsyViewLayout;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Asy<T> {

    static final int GET = 0, POST = 1, FORM = 2;

    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> CACHE = new HashMap<String, String>();
    private static final String NETWORK_ERROR = "网络连接异常";

    /** The message of the last reply, set by parser(...). */
    public String TOAST = "";

    private final AsyCallBack<T> callBack;
    private final int kind;

    Asy(AsyCallBack<T> callBack, int kind) {
        this.callBack = callBack;
        this.kind = kind;
    }

    protected T parser(JSONObject object) throws Exception {
        return null;
    }

    SecretAESDESede secret() {
        return null;
    }

    String fileKey(String fieldName, int index) {
        return fieldName;
    }

    public void execute() {
        execute((Context) null, false, 0, null);
    }

    public void execute(int type) {
        execute((Context) null, false, type, null);
    }

    public void execute(boolean dialog) {
        execute((Context) null, dialog, 0, null);
    }

    public void execute(boolean dialog, int type) {
        execute((Context) null, dialog, type, null);
    }

    /** The object comes back in the callbacks; a Context (or a fragment's or view's) is the request's context. */
    public void execute(Object object) {
        execute(contextOf(object), false, 0, object);
    }

    public void execute(Context context, boolean dialog) {
        execute(context, dialog, 0, null);
    }

    public void execute(Context context, int type) {
        execute(context, false, type, null);
    }

    public void execute(Context context, Object object) {
        execute(context, false, 0, object);
    }

    public void execute(Context context, int type, boolean dialog) {
        execute(context, dialog, type, null);
    }

    public void execute(Context context, boolean dialog, Object object) {
        execute(context, dialog, 0, object);
    }

    public void execute(Context context, boolean dialog, int type) {
        execute(context, dialog, type, null);
    }

    public void execute(final Context context, final boolean dialog, final int type, final Object object) {
        final String url = url();
        final Map<String, Object> params = parameters();
        final Runnable again = new Runnable() {
            @Override
            public void run() {
                execute(context, dialog, type, object);
            }
        };
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                AsyViewLayout.requestStart(context);
                try {
                    callBack.onStart(type);
                } catch (Exception e) {
                    Log.e("Http", "onStart", e);
                }
            }
        });
        if (dialog) {
            Activity activity = activityOf(context);
            Http.getInstance().show(activity != null ? activity : AppApplication.topActivity());
        }
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                boolean reached = false;
                try {
                    String body = send(url, params);
                    reached = true;
                    result = parser(new JSONObject(body));
                } catch (Exception e) {
                    Log.e("Http", url, e);
                    if (!reached) {
                        TOAST = NETWORK_ERROR;
                    }
                }
                deliver(context, dialog, type, object, result, TOAST, reached, again);
            }
        });
    }

    private void deliver(final Context context, final boolean dialog, final int type, final Object object,
                         final T result, final String toast, final boolean reached, final Runnable again) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (dialog) {
                    Http.getInstance().dismiss();
                }
                HttpFinish finish = getClass().getAnnotation(HttpFinish.class);
                Activity activity = activityOf(context);
                if (finish != null && finish.value() && activity != null && activity.isDestroyed()) {
                    return;
                }
                AsyViewLayout.requestEnd(context, reached, again);
                try {
                    if (result != null) {
                        callBack.onSuccess(toast, type, result);
                        callBack.onSuccess(toast, type, object, result);
                    } else {
                        callBack.onFail(toast, type);
                        callBack.onFail(toast, type, object);
                    }
                } catch (Exception e) {
                    Log.e("Http", "callback", e);
                }
                try {
                    callBack.onEnd(toast, type);
                    callBack.onEnd(toast, type, object);
                } catch (Exception e) {
                    Log.e("Http", "onEnd", e);
                }
            }
        });
    }

    /** The @HttpServer base (nearest along the class chain) and the @HttpInlet path, with the setting applied. */
    private String url() {
        String server = "";
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            HttpServer s = c.getAnnotation(HttpServer.class);
            if (s != null) {
                server = s.value();
                break;
            }
        }
        HttpInlet inlet = getClass().getAnnotation(HttpInlet.class);
        String path = inlet == null ? "" : inlet.value();
        return Http.redirect(path.startsWith("http") ? path : server + path);
    }

    /** Public instance fields from the request class up to (not including) the helper's base. */
    private Map<String, Object> parameters() {
        HttpNull sendNull = getClass().getAnnotation(HttpNull.class);
        HttpSecret secret = getClass().getAnnotation(HttpSecret.class);
        SecretAESDESede cipher = secret == null ? null : secret();
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        for (Class<?> c = getClass(); c != null && !c.getName().startsWith("com.zcx.helper."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int m = field.getModifiers();
                if (!Modifier.isPublic(m) || Modifier.isStatic(m) || field.isSynthetic() || params.containsKey(field.getName())) {
                    continue;
                }
                Object value;
                try {
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null) {
                    if (sendNull == null || sendNull.value()) {
                        params.put(field.getName(), "");
                    }
                } else if (value instanceof File || value instanceof CharSequence || value instanceof Number
                        || value instanceof Boolean || value instanceof Character) {
                    params.put(field.getName(), value instanceof File ? value : value.toString());
                } else if (value instanceof List) {
                    List<File> files = new ArrayList<File>();
                    for (Object o : (List<?>) value) {
                        if (o instanceof File) {
                            files.add((File) o);
                        }
                    }
                    params.put(field.getName(), files);
                }
            }
        }
        if (cipher != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() instanceof String) {
                    try {
                        e.setValue(cipher.encrypt((String) e.getValue()));
                    } catch (Exception ex) {
                        Log.e("Http", "secret", ex);
                    }
                }
            }
        }
        return params;
    }

    private String send(String url, Map<String, Object> params) throws Exception {
        HttpCache cache = getClass().getAnnotation(HttpCache.class);
        HttpTimeout timeout = getClass().getAnnotation(HttpTimeout.class);
        HttpEncoder encoder = getClass().getAnnotation(HttpEncoder.class);
        boolean encode = encoder == null || encoder.value();
        String query = kind == FORM ? "" : query(params, encode);
        if (kind == GET && query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout((timeout == null ? 20 : timeout.connect()) * 1000);
            connection.setReadTimeout((timeout == null ? 20 : Math.max(timeout.read(), timeout.write())) * 1000);
            if (cache != null) {
                connection.setRequestProperty("Cache-Control", cache.name());
            }
            if (kind == POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            } else if (kind == FORM) {
                String boundary = "----zcx" + System.currentTimeMillis();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = connection.getOutputStream();
                multipart(out, boundary, params);
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? "" : read(in);
            connection.disconnect();
            if (code >= 400 && body.isEmpty()) {
                throw new java.io.IOException("HTTP " + code);
            }
            if (cache != null) {
                synchronized (CACHE) {
                    CACHE.put(url, body);
                }
            }
            return body;
        } catch (java.io.IOException e) {
            synchronized (CACHE) {
                if (cache != null && CACHE.containsKey(url)) {
                    return CACHE.get(url);
                }
            }
            throw e;
        }
    }

    private static String query(Map<String, Object> params, boolean encode) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (!(e.getValue() instanceof String)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = (String) e.getValue();
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
        }
        return sb.toString();
    }

    private void multipart(OutputStream out, String boundary, Map<String, Object> params) throws Exception {
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object value = e.getValue();
            if (value instanceof String) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write(((String) value).getBytes("UTF-8"));
                out.write("\r\n".getBytes("UTF-8"));
            } else if (value instanceof File) {
                file(out, boundary, e.getKey(), (File) value);
            } else if (value instanceof List) {
                List<?> files = (List<?>) value;
                for (int i = 0; i < files.size(); i++) {
                    file(out, boundary, fileKey(e.getKey(), i), (File) files.get(i));
                }
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static void file(OutputStream out, String boundary, String name, File file) throws Exception {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        out.write("\r\n".getBytes("UTF-8"));
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    static Context contextOf(Object object) {
        if (object instanceof Context) {
            return (Context) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if (object instanceof View) {
            return ((View) object).getContext();
        }
        return null;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
