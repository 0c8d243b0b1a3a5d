/*
 * Read-only model of the sign-in response: a message holding the subsidy amount, the current day,
 * the streak length, the claim status and one entry per sign-in day.
 */
package com.lc.dsq.recycler.item;

import java.util.ArrayList;
import java.util.List;

/**
 * 补贴签到列表（Gson 映射）
 */
public class RedRainItem {
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        //可领补贴金
        private String set_subsidy;
        //今天是第几天
        private String currentDay;
        //连续签到天数
        private int days;
        //0 未领取
        private int subsidy_type;
        /**
         * Initialised to an empty list, so a message without day entries returns an empty list
         * rather than null.
         */
        private List<DataBean> data = new ArrayList<>();

        public String getSet_subsidy() {
            return set_subsidy;
        }

        public String getCurrentDay() {
            return currentDay;
        }

        public int getDays() {
            return days;
        }

        public int getSubsidy_type() {
            return subsidy_type;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One sign-in day: its day number, its status and its reward amount.
         */
        public static class DataBean {
            private int sign_day;
            //0 未签到
            private int status;
            private int reward;

            public int getSign_day() {
                return sign_day;
            }

            public int getStatus() {
                return status;
            }

            public int getReward() {
                return reward;
            }
        }
    }
}
