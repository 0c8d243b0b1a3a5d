/*
 * Fetches wallet detail records page by page as RushItem rows. parserData reads total, per_page
 * and current_page from the object it is given. It then maps each "data" element's id, type_id,
 * price, balance and create_time as strings.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MyWalletDetailAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 钱包-明细
 */
@HttpInlet("member_withdraw/withdraw_list")
public class MyWalletDetailsGet extends BaseAsyGet<MyWalletDetailsGet.Info> {

    public MyWalletDetailsGet(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    /**
     * Both are strings with no default, so they stay null until set; page here is a String, unlike
     * the int page of the other list requests.
     */
    public String type;
    public String page;

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info=new Info();
        info.total=jsonObject.optInt("total");
        info.per_page=jsonObject.optInt("per_page");
        info.current_page=jsonObject.optInt("current_page");
        // A missing "data" array leaves list empty; the Info is still returned with whatever
        // pagination numbers were present.
        JSONArray dataArray=jsonObject.optJSONArray("data");
        if (dataArray!=null){
            for (int i = 0; i <dataArray.length() ; i++) {
                JSONObject obj=dataArray.optJSONObject(i);
                MyWalletDetailAdapter.RushItem item=new MyWalletDetailAdapter.RushItem();
                item.id=obj.optString("id");
                item.type_id=obj.optString("type_id");
                item.price=obj.optString("price");
                item.balance=obj.optString("balance");
                item.create_time=obj.optString("create_time");
                info.list.add(item);
            }
        }
        return info;
    }

    /**
     * Static nested class, independent of any request instance.
     */
    public static class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<MyWalletDetailAdapter.RushItem> list = new ArrayList<>();
    }

}
