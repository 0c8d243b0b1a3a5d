/*
 * Posts the same kind of shop filters as a search and builds an Info from the whole response.
 * Paging counts and store items come from the nested data object, while banners come from ad_data
 * at the top level beside it. A code other than 200 returns null, with message kept as the toast
 * text.
 */
package com.lc.dsq.conn;

import com.lc.dsq.adapter.RainbowCardStoreAdapter;
import com.lc.dsq.recycler.item.BannerItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开通彩虹卡可使用的列表
 */
@HttpInlet("member_rainbowcard/shop_list")
public class RainbowCardShopListPost extends BaseAsyPost<RainbowCardShopListPost.Info> {

    public RainbowCardShopListPost(AsyCallBack back) {
        super(back);
    }
    public int page;
    public String title;
    public String classify;
    public String district;
    public String business_district;
    public String huimin;//消费返现
    public String intelligent;
    public String sort;
    public String lat;
    public String lng;
    public String distance;

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            // A code of 200 requires data to be an object here, because its fields are read
            // without a null check.
            JSONObject jsonObject1=jsonObject.optJSONObject("data");
            Info info = new Info();
            info.total=jsonObject1.optInt("total");
            info.per_page=jsonObject1.optInt("per_page");
            info.current_page=jsonObject1.optInt("current_page");
            JSONArray array=jsonObject1.optJSONArray("data");
            if(array!=null){
                for(int i=0;i<array.length();i++){
                    RainbowCardStoreAdapter.RCStoreItem item=new RainbowCardStoreAdapter.RCStoreItem(array.optJSONObject(i)) ;
                    info.list.add(item);
                }
            }
            // ad_data is read from the outer object, not from data, so banners and stores come
            // from different levels of the reply.
            JSONArray bannerarray=jsonObject.optJSONArray("ad_data");
            if(bannerarray!=null){
                for(int i=0;i<bannerarray.length();i++){
                    info.banners.add(new BannerItem(bannerarray.optJSONObject(i)));
                }
            }
            return info;
        }
        return null;
    }



    public class Info{
        public int total;
        public int per_page;
        public int current_page;
        /**
         * Items keep the order of the nested data array.
         */
        public List<RainbowCardStoreAdapter.RCStoreItem> list=new ArrayList<>();
        public List<BannerItem> banners=new ArrayList<>();
    }
}
