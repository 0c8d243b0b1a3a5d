/*
 * Builds share links as Conn.HTTP + "mobile/<name>.html?user_id=<uid>" for the stored user id. It
 * also packages a title, a description, the local share bitmap and a link into ShareConfig objects
 * for three preset shares.
 */
package com.lc.dsq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.conn.Conn;

/**
 * 分享链接与分享内容。链接都在主站的 mobile 页面下，带上分享人的用户 id
 */
public class DSQShareUtil {

    /**
     * The user id is percent-encoded, so reserved characters in it cannot break the query.
     */
    private static String page(String name) {
        return Conn.HTTP + "mobile/" + name + ".html?user_id=" + Uri.encode(BaseApplication.BasePreferences.readUid());
    }

    //下载页（首页分享）
    public static String getHomeShareURL() {
        return page("download");
    }

    //新人礼包
    public static String getNewPackageShare() {
        return page("new_package");
    }

    //可口可乐活动
    public static String getCokeShareURL() {
        return page("coke");
    }

    //免费吃
    public static String getFreeEatShare() {
        return page("free_eat");
    }

    //邀请好友
    public static String getInvitationShareUrl() {
        return page("invitation");
    }

    //今日特价榜
    public static String getRankingList() {
        return page("ranking_list");
    }

    //采好货
    public static String getBuyGoodsShare() {
        return page("buy_goods");
    }

    //砍价
    public static String getBargainShare(String order_id) {
        // page already ends in a query, so extra parameters join with &: order id 12 gives
        // ...mobile/bargain.html?user_id=<uid>&order_id=12.
        return page("bargain") + "&order_id=" + Uri.encode(order_id);
    }

    //商品详情
    public static String getGoodsDetail(String id) {
        return page("goods_detail") + "&id=" + Uri.encode(id);
    }

    //首页分享
    public static ShareConfig getHomeShareConfig(Context context) {
        // Each preset uses the same local bitmap from ShareUtils, plus a fixed title and
        // description.
        return new ShareConfig("大商圈", "下载大商圈App，吃喝玩乐购，消费享补贴！",
                ShareUtils.getShareLocalBitmap(context), getHomeShareURL());
    }

    //团房
    public static ShareConfig getTuanfangShareConfig(Context context) {
        return new ShareConfig("大商圈团房", "大商圈团房，团购好房更优惠！",
                ShareUtils.getShareLocalBitmap(context), page("tuanfang"));
    }

    //彩虹卡邀请码
    public static ShareConfig getRainbowCardInvitationShare(Context context, String code) {
        // The code appears in the description text and, encoded, as the code parameter of the
        // link.
        return new ShareConfig("大商圈彩虹卡", "我的彩虹卡邀请码：" + code + "，开通彩虹卡，消费享折扣！",
                ShareUtils.getShareLocalBitmap(context), page("rainbow_card") + "&code=" + Uri.encode(code));
    }

    /**
     * Plain holder handed to the share code, filled by its constructor.
     */
    public static class ShareConfig {
        public String title;
        public String desc;
        public Bitmap shareBitmp;
        public String link;

        public ShareConfig(String title, String desc, Bitmap shareBitmp, String link) {
            this.title = title;
            this.desc = desc;
            this.shareBitmp = shareBitmp;
            this.link = link;
        }
    }
}
