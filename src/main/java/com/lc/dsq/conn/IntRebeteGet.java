/*
 * Sends goods_ids to the rebate endpoint and turns the response's data array into a list of goods
 * id and rebate pairs. The response code is not checked.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_order/get_goods_rebate")
public class IntRebeteGet extends BaseAsyGet<IntRebeteGet.Info> {
    public String goods_ids;
    public IntRebeteGet(AsyCallBack<IntRebeteGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info=new Info();
        JSONArray array=t.optJSONArray("data");
        // A missing data array gives an empty list and never null. Missing goods_id becomes "" and
        // missing rebate becomes 0.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject itemJson=array.optJSONObject(i);
            DataBean dataBean=new DataBean();
            dataBean.goods_id=itemJson.optString("goods_id");
            dataBean.rebate=itemJson.optInt("rebate");
            info.dataBeans.add(dataBean);
        }
        return info;
    }

    /**
     * Info and DataBean are inner classes, so they can be created only through an IntRebeteGet
     * instance, as parser does.
     */
    public class Info{
        public List<DataBean> dataBeans =new ArrayList<>();
    }
    public class DataBean{
        public String goods_id;
        public int rebate;
    }
}
