/*
 * Looks up the content for the keyword set in title; parser returns the reply's content string,
 * empty when the key is missing, whatever the code.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("key_word/get_content")
public class KeyGetContentGet extends BaseAsyGet<KeyGetContentGet.Info> {
    public String title;

    public KeyGetContentGet(AsyCallBack<KeyGetContentGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();

        info.content = jsonObject.optString("content");

        return info;
    }

    public class Info {
        public String content;
    }
}
