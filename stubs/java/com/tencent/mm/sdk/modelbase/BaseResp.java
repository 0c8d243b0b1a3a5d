package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk, payment and sign-in service, not
 * served by any registry): WeChat's answer; errCode 0 is success, -1 failure, -2 cancelled.
 */
public class BaseResp {

    public int errCode;
}
