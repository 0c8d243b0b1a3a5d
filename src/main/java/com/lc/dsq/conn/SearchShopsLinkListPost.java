/*
 * Requests a page of shop search results and turns each entry of the response's data array into a
 * SearchShopsLinkListAdapter.SearchShopsItem. The request is sent through BaseAsyGet. parser hands
 * the response to the Info constructor, which calls initData and swallows any exception it throws.
 */
package com.lc.dsq.conn;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.SearchShopsLinkListAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商家搜索
 */
@HttpInlet("search/shop_list")
public class SearchShopsLinkListPost extends BaseAsyGet<SearchShopsLinkListPost.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * lat and lng come from stored preferences at construction time, so they reflect the location
     * saved at that moment.
     */
    public String lat = BaseApplication.BasePreferences.readLatitude();
    public String lng = BaseApplication.BasePreferences.readLongitude();
    /**
     * distance, district, order, title and type_id default to empty strings.
     */
    public String distance = "";
    public String district = "";
    public String order = "";
    public String title = "";
    public String type_id = "";
    /**
     * Page numbering starts at 1.
     */
    public int page = 1;

    public SearchShopsLinkListPost(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObjectdata) {
        return new Info(jsonObjectdata);
    }

    public static class Info {
        /**
         * Initialized before the constructor runs initData, so the list exists when items are
         * added.
         */
        public List<SearchShopsLinkListAdapter.SearchShopsItem> searchShopsItems = new ArrayList<>();

        public Info(JSONObject object) {
            try {
                // Any exception from initData is caught here, and searchShopsItems keeps the items
                // added before it.
                initData(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds items only when data is present and non-empty; otherwise searchShopsItems stays
         * empty.
         */
        public void initData(JSONObject result) throws Exception {
            if (result.has("data") && result.optJSONArray("data").length() > 0) {
                JSONArray dataArray = result.optJSONArray("data");
                if (dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each item is built directly from one array element.
                        SearchShopsLinkListAdapter.SearchShopsItem searchShopsItem = new SearchShopsLinkListAdapter.SearchShopsItem(dataArray.optJSONObject(i));
                        searchShopsItems.add(searchShopsItem);
                    }
                }
            }
        }
    }
}
