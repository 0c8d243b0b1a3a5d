/*
 * Fetches one exchange record's detail through BaseAsyGet for the stored user and
 * member_integral_id. The parser puts the response message in TOAST and maps the whole response
 * into Info with Gson whatever its code, so the caller checks getCode before using getData.
 * DataBean holds the status, receiver name, phone and address, picture, title, price, quantity,
 * order number and shipping fields.
 */
package com.lc.dsq.conn;

import com.google.gson.Gson;
import com.lc.dsq.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 积分兑换详情（核销页）。整个应答由 Gson 映射，code 不为 200 时由调用方显示 message
 */
@HttpInlet("integral_goods/integral_details")
public class ExchangeDetailGet extends BaseAsyGet<ExchangeDetailGet.Info> {

    /**
     * Read once when the request object is built, so an instance made before the user id changes
     * keeps the old value.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Defaults to 0, so it must be set to the wanted record before sending.
     */
    public int member_integral_id;

    public ExchangeDetailGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        return new Gson().fromJson(jsonObject.toString(), Info.class);
    }

    public static class Info {
        private int code;
        private String message;
        /**
         * No default, so getData returns null when the response has no data key.
         */
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            //1 待发货，2 已发货，3 已完成
            private int status;
            private String name;
            private String phone;
            private String area_info;
            private String picUrl;
            private String title;
            private String price;
            private int number;
            private String order_number;
            private String express_value;
            private String tracking_number;

            public int getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getArea_info() {
                return area_info;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public int getNumber() {
                return number;
            }

            public String getOrder_number() {
                return order_number;
            }

            public String getExpress_value() {
                return express_value;
            }

            public String getTracking_number() {
                return tracking_number;
            }
        }
    }
}
