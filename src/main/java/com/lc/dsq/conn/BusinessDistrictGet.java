/*
 * Requests a page of items through the BaseAsyGet helper. The parser stores the response message
 * in TOAST and maps the whole response, status included, into Info with Gson, so the caller reads
 * getCode to tell success from failure. Info wraps a DataBeanX with paging counters and a list of
 * DataBean entries, each holding an id, title, image and creation time.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈头条（分页）。整个应答由 Gson 映射，code 不为 200 时由调用方显示 message
 */
@HttpInlet("member/get_business_district_content")
public class BusinessDistrictGet extends BaseAsyGet<BusinessDistrictGet.Info> {

    /**
     * Defaults to 1, the first page.
     */
    public int page = 1;
    public String ciry_name;

    public BusinessDistrictGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // Set before mapping, so the message is already stored even if the mapping below throws or
        // the code is not 200.
        TOAST = jsonObject.optString("message");
        // Gson fills fields by name, so keys missing from the response leave numeric fields at 0
        // and DataBeanX.data at its empty list, while Info.data stays null.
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
            /**
             * Empty by default, so a page with no entries gives an empty list instead of null.
             */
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
                private String img;
                private String create_time;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }
        }
    }
}
