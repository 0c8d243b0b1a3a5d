/*
 * Requests one page of voucher center goods, narrowed by coordinates, business district, class,
 * distance, rank and order, and parses the paged reply. On code 200 parser copies the paging
 * numbers from data and wraps each entry of data.data in a VCVouchersItem, which reads its own
 * fields from the object. Any other code returns null after TOAST is set.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.VouchersCenterAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop_goods/goods_list/tourism/3")
public class VouchersCenterListGet extends BaseAsyGet<VouchersCenterListGet.Info> {

    /**
     * 经度
     */
    public String lng;

    /**
     * 纬度
     */
    public String lat;

    /**
     * 商圈   通过 local  intelligent  classify  分别传送相关值
     */
    public String business_district;


    /**
     * 排序
     */
    public String rank;

    /**
     * 数据所处的区域
     */
    public String city;

    /**
     * 分类ID  时传送intelligent 里面的id值
     */
    public String class_id;

    public String distance;


    public String order;

    /**
     * Starts at 1, so a new instance asks for the first page.
     */
    public int page = 1;

    public VouchersCenterListGet(AsyCallBack back) {
        super(back);
    }

    /**
     * total, per_page and current_page are copied as sent. list is typed as the generic
     * AppRecyclerAdapter.Item but holds only VCVouchersItem entries here.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");

        if (json.optInt("code") == 200) {

            Info info = new Info();
            JSONObject jsonData = json.optJSONObject("data");
            info.total = jsonData.optInt("total");
            info.per_page = jsonData.optInt("per_page");
            info.current_page = jsonData.optInt("current_page");
            JSONArray arrdatata = jsonData.optJSONArray("data");
            // An absent or empty data.data leaves list empty while the paging numbers are still
            // filled, e.g. total 0 with current_page 1.
            if (arrdatata != null && arrdatata.length() > 0) {
                for (int i = 0; i < arrdatata.length(); i++) {
                    JSONObject jsonObject = arrdatata.optJSONObject(i);

                    VouchersCenterAdapter.VCVouchersItem vcVouchersItem = new VouchersCenterAdapter.VCVouchersItem(jsonObject);
                    info.list.add(vcVouchersItem);
                }
            }

            return info;

        } else {
            return null;
        }

    }

}
