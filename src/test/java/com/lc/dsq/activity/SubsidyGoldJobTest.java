package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 43: the Huimin subsidy gold balance and sending it to another member. */
@RunWith(RobolectricTestRunner.class)
public class SubsidyGoldJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "hmbt/my_subsidy", "{\"code\":200,\"data\":{\"subsidy\":\"50\",\"subsidy_member\":{\"total\":0,"
                        + "\"per_page\":10,\"current_page\":1,\"data\":[]}}}",
                "hmbt/send_subsidy", "{\"code\":200,\"message\":\"\",\"data\":{}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static Dialog openTransfer() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        HuiminJinActivity gold = Robolectric.buildActivity(HuiminJinActivity.class).setup().get();
        assertTrue(server.await("hmbt/my_subsidy", 5000));
        ServerStandIn.idle(300);
        assertEquals("50", ((TextView) gold.findViewById(R.id.balance)).getText().toString());
        gold.findViewById(R.id.tv_transfer).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void subsidyGoldIsSentToAPhoneNumber() throws Exception {
        Dialog send = openTransfer();
        ((EditText) send.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) send.findViewById(R.id.et_sub)).setText("20");
        send.findViewById(R.id.tv_commit).performClick();
        assertTrue(server.await("hmbt/send_subsidy", 5000));
        String line = server.lines("hmbt/send_subsidy").get(0);
        assertTrue(line, line.contains("userid=7") && line.contains("phone=13900000000") && line.contains("sub=20"));
        ServerStandIn.idle(300);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isShowing());
    }

    @Test
    public void theTransferAsksForPhoneAndAmountAndWarnsAboveTheBalance() throws Exception {
        Dialog send = openTransfer();
        int sent = server.lines("hmbt/send_subsidy").size();
        EditText phone = send.findViewById(R.id.et_phone);
        EditText amount = send.findViewById(R.id.et_sub);
        send.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("请输入赠送人手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000000");
        send.findViewById(R.id.tv_commit).performClick();
        ServerStandIn.idle(100);
        assertEquals("请输入赠送金额", ShadowToast.getTextOfLatestToast());
        // The amount takes digits only: a typed "2.5" gives 25.
        amount.requestFocus();
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("25", amount.getText().toString());
        amount.setText("51");
        ServerStandIn.idle(100);
        assertEquals("输入金额不能大于可用金额", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.lines("hmbt/send_subsidy").size());
        assertTrue(send.isShowing());
    }
}
