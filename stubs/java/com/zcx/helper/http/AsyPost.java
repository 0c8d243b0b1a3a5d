// Replacement for com.zcx.helper.http.AsyPost (the app's helper framework, not served by any registry):
// base of a POST request; the public fields are the parameters (see Asy).
package com.zcx.helper.http;

public class AsyPost<T> extends Asy<T> {

    public AsyPost(AsyCallBack<T> callBack) {
        super(callBack, POST);
    }
}
