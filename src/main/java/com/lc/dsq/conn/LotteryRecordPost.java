/*
 * Fetches the user's lottery history page by page. On code 200 it reads the paging counters and
 * records from the nested list object, wrapping each record element in an ISRecordItem. On any
 * other code it returns null, leaving the message in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.ISRecordItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("lottery/record")
public class LotteryRecordPost  extends BaseAsyPost<LotteryRecordPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Defaults to 0, unlike the 1 used in LotteryList, unless the caller sets it.
     */
    public int page;

    public LotteryRecordPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        int code = jsonObject.optInt("code");
        if (code == 200) {
            Info info = new Info();
            JSONObject list = jsonObject.optJSONObject("list");
            // Without a list object, the Info comes back with zero counters and an empty list.
            if (list != null) {
                info.total = list.optInt("total");
                info.per_page = list.optInt("per_page");
                info.current_page = list.optInt("current_page");
                JSONArray data = list.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        ISRecordItem item = new ISRecordItem(data.optJSONObject(i));
                        info.list.add(item);
                    }
                }
            }
            return info;
        }

        return null;
    }

    /**
     * total and per_page show whether more pages remain; for example, total 25 at per_page 10
     * means three pages, so current_page 3 is the last.
     */
    public class Info{
        public int total;
        public int per_page;
        public int current_page;
        public List<ISRecordItem> list = new ArrayList<>();

    }
}
