/*
 * Requests the member's sign-in record and turns it into a calendar grid for the current month. On
 * code 200 the parser collects the day part of each sign_time, adds seven weekday header items,
 * pads with empty day items up to the weekday of the 1st, then adds one item per day flagged as
 * today, later than today or already signed. Any other code gives null. The shared Calendar field
 * is reset to now on every parse and then moved to the 1st, so its state only holds within a
 * single call.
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

@HttpInlet("member_sign/index")
public class MemberSignIndexGet extends BaseAsyGet<MemberSignIndexGet.Info> {

    /**
     * Reused across parses; parser sets it to the current time before reading it, then moves it to
     * the 1st of the month.
     */
    private Calendar c = Calendar.getInstance();
    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberSignIndexGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            c.setTimeInMillis(System.currentTimeMillis());
            int day = c.get(Calendar.DAY_OF_MONTH);
            List<String> data = new ArrayList<>();
            Info info = new Info();
            info.status = t.optInt("status", 0);
            info.integral = t.optInt("integral", 0);
            info.sign_integral = t.optInt("sign_integral", 0);
            info.date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + day;

            JSONArray data0 = t.optJSONArray("data");
            if (data0 != null) {
                for (int i = 0; i < data0.length(); i++) {
                    try {

                    // Takes the third dash-separated part of sign_time as the day, e.g. "2-3-7"
                    // gives "7". A missing or short value throws and that entry is skipped. The
                    // isSelect check below compares these strings exactly with unpadded day
                    // numbers.
                    data.add(data0.optJSONObject(i).optString("sign_time").split("-")[2]);
                    } catch (Exception e) {

                    }
                }
            }

            info.list.add(new SignInAdapter.WeekItem("周日"));
            info.list.add(new SignInAdapter.WeekItem("周一"));
            info.list.add(new SignInAdapter.WeekItem("周二"));
            info.list.add(new SignInAdapter.WeekItem("周三"));
            info.list.add(new SignInAdapter.WeekItem("周四"));
            info.list.add(new SignInAdapter.WeekItem("周五"));
            info.list.add(new SignInAdapter.WeekItem("周六"));

            c.set(Calendar.DAY_OF_MONTH, 1);//这个月1号
            // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) gets 3 blank
            // cells, which lines the 1st up under the Sunday-first header.
            for (int i = 0, len = c.get(Calendar.DAY_OF_WEEK) - 1; i < len; i++) {
                info.list.add(new SignInAdapter.DayItem());
            }
            // getActualMaximum gives the real month length, e.g. 30 day items for a 30-day month.
            for (int i = 0, len = c.getActualMaximum(Calendar.DAY_OF_MONTH); i < len; i++) {
                SignInAdapter.DayItem item = new SignInAdapter.DayItem();
                item.day = "" + (i + 1);
                item.isToday = item.day.equals("" + day);
                // True for every day after today, e.g. with today = 15 it is true for days 16
                // onward.
                item.isTomorrow = i + 1 > day;
                item.isSelect = data.contains(item.day);

                info.list.add(item);
            }

            return info;
        }
        return null;
    }

    public static class Info {

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public int status;
        public int integral, sign_integral;
        public String date;
    }

}
