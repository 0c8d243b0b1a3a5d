/*
 * Calls DsqAdapterUtil.onClickBanner from a bare host activity, builds the web screen from the
 * intent that call starts, and checks the URL its web view loaded. A hybrid banner whose link asks
 * for login goes to the login screen until a uid is saved, and after that to HybridWebActivity.
 * That screen's AndroidtoJs bridge starts app screens and closes the page. A url banner is
 * resolved against the site root and gets the city appended.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ShopViews;
import com.lc.dsq.utils.AndroidtoJs;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Banners 'url' and 'hybrid' open in-app web pages; the page's JS bridge routes back into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    @Test
    public void hybridPageNeedsTheLoginGetsTheUserAndRoutesThroughTheBridge() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        String link = "http://www.mall.example/mobile/lottery.html?is_login=1&title=幸运抽奖";
        // No uid has been saved yet in this test, so is_login=1 sends the tap to login instead of
        // the page.
        DsqAdapterUtil.onClickBanner(home, "hybrid", link);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        BaseApplication.BasePreferences.saveUid("7");
        // With uid 7 saved, the same link opens the hybrid page and passes the link unchanged as
        // its url extra.
        DsqAdapterUtil.onClickBanner(home, "hybrid", link);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HybridWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("url"));
        HybridWebActivity page = Robolectric.buildActivity(HybridWebActivity.class, intent).setup().get();
        // The link's title parameter is shown as the page title.
        assertTrue(MessageJobTest.shows(page.getWindow().getDecorView(), "幸运抽奖"));
        String loaded = ((X5WebView) page.findViewById(R.id.web_view)).getUrl();
        // The loaded URL is the link with the platform and the user id added after it.
        assertTrue(loaded, loaded.startsWith(link) && loaded.contains("os=android") && loaded.contains("userid=7"));

        AndroidtoJs bridge = new AndroidtoJs(page);
        // member_card routes to MemberActivity, and app_back then finishes the page.
        bridge.skip_jump("member_card", "");
        assertEquals(MemberActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        bridge.app_back();
        assertTrue(page.isFinishing());

        // A page that draws its own title asks for the app's title bar to be hidden.
        DsqAdapterUtil.onClickBanner(home, "hybrid", link + "&hidden_title=1");
        HybridWebActivity bare = Robolectric.buildActivity(HybridWebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // With hidden_title=1, the link's title text appears nowhere on the screen.
        assertNull(ShopViews.text(bare, "幸运抽奖"));
    }

    @Test
    public void plainLinkOpensUnderTheSiteRootWithTheCity() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A relative link with no host.
        DsqAdapterUtil.onClickBanner(home, "url", "mobile/sale.html");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), intent.getComponent().getClassName());
        X5WebActivity page = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        String loaded = ((X5WebView) page.findViewById(R.id.webview)).getUrl();
        // The site root is put in front of the link and dsq_city is appended. Its value is not
        // checked.
        assertTrue(loaded, loaded.startsWith("http://www.mall.example/mobile/sale.html?dsq_city="));
        // The plain web page shows its own fixed title rather than one taken from the link.
        assertTrue(MessageJobTest.shows(page.getWindow().getDecorView(), "优品汇"));
    }
}
