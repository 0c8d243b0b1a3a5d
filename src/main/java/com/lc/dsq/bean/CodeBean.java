/*
 * Response holding a status code, a message and a DataBean; the DataBean's own code field is the
 * SMS code, not the status. Both are read-only through getters.
 */
package com.lc.dsq.bean;

/**
 * 注册验证码接口的应答
 */
public class CodeBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        //短信验证码
        private String code;

        public String getCode() {
            return code;
        }
    }
}
