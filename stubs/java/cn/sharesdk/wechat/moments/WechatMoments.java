package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk, share and sign-in service, not
 * served by any registry): its name.
 */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
