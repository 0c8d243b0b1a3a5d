/*
 * Submits a review as a multipart form with the user id, shop, goods, order, grade, text and a
 * list of image files. parser stores the reply message in TOAST and returns an Info only for code
 * 200; any other code returns null.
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

/**
 * 生活圈 评价提交
 */
@HttpFinish(true)
@HttpInlet("shenghuoquan_order/coupon_evaluate")
@HttpTimeout(write = 100)
public class ShenghuoquanCouponEvaluateFrom extends BaseAsyPostForm {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;
    public String thumb_img;
    public String goods_id;
    public String title;
    public String order_number;
    public String grade;
    public String content;
    /**
     * Starts as an empty list that the caller fills with image files before sending.
     */
    public List<File> picArr = new ArrayList<>();

    public ShenghuoquanCouponEvaluateFrom(AsyCallBack<Info> back) {
        super(back);

    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
            info.code = t.optInt("code");
            return info;
        }
        return null;
    }

    /**
     * The key is only the position, whatever the field name is, so the entry at position 2 is
     * keyed "2".
     */
    @Override
    protected String fieldKey(String key, int position) {
        return position + "";
    }


    public class Info {
        public int code;
    }
}
