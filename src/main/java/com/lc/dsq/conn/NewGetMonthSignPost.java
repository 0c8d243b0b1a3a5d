/*
 * Builds a month calendar for sign-in from the response and the device clock. On code 200 it
 * copies the reward counters and collects the signed day strings. It then appends seven week
 * header items, then blank padding cells so day 1 falls under its weekday column. Last comes one
 * DayItem per day of the current month, flagged as today, later, or signed. Any other code returns
 * null, with the message kept in TOAST.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.SignInAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("new_sign/get_month_sign")
public class NewGetMonthSignPost extends BaseAsyPost {
    public String member_id = BaseApplication.BasePreferences.readUid();
    public NewGetMonthSignPost(AsyCallBack<Info> callBack){
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {
        this.TOAST = object.optString("message");
        if (object.optInt("code") == 200) {
            List<String> strings = new ArrayList<>();
            Calendar instance = Calendar.getInstance();
            // Today's day of month from the device clock, compared against each day cell below.
            int i = instance.get(Calendar.DAY_OF_MONTH);
            Info info = new Info();
            info.single_coupon = object.optInt("single_coupon");
            info.total_coupon = object.optInt("total_coupon");
            info.total_integral = object.optInt("total_integral");
            info.days = object.optInt("days");
            info.sign_3_integral = object.optInt("sign_3_integral");
            info.sign_7_integral = object.optInt("sign_7_integral");
            info.sign_15_integral = object.optInt("sign_15_integral");
            info.sign_30_integral = object.optInt("sign_30_integral");
            JSONArray sign_days = object.optJSONArray("sign_days");
            if(sign_days!=null){
                for(int j=0;j<sign_days.length(); j++){
                    strings.add(sign_days.optString(j));
                }
            }
            info.list.add(new SignInAdapter.WeekItem("周日"));
            info.list.add(new SignInAdapter.WeekItem("周一"));
            info.list.add(new SignInAdapter.WeekItem("周二"));
            info.list.add(new SignInAdapter.WeekItem("周三"));
            info.list.add(new SignInAdapter.WeekItem("周四"));
            info.list.add(new SignInAdapter.WeekItem("周五"));
            info.list.add(new SignInAdapter.WeekItem("周六"));
            // Moving to day 1 is needed before reading DAY_OF_WEEK for the padding; the month is
            // unchanged, so getActualMaximum still gives its length.
            instance.set(Calendar.DATE, 1);//把日期设置为当月第一天

            // Calendar counts Sunday as 1, matching the Sunday-first headers, so a month starting
            // on Wednesday (4) gets three blank cells.
            for(int j=0;j<instance.get(Calendar.DAY_OF_WEEK) - 1; j++){
                info.list.add(new SignInAdapter.DayItem());
            }

            for (int j = 0; j < instance.getActualMaximum(Calendar.DAY_OF_MONTH); j++) {
                int si = j + 1;
                SignInAdapter.DayItem item = new SignInAdapter.DayItem();
                item.day = (""+si);
                item.isToday = si==i;
                item.isTomorrow = si > i;
                // Matching is by exact string, so a signed day must be sent as "5" to mark the
                // cell for day 5.
                item.isSelect = strings.contains(item.day);
                info.list.add(item);
            }
            return info;
        }else{
            return null;
        }
    }


    public class Info{
        public int single_coupon;
        public int total_coupon;
        public int total_integral;
        public int days;
        public int sign_3_integral;
        public int sign_7_integral;
        public int sign_15_integral;
        public int sign_30_integral;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
