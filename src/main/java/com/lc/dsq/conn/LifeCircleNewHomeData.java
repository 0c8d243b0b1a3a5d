/*
 * Builds the merchant home page model: parser wraps the response in an Info, whose constructor
 * logs it and runs initData to fill a list of adapter items. Items are appended in a fixed order:
 * banner, category grid, then two items built from the same limited-time section, and that order
 * is the order of the list.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.LifeCircleHomeV2Adapter;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新 商家首页接口
 */
@HttpInlet(value = "tour/index")
public class LifeCircleNewHomeData extends BaseAsyPost<LifeCircleNewHomeData.Info> {


    /**
     * Takes a raw AsyCallBack, so the callback's type argument is not checked against Info.
     */
    public LifeCircleNewHomeData(AsyCallBack callBack) {
        super(callBack);
    }

    /**
     * Read from preferences when the request object is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    @Override
    protected Info parser(JSONObject response) {
        return new Info(response);
    }

    public static class Info extends BaseCacheInfoModel{

        public String iv_header; // 新增 顶部 头部

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        /**
         * Any exception from initData is printed and swallowed, so the Info keeps whatever items
         * were added before the failure, possibly none.
         */
        public Info(JSONObject jsonObject) {
            try {
                Log.e("商场详情接口、、、", jsonObject.toString());
                initData(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void initData(JSONObject jsonObject) throws Exception{
            //banner初始化

            if (jsonObject.has("ad")) {
                // has alone is not enough: a present "ad" that is not an array gives null here,
                // and no banner is added.
                if (jsonObject.optJSONArray("ad") != null) {
                    JSONArray bannerArray = jsonObject.optJSONArray("ad");
                    LifeCircleHomeV2Adapter.BannerItem bannerItem = new LifeCircleHomeV2Adapter.BannerItem(bannerArray);
                    list.add(bannerItem);
                }
            }

            // Not part of the item list; a missing index_head becomes an empty string.
            iv_header = jsonObject.optString("index_head");


            //首页 横着的grideview
            if (jsonObject.has("type_list")) {
                if (jsonObject.optJSONArray("type_list") != null) {
                    JSONArray categorArray = jsonObject.optJSONArray("type_list");
                    LifeCircleHomeV2Adapter.TourismCircleHomeGrideItem categoryItem = new LifeCircleHomeV2Adapter.TourismCircleHomeGrideItem(categorArray);
                    list.add(categoryItem);
                }
            }

            //限时秒杀头
            if (jsonObject.has("limit_time_head") && jsonObject.has("limit_time")) {
                // Requires both keys; a limit_time value that is not an array is passed on to the
                // item constructor as null.
                String recommendTitle = jsonObject.optString("limit_time_head");
                JSONArray recommendArray = jsonObject.optJSONArray("limit_time");
                LifeCircleHomeV2Adapter.HotStyleItem styleItem = new LifeCircleHomeV2Adapter.HotStyleItem(recommendTitle, recommendArray);
                list.add(styleItem);
            }

            //优惠专区
            if (jsonObject.has("limit_time_head") && jsonObject.has("limit_time")) {
                String recommendTitle = jsonObject.optString("limit_time_head");
                JSONArray recommendArray = jsonObject.optJSONArray("limit_time");
                LifeCircleHomeV2Adapter.TourismCircleHomePreferentialItem styleItem = new LifeCircleHomeV2Adapter.TourismCircleHomePreferentialItem(recommendTitle, recommendArray);
                list.add(styleItem);
            }
        }
    }
}
