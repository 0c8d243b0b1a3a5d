/*
 * Loads the member's distribution data. On code 200 the parser builds an Info from two parts: the
 * level object gives the two level amounts, and the data object gives a page of invited members,
 * each a DistributionItem. Any other code gives null. The request's own type is copied into every
 * item, so each row carries the type it was fetched with.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.DistributionLsitAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("member_distribution/distribution_member")
public class MemberDistributionListAsyGet extends BaseAsyGet<MemberDistributionListAsyGet.Info> {

    public MemberDistributionListAsyGet(AsyCallBack<MemberDistributionListAsyGet.Info> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type;//下级邀请人 1一级 2二级
    public String level;//1是直接推广
    public String page;

    @Override
    protected Info parser(JSONObject jsonStr) throws Exception {
        Info info = null;

        TOAST = jsonStr.optString("message");
        if (jsonStr.optInt("code") == 200) {
            info = new Info();

            // A code-200 response must contain both the level and data objects: neither is
            // null-checked, and optJSONObject returns null for a missing key.
            JSONObject levelObject = jsonStr.optJSONObject("level");//收益
            Info.LevelBean levelBean = new Info.LevelBean();
            levelBean.one_level = levelObject.optString("one_level");
            levelBean.two_level = levelObject.optString("two_level");
            info.levelBean = levelBean;

            Info.DistributionBean distributionBean = new Info.DistributionBean();//邀请人数 和 邀请人数列表
            JSONObject dataObject = jsonStr.optJSONObject("data");
            distributionBean.current_page = dataObject.optInt("current_page");
            distributionBean.total = dataObject.optInt("total");
            distributionBean.per_page = dataObject.optInt("per_page");

            JSONArray dataArray = dataObject.optJSONArray("data");
            // Unlike the outer objects, a missing inner array is tolerated and simply leaves list
            // empty.
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataItemObject = dataArray.optJSONObject(i);
                    DistributionLsitAdapter.DistributionItem distributionItem = new DistributionLsitAdapter.DistributionItem();
                    distributionItem.id = dataItemObject.optString("id");
                    distributionItem.brokerage = dataItemObject.optString("brokerage");//佣金
                    distributionItem.distribution_title = dataItemObject.optString("distribution_title");//商品
                    distributionItem.username = dataItemObject.optString("username");//手机号
                    // avatar is always treated as a relative path and appended to the fixed host.
                    distributionItem.avatar = "http://www.shop.example/" + dataItemObject.optString("avatar");//头像
                    distributionItem.nickname = dataItemObject.optString("nickname");//姓名
                    distributionItem.create_time = dataItemObject.optString("create_time");//时间
                    // type comes from the request field, not from the JSON, so every row of the
                    // page gets the same value, for example "1" for first-level invitees.
                    distributionItem.type = type;
                    distributionBean.list.add(distributionItem);
                }
            }
            info.distributionBean = distributionBean;
        }

        return info;
    }


    /**
     * Declared static, along with its nested beans, so they can be created without an instance of
     * the request class.
     */
    public static class Info {
        public DistributionBean distributionBean;
        public LevelBean levelBean;

        public static class LevelBean {
            public String one_level, two_level;
        }

        public static class DistributionBean {
            public int current_page, per_page, total;
            public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        }
    }
}
