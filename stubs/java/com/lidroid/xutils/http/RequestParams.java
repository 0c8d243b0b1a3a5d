package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for xUtils 2.x's RequestParams (com.lidroid.xutils, not served by any registry): the
 * parameters of a request, sent form-encoded in UTF-8 in the body.
 */
public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** The body parameters, form-encoded. */
    public String encodeBody() {
        StringBuilder out = new StringBuilder();
        try {
            for (String[] param : bodyParams) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
