/*
 * Fetches a page of the user's membership renewal records with a GET and flattens data.data into
 * BlackcardPaymentrecordAdapter.BlackcardItem rows. The class is raw-typed, so parser returns
 * Object and the result is an Info. A non-200 reply yields null, while a 200 reply with missing
 * nested data yields an empty Info.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.BlackcardPaymentrecordAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_vip/renewal_record")
public class BlackcardPaymentrecordGet extends BaseAsyGet {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page;

    public BlackcardPaymentrecordGet(AsyCallBack callBack) {
        super(callBack);
    }

    public class Info{
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

    @Override
    protected Object parser(JSONObject jsonObject) throws Exception {
        // Because parser itself is overridden, the nested data.data path is walked by hand here.
        if (!isCode200(jsonObject)) {
            return null;
        }
        Info info = new Info();
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (dataObject == null) {
            return info;
        }
        // Each missing level returns the Info built so far, so callers can tell a failed call
        // (null) from an empty history (empty list).
        JSONArray dataData = dataObject.optJSONArray("data");
        if (dataData == null) {
            return info;
        }
        for (int i = 0; i < dataData.length(); i++) {
            JSONObject dataDatumObject = dataData.optJSONObject(i);
            // Each record copies five string fields; absent keys become empty strings through
            // optString.
            BlackcardPaymentrecordAdapter.BlackcardItem item = new BlackcardPaymentrecordAdapter.BlackcardItem();
            item.buy_name = dataDatumObject.optString("buy_name");
            item.create_time = dataDatumObject.optString("create_time");
            item.end_time = dataDatumObject.optString("end_time");
            item.price = dataDatumObject.optString("price");
            item.vip_logo = dataDatumObject.optString("vip_logo");
            info.list.add(item);
        }
        return info;
    }
}
