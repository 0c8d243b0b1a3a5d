/*
 * Fetches the summary counts shown at the top of the team page. parser logs the raw response, then
 * copies nine counters from the "data" object into Info as strings.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 我的团队顶部数字
@HttpInlet("Distribution/myTeam")
public class MyteamHeaderPost extends BaseAsyPost<MyteamHeaderPost.Info> {

    public MyteamHeaderPost(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected Info parser(JSONObject jsonObject) {
        // Logs the whole response with a "///" suffix on every parse.
        Log.e("我的团队header", jsonObject.toString() + "///");
        Info info = new Info();
        // All counters live under "data"; each missing one becomes "" rather than 0, since they
        // are read with optString.
        JSONObject dataObj = jsonObject.optJSONObject("data");
        info.cooperationNum = dataObj.optString("cooperationNum");
        info.dayNum = dataObj.optString("dayNum");
        info.directNum = dataObj.optString("directNum");
        info.fansNum = dataObj.optString("fansNum");
        info.indirectNum = dataObj.optString("indirectNum");
        info.jcNum = dataObj.optString("jcNum");
        info.primaryNum = dataObj.optString("primaryNum");
        info.sumNum = dataObj.optString("sumNum");
        info.tutorNum = dataObj.optString("tutorNum");

        return info;
    }

    /**
     * Counts are held as strings, so any arithmetic on them needs a conversion first.
     */
    public class Info {
        public String cooperationNum;
        public String dayNum;
        public String directNum;
        public String fansNum;
        public String indirectNum;
        public String jcNum;
        public String primaryNum;
        public String sumNum;
        public String tutorNum;
    }

}
