/*
 * Holds one pie chart's data: slice names and a list of Value entries, each pairing an integer
 * amount with its label; both classes print themselves as strings.
 */
package com.lc.dsq.bean;

import java.util.Arrays;
import java.util.List;

/**
 * 饼图表bean类
 */
public class EchartsPieBean {
    public String type;
    public String title;
    public String[] names;
    public List<Value> values;

    @Override
    public String toString() {
        return "EchartsPieBean{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", names=" + Arrays.toString(names) +
                ", values=" + values +
                '}';
    }

    public static class Value {
        public int value;
        public String name;

        @Override
        public String toString() {
            // Prints the label as Values and wraps the int value in quotes, unlike the numeric
            // fields of the other beans.
            return "Values{" +
                    "value='" + value + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
