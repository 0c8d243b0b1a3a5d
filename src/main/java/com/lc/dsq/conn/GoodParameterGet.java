/*
 * Requests the parameters of one goods item by id through BaseAsyGet. The parser keeps the message
 * in TOAST and, only on code 200, maps the response with Gson into Info, a list of title and value
 * pairs.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数：参数名与参数值
 */
@HttpInlet("shop_goods/goods_flag")
public class GoodParameterGet extends BaseAsyGet<GoodParameterGet.Info> {

    /**
     * Null by default; it must hold the goods id before the request is sent.
     */
    public String id;

    public GoodParameterGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            return new Gson().fromJson(jsonObject.toString(), Info.class);
        }
        // Other codes yield null rather than an empty Info.
        return null;
    }

    public static class Info {
        private List<DataBean> data = new ArrayList<>();

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            //参数名
            private String title;
            //参数值
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
