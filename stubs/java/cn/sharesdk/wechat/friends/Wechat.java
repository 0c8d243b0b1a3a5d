package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's WeChat platform (cn.sharesdk, share and sign-in service, not served by
 * any registry): its name.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
