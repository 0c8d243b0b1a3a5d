/*
 * Walks the profile screen through loading and then editing sex, nickname and avatar, against one
 * server shared by the class with a canned reply for each update. Each change is checked twice: by
 * the request line sent to its update path and by the text the screen shows afterwards, which
 * idleUntil waits for. The nickname is edited in EditNicknameActivity, where a name containing a
 * space is refused with a toast and nothing is sent. The avatar comes from an album pick answered
 * with a small temp file.
 */
package com.lc.dsq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Edit the profile: sex, nickname and avatar, each saved on the server and shown at once. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.data(
                "member/info", "{\"code\":200,\"message\":\"\",\"data\":{\"avatar\":\"a.png\",\"nickname\":\"小王\",\"sex\":\"1\"}}",
                "member/sex_update", "{\"code\":200,\"message\":\"修改成功\",\"data\":\"2\"}",
                "member/nickname_update", "{\"code\":200,\"message\":\"修改成功\",\"data\":\"\"}",
                "member/avatar_update", "{\"code\":200,\"message\":\"上传成功\",\"data\":\"uploads/avatar/7.png\"}"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Idles in 50 ms steps for up to 5 s until the view's text equals text exactly; it returns
     * quietly on timeout, so the assertEquals that follows reports the failure.
     */
    private static void idleUntil(TextView view, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!text.equals(view.getText().toString()) && System.currentTimeMillis() < end) {
            ServerStandIn.idle(50);
        }
    }

    @Test
    public void theProfileShowsAndSavesSexNicknameAndAvatar() throws Exception {
        BaseApplication.BasePreferences.saveUid("7");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TextView nickname = info.findViewById(R.id.personal_info_nickname);
        TextView sex = info.findViewById(R.id.personal_info_sex);
        // member/info supplies the nickname and sex "1", which is shown as the male label.
        idleUntil(nickname, "小王");
        assertEquals("小王", nickname.getText().toString());
        assertEquals("男", sex.getText().toString());

        info.findViewById(R.id.personal_info_edit_sex).performClick();
        Dialog sexDialog = ShadowDialog.getLatestDialog();
        // Choosing woman sends sex=2, and the screen then shows the female label.
        sexDialog.findViewById(R.id.sex_woman).performClick();
        assertTrue(server.await("member/sex_update", 5000));
        assertTrue(server.lines("member/sex_update").get(0).contains("sex=2"));
        idleUntil(sex, "女");
        assertEquals("女", sex.getText().toString());

        info.findViewById(R.id.personal_info_edit_nickname).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(EditNicknameActivity.class.getName(), intent.getComponent().getClassName());
        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.edit_nickname_name);
        // The editor opens prefilled with the current nickname.
        assertEquals("小王", name.getText().toString());
        // The only difference between this refused name and the accepted one below is a space in
        // place of the hyphen.
        name.setText("冰城 小王");
        edit.findViewById(R.id.title_right_name).performClick();
        ServerStandIn.idle(100);
        assertEquals("昵称格式有误", ShadowToast.getTextOfLatestToast());
        assertFalse(server.saw("member/nickname_update"));
        name.setText("冰城-小王");
        edit.findViewById(R.id.title_right_name).performClick();
        assertTrue(server.await("member/nickname_update", 5000));
        idleUntil(nickname, "冰城-小王");
        assertEquals("冰城-小王", nickname.getText().toString());
        // After a successful save the editor finishes and the profile shows the new name.
        assertTrue(edit.isFinishing());

        // the album answers with a picture; the app uploads it as the new avatar
        info.findViewById(R.id.personal_info_set_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.head_album).performClick();
        // The album tap starts an ACTION_PICK for a result, and that recorded intent is answered
        // below.
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picture = File.createTempFile("album", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // A three-byte temp file comes back as the picked image's Uri, and the upload request that
        // follows must carry picUrl.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(server.await("member/avatar_update", 5000));
        assertTrue(server.lines("member/avatar_update").get(0).contains("picUrl"));
    }
}
