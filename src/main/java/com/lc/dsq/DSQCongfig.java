package com.lc.dsq;

/**
 * 功能开关与登录会话
 */
public class DSQCongfig {

    //登录接口返回的第一组 cookie（图形验证码用其会话 id）
    public static String COOKIE = "";

    //是否开放提现（余额支付、积分/商圈币提现）
    public static boolean isWithdrawMoney = true;

    //是否显示佣金明细
    public static boolean isShowCommision = true;

    //关于我们是否显示版本号
    public static boolean isShowVersion = true;

    //是否显示 QQ 登录（暂未开通）
    public static boolean isShowLoginQQ = false;

    //退款时是否可选退款账户类型
    public static boolean isRefundType = true;

    //退款账户类型中是否有余额
    public static boolean isShowBalance = true;

    //首页是否显示红包悬浮按钮
    public static boolean isShowHomeRP = true;
}
