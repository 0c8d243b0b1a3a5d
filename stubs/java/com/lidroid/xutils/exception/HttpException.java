package com.lidroid.xutils.exception;

/**
 * Replacement for xUtils 2.x's HttpException (com.lidroid.xutils, not served by any registry): why
 * a request failed.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
