/*
 * Requests a page of shops for an activity, filtered by type and page, and flattens the list.data
 * array into DataBean entries with a full logo URL and coordinates. A reply that fails isCode200
 * gives null. A successful reply without list or data still gives an Info, with an empty list.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("activity/activity_shops")
public class CoopBusGet extends BaseAsyGet<CoopBusGet.Info> {

    public String type;
    public String page;

    public CoopBusGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject data) throws Exception {
        if (!isCode200(data)) {
            return null;
        }
        Info info = new Info();
        JSONObject dataObject = data.optJSONObject("list");
        // Either level may be absent; array then stays null and the check in the loop condition
        // skips the loop.
        JSONArray array = dataObject == null ? null : dataObject.optJSONArray("data");
        for(int i = 0; array != null && i < array.length();i++){
            JSONObject object = array.optJSONObject(i);
            DataBean dataBean = new DataBean();
            dataBean.member_id = object.optString("member_id");
            dataBean.title = object.optString("title");
            // The host prefix is always added, so a missing logo yields just the host URL rather
            // than an empty string.
            dataBean.logo = "http://www.shop-api.example/"+object.optString("logo");
            dataBean.company_address = object.optString("company_address");
            dataBean.phone = object.optString("phone");
            dataBean.description = object.optString("description");
            // optDouble gives NaN for a missing or non-numeric coordinate, so test with
            // Double.isNaN before using lat or lng.
            dataBean.lat = object.optDouble("lat");
            dataBean.lng = object.optDouble("lng");
            info.dataBeans.add(dataBean);
        }
        return info;
    }

    public class Info{
        public List<DataBean> dataBeans = new ArrayList<>();
    }

    public class DataBean {

        public String member_id;
        public String title;
        public String logo;
        public String company_address;
        public String phone;
        public String description;
        public double lat;
        public double lng;

    }

}
