/*
 * Fetches one page of virtual coupon records for the stored user, selected by type. Each entry of
 * the top-level list array is wrapped in a CouponCodeItem built with the VIRTUAL_GIVE_OR_RECEIVE
 * constant.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.CouponCodeItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("virtual_give/give_or_receive_list")
public class VirtualGiveOrReceivePost extends BaseAsyPost<VirtualGiveOrReceivePost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int type = 0;
    public int page = 1;

    public VirtualGiveOrReceivePost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // Only code 200 yields an Info. Other codes return null, and unlike the neighbouring
        // requests, TOAST is not set.
        if (jsonObject.optInt("code") == 200) {
            VirtualGiveOrReceivePost.Info info = new VirtualGiveOrReceivePost.Info();

            // Read at the top level beside list. optInt gives 0 when the key is absent.
            info.total_page = jsonObject.optInt("total_page");

            JSONArray list = jsonObject.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject temp = list.optJSONObject(i);
                    CouponCodeItem item = new CouponCodeItem(temp, CouponCodeItem.VIRTUAL_GIVE_OR_RECEIVE);
                    info.list.add(item);
                }
            }
            return info;
        }
        return null;
    }

    public class Info {

        public int total_page;

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }


}
