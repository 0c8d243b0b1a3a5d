/*
 * Loads the stored user's personal-center summary: order counts, balances, coupon counts, level
 * and VIP details, plus lists of cards and advertisements. parserData copies each scalar field
 * straight from the top-level JSON. It then builds the two rainbow card lists with BannerItem's
 * JSON constructor and the advertisement list as HomeAdapter banners. Image paths for the avatar,
 * grade picture and ad pictures are turned into full addresses by prepending fixed host prefixes,
 * and the grade picture uses a different host from the other two.
 */
package com.lc.dsq.conn;

import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.adapter.HomeAdapter;
import com.lc.dsq.recycler.item.BannerItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(value = "member/my_list")
public class MemberMyListAsyGet extends BaseAsyGet<MemberMyListAsyGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberMyListAsyGet(AsyCallBack<MemberMyListAsyGet.Info> back) {
        super(back);
    }

    public class Info {
        public String nickname;//用户昵称
        public String evaluate;//待评价的数量
        public String obligation;//待付款数量
        public String browse_record;//浏览历史数量
        public String collect_goods;//商品收藏数量
        public String level;//等级
        public String shop_status;//店铺状态 1申请中 2已拒绝 3已冻结 4已开通
        public String suffer;
        public String collect_shop;//店铺收藏数量
        public String avatar;//用户头像
        /**
         * The empty default is always overwritten by parserData. It ends up empty only when the
         * response has no grade picture, and in that case the host prefix is skipped too.
         */
        public String grade_picUrl = "";//等级
        public String sending;//备货中
        public String receiving;//待收货
        public String balance;//钱包余额
        public String pay_pass;//是否设置密码 false未设置
        public String exchange;//兑换中心 1开启 -1未开启
        public String integral;//久米积分。用于购买专属权益
        public int virtual_num;//疗愈卡数量
        /**
         * optInt also writes 0 when the key is missing, which matches this default.
         */
        public int queuing_ticket_num = 0;//排队券数量
        public String which_currency;
        public String Stat_coupon;//获取当前可用优惠卷量
        public String coupon;//节日优惠券

        public String presentNum;//赠送的酒的数量
        public int wine_num;//邀请的好友数量,=0未来显示
        public String is_read;//是否已读 1是 -1 否 用于平台小喇叭高亮显示

        public String vip_status;//专属等级 no_level暂未开通 正常显示升级 not_top已最高级
        public String vip_data;//1：-1211213，专属等级id，和到期时间
        public String vip_icon;//专属等级图标

        /**
         * The "0" default does not survive parsing: optString replaces it with an empty string
         * when evaluate_num is missing.
         */
        public String evaluate_num = "0";
        public List<HomeAdapter.BannerItem.Banner> advertItemList = new ArrayList<>();//会员信息中的广告

        public int is_salesman = 0;//销售经理 0 未申请 1通过 2拒绝 3审核
        public int rainbow = 0;//0未领取 1已领取
        public String exp_coupon_count;
        public String free_coupon_count;

        public List<BannerItem> rainbow_cards = new ArrayList<>();
        public List<BannerItem> rainbow_card_show = new ArrayList<>();
        public String subsidy;
    }

    @Override
    protected MemberMyListAsyGet.Info parserData(JSONObject jsonObject) {
        Log.e("memberMyListAsyGet",jsonObject.toString());
        Info info = new Info();
        info.evaluate = jsonObject.optString("evaluate");
        info.obligation = jsonObject.optString("obligation");
        info.browse_record = jsonObject.optString("browse_record");
        info.collect_goods = jsonObject.optString("collect_goods");
        info.level = jsonObject.optString("level");
        info.nickname = jsonObject.optString("nickname");
        info.shop_status = jsonObject.optString("shop_status");
        info.suffer = jsonObject.optString("suffer");
        info.collect_shop = jsonObject.optString("collect_shop");
        // The avatar always gets the host prefix, so a missing avatar becomes the prefix alone,
        // unlike grade_picUrl below.
        info.avatar = "http://www.mall.example/" + jsonObject.optString("avatar");
        info.grade_picUrl =jsonObject.optString("grade_picUrl");
        // Only a non-empty grade path is prefixed. An empty one stays empty instead of becoming a
        // bare host address.
        if (!info.grade_picUrl.isEmpty()){
            info.grade_picUrl = "http://applet.mall.example/"+info.grade_picUrl;
        }
        info.sending = jsonObject.optString("sending");
        info.receiving = jsonObject.optString("receiving");
        info.balance = jsonObject.optString("balance");
        info.pay_pass = jsonObject.optString("pay_pass");
        info.exchange = jsonObject.optString("exchange");
        info.integral = jsonObject.optString("integral");
        info.presentNum = jsonObject.optString("presentNum");
        // Counters read with optInt become 0 when they are missing or not numeric, while the
        // string counters above become empty strings.
        info.wine_num = jsonObject.optInt("wine_num");
        info.virtual_num = jsonObject.optInt("virtual_num");
        info.queuing_ticket_num = jsonObject.optInt("queuing_ticket_num");
        info.which_currency = jsonObject.optString("which_currency");
        info.Stat_coupon = jsonObject.optString("Stat_coupon");
        info.coupon = jsonObject.optString("coupon");

        info.is_read = jsonObject.optString("is_read");
        info.vip_status = jsonObject.optString("vip_status");
        info.vip_data = jsonObject.optString("vip_data");
        info.vip_icon = jsonObject.optString("vip_icon");
        info.is_salesman = jsonObject.optInt("is_salesman");
        info.evaluate_num = jsonObject.optString("evaluate_num");
        info.rainbow = jsonObject.optInt("rainbow");
        info.exp_coupon_count = jsonObject.optString("exp_coupon_count");
        info.free_coupon_count = jsonObject.optString("free_coupon_count");

        info.subsidy = jsonObject.optString("subsidy");
        // Each card object is passed whole to the BannerItem constructor. Both card lists follow
        // this pattern and stay empty when their array is missing or empty.
        JSONArray rainbow_card = jsonObject.optJSONArray("rainbow_card");
        if (null != rainbow_card && 0 < rainbow_card.length()){
            for (int i = 0; i < rainbow_card.length(); i++) {
                JSONObject jsonObject1 = rainbow_card.optJSONObject(i);
                info.rainbow_cards.add(new BannerItem(jsonObject1));
            }
        }
        JSONArray rainbow_card_show = jsonObject.optJSONArray("rainbow_card_show");
        if (null != rainbow_card_show && 0 < rainbow_card_show.length()){
            for (int i = 0; i < rainbow_card_show.length(); i++) {
                JSONObject jsonObject1 = rainbow_card_show.optJSONObject(i);
                info.rainbow_card_show.add(new BannerItem(jsonObject1));
            }
        }

        JSONArray array = jsonObject.optJSONArray("ad_list");
        // Advertisements keep skip_type and linkUrl as given, while picUrl gets the host prefix. A
        // missing or empty ad_list leaves advertItemList empty.
        if (null != array && 0 < array.length()) {//广告
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.optJSONObject(i);
                HomeAdapter.BannerItem.Banner banner = new HomeAdapter.BannerItem.Banner();
                banner.skip_type = jsonObject1.optString("skip_type");
                banner.linkUrl  = jsonObject1.optString("linkUrl");
                banner.picUrl = "http://www.mall.example/" + jsonObject1.optString("picUrl");
                info.advertItemList.add(banner);
            }
            // Logs the raw array length beside the built list size. The two match because every
            // element is added.
            Log.e("memberMyListAsyGet",array.length()+"//////////"+info.advertItemList.size());

        }
        return info;
    }
}
