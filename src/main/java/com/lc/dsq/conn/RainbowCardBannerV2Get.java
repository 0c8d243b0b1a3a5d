/*
 * Loads the rainbow-card wallet page for the current user and builds both the raw template lists
 * and one combined display list. parserData hands the JSON to the Info constructor, which reads
 * is_rainbow and the share code. It then walks six arrays in a fixed order: banner, privilege,
 * gift, share_integral, set_meal and restaurant. Each array's entries become BannerItems in a
 * field of their own. When that field ends up non-empty, one adapter row wrapping the whole field
 * is appended to list, so the order of the blocks is the order of the rows, and a missing or empty
 * array leaves its row out.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.RainbowMemberCenterAdapter;
import com.lc.dsq.recycler.item.BannerItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * V2彩虹卡-卡包页含banner
 *
 */
@HttpInlet("member_rainbowcard/rainbow_card")
public class RainbowCardBannerV2Get extends BaseAsyGet {

    /**
     * Read from preferences once, when the object is built.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public RainbowCardBannerV2Get(AsyCallBack asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected Object parserData(JSONObject jsonObject) {
        return new Info(jsonObject);
    }

    public class Info {

        public int is_rainbow;
        /**
         * Gets one row per non-empty template group, at most six, each a
         * RainbowMemberCenterAdapter item holding the matching BannerItem list; for example, a
         * reply with only banner and gift gives two rows, RMCBannerItem then RMCGiftItem.
         */
        public List<AppRecyclerAdapter.Item> list = new ArrayList<>();
        public String rainbow_share_code;

        public List<BannerItem> banners = new ArrayList<>();
        public List<BannerItem> privilege = new ArrayList<>();//特权模板
        public List<BannerItem> gift = new ArrayList<>();//新人礼包模板
        public List<BannerItem> share_integral = new ArrayList<>();//分享加积分模板
        public List<BannerItem> set_meal = new ArrayList<>();//商城模板
        public List<BannerItem> restaurant = new ArrayList<>();//特惠模板

        public Info(JSONObject jsonObject) {
            Log.e("测试","///" + jsonObject.toString());
            this.is_rainbow = jsonObject.optInt("is_rainbow");
            this.rainbow_share_code = jsonObject.optString("rainbow_share_code");

            // optJSONArray returns null when the key is absent or not an array, and the null check
            // then skips the whole group.
            JSONArray banner = jsonObject.optJSONArray("banner");//Banner模板
            if (banner != null){
                for (int i = 0; i < banner.length(); i++){
                    JSONObject typeObject = banner.optJSONObject(i);
                    BannerItem item = new BannerItem(typeObject);
                    banners.add(item);
                }
                // The size check stops an empty array from adding a row with no banners.
                if (banners != null && banners.size() > 0){
                    list.add(new RainbowMemberCenterAdapter.RMCBannerItem(banners));
                }
            }
            JSONArray privileges = jsonObject.optJSONArray("privilege");//特权模板
            if (privileges != null){
                for (int i = 0; i < privileges.length(); i++){
                    JSONObject typeObject = privileges.optJSONObject(i);
                    BannerItem item = new BannerItem(typeObject);
                    privilege.add(item);
                }
                if (privilege != null && privilege.size() > 0){
                    list.add(new RainbowMemberCenterAdapter.RMCPrivilegeItem(privilege));
                }
            }
            JSONArray gifts = jsonObject.optJSONArray("gift");//新人礼包-模板
            if (gifts != null){
                for (int i = 0; i < gifts.length(); i++){
                    JSONObject typeObject = gifts.optJSONObject(i);
                    BannerItem item = new BannerItem(typeObject);
                    gift.add(item);
                }
                if (gift != null && gift.size() > 0){
                    list.add(new RainbowMemberCenterAdapter.RMCGiftItem(gift));
                }
            }
            JSONArray share_integrals = jsonObject.optJSONArray("share_integral");//分享加积分-模板
            if (share_integrals != null){
                for (int i = 0; i < share_integrals.length(); i++){
                    JSONObject typeObject = share_integrals.optJSONObject(i);
                    BannerItem item = new BannerItem(typeObject);
                    share_integral.add(item);
                }
                if (share_integral != null && share_integral.size() > 0){
                    list.add(new RainbowMemberCenterAdapter.RMCShareItem(share_integral));
                }
            }
            JSONArray set_meals = jsonObject.optJSONArray("set_meal");//商城模板
            if (set_meals != null){
                for (int i = 0; i < set_meals.length(); i++){
                    JSONObject typeObject = set_meals.optJSONObject(i);
                    BannerItem item = new BannerItem(typeObject);
                    set_meal.add(item);
                }
                if (set_meal != null && set_meal.size() > 0){
                    list.add(new RainbowMemberCenterAdapter.RMCSetMealItem(set_meal));
                }
            }
            JSONArray restaurants = jsonObject.optJSONArray("restaurant");//特惠模板
            if (restaurants != null){
                for (int i = 0; i < restaurants.length(); i++){
                    JSONObject typeObject = restaurants.optJSONObject(i);
                    BannerItem item = new BannerItem(typeObject);
                    restaurant.add(item);
                }
                if (restaurant != null && restaurant.size() > 0){
                    // Restaurant entries become an RMCTehuiItem, the last row that can be added to
                    // list.
                    list.add(new RainbowMemberCenterAdapter.RMCTehuiItem(restaurant));
                }
            }
        }
    }
}
