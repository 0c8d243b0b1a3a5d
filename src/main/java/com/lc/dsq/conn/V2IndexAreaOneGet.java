/*
 * Loads the first home-page area and turns it into an ordered list of Style1HomeAdapter items. It
 * also fills side data: headline texts, floating messages, a tab logo and the search-box default.
 * Info either takes a fresh reply and passes it to initSetCache, or rebuilds from json_data after
 * initGetCache. Both constructors run initData, which appends sections in a fixed order:
 * categories, banner and menus, activities and headlines, hot styles, then the mall block.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.Style1HomeAdapter;
import com.lc.dsq.models.BaseCacheInfoModel;
import com.lc.dsq.models.HomeFloatMsgModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页区域一
 */

@HttpInlet(value = "index_new/index_area_one")
public class V2IndexAreaOneGet extends BaseAsyGet<V2IndexAreaOneGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String lng;
    public String lat;
    public String ciry_name;
    public String ciryname;

    public V2IndexAreaOneGet(AsyCallBack back) {
        super(back);
    }

    /**
     * Hands the received object straight to Info's JSONObject constructor, which caches it and
     * parses it.
     */
    @Override
    protected V2IndexAreaOneGet.Info parserData(JSONObject o) {
        return new V2IndexAreaOneGet.Info(o);
    }

    public static class Info extends BaseCacheInfoModel {

        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public List<HomeFloatMsgModel> floatMsg = new ArrayList<>();
        public String tab_home_up_logo = "";
        public String default_search_value = "";
        // 头条数据
        public ArrayList<String> home_text_top_one_list = new ArrayList<>();
        public List<category_item> category = new ArrayList<>();

        /**
         * Calls initGetCache with the same key that the other constructor passes to initSetCache,
         * and only then parses json_data. The two keys must stay equal for this path to find its
         * data.
         */
        public Info(String json) {
            initGetCache("index_new/index_area_one");
            try {
                // A parse error is caught and printed. The lists keep whatever initData appended
                // before the failure.
                initData(new JSONObject(json_data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Info(JSONObject jsonObject) {
            // initSetCache runs before initData, so it is called even when parsing later fails.
            initSetCache("index_new/index_area_one", jsonObject);
            try {
                Log.e("首页接口数据",jsonObject.toString());
                initData(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each section is appended only when its JSON is present. An exception from a required
         * field stops the method, so later sections are skipped while earlier ones stay in list.
         */
        public void initData(JSONObject jsonObject) throws Exception {

            JSONArray categories = jsonObject.optJSONArray("category");
            if (categories != null) {
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject object = categories.optJSONObject(i);
                    // getInt and getString throw if an entry lacks id, title or app_icon, and a
                    // null entry throws as well. Either case aborts every later section.
                    // Categories parsed before the failure remain in category, but no HomeFLItem
                    // is added.
                    int id = object.getInt("id");
                    String title = object.getString("title");
                    String app_icon = object.getString("app_icon");
                    category.add(new category_item(id, title, app_icon));
                }
                // One HomeFLItem wraps the whole category list, and it is added even when the
                // array is empty.
                Style1HomeAdapter.HomeFLItem item = new Style1HomeAdapter.HomeFLItem(category);
                list.add(item);
            }

            //轮播
            JSONArray banner = jsonObject.optJSONArray("banner");
            Log.e("轮播数据",String.valueOf(banner));
            //菜单
            JSONArray icons = jsonObject.optJSONArray("icon");

            // A single combined item is added when either array exists, so one of the two
            // arguments may be null.
            if (banner != null || icons != null) {
                Style1HomeAdapter.BannerAndMenusItem item = new Style1HomeAdapter.BannerAndMenusItem(banner, icons);
                list.add(item);
            }
            // 热门活动
            JSONArray freeEat = jsonObject.optJSONArray("free_eat");
            // 商家新闻
            JSONArray businessNews = jsonObject.optJSONArray("business_news");
            // Same as freeEat != null || businessNews != null. The headline texts copy the item's
            // news titles in the same order.
            if (!(freeEat == null && businessNews == null)) {
                Style1HomeAdapter.ActivityAndHeadlinesItem item = new Style1HomeAdapter.ActivityAndHeadlinesItem(freeEat, businessNews);
                list.add(item);
                List<Style1HomeAdapter.BusinessNews> businessNewss = item.businessNewss;
                for (int i = 0; i < businessNewss.size(); i++) {
                    home_text_top_one_list.add(businessNewss.get(i).title);
                }
            }

            //今日金牌 和 广告区域
            JSONArray specials = jsonObject.optJSONArray("specials");
            JSONArray advertisingArea = jsonObject.optJSONArray("advertising_area");
            // Same either-or rule: the item is added if at least one of specials and
            // advertising_area is present.
            if (!(specials == null && advertisingArea == null)) {
                Style1HomeAdapter.HotStyleItem item = new Style1HomeAdapter.HotStyleItem(specials, advertisingArea);
                list.add(item);
            }

            // 去官配美食广场
            JSONArray mallHead = jsonObject.optJSONArray("mall_head");
            JSONArray mallList = jsonObject.optJSONArray("mall_list");
            // Unlike the sections above, both arrays must be present and non-empty. For example, a
            // non-empty mall_head with an empty mall_list adds nothing.
            if (!(mallHead == null || mallHead.length() <= 0 || mallList == null || mallList.length() <= 0)) {
                Style1HomeAdapter.GotoShopItem item = new Style1HomeAdapter.GotoShopItem(mallHead, mallList);
                list.add(item);
            }
            // tab背景
            JSONArray up = jsonObject.optJSONArray("up");
            if (!(up == null || up.length() <= 0)) {
                // Only the first entry's picUrl is used, with a fixed host prefixed. With no
                // entries, tab_home_up_logo stays empty.
                tab_home_up_logo = "http://www.mall.example/"+up.optJSONObject(0).optString("picUrl");
            }
            // 漂浮支付信息
            JSONArray floatMessages = jsonObject.optJSONArray("lb");
            // Each lb entry becomes one HomeFloatMsgModel, in array order.
            if (!(floatMessages == null || floatMessages.length() <= 0)) {
                for (int i = 0; i < floatMessages.length(); i++) {
                    HomeFloatMsgModel model = new HomeFloatMsgModel(floatMessages.optJSONObject(i));
                    floatMsg.add(model);
                }
            }

            // 搜索框默认值
            default_search_value = jsonObject.optString("default_search_value");

        }

        /**
         * Non-static inner class, so each instance needs an enclosing Info. It holds one
         * category's id, title and icon exactly as read in initData.
         */
        public class category_item {

            private int _id;
            private String title;
            private String app_icon;

            public category_item(int id, String title, String app_icon) {
                this._id = id;
                this.title = title;
                this.app_icon = app_icon;
            }

            public category_item() {
                super();
            }

            public int get_id() {
                return _id;
            }

            public void set_id(int _id) {
                this._id = _id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getApp_icon() {
                return app_icon;
            }

            public void setApp_icon(String app_icon) {
                this.app_icon = app_icon;
            }

        }
    }


}
