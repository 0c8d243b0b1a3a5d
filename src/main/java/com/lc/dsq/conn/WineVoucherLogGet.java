/*
 * Fetches the current user's wine voucher log from "wine_voucher/wine_voucher_log" and turns each
 * entry of the reply's top-level "data" array into a DataBean, collected in Info. The user_id
 * field is filled from stored preferences as soon as the object is built, and parser builds the
 * Info type the callback is declared for.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("wine_voucher/wine_voucher_log")
public class WineVoucherLogGet extends BaseAsyGet<WineVoucherLogGet.Info> {

    /**
     * Read once at construction, so a request object keeps whatever uid was stored at the moment
     * it was created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public WineVoucherLogGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        JSONArray data = t.optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            DataBean dataBean = new DataBean();
            dataBean.num = item.optString("num");
            dataBean.offset_num = item.optString("offset_num");//使用数量
            dataBean.create_time = item.optString("create_time");
            dataBean.code = item.optString("code");
            // The shop object is optional; when it is absent, company_address becomes an empty
            // string instead of null.
            JSONObject obj = item.optJSONObject("shop");
            dataBean.company_address = obj != null ? obj.optString("company_address") : "";//公司地址

            info.dataBeans.add(dataBean);
        }
        return info;
    }

    public class Info {
        public List<DataBean> dataBeans = new ArrayList<>();
    }

    /**
     * Every field holds the text optString returned, which is "" for a missing key and never null.
     */
    public class DataBean {
        public String offset_num;//使用数
        public String num;//剩余数量
        public String create_time;
        public String code;//抵用码
        public String company_address;
    }
}
