/*
 * Response with a status code, a message, explanatory content and a list of DataBean levels. Each
 * level has a level number, a duration, current and original price strings, cut and desc texts,
 * and a select flag, which is the only field that can be changed.
 */
package com.lc.dsq.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加速特权等级
 */
public class QuickArriveBean {
    private int code;
    private String message;
    //说明
    private String content;
    /**
     * Starts as an empty list, so getData is not null when the field is never assigned.
     */
    private List<DataBean> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int level;
        //天数
        private int dura;
        private String price;
        //原价
        private String pre_price;
        private String cut;
        private String desc;
        //"1" 选中，"0" 未选中
        private String select;

        public int getLevel() {
            return level;
        }

        public int getDura() {
            return dura;
        }

        public String getPrice() {
            return price;
        }

        public String getPre_price() {
            return pre_price;
        }

        public String getCut() {
            return cut;
        }

        public String getDesc() {
            return desc;
        }

        public String getSelect() {
            return select;
        }

        /**
         * The only setter, so a screen can mark one level as chosen in place; this class does not
         * clear the others.
         */
        public void setSelect(String select) {
            this.select = select;
        }
    }
}
