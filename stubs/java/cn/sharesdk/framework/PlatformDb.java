package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk, share and sign-in service, not served by any
 * registry): the signed-in account of a platform. No one ever signs in here, so it holds none.
 */
public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
