/*
 * Time helpers on second-based timestamps: server-adjusted current time, date formatting,
 * countdown text and flash-sale checks. Every comparison goes through getCurTime, so all checks
 * follow the server offset held in the global data.
 */
package com.lc.dsq.utils;

import com.lc.dsq.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。时间均为秒级时间戳；当前时间按服务器时间校正（见 NavigationActivity 的 api/getTime）
 */
public class DSQTimeUtils {

    /**
     * 服务器当前时间（秒）：本地时间减去本地与服务器的时间差
     */
    public static long getCurTime() {
        // E.g. a local clock of 1000 s and a check_time of 5 give 995.
        return System.currentTimeMillis() / 1000 - BaseApplication.globalData.check_time;
    }

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm:ss"，不是数字的原样返回
     */
    public static String strToTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm"，不是数字的原样返回
     */
    public static String strToTime2(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    private static String format(String time, String pattern) {
        try {
            // Null or non-numeric input is caught and returned unchanged; the output uses the
            // device's default time zone.
            long seconds = Long.parseLong(time.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * 秒数转 "HH:mm:ss"（小时可超过两位）
     */
    public static String getCountdownTime(long seconds) {
        // E.g. 90061 gives 25:01:01; a negative value shows 00:00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * Unparseable or null input counts as 0, so a bad start time reads as already started and a
     * bad end time as already ended.
     */
    private static long toLong(String time) {
        try {
            return Long.parseLong(time.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isInFlashTime(String start_time, String end_time) {
        long cur = getCurTime();
        return cur >= toLong(start_time) && cur < toLong(end_time);
    }

    public static boolean isNotStartFlashTime(String start_time) {
        return getCurTime() < toLong(start_time);
    }

    public static boolean isEndFlashTime(String end_time) {
        return getCurTime() >= toLong(end_time);
    }

    public static FlashTimeState getFlashTimeState(String start_time, String end_time) {
        return getFlashTimeState(toLong(start_time), toLong(end_time));
    }

    /**
     * 抢购状态（DSQEnums.FLASH_TIME_*）与距结束或开始的秒数
     */
    public static FlashTimeState getFlashTimeState(long start_time, long end_time) {
        FlashTimeState state = new FlashTimeState();
        long cur = getCurTime();
        // At the boundaries, cur equal to start counts as ongoing and cur equal to end counts as
        // over. E.g. start 100, end 200 and cur 150 give FLASH_TIME_ING with c_time 50.
        if (cur < start_time) {
            state.state = DSQEnums.FLASH_TIME_NO_START;
            state.c_time = start_time - cur;
        } else if (cur < end_time) {
            state.state = DSQEnums.FLASH_TIME_ING;
            state.c_time = end_time - cur;
        } else {
            state.state = DSQEnums.FLASH_TIME_END;
            state.c_time = 0;
        }
        return state;
    }

    public static class FlashTimeState {
        /**
         * Stays FLASH_TIME_DEFAULT only for instances not filled by getFlashTimeState, which sets
         * one of its three states in every branch.
         */
        public int state = DSQEnums.FLASH_TIME_DEFAULT;
        //倒计时秒数
        public long c_time = 0;
    }
}
