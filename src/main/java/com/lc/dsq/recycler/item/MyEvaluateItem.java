/*
 * Builds an evaluation list row from JSON, turning each picture path in picArr into an image item
 * with the server prefix. A static helper turns a seconds timestamp into a short display string.
 * The no-argument constructor and a null JSON object both leave the first four strings empty, the
 * other strings null, the numbers zero and picArr empty.
 */
package com.lc.dsq.recycler.item;

import com.lc.dsq.adapter.BaskAdapter;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyEvaluateItem extends AppRecyclerAdapter.Item implements Serializable {
    public String shop_id = "", goods_id = "", member_name = "",
            member_avatar = "", content, attr, thumb_img, title, create_time, reply,reply_time,goods_price;
    /**
     * Holds BaskAdapter.MyBaskItem entries, one per picArr element in array order. The list is
     * created for each instance, so appending to it never touches another item.
     */
    public List<AppRecyclerAdapter.Item> picArr = new ArrayList<>();
    public int grade,support,reply_status;

    public MyEvaluateItem() {}

    public MyEvaluateItem(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                shop_id = jsonObject.optString("shop_id");
                goods_id = jsonObject.optString("goods_id");
                member_name = jsonObject.optString("member_name");
                member_avatar = jsonObject.optString("member_avatar");
                JSONArray jsonArray = jsonObject.optJSONArray("picArr");
                if (jsonArray != null) {
                    // Each index is read through JsonUtils.faultTolerantPicArr rather than a plain
                    // getString, and the result gets the server prefix before it becomes the image
                    // of a new item.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String url = JsonUtils.getInstance().faultTolerantPicArr(jsonArray, i);
                        BaskAdapter.MyBaskItem myBaskItem = new BaskAdapter.MyBaskItem();
                        myBaskItem.image = "http://www.mall-server.example/" + url;
                        picArr.add(myBaskItem);
                    }
                }
                content = jsonObject.optString("content");
                // optInt gives 0 when grade, support or reply_status is missing or not numeric.
                grade = jsonObject.optInt("grade");
                title = jsonObject.optString("title");
                thumb_img = "http://www.mall-server.example/" + jsonObject.optString("thumb_img");
                attr = jsonObject.optString("attr");
                support = jsonObject.optInt("support");
                create_time = jsonObject.optString("create_time");
                reply_status = jsonObject.optInt("reply_status");
                reply = jsonObject.optString("reply");
                reply_time = jsonObject.optString("reply_time");
                goods_price = jsonObject.optString("goods_price");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 时间戳转换为字符串
     *
     * @param time_str
     * @return
     */
    public static String strToTime(String time_str) {
        // Stays empty if parsing fails, so a null or non-numeric input returns an empty string
        // instead of throwing.
        String timeStamp = "";
        try {
            long seconds = Long.valueOf(time_str);
            // The input is in seconds, and multiplying by 1000 gives the milliseconds that Date
            // and SimpleDateFormat expect; for example "90" becomes 90000.
            long millis = seconds * 1000;
            Date date = new Date(millis);
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            Calendar curCalendar = Calendar.getInstance();//日历
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);//calendar为日历处理的date
            curCalendar.setTime(curDate);//curCalendar为日历处理的系统当前日期
            // The year is compared first because DAY_OF_YEAR alone would also match the same day
            // in another year. Same day shows hours and minutes, same year shows month and day,
            // and any other year shows the full date, all in the device's default time zone.
            if (calendar.get(Calendar.YEAR) == (curCalendar.get(Calendar.YEAR))) {
                if (calendar.get(Calendar.DAY_OF_YEAR) == curCalendar.get(Calendar.DAY_OF_YEAR)) {//当前时间是否与传递过来的date在同一年的同一天以内
                    SimpleDateFormat today = new SimpleDateFormat("HH:mm");
                    timeStamp = today.format(millis);
                } else {
                    SimpleDateFormat curYear = new SimpleDateFormat("MM-dd");
                    timeStamp = curYear.format(millis);
                }
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                timeStamp = dateFormat.format(millis);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }
}
