/*
 * Posts a goods_id to the car details endpoint and maps the data object straight onto
 * CarDetailsModel with Gson; non-200 replies never reach parserData, and the base parser returns
 * null for them.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.lc.dsq.entity.CarDetailsModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/car_details")
public class CarDetailsAsyPost extends BaseAsyPost<CarDetailsModel> {

    public String goods_id;

    public CarDetailsAsyPost(AsyCallBack<CarDetailsModel> back) {
        super(back);
    }

    @Override
    protected CarDetailsModel parserData(JSONObject jsonObject) {
        CarDetailsModel model = new Gson().fromJson(jsonObject.toString(), CarDetailsModel.class);
        return model;
    }
}
