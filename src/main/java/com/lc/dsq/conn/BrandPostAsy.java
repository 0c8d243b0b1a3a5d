/*
 * Posts to the brand type endpoint and maps the data object onto BrandModel with Gson, by passing
 * it through its JSON text.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.lc.dsq.entity.BrandModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/get_brand_type")
public class BrandPostAsy extends BaseAsyPost<BrandModel> {

    public BrandPostAsy(AsyCallBack<BrandModel> back) {
        super(back);
    }

    @Override
    protected BrandModel parserData(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), BrandModel.class);
    }
}
