package com.lidroid.xutils.http;

/**
 * Replacement for xUtils 2.x's ResponseInfo (com.lidroid.xutils, not served by any registry): the
 * answer to a request; {@link #result} is the response body as text.
 */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
