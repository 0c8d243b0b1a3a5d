/*
 * Requests the goods filter conditions and maps the whole response onto ScreenTermModel with Gson,
 * matching JSON keys to the model's field names.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.lc.dsq.entity.ScreenTermModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @description 筛选条件
 */
@HttpInlet("shop_goods/get_all")
public class ScreenTermAsyPost extends BaseAsyPost<ScreenTermModel> {

    public ScreenTermAsyPost(AsyCallBack<ScreenTermModel> back) {
        super(back);
    }

    @Override
    protected ScreenTermModel parserData(JSONObject jsonObjectdata) {
        //这是jsonObject，当成现成的看
        return new Gson().fromJson(jsonObjectdata.toString(), ScreenTermModel.class);
    }
}
