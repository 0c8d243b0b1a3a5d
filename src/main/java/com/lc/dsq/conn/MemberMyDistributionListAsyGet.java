/*
 * Fetches one page of the stored user's downline members at a chosen level. It builds the Info
 * type defined by MemberDistributionListAsyGet rather than a local one. parser stores the message
 * in TOAST and returns null unless code is 200. On success it fills a level bean from the
 * top-level level object and a distribution bean with paging numbers and items taken from the
 * array nested at data.data.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.DistributionLsitAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet(value = "member_distribution/distribution_member_list")
public class MemberMyDistributionListAsyGet extends BaseAsyGet<MemberDistributionListAsyGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * page and level are strings, so the caller sets them as text, for example "1" for the first
     * page and level "2" for second-level members.
     */
    public String page;
    public String level;// 1一级 2二级

    public MemberMyDistributionListAsyGet(AsyCallBack<MemberDistributionListAsyGet.Info> back) {
        super(back);
    }

    @Override
    protected MemberDistributionListAsyGet.Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code")==200){
            MemberDistributionListAsyGet.Info info = new MemberDistributionListAsyGet.Info();
            // The level object sits at the top level of the response beside data, not inside it.
            JSONObject level = jsonObject.optJSONObject("level");
            MemberDistributionListAsyGet.Info.LevelBean levelBean = new MemberDistributionListAsyGet.Info.LevelBean();
            levelBean.one_level = level.optString("one_level");
            levelBean.two_level = level.optString("two_level");
            info.levelBean = levelBean;

            MemberDistributionListAsyGet.Info.DistributionBean distributionBean = new MemberDistributionListAsyGet.Info.DistributionBean();
            JSONObject data = jsonObject.optJSONObject("data");
            distributionBean.current_page = data.optInt("current_page");
            distributionBean.total = data.optInt("total");
            distributionBean.per_page = data.optInt("per_page");
            // Items come from the inner data array, while the outer data object holds only the
            // paging numbers. A missing inner array gives an empty list.
            JSONArray array = data.optJSONArray("data");
            if (null != array){
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject1 = array.optJSONObject(i);
                    DistributionLsitAdapter.DistributionItem item = new DistributionLsitAdapter.DistributionItem();
                    item.id = jsonObject1.optString("id");
                    item.brokerage = jsonObject1.optString("brokerage");
                    item.username = jsonObject1.optString("username");
                    // The avatar path gets the same fixed host prefix used for member profiles, so
                    // a missing avatar becomes the prefix alone.
                    item.avatar = "http://www.mall.example/"+jsonObject1.optString("avatar");
                    item.nickname = jsonObject1.optString("nickname");
                    item.create_time = jsonObject1.optString("create_time");
                    distributionBean.list.add(item);
                }
            }
            info.distributionBean = distributionBean;
            return info;
        }
        return null;
    }
}
