/*
 * Records a click on a shared link by sending the statistics request with the link, the member id
 * and the share channel appended; FRIENDS and FRIENDSCIRCLE are the channel values.
 */
package com.lc.dsq.utils;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.conn.StatisticsIndexGet;
import com.zcx.helper.http.AsyCallBack;

/**
 * 分享链接 点击 功能
 * 统计人点击、
 */
public class StatisticsUtils {
    public static StatisticsUtils instance = new StatisticsUtils();
    public static String FRIENDS = "appmessage";//分享微信好友
    public static String FRIENDSCIRCLE = "timeline";//分享朋友圈

    public StatisticsUtils getInstance() {
        if (instance != null) {
            instance = this;
        }
        return instance;
    }

    public void doIt(String url, String share) {
        // Picks the separator so an existing query is extended: a plain link gains
        // ?member_id=<uid>&share=appmessage, while one that already has a query gains &member_id=…
        // instead.
        if (url.contains("?")) {
            statisticsIndexGet.tag = url + "&member_id=" + BaseApplication.BasePreferences.readUid() + "&share=" + share + "";
        } else {
            statisticsIndexGet.tag = url + "?member_id=" + BaseApplication.BasePreferences.readUid() + "&share=" + share + "";
        }
        statisticsIndexGet.execute();
    }

    /**
     * One request object is reused by every doIt call, and its tag is overwritten before each
     * execute.
     */
    private StatisticsIndexGet statisticsIndexGet = new StatisticsIndexGet(new AsyCallBack<StatisticsIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, StatisticsIndexGet.Info info) throws Exception {
        }
    });


}
