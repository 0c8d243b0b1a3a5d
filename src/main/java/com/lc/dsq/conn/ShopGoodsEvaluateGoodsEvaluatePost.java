/*
 * Sends a goods review as a form for the current user, carrying the order, shop and goods ids,
 * text, grade, attr and the picture files in picArr. parser returns "" on code 200 and null
 * otherwise, setting TOAST from message in both cases.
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

@HttpFinish(true)
@HttpInlet("shop_goods_evaluate/goods_evaluate")
@HttpTimeout(write = 100)
public class ShopGoodsEvaluateGoodsEvaluatePost extends BaseAsyPostForm {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;
    public String shop_id;
    public String goods_id;
    public String content;
    public String thumb_img;
    public String grade;
    public String attr = "";
    public String title;
    public List<File> picArr = new ArrayList<>();

    public ShopGoodsEvaluateGoodsEvaluatePost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if(object.optInt("code") == 200){
            return "";
        }
        return null;
    }

    /**
     * Ignores the key and returns the index as decimal text, so index 2 gives "2".
     */
    @Override
    protected String fieldKey(String key, int index) {
        return index + "";
    }
}
