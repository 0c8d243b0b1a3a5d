/*
 * Builds the detail data for one gas station. On code 200 it reads the station fields from "data",
 * the banner image paths and a list of other shops, and packs them into one DataBean inside Info.
 * The user_id field is read from stored preferences when the request object is constructed. Unlike
 * most parsers here, a non-200 response yields an empty Info rather than null, so callers check
 * whether dataBeans is empty.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加油站详情
 */
@HttpInlet("refuel/shop_intro")
public class GasStationDetailGet extends BaseAsyGet<GasStationDetailGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;
    public String lng;//经度
    public String lat;//纬度

    public GasStationDetailGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        int code = t.optInt("code");
        if (code == 200) {
            JSONObject dataobj = t.optJSONObject("data");
            DataBean dataBean = new DataBean();
            dataBean.collect = dataobj.optString("collect");
            dataBean.title = dataobj.optString("title");
            // lng and lat are parsed as doubles; a missing or non-numeric value yields NaN, not 0.
            dataBean.lng = dataobj.optDouble("lng");
            dataBean.lat = dataobj.optDouble("lat");
            dataBean.arrival_time = dataobj.optString("arrival_time");
            // Relative image paths get the fixed host prefix. If logo is absent, optString gives
            // an empty string and the result is the bare prefix.
            dataBean.logo = "http://www.app-host.example/" + dataobj.optString("logo");
            dataBean.url = dataobj.optString("url");
            dataBean.phone = dataobj.optString("phone");
            dataBean.member_id = dataobj.optString("member_id");
            dataBean.description = dataobj.optString("description");
            dataBean.company_address = dataobj.optString("company_address");
            dataBean.distance = dataobj.optString("distance");
            dataBean.share = dataobj.optString("share");
            dataBean.kefu = dataobj.optString("kefu");

            // Each banner entry is a string path and gets the same prefix in response order; for
            // example, two entries give two full addresses in banner_app.
            JSONArray bannerArr = dataobj.optJSONArray("banner_app");
            if (bannerArr != null) {
                for (int i = 0; i < bannerArr.length(); i++) {
                    dataBean.banner_app.add("http://www.app-host.example/" + bannerArr.optString(i));
                }
            }

            // result_shop is read from the top-level response, not from data. The loop condition
            // also covers a missing array, which leaves shopListBeans empty.
            JSONArray resultShopArr = t.optJSONArray("result_shop");
            for (int i = 0; resultShopArr != null && i < resultShopArr.length(); i++) {
                JSONObject shopobj = resultShopArr.optJSONObject(i);
                ShopListBean shopListBean = new ShopListBean();
                shopListBean.company_address = shopobj.optString("company_address");
                shopListBean.distance = shopobj.optString("distance");
                shopListBean.logo = "http://www.app-host.example/" + shopobj.optString("logo");
                shopListBean.member_id = shopobj.optString("member_id");
                shopListBean.title = shopobj.optString("title");
                dataBean.shopListBeans.add(shopListBean);
            }

            // Info.dataBeans therefore holds at most one DataBean.
            info.dataBeans.add(dataBean);
        }
        return info;
    }

    public class Info {
        public List<DataBean> dataBeans = new ArrayList<>();
    }

    public class DataBean {
        public String collect;
        public double lat;
        public String logo;
        public String share;
        public double lng;
        public String title;
        public String arrival_time;
        public String url;
        public String kefu;
        public String phone;
        public String member_id;
        public String description;
        public String company_address;
        public String distance;
        public List<String> banner_app = new ArrayList<>();

        public List<ShopListBean> shopListBeans = new ArrayList<>();
    }

    public class ShopListBean {
        public String company_address;
        public String distance;
        public String logo;
        public String member_id;
        public String title;
    }
}
