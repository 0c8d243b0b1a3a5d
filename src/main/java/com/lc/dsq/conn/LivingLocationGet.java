/*
 * Requests merchants for a title keyword and a lat/lng pair, all sent as strings. Each element of
 * the response's data array is mapped to a DataBean with ids, ratings, names and coordinates, and
 * the top-level title is kept with the list. Responses whose code is not 200 produce null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商家map 接口
 */

@HttpInlet(value = "sale/shop_map")
@HttpFinish(true)
public class LivingLocationGet extends BaseAsyGet<LivingLocationGet.Info> {


    public LivingLocationGet(AsyCallBack<LivingLocationGet.Info> callBack) {
        super(callBack);
    }

    /**
     * Left null until the caller assigns them; lat and lng are strings here but doubles in
     * DataBean.
     */
    public String title ;
    public String lat ;
    public String lng ;

    @Override
    protected LivingLocationGet.Info parser(JSONObject response) throws Exception {
        // Any other code returns null, and this class sets no toast text.
        if (response.optInt("code") == 200) {
            LivingLocationGet.Info info = new LivingLocationGet.Info();
            JSONArray dataArray = response.optJSONArray("data");

            info.title = response.optString("title");
            // The null check sits in the loop condition, so a missing data array yields an Info
            // with an empty list rather than an exception.
            for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
                JSONObject itemJ = dataArray.optJSONObject(i);
                DataBean dataBean = new DataBean();
                dataBean.member_id = itemJ.optInt("member_id");
                // Missing integer fields read as 0, and missing strings as empty text.
                dataBean.popularity = itemJ.optInt("popularity");
                dataBean.district = itemJ.optInt("district");
                dataBean.business_district_id = itemJ.optInt("business_district_id");
                dataBean.terrace_id = itemJ.optInt("terrace_id");
                dataBean.grade = itemJ.optInt("grade");
                dataBean.quan = itemJ.optInt("quan");
                dataBean.business_district_title = itemJ.optString("business_district_title");
                dataBean.type_title = itemJ.optString("type_title");
                dataBean.logo = itemJ.optString("logo");
                dataBean.title = itemJ.optString("title");
                dataBean.avg_price = itemJ.optString("avg_price");
                dataBean.ranking =itemJ.optString("ranking");
                // optDouble gives NaN for a missing or non-numeric lng, lat or distance, so NaN,
                // not 0, marks an absent coordinate or distance.
                dataBean.lng = itemJ.optDouble("lng");
                dataBean.lat = itemJ.optDouble("lat");
                dataBean.distance = itemJ.optDouble("distance");//距离


                info.dataBeans.add(dataBean);
            }

            return info;
        }
        return null;
    }

    /**
     * Inner class: instances need an enclosing LivingLocationGet, which parser provides.
     */
    public class Info {
        public String title ; //城市关键字

        public List<DataBean> dataBeans = new ArrayList<>();

    }

    public class DataBean {

        public int member_id;
        public int popularity; // 人气
        public int district; //行政区域
        public int business_district_id; //商圈id
        public int terrace_id; //所属平台 Id
        public int grade; // 商家等级
        public int quan; // 是否拥有优惠券
        public String business_district_title; //商圈名
        public String type_title; //店铺类型
        public String logo;
        public String title; //店名
        public String avg_price; //人均消费
        public String ranking; // 排名
        public double lng;
        public double lat;
        public double distance; // 距离
    }
}
