/*
 * Requests two string lists, data and ju, through BaseAsyGet. The parser sets TOAST to the message
 * and maps the response with Gson only on code 200, otherwise returning null.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能客服关键词：data 为关键词，ju 为欢迎语中可点的问题
 */
@HttpInlet("key_word/index")
public class KeyWordGet extends BaseAsyGet<KeyWordGet.Info> {

    public KeyWordGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            return new Gson().fromJson(jsonObject.toString(), Info.class);
        }
        return null;
    }

    public static class Info {
        private List<String> data = new ArrayList<>();
        /**
         * Both lists start empty, so a response that lacks one of them still gives a list.
         */
        private List<String> ju = new ArrayList<>();

        public List<String> getData() {
            return data;
        }

        public List<String> getJu() {
            return ju;
        }
    }
}
