/*
 * Posts for one page of the member's evaluations. parserData reads the paging numbers and wraps
 * each data entry in a MyEvaluateItem built from its JSON, collecting them in Info. The base class
 * is used without a type argument, so parserData returns Object and the compiler does not check
 * the Info type.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.recycler.item.MyEvaluateItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member/evaluate")
public class MemberEvaluatePost extends BaseAsyPost {

    public MemberEvaluatePost(AsyCallBack<Info> back) {
        super(back);
    }

    public String member_id = BaseApplication.BasePreferences.readUid();
    public int page;


    @Override
    protected Object parserData(JSONObject jsonObject) {
        Info info = new Info();
        info.total = jsonObject.optInt("total");
        info.per_page = jsonObject.optInt("per_page");
        info.current_page = jsonObject.optInt("current_page");
        JSONArray data = jsonObject.optJSONArray("data");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject dataJson = data.optJSONObject(i);
                MyEvaluateItem item = new MyEvaluateItem(dataJson);
                info.list.add(item);
            }
        }
        return info;
    }

    /**
     * An inner, non-static class, so it can only be created from an instance of
     * MemberEvaluatePost, as parserData does.
     */
    public class Info {
        public int total, per_page, current_page;
        public List<MyEvaluateItem> list = new ArrayList<>();
    }
}
