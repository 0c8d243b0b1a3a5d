/*
 * Exercises the urlencoded POST base through three concrete requests against one ServerStandIn
 * server for the class. The success test saves a uid and city, fires the subsidy request and reads
 * the body's parameters back out of the logged line with BaseAsyGetTest.param. The failure test
 * runs two requests whose replies fall short of success in different ways and checks which text
 * reaches the toast.
 */
package com.lc.dsq.conn;

import static com.lc.dsq.conn.BaseAsyGetTest.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.conn.BaseAsyGetTest.Recorder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The urlencoded POST base class: reply envelope, callback paths and the parameters it adds to the body. */
@RunWith(RobolectricTestRunner.class)
public class BaseAsyPostTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // car_details answers code 500 with only msg, and get_brand_type answers code 200 with no
        // data, covering both ways to fail.
        server = ServerStandIn.start(ServerStandIn.data(
                "hmbt/send_subsidy", "{\"code\":200,\"message\":\"\",\"msg\":\"已赠送\",\"data\":{\"id\":1}}",
                "shop_goods/car_details", "{\"code\":500,\"msg\":\"商品已下架\",\"data\":{}}",
                "shop_goods/get_brand_type", "{\"code\":200,\"message\":\"无数据\"}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void code200WithAnObjectSucceedsAndTheBodyCarriesSignatureTimestampOsAndCity() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        BaseApplication.BasePreferences.saveCity("大庆");
        // With check_time 0 the timestamp should match the local clock in seconds, within 5 s.
        BaseApplication.globalData.check_time = 0;
        long now = System.currentTimeMillis() / 1000;
        Recorder<HmbtSendSubsidyPost.Info> send = new Recorder<HmbtSendSubsidyPost.Info>();
        HmbtSendSubsidyPost post = new HmbtSendSubsidyPost(send);
        post.phone = "13800000000";
        post.execute();

        assertEquals("success end", send.await().calls.toString());
        assertNotNull(send.result);
        assertEquals("已赠送", send.toast);
        String line = server.lines("hmbt/send_subsidy").get(0);
        assertTrue(line, line.startsWith("POST /index.php/interfaces/hmbt/send_subsidy "));
        // This request names the user parameter userid, unlike the user_id of the GET requests.
        assertEquals("7", param(line, "userid"));
        assertEquals("13800000000", param(line, "phone"));
        assertEquals("android", param(line, "os"));
        assertEquals("大庆", param(line, "city_name"));
        assertTrue(line, Math.abs(Long.parseLong(param(line, "timestamp")) - now) <= 5);
        assertTrue(line, param(line, "signature").matches("[0-9a-f]{32}"));
    }

    @Test
    public void anotherCodeOrNoDataFailsWithTheMessageOrMsg() throws Exception {
        Recorder<Object> details = new Recorder<Object>();
        // The raw Recorder cast lets the same recorder fit whatever callback type these
        // constructors take.
        new CarDetailsAsyPost((Recorder) details).execute();
        Recorder<Object> brands = new Recorder<Object>();
        new BrandPostAsy((Recorder) brands).execute();

        assertEquals("fail end", details.await().calls.toString());
        // With no message field in the reply, the toast falls back to msg.
        assertEquals("商品已下架", details.toast);
        assertEquals("fail end", brands.await().calls.toString());
        // Code 200 alone is not success: without data the request fails, and the toast is the
        // reply's message.
        assertEquals("无数据", brands.toast);
    }
}
