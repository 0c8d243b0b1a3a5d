/*
 * Routes a banner or link tap to an app screen, based on a skip tag and a link value, and opens an
 * image gallery at the clicked image. onClickBanner first logs an analytics event for the tag and
 * then switches on it. Most tags start an activity directly. Some pass linkUrl as an extra or
 * parse it, and some go through a login check or the navigation callback. The goods tag first asks
 * the server for the goods type, and the detail screen is chosen later in the async callback;
 * unknown tags only produce the log and the event.
 */
package com.lc.dsq.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.activity.BargainGoodsActivity;
import com.lc.dsq.activity.BaseActivity;
import com.lc.dsq.activity.CoopBusActivity;
import com.lc.dsq.activity.FindShopActivity;
import com.lc.dsq.activity.FreeEatClassifyActivity;
import com.lc.dsq.activity.GalleryActivity;
import com.lc.dsq.activity.GoodListActivity;
import com.lc.dsq.activity.GroupRebateActivity;
import com.lc.dsq.activity.HuiminSubsidiesZoneActivity;
import com.lc.dsq.activity.HybridWebActivity;
import com.lc.dsq.activity.ISClassificationActivity;
import com.lc.dsq.activity.InvitationActivity;
import com.lc.dsq.activity.LifeCircleDetailActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.LifeCircleV2Activity;
import com.lc.dsq.activity.LivingCircleActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.MemberActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.NewColaActivity;
import com.lc.dsq.activity.NewFreeEatActivity;
import com.lc.dsq.activity.NewMyBargainActivity;
import com.lc.dsq.activity.NewPackageActivity;
import com.lc.dsq.activity.NewSnowBearActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.RainbowMemberCenterActivity;
import com.lc.dsq.activity.SaleRankingActivity;
import com.lc.dsq.activity.SearchActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.activity.SpeedOpeningActivity;
import com.lc.dsq.activity.TogooActivity;
import com.lc.dsq.activity.TourismActivity;
import com.lc.dsq.activity.TourismCircleDetailActivity;
import com.lc.dsq.activity.TourismCircleHomeActivity;
import com.lc.dsq.activity.TwoIntegralShopActivity;
import com.lc.dsq.activity.VouchersCenterActivity;
import com.lc.dsq.activity.WineExchangeActivity;
import com.lc.dsq.activity.X5WebActivity;
import com.lc.dsq.activity.X5WebWithShareActivity;
import com.lc.dsq.conn.CheckGoodsTypePost;
import com.lc.dsq.fragment.GoodsInfoFragment;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.recycler.item.SalesHeadItem;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DsqAdapterUtil {
    /**
     * linkUrl is passed on unchecked by most tags. Only the center tag guards against it being
     * empty, and flash_goods and hybrid dereference it directly.
     */
    public static void onClickBanner(final Context context, String tag, final String linkUrl) {
        try {
            if (tag != null)
                Log.e("DsqAdapterUtil", "------tag :" + tag + " linkUrl :" + linkUrl);
            // A null tag stops here, before the request object is built or the analytics event is
            // sent. It also keeps the string switch below from being given null.
            if (tag == null) {
                Log.e("DsqAdapterUtil", "skip_type is null");
                return;
            }
            // Used only by the goods case. The server's skip_type selects the tourism-circle
            // detail, the life-circle detail or the normal goods detail, each keyed by linkUrl as
            // the goods id. Any other skip_type opens nothing. context and linkUrl are final
            // because this anonymous class captures them.
            AsyCallBack<JSONObject> asyCallBack = new AsyCallBack<JSONObject>() {
                @Override
                public void onSuccess(String t, int m, JSONObject info) throws Exception {
                    Log.e("商品详情", info.toString());
                    String type = info.optString("skip_type");
                    if (type.equals("tour_goods")) {//跳转到旅游圈商品详情
                        context.startActivity(new Intent(context, TourismCircleDetailActivity.class).putExtra("goods_id", linkUrl));
                    } else if (type.equals("lives_goods")) {//跳转到生活圈商品详情
                        context.startActivity(new Intent(context, LifeCircleDetailActivity.class).putExtra("goods_id", linkUrl));
                    } else if (type.equals("goods")) {
                        NormalGoodDetailsActivity.StartActivity(context, "", linkUrl, "");
                    }
                    // The superclass onSuccess runs after navigation has already been started.
                    super.onSuccess(t, m, info);
                }
            };
            // Built on every call, but only the goods case sets goods_id and executes it.
            CheckGoodsTypePost checkGoodsTypePost = new CheckGoodsTypePost(asyCallBack);
            // The event name is "skip_" plus the tag, e.g. "skip_shop". It is sent before the
            // switch, so tags that match no case are still recorded.
            DSQUmengLog.onEvent(context, "skip_" + tag);
            switch (tag) {

                // Navigation is deferred here. The type check runs asynchronously, and the
                // callback above opens the screen once the response arrives.
                case "goods":
                    Log.e("商品详情", linkUrl);
                    checkGoodsTypePost.goods_id = linkUrl;
                    checkGoodsTypePost.execute();
                    break;
                case "shop":
                    ShopDetailsActivity.StartActivity(context, linkUrl);
                    break;

                case "category":
                    GoodListActivity.StartActivity(context, linkUrl, "");
                    break;

                // When the caller is the NavigationActivity itself, its onClassily is called
                // directly. From any other context, the code goes through BaseApplication to the
                // registered NavigationCallBack. Any exception there, such as a failed cast or a
                // null callback, is swallowed, and no screen opens.
                case "category_index":
                    if (context instanceof NavigationActivity) {
                        ((NavigationActivity) context).onClassily();
                    } else {
                        try {
                            BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                            ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onClassily();
                        } catch (Exception e) {
                            // 导航页不可用时忽略
                        }
                    }
                    break;

                case "life_index":
                    context.startActivity(new Intent(context, LifeCircleV2Activity.class));
                    break;

                case "coupon_index"://购物券
                    context.startActivity(new Intent(context, TogooActivity.class));
                    break;

                case "home_search":
                    context.startActivity(new Intent(context, SearchActivity.class));
                    break;

                case "free_eat":
                    context.startActivity(new Intent(context, NewFreeEatActivity.class));
                    break;

                case "exchange_classify":
                    context.startActivity(new Intent(context, ISClassificationActivity.class));
                    break;

                case "center":
                    // An empty value returns without navigating. "balance" or "integral" sets the
                    // matching preference flag before the switch, and any other non-empty value
                    // just switches.
                    if (TextUtils.isEmpty(linkUrl)) {
                        return;
                    }
                    if (linkUrl.equals("balance")) {
                        BaseApplication.BasePreferences.saveChangeBalance(true);
                    }
                    if (linkUrl.equals("integral")) {
                        BaseApplication.BasePreferences.saveChangeIntegral(true);
                    }
                    // The current activity must be a BaseActivity, and the NavigationActivity
                    // callback must be registered. The guide flag is saved between the verify
                    // launch and onMy, and a failure at any step is ignored.
                    try {
                        ((BaseActivity) BaseApplication.INSTANCE.currentActivity()).startVerifyActivity(NavigationActivity.class);
                        BaseApplication.BasePreferences.saveIsGuide(true);
                        ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onMy();
                    } catch (Exception e) {
                        // 导航页不可用时忽略
                    }
                    break;

                case "member_card":
                    context.startActivity(new Intent(context, MemberActivity.class));
                    break;
                // Both tags fall through to the same member center screen.
                case "rainbow_card"://彩虹会员中心
                case "rainbow_card_shop"://彩虹会员中心
                    context.startActivity(new Intent(context, RainbowMemberCenterActivity.class));
                    break;
                case "integral_mall"://积分商城
                    context.startActivity(new Intent(context, TwoIntegralShopActivity.class));
                    break;
                case "workmate_shops"://合作商圈
                    context.startActivity(new Intent(context, CoopBusActivity.class));
                    break;

                case "spec":  //新版冰熊畅饮季
                    context.startActivity(new Intent(context, NewSnowBearActivity.class));
                    break;
                case "rank":  //全局销量排行榜
                    context.startActivity(new Intent(context, SaleRankingActivity.class));
                    break;
                // Opens a fixed page URL with its title in the query, and linkUrl is not used.
                case "activity_bear":  //冰城畅饮季活动页
                    context.startActivity(new Intent(context, HybridWebActivity.class).putExtra("url","http://www.mall.example/mobile/activity_bear.html?title=冰城畅饮季-10万瓶啤酒大派送"));
                    break;
                // The same screen as find_goods, distinguished only by the type extra: "2" here
                // and "3" there.
                case "business_great":
                    context.startActivity(new Intent(context, GroupRebateActivity.class).putExtra("type", "2"));
                    break;
                case "new_package":    //新店套餐
                    context.startActivity(new Intent(context, NewPackageActivity.class));
                    break;
                case "speed_opening_pay":    //新店速开
                    context.startActivity(new Intent(context, SpeedOpeningActivity.class));
                    break;
                case "find_goods":
                    context.startActivity(new Intent(context, GroupRebateActivity.class).putExtra("type", "3"));
                    break;
                case "new_shop":    //探店
                    context.startActivity(new Intent(context, FindShopActivity.class));
                    break;
                case "huimin_index":    //惠民补助专区
                    context.startActivity(new Intent(context, HuiminSubsidiesZoneActivity.class));
                    break;
                case "kele_index":  //冰可乐
                    context.startActivity(new Intent(context, NewColaActivity.class));
                    break;
                case "tour":    //旅游圈首页
                    context.startActivity(new Intent(context, TourismCircleHomeActivity.class));
                    break;
                case "tourism_index"://旅游首页
                    context.startActivity(new Intent(context, TourismActivity.class));
                    break;
                case "huimin_goods":    //惠民商品
                    GoodListActivity.StartHuiminA(context, linkUrl, "");
                    break;
                case "life_shop":    //同城领卷商家详情
                    context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", linkUrl));
                    break;
                case "life_list":    //同城领卷列表
                    context.startActivity(new Intent(context, LivingCircleActivity.class).putExtra("class_id", linkUrl));
                    break;

                case "bargain_goods": //抢购商品
                    context.startActivity(new Intent(context, BargainGoodsActivity.class));
                    break;
                case "my_bargain":  //我的抢购，需登录
                    // The launch is wrapped in a LoginCallBack and handed to
                    // CheckLoginStartActivity, so the page starts from that callback and not
                    // inline.
                    LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String t) {
                            context.startActivity(new Intent(context, NewMyBargainActivity.class));
                        }
                    });
                    break;
                case "hybrid":  //H5页面，链接带is_login=1时需先登录
                    // This is a substring test anywhere in the URL. For example,
                    // "page.html?is_login=1" goes through the login check, while a URL without
                    // that text opens straight away with the same url extra.
                    if (linkUrl.contains("is_login=1")) {
                        LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                            @Override
                            public void login(String t) {
                                context.startActivity(new Intent(context, HybridWebActivity.class).putExtra("url", linkUrl));
                            }
                        });
                    } else {
                        context.startActivity(new Intent(context, HybridWebActivity.class).putExtra("url", linkUrl));
                    }

                    break;
                case "bear_coupon_exchange": // 啤酒兑换
                    context.startActivity(new Intent(context, WineExchangeActivity.class));
                    break;
                case "url_share"://带分享的url
                    // The link is passed through CityUtils.getCity before loading. The plain url
                    // tag below does the same but opens the screen without sharing.
                    context.startActivity(new Intent(context, X5WebWithShareActivity.class)
                            .putExtra("url", CityUtils.getCity(linkUrl)));
                    break;
                case "ipx":  //邀请
                    context.startActivity(new Intent(context, InvitationActivity.class));
                    break;
                case "dyq": //优惠券中心
                    context.startActivity(new Intent(context, VouchersCenterActivity.class));
                    break;
                case "free_cate":  //免费吃分类
                    context.startActivity(new Intent(context, FreeEatClassifyActivity.class).putExtra("parent_str", linkUrl));
                    break;
                case "url": //内部链接
                    context.startActivity(new Intent(context, X5WebActivity.class)
                            .putExtra("url", CityUtils.getCity(linkUrl)));
                    break;
                case "flash_goods"://闪购专区
                    String goods_id = "";
                    String flash_status = "0";
                    String price = "0";
                    String start_time = "0";
                    String end_time = "0";
                    String tourism = "0";
                    // linkUrl is split on "&". Segment 0 is the goods id, segments 1 and 2 are not
                    // read, and segments 3 to 7 hold flash_status, price, start_time, end_time and
                    // tourism in that order. For example,
                    // "88&a&b&flash_status=1&price=9.9&start_time=1000&end_time=2000&tourism=3"
                    // gives id "88", status "1", price "9.9", times 1000 and 2000, and tourism 3.
                    String[] segments = linkUrl.split("&");
                    if (segments != null) {
                        if (segments.length > 0) {
                            goods_id = segments[0];
                        }
                        if (segments.length > 3) {
                            // The value is everything after the key's length, so the key is
                            // expected at the very start of its segment. Missing segments or keys
                            // keep the "0" defaults set above.
                            if (segments[3].indexOf("flash_status=") != -1) {
                                flash_status = segments[3].substring(("flash_status=").length(), segments[3].length());
                            }
                        }
                        if (segments.length > 4) {
                            if (segments[4].indexOf("price=") != -1) {
                                price = segments[4].substring(("price=").length(), segments[4].length());
                            }
                        }
                        if (segments.length > 5) {
                            if (segments[5].indexOf("start_time=") != -1) {
                                start_time = segments[5].substring(("start_time=").length(), segments[5].length());
                            }
                        }
                        if (segments.length > 6) {
                            if (segments[6].indexOf("end_time=") != -1) {
                                end_time = segments[6].substring(("end_time=").length(), segments[6].length());
                            }
                        }
                        if (segments.length > 7) {
                            if (segments[7].indexOf("tourism=") != -1) {
                                tourism = segments[7].substring(("tourism=").length(), segments[7].length());
                            }
                        }
                    }
                    // An empty id, for example from a link starting with "&", opens nothing.
                    if (!TextUtils.isEmpty(goods_id)) {
                        RushItem rushItem = new RushItem();
                        rushItem.goods_id = goods_id;
                        rushItem.id = goods_id;
                        // A non-numeric time or tourism value throws NumberFormatException here.
                        // The outer catch takes it, and no screen opens.
                        rushItem.create_time = Long.valueOf(start_time);
                        rushItem.end_time = Long.valueOf(end_time);
                        rushItem.tourism = Integer.valueOf(tourism);
                        rushItem.price = price;
                        rushItem.status = flash_status;
                        // Computed from the parsed start and end times, and used only for ordinary
                        // goods below.
                        DSQTimeUtils.FlashTimeState flashTimeState = DSQTimeUtils.getFlashTimeState(rushItem.create_time, rushItem.end_time);
                        // state is always "0" here, whatever flashTimeState reports.
                        rushItem.state = "0";
                        // The header item repeats the same times as strings, e.g. "1000" and
                        // "2000".
                        SalesHeadItem salesHeadItem = new SalesHeadItem();
                        salesHeadItem.start_time = "" + rushItem.create_time;
                        salesHeadItem.end_time = "" + rushItem.end_time;
                        rushItem.headItem = salesHeadItem;
                        // tourism 3 always opens the vouchers store page, whatever the time state.
                        if (rushItem.tourism == 3) {//领卷
                            LifeCircleStoreActivity.StartVouchersActivity(context, rushItem);

                        } else {//普通商品
                            // Only a time state of 1 passes the whole RushItem to the detail
                            // screen. Other states open the plain detail by id, with thumb_img,
                            // which this method does not set.
                            if (flashTimeState.state == 1) {
                                NormalGoodDetailsActivity.StartActivity(context, rushItem);
                            } else {
                                NormalGoodDetailsActivity.StartActivity(context, "", rushItem.id, rushItem.thumb_img);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception in the dispatch is printed and swallowed, e.g. a null linkUrl on a tag
            // that dereferences it, so the tap does nothing.
            e.printStackTrace();
        }
    }


    //所有图片列表,当前点击操作的图片路径
    public static void toGallery(Context context, List<String> imgs, String current) {
        // Every path is wrapped as a BaskItem in list order, because the gallery takes items, not
        // plain strings.
        ArrayList<GoodsInfoFragment.BaskItem> intentImgs = new ArrayList<>();
        // Stays -1 unless current is found. With duplicates, the last match wins: for
        // ["a","b","a"] and current "a" the position is 2.
        int location = -1;

        for (int i = 0; i < imgs.size(); i++) {
            String base = imgs.get(i);
            if (base.equals(current)) {
                location = i;
            }
            GoodsInfoFragment.BaskItem baseItem = new GoodsInfoFragment.BaskItem();
            baseItem.image = base;
            intentImgs.add(baseItem);
        }

        // The gallery opens only when current is in the list and not empty. A null current never
        // matches equals, so it is stopped by the first test before isEmpty is reached.
        if (location != -1 && !current.isEmpty()) {
            context.startActivity(new Intent(context, GalleryActivity.class).putExtra("images", intentImgs).putExtra("position", location));
        }
    }

}
