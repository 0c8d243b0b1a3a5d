/*
 * Loads the double-twelve landing page: three arrays, for banners, recommendations and four ad
 * slots, are each turned into BannerItem lists. A missing array leaves its list empty, and the
 * three lists are filled independently.
 */
package com.lc.dsq.conn;

import com.lc.dsq.recycler.item.BannerItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("double_twelve/index")
public class DoubleTwelveIndexPost extends BaseAsyPost<DoubleTwelveIndexPost.Info> {
    //  双12

    public DoubleTwelveIndexPost(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parserData(JSONObject t) {
        Info info = new Info();

        // Each section is optional; a null array simply skips that loop.
        JSONArray banner = t.optJSONArray("banner");
        if (banner != null) {
            for (int i = 0; i < banner.length(); i++) {
                BannerItem item = new BannerItem(banner.optJSONObject(i));
                info.banners.add(item);
            }
        }

        JSONArray recommend = t.optJSONArray("recommend");
        if (recommend != null) {
            for (int i = 0; i < recommend.length(); i++) {
                BannerItem item = new BannerItem(recommend.optJSONObject(i));
                info.recommends.add(item);
            }
        }

        JSONArray four_ad = t.optJSONArray("four_ad");
        if (four_ad != null) {
            for (int i = 0; i < four_ad.length(); i++) {
                BannerItem item = new BannerItem(four_ad.optJSONObject(i));
                info.fourAds.add(item);
            }
        }
        return info;
    }

    /**
     * Static so an Info can exist without an outer request object; the lists start empty, never
     * null.
     */
    public static class Info {
        public List<BannerItem> banners = new ArrayList<>();
        public List<BannerItem> recommends = new ArrayList<>();
        public List<BannerItem> fourAds = new ArrayList<>();
    }
}
