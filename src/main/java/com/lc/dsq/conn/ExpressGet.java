/*
 * Loads the express carriers, each with a name, a code and a numeric id. parser returns an Info
 * only when the code is 200 and data holds at least one entry. A 200 reply with an empty or
 * missing array gives null, and so does any other code.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("shop/express")
public class ExpressGet extends BaseAsyGet<ExpressGet.Info> {
    public ExpressGet(AsyCallBack<ExpressGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        if (t.optInt("code") == 200) {
            JSONArray jsonArray = t.optJSONArray("data");
            // The length check means an empty carrier list is reported as null, not as an empty
            // Info.
            if (jsonArray != null && jsonArray.length() > 0) {
                Info info = new Info();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Express bean = new Express();
                    // optJSONObject(i) is called once per field; all three reads go to the same
                    // element.
                    bean.name = jsonArray.optJSONObject(i).optString("name");
                    bean.code = jsonArray.optJSONObject(i).optString("code");
                    // Parsed as int, so a missing or non-numeric id becomes 0.
                    bean.id = jsonArray.optJSONObject(i).optInt("id");
                    info.list.add(bean);
                }
                return info;
            }
        }
        return null;
    }

    public class Express {
        public String name;
        public String code;
        public int id;
    }

    public class Info {
        public List<Express> list = new ArrayList<>();
    }
}
