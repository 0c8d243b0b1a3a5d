/*
 * Fetches a page of hot-market goods and flattens it into one BaseArrayList of rows. On the first
 * page, unless isShow is set, three header rows come first: a banner carousel, a category tab row
 * with its sub-categories, and a second tab row. Every page then adds one GoodItem per entry of
 * "goods_list.data". Paging figures are read from "goods_list". A non-200 code sets TOAST and
 * returns null.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.HotTypeListAdapter;
import com.lc.dsq.recycler.BaseArrayList;
import com.lc.dsq.recycler.item.ClassilyItem;
import com.lc.dsq.recycler.item.ClassilyTabItem;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.utils.JsonUtils;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("hot_market/market_list")
public class HotMarketMarketListGet extends BaseAsyGet<HotMarketMarketListGet.Info> {

    public HotMarketMarketListGet(AsyCallBack<Info> back) {
        super(back);
    }

    public String id;

    public int page = 1;

    /**
     * When true, header rows are skipped even on the first page, so only goods rows are produced.
     */
    public boolean isShow;

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        if (t.optInt("code") == 200) {
            Info info = new Info();
                // page<2 covers page 1 as well as 0 or below. For example, page=1 with
                // isShow=false gives [banner, tabs, tabTwo, goods…], while page=2 gives [goods…].
                if(page<2&&!isShow){
                    JSONArray banner_list = t.optJSONArray("banner_list");
                    if(banner_list!=null){
                        // A single HotBannerItem wraps every banner. It is added whenever
                        // "banner_list" is present, even if that array is empty.
                        HotTypeListAdapter.HotBannerItem bannerItem = new HotTypeListAdapter.HotBannerItem();
                        for (int i = 0; i < banner_list.length(); i++) {
                            JSONObject banner = banner_list.optJSONObject(i);
                            HotTypeListAdapter.HotBannerItem.Banner banner1 = new HotTypeListAdapter.HotBannerItem.Banner();
                            banner1.linkUrl = banner.optString("linkUrl");
                            banner1.picUrl = "http://www.store.example/"+banner.optString("picUrl");
                            banner1.skip_type = banner.optString("skip_type");

                            bannerItem.list.add(banner1);
                        }
                        info.list.add(bannerItem);
                    }

                    JSONArray data_category = t.optJSONArray("data");
                    if(data_category!=null){
                        // Each top-level category becomes a ClassilyItem whose own list holds its
                        // "classify" children, giving a two-level tree inside one ClassilyTabItem
                        // row.
                        ClassilyTabItem tabItem = new ClassilyTabItem();
                        for (int i = 0; i < data_category.length(); i++) {
                            ClassilyItem classilyItem = new ClassilyItem();
                            JSONObject category = data_category.optJSONObject(i);
                            classilyItem.id = category.optString("id");
                            classilyItem.title = category.optString("title");
                            classilyItem.parenTid = category.optString("parenTid");
                            JSONArray classify = category.optJSONArray("classify");
                            if(classify!=null){
                                for (int j = 0; j < classify.length(); j++) {
                                    JSONObject classify_jo = classify.optJSONObject(j);
                                    ClassilyItem classilyItem1 = new ClassilyItem();
                                    classilyItem1.id = classify_jo.optString("id");
                                    classilyItem1.title = classify_jo.optString("title");
                                    classilyItem1.parenTid = classify_jo.optString("parenTid");
                                    classilyItem.list.add(classilyItem1);
                                }
                            }
                            tabItem.list.add(classilyItem);
                        }
                        info.list.add(tabItem);
                        // ClassilyTabTwoItem is added only together with the tab row, right after
                        // it, and is skipped when "data" is absent.
                        info.list.add(new HotTypeListAdapter.ClassilyTabTwoItem());
                    }
                }
            // Goods parsing runs on every page after any header rows, so goods always come last in
            // the list.
            JSONObject goods_list = t.optJSONObject("goods_list");
            info.current_page = goods_list.optInt("current_page");
            info.per_page = goods_list.optInt("per_page");
            info.total = goods_list.optInt("total");

            JSONArray data_goods = goods_list.optJSONArray("data");
            if(data_goods!=null){
                for (int i = 0; i < data_goods.length(); i++) {
                    JSONObject good = data_goods.optJSONObject(i);
                    GoodItem goodItem = new GoodItem();
                    goodItem.id = good.optString("id");
                    goodItem.title = good.optString("title");
                    goodItem.price = good.optString("price");
                    goodItem.thumb_img = "http://www.store.example/"+good.optString("thumb_img");
                    goodItem.rebate_percentage = good.optString("rebate_percentage");
                    JsonUtils.getInstance().parserReuse(goodItem,good);
                    // The second argument is true only for the last goods entry. With three goods
                    // it is false, false, true.
                    info.list.add(goodItem,i == data_goods.length()-1);
                }
            }
            return info;
        }
        return null;
    }


    public class Info {
        public BaseArrayList list = new BaseArrayList();
        public int total;
        public int per_page;
        public int current_page;

    }
}
