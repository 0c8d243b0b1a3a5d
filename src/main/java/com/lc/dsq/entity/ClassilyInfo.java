/*
 * Models a category page made of one ad slot and a two-level list in which each group holds child
 * entries; lists start empty rather than null.
 */
package com.lc.dsq.entity;

import java.util.ArrayList;
import java.util.List;

public class ClassilyInfo {

    /**
     * 广告位
     */
    public Adver adver = new Adver();
    /**
     * Adver is a non-static inner class, so each instance belongs to an enclosing ClassilyInfo.
     */
    public class Adver {
        public String ad_img;
        public String skip_type;
        public String linkUrl;
    }

    public List<ClassilyGroup> list = new ArrayList<>();

    public static class ClassilyGroup {
        public String id;
        public String parenTid;
        public String picUrl;
        public String title;
        public List<Classily> list = new ArrayList<>();
    }

    public static class Classily {
        public String id;
        public String parenTid;
        public String picUrl;
        public String title;
    }

}
