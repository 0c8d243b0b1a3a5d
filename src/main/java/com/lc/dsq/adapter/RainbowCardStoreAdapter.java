/*
 * Drives a store listing that mixes three row kinds: a banner header built from the shop-list
 * response, a four-tab filter menu, and store cards parsed from JSON. The menu reads its selected
 * tab and its first two labels from the hosting RainbowCardStoreActivity and reports tab taps back
 * through onItemMenu, so that activity holds the menu state and the menu row only mirrors it.
 * Store cards show stars, price, address, distance, an optional special-price badge, a discount
 * line with the card rate highlighted, and an optional subsidy tag. Tapping a card opens
 * LifeCircleStoreActivity with the shop's member_id.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.RainbowCardStoreActivity;
import com.lc.dsq.conn.RainbowCardListFilterPost;
import com.lc.dsq.conn.RainbowCardShopListPost;
import com.lc.dsq.recycler.item.BannerItem;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.ReuseAdvertView;
import com.lc.dsq.view.RotateTextView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;

import org.json.JSONObject;

public class RainbowCardStoreAdapter extends AppRecyclerAdapter {

    public RainbowCardStoreAdapter(Object object) {
        super(object);
        // Each item class is paired with its own holder, so a head, menu or store item added to
        // this adapter is drawn by the matching view.
        addItemHolder(RCStoreHeadItem.class, RCHeadView.class);
        addItemHolder(RCStoreMenuItem.class, RCStoreMenuView.class);
        addItemHolder(RCStoreItem.class, RCStoreView.class);
    }

    public static class RCStoreHeadItem extends Item {

        /**
         * The response whose banners feed the carousel. It must be non-null with a non-null
         * banners list, since load calls banners.size() without any check.
         */
        RainbowCardShopListPost.Info info;

        public RCStoreHeadItem(RainbowCardShopListPost.Info info) {
            this.info = info;
        }

    }

    public static class RCHeadView extends ViewHolder<RCStoreHeadItem> implements View.OnClickListener{
        @BoundView(R.id.banner_advert)
        private ReuseAdvertView banner_advert;

        private RCStoreHeadItem item;

        public RCHeadView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_rainbow_card_head;
        }

        @Override
        public void load(int position, RCStoreHeadItem model) {
            this.item = model;
            // Only a list of exactly one banner calls setHide(true); for any other size this
            // method leaves that setting as it was.
            if(item.info.banners.size() == 1){
                banner_advert.setHide(true);
            }
            banner_advert.setItemList(model.info.banners);
            // Each banner tap passes the banner's skip_type and linkUrl, with the holder's
            // context, to DsqAdapterUtil.onClickBanner. A new listener is set on every bind.
            banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem>() {
                @Override
                public void onCarouselItemClick(BannerItem item) throws Exception {
                    DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }

    public static class RCStoreMenuItem extends Item {

        public RainbowCardListFilterPost.Info info;

        public RCStoreMenuItem(RainbowCardListFilterPost.Info info) {
            this.info = info;
        }
    }

    /**
     * Tabs 01 to 04 map to indices 0 to 3 in both reloadMenu and onClick. Tabs 01 and 02 have a
     * text and an arrow image, while tabs 03 and 04 have text only.
     */
    public static class RCStoreMenuView extends ViewHolder<RCStoreMenuItem> implements View.OnClickListener {

        @BoundView(isClick = true, value = R.id.rl_menu_01)
        private RelativeLayout rl_menu_01;
        @BoundView(R.id.tv_menu_01)
        private TextView tv_menu_01;
        @BoundView(R.id.iv_menu_01)
        private ImageView iv_menu_01;
        @BoundView(isClick = true, value = R.id.rl_menu_02)
        private RelativeLayout rl_menu_02;
        @BoundView(R.id.tv_menu_02)
        private TextView tv_menu_02;
        @BoundView(R.id.iv_menu_02)
        private ImageView iv_menu_02;
        @BoundView(isClick = true, value = R.id.rl_menu_03)
        private RelativeLayout rl_menu_03;
        @BoundView(R.id.tv_menu_03)
        private TextView tv_menu_03;
        @BoundView(isClick = true, value = R.id.rl_menu_04)
        private RelativeLayout rl_menu_04;
        @BoundView(R.id.tv_menu_04)
        private TextView tv_menu_04;


        public RCStoreMenuView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, RCStoreMenuItem info) {

            // Labels and highlight are applied only when the context is a RainbowCardStoreActivity;
            // under any other host the menu keeps its layout defaults.
            if (context instanceof RainbowCardStoreActivity) {
                RainbowCardStoreActivity act = (RainbowCardStoreActivity) context;
                // select_menu is applied before the labels are set. Its value is the tab index
                // that reloadMenu highlights.
                reloadMenu(act.select_menu);
                tv_menu_01.setText(act.showClassify);
                tv_menu_02.setText(act.showNearFood);
            }
        }

        /**
         * Highlights the tab at the given index: its text turns R.color.yellow and, for tabs 0 and
         * 1, its arrow uses xialahuang. Every other tab gets R.color.s21 and free_eat_xia. An
         * index outside 0 to 3, such as -1, leaves all four tabs unhighlighted.
         */
        public void reloadMenu(int position) {
            tv_menu_01.setTextColor(context.getResources().getColor(position == 0 ? R.color.yellow : R.color.s21));
            iv_menu_01.setBackgroundResource(position == 0 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
            tv_menu_02.setTextColor(context.getResources().getColor(position == 1 ? R.color.yellow : R.color.s21));
            iv_menu_02.setBackgroundResource(position == 1 ? R.mipmap.xialahuang : R.mipmap.free_eat_xia);
            tv_menu_03.setTextColor(context.getResources().getColor(position == 2 ? R.color.yellow : R.color.s21));
            tv_menu_04.setTextColor(context.getResources().getColor(position == 3 ? R.color.yellow : R.color.s21));

        }

        @Override
        public int resourceId() {
            return R.layout.item_rainbow_card_menu;
        }

        @Override
        public void onClick(View v) {
            // A tap only reports the tab index to the host activity and does not call reloadMenu.
            // The highlight therefore follows act.select_menu on the next bind or on an explicit
            // reloadMenu call. Under a host of any other type, taps do nothing.
            switch (v.getId()) {

                case R.id.rl_menu_01:
                    if (context instanceof RainbowCardStoreActivity) {
                        ((RainbowCardStoreActivity) context).onItemMenu(0);
                    }

                    break;
                case R.id.rl_menu_02:
                    if (context instanceof RainbowCardStoreActivity) {
                        ((RainbowCardStoreActivity) context).onItemMenu(1);
                    }
                    break;
                case R.id.rl_menu_03:
                    if (context instanceof RainbowCardStoreActivity) {
                        ((RainbowCardStoreActivity) context).onItemMenu(2);
                    }
                    break;
                case R.id.rl_menu_04:
                    if (context instanceof RainbowCardStoreActivity) {
                        ((RainbowCardStoreActivity) context).onItemMenu(3);
                    }
                    break;
            }
        }
    }

    public static class RCStoreItem extends Item {

        public String member_id;
        public String image;
        public String logo;
        public String title;
        public String grade;
        public String avg_price;
        public String company_address;
        public String distance;
        public String huimin_subsidy_shop_tag;
        public String rainbowcard_discount;
        public String member_day_discount;
        public String popularity;
        public int is_tejia;
        public long rainbow_tejia_starttime;
        public long rainbow_tejia_endtime;
        public String rainbow_reward_dis;
        public int queuing_ticket_category;
        public String show_rainbowcard_discount;

        /**
         * image and logo always get the fixed host prefix, so a missing key still yields a
         * non-empty URL made of the prefix alone. Other missing string keys become empty strings,
         * and missing numeric keys become 0.
         */
        public RCStoreItem(JSONObject json) {

            try {
                member_id = json.optString("member_id");
                image = "http://www.shop-host.example/" + json.optString("image");
                logo = "http://www.shop-host.example/" + json.optString("logo");
                title = json.optString("title");
                grade = json.optString("grade");
                avg_price = json.optString("avg_price");
                company_address = json.optString("company_address");
                distance = json.optString("distance");
                huimin_subsidy_shop_tag = json.optString("huimin_subsidy_shop_tag");
                rainbowcard_discount = json.optString("rainbowcard_discount");
                member_day_discount = json.optString("member_day_discount");
                popularity = json.optString("popularity");
                is_tejia = json.optInt("is_tejia");
                rainbow_tejia_starttime = json.optLong("rainbow_tejia_starttime");
                rainbow_tejia_endtime = json.optLong("rainbow_tejia_endtime");
                rainbow_reward_dis = json.optString("rainbow_reward_dis");
                queuing_ticket_category = json.optInt("queuing_ticket_category");
                show_rainbowcard_discount = json.optString("show_rainbowcard_discount");

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Binds one store card. Every field it reads comes from an RCStoreItem built by the JSON
     * constructor above.
     */
    public static class RCStoreView extends ViewHolder<RCStoreItem> {
        @BoundView(isClick = true, value = R.id.ll_bg)
        private LinearLayout ll_bg;
        @BoundView(R.id.image)
        private ImageView image;
        @BoundView(R.id.rl_rc_left_discount)
        private RelativeLayout rl_rc_left_discount;
        @BoundView(R.id.tv_rc_left_discount)
        private RotateTextView tv_rc_left_discount;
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
        @BoundView(R.id.tv_subsidy)
        private TextView tv_subsidy;
        @BoundView(R.id.tv_discount)
        private TextView tv_discount;
        @BoundView(R.id.tv_sentiment)
        private TextView tv_sentiment;
        @BoundView(R.id.iv_bw_icon)
        private ImageView iv_bw_icon;
        @BoundView(R.id.rl_subsidy_bg)
        private RelativeLayout rl_subsidy_bg;


        public RCStoreView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, RCStoreItem item) {

            // The outer try catches only NumberFormatException and Resources.NotFoundException. If
            // one is thrown partway through, the views after that point keep whatever the recycled
            // holder last showed.
            try {
                GlideLoader.getInstance().get(item.image, image);
                tv_title.setText(item.title);

                // grade is a number string cut to whole stars; "5" selects index 4 and "4.5" index
                // 3. Text that is no number, such as an empty grade, lights none.
                try {
                    evaluate_start.setSelect((int) Double.parseDouble(item.grade) - 1);
                } catch (NumberFormatException e) {
                    evaluate_start.setSelect(-1);
                    e.printStackTrace();
                }
                tv_avg_price.setText("¥" + item.avg_price + "/人");
                tv_address.setText(item.company_address);
                tv_distance.setText("距您" + item.distance + "km");
                // Only is_tejia == 1 shows the rotated badge. Its label uses member_day_discount,
                // not rainbowcard_discount: "9.5" shows 9.5折.
                if (item.is_tejia == 1) {
                    rl_rc_left_discount.setVisibility(View.VISIBLE);
                    tv_rc_left_discount.setText(item.member_day_discount + "折");
                } else {
                    rl_rc_left_discount.setVisibility(View.GONE);
                }

                // The two texts differ only in the trailing reward. With show_rainbowcard_discount
                // "8.5" and rainbow_reward_dis "5", text02 reads 彩虹卡8.5折买单后，整单再优惠5%.
                String text01 = "彩虹卡" + item.show_rainbowcard_discount + "折买单后，整单再优惠";
                String text02 = "彩虹卡" + item.show_rainbowcard_discount + "折买单后，整单再优惠" + item.rainbow_reward_dis + "%";
                String textNew = text02;
                // The extra percentage is appended only when rainbow_reward_dis parses above 0.
                // Empty or non-numeric text is treated as no extra percentage.
                try {
                    // Written as a negated "> 0" test, so 0, negative values and "NaN" (which
                    // Float.valueOf parses and which compares false) all fall back to text01. For
                    // example, "0" selects text01 and "2.5" keeps text02.
                    if (!(Float.valueOf(item.rainbow_reward_dis) > 0)) {
                        textNew = text01;
                    }
                } catch (NumberFormatException e) {
                    textNew = text01;
                }
                // highlight the discount value that follows the 3-character prefix
                int spanEnd = item.show_rainbowcard_discount.length() + 3;

                SpannableStringBuilder builder = new SpannableStringBuilder(textNew);
                // With show_rainbowcard_discount "8.5", spanEnd is 6, so chars 3–6 ("8.5") turn red. The
                // span end relies on 彩虹卡 being exactly 3 chars.
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 3, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_discount.setText(builder);

                // A fresh listener is set on each bind and captures this item, so a recycled row
                // opens the shop it currently shows, passing member_id as the shop_id extra.
                ll_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, LifeCircleStoreActivity.class).putExtra("shop_id", item.member_id));
                    }
                });

                // Only a positive queuing_ticket_category shows iv_bw_icon and allows the subsidy
                // tag to appear. Zero, including the 0 that optInt gives for a missing key, hides
                // both views.
                if (item.queuing_ticket_category > 0) {
                    iv_bw_icon.setVisibility(View.VISIBLE);
                    // optString turns a JSON null into the text "null", so that string counts as
                    // no tag, the same as an empty one.
                    if (TextUtils.isEmpty(item.huimin_subsidy_shop_tag) || item.huimin_subsidy_shop_tag.equals("null")) {
                        rl_subsidy_bg.setVisibility(View.GONE);
                    } else {
                        rl_subsidy_bg.setVisibility(View.VISIBLE);
                        if (tv_subsidy != null) {
                            tv_subsidy.setText(item.huimin_subsidy_shop_tag);
                        }
                    }
                } else {
                    iv_bw_icon.setVisibility(View.GONE);
                    rl_subsidy_bg.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }


        }

        @Override
        public int resourceId() {
            return R.layout.item_rainbow_card;
        }
    }


}
