/*
 * Builds the tour home screen as an ordered list of adapter items from one response. parser wraps
 * the whole response in Info, whose constructor logs it and calls initData; any exception there is
 * printed and leaves the list partly filled. initData appends at most one item per section, in a
 * fixed order: grid, banner, special-offer block, hot-line block. There is no code check, so every
 * response yields an Info.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.TourismCircleHomeAdapter;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("tour/index")
public class TourismCircleHomeData extends BaseAsyPost<TourismCircleHomeData.Info> {
    public String user_id;

    public TourismCircleHomeData(AsyCallBack callback) {
        super(callback);
        this.user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected TourismCircleHomeData.Info parser(JSONObject o) {
        return new Info(o);
    }

    public static class Info extends BaseCacheInfoModel {
        public String iv_header;
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

        /**
         * Failures in initData are swallowed here, so parser never throws for this endpoint; the
         * caller may get an Info holding only the sections parsed before the failure.
         */
        public Info(JSONObject obj) {
            try {
                Log.e("商场详情接口、、、", obj.toString());
                initData(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void initData(JSONObject object) throws Exception {
            this.iv_header = object.optString("index_head");

            // Both has() and the null check guard this section: a key whose value is not an array
            // skips the section instead of handing null to the item.
            if (object.has("type_list")) {
                if (object.optJSONArray("type_list") != null) {
                    JSONArray array = object.optJSONArray("type_list");//导航
                    TourismCircleHomeAdapter.TourismCircleHomeGrideItem gride = new TourismCircleHomeAdapter.TourismCircleHomeGrideItem(array);
                    list.add(gride);
                }
            }
            if (object.has("ad")) {
                if (object.optJSONArray("ad") != null) {
                    JSONArray ad = object.optJSONArray("ad");//轮播图
                    TourismCircleHomeAdapter.BannerItem item = new TourismCircleHomeAdapter.BannerItem(ad);
                    list.add(item);
                }
            }

            // These two sections check only that both keys exist, not their types, so limit_time
            // or hot reaches the item constructor as null when its value is not an array. The head
            // text falls back to optString's default. Example: a response with ad, hot_head and
            // hot but no type_list yields a list holding the banner item, then the hot-line item.
            if (object.has("limit_time_head") && object.has("limit_time")) {
                String limit_time_head = object.optString("limit_time_head");//优惠特价
                JSONArray limit_time = object.optJSONArray("limit_time");
                TourismCircleHomeAdapter.TourismCircleHomePreferentialItem item = new TourismCircleHomeAdapter.TourismCircleHomePreferentialItem(limit_time_head, limit_time);
                list.add(item);
            }

            if (object.has("hot_head") && object.has("hot")) {
                String hot_head = object.optString("hot_head");//热线推荐
                JSONArray hot = object.optJSONArray("hot");
                TourismCircleHomeAdapter.TourismCircleHomeHotLineItem item = new TourismCircleHomeAdapter.TourismCircleHomeHotLineItem(hot_head, hot);
                list.add(item);
            }
        }
    }
}
