package com.lc.dsq;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lc.dsq.activity.GuidesActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way a phone would, with Robolectric as its host and the server stand-in:
 * the launcher intent to WelcomeActivity, its own delay to GuidesActivity on the first run (swiped
 * through) and on to NavigationActivity, then each of the four tabs as a user taps them. Writes a
 * PNG of each screen to target/ and prints which screen it is on. Run it with the README's start
 * command; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    private int shots;

    @Test
    public void start() throws Exception {
        try (ServerStandIn server = ServerStandIn.start(System.getProperty("dsq.data", "stubs/server/data"))) {
            // the user allows what the app asks for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            shot(welcome, "welcome");
            Activity next = follow(welcome, 4000);
            if (next instanceof GuidesActivity) {
                shot(next, "guides");
                ViewPager pager = next.findViewById(R.id.viewpager);
                for (int i = 1; i < pager.getAdapter().getCount(); i++) {
                    pager.setCurrentItem(i);
                    ServerStandIn.idle(300);
                    shot(next, "guides-" + (i + 1));
                }
                next.findViewById(R.id.iv_enter).performClick();
                next = follow(next, 500);
            }
            if (!(next instanceof NavigationActivity)) {
                throw new AssertionError("the start did not reach NavigationActivity: " + next);
            }
            ServerStandIn.idle(4000);
            shot(next, "home");
            int[] tabs = {R.id.navigation_classily, R.id.navigation_car, R.id.navigation_my};
            String[] names = {"category", "cart", "my"};
            for (int i = 0; i < tabs.length; i++) {
                next.findViewById(tabs[i]).performClick();
                ServerStandIn.idle(2000);
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                if (started != null) {
                    Activity login = follow(next, 1000);
                    shot(login, names[i] + "-asks-login");
                    login.finish();
                    ServerStandIn.idle(200);
                } else {
                    shot(next, names[i]);
                }
            }
        }
    }

    /** Waits for the next activity that the current one starts, and starts it. */
    private Activity follow(Activity from, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis + 10000;
        while (System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity a = Robolectric.buildActivity(c, intent).setup().get();
                System.out.println("screen: " + c.getSimpleName());
                ServerStandIn.idle(300);
                return a;
            }
        }
        return from;
    }

    private void shot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target", String.format("screen-%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
