// Replacement for com.zcx.helper.http.AsyGet (the app's helper framework, not served by any registry):
// base of a GET request; the public fields are the parameters (see Asy).
package com.zcx.helper.http;

public class AsyGet<T> extends Asy<T> {

    public AsyGet(AsyCallBack<T> callBack) {
        super(callBack, GET);
    }
}
