/*
 * Fetches the promotion page content from xuexiong_prom_info/index and maps it into one Info: five
 * text fields plus seven lists of picture cards, each built by its own loop over a named array in
 * data. Every picture or logo path in the reply gets the same fixed host prefix, so the beans hold
 * full URLs, while linkUrl and skip_type are kept as sent. A code of 200 returns the filled Info.
 * Any other code returns null, and the Info made at the start is discarded.
 */
package com.lc.dsq.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("xuexiong_prom_info/index")
public class NewSnowBearPost extends BaseAsyPost<NewSnowBearPost.Info> {

    public NewSnowBearPost(AsyCallBack<NewSnowBearPost.Info> back) {
        super(back);
    }

    @Override
    protected NewSnowBearPost.Info parser(JSONObject t) throws Exception {
        NewSnowBearPost.Info info = new NewSnowBearPost.Info();
        if (t.optInt("code") == 200) {
            JSONObject dataObject = t.optJSONObject("data");
            // Absent text keys come back as empty strings, not null.
            info.introduce = dataObject.optString("introduce");
            info.index_info = dataObject.optString("index_info");
            info.brand_story = dataObject.optString("brand_story");
            info.activity_flow = dataObject.optString("activity_flow");
            // shop_id is kept as a string, while the member ids in activity_place below are read
            // as ints.
            info.shop_id = dataObject.optString("shop_id");

            // The banner list keeps the order of the reply array.
            JSONArray bannerArray = dataObject.optJSONArray("banner");
            for (int i = 0; i < bannerArray.length(); i++) {
                JSONObject objects = bannerArray.optJSONObject(i);
                BannerBean bannerBean = new BannerBean();
                // Prefixes the relative path with the fixed host. For example, a picUrl of a/b.jpg
                // becomes host + a/b.jpg; an absent key still gives a non-empty URL that is just
                // the host.
                bannerBean.picUrl = "http://www.mall.example/" + objects.optString("picUrl");
                info.bannerBeans.add(bannerBean);
            }
            JSONArray inviteArray = dataObject.optJSONArray("invite");
            for (int i = 0; i < inviteArray.length(); i++) {
                JSONObject inviteObjects = inviteArray.optJSONObject(i);
                InviteBean inviteBean = new InviteBean();
                inviteBean.picUrl = "http://www.mall.example/" + inviteObjects.optString("picUrl");
                info.inviteBeans.add(inviteBean);
            }
            // Lottery entries carry a title and a description as well as the picture.
            JSONArray lotteryArray = dataObject.optJSONArray("lottery");
            for (int i = 0; i < lotteryArray.length(); i++) {
                JSONObject lotteryObjects = lotteryArray.optJSONObject(i);
                LotteryBean lotteryBean = new LotteryBean();
                lotteryBean.title = lotteryObjects.optString("title");
                lotteryBean.picUrl = "http://www.mall.example/" + lotteryObjects.optString("picUrl");
                lotteryBean.description = lotteryObjects.optString("description");
                info.lotteryBeans.add(lotteryBean);
            }
            JSONArray activatePrizesArray = dataObject.optJSONArray("activate_prizes");
            for (int i = 0; i < activatePrizesArray.length(); i++) {
                JSONObject activatePrizesObjects = activatePrizesArray.optJSONObject(i);
                ActivatePrizesBean activatePrizesBean = new ActivatePrizesBean();
                activatePrizesBean.title = activatePrizesObjects.optString("title");
                activatePrizesBean.picUrl = "http://www.mall.example/" + activatePrizesObjects.optString("picUrl");
                info.activatePrizesBeans.add(activatePrizesBean);
            }
            //活动会场
            JSONArray activityPlaceArray = dataObject.optJSONArray("activity_place");
            // Activity venue entries are read here. member_id uses optInt, so a missing or
            // non-numeric id becomes 0.
            for (int i = 0; i < activityPlaceArray.length(); i++) {
                JSONObject activityPlaceObjects = activityPlaceArray.optJSONObject(i);
                ActivityPlaceBean activityPlaceBean = new ActivityPlaceBean();
                activityPlaceBean.title = activityPlaceObjects.optString("title");
                activityPlaceBean.member_id = activityPlaceObjects.optInt("member_id");
                // The shop logo and the goods picture both get the host prefix.
                activityPlaceBean.logo = "http://www.mall.example/" + activityPlaceObjects.optString("logo");
                activityPlaceBean.goods_picUrl = "http://www.mall.example/" + activityPlaceObjects.optString("goods_picUrl");

                info.activityPlaceBeans.add(activityPlaceBean);
            }
            //热卖商品
            JSONArray hotSaleArray = dataObject.optJSONArray("hot_sale");
            // In hot-sale entries, skip_type and linkUrl are copied without the host prefix; only
            // picUrl gets it.
            for (int i = 0; i < hotSaleArray.length(); i++) {
                JSONObject hotSaleObjects = hotSaleArray.optJSONObject(i);
                HotSaleBean hotSaleBean = new HotSaleBean();
                hotSaleBean.title = hotSaleObjects.optString("title");
                hotSaleBean.skip_type = hotSaleObjects.optString("skip_type");
                hotSaleBean.linkUrl = hotSaleObjects.optString("linkUrl");
                hotSaleBean.picUrl = "http://www.mall.example/" + hotSaleObjects.optString("picUrl");

                info.hotSaleBeans.add(hotSaleBean);
            }
            // Middle entries have the same fields as hot-sale entries, except for the title.
            JSONArray middleArray = dataObject.optJSONArray("middle");
            for (int i = 0; i < middleArray.length(); i++) {
                JSONObject middleObjects = middleArray.optJSONObject(i);
                MiddleBean middleBean = new MiddleBean();
                middleBean.picUrl = "http://www.mall.example/" + middleObjects.optString("picUrl");
                middleBean.skip_type = middleObjects.optString("skip_type");
                middleBean.linkUrl = middleObjects.optString("linkUrl");
                info.middleBeans.add(middleBean);
            }

            return info;
        }
        return null;
    }

    /**
     * Each list starts empty and is only appended to by parser.
     */
    public class Info {

        public String introduce;
        public String index_info;
        public String brand_story;
        public String activity_flow;
        public String shop_id;
        public List<BannerBean> bannerBeans = new ArrayList<>();
        public List<InviteBean> inviteBeans = new ArrayList<>();
        public List<LotteryBean> lotteryBeans = new ArrayList<>();
        public List<ActivatePrizesBean> activatePrizesBeans = new ArrayList<>();
        public List<ActivityPlaceBean> activityPlaceBeans = new ArrayList<>();
        public List<HotSaleBean> hotSaleBeans = new ArrayList<>();
        public List<MiddleBean> middleBeans = new ArrayList<>();
    }

    /**
     * The bean classes are non-static inner classes, so they can only be created through an
     * enclosing NewSnowBearPost instance, as parser does.
     */
    public class BannerBean {
        public String picUrl;
    }

    public class InviteBean {
        public String picUrl;
    }

    public class LotteryBean {
        public String title;
        public String picUrl;
        public String description;
    }

    public class ActivatePrizesBean {
        public String title;
        public String picUrl;
    }

    /**
     * goods_picUrl and logo both hold host-prefixed URLs. member_id is 0 when the reply lacks it.
     */
    public class ActivityPlaceBean {
        public String title;
        public String goods_picUrl;
        public String logo;
        public int member_id;

    }

    public class HotSaleBean {
        public String title;
        public String skip_type;
        public String linkUrl;
        public String picUrl;


    }

    public class MiddleBean {
        public String skip_type;
        public String linkUrl;
        public String picUrl;
    }
}
