/*
 * Fetches one page of the user's bear lottery records. parser bypasses the base data handling: it
 * reads paging counts and a data array from the list object and wraps each entry in an
 * ISRecordItem.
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

@HttpInlet("bear_lottery/record")
public class BearLotteryRecordPost extends BaseAsyPost<BearLotteryRecordPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    /**
     * The caller sets page before execute; it has no default here, so it starts at 0.
     */
    public int page;

    public BearLotteryRecordPost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();
            JSONObject listJSONObject = jsonObject.optJSONObject("list");
            // A 200 reply without a list object still returns an empty Info with zero counts; only
            // a non-200 code yields null.
            if (listJSONObject != null) {
                info.total = listJSONObject.optInt("total");
                info.per_page = listJSONObject.optInt("per_page");
                info.current_page = listJSONObject.optInt("current_page");

                JSONArray array = listJSONObject.optJSONArray("data");
                if (array != null) {
                    // Items keep reply order, so a three-element data array fills list indexes 0
                    // to 2.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        ISRecordItem item = new ISRecordItem(obj);
                        info.list.add(item);
                    }
                }
            }
            return info;
        }
        return null;
    }

    /**
     * Info is an inner, non-static class, so each instance holds a reference to the request that
     * created it.
     */
    public class Info {
        public int total;
        public int per_page;
        public int current_page;

        public List<ISRecordItem> list = new ArrayList<>();
    }
}
