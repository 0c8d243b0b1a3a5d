/*
 * Loads wine card exchange data: the exchange rule text and a list of shops taken from
 * data.shop_4. parser does not check code. It returns null only when data is absent and otherwise
 * returns an Info. The base class is raw, so parser returns Object and callers must cast to Info.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("realy_card/exchange")
public class WineExchangeGet extends BaseAsyGet {
    public WineExchangeGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject json) throws Exception {
        Info info = new Info();
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return null;
        }
        info.rule = data.optString("rule");
        JSONArray shop = data.optJSONArray("shop_4");
        // The null check inside the loop condition lets a missing shop_4 produce an Info with an
        // empty list.
        for (int i = 0; shop != null && i < shop.length(); i++) {
            JSONObject jsonObject = shop.optJSONObject(i);
            DataBean dataBean = new DataBean();
            dataBean.member_id = jsonObject.optString("member_id");
            // logo arrives relative and is prefixed with a fixed host base.
            dataBean.logo = "http://www.shop.example/" + jsonObject.optString("logo");
            dataBean.title = jsonObject.optString("title");
            info.dataBeans.add(dataBean);
        }
        return info;
    }

    public class Info {
        public String rule;
        public List<DataBean> dataBeans = new ArrayList<>();
    }

    public class DataBean {
        public String member_id;
        public String logo;
        public String title;
    }
}
