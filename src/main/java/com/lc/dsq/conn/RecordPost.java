/*
 * Posts for one page of the stored user's exchange records through BaseAsyPost, unlike the GET
 * requests beside it. The parser keeps the message in TOAST and maps the whole response with Gson
 * regardless of code, so callers test getCode. DataBeanX carries total, per_page and current_page,
 * plus a list of DataBean rows holding id, title, picture, points, quantity, creation time and
 * tracking number.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录（分页）。整个应答由 Gson 映射，code 不为 200 时由调用方显示 message
 */
@HttpInlet("Integral_goods/record")
public class RecordPost extends BaseAsyPost<RecordPost.Info> {

    /**
     * Taken from the stored preferences once, when the request object is built, so a later change
     * of user needs a new object.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Defaults to 1, the first page.
     */
    public int page = 1;

    public RecordPost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        // Unlike CityGet, there is no code check here, so a failed call still produces an Info
        // whose code is not 200.
        return new Gson().fromJson(jsonObject.toString(), Info.class);
    }

    public static class Info {
        private int code;
        private String message;
        private DataBeanX data;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {
            private int total;
            private int per_page;
            private int current_page;
            private List<DataBean> data = new ArrayList<>();

            public int getTotal() {
                return total;
            }

            public int getPer_page() {
                return per_page;
            }

            public int getCurrent_page() {
                return current_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private int id;
                private String title;
                private String picUrl;
                /**
                 * Points and quantity stay strings as sent, so arithmetic on them needs parsing
                 * first.
                 */
                private String integral;
                private String number;
                private String create_time;
                private String tracking_number;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getIntegral() {
                    return integral;
                }

                public String getNumber() {
                    return number;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getTracking_number() {
                    return tracking_number;
                }
            }
        }
    }
}
