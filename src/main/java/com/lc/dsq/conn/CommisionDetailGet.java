/*
 * Reads one page of commission records from member_brokerage/brokerage_detail. parserData copies
 * total, per_page and current_page from the data object and turns each element of its inner data
 * array into a CommisionDetailItem for the adapter.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.CommisionDetailAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_brokerage/brokerage_detail")
public class CommisionDetailGet extends BaseAsyGet<CommisionDetailGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page;

    public CommisionDetailGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject data) {

        Info info = new Info();
        info.total = data.optInt("total");
        info.per_page = data.optInt("per_page");
        info.current_page = data.optInt("current_page");
        JSONArray data1 = data.optJSONArray("data");
        // A missing array leaves the list empty while the paging numbers are still returned.
        if (data1 != null) {
            for (int i = 0; i < data1.length(); i++) {
                JSONObject data2 = data1.optJSONObject(i);
                CommisionDetailAdapter.CommisionDetailItem item = new CommisionDetailAdapter.CommisionDetailItem();
                item.title = data2.optString("title");
                // The brokerage amount is stored in content, so the adapter's content text shows
                // the amount.
                item.content = data2.optString("brokerage");
                item.create_time = data2.optString("create_time");
                info.list.add(item);

            }

        }
        return info;
    }

    /**
     * Static, so it can be created without an outer instance.
     */
    public static class Info {
        public int total, current_page, per_page;

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }

}
