package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk, payment and sign-in service, not
 * served by any registry): a request from WeChat to the app. WeChat is never installed here, so
 * none arrives.
 */
public class BaseReq {
}
