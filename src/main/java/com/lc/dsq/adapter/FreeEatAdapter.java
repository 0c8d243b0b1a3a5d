/*
 * Builds the rows of a scrolling food-deals list from several item kinds: a header with a
 * carousel, a recommend image and up to four ads; a three-tab menu bar; shop rows parsed from
 * JSON; a banner carousel; a four-slot icon menu; a second carousel; and a static classify row.
 * Each item class carries only data, and its paired holder inflates a layout and binds that data
 * in load. Taps on banners, ads and menu icons all go through DsqAdapterUtil.onClickBanner with
 * the entry's skip_type and linkUrl. Holders with an onClick switch keep the last bound item in a
 * field, so a tap reads the same list that load drew. The tab bar reads and reports its state
 * through its host activity, either FreeEatActivity or FreeEatClassifyActivity.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.FreeEatActivity;
import com.lc.dsq.activity.FreeEatClassifyActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.conn.DoubleTwelveIndexPost;
import com.lc.dsq.recycler.item.BannerItem;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.ReuseAdvertView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 吃省钱
 */

public class FreeEatAdapter extends AppRecyclerAdapter {
    /**
     * Each addItemHolder call pairs an item class with the holder that draws it, so the class of
     * an item added to the list picks its row layout.
     */
    public FreeEatAdapter(Object thisObject) {
        super(thisObject);
        addItemHolder(FreeEatHeadItem.class, FreeEatHeadView.class);
        addItemHolder(FreeEatMenuItem.class, FreeEatMenuView.class);
        addItemHolder(FreeEatItem.class, FreeEatView.class);
        addItemHolder(FreeEatBaneerItem.class, FreeEatBaneerView.class);
        addItemHolder(FreeEatMenusItem.class, FreeEatMenusView.class);
        addItemHolder(FreeEatGifItem.class, FreeEatGitView.class);
        addItemHolder(FreeEatClassifyItem.class, FreeEatClassifyView.class);
    }

    public static class FreeEatHeadItem extends AppRecyclerAdapter.Item {

        /**
         * Supplies the banners, recommends and fourAds lists; load and onClick call size() on all
         * three, so none may be null.
         */
        DoubleTwelveIndexPost.Info info;

        public FreeEatHeadItem(DoubleTwelveIndexPost.Info info) {
            this.info = info;
        }
    }

    public static class FreeEatHeadView extends AppRecyclerAdapter.ViewHolder<FreeEatHeadItem> implements View.OnClickListener {

        @BoundView(R.id.banner_advert)
        private ReuseAdvertView banner_advert;
        @BoundView(value = R.id.iv_recommend, isClick = true)
        private ImageView iv_recommend;
        @BoundView(R.id.ll_four_ads)
        private LinearLayout ll_four_ads;

        @BoundView(value = R.id.iv_four_ad_01, isClick = true)
        private ImageView iv_four_ad_01;
        @BoundView(value = R.id.iv_four_ad_02, isClick = true)
        private ImageView iv_four_ad_02;
        @BoundView(value = R.id.iv_four_ad_03, isClick = true)
        private ImageView iv_four_ad_03;
        @BoundView(value = R.id.iv_four_ad_04, isClick = true)
        private ImageView iv_four_ad_04;

        /**
         * Kept from the latest load so onClick reads the same info object whose images are on
         * screen.
         */
        private FreeEatHeadItem item;

        public FreeEatHeadView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_free_eat_head;
        }

        @Override
        public void load(int position, FreeEatHeadItem item) {

            this.item = item;

            // The carousel listener is replaced on every bind, and each banner tap is routed by
            // that banner's own skip_type and linkUrl.
            banner_advert.setItemList(item.info.banners);
            banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem>() {
                @Override
                public void onCarouselItemClick(BannerItem item) throws Exception {
                    DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                }
            });

            // Only the first recommend entry is shown and clickable; any further entries are not
            // used by this holder.
            if (item.info.recommends.size() > 0) {
                iv_recommend.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.info.recommends.get(0).picUrl, iv_recommend);
            } else
                iv_recommend.setVisibility(View.GONE);

            // The whole ad strip is shown when at least one ad exists, and slots are filled in
            // order: three ads fill slots 01 to 03, and slot 04 gets no new image.
            if (item.info.fourAds.size() > 0) {
                ll_four_ads.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.info.fourAds.get(0).picUrl, iv_four_ad_01);
            } else
                ll_four_ads.setVisibility(View.GONE);

            if (item.info.fourAds.size() > 1)
                GlideLoader.getInstance().get(item.info.fourAds.get(1).picUrl, iv_four_ad_02);

            if (item.info.fourAds.size() > 2)
                GlideLoader.getInstance().get(item.info.fourAds.get(2).picUrl, iv_four_ad_03);

            if (item.info.fourAds.size() > 3)
                GlideLoader.getInstance().get(item.info.fourAds.get(3).picUrl, iv_four_ad_04);

        }

        @Override
        public void onClick(View v) {
            // The size checks repeat the ones in load, so a tap on a slot with no matching entry
            // does nothing instead of indexing past the list.
            switch (v.getId()) {
                case R.id.iv_recommend:
                    if (item.info.recommends.size() > 0) {
                        BannerItem item2 = item.info.recommends.get(0);
                        DsqAdapterUtil.onClickBanner(context, item2.skip_type, item2.linkUrl);
                    }
                    break;
                case R.id.iv_four_ad_01:
                    if (item.info.fourAds.size() > 0) {
                        BannerItem item2 = item.info.fourAds.get(0);
                        DsqAdapterUtil.onClickBanner(context, item2.skip_type, item2.linkUrl);

                    }
                    break;
                case R.id.iv_four_ad_02:
                    if (item.info.fourAds.size() > 1) {
                        BannerItem item2 = item.info.fourAds.get(1);
                        DsqAdapterUtil.onClickBanner(context, item2.skip_type, item2.linkUrl);
                    }
                    break;
                case R.id.iv_four_ad_03:
                    if (item.info.fourAds.size() > 2) {
                        BannerItem item2 = item.info.fourAds.get(2);
                        DsqAdapterUtil.onClickBanner(context, item2.skip_type, item2.linkUrl);
                    }
                    break;
                case R.id.iv_four_ad_04:
                    if (item.info.fourAds.size() > 3) {
                        BannerItem item2 = item.info.fourAds.get(3);
                        DsqAdapterUtil.onClickBanner(context, item2.skip_type, item2.linkUrl);
                    }
                    break;
            }

        }
    }

    /**
     * Carries no data; the holder takes the selected tab and the labels from the host activity.
     */
    public static class FreeEatMenuItem extends AppRecyclerAdapter.Item {
    }

    public static class FreeEatMenuView extends AppRecyclerAdapter.ViewHolder<FreeEatMenuItem> implements View.OnClickListener {
        @BoundView(R.id.tv_menu_01)
        private TextView tv_menu_01;
        @BoundView(R.id.tv_menu_02)
        private TextView tv_menu_02;
        @BoundView(R.id.tv_menu_03)
        private TextView tv_menu_03;
        @BoundView(R.id.iv_menu_01)
        private ImageView iv_menu_01;
        @BoundView(R.id.iv_menu_02)
        private ImageView iv_menu_02;
        @BoundView(R.id.iv_menu_03)
        private ImageView iv_menu_03;
        @BoundView(value = R.id.rl_menu_01, isClick = true)
        private RelativeLayout rl_menu_01;
        @BoundView(value = R.id.rl_menu_02, isClick = true)
        private RelativeLayout rl_menu_02;
        @BoundView(value = R.id.rl_menu_03, isClick = true)
        private RelativeLayout rl_menu_03;

        public FreeEatMenuView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_free_eat_menu;
        }

        @Override
        public void load(int position, FreeEatMenuItem item) {
            // The two checks are independent; under any other context the labels and colours keep
            // their layout defaults. The activity's select_menu and label fields must be set
            // before the row binds, because they are read again on each load.
            if (this.context instanceof FreeEatActivity) {
                FreeEatActivity activity = (FreeEatActivity) this.context;
                reloadMenu(activity.select_menu);
                tv_menu_01.setText(activity.showNearFood);
                tv_menu_02.setText(activity.showLntelligent);
                tv_menu_03.setText(activity.showClassify);
            }
            if (this.context instanceof FreeEatClassifyActivity) {
                FreeEatClassifyActivity activity = (FreeEatClassifyActivity) this.context;
                reloadMenu(activity.select_menu);
                tv_menu_01.setText(activity.showNearFood);
                tv_menu_02.setText(activity.showLntelligent);
                tv_menu_03.setText(activity.showClassify);
            }
        }

        /**
         * Highlights the tab whose index equals menu: that tab gets yellow text and the xialahuang
         * arrow, and the others get s21 and free_eat_xia. For example, menu 1 lights only the
         * second tab, and any value outside 0 to 2 leaves all three unlit.
         */
        public void reloadMenu(int menu) {
            tv_menu_01.setTextColor(context.getResources().getColor(menu == 0 ? R.color.yellow : R.color.s21));
            iv_menu_01.setBackgroundResource(menu == 0 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
            tv_menu_02.setTextColor(context.getResources().getColor(menu == 1 ? R.color.yellow : R.color.s21));
            iv_menu_02.setBackgroundResource(menu == 1 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
            tv_menu_03.setTextColor(context.getResources().getColor(menu == 2 ? R.color.yellow : R.color.s21));
            iv_menu_03.setBackgroundResource(menu == 2 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
        }

        @Override
        public void onClick(View v) {
            // The indices 0, 1 and 2 passed to onItemMenu are the same ones reloadMenu compares
            // with, so the activity can feed its choice back as select_menu.
            switch (v.getId()) {
                case R.id.rl_menu_01:
                    if (this.context instanceof FreeEatActivity) {
                        FreeEatActivity activity = (FreeEatActivity) this.context;
                        activity.onItemMenu(0);
                    }
                    if (this.context instanceof FreeEatClassifyActivity) {
                        FreeEatClassifyActivity activity = (FreeEatClassifyActivity) this.context;
                        activity.onItemMenu(0);
                    }

                    break;
                case R.id.rl_menu_02:
                    if (this.context instanceof FreeEatActivity) {
                        FreeEatActivity activity = (FreeEatActivity) this.context;
                        activity.onItemMenu(1);
                    }
                    if (this.context instanceof FreeEatClassifyActivity) {
                        FreeEatClassifyActivity activity = (FreeEatClassifyActivity) this.context;
                        activity.onItemMenu(1);
                    }
                    break;
                case R.id.rl_menu_03:
                    if (this.context instanceof FreeEatActivity) {
                        FreeEatActivity activity = (FreeEatActivity) this.context;
                        activity.onItemMenu(2);
                    }
                    if (this.context instanceof FreeEatClassifyActivity) {
                        FreeEatClassifyActivity activity = (FreeEatClassifyActivity) this.context;
                        activity.onItemMenu(2);
                    }
                    break;
            }

        }
    }

    /**
     * One shop row; every field except is_rainbowcard is kept as the raw JSON string and formatted
     * only when bound.
     */
    public static class FreeEatItem extends AppRecyclerAdapter.Item {

        //商家id
        public String member_id;
        //图片url
        public String image;
        //名称
        public String title;
        //评分
        public String grade;
        //平均消费
        public String avg_price;
        //商家地址
        public String company_address;
        //距离
        public String distance;
        //帮民
        public String huimin_subsidy_shop_tag;
        //彩虹卡 是否存在优惠 0 不存在 1存在
        public int is_rainbowcard;
        //会员日折扣
        public String member_day_discount;
        //彩虹卡折扣
        public String rainbow_reward_dis;
        //如果存在优惠则显示优惠折扣
        public String show_rainbowcard_discount;

        /**
         * optString yields an empty string and optInt yields 0 for a missing key, so an incomplete
         * object still builds an item rather than failing.
         */
        public FreeEatItem(JSONObject object) {
            try {
                member_id = object.optString("member_id");
                // The image path from the JSON is appended to a fixed host prefix, so a missing
                // key leaves only the prefix as the URL.
                image = "http://www.shop.example/"+object.optString("image");
                title = object.optString("title");
                grade = object.optString("grade");
                avg_price = object.optString("avg_price");
                company_address = object.optString("company_address");
                distance = object.optString("distance");
                huimin_subsidy_shop_tag = object.optString("huimin_subsidy_shop_tag");
                // A missing flag reads as 0, which load treats as having no rainbow-card offer.
                is_rainbowcard = object.optInt("is_rainbowcard");
                member_day_discount = object.optString("member_day_discount");
                rainbow_reward_dis = object.optString("rainbow_reward_dis");
                show_rainbowcard_discount = object.optString("show_rainbowcard_discount");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class FreeEatView extends AppRecyclerAdapter.ViewHolder<FreeEatItem> {

        @BoundView(R.id.image)
        private ImageView image;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.evaluate_start)
        private EvaluateStartView evaluate_start;
        @BoundView(R.id.tv_avg_price)
        private TextView tv_avg_price;
        @BoundView(R.id.tv_distance)
        private TextView tv_distance;
        @BoundView(R.id.tv_subsidy)
        private TextView tv_subsidy;

        @BoundView(R.id.rl_rainbow_card)
        private RelativeLayout rl_rainbow_card;
        @BoundView(R.id.tv_discount)
        private TextView tv_discount;

        @BoundView(value = R.id.ll_bg, isClick = true)
        private LinearLayout ll_bg;

        public FreeEatView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_free_eat;
        }

        @Override
        public void load(int position, final FreeEatItem item) {
            // Every text and image view is set on each bind, so a recycled row shows nothing left
            // over from its earlier shop.
            GlideLoader.getInstance().get(item.image, image);
            tv_title.setText(item.title);
            // grade is a number string cut to whole stars, so "4.5" lights four; text that is no
            // number, such as an empty grade, lights none. The star view takes a zero-based index,
            // so grade "5" selects index 4.
            try {
                evaluate_start.setSelect((int) Double.parseDouble(item.grade) - 1);
            } catch (NumberFormatException e) {
                evaluate_start.setSelect(-1);
                e.printStackTrace();
            }
            // avg_price "35" shows as "¥35/人", and an empty price shows "¥/人".
            tv_avg_price.setText("¥" + item.avg_price + "/人");
            // distance "1.2" shows as "距您1.2km"; the value is shown as given, with no rounding or
            // unit change.
            String distance = "距您" + item.distance + "km";
            tv_distance.setText(distance);
            tv_subsidy.setText(item.huimin_subsidy_shop_tag);

            /**
             * 点击跳转
             */
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set again on every bind and captures the final item, so a
                    // tap opens the store of the shop now shown, with member_id sent as the
                    // shop_id extra.
                    context.startActivity(new Intent(context, LifeCircleStoreActivity.class)
                            .putExtra("shop_id", item.member_id));
                }
            });

            // Only the value 1 shows the card; every other value, including the default 0, takes
            // the else branch, which also hides a card left visible by a recycled row.
            if (item.is_rainbowcard == 1) {
                rl_rainbow_card.setVisibility(View.VISIBLE);

                // Fallback text that names the discount but ends at "再优惠" with no figure.
                String t1 = "彩虹卡" + item.show_rainbowcard_discount + "折买单后，整单再优惠";
                String t2 = "";
                // A non-empty rainbow_reward_dis must parse as a float, or Float.valueOf throws while
                // the row is bound; an empty one keeps t1. Only a positive value appends the figure: discount "8.5" with reward
                // "5" gives "彩虹卡8.5折买单后，整单再优惠5%". Zero or a negative value keeps t1, which ends at
                // "再优惠" with no number.
                if (!item.rainbow_reward_dis.isEmpty() && Float.valueOf(item.rainbow_reward_dis) > 0) {
                    t2 = "彩虹卡" + item.show_rainbowcard_discount + "折买单后，整单再优惠" + item.rainbow_reward_dis + "%";
                } else {
                    t2 = t1;
                }
                // highlight the discount right after the "彩虹卡" prefix
                int spanEnd=item.show_rainbowcard_discount.length()+3;
                SpannableStringBuilder style = new SpannableStringBuilder(t2);
                // "彩虹卡" is three characters, so the red span runs from 3 to 3 plus the discount
                // length: discount "8.5" colours characters 3 to 6, exactly "8.5", and an empty
                // discount gives an empty span from 3 to 3.
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 3, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_discount.setText(style);
            } else {
                rl_rainbow_card.setVisibility(View.GONE);
            }
        }
    }

    //-----------------banenr广告轮播
    public static class FreeEatBaneerItem extends Item {

        /**
         * Starts empty, so an item with no banners added takes the hidden branch in load.
         */
        public List<BannerItem> banners = new ArrayList<>();
    }

    public static class FreeEatBaneerView extends ViewHolder<FreeEatBaneerItem> {

        @BoundView(R.id.banner_advert)
        private ReuseAdvertView banner_advert;

        public FreeEatBaneerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_free_eat_banner;
        }


        @Override
        public void load(int position, FreeEatBaneerItem item) {
            // With exactly one banner setHide(true) is called before the list is set; with two or
            // more it is not called.
            if (item.banners.size() > 0) {
                banner_advert.setVisibility(View.VISIBLE);

                if (item.banners.size() == 1) {
                    banner_advert.setHide(true);
                }
                banner_advert.setItemList(item.banners);
                banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem>() {
                    @Override
                    public void onCarouselItemClick(BannerItem item) throws Exception {
                        DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                    }
                });
            } else {
                // An empty list hides the whole carousel view rather than showing a blank strip.
                banner_advert.setVisibility(View.GONE);
            }

        }
    }

    //-----------------menus菜单
    public static class MenusItem extends Item implements Serializable {
        //图片url
        public String picUrl;
        //跳转指令
        public String skip_type;
        //跳转链接
        public String linkUrl;
        //标题
        public String title;
        //分类id
        public String parenTid;
        //城市名称
        public String parentStr;
        /**
         * The JSON constructor does not read this field, so it stays null there.
         */
        public String id;
        /**
         * picUrl gets the same host prefix as shop images; parenTid and parentStr are read under
         * keys spelled exactly as the fields.
         */
        public MenusItem(JSONObject object) {
            try {
                picUrl = "http://www.shop.example/"+object.optString("picUrl");
                skip_type = object.optString("skip_type");
                linkUrl = object.optString("linkUrl");
                title = object.optString("title");
                parenTid = object.optString("parenTid");
                parentStr = object.optString("parentStr");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Leaves every field null, for callers that fill the fields themselves.
         */
        public MenusItem() {

        }
    }

    /**
     * Only the first four entries are drawn; any more are ignored by the holder.
     */
    public static class FreeEatMenusItem extends AppRecyclerAdapter.Item {
        public List<MenusItem> menus = new ArrayList<>();
    }

    public static class FreeEatMenusView extends AppRecyclerAdapter.ViewHolder<FreeEatMenusItem> implements View.OnClickListener {
        @BoundView(R.id.iv_menus_10)
        private ImageView iv_menus_10;
        @BoundView(R.id.iv_menus_11)
        private ImageView iv_menus_11;
        @BoundView(R.id.iv_menus_12)
        private ImageView iv_menus_12;
        @BoundView(R.id.iv_menus_13)
        private ImageView iv_menus_13;

        @BoundView(R.id.tv_menus_10)
        private TextView tv_menus_10;
        @BoundView(R.id.tv_menus_11)
        private TextView tv_menus_11;
        @BoundView(R.id.tv_menus_12)
        private TextView tv_menus_12;
        @BoundView(R.id.tv_menus_13)
        private TextView tv_menus_13;

        @BoundView(value = R.id.ll_menus_10, isClick = true)
        private LinearLayout ll_menus_10;
        @BoundView(value = R.id.ll_menus_11, isClick = true)
        private LinearLayout ll_menus_11;
        @BoundView(value = R.id.ll_menus_12, isClick = true)
        private LinearLayout ll_menus_12;
        @BoundView(value = R.id.ll_menus_13, isClick = true)
        private LinearLayout ll_menus_13;

        private FreeEatMenusItem item;

        public FreeEatMenusView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_free_eat_menus;
        }

        @Override
        public void load(int position, FreeEatMenusItem item) {

            this.item = item;

            // All four slots are hidden before the ones with data are shown, so a recycled holder
            // bound to a shorter list does not keep earlier icons. INVISIBLE keeps each slot's
            // space, so two menus fill slots 10 and 11 while 12 and 13 stay blank without the row
            // shifting.
            iv_menus_10.setVisibility(View.INVISIBLE);
            tv_menus_10.setVisibility(View.INVISIBLE);

            iv_menus_11.setVisibility(View.INVISIBLE);
            tv_menus_11.setVisibility(View.INVISIBLE);

            iv_menus_12.setVisibility(View.INVISIBLE);
            tv_menus_12.setVisibility(View.INVISIBLE);

            iv_menus_13.setVisibility(View.INVISIBLE);
            tv_menus_13.setVisibility(View.INVISIBLE);


            if (item.menus.size() > 0) {
                iv_menus_10.setVisibility(View.VISIBLE);
                tv_menus_10.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.menus.get(0).picUrl, iv_menus_10);
                tv_menus_10.setText(item.menus.get(0).title);
            }
            if (item.menus.size() > 1) {
                iv_menus_11.setVisibility(View.VISIBLE);
                tv_menus_11.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.menus.get(1).picUrl, iv_menus_11);
                tv_menus_11.setText(item.menus.get(1).title);
            }
            if (item.menus.size() > 2) {
                iv_menus_12.setVisibility(View.VISIBLE);
                tv_menus_12.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.menus.get(2).picUrl, iv_menus_12);
                tv_menus_12.setText(item.menus.get(2).title);
            }
            if (item.menus.size() > 3) {
                iv_menus_13.setVisibility(View.VISIBLE);
                tv_menus_13.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.menus.get(3).picUrl, iv_menus_13);
                tv_menus_13.setText(item.menus.get(3).title);
            }

        }

        @Override
        public void onClick(View v) {
            // The ll_menus containers stay clickable even when their icon and text are hidden, so
            // these size checks turn a tap on an empty slot into no action.
            switch (v.getId()) {
                case R.id.ll_menus_10:
                    if (item.menus.size() > 0) {
                        MenusItem item2 = item.menus.get(0);
                        DsqAdapterUtil.onClickBanner(context, item2.skip_type, item2.linkUrl);
                    }
                    break;
                case R.id.ll_menus_11:
                    if (item.menus.size() > 1) {
                        MenusItem item2 = item.menus.get(1);
                        DsqAdapterUtil.onClickBanner(context, item2.skip_type, item2.linkUrl);
                    }
                    break;
                case R.id.ll_menus_12:
                    if (item.menus.size() > 2) {
                        MenusItem item2 = item.menus.get(2);
                        DsqAdapterUtil.onClickBanner(context, item2.skip_type, item2.linkUrl);
                    }
                    break;
                case R.id.ll_menus_13:
                    if (item.menus.size() > 3) {
                        MenusItem item2 = item.menus.get(3);
                        DsqAdapterUtil.onClickBanner(context, item2.skip_type, item2.linkUrl);
                    }
                    break;
            }
        }
    }

    //-----------------Gif展示View
    public static class FreeEatGifItem extends Item {

        /**
         * Starts empty, so an item with no entries added hides the carousel in load.
         */
        public List<BannerItem> bigs = new ArrayList<>();
    }

    public static class FreeEatGitView extends AppRecyclerAdapter.ViewHolder<FreeEatGifItem> implements View.OnClickListener {

        @BoundView(R.id.banner_advert)
        private ReuseAdvertView banner_advert;

        private FreeEatGifItem item;

        public FreeEatGitView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_free_eat_git;
        }

        @Override
        public void load(int position, final FreeEatGifItem item) {
            // Follows the same rules as the banner row: an empty list hides the view, and exactly
            // one entry calls setHide(true).
            if (item.bigs.size() > 0) {
                banner_advert.setVisibility(View.VISIBLE);

                if (item.bigs.size() == 1) {
                    banner_advert.setHide(true);
                }
                banner_advert.setItemList(item.bigs);
                banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem>() {
                    @Override
                    public void onCarouselItemClick(BannerItem item) throws Exception {
                        DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                    }
                });
            } else {
                banner_advert.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // No ids are handled here; taps on entries arrive through the carousel listener set in
            // load.
            switch (v.getId()) {

            }
        }
    }

    /**
     * Carries no data; its row is only the inflated layout.
     */
    public static class FreeEatClassifyItem extends Item {

    }

    public static class FreeEatClassifyView extends AppRecyclerAdapter.ViewHolder<FreeEatClassifyItem> {
        public FreeEatClassifyView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_free_eat_classify;
        }

        /**
         * Binds nothing, so the classify row shows only what its layout defines.
         */
        @Override
        public void load(int position, FreeEatClassifyItem item) {

        }
    }
}
