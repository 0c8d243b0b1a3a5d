/*
 * Wraps a NewHomeGet.MyInfo with a layout code, one of the constants 1 to 7 below, which
 * getItemType hands to a multi-type list adapter to choose the row layout.
 */
package com.lc.dsq.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lc.dsq.conn.NewHomeGet;

public class NewHomeEntity implements MultiItemEntity {

    public static final int OneType = 1;
    public static final int TwoType = 2;
    public static final int ThreeType = 3;
    public static final int FourType = 4;
    public static final int FiveType = 5;
    public static final int SixType = 6;
    public static final int SevenType = 7;


    private int type;
    private NewHomeGet.MyInfo info;

    /**
     * The type is not checked against the seven constants, so any int is stored and returned as
     * given.
     */
    public NewHomeEntity(int type, NewHomeGet.MyInfo info) {
        this.type = type;
        this.info = info;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public NewHomeGet.MyInfo getData(){
        return info;
    }
}
