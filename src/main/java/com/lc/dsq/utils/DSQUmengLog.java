/*
 * Sends custom analytics events through MobclickAgent using the event ids defined here. Payment
 * events can only be sent through the two pay helpers, which package five order fields into an
 * attribute map under the private pay ids.
 */
package com.lc.dsq.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟自定义事件统计
 */
public class DSQUmengLog {

    //事件 id
    public static final String APP_HOME = "app_home";//首页
    public static final String GC_HOME = "gc_home";//商城首页
    public static final String GC_GOODS = "gc_goods";//商城商品
    public static final String LC_HOME = "lc_home";//生活圈首页
    public static final String LC_STORE = "lc_store";//生活圈店铺
    public static final String LC_COUPON = "lc_coupon";//生活圈优惠券
    public static final String LC_MENU = "lc_menu";//生活圈菜单
    public static final String RC_HOME = "rc_home";//领券中心
    public static final String RC_RECEIVE = "rc_receive";//领券
    public static final String IS_HOME = "is_home";//积分商城首页
    public static final String IS_GOODS = "is_goods";//积分商品
    public static final String IS_SECKILL = "is_seckill";//积分秒杀
    public static final String IS_LUCKDRAW = "is_luckdraw";//积分抽奖
    public static final String IS_RECORD = "is_record";//积分记录
    public static final String IS_CLASSIFY = "is_classify";//积分分类

    //支付事件 id
    private static final String PAY_ALI = "pay_ali";
    private static final String PAY_WX = "pay_wx";

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * A null map falls back to the call without attributes instead of passing null on.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        if (map == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEvent(context, eventId, map);
        }
    }

    /**
     * Attributes are keyed by the parameter names, and null values are put into the map as they
     * are.
     */
    public static void onAliPayEvent(Context context, String notify_url, String subject, String body, String out_trade_no, String total_fee) {
        onEvent(context, PAY_ALI, payMap(notify_url, subject, body, out_trade_no, total_fee));
    }

    public static void onWxPayEvent(Context context, String notify_url, String subject, String body, String out_trade_no, String total_fee) {
        onEvent(context, PAY_WX, payMap(notify_url, subject, body, out_trade_no, total_fee));
    }

    /**
     * Builds a fresh HashMap on each call; e.g. out_trade_no 123 and total_fee 9.9 become
     * {out_trade_no=123, total_fee=9.9, ...}.
     */
    private static Map<String, String> payMap(String notify_url, String subject, String body, String out_trade_no, String total_fee) {
        Map<String, String> map = new HashMap<>();
        map.put("notify_url", notify_url);
        map.put("subject", subject);
        map.put("body", body);
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", total_fee);
        return map;
    }
}
