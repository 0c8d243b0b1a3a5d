/*
 * Loads the novice gift page for the stored user id from novice_gift/index. It does not check the
 * code; success depends only on whether data is an object. When data is present, parser builds one
 * DataBean with the gift integral status, amount, count and rule text, plus one GoodsBean per
 * novice_goods entry. That DataBean becomes the only element of Info.dataBeans.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("novice_gift/index")
public class NoviceHomePageGet extends BaseAsyGet<NoviceHomePageGet.Info> {
    /**
     * Read once when the request object is built, so a different logged-in user needs a new
     * instance.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public NoviceHomePageGet(AsyCallBack<NoviceHomePageGet.Info> back) {
        super(back);
    }

    @Override
    protected NoviceHomePageGet.Info parser(JSONObject t) throws Exception {
        NoviceHomePageGet.Info info = new NoviceHomePageGet.Info();
        JSONObject data = t.optJSONObject("data");
        // A missing data object is the failure signal: the message goes into TOAST and null is
        // returned. TOAST is not set on success.
        if (data == null) {
            TOAST = t.optString("message");
            return null;
        }
        NoviceHomePageGet.DataBean dataBean = new NoviceHomePageGet.DataBean();

        dataBean.gift_integral_status = data.optString("gift_integral_status");
        dataBean.gift_integral = data.optInt("gift_integral");
        dataBean.gift_integral_num = data.optString("gift_integral_num");
        dataBean.novice_gift_rule = data.optString("novice_gift_rule");

        JSONArray jsonArray = data.optJSONArray("novice_goods");
        // The null check in the loop condition lets a reply without novice_goods produce a
        // DataBean with an empty goods list.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONObject goods = jsonArray.optJSONObject(i);
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.id = goods.optString("id");
            goodsBean.title = goods.optString("title");
            goodsBean.price = goods.optString("price");
            goodsBean.thumb_img = goods.optString("thumb_img");
            goodsBean.integral_max = goods.optString("integral_max");
            goodsBean.member_id = goods.optString("member_id");
            // All goods fields, including prices and discounts, are kept as strings exactly as
            // sent.
            goodsBean.novice_gift = goods.optString("novice_gift");
            goodsBean.novice_gift_discount = goods.optString("novice_gift_discount");
            goodsBean.integral_price = goods.optString("integral_price");
            goodsBean.color_value = goods.optString("color_value");
            dataBean.goodsBeans.add(goodsBean);
        }
        info.dataBeans.add(dataBean);


        return info;
    }

    public class Info {
        /**
         * Holds exactly one DataBean whenever parser returns non-null.
         */
        public List<NoviceHomePageGet.DataBean> dataBeans = new ArrayList<>();
    }

    public class DataBean {
        public String gift_integral_status;
        public int gift_integral;
        public String gift_integral_num;
        public String novice_gift_rule;
        public List<GoodsBean> goodsBeans = new ArrayList<>();
    }

    public class GoodsBean {
        public String id;
        public String title ;
        public String price ;
        public String thumb_img;
        public String integral_max ;
        public String member_id ;
        public String novice_gift;
        public String novice_gift_discount;
        public String integral_price;
        public String color_value;

    }
}
