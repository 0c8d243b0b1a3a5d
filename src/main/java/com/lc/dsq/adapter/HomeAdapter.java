/*
 * Builds the rows of a home-screen RecyclerView. It registers pairs of item model classes and view
 * holder classes, and each holder's load fills its bound views from one item. Most clicks either
 * open a fixed activity or pass an entry's skip_type and linkUrl to DsqAdapterUtil.onClickBanner.
 * The fixed-size figure grids send their clicks back through the adapter's onClickBannerItem.
 * Three pieces of state cross class lines: RushsView writes rushAdapter, CouponView reads
 * onItemClickCallBack when a card is clicked, and SalesView keeps its scrolling text view in a
 * static field that the adapter-level stopAutoScroll reaches. Several item types build themselves
 * from a JSONObject and put a fixed host prefix in front of relative image paths.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.FindShopActivity;
import com.lc.dsq.activity.HeadLineActivity;
import com.lc.dsq.activity.HotActivity;
import com.lc.dsq.activity.HotTypeActivity;
import com.lc.dsq.activity.HuiminSubsidiesZoneActivity;
import com.lc.dsq.activity.ISClassificationActivity;
import com.lc.dsq.activity.LifeCircleHomeActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.SalesActivity;
import com.lc.dsq.activity.TogooActivity;
import com.lc.dsq.activity.TwoIntegralShopActivity;
import com.lc.dsq.activity.VouchersCenterActivity;
import com.lc.dsq.activity.WebActivity;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.item.ShopsItem;
import com.lc.dsq.recycler.view.FindShopNewView;
import com.lc.dsq.recycler.view.LikesView;
import com.lc.dsq.recycler.view.ShopsView;
import com.lc.dsq.utils.CityUtils;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.HomeAdvertView;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppAdaptGrid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Multi-type adapter for the home feed. Each model class below is paired with a holder in the
 * constructor, and the holders reach adapter-level state by casting their adapter back to
 * HomeAdapter.
 */
public class HomeAdapter extends AppRecyclerAdapter {
    /**
     * Set by RushsView.load on every bind, so it holds the RushAdapter of the most recently bound
     * rush row. It stays null until such a row has been bound.
     */
    public RushAdapter rushAdapter;

    /**
     * Each addItemHolder call pairs an item class with the holder class that renders it; 21 pairs
     * are registered. Two pairings don't share a name stem: GoodsItem goes to LikesView and
     * Banner10Item goes to ClothingView. An item type without a pair here has no holder registered
     * by this constructor.
     */
    public HomeAdapter(Object object) {
        super(object);
        addItemHolder(BannerItem.class, BannerView.class);
        addItemHolder(SalesItem.class, SalesView.class);
        addItemHolder(TitleTypeItem.class, TitleTypeView.class);
        addItemHolder(HotHotItem.class, HotHotView.class);
        addItemHolder(FindShopNewItem.class, FindShopNewView.class);
        addItemHolder(RushsItem.class, RushsView.class);
        addItemHolder(HotTypeItem.class, HotTypeView.class);
        addItemHolder(GoodsItem.class, LikesView.class);
        addItemHolder(ShopsItem.class, ShopsView.class);
        addItemHolder(PlateItem.class, PlateView.class);
        addItemHolder(JfShopItem.class, JfShopView.class);
        addItemHolder(TuanItem.class, TuanView.class);
        addItemHolder(AdItem.class, AdView.class);
        addItemHolder(TitleImageItem.class, TitleImageView.class);
        addItemHolder(LifeCircleItem.class, LifeCircleView.class);
        addItemHolder(Banner10Item.class, ClothingView.class);
        addItemHolder(BannerHotItem.class, BannerHotView.class);
        addItemHolder(BannerHotShopsItem.class, BannerHotShopsView.class);
        addItemHolder(CouponTitleItem.class, CouponTitleView.class);
        addItemHolder(CouponsItem.class, CouponView.class);
        addItemHolder(InvitesItem.class, InvitesView.class);
    }

    /**
     * Delegates to the static SalesView.stopAutoScroll. That method checks the shared text view
     * for null, so this does nothing until a sales row has been bound.
     */
    public void stopAutoScroll() {
        SalesView.stopAutoScroll();
    }

    /**
     * Shared click path for FigureItem grids (life circle, ten-tile banner, two-tile hot banner).
     * The index is checked against the array length, not against how many slots were filled. The
     * arrays are created with fixed sizes and empty slots stay null, so those slots are skipped by
     * the null check. Example: a LifeCircleItem with only slots 0 to 2 filled has length 5, so a
     * click on index 3 passes the length check, finds null and does nothing.
     */
    public void onClickBannerItem(FigureItem[] figureItems, int index) {
        if (index < figureItems.length) {
            FigureItem figureItem = figureItems[index];
            if (figureItem != null) {
                String linkType = figureItem.skip_type;
                String linkStr = figureItem.linkUrl;
                // Only skip_type and linkUrl decide where the click leads; the tile's id, parenTid
                // and title are not passed on.
                DsqAdapterUtil.onClickBanner(context, linkType, linkStr);
            }
        }
    }

    /**
     * Header text for the optional menu strip (rl_menu) shown by LifeCircleView and ClothingView.
     * The field is spelled lable, and both holders read it under that name.
     */
    public static class MenuItem extends Item {
        public String lable;
        public String title;
    }

    /**
     * One tile in a fixed-size grid. picUrl is what gets loaded, and skip_type plus linkUrl are
     * what onClickBannerItem forwards. No code in this file reads the other fields.
     */
    public static class FigureItem extends Item {
        public String id;
        public String linkUrl;
        public String parenTid;
        public String picUrl;
        public String skip_type;
        public String title;
    }

    /**
     * Data for the top banner row. list feeds the auto-scrolling carousel. listTwo feeds up to ten
     * icon slots by position, and entry i fills slot i+1.
     */
    public static class BannerItem extends Item {
        public List<Banner> list = new ArrayList<>();
        public List<TenItem> listTwo = new ArrayList<>();

        /**
         * Carousel page: picUrl is shown, and a click forwards skip_type and linkUrl.
         */
        public static class Banner {
            public String linkUrl;
            public String picUrl;
            public String skip_type;
        }

        /**
         * Icon slot entry. Its index in listTwo, not any field, decides which slot and which click
         * view it belongs to.
         */
        public static class TenItem {
            public String linkUrl;
            public String picUrl;
            public String skip_type;
            public String title;
        }
    }

    /**
     * Renders a carousel above a grid of up to ten icons in two rows, and sends icon clicks to the
     * matching listTwo entry. Besides the icon clicks, it only keeps the last bound item.
     */
    public static class BannerView extends ViewHolder<BannerItem> implements View.OnClickListener {
        /**
         * Remembers the item from the last load so onClick can read listTwo. It is null before the
         * first bind, which the click guards check.
         */
        private BannerItem bannerItem;
        @BoundView(R.id.home_banner_advert)
        private HomeAdvertView advertView;
        @BoundView(isClick = true, value = R.id.home_banner_sign_in)
        private View signIn;
        @BoundView(isClick = true, value = R.id.home_banner_togoo)
        private View togoo;
        @BoundView(isClick = true, value = R.id.home_banner_redPocket)
        private View redPocket;
        @BoundView(isClick = true, value = R.id.home_banner_make_money)
        private View makeMoney;
        @BoundView(isClick = true, value = R.id.home_banner_shop_street)
        private View shopStreet;
        @BoundView(isClick = true, value = R.id.home_banner_life_circle)
        private View life_circle;
        @BoundView(isClick = true, value = R.id.home_banner_currency)
        private View currency;
        @BoundView(isClick = true, value = R.id.home_banner_distributor)
        private View distributor;
        @BoundView(isClick = true, value = R.id.home_banner_integral_shop)
        private View integralShop;
        @BoundView(isClick = true, value = R.id.home_banner_order_form)
        private View order;
        /**
         * Despite its name, this view shows the image of listTwo entry 1 (the second slot); its
         * click view is redPocket.
         */
        @BoundView(R.id.home_banner_car)
        private ImageView home_banner_car;
        @BoundView(R.id.iv_ten_one)
        private ImageView iv_ten_one;
        @BoundView(R.id.iv_ten_three)
        private ImageView iv_ten_three;
        @BoundView(R.id.iv_ten_four)
        private ImageView iv_ten_four;
        @BoundView(R.id.iv_ten_five)
        private ImageView iv_ten_five;
        @BoundView(R.id.iv_ten_six)
        private ImageView iv_ten_six;
        @BoundView(R.id.iv_ten_seven)
        private ImageView iv_ten_seven;
        @BoundView(R.id.iv_ten_eight)
        private ImageView iv_ten_eight;
        @BoundView(R.id.iv_ten_nine)
        private ImageView iv_ten_nine;
        @BoundView(R.id.iv_ten_ten)
        private ImageView iv_ten_ten;
        @BoundView(R.id.tv_ten_one)
        private TextView tv_ten_one;
        @BoundView(R.id.tv_ten_two)
        private TextView tv_ten_two;
        @BoundView(R.id.tv_ten_three)
        private TextView tv_ten_three;
        @BoundView(R.id.tv_ten_four)
        private TextView tv_ten_four;
        @BoundView(R.id.tv_ten_five)
        private TextView tv_ten_five;
        @BoundView(R.id.tv_ten_six)
        private TextView tv_ten_six;
        @BoundView(R.id.tv_ten_seven)
        private TextView tv_ten_seven;
        @BoundView(R.id.tv_ten_eight)
        private TextView tv_ten_eight;
        @BoundView(R.id.tv_ten_nine)
        private TextView tv_ten_nine;
        @BoundView(R.id.tv_ten_ten)
        private TextView tv_ten_ten;
        /**
         * Row containers for the icons. Both are hidden when listTwo is empty. The bottom row is
         * also hidden on its own when fewer than six entries exist.
         */
        @BoundView(R.id.ll_banner_above)
        private LinearLayout ll_banner_above;
        @BoundView(R.id.ll_banner_bottom)
        private LinearLayout ll_banner_bottom;

        public BannerView(final AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_banner;
        }

        /**
         * Fills slot k from listTwo entry k-1 for each k up to the list size, and hides the click
         * view of each slot past the end. Example: with 4 entries, slots 1 to 4 get images and
         * titles, life_circle (slot 5) becomes INVISIBLE, the bottom row is GONE, and distributor,
         * currency, integralShop and order are set INVISIBLE as well. In this method views are
         * only ever hidden; none are set back to VISIBLE here.
         */
        @Override
        public void load(int position, BannerItem bannerItem) {
            this.bannerItem = bannerItem;
            // A null or empty listTwo removes both rows outright instead of hiding single slots.
            // The carousel below is still set up.
            if (bannerItem.listTwo == null || bannerItem.listTwo.size() == 0) {
                ll_banner_above.setVisibility(View.GONE);
                ll_banner_bottom.setVisibility(View.GONE);
            } else {
                // Inside this branch the list has at least one entry, so slot 1 is always filled.
                // Slot 1 has no else branch and its click view (signIn) is never hidden here.
                if (bannerItem.listTwo.size() >= 1) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(0).picUrl, iv_ten_one);
                    tv_ten_one.setText(bannerItem.listTwo.get(0).title);
                }
                if (bannerItem.listTwo.size() >= 2) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(1).picUrl, home_banner_car);
                    tv_ten_two.setText(bannerItem.listTwo.get(1).title);
                } else {
                    // From here on, each missing slot hides its clickable container: slot 2 hides
                    // redPocket, 3 makeMoney, 4 shopStreet and 5 life_circle. Slots 7 to 10 hide
                    // distributor, currency, integralShop and order.
                    redPocket.setVisibility(View.INVISIBLE);
                }
                if (bannerItem.listTwo.size() >= 3) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(2).picUrl, iv_ten_three);
                    tv_ten_three.setText(bannerItem.listTwo.get(2).title);
                } else {
                    makeMoney.setVisibility(View.INVISIBLE);
                }
                if (bannerItem.listTwo.size() >= 4) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(3).picUrl, iv_ten_four);
                    tv_ten_four.setText(bannerItem.listTwo.get(3).title);
                } else {
                    shopStreet.setVisibility(View.INVISIBLE);
                }
                if (bannerItem.listTwo.size() >= 5) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(4).picUrl, iv_ten_five);
                    tv_ten_five.setText(bannerItem.listTwo.get(4).title);
                } else {
                    life_circle.setVisibility(View.INVISIBLE);
                }
                if (bannerItem.listTwo.size() >= 6) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(5).picUrl, iv_ten_six);
                    tv_ten_six.setText(bannerItem.listTwo.get(5).title);
                } else {
                    // A missing sixth entry hides the whole bottom row, not a single view. Slots 7
                    // to 10 then vanish with it, even though the later branches still set their
                    // own views INVISIBLE.
                    ll_banner_bottom.setVisibility(View.GONE);
                }
                if (bannerItem.listTwo.size() >= 7) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(6).picUrl, iv_ten_seven);
                    tv_ten_seven.setText(bannerItem.listTwo.get(6).title);
                } else {
                    distributor.setVisibility(View.INVISIBLE);
                }
                if (bannerItem.listTwo.size() >= 8) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(7).picUrl, iv_ten_eight);
                    tv_ten_eight.setText(bannerItem.listTwo.get(7).title);
                } else {
                    currency.setVisibility(View.INVISIBLE);
                }
                if (bannerItem.listTwo.size() >= 9) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(8).picUrl, iv_ten_nine);
                    tv_ten_nine.setText(bannerItem.listTwo.get(8).title);
                } else {
                    integralShop.setVisibility(View.INVISIBLE);
                }
                if (bannerItem.listTwo.size() >= 10) {
                    GlideLoader.getInstance().get(bannerItem.listTwo.get(9).picUrl, iv_ten_ten);
                    tv_ten_ten.setText(bannerItem.listTwo.get(9).title);
                } else {
                    order.setVisibility(View.INVISIBLE);
                }
            }
            // The carousel is set up whether or not listTwo had entries. A page click sends that
            // page's skip_type and linkUrl to the shared banner handler.
            advertView.setItemList(bannerItem.list);
            advertView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem.Banner>() {
                @Override
                public void onCarouselItemClick(BannerItem.Banner data) throws Exception {
                    DsqAdapterUtil.onClickBanner(context, data.skip_type, data.linkUrl);
                }
            });
        }



        /**
         * Maps each icon view to a fixed listTwo index: sign_in 0, redPocket 1, make_money 2,
         * life_circle 4, togoo 5, distributor 6, currency 7, integral_shop 8 and order_form 9.
         * Every case first requires a non-null bannerItem with a non-empty listTwo.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_banner_sign_in:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, bannerItem.listTwo.get(0).skip_type, bannerItem.listTwo.get(0).linkUrl);
                    }
                    break;
                case R.id.home_banner_togoo:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, bannerItem.listTwo.get(5).skip_type, bannerItem.listTwo.get(5).linkUrl);
                    }
                    break;
                case R.id.home_banner_redPocket:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, bannerItem.listTwo.get(1).skip_type, bannerItem.listTwo.get(1).linkUrl);
                    }
                    break;
                case R.id.home_banner_make_money:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, bannerItem.listTwo.get(2).skip_type, bannerItem.listTwo.get(2).linkUrl);
                    }
                    break;
                // The shop_street slot shows entry 3's image in load, but a click opens
                // HuiminSubsidiesZoneActivity directly and never reads entry 3's skip_type or
                // linkUrl.
                case R.id.home_banner_shop_street:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        context.startActivity(new Intent(context, HuiminSubsidiesZoneActivity.class));
                    }
                    break;
                case R.id.home_banner_life_circle:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, bannerItem.listTwo.get(4).skip_type, bannerItem.listTwo.get(4).linkUrl);
                    }
                    break;
                case R.id.home_banner_currency:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, bannerItem.listTwo.get(7).skip_type, bannerItem.listTwo.get(7).linkUrl);
                    }
                    break;
                case R.id.home_banner_distributor:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, bannerItem.listTwo.get(6).skip_type, bannerItem.listTwo.get(6).linkUrl);
                    }
                    break;
                case R.id.home_banner_integral_shop:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, bannerItem.listTwo.get(8).skip_type, bannerItem.listTwo.get(8).linkUrl);
                    }
                    break;
                case R.id.home_banner_order_form:
                    if (bannerItem != null && bannerItem.listTwo != null && bannerItem.listTwo.size() > 0) {
                        DsqAdapterUtil.onClickBanner(context, bannerItem.listTwo.get(9).skip_type, bannerItem.listTwo.get(9).linkUrl);
                    }
                    break;
            }
        }

        /**
         * Reports whether an app with exactly this package name is installed. It lists every
         * installed package with flags 0 and does an exact, case-sensitive match. A null package
         * list gives false. The method is static, so it needs a Context argument but no holder
         * instance.
         */
        public static boolean isAvilible(Context context, String packageName) {
            final PackageManager packageManager = context.getPackageManager();//获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
            List<String> pName = new ArrayList<>();//用于存储所有已安装程序的包名
            //从pinfo中将包名字逐一取出，压入pName list中
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    pName.add(pn);
                }
            }
            return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        }
    }

    /**
     * Headline entries for the vertical ticker. title is what scrolls, and id goes into the detail
     * page address on click.
     */
    public static class SalesItem extends Item {
        public List<Sales> list = new ArrayList<>();

        public static class Sales {
            public String id;
            public String title;
        }


    }

    /**
     * Ticker row that scrolls sales titles vertically and opens a web detail page for the clicked
     * entry. It also offers a "more" link to HeadLineActivity.
     */
    public static class SalesView extends ViewHolder<SalesItem> {
        /**
         * Static, so every SalesView shares one reference, and the holder bound last is the one
         * the static stopAutoScroll reaches. The adapter-level stopAutoScroll depends on this
         * field being reachable without an instance.
         */
        @BoundView(R.id.home_hot_vertical_text)
        public static VerticalTextview verticalText;
        @BoundView(R.id.more)
        private TextView more;

        public SalesView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_hot;
        }

        /**
         * Stops and clears the shared ticker before giving it new text, so a rebind starts from an
         * empty view instead of adding to the old one. It then sets the text size from the scale
         * helper, the colour s21, a 3000 ms pause per line and a 300 ms animation, and restarts
         * scrolling. Child views are resized only after the restart.
         */
        @Override
        public void load(int position, final SalesItem salesItem) {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, HeadLineActivity.class));
                }
            });
            // Titles are copied in list order, so ticker position i matches salesItem.list index
            // i. The click listener relies on this when it looks up the id.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < salesItem.list.size(); i++) {
                list.add(salesItem.list.get(i).title);
            }
            // Any exception from stopping or clearing is ignored so the rest of the binding still
            // runs.
            try {
                verticalText.stopAutoScroll();
                verticalText.removeAllViews();
            } catch (Exception e) {

            }
            verticalText.setTextList(list);
            verticalText.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(26), 0, context.getResources().getColor(R.color.s21));
            verticalText.setTextStillTime(3000);
            verticalText.setAnimTime(300);
            verticalText.startAutoScroll();
            // Resizes whatever children the ticker holds at this point, after startAutoScroll,
            // using the scale helper with the value 22.
            for (int i = 0; i < verticalText.getChildCount(); i++) {
                ScaleScreenHelperFactory.getInstance().loadViewSize(verticalText.getChildAt(i), 22);
            }
            verticalText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The clicked position indexes the same item captured by this load. The
                    // entry's id is appended as business_id to a fixed page address, which is
                    // passed to WebActivity under the "url" extra.
                    context.startActivity(new Intent(context, WebActivity.class).putExtra("url", "http://www.portal-a.example/index.php/interfaces/member/business_district_content_detail?business_id=" + salesItem.list.get(position).id));
                }
            });

        }

        /**
         * Stops the ticker of the most recently bound SalesView. It does nothing if no SalesView
         * has bound the static field yet.
         */
        public static void stopAutoScroll() {
            if (verticalText != null)
                verticalText.stopAutoScroll();
        }
    }

    /**
     * Section header whose title text also decides the arrow's visibility and where a click leads,
     * so the title strings must match the literals in TitleTypeView exactly.
     */
    public static class TitleTypeItem extends Item {
        public String title;

        /**
         * The title set here is compared with equals and switched on later, so it must not be
         * null.
         */
        public TitleTypeItem(String title) {
            this.title = title;
        }
    }

    /**
     * Section title row. Its click target is picked by matching the title text against fixed
     * strings.
     */
    public static class TitleTypeView extends ViewHolder<TitleTypeItem> {
        @BoundView(R.id.home_hot_title_title)
        private TextView title;
        @BoundView(R.id.home_hot_title_arrowc)
        private View arrowc;

        public TitleTypeView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_hot_title;
        }

        @Override
        public void load(int position, final TitleTypeItem titleTypeItem) {
            title.setText(titleTypeItem.title);
            // The arrow is hidden for the titles 猜你喜欢 and 限时抢购 and shown for every other title.
            // The 限时抢购 title still opens SalesActivity on click even though it shows no arrow.
            arrowc.setVisibility(titleTypeItem.title.equals("猜你喜欢") || titleTypeItem.title.equals("限时抢购") ? View.INVISIBLE : View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A string switch on the title: 限时抢购 opens SalesActivity, 热门市场 opens
                    // HotActivity and 发现好店 opens FindShopActivity. Any other title, including
                    // 猜你喜欢, matches no case and the click does nothing.
                    switch (titleTypeItem.title) {
                        case "限时抢购":
                            context.startActivity(new Intent(context, SalesActivity.class));
                            break;
                        case "热门市场":
                            context.startActivity(new Intent(context, HotActivity.class));
                            break;
                        case "发现好店":
                            context.startActivity(new Intent(context, FindShopActivity.class));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Category grid data, handed whole to HotTypeAdapter.
     */
    public static class HotTypeItem extends Item {
        public List<Type> list = new ArrayList<>();

        /**
         * Serializable, which lets a Type instance be placed in an Intent or Bundle as an extra.
         */
        public static class Type implements Serializable {
            public String id;
            public String picUrl;
            public String title;
        }
    }

    /**
     * Hosts a grid of hot categories and builds a new HotTypeAdapter over the item's list on each
     * bind.
     */
    public static class HotTypeView extends ViewHolder<HotTypeItem> {
        @BoundView(R.id.home_hot_type_grid)
        private AppAdaptGrid appAdaptGrid;

        public HotTypeView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_hot_type;
        }

        @Override
        public void load(int position, HotTypeItem hotTypeItem) {
            appAdaptGrid.setAdapter(new HotTypeAdapter(context, hotTypeItem.list));
        }
    }

    /**
     * Source for the two featured market cards. Only the first two list entries are ever shown.
     */
    public static class HotHotItem extends Item {
        public List<Hot> list = new ArrayList<>();

        public static class Hot {
            public String id;
            public String picUrl;
            public String title;
        }
    }

    /**
     * Two fixed cards, each with a container, an image, a name and a content text view. Each card
     * is filled from one list entry.
     */
    public static class HotHotView extends ViewHolder<HotHotItem> {
        @BoundView(R.id.home_hot_hot_layout_1)
        private View layout1;
        @BoundView(R.id.home_hot_hot_image_1)
        private ImageView image1;
        @BoundView(R.id.home_hot_hot_image_name_1)
        private TextView name1;
        @BoundView(R.id.home_hot_hot_image_content_1)
        private TextView content1;
        @BoundView(R.id.home_hot_hot_layout_2)
        private View layout2;
        @BoundView(R.id.home_hot_hot_image_2)
        private ImageView image2;
        @BoundView(R.id.home_hot_hot_image_name_2)
        private TextView name2;
        @BoundView(R.id.home_hot_hot_image_content_2)
        private TextView content2;

        public HotHotView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_hot_hot;
        }

        /**
         * Each card is filled in its own try block, so a list with one entry throws on get(1) only
         * in the second block. The first card is then still filled, and the second keeps whatever
         * it showed before. An empty list leaves both cards as they were. The entry's title fills
         * both the name and the content text.
         */
        @Override
        public void load(int position, final HotHotItem hotHotItem) {
            try {
                final HotHotItem.Hot hot = hotHotItem.list.get(0);
                GlideLoader.getInstance().get(object, hot.picUrl, image1);
                name1.setText(hot.title);
                content1.setText(hot.title);
                layout1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The outer holder's context is named explicitly because this runs inside
                        // an anonymous listener. The card passes its title and id to
                        // HotTypeActivity.StartActivity.
                        HotTypeActivity.StartActivity(HotHotView.this.context, hot.title, hot.id);
                    }
                });
            } catch (Exception e) {
            }
            try {
                final HotHotItem.Hot hot = hotHotItem.list.get(1);
                GlideLoader.getInstance().get(object, hot.picUrl, image2);
                name2.setText(hot.title);
                content2.setText(hot.title);
                layout2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        HotTypeActivity.StartActivity(HotHotView.this.context, hot.title, hot.id);
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Flash-sale entries kept as the generic Item type. The type of each entry is left for
     * RushAdapter to handle.
     */
    public static class RushsItem extends Item {
        public List<Item> list = new ArrayList<>();
    }

    /**
     * Horizontal flash-sale strip with a "more" link to SalesActivity.
     */
    public static class RushsView extends ViewHolder<RushsItem> {
        /**
         * The constructor casts its adapter to HomeAdapter, so this holder can only be registered
         * on a HomeAdapter. The cast fails with ClassCastException otherwise.
         */
        private HomeAdapter homeAdapter;
        @BoundView(R.id.home_rush_recycler_view)
        private RecyclerView recyclerView;
        @BoundView(R.id.more)
        private ViewGroup more;

        public RushsView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
            homeAdapter = (HomeAdapter) adapter;
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_rushs;
        }

        /**
         * Each bind creates a new horizontal LinearLayoutManager and a new RushAdapter. It stores
         * that RushAdapter in the owning HomeAdapter's rushAdapter before filling it and attaching
         * it to the recycler.
         */
        @Override
        public void load(int position, RushsItem rushsItem) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RushAdapter adapter = new RushAdapter(context);
            homeAdapter.rushAdapter = adapter;
            adapter.setList(rushsItem.list);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SalesActivity.class));
                }
            });
        }
    }

    /**
     * Data for the row registered with FindShopNewView. distance is a double and the counters and
     * ids member_id and type_id are ints, while id, sale_number and shop_type are strings.
     */
    public static class FindShopNewItem extends Item {
        public String id;
        public String banner;
        public double distance;
        public String title;
        public int collect_number;
        public int evaluate;
        public String thumb_img;
        public String shop_discounts;
        public int member_id;
        public String sale_number;
        public int type_id;
        public String shop_type;

    }

    /**
     * Five tile slots created as nulls. Slot index i matches the click index passed by
     * LifeCircleView. menuItem, when not null, fills the header strip.
     */
    public static class LifeCircleItem extends Item {
        public FigureItem[] figureItems = new FigureItem[5];
        public MenuItem menuItem;
    }

    /**
     * Life-circle block with five image tiles, an optional header strip and a "more" link. Tile
     * clicks go through the adapter's onClickBannerItem.
     */
    public static class LifeCircleView extends ViewHolder<LifeCircleItem> implements View.OnClickListener {
        /**
         * The last bound item, read by onClick to find the tile array.
         */
        private LifeCircleItem item;
        @BoundView(isClick = true, value = R.id.ll_more)
        private LinearLayout ll_more;
        /**
         * The same adapter passed to super, cast so onClickBannerItem can be called.
         */
        private HomeAdapter adapter;
        @BoundView(isClick = true, value = R.id.iv_figure_item0)
        private ImageView iv_figure_item0;
        @BoundView(isClick = true, value = R.id.iv_figure_item1)
        private ImageView iv_figure_item1;
        @BoundView(isClick = true, value = R.id.iv_figure_item2)
        private ImageView iv_figure_item2;
        @BoundView(isClick = true, value = R.id.iv_figure_item3)
        private ImageView iv_figure_item3;
        @BoundView(isClick = true, value = R.id.iv_figure_item4)
        private ImageView iv_figure_item4;
        @BoundView(R.id.tv_menu_lable)
        private TextView tv_menu_lable;
        @BoundView(R.id.tv_menu_title)
        private TextView tv_menu_title;
        @BoundView(R.id.rl_menu)
        private RelativeLayout rl_menu;
        /**
         * Local copy of the constructor's context, used by onClick to start
         * LifeCircleHomeActivity.
         */
        private Context context;

        public LifeCircleView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
            this.adapter = (HomeAdapter) adapter;
            this.context = context;
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_life_circle;
        }

        /**
         * Loads each non-null slot's picUrl into its tile. A null slot is skipped, so that tile
         * keeps whatever it showed before. The menu strip is shown with label and title when
         * menuItem exists and hidden with GONE otherwise. Any exception is printed and the rest of
         * the binding is skipped.
         */
        @Override
        public void load(int position, LifeCircleItem figureItem) {
            this.item = figureItem;
            try {
                if (figureItem.figureItems != null) {
                    if (figureItem.figureItems[0] != null)
                        GlideLoader.getInstance().get(object, figureItem.figureItems[0].picUrl, iv_figure_item0);
                    if (figureItem.figureItems[1] != null)
                        GlideLoader.getInstance().get(object, figureItem.figureItems[1].picUrl, iv_figure_item1);
                    if (figureItem.figureItems[2] != null)
                        GlideLoader.getInstance().get(object, figureItem.figureItems[2].picUrl, iv_figure_item2);
                    if (figureItem.figureItems[3] != null)
                        GlideLoader.getInstance().get(object, figureItem.figureItems[3].picUrl, iv_figure_item3);
                    if (figureItem.figureItems[4] != null)
                        GlideLoader.getInstance().get(object, figureItem.figureItems[4].picUrl, iv_figure_item4);
                }
                if (figureItem.menuItem != null) {
                    rl_menu.setVisibility(View.VISIBLE);
                    tv_menu_lable.setText(figureItem.menuItem.lable);
                    tv_menu_title.setText(figureItem.menuItem.title);
                } else {
                    rl_menu.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Tile views map to slot indices 0 to 4 for onClickBannerItem, which ignores empty slots.
         * The ll_more view opens LifeCircleHomeActivity.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_figure_item0:
                    adapter.onClickBannerItem(item.figureItems, 0);
                    break;
                case R.id.iv_figure_item1:
                    adapter.onClickBannerItem(item.figureItems, 1);
                    break;
                case R.id.iv_figure_item2:
                    adapter.onClickBannerItem(item.figureItems, 2);
                    break;
                case R.id.iv_figure_item3:
                    adapter.onClickBannerItem(item.figureItems, 3);
                    break;
                case R.id.iv_figure_item4:
                    adapter.onClickBannerItem(item.figureItems, 4);
                    break;
                case R.id.ll_more:
                    context.startActivity(new Intent(context, LifeCircleHomeActivity.class));
                    break;
            }
        }
    }
    /**
     * Ten-tile category block. label_type picks the badge image in ClothingView, and the default 0
     * gives the clothing badge.
     */
    public static class Banner10Item extends Item {
        public FigureItem[] figureItems = new FigureItem[10];
        public MenuItem menuItem;
        public int label_type = 0;
    }

    /**
     * Ten-tile category block with a badge chosen by label_type and an optional menu strip. Tile
     * clicks go through onClickBannerItem with indices 0 to 9.
     */
    public static class ClothingView extends ViewHolder<Banner10Item> implements View.OnClickListener {
        public Banner10Item item;
        /**
         * The owning HomeAdapter, cast once in the constructor so tile clicks can reach
         * onClickBannerItem.
         */
        private HomeAdapter adapter;
        private View view;
        @BoundView(R.id.iv_label)
        private ImageView iv_label;
        @BoundView(isClick = true, value = R.id.ll_more)
        private LinearLayout ll_more;
        @BoundView(isClick = true, value = R.id.iv_figure_item0)
        private ImageView iv_figure_item0;
        @BoundView(isClick = true, value = R.id.iv_figure_item1)
        private ImageView iv_figure_item1;
        @BoundView(isClick = true, value = R.id.iv_figure_item2)
        private ImageView iv_figure_item2;
        @BoundView(isClick = true, value = R.id.iv_figure_item3)
        private ImageView iv_figure_item3;
        @BoundView(isClick = true, value = R.id.iv_figure_item4)
        private ImageView iv_figure_item4;
        @BoundView(isClick = true, value = R.id.iv_figure_item5)
        private ImageView iv_figure_item5;
        @BoundView(isClick = true, value = R.id.iv_figure_item6)
        private ImageView iv_figure_item6;
        @BoundView(isClick = true, value = R.id.iv_figure_item7)
        private ImageView iv_figure_item7;
        @BoundView(isClick = true, value = R.id.iv_figure_item8)
        private ImageView iv_figure_item8;
        @BoundView(isClick = true, value = R.id.iv_figure_item9)
        private ImageView iv_figure_item9;
        /**
         * Rebuilt on every load so that array index i is the tile for figureItems[i]. This lets
         * the loading loop walk tiles and data together.
         */
        private ImageView[] iv_figure_items;
        @BoundView(R.id.tv_menu_lable)
        private TextView tv_menu_lable;
        @BoundView(R.id.tv_menu_title)
        private TextView tv_menu_title;
        @BoundView(R.id.rl_menu)
        private RelativeLayout rl_menu;

        public ClothingView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

            this.adapter = (HomeAdapter) adapter;
            this.view = view;
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_clothing;
        }

        /**
         * Picks the badge first: types 2 to 6 select the agriculture, electron, car, house and
         * education badges. Any other value, including 0 and 1, keeps the clothing badge. Example:
         * label_type 4 gives the car badge, and 7 falls back to the clothing badge.
         */
        @Override
        public void load(int position, Banner10Item clothingItem) {
            this.item = clothingItem;
            int label = R.mipmap.home_clothing_label;
            switch (clothingItem.label_type){
                case 2:
                    label = R.mipmap.home_agriculture_label;
                    break;
                case 3:
                    label = R.mipmap.home_electron_label;
                    break;
                case 4:
                    label = R.mipmap.home_car_label;
                    break;
                case 5:
                    label = R.mipmap.home_house_label;
                    break;
                case 6:
                    label = R.mipmap.home_education_label;
                    break;
            }
            iv_label.setBackgroundResource(label);
            iv_figure_items = new ImageView[10];
            iv_figure_items[0] = iv_figure_item0;
            iv_figure_items[1] = iv_figure_item1;
            iv_figure_items[2] = iv_figure_item2;
            iv_figure_items[3] = iv_figure_item3;
            iv_figure_items[4] = iv_figure_item4;
            iv_figure_items[5] = iv_figure_item5;
            iv_figure_items[6] = iv_figure_item6;
            iv_figure_items[7] = iv_figure_item7;
            iv_figure_items[8] = iv_figure_item8;
            iv_figure_items[9] = iv_figure_item9;
            // For each of the ten tiles, a non-null slot loads its picUrl with the placeholder as
            // Glide's fallback for a null URL. A null slot loads the placeholder itself, so empty
            // tiles are reset instead of keeping an old image.
            try {
                for (int i = 0; i < iv_figure_items.length; i++) {
                    if (i<clothingItem.figureItems.length) {
                        if (clothingItem.figureItems[i] != null)
                            Glide.with(context).load(clothingItem.figureItems[i].picUrl).fallback(R.mipmap.placeholder).into(iv_figure_items[i]);
                    }
                    if (clothingItem.figureItems[i] == null) {
                        Glide.with(context).load(R.mipmap.placeholder).fallback(R.mipmap.placeholder).into(iv_figure_items[i]);
                    }

                }
                // The menu strip is shown when menuItem exists and hidden otherwise. Because it
                // sits inside the same try, an exception while loading tiles skips it.
                if (clothingItem.menuItem != null) {
                    rl_menu.setVisibility(View.VISIBLE);
                    tv_menu_lable.setText(clothingItem.menuItem.lable);
                    tv_menu_title.setText(clothingItem.menuItem.title);
                } else {
                    rl_menu.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each tile id maps to its slot index. onClickBannerItem then drops indices past the array
         * length and null slots.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_figure_item0:
                    adapter.onClickBannerItem(item.figureItems, 0);
                    break;
                case R.id.iv_figure_item1:
                    adapter.onClickBannerItem(item.figureItems, 1);
                    break;
                case R.id.iv_figure_item2:
                    adapter.onClickBannerItem(item.figureItems, 2);
                    break;
                case R.id.iv_figure_item3:
                    adapter.onClickBannerItem(item.figureItems, 3);
                    break;
                case R.id.iv_figure_item4:
                    adapter.onClickBannerItem(item.figureItems, 4);
                    break;
                case R.id.iv_figure_item5:
                    adapter.onClickBannerItem(item.figureItems, 5);
                    break;
                case R.id.iv_figure_item6:
                    adapter.onClickBannerItem(item.figureItems, 6);
                    break;
                case R.id.iv_figure_item7:
                    adapter.onClickBannerItem(item.figureItems, 7);
                    break;
                case R.id.iv_figure_item8:
                    adapter.onClickBannerItem(item.figureItems, 8);
                    break;
                case R.id.iv_figure_item9:
                    adapter.onClickBannerItem(item.figureItems, 9);
                    break;

            }

        }

    }

    /**
     * Header row that shows a drawable chosen by the caller.
     */
    public static class TitleImageItem extends Item {
        public int id;

        /**
         * id is a drawable resource id; TitleImageView passes it straight to setImageResource.
         */
        public TitleImageItem(int id) {
            this.id = id;
        }
    }

    public static class TitleImageView extends ViewHolder<TitleImageItem> {
        @BoundView(R.id.title_img)
        ImageView title;

        public TitleImageView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_image_title;
        }

        @Override
        public void load(int position, TitleImageItem titleImage) {
            title.setImageResource(titleImage.id);

        }
    }

    /**
     * Ad entries shown in a horizontal strip by AdView through AdAdapter.
     */
    public static class AdItem extends Item {
        public List<Ad> list = new ArrayList<>();

        public static class Ad {
            public String linkUrl;
            public String picUrl;
            public String skip_type;
            public String title;
            public String type;
        }
    }
    /**
     * Two tile slots created as nulls. Slot index i is the click index used by BannerHotView.
     */
    public static class BannerHotItem extends Item {
        public FigureItem[] figureItems = new FigureItem[2];
    }

    /**
     * Two-tile banner. It loads non-null slots and forwards tile clicks to onClickBannerItem by
     * index.
     */
    public static class BannerHotView extends ViewHolder<BannerHotItem> implements View.OnClickListener {
        private HomeAdapter adapter;
        @BoundView(isClick = true, value = R.id.iv_figure_item0)
        private ImageView iv_figure_item0;
        @BoundView(isClick = true, value = R.id.iv_figure_item1)
        private ImageView iv_figure_item1;
        private BannerHotItem item;

        public BannerHotView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

            this.adapter = (HomeAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_banner_hot;
        }

        /**
         * A null slot is skipped and its tile keeps any earlier image. A null array skips both
         * tiles, and any exception is printed.
         */
        @Override
        public void load(int position, BannerHotItem bannerHotItem) {
            this.item = bannerHotItem;
            try {
                if (bannerHotItem.figureItems != null) {
                    if (bannerHotItem.figureItems[0] != null)
                        GlideLoader.getInstance().get(object, bannerHotItem.figureItems[0].picUrl, iv_figure_item0);
                    if (bannerHotItem.figureItems[1] != null)
                        GlideLoader.getInstance().get(object, bannerHotItem.figureItems[1].picUrl, iv_figure_item1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Tile 0 and tile 1 map to slots 0 and 1, so a click on an empty slot is dropped by
         * onClickBannerItem.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_figure_item0:
                    adapter.onClickBannerItem(item.figureItems, 0);
                    break;
                case R.id.iv_figure_item1:
                    adapter.onClickBannerItem(item.figureItems, 1);
                    break;
            }
        }
    }

    /**
     * Parsed hot-shop cards. BannerHotShopsView shows only the first two.
     */
    public static class BannerHotShopsItem extends Item {
        public List<BannerHotShopItem> list = new ArrayList<>();
    }

    /**
     * Two shop cards, each with a title, a remark line and three images (one left, two right). A
     * click on a card forwards that card's skip_type and linkUrl.
     */
    public static class BannerHotShopsView extends ViewHolder<BannerHotShopsItem> {
        @BoundView(R.id.ll_item0)
        private LinearLayout ll_item0;
        @BoundView(R.id.ll_item1)
        private LinearLayout ll_item1;
        @BoundView(R.id.tv_item0_title)
        private TextView tv_item0_title;
        @BoundView(R.id.tv_item0_remark)
        private TextView tv_item0_remark;
        @BoundView(R.id.iv_item0_img0)
        private ImageView iv_item0_img0;
        @BoundView(R.id.iv_item0_img1)
        private ImageView iv_item0_img1;
        @BoundView(R.id.iv_item0_img2)
        private ImageView iv_item0_img2;
        @BoundView(R.id.tv_item1_title)
        private TextView tv_item1_title;
        @BoundView(R.id.tv_item1_remark)
        private TextView tv_item1_remark;
        @BoundView(R.id.iv_item1_img0)
        private ImageView iv_item1_img0;
        @BoundView(R.id.iv_item1_img1)
        private ImageView iv_item1_img1;
        @BoundView(R.id.iv_item1_img2)
        private ImageView iv_item1_img2;

        public BannerHotShopsView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_shop;
        }

        /**
         * Fills card 0 from entry 0 and card 1 from entry 1. Example: with one entry, card 0 is
         * filled and card 1 is made INVISIBLE. With an empty list, card 1 is made INVISIBLE and
         * card 0 is left as it was. A null list changes neither card.
         */
        @Override
        public void load(int position, BannerHotShopsItem bannerHotShopsItem) {
            try {
                if (bannerHotShopsItem.list != null) {
                    if (bannerHotShopsItem.list.size() > 0) {
                        final BannerHotShopItem item0 = bannerHotShopsItem.list.get(0);
                        tv_item0_title.setText(item0.title);
                        // The remark is cleared to an empty string on every bind; no field of the
                        // item is shown there.
                        tv_item0_remark.setText("");
                        GlideLoader.getInstance().get(object, item0.left_img, iv_item0_img0);
                        GlideLoader.getInstance().get(object, item0.right_img_one, iv_item0_img1);
                        GlideLoader.getInstance().get(object, item0.right_img_two, iv_item0_img2);
                        ll_item0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DsqAdapterUtil.onClickBanner(context, item0.skip_type, item0.linkUrl);
                            }
                        });
                    }
                    if (bannerHotShopsItem.list.size() > 1) {
                        final BannerHotShopItem item1 = bannerHotShopsItem.list.get(1);
                        tv_item1_title.setText(item1.title);
                        tv_item1_remark.setText("");
                        GlideLoader.getInstance().get(object, item1.left_img, iv_item1_img0);
                        GlideLoader.getInstance().get(object, item1.right_img_one, iv_item1_img1);
                        GlideLoader.getInstance().get(object, item1.right_img_two, iv_item1_img2);
                        ll_item1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DsqAdapterUtil.onClickBanner(context, item1.skip_type, item1.linkUrl);
                            }
                        });
                    }else {
                        ll_item1.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One hot-shop card built from a JSONObject. The three image fields hold full addresses, and
     * skip_type and linkUrl are kept as read for the banner click handler.
     */
    public static class BannerHotShopItem extends Item {
        public String title;
        public String left_img;
        public String right_img_one;
        public String right_img_two;
        public String skip_type;
        public String linkUrl;

        /**
         * Each image path read from the JSON gets the same fixed host prefix, while title,
         * skip_type and linkUrl are stored as read. A null jsonObject throws inside the try, the
         * exception is printed, and every field stays null.
         */
        public BannerHotShopItem(JSONObject jsonObject) {
            try {
                title = jsonObject.optString("title");
                left_img = "http://www.portal-a.example/" + jsonObject.optString("left_img");
                right_img_one = "http://www.portal-a.example/" + jsonObject.optString("right_img_one");
                right_img_two = "http://www.portal-a.example/" + jsonObject.optString("right_img_two");
                skip_type = jsonObject.optString("skip_type");
                linkUrl = jsonObject.optString("linkUrl");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Horizontal ad strip. The recycler is looked up with findViewById on every bind instead of
     * through a bound field.
     */
    public static class AdView extends ViewHolder<AdItem> {
        public AdView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_ad;
        }

        /**
         * Each bind installs a new horizontal layout manager and a new AdAdapter over the item's
         * list. The strip shows whatever that list holds at bind time.
         */
        @Override
        public void load(int position, AdItem adItem) {
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new AdAdapter(adItem.list, context));
        }
    }

    /**
     * Point-shop goods for the horizontal strip. price and yuan_price are kept as strings, while
     * id and number are ints.
     */
    public static class JfShopItem extends Item {
        public List<Jfshop> list = new ArrayList<>();

        public static class Jfshop {
            public int id;
            public String thumb_img;
            public int number;
            public String price;
            public String yuan_price;
            public String title;
        }
    }

    /**
     * Horizontal point-shop strip whose header opens one of two activities depending on the stored
     * uid.
     */
    public static class JfShopView extends ViewHolder<JfShopItem> implements View.OnClickListener {
        @BoundView(R.id.ll_integral_shop)
        private LinearLayout ll_integral_shop;
        @BoundView(R.id.recyclerview)
        private RecyclerView recyclerView;

        public JfShopView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_jf_shop;
        }

        /**
         * The header is bound without isClick, so the holder registers itself as its click
         * listener here. It also installs a new IntegralAdapter on each bind.
         */
        @Override
        public void load(int position, JfShopItem jfShopItem) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new IntegralAdapter(jfShopItem.list, context));
            ll_integral_shop.setOnClickListener(this);
        }

        /**
         * A stored uid equal to the empty string opens TwoIntegralShopActivity; any other uid
         * opens ISClassificationActivity.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_integral_shop:
                    if (BaseApplication.BasePreferences.readUid().equals("")) {
                        context.startActivity(new Intent(context, TwoIntegralShopActivity.class));
                    } else {
                        context.startActivity(new Intent(context, ISClassificationActivity.class));
                    }
                    break;
            }
        }
    }

    /**
     * Three independent lists for PlateView: list fills four fixed image buttons, listOne fills up
     * to four coupon images, and invitationTwoItems fills two images in the ll_item0 row.
     */
    public static class PlateItem extends Item {
        public List<Plates> list = new ArrayList<>();
        public List<EatCouponItem> listOne = new ArrayList<>();
        public List<InvitationTwoItem> invitationTwoItems = new ArrayList<>();

        public static class Plates {
            public String picUrl;
            public String linkUrl;
            public String skip_type;
        }

        public static class EatCouponItem extends Item {
            public String id;
            public String parenTid;
            public String picUrl;
            public String linkUrl;
            public String type;
            public String title;
            public String content;
            public String sort;
            public String skip_type;
            public String parentStr;
            public String start_time;
            public String end_time;
            public String create_time;
        }

        public static class InvitationTwoItem extends Item {
            public String picUrl;
            public String skip_type;
            public String linkUrl;
        }
    }

    /**
     * Mixed block of coupon images, an invitation row and four navigation images. Each image leads
     * to the entry at a fixed index in one of PlateItem's lists.
     */
    public static class PlateView extends ViewHolder<PlateItem> implements View.OnClickListener {
        /**
         * The last bound item, read by onClick to find the entry behind each image.
         */
        private PlateItem plateItem;
        @BoundView(isClick = true, value = R.id.ll_move_one)
        private LinearLayout ll_move_one;
        @BoundView(R.id.rl_lingquan)
        private RelativeLayout rl_lingquan;
        @BoundView(isClick = true, value = R.id.img_new_product)
        private ImageView img_new_product;
        @BoundView(R.id.ll_item0)
        private LinearLayout ll_item0;
        @BoundView(isClick = true, value = R.id.img_shop_goods)
        private ImageView img_shop_goods;
        @BoundView(isClick = true, value = R.id.img_find_goods)
        private ImageView img_find_goods;
        @BoundView(isClick = true, value = R.id.img_new_shop)
        private ImageView img_new_shop;
        @BoundView(isClick = true, value = R.id.img_rank)
        private ImageView img_rank;
        @BoundView(isClick = true, value = R.id.img_rebate)
        private ImageView img_rebate;
        @BoundView(R.id.canquan1)
        private ImageView canquan1;
        @BoundView(R.id.canquan2)
        private ImageView canquan2;
        @BoundView(R.id.canquan3)
        private ImageView canquan3;
        @BoundView(R.id.canquan4)
        private ImageView canquan4;


        public PlateView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_plate;
        }

        /**
         * Every image gets this holder as its click listener, including canquan1 to canquan4,
         * which are not bound with isClick. Entries map by index: listOne 0 to 3 go to canquan1 to
         * canquan4, invitationTwoItems 0 and 1 to img_new_product and img_shop_goods, and list 0
         * to 3 to img_find_goods, img_new_shop, img_rank and img_rebate.
         */
        @Override
        public void load(int position, PlateItem plateItem) {
            this.plateItem = plateItem;
            img_new_product.setOnClickListener(this);
            img_shop_goods.setOnClickListener(this);
            img_find_goods.setOnClickListener(this);
            img_new_shop.setOnClickListener(this);
            img_rank.setOnClickListener(this);
            img_rebate.setOnClickListener(this);
            ll_move_one.setOnClickListener(this);
            canquan1.setOnClickListener(this);
            canquan2.setOnClickListener(this);
            canquan3.setOnClickListener(this);
            canquan4.setOnClickListener(this);
            // An empty listOne hides all four coupon images but keeps rl_lingquan. A null listOne
            // hides rl_lingquan too. Example: with two coupons, canquan1 and canquan2 get images,
            // and canquan3 and canquan4 keep their current visibility without a new image.
            if (plateItem.listOne != null) {
                int size = plateItem.listOne.size();
                if (size > 0) {
                    GlideLoader.getInstance().get(plateItem.listOne.get(0).picUrl, canquan1);
                } else {
                    canquan1.setVisibility(View.GONE);
                    canquan2.setVisibility(View.GONE);
                    canquan3.setVisibility(View.GONE);
                    canquan4.setVisibility(View.GONE);
                }
                if (size > 1) {
                    GlideLoader.getInstance().get(plateItem.listOne.get(1).picUrl, canquan2);
                }
                if (size > 2) {
                    GlideLoader.getInstance().get(plateItem.listOne.get(2).picUrl, canquan3);
                }
                if (size > 3) {
                    GlideLoader.getInstance().get(plateItem.listOne.get(3).picUrl, canquan4);
                }
            } else {
                canquan1.setVisibility(View.GONE);
                canquan2.setVisibility(View.GONE);
                canquan3.setVisibility(View.GONE);
                canquan4.setVisibility(View.GONE);
                rl_lingquan.setVisibility(View.GONE);
            }

            // Any non-null invitation list shows the ll_item0 row, even an empty one. Only null
            // hides it.
            if (plateItem.invitationTwoItems != null) {
                ll_item0.setVisibility(View.VISIBLE);
                int size = plateItem.invitationTwoItems.size();
                if (size > 0) {
                    GlideLoader.getInstance().get(plateItem.invitationTwoItems.get(0).picUrl, img_new_product);
                }
                if (size > 1) {
                    GlideLoader.getInstance().get(plateItem.invitationTwoItems.get(1).picUrl, img_shop_goods);
                }
            } else {
                ll_item0.setVisibility(View.GONE);
            }
            // Navigation images past the list size are left as they are; no view in this block is
            // hidden.
            if (plateItem.list != null) {
                int size = plateItem.list.size();
                if (size > 0) {
                    GlideLoader.getInstance().get(plateItem.list.get(0).picUrl, img_find_goods);
                }
                if (size > 1) {
                    GlideLoader.getInstance().get(plateItem.list.get(1).picUrl, img_new_shop);
                }
                if (size > 2) {
                    GlideLoader.getInstance().get(plateItem.list.get(2).picUrl, img_rank);
                }
                if (size > 3) {
                    GlideLoader.getInstance().get(plateItem.list.get(3).picUrl, img_rebate);
                }
            }
        }

        /**
         * ll_move_one opens VouchersCenterActivity. The four coupon cases check listOne's size
         * before indexing. The invitation and navigation cases index their lists directly at the
         * same positions used in load.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_move_one:
                    context.startActivity(new Intent(context, VouchersCenterActivity.class));
                    break;
                case R.id.img_new_product:
                    DsqAdapterUtil.onClickBanner(context, plateItem.invitationTwoItems.get(0).skip_type, plateItem.invitationTwoItems.get(0).linkUrl);
                    break;
                case R.id.img_shop_goods:
                    DsqAdapterUtil.onClickBanner(context, plateItem.invitationTwoItems.get(1).skip_type, plateItem.invitationTwoItems.get(1).linkUrl);
                    break;
                case R.id.canquan1:
                    if (plateItem.listOne.size() > 0)
                        DsqAdapterUtil.onClickBanner(context, plateItem.listOne.get(0).skip_type, plateItem.listOne.get(0).linkUrl);
                    break;
                case R.id.canquan2:
                    if (plateItem.listOne.size() > 1)
                        DsqAdapterUtil.onClickBanner(context, plateItem.listOne.get(1).skip_type, plateItem.listOne.get(1).linkUrl);
                    break;
                case R.id.canquan3:
                    if (plateItem.listOne.size() > 2)
                        DsqAdapterUtil.onClickBanner(context, plateItem.listOne.get(2).skip_type, plateItem.listOne.get(2).linkUrl);
                    break;
                case R.id.canquan4:
                    if (plateItem.listOne.size() > 3)
                        DsqAdapterUtil.onClickBanner(context, plateItem.listOne.get(3).skip_type, plateItem.listOne.get(3).linkUrl);
                    break;
                case R.id.img_rank:
                    DsqAdapterUtil.onClickBanner(context, plateItem.list.get(2).skip_type, plateItem.list.get(2).linkUrl);
                    break;
                case R.id.img_rebate:
                    DsqAdapterUtil.onClickBanner(context, plateItem.list.get(3).skip_type, plateItem.list.get(3).linkUrl);
                    break;
                case R.id.img_new_shop:
                    DsqAdapterUtil.onClickBanner(context, plateItem.list.get(1).skip_type, plateItem.list.get(1).linkUrl);
                    break;
                case R.id.img_find_goods:
                    DsqAdapterUtil.onClickBanner(context, plateItem.list.get(0).skip_type, plateItem.list.get(0).linkUrl);
                    break;
            }
        }
    }

    /**
     * Marker item with no data. Its holder only needs to exist so the coupon header row appears.
     */
    public static class CouponTitleItem extends Item {

    }

    /**
     * Coupon section header. Its "more" view goes through the login check before opening
     * TogooActivity.
     */
    public static class CouponTitleView extends ViewHolder<CouponTitleItem> implements View.OnClickListener {
        @BoundView(isClick = true, value = R.id.ll_move)
        private LinearLayout ll_move;

        public CouponTitleView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_coupon_title;
        }

        @Override
        public void load(int position, CouponTitleItem couponTitleItem) {

        }

        /**
         * TogooActivity is started only from inside the login callback, so it opens when
         * CheckLoginStartActivity calls login(uid). The uid passed in is not used.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_move:
                    LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String uid) {
                            context.startActivity(new Intent(context, TogooActivity.class));
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Coupons shown two per row: entry 0 on the left card, entry 1 on the right.
     */
    public static class CouponsItem extends Item {
        public List<CouponItem> list = new ArrayList<>();
    }

    /**
     * One coupon parsed from a JSONObject. virtual_price is what the card shows, and member_coupon
     * equal to 1 selects the received background.
     */
    public static class CouponItem extends Item {
        public String id;
        public String shopClassify_id;
        public String goods_id;
        public String evaluate;
        public String appellation;
        public String image;
        public String title;
        public String end_time;
        public String start_time;
        public int number;
        public int number_count;
        public int member_coupon;
        public String member_id;
        public double virtual_price;
        public double actual_price;
        public String source;
        public String status1;
        public String sort;
        public int percentage;

        /**
         * Reads each key with the opt getters, so a missing key gives that getter's default
         * instead of an exception. The image path gets the fixed host prefix. Any exception ends
         * parsing, and the fields set so far keep their values.
         */
        public CouponItem(JSONObject object) {
            try {
                this.id = object.optString("id");
                this.percentage = object.optInt("percentage");
                // the two price keys are read crosswise
                this.actual_price = object.optDouble("virtual_price");
                this.virtual_price = object.optDouble("actual_price");
                this.shopClassify_id = object.optString("shopClassify_id");
                this.goods_id = object.optString("goods_id");
                this.title = object.optString("title");
                this.number = object.optInt("number");
                this.image = "http://www.portal-a.example/" + object.optString("image");
                this.evaluate = object.optString("evaluate");
                this.appellation = object.optString("appellation");
                this.member_coupon = object.optInt("member_coupon");
                this.number_count = object.optInt("number_count");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Two-card coupon row. Each card shows one CouponItem and reports clicks through the owning
     * HomeAdapter's callback.
     */
    public static class CouponView extends ViewHolder<CouponsItem> {
        public CouponView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @BoundView(R.id.left_rl_layout)
        private RelativeLayout left_rl_layout;
        @BoundView(R.id.left_iv_cc_icon)
        private ImageView left_iv_cc_icon;
        @BoundView(R.id.left_tv_price)
        private TextView left_tv_price;
        @BoundView(R.id.left_tv_name)
        private TextView left_tv_name;
        @BoundView(R.id.left_tv_astrict)
        private TextView left_tv_astrict;


        @BoundView(R.id.right_rl_layout)
        private RelativeLayout right_rl_layout;
        @BoundView(R.id.right_iv_cc_icon)
        private ImageView right_iv_cc_icon;
        @BoundView(R.id.right_tv_price)
        private TextView right_tv_price;
        @BoundView(R.id.right_tv_name)
        private TextView right_tv_name;
        @BoundView(R.id.right_tv_astrict)
        private TextView right_tv_astrict;

        /**
         * Fills the left card from entry 0 and the right from entry 1, and makes the right card
         * INVISIBLE when there is no second entry. An empty list leaves the left card as it was.
         * Both cards report the same row position, so the callback tells them apart only by the
         * CouponItem it receives.
         */
        @Override
        public void load(final int position, CouponsItem couponsItem) {

            try {
                if (couponsItem.list.size() > 0) {
                    final CouponItem leftCouponItem = couponsItem.list.get(0);
                    GlideLoader.getInstance().get(object, leftCouponItem.image, left_iv_cc_icon);

                    // The double is turned into text by string concatenation, so a price of 5
                    // shows as 5.0.
                    left_tv_price.setText(leftCouponItem.virtual_price + "");
                    left_tv_name.setText("限" + leftCouponItem.appellation + "使用");
                    left_tv_astrict.setText(leftCouponItem.title);

                    // member_coupon equal to 1 gives the received background; any other value,
                    // including 0 for a missing key, gives the not-received one.
                    int icon = R.mipmap.coupon_center_notreceive;
                    if (leftCouponItem.member_coupon == 1) {
                        icon = R.mipmap.coupon_center_receive;
                    }
                    left_rl_layout.setBackgroundResource(icon);

                    left_rl_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback is looked up at click time, not at bind time, so one
                            // set after this row was bound is still used. A null callback makes
                            // the click do nothing.
                            if (((HomeAdapter) adapter).onItemClickCallBack != null) {
                                ((HomeAdapter) adapter).onItemClickCallBack.onCouponItemClick(position, leftCouponItem);
                            }
                        }
                    });
                }
                if (couponsItem.list.size() > 1) {
                    final CouponItem rightCouponItem = couponsItem.list.get(1);
                    GlideLoader.getInstance().get(object, rightCouponItem.image, right_iv_cc_icon);

                    right_tv_price.setText(rightCouponItem.virtual_price + "");
                    right_tv_name.setText("限" + rightCouponItem.appellation + "使用");
                    right_tv_astrict.setText(rightCouponItem.title);

                    int icon = R.mipmap.coupon_center_notreceive;
                    if (rightCouponItem.member_coupon == 1) {
                        icon = R.mipmap.coupon_center_receive;
                    }
                    right_rl_layout.setBackgroundResource(icon);
                    right_rl_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (((HomeAdapter) adapter).onItemClickCallBack != null) {
                                ((HomeAdapter) adapter).onItemClickCallBack.onCouponItemClick(position, rightCouponItem);
                            }
                        }
                    });
                } else {
                    right_rl_layout.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_home_coupon;
        }
    }

    /**
     * Image addresses for the two group-buy tiles; TuanView loads them as they are.
     */
    public static class TuanItem extends Item {
        public String car_img;
        public String house_img;
    }

    /**
     * Two group-buy tiles. Each opens a city-specific web page through WebActivity.
     */
    public static class TuanView extends ViewHolder<TuanItem> implements View.OnClickListener {
        public TuanView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @BoundView(R.id.group_car)
        private ImageView group_car;
        @BoundView(R.id.group_house)
        private ImageView group_house;

        @Override
        public int resourceId() {
            return R.layout.item_tuan;
        }

        /**
         * Each tile opens WebActivity with a url that CityUtils.getCity builds from a fixed base
         * address, plus an isGroup extra of 1. The two tiles differ only in that base address.
         */
        @Override
        public void load(int position, TuanItem tuanItem) {
            GlideLoader.getInstance().get(tuanItem.car_img, group_car);
            GlideLoader.getInstance().get(tuanItem.house_img, group_house);
            group_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, WebActivity.class).putExtra("url", CityUtils.getCity("http://www.portal-b.example")).putExtra("isGroup", 1));
                }
            });
            group_house.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, WebActivity.class).putExtra("url", CityUtils.getCity("http://portal-c.example/mobile")).putExtra("isGroup", 1));
                }
            });
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * Invitation images shown in a horizontal strip by InvitesView through InvitesAdapter.
     */
    public static class InvitesItem extends Item {
        public List<InviteItem> list = new ArrayList<>();

        public static class InviteItem extends Item {
            public String picUrl;
        }
    }

    public static class InvitesView extends ViewHolder<InvitesItem> {

        public InvitesView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_invite;
        }

        /**
         * Like AdView, this looks up the recycler on each bind and installs a new horizontal
         * layout manager and a new InvitesAdapter over the current list.
         */
        @Override
        public void load(int position, InvitesItem invitesItem) {
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new InvitesAdapter(invitesItem.list, context));
        }
    }

    /**
     * Coupon click listener. Only CouponView's card listeners read it, each time a card is
     * clicked. It stays null until a caller sets it.
     */
    public OnItemClickCallBack onItemClickCallBack;

    /**
     * Replaces any earlier listener. Rows already bound pick up the new one on their next click
     * because they read the field at click time.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Receives the coupon row's adapter position and the clicked CouponItem, which is the left or
     * right card's entry.
     */
    public interface OnItemClickCallBack {
        public void onCouponItemClick(int position, CouponItem couponItem);


    }
}
