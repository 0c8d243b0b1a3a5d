package com.lidroid.xutils.http.client;

/**
 * Replacement for xUtils 2.x's HttpRequest (com.lidroid.xutils, not served by any registry): holds
 * the request methods.
 */
public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
