/*
 * Requests one page of the current user's bargains with a POST: parserData reads total, per_page
 * and current_page and wraps each entry of the data array in a MyBargainingItem.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.MyBargainingItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的砍价列表
 */
@HttpInlet("bargain/bargain_list")
public class BargainListPost extends BaseAsyPost<BargainListPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * page is 0 unless the caller sets it before the request runs.
     */
    public int page;

    public BargainListPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject object) {

        Info info = new Info();
        info.total = object.optInt("total");
        info.per_page = object.optInt("per_page");
        info.current_page = object.optInt("current_page");
        JSONArray array = object.optJSONArray("data");
        // An absent array leaves list empty, so the paging fields still come back for an empty
        // result.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                MyBargainingItem item = new MyBargainingItem(jsonObject);
                info.list.add(item);
            }
        }
        return info;
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<MyBargainingItem> list = new ArrayList<>();
    }

}
