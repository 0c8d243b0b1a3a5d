/*
 * Fetches one page of the member's balance history. On code 200 the parser builds an Info holding
 * the balance string, the paging numbers and one NewBalanceItem per entry of the nested data
 * array. Any other code gives null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.NewBalanceDetailAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member/capital")
public class MemberCapitalGet extends BaseAsyGet<MemberCapitalGet.Info> {

    public MemberCapitalGet(AsyCallBack<MemberCapitalGet.Info> back) {
        super(back);
    }

    /**
     * Read from stored preferences once, when the object is created, so a uid stored later does
     * not reach an instance that already exists.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;

    @Override
    protected MemberCapitalGet.Info parser(JSONObject jsonStr) throws Exception {
        Info info = null;

        // TOAST gets the server message before the code check, so it is set on failure as well as
        // on success.
        TOAST = jsonStr.optString("message");
        if (jsonStr.optInt("code") == 200) {
            info = new Info();

            info.balance = jsonStr.optString("balance");

            JSONObject dataObj = jsonStr.optJSONObject("data");
            info.total = dataObj.optInt("total");
            info.per_page = dataObj.optInt("per_page");
            info.current_page = dataObj.optInt("current_page");

            JSONArray data = dataObj.optJSONArray("data");
            // The null check inside the loop condition turns a missing array into an empty list
            // instead of an exception.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject dataJson = data.optJSONObject(i);
                NewBalanceDetailAdapter.NewBalanceItem newBalanceItem = new NewBalanceDetailAdapter.NewBalanceItem(dataJson);
                info.list.add(newBalanceItem);
            }
        }

        // null means a non-200 code, while a non-null Info with an empty list means success with
        // no entries.
        return info;
    }

    public class Info {
        public int total, per_page, current_page;

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public String balance;
    }
}
