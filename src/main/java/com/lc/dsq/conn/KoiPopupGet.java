/*
 * Turns the koi activity response into an Info: the response code plus one KoiBean per element of
 * the "koi" array, each keeping that element's skip_type and linkUrl in array order.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("index/koi_activity")
public class KoiPopupGet extends BaseAsyGet<KoiPopupGet.Info> {


    public KoiPopupGet(AsyCallBack<KoiPopupGet.Info> callBack) {
        super(callBack);
    }

    @Override
    protected KoiPopupGet.Info parser(JSONObject t) throws Exception {
        KoiPopupGet.Info info = new KoiPopupGet.Info();
        info.code = t.optInt("code");
        JSONArray koi = t.optJSONArray("koi");
        // A missing or non-array "koi" leaves koiBeans empty, and a missing code reads as 0.
        if (koi != null) {
            for (int i = 0; i < koi.length(); i++) {
                JSONObject jsonObject = koi.optJSONObject(i);
                KoiBean koiBean = new KoiBean();
                koiBean.skip_type = jsonObject.optString("skip_type");
                koiBean.linkUrl = jsonObject.optString("linkUrl");
                info.koiBeans.add(koiBean);
            }
        }
        return info;
    }

    /**
     * Inner, non-static class: instances need an enclosing KoiPopupGet, which parser supplies.
     */
    public class Info{
        public int code;
        public List<KoiBean> koiBeans = new ArrayList<>();
    }

    public class KoiBean{
        public String skip_type;
        public String linkUrl;
    }

}
