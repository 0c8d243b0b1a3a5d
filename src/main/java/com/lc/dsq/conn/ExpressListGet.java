/*
 * Parses the member-centre logistics list into ExpressBean adapter items, each with a string name,
 * code and id. On code 200 it returns an Info, which is empty when data is absent; other codes
 * give null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.ExpressListAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
会员中心：获取物流列表
 */
@HttpInlet("member_order/logistics")
@HttpFinish(true)
public class ExpressListGet extends BaseAsyGet<ExpressListGet.Info> {

    public ExpressListGet(AsyCallBack<ExpressListGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) {
        if (t.optInt("code") == 200) {
            Info info = new Info();
            JSONArray jsonArray = t.optJSONArray("data");
            // The null test sits in the loop condition, so a missing array skips the loop without
            // throwing.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ExpressListAdapter.ExpressBean item = new ExpressListAdapter.ExpressBean();

                item.name = jsonObject.optString("name");
                item.code = jsonObject.optString("code");
                // Unlike ExpressGet, id is kept as a string, so non-numeric ids survive.
                item.id = jsonObject.optString("id");
                info.list.add(item);
            }
            return info;
        }
        return null;
    }


    public class Info {
        public int code;
        /**
         * Typed as adapter items, so ExpressBean is stored through that supertype.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

    }
}
