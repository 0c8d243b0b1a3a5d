/*
 * Builds a calendar grid for the current month from a 200 response. The grid holds seven
 * Sunday-first weekday headers, then blank cells up to the first weekday, then one DayItem per day
 * flagged as today, later than today, or listed. Day numbers in sign_days mark the matching cells,
 * and the coupon counts and two text values are copied as they are. A non-200 response returns
 * null after message is copied into TOAST.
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

@HttpInlet("sign/get_month_sign")
public class GetMonthSignPost extends BaseAsyPost {

    public String member_id = BaseApplication.BasePreferences. readUid();
    public GetMonthSignPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        int code = t.optInt("code");
        if(code == 200) {

            List<String> daysList = new ArrayList<>();

            Calendar calendar = Calendar.getInstance();
            // today must be read before the calendar is moved to the first of the month below;
            // otherwise every comparison would use day 1.
            int today = calendar.get(Calendar.DATE);


            Info info = new Info();
            info.coupon = t.optInt("coupon");
            info.total_coupon = t.optInt("total_coupon");
            info.text = t.optString("text");
            info.text1 = t.optString("text1");
            JSONArray numArr = t.optJSONArray("sign_days");
            if (numArr != null) {
                for (int i = 0; i < numArr.length(); i++) {
                    // Entries are kept as strings and later matched against "1" to "31", so a
                    // zero-padded value such as "05" would not mark day 5.
                    daysList.add(numArr.optString(i));
                }
            }



            info.list.add(new SignInAdapter.WeekItem("周日"));
            info.list.add(new SignInAdapter.WeekItem("周一"));
            info.list.add(new SignInAdapter.WeekItem("周二"));
            info.list.add(new SignInAdapter.WeekItem("周三"));
            info.list.add(new SignInAdapter.WeekItem("周四"));
            info.list.add(new SignInAdapter.WeekItem("周五"));
            info.list.add(new SignInAdapter.WeekItem("周六"));

            calendar.set(Calendar.DAY_OF_MONTH, 1);

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
            // number of blank cells. A month starting on Wednesday (4) gets 3 blanks, and day 1
            // lands under the fourth header.
            int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            for (int i = 0; i < week; i++) {
                info.list.add(new SignInAdapter.DayItem());
            }
            int mmax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < mmax; i++) {
                SignInAdapter.DayItem item = new SignInAdapter.DayItem();
                item.day = "" + (i + 1);
                item.isToday = (i + 1) == today;
                // With today at 15 in a 30-day month, day 15 is isToday and days 16 to 30 are
                // isTomorrow; earlier days keep the defaults of DayItem.
                if ((i + 1) > today) {
                    item.isTomorrow = true;
                }
                if (daysList.contains(item.day)) {
                    item.isSelect = true;
                }
                info.list.add(item);
            }

            return info;
        }else {
                return null;
            }

    }

    public class Info {
        public int coupon;
        public int total_coupon;
        public String text;
        public String text1;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
    }
}
