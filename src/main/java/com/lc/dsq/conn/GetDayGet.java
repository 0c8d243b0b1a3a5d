/*
 * Reads the "day" array of a 200 response into a list of strings in response order. Any other code
 * returns null after the message has been copied into TOAST.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("index/get_year")
public class GetDayGet extends BaseAsyGet<GetDayGet.Info> {
    public GetDayGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        int code = t.optInt("code");
        if(code == 200) {
            JSONArray dayArr = t.optJSONArray("day");
            Info info = new Info();
            for(int i=0; i<dayArr.length(); i++){
                // optString turns non-string entries into text, so a numeric day 5 is stored as
                // "5".
                info.list.add(dayArr.optString(i));
            }
            return info;
        }else {
            return null;
        }
    }

    public class Info {
        public List<String> list = new ArrayList<>();
    }

}
