/*
 * Submits a shop evaluation as a form to shop_evaluate/add with the order, shop, text, tags, grade
 * and a list of image files. The result is an empty string for code 200 and null otherwise.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpTimeout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HttpTimeout(write = 100)
@HttpFinish(true)
@HttpInlet("shop_evaluate/add")
public class ShopEvaluateAddPost extends BaseAsyPostForm {
    public String member_id = BaseApplication.BasePreferences.readUid();

    public String order_id;
    public String shop_id;
    public String content;
    public List<File> picArr = new ArrayList<>();
    public String tags;
    public String grade;

    @Override
    protected Object parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            // Success is signalled by a non-null empty string and failure by null; the message is
            // in TOAST either way.
            return "";
        }
        return null;
    }

    public ShopEvaluateAddPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected String fieldKey(String file, int i) {
        return i +"";
    }
}
