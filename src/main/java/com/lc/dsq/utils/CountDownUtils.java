/*
 * Runs one shared countdown that writes hours, minutes and seconds into a CountDownThreeView, and
 * converts between "yyyy-MM-dd HH:mm:ss" strings and millisecond timestamps. startCountDown
 * cancels any timer left in the static field before starting a new one, so callers share a single
 * countdown. millTime is the seconds counter that each one-second tick lowers and formats.
 */
package com.lc.dsq.utils;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.lc.dsq.view.CountDownThreeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CountDownUtils {

    private static long millTime;
    private static CountDownTimer countDownTimer;

    public static void startCountDown(long milliSecondEndTime, View updateView) {
        // Adds 86400, the number of seconds in a day, to the given value. The result, in seconds,
        // is both the timer length and the counter shown.
        millTime = milliSecondEndTime + (24 * 60 * 60);

        // Only logged; the timer does not use this string.
        String model = addDateMinut(stampToDate(milliSecondEndTime), 24);

        Log.e("llq++millTime", model);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(millTime * 1000, 1000) {
            @Override
            public void onTick(long l) {

                // The counter drops before formatting, so the first tick already shows one second
                // less than the starting value.
                millTime--;

                int sec = (int) (millTime % 60);
                int min = (int) (millTime / 60 % 60);
                // Hours do not wrap at 24: for example, 90061 seconds gives hour 25, minute 1 and
                // second 1, shown as "25", "01", "01".
                int hour = (int) (millTime / 60 / 60);

                String shour = hour + "";
                String ssec = sec + "";
                String smin = min + "";

                // Pads single digits to two characters; an hour value of three or more digits is
                // shown as it is.
                if (ssec.length() == 1) {
                    ssec = "0" + ssec;
                }
                if (smin.length() == 1) {
                    smin = "0" + smin;
                }
                if (shour.length() == 1) {
                    shour = "0" + shour;
                }

                // Any other view type gets no text, although the timer keeps ticking.
                if (updateView instanceof CountDownThreeView) {
                    ((CountDownThreeView) updateView).setStyle(3);
                    ((CountDownThreeView) updateView).onTime("", shour, smin, ssec);
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Parses in the default time zone and throws ParseException when the text does not match the
     * pattern.
     */
    public static String dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return String.valueOf(ts);
    }


    public static String stampToDate(long s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        return simpleDateFormat.format(date);
    }

    public static String timeStamp2Date(long timestampString, String formats) {
        String format = "yyyy-MM-dd HH:mm:ss";
        // A null or empty formats falls back to the full date-time pattern.
        if (!(formats == null || formats.isEmpty())) {
            format = formats;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timestampString));
    }

    public static String addDateMinut(String day, int x)//返回时间
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //定义好一个日期格式
        Date date = null;//定义日期实例
        try {
            date = format.parse(day);//day是我们传入的要修改的时间（字符串类型）
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparseable input is printed and returns an empty string instead of throwing.
        if (date == null)
            return "";
        System.out.println("front:" + format.format(date)); //显示输入的日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar carries the added hours into later days: for example, 23:30:00 plus 24 becomes
        // 23:30:00 on the next day.
        cal.add(Calendar.HOUR, x);// x增加的小时
        date = cal.getTime();
        System.out.println("after:" + format.format(date));  //显示更新后的日期
        return format.format(date);

    }

}
