/*
 * Fetches the user's saved addresses and maps each data element to a
 * ManageAddressAdapter.AreaItem. The total, current_page and per_page counters are read from the
 * same object. parserData always returns an Info, and a missing data array yields an empty list.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.ManageAddressAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取“地址”列表
 */
@HttpInlet("member_address/index")
@HttpFinish(true)
public class MemberAddressIndexGet extends BaseAsyGet<MemberAddressIndexGet.Info>{

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Starts at 1; parserData leaves it unchanged, so the caller advances it for the next page.
     */
    public int pager = 1;

    public MemberAddressIndexGet(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.current_page = jsonObject.optInt("current_page");
        info.per_page = jsonObject.optInt("per_page");
        JSONArray data = jsonObject.optJSONArray("data");
        // Only id, area_id, phone, area_info, status, address and name are copied; any key absent
        // from an element becomes an empty string.
        if (data!=null){
            for (int i = 0; i < data.length(); i++) {
                JSONObject optJSONObject = data.optJSONObject(i);
                ManageAddressAdapter.AreaItem item = new ManageAddressAdapter.AreaItem();
                item.id = optJSONObject.optString("id");
                item.area_id = optJSONObject.optString("area_id");
                item.phone = optJSONObject.optString("phone");
                item.area_info = optJSONObject.optString("area_info");
                item.status = optJSONObject.optString("status");
                item.address = optJSONObject.optString("address");
                item.name = optJSONObject.optString("name");
                info.list.add(item);
            }
        }
        return info;
    }

    /**
     * list holds AreaItem instances, typed as AppRecyclerAdapter.Item.
     */
    public static class Info implements Serializable {

        public int current_page;
        public int per_page;
        public int total;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
