package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.ShopViews;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Manage shipping addresses: the list, and a new address with its region picked level by level. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    /**
     * Started once for the class; with a single test its request counts begin at zero.
     */
    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The listed address has area_id 230102 while the district offered is 230103, so the
        // create request shows which one was sent.
        server = ServerStandIn.start(ServerStandIn.data(
                "member_address/index", "{\"code\":200,\"message\":\"\",\"data\":{\"total\":1,\"current_page\":1,\"per_page\":10,"
                        + "\"data\":[{\"id\":\"5\",\"area_id\":\"230102\",\"name\":\"王先生\",\"phone\":\"13800000001\","
                        + "\"area_info\":\"黑龙江省 哈尔滨市 道里区\",\"address\":\"中央大街1号\",\"status\":\"1\"}]}}",
                "area/province_list", "{\"code\":200,\"message\":\"\",\"data\":[{\"area_id\":\"23\",\"area_name\":\"黑龙江省\"}]}",
                "area/city_list", "{\"code\":200,\"message\":\"\",\"data\":[{\"area_id\":\"2301\",\"area_name\":\"哈尔滨市\"}]}",
                "area/area_list", "{\"code\":200,\"message\":\"\",\"data\":[{\"area_id\":\"230103\",\"area_name\":\"南岗区\"}]}",
                "member_address/create", "{\"code\":200,\"message\":\"添加成功\",\"data\":{}}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Depth-first text match over the view tree; unlike ShopViews.text it also looks inside views
     * that are not visible.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits up to 2 s for a started screen, requires it to be of the given class, and builds it;
     * with no screen started the intent is null and the class check throws NullPointerException.
     */
    private static <T extends Activity> T next(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 2000;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the list screen's reply and taps its first row. */
    private static void pickFirst(Activity screen, int list, String inlet) throws Exception {
        assertTrue(server.await(inlet, 5000));
        ListView view = screen.findViewById(list);
        long end = System.currentTimeMillis() + 3000;
        // Waits up to 3 s for the adapter to fill from the reply; after that the tap below is
        // tried regardless.
        while ((view.getAdapter() == null || view.getAdapter().getCount() == 0) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        // A fresh row view for position 0 is built and passed, as the list would hand it to its
        // item click listener.
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
    }

    @Test
    public void theListShowsTheAddressesAndANewOneIsSavedWithTheRegionChosen() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        ManageAddressActivity manage = Robolectric.buildActivity(ManageAddressActivity.class).setup().get();
        assertTrue(server.await("member_address/index", 5000));
        long end = System.currentTimeMillis() + 3000;
        // The row text joins the name and phone of the index reply with a space.
        while (!shows(manage.getWindow().getDecorView(), "王先生 13800000001") && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        assertTrue(shows(manage.getWindow().getDecorView(), "王先生 13800000001"));

        manage.findViewById(R.id.title_right_name).performClick();
        AddEditAddressActivity add = next(AddEditAddressActivity.class);
        ((EditText) add.findViewById(R.id.add_edit_address_name)).setText("李女士");
        ((EditText) add.findViewById(R.id.add_edit_address_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.add_edit_address_address)).setText("红军街2号");
        // Saving before a region is chosen must toast and send no create request.
        add.findViewById(R.id.title_right_name).performClick();
        ServerStandIn.idle(100);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member_address/create"));

        add.findViewById(R.id.add_edit_address_setting).performClick();
        ProvinceListActivity province = next(ProvinceListActivity.class);
        pickFirst(province, R.id.province_list_list_view, "area/province_list");
        CityListActivity city = next(CityListActivity.class);
        pickFirst(city, R.id.city_list_list_view, "area/city_list");
        // The city list is asked for with the province id 23 just picked; the district list below,
        // with the city id 2301.
        assertTrue(server.lines("area/city_list").get(0).contains("area_id=23"));
        AreaListActivity area = next(AreaListActivity.class);
        pickFirst(area, R.id.area_list_list_view, "area/area_list");
        assertTrue(server.lines("area/area_list").get(0).contains("area_id=2301"));
        // Picking the district fills the region field with the three names joined by spaces, and
        // the three picker screens finish.
        assertEquals("黑龙江省 哈尔滨市 南岗区", ((TextView) add.findViewById(R.id.add_edit_address_area)).getText().toString());
        assertTrue(province.isFinishing() && city.isFinishing() && area.isFinishing());

        assertTrue(ShopViews.text(add, "设为默认").isShown());
        // A touch at the label's centre is dispatched to the window, so it reaches a tap target
        // laid over the label; the create request must then carry status=1.
        ShopViews.touch(ShopViews.text(add, "设为默认"));
        add.findViewById(R.id.title_right_name).performClick();
        assertTrue(server.await("member_address/create", 5000));
        String create = server.lines("member_address/create").get(0);
        // area_id must be the picked district 230103, not the 230102 of the listed address.
        assertTrue(create, create.contains("user_id=7") && create.contains("area_id=230103") && create.contains("name=李女士")
                && create.contains("phone=13800000002") && create.contains("address=红军街2号") && create.contains("status=1"));
        end = System.currentTimeMillis() + 3000;
        // Waits for a second index request: the first came when the list opened, the second is the
        // reload after the save.
        while (server.lines("member_address/index").size() < 2 && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
        assertTrue(add.isFinishing());
        assertEquals(2, server.lines("member_address/index").size());
    }
}
