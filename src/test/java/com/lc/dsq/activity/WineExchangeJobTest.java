package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 46: redeeming a wine exchange card by its account and password. */
@RunWith(RobolectricTestRunner.class)
public class WineExchangeJobTest {

    private static final String SHOPS = "{\"code\":200,\"data\":{\"rule\":\"每卡兑换一次\",\"shop_4\":"
            + "[{\"member_id\":\"12\",\"title\":\"Bar\",\"logo\":\"x.png\"}]}}";

    private static WineExchangeActivity redeem(ServerStandIn server) throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        WineExchangeActivity exchange = Robolectric.buildActivity(WineExchangeActivity.class).setup().get();
        assertTrue(server.await("realy_card/exchange", 5000));
        ServerStandIn.idle(300);
        assertEquals("每卡兑换一次", ((TextView) exchange.findViewById(R.id.tv_content)).getText().toString());
        ((EditText) exchange.findViewById(R.id.et_account)).setText(" A100 ");
        ((EditText) exchange.findViewById(R.id.et_password)).setText("P200");
        exchange.findViewById(R.id.tv_exchangenow).performClick();
        assertTrue(server.await("Virtual_Give/give_by_account", 5000));
        ServerStandIn.idle(300);
        return exchange;
    }

    @Test
    public void aRedeemedCardLeadsToTheVouchers() throws Exception {
        try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data("realy_card/exchange", SHOPS,
                "Virtual_Give/give_by_account", "{\"code\":200,\"message\":\"兑换成功\"}"))) {
            WineExchangeActivity exchange = redeem(server);
            String line = server.lines("Virtual_Give/give_by_account").get(0);
            assertTrue(line, line.contains("user_id=7") && line.contains("account=A100&") && line.contains("password=P200"));
            Dialog done = ShadowDialog.getLatestDialog();
            assertEquals("兑换成功", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
            done.findViewById(R.id.tv_gotosee).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(2, intent.getIntExtra("switch_index", -1));
            assertTrue(exchange.isFinishing());
        }
    }

    @Test
    public void aRefusedCardShowsTheServersReason() throws Exception {
        try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data("realy_card/exchange", SHOPS,
                "Virtual_Give/give_by_account", "{\"code\":400,\"message\":\"卡号或密码错误\"}"))) {
            WineExchangeActivity exchange = redeem(server);
            assertEquals("卡号或密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(exchange.isFinishing());
        }
    }
}
