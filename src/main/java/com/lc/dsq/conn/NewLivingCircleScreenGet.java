/*
 * Parses the filter options for a shop list screen into four lists: districts with their nested
 * business districts, discounts, intelligent options and classifies. On code 200, each of the four
 * top-level arrays and each district's business_district array is read directly, so all of them
 * must be present. Any other code returns null.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("sale/shop_list_filter")
public class NewLivingCircleScreenGet extends BaseAsyGet<NewLivingCircleScreenGet.Info> {
    /**
     * Held on the request but not read by parser.
     */
    public String parent_str;

    public NewLivingCircleScreenGet(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        if (object.optInt("code") == 200) {
            Info info = new Info();
            JSONArray district = object.optJSONArray("district");
            for (int i = 0; i < district.length(); i++) {
                JSONObject optJSONObject = district.optJSONObject(i);
                DistrictBean districtBean = new DistrictBean();
                districtBean.name = optJSONObject.optString("name");
                // District ids are read as int, while intelligent ids below stay strings; a
                // non-numeric id here becomes 0 through optInt.
                districtBean.id = optJSONObject.optInt("id");

                JSONArray business_district = optJSONObject.optJSONArray("business_district");
                // Business districts are nested per district, so a district with two entries
                // yields one DistrictBean holding two BusinessDistrictBeans in response order.
                for (int j = 0; j < business_district.length(); j++) {
                    JSONObject optJSONObject2 = business_district.optJSONObject(j);
                    DistrictBean.BusinessDistrictBean bean = new DistrictBean.BusinessDistrictBean();
                    bean.title = optJSONObject2.optString("title");
                    bean.business_district_id = optJSONObject2.optInt("business_district_id");
                    districtBean.businessDistrictBeans.add(bean);
                }
                info.districtBeans.add(districtBean);
            }

            // Discount, intelligent and classify lists keep response order, with one bean per
            // array entry.
            JSONArray discount = object.optJSONArray("discount");
            for (int i = 0; i < discount.length(); i++) {
                JSONObject optJSONObject = discount.optJSONObject(i);
                DiscountBean bean = new DiscountBean();
                bean.title = optJSONObject.optString("title");
                bean.id = optJSONObject.optInt("id");
                info.discountBeans.add(bean);
            }

            JSONArray intelligent = object.optJSONArray("intelligent");
            for (int i = 0; i < intelligent.length(); i++) {
                JSONObject optJSONObject = intelligent.optJSONObject(i);
                IntelligentBean bean = new IntelligentBean();
                bean.title = optJSONObject.optString("title");
                // Kept as a String, unlike the int ids of the other option kinds.
                bean.id = optJSONObject.optString("id");
                info.intelligentBeans.add(bean);
            }

            JSONArray classify = object.optJSONArray("classify");
            for (int i = 0; i < classify.length(); i++) {
                JSONObject optJSONObject = classify.optJSONObject(i);
                ClassifyBean bean = new ClassifyBean();
                bean.id = optJSONObject.optInt("id");
                bean.title = optJSONObject.optString("title");
                // Both counts are copied as ints, and a missing field becomes 0; the parser gives
                // them no further meaning.
                bean.num = optJSONObject.optInt("num");
                bean.number = optJSONObject.optInt("number");
                info.classifyBeans.add(bean);
            }

            return info;
        }
        return null;
    }

    /**
     * Info, DiscountBean, IntelligentBean and ClassifyBean are inner classes that need a
     * NewLivingCircleScreenGet instance. DistrictBean and its nested BusinessDistrictBean are
     * static and can be built on their own.
     */
    public class Info {
        public List<DistrictBean> districtBeans = new ArrayList<>();
        public List<DiscountBean> discountBeans = new ArrayList<>();
        public List<IntelligentBean> intelligentBeans = new ArrayList<>();
        public List<ClassifyBean> classifyBeans = new ArrayList<>();
    }

    public static class DistrictBean {
        public String name;
        public int id;
        public List<BusinessDistrictBean> businessDistrictBeans = new ArrayList<>();

        public static class BusinessDistrictBean {
            public String title;
            public int business_district_id;
        }
    }

    public class DiscountBean {
        public String title;
        public int id;
    }

    public class IntelligentBean {
        public String title;
        public String id;
    }

    public class ClassifyBean {
        public String title;
        public int id;
        public int num;
        public int number;
    }
}
