/*
 * Fetches a page of points-redeemable goods together with the user's points balance and default
 * shipping address. parser first puts the reply message in TOAST, then returns null unless code is
 * 200. On success it fills an AddressBean from the address object, copying the balance into it as
 * myIntergal, and a DateBean from the nested data object, whose own data array becomes
 * IntergalBean items.
 */
package com.lc.dsq.conn;

import android.text.TextUtils;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("integral_goods/integral_list")
public class IntergalGet extends BaseAsyGet<IntergalGet.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int page;

    public IntergalGet(AsyCallBack<IntergalGet.Info> callBack) {
        super(callBack);
    }

    public static class Info {
        public int code;
        public String message;
        public IntergalGet.Info.DateBean dateBean;
        public IntergalGet.Info.AddressBean addressBean;
        public String integral;

        /**
         * Paging block: total, per_page and current_page come from the data object, not from the
         * top level of the reply.
         */
        public static class DateBean {
            //总条目数
            public int total;
            //每页显示条目个数
            public int per_page;
            //当前页
            public int current_page;

            public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

            /**
             * One redeemable good, usable both as a recycler item and as a Serializable value.
             */
            public static class IntergalBean extends AppRecyclerAdapter.Item implements Serializable{
                public String id;
                public String title;
                public String picUrl;
                public int number;
                public String price;
            }
        }

        public static class AddressBean implements Serializable{
            public String name;
            public String phone;
            public String address;
            public String area_info;
            /**
             * Holds the balance copied from the top-level integral field, so an address bean alone
             * carries both.
             */
            public String myIntergal;
        }
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST= jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            Info info = new Info();

            Info.AddressBean addressBean = new Info.AddressBean();
            info.integral = jsonObject.optString("integral");
            // Copied before the address is read, so the balance is kept even when address parsing
            // fails.
            addressBean.myIntergal=info.integral;
            try {
                // When address is missing or not an object, optJSONObject gives null and the next
                // line throws, which lands in the catch below.
                JSONObject object = jsonObject.optJSONObject("address");

                addressBean.name = object.optString("name");
                addressBean.phone = object.optString("phone");
                addressBean.address = object.optString("address");
                addressBean.area_info = object.optString("area_info");
            } catch (Exception e) {
                //地址为空时，地址字段置为空字符串
                String s=jsonObject.optString("address");
                // The four fields are blanked only when the raw address value reads as an empty
                // string; for any other value they stay null.
                if (TextUtils.isEmpty(s)) {
                    addressBean.area_info = "";
                    addressBean.address = "";
                    addressBean.phone = "";
                    addressBean.name = "";
                }
            }
            info.addressBean = addressBean;

            Info.DateBean dateBean = new Info.DateBean();

            JSONObject object = jsonObject.optJSONObject("data");


            dateBean.current_page = object.optInt("current_page");
            dateBean.per_page = object.optInt("per_page");
            dateBean.total = object.optInt("total");


            // The goods list sits one level down, inside the same data object that supplied the
            // page numbers.
            JSONArray jsonArray = object.optJSONArray("data");
            if(jsonArray != null){
                JSONObject intergalJson;
                Info.DateBean.IntergalBean intergalBean;
                for (int i = 0; i < jsonArray.length(); i++) {
                    intergalJson = jsonArray.optJSONObject(i);
                    intergalBean = new Info.DateBean.IntergalBean();

                    intergalBean.title = intergalJson.optString("title");
                    intergalBean.id = intergalJson.optString("id");
                    // optInt gives 0 when number is missing.
                    intergalBean.number = intergalJson.optInt("number");
                    // The relative picture path from the reply is stored with a fixed base URL in
                    // front.
                    intergalBean.picUrl = "http://www.shop.example/" + intergalJson.optString("picUrl");
                    intergalBean.price = intergalJson.optString("price");


                    dateBean.list.add(intergalBean);
                }
            }

            info.dateBean = dateBean;

            return info;
        }
        return null;
    }
}
