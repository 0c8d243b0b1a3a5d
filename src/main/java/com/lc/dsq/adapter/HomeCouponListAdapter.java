/*
 * Drives a coupon home list that mixes three row kinds: a banner carousel, a four-entry filter
 * menu and coupon cards. The constructor pairs each item class with the holder that draws it. The
 * menu holder stores the item it last bound in the adapter's curCouponMenuItem, and setAreaMenu
 * edits that same item and then asks for a full rebind. Menu taps and coupon claim taps go out
 * through the single onItemClickCallBack the host sets, while banner taps go to
 * DsqAdapterUtil.onClickBanner. Coupon cards choose colors, backgrounds and click actions from
 * member_coupon first, then percentage, then status1, so later steps can overwrite earlier ones.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.CouponBannerView;
import com.littlejie.circleprogress.CircleProgress;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponListAdapter extends AppRecyclerAdapter {

    public HomeCouponListAdapter(Context context) {
        super(context);
        // Each registration ties one item class to one holder class; an item of any other class
        // has no holder here.
        addItemHolder(CouponBannersItem.class, CouponBannersView.class);
        addItemHolder(CouponBeanItem.class, CouponBeanView.class);
        addItemHolder(CouponMenuItem.class, CouponMenuView.class);
    }

    public static class CouponBannersView extends ViewHolder<CouponBannersItem> {


        @BoundView(R.id.banner_advert)
        private CouponBannerView banner_advert;

        public CouponBannersView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, CouponBannersItem bannersItem) {
            // The carousel gets the item's list on every bind, so a refreshed CouponBannersItem
            // replaces what the reused view showed.
            banner_advert.setItemList(bannersItem.list);
            // A new listener is set on each bind and replaces the one from the previous bind, so
            // clicks always refer to the current list.
            banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<CouponBannerItem>() {
                @Override
                public void onCarouselItemClick(CouponBannerItem item) throws Exception {
                    // The banner's skip_type and linkUrl are passed on unchanged; DsqAdapterUtil
                    // decides where the tap leads.
                    DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                }
            });


        }

        @Override
        public int resourceId() {
            return R.layout.item_coupon_banner;
        }
    }

    /**
     * Holds four menu slots, indexed 0 to 3, that share one selection stored in
     * CouponMenuItem.select. Only slot 1 shows data text (the area) and has an extra icon.
     */
    public static class CouponMenuView extends ViewHolder<CouponMenuItem> implements View.OnClickListener {

        @BoundView(isClick = true, value = R.id.rl_menu_item0)
        private RelativeLayout rl_menu_item0;
        @BoundView(R.id.tv_menu_item0)
        private TextView tv_menu_item0;

        @BoundView(isClick = true, value = R.id.rl_menu_item1)
        private RelativeLayout rl_menu_item1;
        @BoundView(R.id.tv_menu_item1)
        private TextView tv_menu_item1;
        @BoundView(R.id.iv_menu_item1)
        private ImageView iv_menu_item1;

        @BoundView(isClick = true, value = R.id.rl_menu_item2)
        private RelativeLayout rl_menu_item2;
        @BoundView(R.id.tv_menu_item2)
        private TextView tv_menu_item2;

        @BoundView(isClick = true, value = R.id.rl_menu_item3)
        private RelativeLayout rl_menu_item3;
        @BoundView(R.id.tv_menu_item3)
        private TextView tv_menu_item3;

        /**
         * These arrays are indexed by menu slot, so index i must stay paired with rl_menu_item i
         * and tv_menu_item i for onSelectMenu to color and report the right slot.
         */
        private TextView[] tv_munu_items = {tv_menu_item0, tv_menu_item1, tv_menu_item2, tv_menu_item3};
        private RelativeLayout[] rl_menu_items = {rl_menu_item0, rl_menu_item1, rl_menu_item2, rl_menu_item3};

        /**
         * Null until load has run; onSelectMenu checks it before touching the selection.
         */
        private CouponMenuItem item;
        /**
         * Kept only so that onClickMenu can report which row the menu sits in.
         */
        private int position;

        public CouponMenuView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, CouponMenuItem couponMenuItem) {
            ((HomeCouponListAdapter) adapter).curCouponMenuItem = couponMenuItem;
            item = couponMenuItem;
            this.position = position;

            // Only slot 1 takes its text from the item, which is the area label that defaults to
            // "区域" and that setAreaMenu changes.
            tv_munu_items[1].setText(item.area);
        }

        @Override
        public void onClick(View view) {
            // The four clickable slot ids map to indexes 0 to 3; any other id is ignored.
            switch (view.getId()) {
                case R.id.rl_menu_item0:
                    onSelectMenu(0);
                    break;
                case R.id.rl_menu_item1:
                    onSelectMenu(1);
                    break;
                case R.id.rl_menu_item2:
                    onSelectMenu(2);
                    break;
                case R.id.rl_menu_item3:
                    onSelectMenu(3);
                    break;
            }
        }

        /**
         * Marks slot select as chosen by coloring its text yellow and the other three s72, then
         * always reports the tap to the host callback. The selection is stored in the bound
         * CouponMenuItem, so it survives rebinds of the same item.
         */
        public void onSelectMenu(int select) {
            if (item != null) {
                // Colors are redrawn only when the selection changes. A second tap on the same
                // slot leaves the views alone but still reaches the callback below.
                if (item.select != select) {
                    item.select = select;

                    for (int i = 0; i < tv_munu_items.length; i++) {
                        if (i != select) {
                            tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.s72));
                        } else {
                            tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.yellow));

                        }
                        // Slot 1 is the only slot with an icon, and its background switches
                        // between two drawables depending on whether slot 1 is the chosen one.
                        if (i == 1) {
                            if (i != select) {
                                iv_menu_item1.setBackgroundResource(R.mipmap.xialahei);
                            } else {
                                iv_menu_item1.setBackgroundResource(R.mipmap.xialahuang);

                            }
                        }

                    }
                }
            }

            // The callback runs even when item is null or the selection did not change, so the
            // host sees every tap.
            if (((HomeCouponListAdapter) adapter).onItemClickCallBack != null) {
                View convertView = null;
                // The tapped slot's layout is passed as the anchor view. For example, a tap on
                // rl_menu_item2 gives select 2, and 2 is less than the length 4, so
                // rl_menu_items[2] is sent. An out-of-range index sends null instead.
                if (select >= 0 && rl_menu_items != null && rl_menu_items.length > select) {
                    convertView = rl_menu_items[select];
                }
                ((HomeCouponListAdapter) adapter).onItemClickCallBack.onClickMenu(position, convertView, item, select);

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_coupon_menu;
        }
    }

    /**
     * Has an effect only after a menu row has been bound, because load is what sets
     * curCouponMenuItem; before that the call does nothing. The full rebind makes load write the
     * new area into slot 1.
     */
    public void setAreaMenu(String area) {
        if (curCouponMenuItem != null) {
            curCouponMenuItem.area = area;
            notifyDataSetChanged();
        }
    }

    //优惠券标题栏图标跳转点击回调接口
    public onItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(HomeCouponListAdapter.onItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface onItemClickCallBack {

        /**
         * Receives the row position, the tapped slot's layout (or null), the menu item and the
         * slot index 0 to 3.
         */
        void onClickMenu(int position, View convertView, CouponMenuItem item, int select);

        /**
         * Receives the id of a coupon whose claim button was tapped while member_coupon was 0 and
         * percentage was below 100.
         */
        void onItemClick(String id);
    }

    /**
     * Set by CouponMenuView.load to the last menu item it bound, so the adapter can change that
     * item's area later.
     */
    private CouponMenuItem curCouponMenuItem;


    /**
     * Coupon card data read by CouponBeanView: member_coupon picks the claimable or sold-out
     * style, percentage drives the ring and the full state, and status1 picks the condition badge.
     */
    public static class CouponBeanItem extends Item {

        public String id;
        public String title;
        public int number;
        public double virtual_price;//减免金额
        public double actual_price;//使用金额
        //首页精选成色
        public int status1;
        public String image;
        public int percentage;//百分比
        public int number_count;//已抢多少张，总共多少张

        public int receive_status;//是否可以领取优惠券 1可以领取0不可以领取
        public int member_coupon;//是否显示状态  0立即领取 1已抢完

        public String evaluate;//评论条数
        public String appellation;//名称

    }

    public static class CouponMenuItem extends Item {
        /**
         * -1 means no slot is chosen yet, so the first tap on any slot, including slot 0, goes
         * through the recolor step.
         */
        public int select = -1;
        public String area = "区域";
    }


    /**
     * The list starts empty rather than null, so the carousel can be given it before any banners
     * are added.
     */
    public static class CouponBannersItem extends Item {

        /**
         * banner轮播图
         */
        public List<CouponBannerItem> list = new ArrayList<>();

    }

    //轮播图
    public static class CouponBannerItem extends Item {
        /**
         * Only skip_type and linkUrl are read in this file, when a banner is tapped.
         */
        public String id;
        public String parenTid;
        public String title;
        public String picUrl;
        public String linkUrl;
        public String skip_type;

    }

    public static class CouponBeanView extends ViewHolder<CouponBeanItem> {

        @BoundView(R.id.item_couponhome_title)
        private TextView title;

        @BoundView(R.id.item_couponhome_surplus)
        private TextView surplus;

        @BoundView(R.id.item_couponhome_unit)
        private TextView unit;

        @BoundView(R.id.item_couponhome_money)
        private TextView money;

        @BoundView(R.id.item_couponhome_virtual_price)
        //满多少
        private TextView virtual_price;

        @BoundView(R.id.item_couponhome_virtual_price2)
        //减多少
        private TextView virtual_price2;

        @BoundView(R.id.item_couponhome_state)
        private TextView state;

        @BoundView(R.id.item_couponhome_bg)
        private View bg;

        //作者的名字
        @BoundView(R.id.tv_appellation)
        private TextView tv_appellation;

        @BoundView(R.id.tv_evaluate)
        private TextView tv_evaluate;

        //商品的logo
        @BoundView(R.id.iv_logo)
        private ImageView iv_logo;

        @BoundView(R.id.tv_shop_name)
        private TextView tv_shop_name;

        //满多少,或者无门槛减多少
        @BoundView(R.id.tv_actual_virtual)
        private TextView tv_actual_virtual;

        //需要代金值
        @BoundView(R.id.tv_daijinzhi)
        private TextView tv_daijinzhi;

        @BoundView(R.id.circle_progress_bar)
        private CircleProgress circle_progress_bar;

        @BoundView(R.id.tv_state)
        private TextView tv_state;

        @BoundView(R.id.iv_status1)
        private ImageView iv_status1;

        @BoundView(R.id.ll)
        private LinearLayout ll;

        public CouponBeanView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_coupon_list;
        }

        /**
         * Fills a coupon card in three steps that must stay in this order: plain texts and the
         * ring, then the member_coupon style, then the percentage 100 override, and finally the
         * status1 badge.
         */
        @Override
        public void load(final int position,
                         final CouponBeanItem homeCouponBean) {
            GlideLoader.getInstance().get(object, homeCouponBean.image, iv_logo);//头像
            money.setText(
                    homeCouponBean.virtual_price + "");//可以领取的优惠券面值
            title.setText(
                    homeCouponBean.title);//厂商出售的优惠券标题
            tv_shop_name.setText(
                    "￥" + homeCouponBean.actual_price);
            // For virtual_price 50.0 and actual_price 10.0 this shows "满50.0减10.0", while
            // tv_shop_name shows "￥10.0" and tv_daijinzhi shows "需要代金值10.0".
            tv_actual_virtual.setText(
                    "满" + homeCouponBean.virtual_price + "减" + homeCouponBean.actual_price);
            tv_daijinzhi.setText(
                    "需要代金值" + homeCouponBean.actual_price);
            // The same percentage is compared with exactly 100 further down to switch the card to
            // its full state.
            circle_progress_bar.setValue(
                    homeCouponBean.percentage);


            tv_evaluate.setText(
                    homeCouponBean.evaluate + "条评价");//评论条数
            tv_appellation.setText(
                    homeCouponBean.appellation);//用户昵称


            /**
             * 是否显示状态
             * member_coupon  0立即领取 1已抢完
             */
            if (homeCouponBean.member_coupon == 0) {
                // For claimable coupons, tv_shop_name is given two colors in a row and the s21
                // resource color is the one that stays. Tapping the state button sends this
                // coupon's id to onItemClick. If member_coupon is neither 0 nor 1, neither branch
                // runs, and these views keep whatever the earlier bind of this holder set.
                tv_shop_name.setTextColor(Color.parseColor("#f50708"));
                ll.setBackgroundResource(R.mipmap.lqzx_yhq1_03);
                tv_shop_name.setTextColor(context.getResources().getColor(R.color.s21));
                circle_progress_bar.setVisibility(View.VISIBLE);//让进度条显示
                tv_state.setBackgroundResource(R.mipmap.lqzx_ljlq_03);//设置"立即领取"的背景图
                tv_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((HomeCouponListAdapter) adapter).onItemClickCallBack != null) {
                            ((HomeCouponListAdapter) adapter).onItemClickCallBack.onItemClick(homeCouponBean.id);
                        }
                    }
                });//修改优惠券状态
            } else if (homeCouponBean.member_coupon == 1) {
                // For sold-out coupons the ring is hidden but still takes its space (INVISIBLE),
                // and tapping the state button opens NavigationActivity instead of claiming.
                tv_shop_name.setTextColor(Color.parseColor("#a4a3a3"));
                ll.setBackgroundResource(R.mipmap.lqzx_yhq2_03);
                tv_shop_name.setTextColor(context.getResources().getColor(R.color.s66));
                circle_progress_bar.setVisibility(View.INVISIBLE);//让进度条隐藏
                tv_state.setBackgroundResource(R.mipmap.qsy);//设置"已抢完"的背景图
                tv_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, NavigationActivity.class));
                    }
                });
            }
//            如果进度条等于百分之百则设置成"已抢完"
            if (homeCouponBean.percentage == 100) {
                // This runs after the member_coupon branch. A percentage of exactly 100 replaces
                // the state background chosen there; for member_coupon 0 it also removes the claim
                // listener set there.
                circle_progress_bar.setEnd();
                tv_state.setBackgroundResource(R.mipmap.yqg);//设置"已抢完"的背景图
                if (homeCouponBean.member_coupon == 0) {
                    // Only the claim listener is removed; a member_coupon 1 card keeps its
                    // NavigationActivity listener even when full.
                    tv_state.setOnClickListener(null);
                }
            }

//            判断是否显示成色
            switch (homeCouponBean.status1) {
                // Any status1 other than 0, 1 or 2 clears the image.
                case 0:
                    //全新
                    iv_status1.setImageResource(R.mipmap.icon_shopdetails_03);
                    break;
                case 1:
                    //9成新
                    iv_status1.setImageResource(R.mipmap.icon_shopdetails_02);
                    break;
                case 2:
                    //8成新
                    iv_status1.setImageResource(R.mipmap.icon_shopdetails_01);
                    break;
                default:
                    iv_status1.setImageDrawable(null);
                    break;

            }

        }
    }
}
