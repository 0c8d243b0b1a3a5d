/*
 * Requests a city list through BaseAsyGet. The parser keeps the response message in TOAST and,
 * only on code 200, maps the response with Gson into Info. Info is a list of DataBean groups, each
 * holding a letter and its ListBean cities with name, letter, latitude and longitude.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 市级城市列表，按首字母分组
 */
@HttpInlet("index/GetShi")
public class CityGet extends BaseAsyGet<CityGet.Info> {

    public CityGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        // Any other code, including a missing one, which optInt reads as 0, returns null instead
        // of an Info.
        if (jsonObject.optInt("code") == 200) {
            return new Gson().fromJson(jsonObject.toString(), Info.class);
        }
        return null;
    }

    public static class Info {
        private List<DataBean> data = new ArrayList<>();

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            //首字母
            private String first;
            private List<ListBean> list = new ArrayList<>();

            public String getFirst() {
                return first;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String name;
                private String first;
                /**
                 * Coordinates are kept as the strings the server sent; a caller that needs numbers
                 * must parse them.
                 */
                private String lat;
                private String lng;

                public String getName() {
                    return name;
                }

                public String getFirst() {
                    return first;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }
            }
        }
    }
}
