/*
 * Carries two lists of BrandPopupAdapter.Recommend entries, recommend and data, through plain
 * getters and setters; both are null until set.
 */
package com.lc.dsq.entity;

import com.lc.dsq.adapter.BrandPopupAdapter;

import java.util.ArrayList;

public class BrandModel {
    private ArrayList<BrandPopupAdapter.Recommend> recommend;
    private ArrayList<BrandPopupAdapter.Recommend> data;

    public ArrayList<BrandPopupAdapter.Recommend> getRecommend() {
        return recommend;
    }

    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getRecommend.
     */
    public void setRecommend(ArrayList<BrandPopupAdapter.Recommend> recommend) {
        this.recommend = recommend;
    }

    public ArrayList<BrandPopupAdapter.Recommend> getData() {
        return data;
    }

    public void setData(ArrayList<BrandPopupAdapter.Recommend> data) {
        this.data = data;
    }
}
