package com.lc.dsq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dsq.activity.NormalGoodDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Finds what a user sees on a screen (shared by the shop, cart, order and payment job tests). */
public final class ShopViews {

    private ShopViews() {
    }

    /** The first shown TextView under the activity's window whose text equals the given text, or null. */
    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    public static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a shown view as a finger does: the touch lands on the nearest clickable view that holds
     * it (false when none does).
     */
    public static boolean tap(View shown) {
        View view = shown;
        while (!view.isClickable()) {
            if (!(view.getParent() instanceof View)) {
                return false;
            }
            view = (View) view.getParent();
        }
        return view.performClick();
    }

    /** A finger on the shown view: down and up at its centre, given to its window (reaches a tap target laid over it). */
    public static void touch(View shown) throws InterruptedException {
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ServerStandIn.idle(100);
    }

    /**
     * Whether the view has a size and lies wholly within its window, where a finger can reach it;
     * a text view also holds the lines of its words.
     */
    public static boolean onScreen(View view) {
        Rect shown = new Rect();
        boolean whole = view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
        if (whole && view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getLayout() != null && text.getLayout().getHeight()
                    <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom();
        }
        return whole;
    }

    /** The list row (child of a RecyclerView or ListView) that holds the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Idles until the given text shows on the activity, or the time is up. */
    public static TextView awaitText(Activity activity, String text, long millis) throws InterruptedException {
        return awaitText(activity.getWindow().getDecorView(), text, millis);
    }

    /** Idles until the given text shows under the view, or the time is up. */
    public static TextView awaitText(View view, String text, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        TextView found = text(view, text);
        while (found == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
            found = text(view, text);
        }
        return found;
    }

    /** Idles until a screen is started, or the time is up (null then). */
    public static Intent next(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** The request lines of the inlet, joined, once the server has seen it. */
    public static String sent(ServerStandIn server, String inlet) throws InterruptedException {
        server.await(inlet, 5000);
        return String.join("\n", server.lines(inlet));
    }

    /**
     * Opens the goods page of the intent. The first reply can come before the pager has made the
     * goods fragment (on a phone the layout comes first), so the page is laid out and reloads the way
     * it does after a login as uid.
     */
    public static NormalGoodDetailsActivity goodsPage(ServerStandIn server, Intent intent, String uid) throws Exception {
        NormalGoodDetailsActivity page = Robolectric.buildActivity(NormalGoodDetailsActivity.class, intent).setup().get();
        View decor = page.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        if (!server.await("shop_goods_api/detail", 5000)) {
            throw new AssertionError("no shop_goods_api/detail request");
        }
        ((NormalGoodDetailsActivity.GoodCollCallBack) page.getAppCallBack(NormalGoodDetailsActivity.class)).onRefresh(uid);
        return page;
    }
}
