// Replacement for com.zcx.helper.view.asy.AsyViewLayout (the app's helper framework, not served by any
// registry): the request-state overlay of a screen. Requests executed with the screen's context drive
// it: a request that cannot reach the server shows the error view (a tap on it, refresh(), sends that
// request again), a retry shows the loading view, a reply hides them; nothing(...) shows the no-data
// view and end(...) hides the overlay.
package com.zcx.helper.view.asy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class AsyViewLayout extends RelativeLayout {

    static final int NONE = 0, REFRESH = 1, UPLOAD = 2, NOTHING = 3;

    private static final WeakHashMap<Activity, List<AsyViewLayout>> LAYOUTS = new WeakHashMap<Activity, List<AsyViewLayout>>();
    private static final WeakHashMap<Activity, Runnable> FAILED = new WeakHashMap<Activity, Runnable>();

    private final ViewGroup[] views = new ViewGroup[4];
    private int state = NONE;

    public AsyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract ViewGroup create(int state, LayoutInflater inflater);

    /** Sends again the request that failed to reach the server. */
    public void refresh() {
        Runnable again = FAILED.remove(activityOf(getContext()));
        if (again != null) {
            again.run();
        }
    }

    public static void nothing(Context context, Class<?> requestClass) {
        show(activityOf(context), NOTHING);
    }

    public static void end(Context context, Class<?> requestClass) {
        show(activityOf(context), NONE);
    }

    /** Called by the requests when they start: a retry after an error shows the loading view. */
    public static void requestStart(Context context) {
        Activity activity = activityOf(context);
        List<AsyViewLayout> list = activity == null ? null : LAYOUTS.get(activity);
        if (list == null) {
            return;
        }
        for (AsyViewLayout layout : new ArrayList<AsyViewLayout>(list)) {
            if (layout.state == REFRESH) {
                AsyView note = layout.getClass().getAnnotation(AsyView.class);
                layout.setState(note == null || note.upload() ? UPLOAD : NONE);
            }
        }
    }

    /** Called by the requests when they end; reached: the server answered, else again resends. */
    public static void requestEnd(Context context, boolean reached, Runnable again) {
        Activity activity = activityOf(context);
        List<AsyViewLayout> list = activity == null ? null : LAYOUTS.get(activity);
        if (list == null) {
            return;
        }
        if (!reached) {
            FAILED.put(activity, again);
        }
        for (AsyViewLayout layout : new ArrayList<AsyViewLayout>(list)) {
            if (!reached) {
                layout.setState(REFRESH);
            } else if (layout.state == REFRESH || layout.state == UPLOAD) {
                layout.setState(NONE);
            }
        }
    }

    private static void show(Activity activity, int state) {
        List<AsyViewLayout> list = activity == null ? null : LAYOUTS.get(activity);
        if (list != null) {
            for (AsyViewLayout layout : new ArrayList<AsyViewLayout>(list)) {
                layout.setState(state);
            }
        }
    }

    private void setState(int state) {
        this.state = state;
        if (state != NONE && views[state] == null) {
            views[state] = create(state, LayoutInflater.from(getContext()));
            if (views[state] != null) {
                addView(views[state]);
            }
        }
        for (int i = 1; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
            }
        }
        setVisibility(state == NONE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = activityOf(getContext());
        if (activity != null) {
            List<AsyViewLayout> list = LAYOUTS.get(activity);
            if (list == null) {
                LAYOUTS.put(activity, list = new ArrayList<AsyViewLayout>());
            }
            list.add(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Activity activity = activityOf(getContext());
        List<AsyViewLayout> list = LAYOUTS.get(activity);
        if (list != null) {
            list.remove(this);
            if (list.isEmpty()) {
                LAYOUTS.remove(activity);
                FAILED.remove(activity);
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
