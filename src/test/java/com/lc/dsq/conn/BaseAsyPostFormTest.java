/*
 * Uploads a small temporary file through the avatar request against a ServerStandIn server that
 * lives only for the try block, then checks the logged POST line. The callback must report success
 * with the reply's message, and the line's form field list must hold the file field, user_id and
 * each added field.
 */
package com.lc.dsq.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.ServerStandIn;
import com.lc.dsq.conn.BaseAsyGetTest.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The multipart POST base class adds the signature, timestamp, os and city as form fields beside the file. */
@RunWith(RobolectricTestRunner.class)
public class BaseAsyPostFormTest {

    @Test
    public void anUploadCarriesTheFileAndTheAddedFields() throws Exception {
        try (ServerStandIn server = ServerStandIn.start(ServerStandIn.data(
                "member/avatar_update", "{\"code\":200,\"message\":\"上传成功\",\"data\":\"upload/7.png\"}"))) {
            BaseApplication.BasePreferences.saveUid("7");
            BaseApplication.BasePreferences.saveCity("大庆");
            // Three bytes are enough: only the presence of the picUrl field is checked, not its
            // content.
            File picture = File.createTempFile("avatar", ".png");
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            Recorder<String> upload = new Recorder<String>();
            MemberAvatarUpdatePost post = new MemberAvatarUpdatePost(upload);
            post.picUrl = picture;
            post.execute();

            assertEquals("success end", upload.await().calls.toString());
            assertEquals("上传成功", upload.toast);
            String line = server.lines("member/avatar_update").get(0);
            assertTrue(line, line.startsWith("POST "));
            for (String field : new String[]{"user_id", "picUrl", "signature", "timestamp", "os", "city_name"}) {
                // The word boundaries make each name a whole word inside the bracketed field list,
                // so a name is not counted as found inside a longer one.
                assertTrue(field + " in " + line, line.matches(".*fields \\[.*\\b" + field + "\\b.*\\].*"));
            }
        }
    }
}
