/*
 * Runs the home tab of the navigation activity and the screens it opens against one ServerStandIn
 * server whose data directory holds two canned replies and a copy of every stub reply; dir is kept
 * so tests can rewrite files in it. launch clears the server's request log before each start, so
 * lines and counts reflect only that launch. home runs the whole setup at once, while
 * homeRepliesInOrder steps the main looper one task at a time to fix the reply order. Results are
 * read through helpers: sections counts rows per section, started drains started intents for one
 * class, asked polls request lines and settle waits until requests stop.
 */
package com.lc.dsq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;
import com.lc.dsq.activity.CoopBusActivity;
import com.lc.dsq.activity.ChooseCityActivity;
import com.lc.dsq.activity.HeadLineActivity;
import com.lc.dsq.activity.HybridWebActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.OfflinePayActivity;
import com.lc.dsq.activity.WebActivity;
import com.lc.dsq.adapter.Style1HomeAdapter;
import com.lc.dsq.zxinglibrary.android.CaptureActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;

/**
 * The first launch, with or without a location fix, shows each section of the feed once and a
 * city title that opens the city list; the home loads the feed for the located city, then for the city the user
 * picks, and the headlines ask for it; the QR icon opens the scanner behind its gates, and the scanner's result opens the
 * shop's payment screen or the link's page; a tile's title opens its screen (合作商圈 → the partner merchants);
 * a recommended goods' title opens its page; a row of the news list opens its news page. A later launch, with the
 * city the first one saved, with or without a fix, shows each section once, of the one city whose feed it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private static ServerStandIn server;
    private static Path dir;

    @BeforeClass
    public static void startServer() throws Exception {
        // GetShi offers the single city 大庆市 with its coordinates, and get_indent_message supplies
        // the points and rates the payment test uses.
        dir = Paths.get(ServerStandIn.data("index/GetShi", "{\"code\":200,\"message\":\"\",\"data\":[{\"first\":\"D\",\"list\":"
                + "[{\"name\":\"大庆市\",\"first\":\"D\",\"lat\":\"46.58\",\"lng\":\"125.10\"}]}]}",
                "shop/get_indent_message", "{\"code\":200,\"message\":\"\",\"data\":{\"integral\":\"1000\",\"which_currency\":\"0\","
                        + "\"integral_switch_balance\":\"0.01\",\"currency_switch_balance\":\"0.01\"}}"));
        Path start = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(start)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path to = dir.resolve(start.relativize(f).toString());
                Files.createDirectories(to.getParent());
                // This copy has no replace option, so a stub file at the same path as a reply
                // written above makes it throw.
                Files.copy(f, to);
            }
        }
        server = ServerStandIn.start(dir.toString());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static NavigationActivity home() {
        return launch().setup().get();
    }

    private static ActivityController<NavigationActivity> launch() {
        BaseApplication.BasePreferences.saveIsGuide(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // laterLaunch depends on this: its second launch checks every logged area line, which
        // would otherwise include the first launch's.
        server.requests.clear();
        return Robolectric.buildActivity(NavigationActivity.class);
    }

    /**
     * Starts the home as {@link #home()} does, but hands the main looper its tasks one at a time, each once the
     * replies to the requests sent before it have landed: the replies are handled in the order they were asked for.
     */
    private static NavigationActivity homeRepliesInOrder() throws InterruptedException {
        ActivityController<NavigationActivity> controller = launch().create().start().postCreate(null).resume();
        int seen = -1;
        long end = System.currentTimeMillis() + 30000;
        // Loops while the request count changed since the last pass or the looper still has tasks;
        // seen starts at -1 so the first pass always runs. Each pass runs at most one task and
        // sleeps 200 ms, giving replies to requests sent so far time to land before the next task,
        // and the loop stops after 30 s at most.
        while ((seen != server.requests.size() || !shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end) {
            seen = server.requests.size();
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Thread.sleep(200);
        }
        // Only once the replies have been handled does the activity become visible and resumed at
        // the top.
        return controller.visible().topActivityResumed(true).get();
    }

    /** How many rows of the home's list show each section (每日好店, 农特产品, 附近商家). */
    private static String sections(NavigationActivity nav) {
        RecyclerView list = nav.findViewById(R.id.recyclerView);
        String[] sections = {"每日好店", "农特产品", "附近商家"};
        int[] rows = new int[sections.length];
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to the row and idling the looper lays it out; a row still not laid out
            // counts for no section.
            list.scrollToPosition(i);
            shadowOf(nav.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            for (int s = 0; s < sections.length; s++) {
                // A row adds 1 to every section whose title it holds, so [1, 1, 1] means each
                // title showed in exactly one row.
                rows[s] += row != null && ShopViews.text(row, sections[s]) != null ? 1 : 0;
            }
        }
        list.scrollToPosition(0);
        return Arrays.toString(rows);
    }

    /**
     * The first launch (no city saved yet) shows each section of the feed once, and the city title, empty until
     * a city is shown, can still be tapped: it opens the city list.
     */
    private static Intent firstLaunchOpensTheCityList(NavigationActivity nav) throws InterruptedException {
        // Waits for the recommended goods request as the sign that the feed has been asked for.
        assertTrue(server.await("index_new/index_recommend_goods", 10000));
        ServerStandIn.idle(500);
        assertEquals("[1, 1, 1]", sections(nav));
        ServerStandIn.idle(100);
        View title = nav.findViewById(R.id.home_home_title);
        // A width above zero shows the title is laid out and can take a tap.
        assertTrue(title.getWidth() > 0);
        assertTrue(ShopViews.tap(title));
        return started(ChooseCityActivity.class.getName());
    }

    private static Intent started(String type) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
            Intent i;
            // Drains the started intents and discards those of other classes, so a later call
            // cannot find an intent this one skipped; returns null after 3 s.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.equals(i.getComponent().getClassName())) {
                    return i;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // Depth-first search for the first TextView whose text equals text exactly; null if none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean asked(String inlet, String... params) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The do-while checks at least once; it is true only when a single logged line holds every
        // fragment, so all parameters must come from one request.
        do {
            ServerStandIn.idle(50);
            for (String line : server.lines(inlet)) {
                if (Stream.of(params).allMatch(line::contains)) {
                    return true;
                }
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    @Test
    public void aPickedOpenCityBecomesTheHomeCity() throws Exception {
        // dsq.location is read as lat,lng,city for the location fix; clearing it in finally keeps
        // it from reaching other tests.
        System.setProperty("dsq.location", "45.75,126.63,哈尔滨市");
        NavigationActivity nav;
        try {
            nav = home();
            assertTrue(asked("index_new/index_area_one", "lat=45.75", "lng=126.63", "ciry_name=哈尔滨市"));
            assertTrue(asked("index_new/index_area_two", "ciry_name=哈尔滨市"));
        } finally {
            System.clearProperty("dsq.location");
        }
        // The floating switch menu waits until the list's own switch menu reaches the top.
        assertFalse(nav.findViewById(R.id.rl_menu_left).isShown());
        ((RollPagerView) nav.findViewById(R.id.banner_roll)).getViewPager().setCurrentItem(7, false);
        // The indicator wraps: with 3 pages, item 7 is 7 mod 3 = 1, shown one-based as 2/3.
        assertEquals("2/3", ((TextView) nav.findViewById(R.id.banner_indicator)).getText().toString());
        Intent intent = firstLaunchOpensTheCityList(nav);
        assertEquals(5, intent.getIntExtra("from_type", 0));
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        assertTrue(server.await("index/GetShi", 5000));
        View city = null;
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s for the 大庆市 row from the GetShi reply to appear.
        while ((city = withText(choose.getWindow().getDecorView(), "大庆市")) == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        // performClick returns false when the view has no click listener, so the loop climbs
        // parents until one handles the tap.
        while (!city.performClick()) {
            city = (View) city.getParent();
        }
        // Picking the city saves its name and the latitude from GetShi and finishes the list; the
        // home title and the feed then follow the new city.
        assertEquals("大庆市", BaseApplication.BasePreferences.readCity());
        assertEquals("46.58", BaseApplication.BasePreferences.readLatitude());
        assertTrue(choose.isFinishing());
        assertEquals("大庆市", ((TextView) nav.findViewById(R.id.home_home_title)).getText().toString());
        assertTrue(asked("index_new/index_area_one", "lat=46.58", "lng=125.10", "ciry_name=大庆市"));
        assertTrue(asked("index_new/index_area_two", "ciry_name=大庆市"));
        ((RecyclerView) nav.findViewById(R.id.recyclerView)).scrollToPosition(2);
        ServerStandIn.idle(100);

        // Scrolling to row 2 first lays out the row holding 商圈头条; the headlines screen opened from
        // it must ask for the picked city.
        assertTrue(ShopViews.tap(ShopViews.text(nav, "商圈头条")));
        Robolectric.buildActivity(HeadLineActivity.class, started(HeadLineActivity.class.getName())).setup();
        assertTrue(asked("member/get_business_district_content", "ciry_name=大庆市"));
    }

    @Test
    public void aNewsRowOfTheNewsListOpensItsNewsPage() throws Exception {
        // The news list reply is written into the served directory before the screen starts, so
        // the server returns this one row with id 31.
        Path news = dir.resolve("news/newslist.json");
        Files.createDirectories(news.getParent());
        Files.write(news, ("{\"code\":200,\"message\":\"\",\"data\":[{\"id\":31,\"title\":\"冰雪节开幕\","
                + "\"cover\":\"\",\"create_time\":\"2019-12-01\"}]}").getBytes("UTF-8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadLineActivity.class)
                .putExtra("FromType", HeadLineActivity.FT_NEWS_LIST).putExtra("title", "").putExtra("type", 1);
        HeadLineActivity list = Robolectric.buildActivity(HeadLineActivity.class, intent).setup().get();
        assertTrue(ShopViews.tap(ShopViews.awaitText(list, "冰雪节开幕", 5000)));
        // The row opens a web page whose url ends with the news detail path for the row's id.
        String url = started(WebActivity.class.getName()).getStringExtra("url");
        assertTrue(url, url.endsWith("index.php/interfaces/news/detail?id=31"));
    }

    /** Idles until the server has seen no new request for a second: every reply has landed. */
    private static void settle() throws InterruptedException {
        // Ends when a whole 1 s idle brings no new request, or after 15 s; seen starts at -1 so at
        // least one idle always runs.
        int seen = -1;
        long end = System.currentTimeMillis() + 15000;
        while (seen != server.requests.size() && System.currentTimeMillis() < end) {
            seen = server.requests.size();
            ServerStandIn.idle(1000);
        }
    }

    /**
     * The first launch, with a fix in 大庆市, saves that city; then the app starts again from the start with the same
     * data, with the given fix or none, its replies handled in the order they were asked for (the order in which two
     * asks for the feed put its sections twice). Each section shows once, and the feed asked for is that of one city:
     * the saved one with a fix, 哈尔滨 on 定位失败.
     */
    private static void laterLaunch(String fix, String city) throws Exception {
        // The first launch gets a fix in 大庆市 so that city is saved; settle lets every reply land
        // before the activity is destroyed.
        System.setProperty("dsq.location", "46.58,125.10,大庆市");
        try {
            ActivityController<NavigationActivity> first = launch().setup();
            assertTrue(server.await("index_new/index_recommend_goods", 10000));
            settle();
            first.pause().stop().destroy();
        } finally {
            System.clearProperty("dsq.location");
        }
        assertEquals("大庆市", BaseApplication.BasePreferences.readCity());
        // With fix null no location property is set, so the second launch has no fix.
        if (fix != null) {
            System.setProperty("dsq.location", fix);
        }
        try {
            NavigationActivity nav = homeRepliesInOrder();
            settle();
            assertEquals("大庆市", ((TextView) nav.findViewById(R.id.home_home_title)).getText().toString());
            assertEquals("[1, 1, 1]", sections(nav));
            for (String inlet : new String[]{"index_new/index_area_one", "index_new/index_area_two"}) {
                assertFalse(server.lines(inlet).isEmpty());
                for (String line : server.lines(inlet)) {
                    // The character after the city must be & or a space, so 哈尔滨 does not match
                    // 哈尔滨市 and each line must carry exactly the expected name.
                    assertTrue(line, line.matches(".*ciry_name=" + city + "[& ].*"));
                }
            }
        } finally {
            System.clearProperty("dsq.location");
        }
    }

    @Test
    public void aLaterLaunchWithTheSavedCityAndAFixShowsEachSectionOnce() throws Exception {
        laterLaunch("46.58,125.10,大庆市", "大庆市");
    }

    @Test
    public void aLaterLaunchWithTheSavedCityButNoFixShowsEachSectionOnce() throws Exception {
        // Without a fix the feed is expected for 哈尔滨, while the title still shows the saved 大庆市.
        laterLaunch(null, "哈尔滨");
    }

    @Test
    public void theQrIconAsksForTheLoginThenOpensTheScannerWithTheCamera() throws Exception {
        NavigationActivity nav = home();
        nav.findViewById(R.id.iv_qrcode).performClick();
        // With no uid saved the icon opens the login screen instead of the scanner.
        assertTrue(started(LoginActivity.class.getName()) != null);

        BaseApplication.BasePreferences.saveUid("7");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        nav.findViewById(R.id.iv_qrcode).performClick();
        Intent scan = started(CaptureActivity.class.getName());
        // A scan result that is JSON with shop_id opens the shop payment screen with that id.
        shadowOf(nav).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "{\"shop_id\":\"4\",\"title\":\"可乐小站\"}"));
        assertEquals("4", started(OfflinePayActivity.class.getName()).getStringExtra("shop_id"));
        nav.findViewById(R.id.iv_qrcode).performClick();
        scan = started(CaptureActivity.class.getName());
        String link = "http://www.shop-host.example/mobile/page?skip_type=hybrid";
        // A plain link result is passed unchanged as the url extra of the hybrid web screen.
        shadowOf(nav).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", link));
        assertEquals(link, started(HybridWebActivity.class.getName()).getStringExtra("url"));
    }

    @Test
    public void aTilesTitleOpensItsScreen() throws Exception {
        NavigationActivity nav = home();
        // Running the first-launch check first makes sure the feed has loaded; its intent is not
        // used further.
        assertTrue(firstLaunchOpensTheCityList(nav) != null);
        TextView title = ShopViews.awaitText(nav, "合作商圈", 10000);
        assertTrue(ShopViews.tap(title));
        Intent intent = started(CoopBusActivity.class.getName());
        Robolectric.buildActivity(CoopBusActivity.class, intent).setup();
        // The partner merchants screen must ask for activity/activity_shops once set up.
        assertTrue(server.await("activity/activity_shops", 5000));
    }

    @Test
    public void aRecommendedGoodsTitleOpensItsPage() throws Exception {
        NavigationActivity nav = home();
        assertTrue(server.await("index_new/index_recommend_goods", 10000));
        RecyclerView list = nav.findViewById(R.id.recyclerView);
        TextView title = null;
        long end = System.currentTimeMillis() + 5000;
        while ((title = ShopViews.text(nav, "大列巴 2个装")) == null && System.currentTimeMillis() < end) {
            // Scrolls 400 px at a time for up to 5 s, since the goods title is only found once its
            // row is laid out.
            list.scrollBy(0, 400);
            ServerStandIn.idle(50);
        }
        assertTrue(ShopViews.tap(title));
        Intent intent = started(NormalGoodDetailsActivity.class.getName());
        assertEquals("1002", intent.getStringExtra("id"));
    }

    @Test
    public void refusedPointsOnTheShopPaymentLeaveTheAmountOfTheLastAcceptedOnes() throws Exception {
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), OfflinePayActivity.class)
                .putExtra("shop_id", "4").putExtra("title", "可乐小站");
        OfflinePayActivity pay = Robolectric.buildActivity(OfflinePayActivity.class, scanned).setup().get();
        TextView points = (TextView) ((ViewGroup) pay.findViewById(R.id.integral)).getChildAt(0);
        long end = System.currentTimeMillis() + 5000;
        // Waits until the points row shows the 1000 points from the get_indent_message reply.
        while (!points.getText().toString().contains("1000") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(100);
        }
        ((EditText) pay.findViewById(R.id.et_money)).setText("10");
        usePoints(pay, "100");
        // At the reply's rate of 0.01, 100 points take 1.0 off 10, leaving ¥9.0.
        assertEquals("¥9.0", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        usePoints(pay, "2000");
        // The 2000 points, worth 20 at that rate against 10 entered and 1000 held, are refused;
        // the 200 that follow take 2.0 off, leaving ¥8.0.
        usePoints(pay, "200");
        assertEquals("¥8.0", ((TextView) pay.findViewById(R.id.money)).getText().toString());
    }

    private static void usePoints(OfflinePayActivity pay, String points) {
        // Clicking the points row opens the dialog, which is taken as the latest dialog shown,
        // then filled and committed.
        pay.findViewById(R.id.integral).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sum)).setText(points);
        dialog.findViewById(R.id.tv_commit).performClick();
    }

    @Test
    public void anOddLastRecommendedGoodsShowsToo() throws Exception {
        // Rewrites the recommended goods reply in the served directory and puts the original text
        // back in finally, so later tests see all six goods. The regex drops the first object
        // starting with id 1007 together with its leading comma; [^}]* stops at the first closing
        // brace.
        Path goods = dir.resolve("index_new/index_recommend_goods.json");
        String six = new String(Files.readAllBytes(goods), "UTF-8");
        // The same goods but the last: five, so the last pair holds one.
        Files.write(goods, six.replace("\"total\":6", "\"total\":5")
                .replaceFirst(",\\s*\\{\"id\":\"1007\"[^}]*\\}", "").getBytes("UTF-8"));
        try {
            NavigationActivity nav = home();
            assertTrue(server.await("index_new/index_recommend_goods", 10000));
            RecyclerView list = nav.findViewById(R.id.recyclerView);
            TextView title = null;
            long end = System.currentTimeMillis() + 5000;
            while ((title = ShopViews.text(nav, "东宁黑木耳 250g")) == null && System.currentTimeMillis() < end) {
                list.scrollBy(0, 400);
                ServerStandIn.idle(50);
            }
            assertTrue(ShopViews.tap(title));
            // 1006 is then the last goods, alone in its pair, and must still open its page.
            assertEquals("1006", started(NormalGoodDetailsActivity.class.getName()).getStringExtra("id"));
        } finally {
            Files.write(goods, six.getBytes("UTF-8"));
        }
    }

    @Test
    public void theColouredRowsLeaveTheEventBusWithTheHome() throws Exception {
        ActivityController<NavigationActivity> controller = launch().setup();
        assertTrue(server.await("index_new/index_recommend_goods", 10000));
        ServerStandIn.idle(500);
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        java.util.List<RecyclerView.ViewHolder> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Only these two row types are collected; each must be registered with the default
            // event bus while shown.
            if (row instanceof Style1HomeAdapter.HotStyleView || row instanceof Style1HomeAdapter.ActivityAndHeadlinesView) {
                assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(row));
                rows.add(row);
            }
        }
        // Exactly two such rows exist in this feed.
        assertEquals(2, rows.size());
        controller.pause().stop().destroy();
        // After destroy no collected row may still be registered.
        for (RecyclerView.ViewHolder row : rows) {
            assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(row));
        }
    }
}
