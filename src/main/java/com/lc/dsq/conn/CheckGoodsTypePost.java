/*
 * Posts a goods_id and the current user id to the tour jump endpoint. It logs the reply and
 * returns the whole JSONObject unchanged, leaving code checks and field reads to the caller.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 检验商品类型
 */
@HttpInlet("tour/jump")
public class CheckGoodsTypePost extends BaseAsyPost<JSONObject> {
    /**
     * goods_id defaults to an empty string rather than null.
     */
    public String goods_id = "";
    /**用户id */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public CheckGoodsTypePost(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected JSONObject parser(JSONObject jsonObject) {
        Log.e("商品类型",jsonObject.toString());
        return jsonObject;
    }
}
