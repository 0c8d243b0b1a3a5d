/*
 * Requests one page of the user's balance statement with a POST. On code 200 it reads total,
 * current_page and per_page from the data object, then maps each record of the nested data array
 * to a BalanceDetailAdapter.BalanceItem in a list typed for the recycler adapter. Any other code
 * returns null, with the message in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.BalanceDetailAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member/balance_statement")
public class BalanceDetailPost extends BaseAsyPost<BalanceDetailPost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * The page number to request; it defaults to the first page.
     */
    public int page = 1;

    public BalanceDetailPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            // With code 200 this object must be present, because the reads below use it directly.
            JSONObject data = object.optJSONObject("data");
            Info info = new Info();
            info.total = data.optInt("total");
            info.current_page = data.optInt("current_page");
            info.per_page = data.optInt("per_page");
            JSONArray array = data.optJSONArray("data");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject itemObject = array.optJSONObject(i);
                    BalanceDetailAdapter.BalanceItem item = new BalanceDetailAdapter.BalanceItem();
                    item.id = itemObject.optInt("id");
                    item.type_id = itemObject.optInt("type_id");
                    // Amounts such as price and balance stay strings, so any formatting the server
                    // applied is kept as it is.
                    item.price = itemObject.optString("price");
                    item.balance = itemObject.optString("balance");
                    item.way = itemObject.optString("way");
                    item.order_number = itemObject.optString("order_number");
                    item.create_time = itemObject.optString("create_time");
                    info.list.add(item);
                }
            }
            return info;
        }
        return null;
    }

    public class Info {
        public int code;
        public int current_page;
        public int per_page;
        public int total;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
