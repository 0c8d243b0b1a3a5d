/*
 * Requests a paged shop list from the sale/shop_list inlet and turns the JSON reply into an Info
 * that holds paging counts and one DataBean per shop. The caller sets the public fields before
 * sending: keyword, sort, category, area, rebate and offer filters, coordinates, distance and
 * page. parser builds an Info only when the code is 200 and returns null for any other code. Each
 * shop's tag array is copied into its own list, element by element.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("sale/shop_list")
public class NewLivingCircleShopGet extends BaseAsyGet<NewLivingCircleShopGet.Info> {

    public String title;//搜索关键字
    public String sort;//排序规则
    public String classify;//分类
    public String district;//地区
    public String business_district;//商圈
    public String discount;//返利
    public String youhui;//优惠
    public String lng;//经度
    public String lat;//纬度
    public String intelligent;//常规和智能
    public String distance;//距离
    /**
     * Page to fetch. The reply's total and per_page give the page count: a total of 45 with
     * per_page 10 means 5 pages, so current_page 5 is the last one.
     */
    public int page;

    public NewLivingCircleShopGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // Stays null unless the code is 200, so callers must treat a null Info as a failed
        // request.
        NewLivingCircleShopGet.Info info = null;
        if (t.optInt("code") == 200) {
            info = new NewLivingCircleShopGet.Info();

            JSONObject data = t.optJSONObject("data");
            // optInt reads a missing key as 0, so a reply with no total looks the same as an empty
            // result.
            info.total = data.optInt("total");
            info.per_page = data.optInt("per_page");
            info.current_page = data.optInt("current_page");
            JSONArray jsonArray = data.optJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataObject = jsonArray.optJSONObject(i);
                NewLivingCircleShopGet.DataBean dataBean = new NewLivingCircleShopGet.DataBean();
                dataBean.member_id = dataObject.optInt("member_id");
                dataBean.buy_num = dataObject.optInt("buy_num");
                dataBean.grade = dataObject.optInt("grade");
                dataBean.avg_price = dataObject.optString("avg_price");
                dataBean.discount = dataObject.optInt("discount");
                // optDouble returns NaN, not 0, when distance, lng or lat is missing, so check
                // with Double.isNaN before showing or comparing these values.
                dataBean.distance = dataObject.optDouble("distance");
                dataBean.lng = dataObject.optDouble("lng");
                dataBean.lat = dataObject.optDouble("lat");
                dataBean.title = dataObject.optString("title");
                dataBean.evaluate_count = dataObject.optString("evaluate_count");
                dataBean.company_address = dataObject.optString("company_address");
                dataBean.logo = dataObject.optString("logo");
                dataBean.val = dataObject.optString("val");
                dataBean.discount_info = dataObject.optString("discount_info");
                dataBean.business_district = dataObject.optString("business_district");
                dataBean.popularity = dataObject.optInt("popularity");
                dataBean.queuing_ticket_category = dataObject.optInt("queuing_ticket_category");
                dataBean.huimin_subsidy_shop_tag = dataObject.optString("huimin_subsidy_shop_tag");
                JSONArray jsonArray1 = dataObject.optJSONArray("tag");
                // Tags keep the reply's order, and duplicate tags are kept as they come.
                for (int j = 0; j < jsonArray1.length(); j++) {
                    dataBean.tag.add(jsonArray1.getString(j));
                }

                info.dataBeans.add(dataBean);
            }


        }
        return info;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing request object, which is
     * how parser creates it.
     */
    public class Info {

        public int total;
        public int per_page;
        public int current_page;
        /**
         * Filled in reply order. It stays empty when the page has no shops.
         */
        public List<NewLivingCircleShopGet.DataBean> dataBeans = new ArrayList<>();
    }

    /**
     * Static nested class, so it can be created without a NewLivingCircleShopGet instance.
     */
    public static class DataBean {

        public int member_id;//商家的id
        public int buy_num;
        public int grade;
        public String avg_price;//平均金额
        public String evaluate_count;//评价次数
        public String company_address;//商家地址
        public double lng;
        public double lat;
        public String logo;//商家的logo
        public String val;
        public String discount_info;//红包概要
        public String business_district;//商圈
        public int popularity;//人气
        public int queuing_ticket_category;
        public String huimin_subsidy_shop_tag;
        public int discount;//折扣
        public double distance;//距离
        public String title;//店铺的名称
        /**
         * Starts empty; parser only appends to it and never replaces it.
         */
        public List<String> tag = new ArrayList<>();



    }
}
