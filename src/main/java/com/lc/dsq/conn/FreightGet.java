/*
 * Reads freight_free and web_integral_freight_free from the top level of the response as strings.
 * No code is checked, so an Info is returned for any response, with an empty string for each
 * missing key.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 免运费
 */
@HttpInlet("config/freight_free")
public class FreightGet extends BaseAsyGet<FreightGet.Info> {

    public FreightGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.freight_free = t.optString("freight_free");
        info.web_integral_freight_free = t.optString("web_integral_freight_free");
        return info;
    }

    public class Info {
        public String freight_free;
        public String web_integral_freight_free;
    }
}
