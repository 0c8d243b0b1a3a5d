/*
 * Builds the rows of the rainbow member center list: the constructor registers nine item classes,
 * each paired with the holder that inflates its layout through resourceId and fills it in load.
 * Most sections carry lists of BannerItem. Their holders load pictures with GlideLoader and, on a
 * tap, pass the entry's skip_type and linkUrl to DsqAdapterUtil.onClickBanner. Store rows are
 * built from one JSON object each and show rating, price, distance and several badges. The menu
 * row and the combined banners row talk to RainbowMemberCenterActivity when the context is one,
 * reading its menu state or calling onItemMenu and onShare. Holders that react to clicks store the
 * last bound item in a field, so a tap indexes into the same lists that load drew from.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.RainbowMemberCenterActivity;
import com.lc.dsq.conn.RainbowCardBannerV2Get;
import com.lc.dsq.recycler.item.BannerItem;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.ReuseAdvertView;
import com.lc.dsq.view.RotateTextView;
import com.lc.dsq.view.RoundImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Passes its constructor argument to AppRecyclerAdapter unchanged; the only row types it renders
 * are the nine item classes registered in the constructor.
 */
public class RainbowMemberCenterAdapter extends AppRecyclerAdapter {

    public RainbowMemberCenterAdapter(Object object) {
        super(object);

        // Each call pairs an item class with the holder class that renders it, matching the
        // ViewHolder type parameter of that holder. RMCBannersItem gets a holder that combines, in
        // one row, the sections the separate banner, privilege, gift, share, set meal and tehui
        // pairs show one at a time.
        addItemHolder(RMCBannersItem.class, RMCBannersView.class);
        addItemHolder(RMCBannerItem.class, RMCBannerView.class);
        addItemHolder(RMCPrivilegeItem.class, RMCPrivilegeView.class);
        addItemHolder(RMCGiftItem.class, RMCGiftView.class);
        addItemHolder(RMCShareItem.class, RMCShareView.class);
        addItemHolder(RMCSetMealItem.class, RMCSetMealView.class);
        addItemHolder(RMCTehuiItem.class, RMCTehuiView.class);
        addItemHolder(RMCMenusItem.class, RMCMenusView.class);
        addItemHolder(RMCStoreItem.class, RMCStoreView.class);
    }

    /**
     * 商家列表
     */
    public static class RMCStoreItem extends Item {
        /**
         * Store row data, copied by the constructor from one JSON object. Strings come from
         * optString, so an absent key yields an empty string rather than null. The int flags come
         * from optInt and default to 0.
         */
        public String member_id;
        public String image;
        public String logo;
        public String title;
        public String grade;
        public String avg_price;
        public String company_address;
        public String distance;
        /**
         * Used as the subsidy badge text unless it is empty or the literal text "null".
         */
        public String huimin_subsidy_shop_tag;
        /**
         * Only the value 1 makes load rebuild the rainbow card discount text; 0, which is also
         * what a missing key gives, skips it.
         */
        public int is_rainbowcard;
        /**
         * Shown with a 折 suffix in the rotated left badge when is_tejia is 1.
         */
        public String member_day_discount;
        /**
         * Appended as a percentage to the discount text when it parses to a number greater than
         * zero.
         */
        public String rainbow_reward_dis;
        /**
         * Placed right after the three-character prefix of the discount text; its character length
         * fixes where the red span ends.
         */
        public String show_rainbowcard_discount;
        public int queuing_ticket_category;
        /**
         * A value of 1 shows the left discount badge; any other value hides it.
         */
        public int is_tejia;

        public RMCStoreItem(JSONObject jsonObj) {
            // optString and optInt fall back to defaults instead of throwing on missing keys or
            // wrong types. The catch therefore covers a null jsonObj, in which case the fields
            // keep their defaults of null and 0.
            try {
                member_id = jsonObj.optString("member_id");
                // image and logo are stored as absolute URLs by placing a fixed host in front of
                // the path read from the JSON, so a missing key leaves only the host prefix.
                image = "http://www.store-host.example/" + jsonObj.optString("image");
                logo = "http://www.store-host.example/" + jsonObj.optString("logo");
                title = jsonObj.optString("title");
                grade = jsonObj.optString("grade");
                avg_price = jsonObj.optString("avg_price");
                company_address = jsonObj.optString("company_address");
                distance = jsonObj.optString("distance");
                huimin_subsidy_shop_tag = jsonObj.optString("huimin_subsidy_shop_tag");
                is_rainbowcard = jsonObj.optInt("is_rainbowcard");
                member_day_discount = jsonObj.optString("member_day_discount");
                rainbow_reward_dis = jsonObj.optString("rainbow_reward_dis");
                show_rainbowcard_discount = jsonObj.optString("show_rainbowcard_discount");
                queuing_ticket_category = jsonObj.optInt("queuing_ticket_category");
                is_tejia = jsonObj.optInt("is_tejia");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for one store row. A tap anywhere on the row opens the store screen. The discount
     * text and the subsidy and special-price badges are switched per item in load.
     */
    public static class RMCStoreView extends ViewHolder<RMCStoreItem> {
        @BoundView(R.id.image)
        private ImageView image;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.evaluate_start)
        private EvaluateStartView evaluate_start;
        @BoundView(R.id.tv_avg_price)
        private TextView tv_avg_price;
        @BoundView(R.id.tv_address)
        private TextView tv_address;
        @BoundView(R.id.tv_distance)
        private TextView tv_distance;
        @BoundView(R.id.rl_rainbow_card)
        private RelativeLayout rl_rainbow_card;
        @BoundView(R.id.tv_discount)
        private TextView tv_discount;
        @BoundView(R.id.rl_subsidy_bg)
        private RelativeLayout rl_subsidy_bg;
        @BoundView(R.id.tv_subsidy)
        private TextView tv_subsidy;
        @BoundView(R.id.iv_bw_icon)
        private ImageView iv_bw_icon;
        @BoundView(R.id.rl_rc_left_discount)
        private RelativeLayout rl_rc_left_discount;
        @BoundView(R.id.tv_rc_left_discount)
        private RotateTextView tv_rc_left_discount;
        /**
         * The row container; load installs its click listener directly instead of going through a
         * holder onClick.
         */
        @BoundView(value = R.id.ll_bg, isClick = true)
        private LinearLayout ll_bg;

        public RMCStoreView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rmc_store;
        }

        @Override
        public void load(int position, final RMCStoreItem item) {
            // The ImageView bound to R.id.image is filled from the item's logo URL.
            GlideLoader.getInstance().get(item.logo, image);
            tv_title.setText(item.title);
            // Integer.valueOf throws on a blank or non-numeric grade, which only skips setting the
            // stars.
            try {
                // The rating view takes a zero-based index while grade counts from 1, so grade "4"
                // gives setSelect(3).
                evaluate_start.setSelect(Integer.valueOf(item.grade) - 1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // avg_price "58" reads ¥58/人; an empty value still shows the currency sign and the
            // suffix.
            tv_avg_price.setText("¥" + item.avg_price + "/人");
            tv_address.setText(item.company_address);
            // The leading bar separates the distance from the address beside it; distance "1.2"
            // reads |距您1.2km.
            tv_distance.setText("|距您" + item.distance + "km");

            // A fresh listener is set on every bind, so a recycled row opens the store of the item
            // bound now, passing its member_id as the shop_id extra.
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LifeCircleStoreActivity.class)
                    .putExtra("shop_id", item.member_id));
                }
            });

            // Only the value 1 rebuilds tv_discount's text; for any other value load leaves that
            // text as it was.
            if (item.is_rainbowcard == 1) {

                rl_rainbow_card.setVisibility(View.GONE);
                // Text without a reward figure; a discount of "9" gives 彩虹卡9折买单后，整单再优惠.
                String content = "彩虹卡" + item.show_rainbowcard_discount + "折买单后，整单再优惠";
                // A non-empty rainbow_reward_dis must parse as a float; an empty one keeps the text
                // without a figure. Only a positive value appends the percentage. With discount "9" and reward "5" the text ends in "再优惠5%". With
                // reward "0" it stops at "再优惠".
                if (!item.rainbow_reward_dis.isEmpty() && Float.valueOf(item.rainbow_reward_dis) > 0) {
                    content = "彩虹卡" + item.show_rainbowcard_discount + "折买单后，整单再优惠" + item.rainbow_reward_dis + "%";
                }

                // The red span starts at index 3, just after the three-character card prefix of
                // content. Its length comes from show_rainbowcard_discount, the discount embedded
                // in content.
                int start = 3, end = item.show_rainbowcard_discount.length() + start;
                // Discount "8.5" gives start 3 and end 6, so characters 3 to 5 of the builder,
                // exactly "8.5", turn red. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
                // edge out of the span.
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_discount.setText(builder);
            } else {

                rl_rainbow_card.setVisibility(View.GONE);
            }

            // Hidden on every bind, whatever the item holds.
            iv_bw_icon.setVisibility(View.GONE);

            // optString turns a JSON null into the text "null", so that text counts as no tag, the
            // same as an empty one.
            if (!TextUtils.isEmpty(item.huimin_subsidy_shop_tag) && !item.huimin_subsidy_shop_tag.equals("null")) {
                rl_subsidy_bg.setVisibility(View.VISIBLE);
                // The text is set only when the layout supplied a tv_subsidy view; the badge
                // background is shown either way.
                if(tv_subsidy!=null){
                    tv_subsidy.setText(item.huimin_subsidy_shop_tag);
                }
            } else {
                rl_subsidy_bg.setVisibility(View.GONE);
            }

            // With is_tejia 1 and member_day_discount "8.8" the rotated badge reads 8.8折.
            if (item.is_tejia == 1) {
                rl_rc_left_discount.setVisibility(View.VISIBLE);
                tv_rc_left_discount.setText(item.member_day_discount + "折");
            } else {
                rl_rc_left_discount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 菜单
     */
    public static class RMCMenusItem extends Item {
        /**
         * Carries no data; the menu row reads all of its state from the hosting activity at bind
         * time.
         */
        public RMCMenusItem() {
        }
    }

    /**
     * Four menu entries whose selected index and labels live in RainbowMemberCenterActivity. Taps
     * are forwarded back to the activity, so this holder keeps no selection of its own.
     */
    public static class RMCMenusView extends ViewHolder<RMCMenusItem> implements View.OnClickListener {
        @BoundView(R.id.tv_menu_01)
        private TextView tv_menu_01;
        @BoundView(R.id.iv_menu_01)
        private ImageView iv_menu_01;
        @BoundView(R.id.tv_menu_02)
        private TextView tv_menu_02;
        @BoundView(R.id.iv_menu_02)
        private ImageView iv_menu_02;
        @BoundView(R.id.tv_menu_03)
        private TextView tv_menu_03;
        @BoundView(R.id.iv_menu_03)
        private ImageView iv_menu_03;
        @BoundView(R.id.tv_menu_04)
        private TextView tv_menu_04;
        /**
         * The four containers are the click targets; onClick maps them to indexes 0 to 3.
         */
        @BoundView(value = R.id.rl_menu_01, isClick = true)
        private RelativeLayout rl_menu_01;
        @BoundView(value = R.id.rl_menu_02, isClick = true)
        private RelativeLayout rl_menu_02;
        @BoundView(value = R.id.rl_menu_03, isClick = true)
        private RelativeLayout rl_menu_03;
        @BoundView(value = R.id.rl_menu_04, isClick = true)
        private RelativeLayout rl_menu_04;

        public RMCMenusView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rmc_menus;
        }

        @Override
        public void load(int position, RMCMenusItem item) {
            // Outside RainbowMemberCenterActivity nothing is rebound, so labels and colours stay
            // as inflated or as last set.
            if (context instanceof RainbowMemberCenterActivity) {
                RainbowMemberCenterActivity activity = (RainbowMemberCenterActivity) context;
                // select_menu is read on each bind, so the highlight follows whatever the activity
                // holds at that moment.
                reloadMenu(activity.select_menu);
                // Labels are copied as they are from showType, showClassify, showNearFood and
                // showDiscount, for menus one to four in that order.
                tv_menu_01.setText(activity.showType);
                tv_menu_02.setText(activity.showClassify);
                tv_menu_03.setText(activity.showNearFood);
                tv_menu_04.setText(activity.showDiscount);
            }

        }

        /**
         * Highlights the entry whose index equals select: it gets the red colour and the
         * rmc_arrow_up icon, while the others get s21 and free_eat_xia. A value outside 0 to 3,
         * such as -1, leaves every entry unhighlighted. The fourth entry has no icon and only
         * changes colour.
         */
        public void reloadMenu(int select) {
            tv_menu_01.setTextColor(context.getResources().getColor(select == 0 ? R.color.red : R.color.s21));
            iv_menu_01.setBackgroundResource(select == 0 ? R.mipmap.rmc_arrow_up : R.mipmap.free_eat_xia);

            tv_menu_02.setTextColor(context.getResources().getColor(select == 1 ? R.color.red : R.color.s21));
            iv_menu_02.setBackgroundResource(select == 1 ? R.mipmap.rmc_arrow_up : R.mipmap.free_eat_xia);

            tv_menu_03.setTextColor(context.getResources().getColor(select == 2 ? R.color.red : R.color.s21));
            iv_menu_03.setBackgroundResource(select == 2 ? R.mipmap.rmc_arrow_up : R.mipmap.free_eat_xia);

            // When the activity's rainbowCardShopGet reports shop_type "2", the fourth label
            // becomes INVISIBLE, which keeps its space in the layout, and its colour is not
            // updated. An empty or different shop_type shows it.
            if (context instanceof RainbowMemberCenterActivity) {
                RainbowMemberCenterActivity activity = (RainbowMemberCenterActivity) context;
                if (!TextUtils.isEmpty(activity.rainbowCardShopGet.shop_type) && activity.rainbowCardShopGet.shop_type.equals("2")) {
                    tv_menu_04.setVisibility(View.INVISIBLE);
                } else {
                    tv_menu_04.setVisibility(View.VISIBLE);
                    tv_menu_04.setTextColor(context.getResources().getColor(select == 3 ? R.color.red : R.color.s21));
                }
            } else {
                tv_menu_04.setTextColor(context.getResources().getColor(select == 3 ? R.color.red : R.color.s21));
            }
        }

        @Override
        public void onClick(View v) {
            // Each container id maps to a fixed index from 0 to 3 passed to onItemMenu, and the
            // activity decides what selecting it does. With any other context a tap has no effect.
            switch (v.getId()) {
                case R.id.rl_menu_01:
                    if (context instanceof RainbowMemberCenterActivity) {
                        RainbowMemberCenterActivity activity = (RainbowMemberCenterActivity) context;
                        activity.onItemMenu(0);
                    }
                    break;
                case R.id.rl_menu_02:
                    if (context instanceof RainbowMemberCenterActivity) {
                        RainbowMemberCenterActivity activity = (RainbowMemberCenterActivity) context;
                        activity.onItemMenu(1);
                    }
                    break;
                case R.id.rl_menu_03:
                    if (context instanceof RainbowMemberCenterActivity) {
                        RainbowMemberCenterActivity activity = (RainbowMemberCenterActivity) context;
                        activity.onItemMenu(2);
                    }
                    break;
                case R.id.rl_menu_04:
                    if (context instanceof RainbowMemberCenterActivity) {
                        RainbowMemberCenterActivity activity = (RainbowMemberCenterActivity) context;
                        activity.onItemMenu(3);
                    }
                    break;
            }
        }
    }

    /**
     * 惠民特惠
     */
    public static class RMCTehuiItem extends Item {
        /**
         * The constructor replaces this empty default with the caller's list, so the item shares
         * that list; a null argument reaches load as null.
         */
        public List<BannerItem> restaurant = new ArrayList<>();

        public RMCTehuiItem(List<BannerItem> restaurant) {
            this.restaurant = restaurant;
        }
    }


    /**
     * Shows the picture of the first restaurant entry and follows that entry's link on a tap.
     */
    public static class RMCTehuiView extends ViewHolder<RMCTehuiItem> implements View.OnClickListener {
        @BoundView(value = R.id.iv_tehui, isClick = true)
        public ImageView iv_tehui;
        /**
         * Stored on each load so onClick acts on the item currently bound to this recycled holder.
         */
        public RMCTehuiItem item;

        public RMCTehuiView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rmc_tehui;
        }

        @Override
        public void load(int position, RMCTehuiItem item) {
            RMCTehuiView.this.item = item;
            // An empty list skips the picture load, so the ImageView keeps whatever it showed
            // before.
            if (item.restaurant.size() > 0) {
                GlideLoader.getInstance().get(item.restaurant.get(0).picUrl, iv_tehui);
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_tehui:
                    // With an empty list a tap does nothing.
                    if (item.restaurant.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, item.restaurant.get(0).skip_type, item.restaurant.get(0).linkUrl);
                    }
                    break;
            }
        }
    }

    /**
     * Holds the set-meal banners; the holder shows at most the first four.
     */
    public static class RMCSetMealItem extends Item {
        public List<BannerItem> set_meal = new ArrayList<>();

        public RMCSetMealItem(List<BannerItem> set_meal) {
            this.set_meal = set_meal;
        }
    }

    /**
     * Lays the set_meal entries out in a two-by-two grid, filled in reading order, and collapses
     * rows that have no entries.
     */
    public static class RMCSetMealView extends ViewHolder<RMCSetMealItem> implements View.OnClickListener {
        @BoundView(value = R.id.iv_row1_01, isClick = true)
        private ImageView iv_row1_01;
        @BoundView(value = R.id.iv_row1_02, isClick = true)
        private ImageView iv_row1_02;
        @BoundView(value = R.id.iv_row2_01, isClick = true)
        private ImageView iv_row2_01;
        @BoundView(value = R.id.iv_row2_02, isClick = true)
        private ImageView iv_row2_02;
        @BoundView(R.id.ll_row_01)
        private LinearLayout ll_row_01;
        @BoundView(R.id.ll_row_02)
        private LinearLayout ll_row_02;
        @BoundView(value = R.id.iv_view_move, isClick = true)
        private ImageView iv_view_move;
        /**
         * Kept from the last load so onClick reads the same list.
         */
        public RMCSetMealItem item;

        public RMCSetMealView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rmc_overflow;
        }

        @Override
        public void load(int position, RMCSetMealItem item) {
            RMCSetMealView.this.item = item;
            // Visibility is decided per row: size 0 hides both rows, size 1 or 2 shows only the
            // first row, and size 3 or more shows both. With 3 entries the second row is visible
            // but iv_row2_02 is not loaded, so it keeps its earlier picture or the layout default.
            if (item.set_meal.size() > 0) {
                ll_row_01.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.set_meal.get(0).picUrl, iv_row1_01);
            } else {
                ll_row_01.setVisibility(View.GONE);
            }
            // The second cell of each row has no visibility switch of its own; it is filled only
            // when its entry exists.
            if (item.set_meal.size() > 1) {
                GlideLoader.getInstance().get(item.set_meal.get(1).picUrl, iv_row1_02);
            }
            if (item.set_meal.size() > 2) {
                ll_row_02.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.set_meal.get(2).picUrl, iv_row2_01);
            } else {
                ll_row_02.setVisibility(View.GONE);
            }

            if (item.set_meal.size() > 3) {
                GlideLoader.getInstance().get(item.set_meal.get(3).picUrl, iv_row2_02);
            }

        }

        @Override
        public void onClick(View v) {
            // Each cell id maps to the set_meal entry at the same grid position, 0 to 3 in reading
            // order, and hands its skip_type and linkUrl to onClickBanner.
            switch (v.getId()) {
                case R.id.iv_row1_01:
                    DsqAdapterUtil.onClickBanner(context, item.set_meal.get(0).skip_type, item.set_meal.get(0).linkUrl);
                    break;
                case R.id.iv_row1_02:
                    DsqAdapterUtil.onClickBanner(context, item.set_meal.get(1).skip_type, item.set_meal.get(1).linkUrl);
                    break;
                case R.id.iv_row2_01:
                    DsqAdapterUtil.onClickBanner(context, item.set_meal.get(2).skip_type, item.set_meal.get(2).linkUrl);
                    break;
                case R.id.iv_row2_02:
                    if (item.set_meal.size() > 3) {
                        DsqAdapterUtil.onClickBanner(context, item.set_meal.get(3).skip_type, item.set_meal.get(3).linkUrl);
                    }
                    break;
            }
        }
    }

    /**
     * 分享赢积分
     */
    public static class RMCShareItem extends Item {
        /**
         * Only the first entry is displayed and used for clicks.
         */
        public List<BannerItem> share_integral = new ArrayList<>();

        public RMCShareItem(List<BannerItem> share_integral) {
            this.share_integral = share_integral;
        }
    }

    /**
     * Shows the first share_integral picture and follows that entry's banner link on a tap. Unlike
     * the combined banners holder, it does not call the activity's onShare.
     */
    public static class RMCShareView extends ViewHolder<RMCShareItem> implements View.OnClickListener {
        @BoundView(value = R.id.iv_share, isClick = true)
        private ImageView iv_share;
        RMCShareItem item;

        public RMCShareView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rmc_share;
        }

        @Override
        public void load(int position, RMCShareItem item) {
            RMCShareView.this.item = item;
            // An empty list leaves the previous picture in place.
            if (item.share_integral.size() > 0) {
                GlideLoader.getInstance().get(item.share_integral.get(0).picUrl, iv_share);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_share:
                    DsqAdapterUtil.onClickBanner(context, item.share_integral.get(0).skip_type, item.share_integral.get(0).linkUrl);
                    break;
            }
        }
    }

    /**
     * 低价好物
     */
    public static class RMCGiftItem extends Item {
        /**
         * Entries fill four fixed slots by position; any beyond the fourth are not shown.
         */
        public List<BannerItem> gift = new ArrayList<>();

        public RMCGiftItem(List<BannerItem> gift) {
            this.gift = gift;
        }
    }

    /**
     * Four picture slots for the gift list, each opening the entry at its own position.
     */
    public static class RMCGiftView extends ViewHolder<RMCGiftItem> implements View.OnClickListener {
        @BoundView(value = R.id.iv_gift_01, isClick = true)
        private ImageView iv_gift_01;
        @BoundView(value = R.id.iv_gift_02, isClick = true)
        private ImageView iv_gift_02;
        @BoundView(value = R.id.iv_gift_03, isClick = true)
        private ImageView iv_gift_03;
        @BoundView(value = R.id.iv_gift_04, isClick = true)
        private ImageView iv_gift_04;

        RMCGiftItem item;

        public RMCGiftView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rmc_low_in_price;
        }

        @Override
        public void load(int position, RMCGiftItem item) {
            RMCGiftView.this.item = item;
            // A slot is filled only if the list reaches its position; with two entries, iv_gift_03
            // and iv_gift_04 are not loaded.
            if (item.gift.size() > 0) {
                GlideLoader.getInstance().get(item.gift.get(0).picUrl, iv_gift_01);
            }
            if (item.gift.size() > 1) {
                GlideLoader.getInstance().get(item.gift.get(1).picUrl, iv_gift_02);
            }
            if (item.gift.size() > 2) {
                GlideLoader.getInstance().get(item.gift.get(2).picUrl, iv_gift_03);
            }
            if (item.gift.size() > 3) {
                GlideLoader.getInstance().get(item.gift.get(3).picUrl, iv_gift_04);
            }
        }

        @Override
        public void onClick(View v) {
            // Slots map to list positions 0 to 3 in the order load filled them.
            switch (v.getId()) {
                case R.id.iv_gift_01:
                    DsqAdapterUtil.onClickBanner(context, item.gift.get(0).skip_type, item.gift.get(0).linkUrl);
                    break;
                case R.id.iv_gift_02:
                    DsqAdapterUtil.onClickBanner(context, item.gift.get(1).skip_type, item.gift.get(1).linkUrl);
                    break;
                case R.id.iv_gift_03:
                    if (item.gift.size() > 2) {
                        DsqAdapterUtil.onClickBanner(context, item.gift.get(2).skip_type, item.gift.get(2).linkUrl);
                    }
                    break;
                case R.id.iv_gift_04:
                    if (item.gift.size() > 3) {
                        DsqAdapterUtil.onClickBanner(context, item.gift.get(3).skip_type, item.gift.get(3).linkUrl);
                    }
                    break;
            }

        }
    }

    /**
     * 尊享彩虹卡特权
     */
    public static class RMCPrivilegeItem extends Item {
        /**
         * Entries fill the four privilege slots by position.
         */
        public List<BannerItem> privilege = new ArrayList<>();

        public RMCPrivilegeItem(List<BannerItem> privilege) {
            this.privilege = privilege;
        }
    }

    /**
     * Four picture slots for the privilege list; a tap opens the entry at the slot's position.
     */
    public static class RMCPrivilegeView extends ViewHolder<RMCPrivilegeItem> implements View.OnClickListener {
        @BoundView(value = R.id.iv_01, isClick = true)
        private ImageView iv_01;
        @BoundView(value = R.id.iv_02, isClick = true)
        private ImageView iv_02;
        @BoundView(value = R.id.iv_03, isClick = true)
        private ImageView iv_03;
        @BoundView(value = R.id.iv_04, isClick = true)
        private ImageView iv_04;

        RMCPrivilegeItem item;

        public RMCPrivilegeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rmc_privilege;
        }

        @Override
        public void load(int position, RMCPrivilegeItem item) {
            RMCPrivilegeView.this.item = item;
            // Each of the four slots loads only when the list is long enough; shorter lists leave
            // the later slots untouched.
            if (item.privilege.size() > 0) {
                GlideLoader.getInstance().get(item.privilege.get(0).picUrl, iv_01);
            }
            if (item.privilege.size() > 1) {
                GlideLoader.getInstance().get(item.privilege.get(1).picUrl, iv_02);
            }
            if (item.privilege.size() > 2) {
                GlideLoader.getInstance().get(item.privilege.get(2).picUrl, iv_03);
            }
            if (item.privilege.size() > 3) {
                GlideLoader.getInstance().get(item.privilege.get(3).picUrl, iv_04);
            }
        }

        @Override
        public void onClick(View v) {
            // iv_01 to iv_04 map to positions 0 to 3 of the privilege list of the last bound item.
            switch (v.getId()) {
                case R.id.iv_01:
                    DsqAdapterUtil.onClickBanner(context, item.privilege.get(0).skip_type, item.privilege.get(0).linkUrl);
                    break;
                case R.id.iv_02:
                    DsqAdapterUtil.onClickBanner(context, item.privilege.get(1).skip_type, item.privilege.get(1).linkUrl);
                    break;
                case R.id.iv_03:
                    DsqAdapterUtil.onClickBanner(context, item.privilege.get(2).skip_type, item.privilege.get(2).linkUrl);
                    break;
                case R.id.iv_04:
                    DsqAdapterUtil.onClickBanner(context, item.privilege.get(3).skip_type, item.privilege.get(3).linkUrl);
                    break;
            }

        }
    }

    /**
     * 广告图片
     */
    public static class RMCBannerItem extends Item {

        /**
         * Every entry is handed to the carousel; no cap is applied here.
         */
        public List<BannerItem> banners = new ArrayList<>();

        public RMCBannerItem(List<BannerItem> banners) {
            this.banners = banners;
        }
    }

    /**
     * Feeds the whole banners list to a ReuseAdvertView carousel.
     */
    public static class RMCBannerView extends ViewHolder<RMCBannerItem> {
        @BoundView(R.id.banner_advert)
        private ReuseAdvertView banner_advert;

        public RMCBannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rmc_banner;
        }

        @Override
        public void load(int position, RMCBannerItem item) {
            // setHide(true) is called only when the list has exactly one banner; other sizes,
            // including zero, go straight to setItemList.
            if (item.banners.size() == 1) {
                banner_advert.setHide(true);
            }
            banner_advert.setItemList(item.banners);
            // The carousel reports the tapped BannerItem itself, so no index lookup into the list
            // is needed.
            banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem>() {
                @Override
                public void onCarouselItemClick(BannerItem bItem) throws Exception {
                    DsqAdapterUtil.onClickBanner(context, bItem.skip_type, bItem.linkUrl);
                }
            });
        }
    }

    /**
     * 轮播图+
     */
    public static class RMCBannersItem extends Item {
        /**
         * One Info object carries every section list plus rainbow_share_code, and the combined
         * holder reads all of them from here.
         */
        private RainbowCardBannerV2Get.Info curBannerInfo;

        public RMCBannersItem(RainbowCardBannerV2Get.Info curBannerInfo) {
            this.curBannerInfo = curBannerInfo;
        }
    }

    /**
     * Renders in one row the sections that the separate holders show one by one, hiding each when
     * its list is empty. Its view ids match those of the single-section holders, so one onClick
     * switch serves every section.
     */
    public static class RMCBannersView extends ViewHolder<RMCBannersItem> implements View.OnClickListener {
        //轮播图
        @BoundView(R.id.banner_advert)
        private ReuseAdvertView banner_advert;

        //尊享彩虹卡特权
        @BoundView(R.id.ll_rmc_privilege)
        private LinearLayout ll_rmc_privilege;
        @BoundView(value = R.id.iv_01, isClick = true)
        private ImageView iv_01;
        @BoundView(value = R.id.iv_02, isClick = true)
        private ImageView iv_02;
        @BoundView(value = R.id.iv_03, isClick = true)
        private ImageView iv_03;
        @BoundView(value = R.id.iv_04, isClick = true)
        private ImageView iv_04;

        //低价好物
        @BoundView(R.id.ll_rmc_gift)
        private LinearLayout ll_rmc_gift;
        @BoundView(value = R.id.iv_gift_01, isClick = true)
        private ImageView iv_gift_01;
        @BoundView(value = R.id.iv_gift_02, isClick = true)
        private ImageView iv_gift_02;
        @BoundView(value = R.id.iv_gift_03, isClick = true)
        private ImageView iv_gift_03;
        @BoundView(value = R.id.iv_gift_04, isClick = true)
        private ImageView iv_gift_04;

        //分享赢积分
        @BoundView(R.id.rl_rmc_share)
        private RelativeLayout rl_rmc_share;
        @BoundView(value = R.id.iv_share, isClick = true)
        private ImageView iv_share;

        //超值套餐
        @BoundView(R.id.ll_rmc_overflow)
        private LinearLayout ll_rmc_overflow;
        @BoundView(value = R.id.iv_row1_01, isClick = true)
        private RoundImageView iv_row1_01;
        @BoundView(value = R.id.iv_row1_02, isClick = true)
        private RoundImageView iv_row1_02;
        @BoundView(value = R.id.iv_row2_01, isClick = true)
        private RoundImageView iv_row2_01;
        @BoundView(value = R.id.iv_row2_02, isClick = true)
        private RoundImageView iv_row2_02;
        @BoundView(R.id.ll_row_01)
        private LinearLayout ll_row_01;
        @BoundView(R.id.ll_row_02)
        private LinearLayout ll_row_02;
        @BoundView(value = R.id.iv_view_move, isClick = true)
        private ImageView iv_view_move;

        //惠民特惠
        @BoundView(R.id.ll_rmc_tehui)
        private LinearLayout ll_rmc_tehui;
        @BoundView(value = R.id.iv_tehui, isClick = true)
        public ImageView iv_tehui;


        /**
         * Set at the start of load and read by onClick, so taps act on the most recent bind.
         */
        private RMCBannersItem item;

        public RMCBannersView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rmc_banners;
        }

        @Override
        public void load(int position, RMCBannersItem item) {
            this.item = item;

            // The hide flag is set both ways on every bind: true for exactly one banner, false for
            // two or more. An empty list hides the carousel entirely.
            if (item.curBannerInfo.banners.size() > 0) {
                banner_advert.setVisibility(View.VISIBLE);
                if (item.curBannerInfo.banners.size() == 1) {
                    banner_advert.setHide(true);
                } else {
                    banner_advert.setHide(false);
                }
                banner_advert.setItemList(item.curBannerInfo.banners);
                // The listener's parameter named item shadows the holder field; inside it, item is
                // the tapped BannerItem.
                banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem>() {
                    @Override
                    public void onCarouselItemClick(BannerItem item) throws Exception {
                        DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                    }
                });
            } else {
                banner_advert.setVisibility(View.GONE);
            }

            // Fills four privilege slots like RMCPrivilegeView does, inside a section container
            // that is GONE for an empty list.
            if (item.curBannerInfo.privilege.size() > 0) {
                ll_rmc_privilege.setVisibility(View.VISIBLE);
                this.item = item;
                if (item.curBannerInfo.privilege.size() > 0) {
                    GlideLoader.getInstance().get(item.curBannerInfo.privilege.get(0).picUrl, iv_01);
                }
                if (item.curBannerInfo.privilege.size() > 1) {
                    GlideLoader.getInstance().get(item.curBannerInfo.privilege.get(1).picUrl, iv_02);
                }
                if (item.curBannerInfo.privilege.size() > 2) {
                    GlideLoader.getInstance().get(item.curBannerInfo.privilege.get(2).picUrl, iv_03);
                }
                if (item.curBannerInfo.privilege.size() > 3) {
                    GlideLoader.getInstance().get(item.curBannerInfo.privilege.get(3).picUrl, iv_04);
                }
            } else {
                ll_rmc_privilege.setVisibility(View.GONE);
            }

            // Fills four gift slots like RMCGiftView does; the section disappears when gift is
            // empty.
            if (item.curBannerInfo.gift.size() > 0) {
                ll_rmc_gift.setVisibility(View.VISIBLE);
                if (item.curBannerInfo.gift.size() > 0) {
                    GlideLoader.getInstance().get(item.curBannerInfo.gift.get(0).picUrl, iv_gift_01);
                }
                if (item.curBannerInfo.gift.size() > 1) {
                    GlideLoader.getInstance().get(item.curBannerInfo.gift.get(1).picUrl, iv_gift_02);
                }
                if (item.curBannerInfo.gift.size() > 2) {
                    GlideLoader.getInstance().get(item.curBannerInfo.gift.get(2).picUrl, iv_gift_03);
                }
                if (item.curBannerInfo.gift.size() > 3) {
                    GlideLoader.getInstance().get(item.curBannerInfo.gift.get(3).picUrl, iv_gift_04);
                }
            } else {
                ll_rmc_gift.setVisibility(View.GONE);
            }

            // Only the first share_integral picture is shown; the tap on it is handled separately
            // in onClick.
            if (item.curBannerInfo.share_integral.size() > 0) {
                rl_rmc_share.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.curBannerInfo.share_integral.get(0).picUrl, iv_share);
            } else {
                rl_rmc_share.setVisibility(View.GONE);
            }

            // The grid rules match RMCSetMealView: with 2 entries the section and its first row
            // show and the second row is GONE.
            if (item.curBannerInfo.set_meal.size() > 0) {
                ll_rmc_overflow.setVisibility(View.VISIBLE);
                if (item.curBannerInfo.set_meal.size() > 0) {
                    ll_row_01.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(item.curBannerInfo.set_meal.get(0).picUrl, iv_row1_01);
                } else {
                    ll_row_01.setVisibility(View.GONE);
                }
                if (item.curBannerInfo.set_meal.size() > 1) {
                    GlideLoader.getInstance().get(item.curBannerInfo.set_meal.get(1).picUrl, iv_row1_02);
                }
                if (item.curBannerInfo.set_meal.size() > 2) {
                    ll_row_02.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(item.curBannerInfo.set_meal.get(2).picUrl, iv_row2_01);
                } else {
                    ll_row_02.setVisibility(View.GONE);
                }
                if (item.curBannerInfo.set_meal.size() > 3) {
                    GlideLoader.getInstance().get(item.curBannerInfo.set_meal.get(3).picUrl, iv_row2_02);
                }
            } else {
                ll_rmc_overflow.setVisibility(View.GONE);
            }

            // The count, and for a non-empty list the first picture URL, are written to the error
            // log under this tag on every bind.
            Log.e("特惠餐厅", item.curBannerInfo.restaurant.size() + "//");
            if (item.curBannerInfo.restaurant.size() > 0) {
                Log.e("特惠餐厅", item.curBannerInfo.restaurant.size() + "//" + item.curBannerInfo.restaurant.get(0).picUrl);
                ll_rmc_tehui.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.curBannerInfo.restaurant.get(0).picUrl, iv_tehui);
            } else {
                ll_rmc_tehui.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            // Every case reads from the item stored by load, so a tap follows the most recent
            // bind.
            switch (v.getId()) {
                case R.id.iv_view_move:
                    break;
                // This image does not open its banner link. Inside RainbowMemberCenterActivity it
                // calls onShare with the bound info's rainbow_share_code; elsewhere it does
                // nothing.
                case R.id.iv_share:
                    if(context instanceof  RainbowMemberCenterActivity){
                        RainbowMemberCenterActivity activity = (RainbowMemberCenterActivity)context;
                        activity.onShare(item.curBannerInfo.rainbow_share_code);
                    }
                    break;
                case R.id.iv_tehui:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.restaurant.get(0).skip_type, item.curBannerInfo.restaurant.get(0).linkUrl);
                    break;
                // Privilege, gift and set meal cells map by id to list positions 0 to 3, in the
                // same order load filled them.
                case R.id.iv_01:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.privilege.get(0).skip_type, item.curBannerInfo.privilege.get(0).linkUrl);
                    break;
                case R.id.iv_02:
                    if (item.curBannerInfo.privilege.size() > 1) {
                        DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.privilege.get(1).skip_type, item.curBannerInfo.privilege.get(1).linkUrl);
                    }
                    break;
                case R.id.iv_03:
                    if (item.curBannerInfo.privilege.size() > 2) {
                        DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.privilege.get(2).skip_type, item.curBannerInfo.privilege.get(2).linkUrl);
                    }
                    break;
                case R.id.iv_04:
                    if (item.curBannerInfo.privilege.size() > 3) {
                        DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.privilege.get(3).skip_type, item.curBannerInfo.privilege.get(3).linkUrl);
                    }
                    break;
                case R.id.iv_gift_01:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.gift.get(0).skip_type, item.curBannerInfo.gift.get(0).linkUrl);
                    break;
                case R.id.iv_gift_02:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.gift.get(1).skip_type, item.curBannerInfo.gift.get(1).linkUrl);
                    break;
                case R.id.iv_gift_03:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.gift.get(2).skip_type, item.curBannerInfo.gift.get(2).linkUrl);
                    break;
                case R.id.iv_gift_04:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.gift.get(3).skip_type, item.curBannerInfo.gift.get(3).linkUrl);
                    break;
                case R.id.iv_row1_01:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.set_meal.get(0).skip_type, item.curBannerInfo.set_meal.get(0).linkUrl);
                    break;
                case R.id.iv_row1_02:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.set_meal.get(1).skip_type, item.curBannerInfo.set_meal.get(1).linkUrl);
                    break;
                case R.id.iv_row2_01:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.set_meal.get(2).skip_type, item.curBannerInfo.set_meal.get(2).linkUrl);
                    break;
                case R.id.iv_row2_02:
                    DsqAdapterUtil.onClickBanner(context, item.curBannerInfo.set_meal.get(3).skip_type, item.curBannerInfo.set_meal.get(3).linkUrl);
                    break;
            }
        }
    }

}
