/*
 * Parses a paged shop list into an Info with total, per_page, current_page and one FreeEatItem per
 * object in the data array, in response order. parserData does not read the public filter fields
 * such as district, sort or distance.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.FreeEatAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取免费吃列表
 */
@HttpInlet("new_double_twelve/shop_list")
public class FreeEatShopListGet extends BaseAsyGet<FreeEatShopListGet.Info> {
    public String lat;//纬度
    public String lng;//经度
    public int page;//页数
    public String district;//区域
    public String business_district;//商圈
    public String intelligent;//智能排序
    public String sort;//排序
    public String classify;//分类
    public String title;//查询标题
    public String distance;

    public FreeEatShopListGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject data) {
        Info info = new Info();
        // With total 45 and per_page 10, current_page 5 is the last page, since 4 full pages cover
        // 40 rows. Absent counters come back as 0.
        info.total = data.optInt("total");
        info.per_page = data.optInt("per_page");
        info.current_page = data.optInt("current_page");
        JSONArray arr = data.optJSONArray("data");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                FreeEatAdapter.FreeEatItem item = new FreeEatAdapter.FreeEatItem(obj);
                info.list.add(item);
            }
        }
        return info;
    }

    /**
     * Unlike the search request's Info, this one is static, so it can be created without a request
     * instance.
     */
    public static class Info {
        public int total;
        public int per_page;
        public int current_page;

        public List<FreeEatAdapter.FreeEatItem> list = new ArrayList<>();
    }
}
