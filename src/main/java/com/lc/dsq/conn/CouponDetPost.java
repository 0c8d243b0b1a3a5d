/*
 * Fetches one page of records from integral_goods/coupon_det for the current user and turns them
 * into IntegraItem rows with paging numbers. parser copies the message into TOAST and then checks
 * the top-level code. On 200 it reads the paging numbers and rows from the nested data object; any
 * other code gives null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.IntegraItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("integral_goods/coupon_det")
public class CouponDetPost extends BaseAsyGet<CouponDetPost.Info>{
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;

    public CouponDetPost(AsyCallBack<CouponDetPost.Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            // From here object is the data wrapper, which holds both the paging numbers and a
            // second data array of rows.
            object = object.optJSONObject("data");
            Info entity = new Info();
            entity.total = object.optInt("total");
            entity.per_page = object.optInt("per_page");
            entity.current_page = object.optInt("current_page");
            JSONArray array = object.optJSONArray("data");
            if (null != array && array.length() > 0) {
                for (int j = 0; j < array.length(); j++) {
                    object = array.optJSONObject(j);
                    IntegraItem integraItem = new IntegraItem();
                    // id and type_id are ints, 0 when absent; integral and integral_old stay
                    // strings, keeping the server's text as sent.
                    integraItem.id = object.optInt("id");
                    integraItem.type_id = object.optInt("type_id");
                    integraItem.title = object.optString("title");//充值获取积分
                    integraItem.integral = object.optString("integral");//积分数量 +   -
                    integraItem.create_time = object.optString("create_time");
                    integraItem.integral_old = object.optString("integral_old");
                    entity.list.add(integraItem);
                }
            }
            return entity;
        }
        return null;
    }

    public class Info{
        public int total;
        public int per_page;
        public int current_page;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
