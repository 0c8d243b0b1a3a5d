/*
 * Fetches the goods in the bargain program with a GET request. On code 200 it walks the nested
 * data.data array and copies each entry's id, title, deduction amount, price and picture into a
 * DataBean.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 砍价商品列表
 */
@HttpInlet("bargain_thirty/bargain_goods")
public class BargainGoodsListGet extends BaseAsyGet<BargainGoodsListGet.Info> {

    public BargainGoodsListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        // isCode200 also fills TOAST from message or msg, so a rejected reply still leaves text to
        // show.
        if (!isCode200(object)) {
            return null;
        }
        Info info = new Info();
        JSONObject data = object.optJSONObject("data");
        // A missing data object or inner array leads to an empty dataBeans list instead of an
        // error; the null check in the loop condition runs zero iterations in that case.
        JSONArray array = data == null ? null : data.optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject dataObject = array.optJSONObject(i);
            DataBean dataBean = new DataBean();
            dataBean.id = dataObject.optString("id");
            dataBean.title = dataObject.optString("title");
            dataBean.deduction_money = dataObject.optString("deduction_money");
            dataBean.price = dataObject.optString("price");
            dataBean.picUrl = dataObject.optString("picUrl");
            info.dataBeans.add(dataBean);
        }
        return info;
    }

    public class Info {
        public List<DataBean> dataBeans = new ArrayList<>();
    }

    public class DataBean {

        public String id;
        public String title;
        public String deduction_money;
        public String price;
        public String picUrl;

    }

}
