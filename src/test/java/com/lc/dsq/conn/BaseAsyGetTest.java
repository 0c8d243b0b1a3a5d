/*
 * Checks the GET request base through three concrete requests against one local ServerStandIn
 * server, started once for the class with canned replies keyed by path. Each test fires a request
 * with a Recorder callback, waits for onEnd, then compares the order of the callbacks, the toast
 * and the parsed result. The parameter test instead reads the request line the server logged and
 * pulls values out with param. check_time is shared static state reset before each test, and the
 * down-server test points the dsq.server property at a dead port and restores it afterwards.
 */
package com.lc.dsq.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.ServerStandIn;
import com.zcx.helper.http.AsyCallBack;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The GET base class: reply envelope, callback paths and the parameters every GET request carries. */
@RunWith(RobolectricTestRunner.class)
public class BaseAsyGetTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each path and reply pair becomes one canned reply; integral answers code 403 so the
        // failure path has a server message to pass on.
        server = ServerStandIn.start(ServerStandIn.data(
                "member_coupon/which_currency", "{\"code\":200,\"message\":\"\",\"msg\":\"币种\",\"data\":{\"which_currency\":\"2\"}}",
                "search/hot", "{\"code\":200,\"message\":\"热搜\",\"data\":[\"啤酒\",\"可乐\"]}",
                "member_coupon/integral", "{\"code\":403,\"message\":\"请先登录\",\"data\":{\"integral\":\"9\"}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void setUp() {
        // The parameter test sets check_time to 3600; resetting it here keeps that offset from
        // shifting the timestamps of later requests.
        BaseApplication.globalData.check_time = 0;
    }

    /** Records what the request's callback was told, in order. */
    static class Recorder<T> extends AsyCallBack<T> {
        /**
         * Holds one token per callback, so a normal run reads "success end" or "fail end"; a
         * missing "end" means onEnd never came within the wait.
         */
        final StringBuilder calls = new StringBuilder();
        String toast;
        T result;
        boolean ended;

        @Override
        public void onSuccess(String toast, int type, T t) {
            calls.append("success ");
            this.toast = toast;
            result = t;
        }

        @Override
        public void onFail(String toast, int type) {
            calls.append("fail ");
            this.toast = toast;
        }

        @Override
        public void onEnd(String toast, int type) {
            calls.append("end");
            ended = true;
        }

        /**
         * Polls in 50 ms idle steps for up to 10 s until onEnd has run, and returns itself even on
         * timeout so the caller's assertion on calls shows what did arrive.
         */
        Recorder<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!ended && System.currentTimeMillis() < end) {
                ServerStandIn.idle(50);
            }
            return this;
        }
    }

    /** The value of one parameter in a request line the server printed. */
    static String param(String line, String name) {
        // The name must follow a space, & or ?, which keeps user_id from matching inside a longer
        // name; the value runs to the next & or space. Example: in "GET /p?os=android&user_id=7
        // HTTP/1.1" the name user_id yields "7", and an absent name yields null.
        Matcher m = Pattern.compile("[ &?]" + name + "=([^& ]*)").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    @Test
    public void code200HandsAnObjectOrAnArrayDataToItsParserAndTheMessageFallsBackToMsg() throws Exception {
        Recorder<BusinessCoinGet.Info> coin = new Recorder<BusinessCoinGet.Info>();
        new BusinessCoinGet(coin).execute();
        Recorder<List<String>> hot = new Recorder<List<String>>();
        new SearchHotGet(hot).execute();

        assertEquals("success end", coin.await().calls.toString());
        assertEquals("2", coin.result.coin);
        // The which_currency reply has an empty message, so the toast falls back to msg (币种); the
        // hot list's own message is used as is.
        assertEquals("币种", coin.toast);
        assertEquals("success end", hot.await().calls.toString());
        assertEquals(Arrays.asList("啤酒", "可乐"), hot.result);
        assertEquals("热搜", hot.toast);
    }

    @Test
    public void anotherCodeFailsWithTheServersMessageAndStillEnds() throws Exception {
        Recorder<IntegralGet.Info> integral = new Recorder<IntegralGet.Info>();
        new IntegralGet(integral).execute();
        // Code 403 is not success: only onFail then onEnd run, with the reply's message, and data
        // is never turned into a result.
        assertEquals("fail end", integral.await().calls.toString());
        assertEquals("请先登录", integral.toast);
        assertNull(integral.result);
    }

    @Test
    public void everyRequestCarriesASignatureTheServerTimeTheOsAndTheCity() throws Exception {
        BaseApplication.BasePreferences.saveCity("哈尔滨");
        BaseApplication.BasePreferences.saveUid("7");
        BaseApplication.globalData.check_time = 3600;
        // The test expects timestamp to be local seconds minus check_time: with local time 1000000
        // and check_time 3600 the request should carry 996400, within 5 s of slack.
        long serverNow = System.currentTimeMillis() / 1000 - 3600;
        // Counts earlier requests to this path, so the one sent here is the entry at index before
        // once the list grows.
        int before = server.lines("member_coupon/which_currency").size();
        new BusinessCoinGet(new Recorder<BusinessCoinGet.Info>()).execute();
        long end = System.currentTimeMillis() + 10000;
        while (server.lines("member_coupon/which_currency").size() == before && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }

        String line = server.lines("member_coupon/which_currency").get(before);
        assertTrue(line, line.startsWith("GET "));
        assertEquals("7", param(line, "user_id"));
        assertEquals("android", param(line, "os"));
        assertEquals("哈尔滨", param(line, "city_name"));
        assertTrue(line, Math.abs(Long.parseLong(param(line, "timestamp")) - serverNow) <= 5);
        // Only the form of signature is checked: exactly 32 lowercase hex characters.
        assertTrue(line, param(line, "signature").matches("[0-9a-f]{32}"));
    }

    @Test
    public void aServerThatIsDownEndsInFailThenEnd() throws Exception {
        String running = System.getProperty("dsq.server");
        int port;
        // Binding port 0 yields a free port, and closing the socket at once leaves nothing
        // listening there, so the request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("dsq.server", "http://127.0.0.1:" + port);
        try {
            Recorder<BusinessCoinGet.Info> coin = new Recorder<BusinessCoinGet.Info>();
            new BusinessCoinGet(coin).execute();
            assertEquals("fail end", coin.await().calls.toString());
            assertFalse(coin.toast == null || coin.toast.isEmpty());
            assertNull(coin.result);
        } finally {
            // Puts back the previous server address so later tests in this JVM reach the running
            // server again.
            System.setProperty("dsq.server", running);
        }
    }
}
