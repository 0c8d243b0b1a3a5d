/*
 * Requests one page of business-district entries for the stored user and turns the reply into an
 * Info page holder. The user id is read from preferences when the object is built, and page starts
 * at 1, so the caller raises page to fetch later pages. parserData copies the paging numbers, then
 * maps each element of the data array to a list item that carries its id, title, image and
 * creation time.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.MemberGetBusinessDistrictAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取商圈 我的
 */
@HttpInlet("member/get_business_district_content")
public class MemberGetBusinessDistrictPost extends BaseAsyPost {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page = 1;

    public MemberGetBusinessDistrictPost(AsyCallBack callBack) {
        super(callBack);
    }

    public class Info {
        public int total;
        public int per_page;
        public int current_page;
        public List<MemberGetBusinessDistrictAdapter.MemberGetBusinessDistrictItem> list = new ArrayList<>();
    }

    @Override
    protected Object parserData(JSONObject jsonObject) {
        Log.e("商圈头条",jsonObject.toString()+"///");
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");

        JSONArray array = jsonObject.optJSONArray("data");
        // A missing data array leaves the list empty instead of failing, so a page with no entries
        // still yields an Info with its paging counts.
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.optJSONObject(i);
                MemberGetBusinessDistrictAdapter.MemberGetBusinessDistrictItem item = new MemberGetBusinessDistrictAdapter.MemberGetBusinessDistrictItem();
                item.create_time = jsonObject1.optString("create_time");
                item.id = jsonObject1.optString("id");
                item.img = jsonObject1.optString("img");
                item.title = jsonObject1.optString("title");
                info.list.add(item);
            }
        }
        return info;
    }
}
