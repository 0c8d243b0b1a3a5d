/*
 * Posts the stored user id, a page number and a platform marker to the coupon-record endpoint, and
 * turns the reply into an Info with a coupon sum, paging figures and a list of recycler items. The
 * base class hands the response object to parserData, and Info's constructor does all of the
 * reading. page starts at 1. If parsing throws, the catch inside the constructor keeps every field
 * set before the failure.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.ShareCouponRecordItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("free_coupon/get_num_experience_coupon")
public class ShareCouponsRecordPost extends BaseAsyPost<ShareCouponsRecordPost.Info> {

    /**
     * The uid is read once, when the object is built, so a later change to the stored uid does not
     * reach this instance.
     */
    public String userid = BaseApplication.BasePreferences.readUid();
    public int page = 1;
    public String ios = "android";

    public ShareCouponsRecordPost(AsyCallBack back) {
        super(back);

    }

    @Override
    protected Info parserData(JSONObject content) {
        return new Info(content);
    }

    public static class Info {
        public String coupon_sum;
        /**
         * Holds one ShareCouponRecordItem per element of list.data, in response order; it stays
         * empty when list or data is absent.
         */
        public List<AppRecyclerAdapter.Item> conponList = new ArrayList<>();

        /**
         * 总条数
         */
        public int total;
        /**
         * 分页数量
         */
        public int per_page;
        /**
         * 当前页码
         */
        public int current_page;
        public String json_data;
        public Info(JSONObject content) {
            Log.e("分享优惠券", content.toString());
            try {
                coupon_sum = content.optString("coupon_sum");
                JSONObject listObject = content.optJSONObject("list");
                // All paging fields and items sit under "list". Without it, total, per_page and
                // current_page stay 0 and the list stays empty, but coupon_sum has already been
                // read.
                if (listObject != null) {
                    total = listObject.optInt("total");
                    per_page = listObject.optInt("per_page");
                    current_page = listObject.optInt("current_page");
                    JSONArray array = listObject.optJSONArray("data");
                    if (array != null) {
                        Log.e("分享体验券", array.length() + "//");
                        for (int i=0;i<array.length();i++) {
                            // Each array element becomes one item, so a data array of 3 objects
                            // gives conponList a size of 3.
                            ShareCouponRecordItem info =new com.lc.dsq.recycler.item.ShareCouponRecordItem(array.optJSONObject(i));
                            Log.e("分享体验券", info.toString());
                            conponList.add(info);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
