/*
 * Ad model filled directly from JSON through the inherited parserData.
 */
package com.lc.dsq.models;

import org.json.JSONObject;

/**
 * 消息类
 */

public class HomeFloatMsgModel extends BaseAdModel {
    public HomeFloatMsgModel(JSONObject jsonObject) {
        parserData(jsonObject);
    }
}
