/*
 * Loads one page of evaluations for a sale coupon goods item, selected by goods_id and page.
 * parserData hands the whole object to the Info constructor, which copies the paging counts and
 * wraps each element of data in an LCSEvaluateItem.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.LCSEvaluateItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("sale/coupon_evaluate_list")
public class SaleCouponEvaluateListGet extends BaseAsyGet<SaleCouponEvaluateListGet.Info> {
    public String goods_id;
    public int page;

    public SaleCouponEvaluateListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject jSONObject) {
        return new Info(jSONObject);
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        public Info(JSONObject jSONObject) {
            total = jSONObject.optInt("total");
            per_page = jSONObject.optInt("per_page");
            current_page = jSONObject.optInt("current_page");
            JSONArray data = jSONObject.optJSONArray("data");
            // Without a data array the list stays empty, but total, per_page and current_page are
            // still set, each 0 when absent.
            if (data != null) {
                JSONObject jsonObject;
                LCSEvaluateItem lcsEvaluateItem;
                for (int i = 0; i < data.length(); i++) {
                    jsonObject = data.optJSONObject(i);
                    // The second argument 1 matches the one SaleDiscountGet passes for its
                    // evaluation rows.
                    lcsEvaluateItem = new LCSEvaluateItem(jsonObject, 1);
                    list.add(lcsEvaluateItem);
                }

            }
        }
    }

}
