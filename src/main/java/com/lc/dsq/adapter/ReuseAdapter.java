/*
 * Shows the local-life and tourism home screens as one RecyclerView list of mixed row types, each
 * data class paired with the holder class that draws it. Holders fill bound views from their item
 * in load and handle taps there. Most taps go to DsqAdapterUtil.onClickBanner with a skip type and
 * link, or start an activity directly. Three menu-bar holders write the item they last loaded back
 * into the adapter's cur* fields. Through those fields the outer screen can change a menu label,
 * refresh the list, and get selection callbacks through OnItemClickCallBack.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ClassilyActivity;
import com.lc.dsq.activity.GoodListActivity;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.LivingCircleActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.activity.VouchersCenterActivity;
import com.lc.dsq.recycler.item.BannerItem;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.EvaluateStartView;
import com.lc.dsq.view.LCAdvertView;
import com.lc.dsq.view.ReuseAdvertView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One adapter serves every row type in this list. Each holder reaches its outer instance by
 * casting the inherited adapter field to ReuseAdapter, both to report menu taps and to record the
 * current menu item.
 */
public class ReuseAdapter extends AppRecyclerAdapter {

    /**
     * Listener for the menu-bar holders; each onSelectMenu checks it for null first, so with no
     * listener set a tap only recolours the bar.
     */
    public OnItemClickCallBack onItemClickCallBack;
    /**
     * The TourismMenuItem most recently bound by TourismMenuView.load; it stays null until that
     * row has been loaded at least once.
     */
    public TourismMenuItem curTourismMenuItem;

    /**
     * Registers each item model class with the holder class that renders it; an item whose class
     * is not registered here has no holder in this adapter.
     */
    public ReuseAdapter(Context context){
        super(context);
        addItemHolder(TourismBannerItem.class,TourismBannerView.class);
        addItemHolder(AttractionsListItem.class,AttractionsListView.class);
        addItemHolder(TourismGoodsItem.class,TourismGoodsItemView.class);
        addItemHolder(TourismMenuItem.class,TourismMenuView.class);

        addItemHolder(LCBannerItem.class,LCBannerView.class);
        addItemHolder(EatCouponItem.class,EatCouponView.class);
        addItemHolder(LCAdGoods.class,LCAdGoodsView.class);
        addItemHolder(AdItem.class,AdView.class);
        addItemHolder(ShopListItem.class,FindShopNewView.class);
        addItemHolder(HomeFindShopNewsItem.class,HomeFindShopNewView.class);

        addItemHolder(LCHomeMenuItem.class,LCHomeMenuView.class);
        addItemHolder(LCMenuItem.class,LCMenuView.class);

    }


    /**
     * Callbacks from the menu-bar rows. Each menu method receives the row's adapter position, the
     * tapped menu cell view (null when the index has no cell), the bound item, and the tapped
     * index.
     */
    public interface OnItemClickCallBack{
        void onItemClick(String url);

        /**
         * Fired on every tap of a tourism menu cell, including a repeat tap on the index already
         * selected. select is 0 to 2.
         */
        void onClickTourismMenu(int position, View view, TourismMenuItem item, int select);

        /**
         * select is 0 to 3, matching the four cells of the home menu bar.
         */
        void onClickLCHomeMenu(int position, View view, LCHomeMenuItem item, int select);
        void onClickLCMenu(int position, View view, LCMenuItem item, int select);

    }


    /**
     * Replaces any earlier listener; passing null turns callbacks off.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }


    /**
     * Set by LCHomeMenuView.load to the item it is drawing. No setter in this adapter writes to
     * it.
     */
    public LCHomeMenuItem curLCHomeMenuItem;

    /**
     * Set by LCMenuView.load. The three setLC*Menu methods below change this item's labels.
     */
    public LCMenuItem curLCMenuItem;

    /**
     * Changes the first label of the LC menu bar. Example: setLCAreaMenu("X") stores "X" in
     * curLCMenuItem.area, and notifyDataSetChanged makes LCMenuView.load run again and write "X"
     * into tv_munu_items[0]. If no LC menu row has been loaded yet, the call does nothing.
     */
    public void setLCAreaMenu(String area){
        if(curLCMenuItem != null){
            curLCMenuItem.area = area;
            notifyDataSetChanged();
        }
    }

    /**
     * Same flow as setLCAreaMenu for the second label, which load writes into tv_munu_items[1].
     */
    public void setLCFavourableMenu(String favourable){
        if(curLCMenuItem != null){
            curLCMenuItem.favourable = favourable;
            notifyDataSetChanged();
        }
    }

    /**
     * Same flow for the third label, which load writes into tv_munu_items[2].
     */
    public void setLCSmartMenu(String smart){
        if(curLCMenuItem != null){
            curLCMenuItem.smart = smart;
            notifyDataSetChanged();
        }
    }


    /**
     * Updates the area label of the tourism menu. TourismMenuView.load shows it in the third cell
     * (tv_munu_items[2]). Ignored while curTourismMenuItem is null.
     */
    public void setTourismAreaMenu(String area){
        if(curTourismMenuItem != null){
            curTourismMenuItem.area = area;
            notifyDataSetChanged();
        }
    }

    /**
     * Carousel data for the tourism header. TourismBannerView hands list to ReuseAdvertView, and a
     * tapped BannerItem's skip_type and linkUrl decide where the tap goes.
     */
    public static class TourismBannerItem extends Item{
        public List<BannerItem> list = new ArrayList();
    }

    /**
     * Holds the horizontal attraction strip. The list is passed as a raw List to an
     * AttractionsAdapter built on each load.
     */
    public static class AttractionsListItem extends Item{
        public List<Attractions> list = new ArrayList();
    }

    /**
     * One attraction entry for the AttractionsAdapter; sorting starts at -1 when nothing sets it.
     */
    public static class Attractions extends Item{
        public String title;
        public String id;
        public String picUrl;
        public String tourism;
        public String amount;
        public String rebate;
        public String goods_str;
        public int sorting = -1;
    }

    /**
     * Up to two shops per row: HomeFindShopNewView reads index 0 into the left column and index 1
     * into the right. Any further entries are not shown.
     */
    public static class HomeFindShopNewsItem extends Item{
        public List<HomeFindShopNewItem> homeFindShopNewItemList = new ArrayList<>();
    }

    /**
     * Shop record read by HomeFindShopNewView. rebate, coupon_num, price and
     * huimin_subsidy_shop_tag have methods called on them directly, so a null in any of them
     * throws. The holder's catch then stops binding at that point. bargain equal to 1 picks the
     * store screen over the shop-details screen on tap.
     */
    public static class HomeFindShopNewItem extends Item{

        public String title;
        public String id;
        public String logo;
        public String business_title;
        public double distance;
        public String grade;
        public String price;
        public String rebate;
        public String sale_number;
        public String evaluate_count;
        public String discount_info;
        public String popularity;
        public String thumb_img;
        public String shop_type;
        public String shop_discounts;
        public String company_address;
        public int type_id;
        public int bargain;
        public int collect_number;
        public int evaluate;
        public String coupon_num;
        public String description;
        public int member_id;
        public String huimin_subsidy_shop_tag;
        public String banner;
        public int queuing_ticket_category;
    }

    /**
     * Shop row for FindShopNewView. distance is an int shown as it is, grade is parsed as a
     * double, and the tag entries are joined with spaces into the address line.
     */
    public static class ShopListItem extends Item{

        public String member_id;
        public String logo;
        public String title;
        public int distance;
        public String grade;
        public String discount;
        public String val;
        public String avg_price;
        public String discount_info;
        public String buy_num;
        public List<String> tag = new ArrayList<>();
    }

    /**
     * Horizontal ad strip; list is passed straight to a ReuseAdAdapter in AdView.load.
     */
    public static class AdItem extends Item{
        public List<Ad> list = new ArrayList<>();
        public static class Ad extends Item{
            public String id;
            public String parenTid;
            public String linkUrl;
            public String title;
            public String picUrl;
            public String skip_type;
            public String type;
        }
    }

    /**
     * list feeds the carousel. tens feeds up to ten shortcut cells, where index i fills cell i and
     * stores that entry's skip_type and linkUrl for the tap handler. When list is empty, the
     * carousel and both shortcut rows are hidden whatever tens holds.
     */
    public static class LCBannerItem extends Item{
        public List<LCBanner> list = new ArrayList<>();
        public List<Ten> tens = new ArrayList<>();
        public static class LCBanner{
            public String id;
            public String parenTid;
            public String linkUrl;
            public String title;
            public String picUrl;
            public String skip_type;
        }
        public static class Ten{
            public String id;
            public String parenTid;
            public String linkUrl;
            public String title;
            public String picUrl;
            public String skip_type;
        }
    }

    /**
     * Two-slot promo row: index 0 is drawn on the left and index 1 on the right.
     */
    public static class LCAdGoods extends Item{
        public List<LCAdGoodsItem> adGoodsItems = new ArrayList<>();
    }

    /**
     * Every field starts as an empty string, so an entry whose fields were never set still binds
     * and routes without nulls.
     */
    public static class LCAdGoodsItem extends Item{
        public String id = "";
        public String parenTid = "";
        public String title = "";
        public String picUrl = "";
        public String skip_type = "";
        public String linkUrl = "";
    }

    /**
     * Coupon grid of up to four images; index i fills image slot i, and the same index decides
     * where a tap on that slot goes.
     */
    public static class EatCouponItem extends Item {

        public static class EatCoupon extends Item{
            public String parenTid;
            public String id;
            public String title;
            public String content;//内容
            public String picUrl;
            public String linkUrl;
            public String sort;
            public String start_time;
            public String end_time;
            public String type;
            public String skip_type;
            public String create_time;
            public String parentStr;//父级栏目
        }

        public List<EatCoupon> list = new ArrayList<>();
    }

    /**
     * Label texts for the three-cell LC menu bar; the setLC*Menu methods change them. select
     * starts at -1, so the first tap on any cell counts as a change and recolours the bar.
     */
    public static class LCMenuItem extends Item {
        private int select = -1;
        public String area = "附近";
        public String favourable = "优惠";

        public String smart = "智能";
    }

    /**
     * Only the third cell's label is stored; select starts at -1 as in the other menu items.
     */
    public static class TourismMenuItem extends Item {
        private int select = -1;
        public String area = "同城";
    }

    /**
     * Only the second cell's label (area) is stored. select is kept on the item rather than the
     * holder.
     */
    public static class LCHomeMenuItem extends Item {
        private int select = -1;
        public String area = "附近";
    }

    /**
     * Four-cell menu bar. Tapping a cell highlights it and reports the tap through
     * OnItemClickCallBack.onClickLCHomeMenu. Only cell 1 has a drop-down arrow, and cell 1 shows
     * item.area.
     */
    public static class LCHomeMenuView extends ViewHolder<LCHomeMenuItem>
            implements View.OnClickListener{

        @BoundView(value = R.id.rl_menu_item0,isClick = true)
        private RelativeLayout rl_menu_item0;

        @BoundView(value = R.id.rl_menu_item1,isClick = true)
        private RelativeLayout rl_menu_item1;

        @BoundView(value = R.id.rl_menu_item2,isClick = true)
        private RelativeLayout rl_menu_item2;

        @BoundView(value = R.id.rl_menu_item3,isClick = true)
        private RelativeLayout rl_menu_item3;

        @BoundView(R.id.tv_menu_item0)
        private TextView tv_menu_item0;

        @BoundView(R.id.tv_menu_item1)
        private TextView tv_menu_item1;

        @BoundView(R.id.tv_menu_item2)
        private TextView tv_menu_item2;
        @BoundView(R.id.tv_menu_item3)
        private TextView tv_menu_item3;
        @BoundView(R.id.iv_menu_item1)
        private ImageView iv_menu_item1;

        /**
         * Index i here is menu cell i; onSelectMenu walks this array to recolour the labels, so it
         * must keep the same order as rl_menu_items.
         */
        private TextView[] tv_munu_items = new TextView[]{
                tv_menu_item0,tv_menu_item1,tv_menu_item2,tv_menu_item3
        };

        /**
         * Lets onSelectMenu turn a tapped index into the cell view handed to the callback as its
         * anchor.
         */
        private RelativeLayout[] rl_menu_items = new RelativeLayout[]{
                rl_menu_item0,rl_menu_item1,rl_menu_item2,rl_menu_item3
        };

        /**
         * Kept from load so that click handling, which runs later, can update the same item and
         * report its position.
         */
        private LCHomeMenuItem item;
        private int postion;


        public LCHomeMenuView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);

        }

        @Override
        public int resourceId() {
            return R.layout.item_lc_home_menu;
        }

        /**
         * Records this item as the adapter's curLCHomeMenuItem so a later label change reaches it,
         * and writes the area label into cell 1. Text colours are not set here; only onSelectMenu
         * sets them.
         */
        @Override
        public void load(int postion, LCHomeMenuItem item) {
            ((ReuseAdapter)adapter).curLCHomeMenuItem = item;
            this.item = item;
            this.postion = postion;
            tv_munu_items[1].setText(item.area);
        }

        /**
         * Turns each cell id into its index 0 to 3; ids not listed do nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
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
         * Recolours only when the index differs from item.select: the chosen label gets
         * R.color.yellow and the others get R.color.s72. Cell 1's arrow switches between the
         * xialahuang and xialahei images. A repeat tap on the same cell skips this but still fires
         * the callback, so the listener can, for example, toggle a drop-down.
         */
        public void onSelectMenu(int select){
            if(item != null && item.select != select){
                item.select = select;
                for(int i=0;i<tv_munu_items.length;i++){
                    if(i != select){
                        tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.s72));
                    }else{
                        tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.yellow));
                    }
                    if (i==1) {
                        if(i != select){
                            iv_menu_item1.setBackgroundResource(R.mipmap.xialahei);
                        }else{
                            iv_menu_item1.setBackgroundResource(R.mipmap.xialahuang);
                        }
                    }
                }
            }
            // Runs whether or not the selection changed. view stays null if select falls outside
            // rl_menu_items, for example -1.
            if(((ReuseAdapter)adapter).onItemClickCallBack != null){
                RelativeLayout view = null;
                if(select >= 0 && rl_menu_items != null && rl_menu_items.length > select){
                    view = rl_menu_items[select];
                }
                ((ReuseAdapter)adapter).onItemClickCallBack.onClickLCHomeMenu(postion,view,item,select);
            }
        }
    }

    /**
     * Three-cell menu bar whose labels come from LCMenuItem.area, favourable and smart. Each cell
     * has a drop-down arrow. A fourth cell view is bound and clickable, but onClick has no case
     * for it.
     */
    public static class LCMenuView extends ViewHolder<LCMenuItem>
                    implements View.OnClickListener{

        @BoundView(value = R.id.rl_menu_item0,isClick = true)
        private RelativeLayout rl_menu_item0;

        @BoundView(value = R.id.rl_menu_item1,isClick = true)
        private RelativeLayout rl_menu_item1;

        @BoundView(value = R.id.rl_menu_item2,isClick = true)
        private RelativeLayout rl_menu_item2;

        @BoundView(value = R.id.rl_menu_item3,isClick = true)
        private RelativeLayout rl_menu_item3;

        @BoundView(R.id.tv_menu_item0)
        private TextView tv_menu_item0;

        @BoundView(R.id.tv_menu_item1)
        private TextView tv_menu_item1;

        @BoundView(R.id.tv_menu_item2)
        private TextView tv_menu_item2;
        @BoundView(R.id.tv_menu_item3)
        private TextView tv_menu_item3;
        @BoundView(R.id.iv_menu_item0)
        private ImageView iv_menu_item0;
        @BoundView(R.id.iv_menu_item1)
        private ImageView iv_menu_item1;
        @BoundView(R.id.iv_menu_item2)
        private ImageView iv_menu_item2;

        /**
         * Only three entries, so onSelectMenu and load touch cells 0 to 2.
         */
        private TextView[] tv_munu_items = new TextView[]{
                tv_menu_item0,tv_menu_item1,tv_menu_item2
        };

        private RelativeLayout[] rl_menu_items = new RelativeLayout[]{
                rl_menu_item0,rl_menu_item1,rl_menu_item2
        };

        private LCMenuItem item;
        private int postion;


        public LCMenuView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);

        }

        @Override
        public int resourceId() {
            return R.layout.item_lc_menu;
        }

        /**
         * Publishes this item as curLCMenuItem, then writes all three labels. This is why
         * setLCAreaMenu and its siblings take effect after notifyDataSetChanged.
         */
        @Override
        public void load(int postion, LCMenuItem item) {
            ((ReuseAdapter)adapter).curLCMenuItem = item;
            this.item = item;
            this.postion = postion;
            tv_munu_items[0].setText(item.area);
            tv_munu_items[1].setText(item.favourable);
            tv_munu_items[2].setText(item.smart);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_menu_item0:
                    onSelectMenu(0);
                    break;
                case R.id.rl_menu_item1:
                    onSelectMenu(1);
                    break;
                case R.id.rl_menu_item2:
                    onSelectMenu(2);
                    break;
            }
        }

        /**
         * Same selection rule as the home menu, with an arrow on every cell. Example: tapping cell
         * 2 when select is 0 makes label 2 yellow, turns labels 0 and 1 to s72, and shows
         * xialahuang on arrow 2 and xialahei on arrows 0 and 1.
         */
        public void onSelectMenu(int select){
            if(item != null && item.select != select){
                item.select = select;
                for(int i=0;i<tv_munu_items.length;i++){
                    if(i != select){
                        tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.s72));
                    }else{
                        tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.yellow));
                    }
                    // Each arrow check is tied to a fixed index so the three arrow views stay in
                    // step with the three labels.
                    if (i==0) {
                        if(i != select){
                            iv_menu_item0.setBackgroundResource(R.mipmap.xialahei);
                        }else{
                            iv_menu_item0.setBackgroundResource(R.mipmap.xialahuang);
                        }
                    }
                    if (i==1) {
                        if(i != select){
                            iv_menu_item1.setBackgroundResource(R.mipmap.xialahei);
                        }else{
                            iv_menu_item1.setBackgroundResource(R.mipmap.xialahuang);
                        }
                    }
                    if (i==2) {
                        if(i != select){
                            iv_menu_item2.setBackgroundResource(R.mipmap.xialahei);
                        }else{
                            iv_menu_item2.setBackgroundResource(R.mipmap.xialahuang);
                        }
                    }
                }
            }
            // The callback is reported even for an unchanged selection; the anchor view is the
            // tapped cell, or null if the index is out of range.
            if(((ReuseAdapter)adapter).onItemClickCallBack != null){
                RelativeLayout view = null;
                if(select >= 0 && rl_menu_items != null && rl_menu_items.length > select){
                    view = rl_menu_items[select];
                }
                ((ReuseAdapter)adapter).onItemClickCallBack.onClickLCMenu(postion,view,item,select);
            }
        }
    }

    /**
     * Tourism header: a banner carousel above a fixed grid of ten shortcuts. Icons and names come
     * from the arrays below, not from the item, and each shortcut opens a goods list or, for the
     * last one, the category screen.
     */
    public static class TourismBannerView extends ViewHolder<TourismBannerItem>
            implements View.OnClickListener {

        @BoundView(R.id.banner_advert)
        private ReuseAdvertView advertView;

        @BoundView(R.id.menu_item0_logo)
        private ImageView menu_item0_logo;//温泉

        @BoundView(R.id.menu_item1_logo)
        private ImageView menu_item1_logo;//展览馆

        @BoundView(R.id.menu_item2_logo)
        private ImageView menu_item2_logo;//动植物园

        @BoundView(R.id.menu_item3_logo)
        private ImageView menu_item3_logo;//高空景观

        @BoundView(R.id.menu_item4_logo)
        private ImageView menu_item4_logo;//滑雪

        @BoundView(R.id.menu_item5_logo)
        private ImageView menu_item5_logo;//漂流

        @BoundView(R.id.menu_item6_logo)
        private ImageView menu_item6_logo;//农家乐

        @BoundView(R.id.menu_item7_logo)
        private ImageView menu_item7_logo;

        @BoundView(R.id.menu_item8_logo)
        private ImageView menu_item8_logo;

        @BoundView(R.id.menu_item9_logo)
        private ImageView menu_item9_logo;

        @BoundView(R.id.menu_item0_name)
        private TextView menu_item0_name;

        @BoundView(R.id.menu_item1_name)
        private TextView menu_item1_name;

        @BoundView(R.id.menu_item2_name)
        private TextView menu_item2_name;
        @BoundView(R.id.menu_item3_name)
        private TextView menu_item3_name;
        @BoundView(R.id.menu_item4_name)
        private TextView menu_item4_name;
        @BoundView(R.id.menu_item5_name)
        private TextView menu_item5_name;
        @BoundView(R.id.menu_item6_name)
        private TextView menu_item6_name;
        @BoundView(R.id.menu_item7_name)
        private TextView menu_item7_name;
        @BoundView(R.id.menu_item8_name)
        private TextView menu_item8_name;
        @BoundView(R.id.menu_item9_name)
        private TextView menu_item9_name;

        @BoundView(value = R.id.menu_item0,isClick = true)
        private View menu_item0;

        @BoundView(value = R.id.menu_item1,isClick = true)
        private View menu_item1;

        @BoundView(value = R.id.menu_item2,isClick = true)
        private View menu_item2;
        @BoundView(value = R.id.menu_item3,isClick = true)
        private View menu_item3;
        @BoundView(value = R.id.menu_item4,isClick = true)
        private View menu_item4;
        @BoundView(value = R.id.menu_item5,isClick = true)
        private View menu_item5;
        @BoundView(value = R.id.menu_item6,isClick = true)
        private View menu_item6;
        @BoundView(value = R.id.menu_item7,isClick = true)
        private View menu_item7;

        @BoundView(value = R.id.menu_item8,isClick = true)
        private View menu_item8;
        @BoundView(value = R.id.menu_item9,isClick = true)
        private View menu_item9;

        /**
         * Icon resources, indexed the same way as menu_item_logos and menu_name; all three arrays
         * have ten entries.
         */
        private int[] menu_logos = new int[]{
                R.mipmap.tourism_menu_01,
                R.mipmap.tourism_menu_02,
                R.mipmap.tourism_menu_03,
                R.mipmap.tourism_menu_04,
                R.mipmap.tourism_menu_05,
                R.mipmap.tourism_menu_06,
                R.mipmap.tourism_menu_07,
                R.mipmap.tourism_menu_08,
                R.mipmap.tourism_menu_09,
                R.mipmap.tourism_menu_10
        };


        /**
         * Fixed shortcut labels, index i written into menu_item_names[i] during load.
         */
        private String[] menu_name = new String[]{"温泉",
                "展览馆",
                "动植物园",
                "高空景观",
                "滑雪",
                "漂流",
                "农家乐",
                "跟团游",
                "景点/门票",
                "分类"
        };

        /**
         * Bound icon views in grid order, so that load can fill them in one loop.
         */
        private ImageView[] menu_item_logos = new ImageView[]{
                menu_item0_logo,
                menu_item1_logo,
                menu_item2_logo,
                menu_item3_logo,
                menu_item4_logo,
                menu_item5_logo,
                menu_item6_logo,
                menu_item7_logo,
                menu_item8_logo,
                menu_item9_logo
        };

        /**
         * Bound name views in grid order, matching menu_name.
         */
        private TextView[] menu_item_names = new TextView[]{
                menu_item0_name,
                menu_item1_name,
                menu_item2_name,
                menu_item3_name,
                menu_item4_name,
                menu_item5_name,
                menu_item6_name,
                menu_item7_name,
                menu_item8_name,
                menu_item9_name
        };

        public TourismBannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.reuse_item_banner;
        }

        /**
         * Rewrites all ten icons and names on every bind, then gives the carousel its data and
         * click listener. The loops run to the length of the resource arrays, so those arrays must
         * not be longer than the view arrays.
         */
        @Override
        public void load(int position, TourismBannerItem item) {
            for (int i = 0; i < menu_logos.length; i++) {
                menu_item_logos[i].setImageResource(menu_logos[i]);
            }

            for (int i = 0; i < menu_name.length; i++) {
                menu_item_names[i].setText(menu_name[i]);
            }

            // A new carousel listener is set on each load, so taps use the BannerItem passed to
            // the callback, not anything captured from an earlier bind.
            advertView.setItemList(item.list);
            advertView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerItem>() {
                @Override
                public void onCarouselItemClick(BannerItem item) throws Exception {
                    DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);

                }
            });

        }

        /**
         * Shortcuts 0 to 8 pass a fixed category id string to goGoods; shortcut 9 opens
         * ClassilyActivity instead.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.menu_item0:
                    goGoods("6352");
                    break;
                case R.id.menu_item1:
                    goGoods("6353");
                    break;
                case R.id.menu_item2:
                    goGoods("6354");
                    break;
                case R.id.menu_item3:
                    goGoods("6355");
                    break;
                case R.id.menu_item4:
                    goGoods("6356");
                    break;
                case R.id.menu_item5:
                    goGoods("6357");
                    break;
                case R.id.menu_item6:
                    goGoods("6358");
                    break;
                case R.id.menu_item7:
                    goGoods("6031");
                    break;
                case R.id.menu_item8:
                    goGoods("6032");
                    break;
                case R.id.menu_item9:
                    context.startActivity(new Intent(context, ClassilyActivity.class));
                    break;
            }
        }

        /**
         * Starts GoodListActivity with the category id under the extra key "class_id".
         */
        public void goGoods(String class_id){
            Intent intent = new Intent(context, GoodListActivity.class);
            intent.putExtra("class_id",class_id);
            context.startActivity(intent);
        }

    }


    /**
     * Shows attractions in a horizontal nested list. It implements OnClickListener, but its
     * onClick does nothing, and ll_move is bound with isClick false.
     */
    public static class AttractionsListView extends ViewHolder<AttractionsListItem>
            implements View.OnClickListener{

        @BoundView(R.id.recyclerview)
        private RecyclerView recyclerview;
        @BoundView(value = R.id.ll_move,isClick = false)
        private LinearLayout ll_move;

        public AttractionsListView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.reuse_item_attractionslist;
        }

        /**
         * Hides ll_move, then builds a fresh horizontal LinearLayoutManager and AttractionsAdapter
         * on each bind, so no adapter state carries over between binds.
         */
        @Override
        public void load(int position, AttractionsListItem item) {
            ll_move.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            AttractionsAdapter adapter = new AttractionsAdapter(context);
            // The raw (List) cast lets the List<Attractions> be passed to setList whatever element
            // type AttractionsAdapter declares.
            adapter.setList((List) item.list);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setAdapter(adapter);
        }

        @Override
        public void onClick(View v) {

        }

    }

    /**
     * One tourism product card. coupon equal to "0" hides the voucher label; credit is shown
     * inside a fixed text around it.
     */
    public static class TourismGoodsItem extends Item{

        public String title;
        public String id;
        public String picUrl;
        public String credit;
        public String amount;
        public String location;
        public String coupon;
    }

    /**
     * Product card with image, title, credit text, price, location and an optional voucher label.
     * Tapping the card opens the product detail screen.
     */
    public static class TourismGoodsItemView extends ViewHolder<TourismGoodsItem> {


        @BoundView(R.id.tv_name)
        private TextView tv_name;
        @BoundView(R.id.tv_jifen)
        private TextView tv_jifen;
        @BoundView(R.id.iv_icon)
        private ImageView iv_icon;
        @BoundView(R.id.tv_jiage)
        private TextView tv_jiage;
        @BoundView(R.id.tv_juli)
        private TextView tv_juli;
        @BoundView(R.id.tv_daijin)
        private TextView tv_daijin;
        @BoundView(R.id.item_layout)
        private LinearLayout item_layout;

        public TourismGoodsItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.reuse_item_tourism_goods;
        }

        /**
         * picUrl loads through GlideLoader into iv_icon. title, amount and location are shown as
         * they are. credit is placed between two fixed strings.
         */
        @Override
        public void load(int position, final TourismGoodsItem item) {
            GlideLoader.getInstance().get(object,item.picUrl,iv_icon);
            tv_name.setText(item.title);
            tv_jifen.setText("返"+item.credit+"积分");
            // equals is called on item.coupon, so coupon must not be null. INVISIBLE keeps the
            // label's space so the card layout does not shift.
            if (item.coupon.equals("0")){
                tv_daijin.setVisibility(View.INVISIBLE);
            }else {
                tv_daijin.setVisibility(View.VISIBLE);
                tv_daijin.setText("代金券");
            }
            tv_jiage.setText(item.amount);
            tv_juli.setText(item.location);

            // The listener captures this bind's item (final parameter), so a tap opens the product
            // that was bound last. The detail activity gets an empty first argument, then id and
            // picUrl.
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalGoodDetailsActivity.StartActivity(context,"",item.id+"",item.picUrl);
                }
            });

        }
    }


    /**
     * Three-cell tourism menu bar: the third cell shows item.area and has the only drop-down
     * arrow. Taps are reported through onClickTourismMenu.
     */
    public static class TourismMenuView extends ViewHolder<TourismMenuItem>
            implements View.OnClickListener{

        @BoundView(value = R.id.rl_menu_item0,isClick = true)
        private RelativeLayout rl_menu_item0;

        @BoundView(value = R.id.rl_menu_item1,isClick = true)
        private RelativeLayout rl_menu_item1;

        @BoundView(value = R.id.rl_menu_item2,isClick = true)
        private RelativeLayout rl_menu_item2;

        @BoundView(R.id.tv_menu_item0)
        private TextView tv_menu_item0;

        @BoundView(R.id.tv_menu_item1)
        private TextView tv_menu_item1;

        @BoundView(R.id.tv_menu_item2)
        private TextView tv_menu_item2;

        @BoundView(R.id.iv_menu_item2)
        private ImageView iv_menu_item2;


        private TextView[] tv_munu_items = new TextView[]{
                tv_menu_item0,tv_menu_item1,tv_menu_item2
        };

        private RelativeLayout[] rl_menu_items = new RelativeLayout[]{
                rl_menu_item0,rl_menu_item1,rl_menu_item2
        };

        private TourismMenuItem item;
        private int postion;


        public TourismMenuView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);

        }

        @Override
        public int resourceId() {
            return R.layout.item_tourism_menu;
        }

        /**
         * Stores the item as curTourismMenuItem so setTourismAreaMenu can change its area; the
         * label refreshes at the next bind.
         */
        @Override
        public void load(int postion, TourismMenuItem item) {
            ((ReuseAdapter)adapter).curTourismMenuItem = item;
            this.item = item;
            this.postion = postion;
            // The area label sits in the third cell here, unlike the LC menus where it is the
            // first or second.
            tv_munu_items[2].setText(item.area);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_menu_item0:
                    onSelectMenu(0);
                    break;
                case R.id.rl_menu_item1:
                    onSelectMenu(1);
                    break;
                case R.id.rl_menu_item2:
                    onSelectMenu(2);
                    break;
            }
        }

        /**
         * Same flow as the other menu bars: recolour only when the index changes, with cell 2's
         * arrow showing xialahuang when selected, then always notify the listener.
         */
        public void onSelectMenu(int select){
            if(item != null && item.select != select){
                item.select = select;
                for(int i=0;i<tv_munu_items.length;i++){
                    if(i != select){
                        tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.s72));
                    }else{
                        tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.yellow));
                    }
                    if (i==2) {
                        if(i != select){
                            iv_menu_item2.setBackgroundResource(R.mipmap.xialahei);
                        }else{
                            iv_menu_item2.setBackgroundResource(R.mipmap.xialahuang);
                        }
                    }
                }
            }
            if(((ReuseAdapter)adapter).onItemClickCallBack != null){
                RelativeLayout view = null;
                if(select >= 0 && rl_menu_items != null && rl_menu_items.length > select){
                    view = rl_menu_items[select];
                }
                ((ReuseAdapter)adapter).onItemClickCallBack.onClickTourismMenu(postion,view,item,select);
            }
        }
    }

    /**
     * Two promo images side by side; tapping either sends its skip_type and linkUrl to
     * DsqAdapterUtil.onClickBanner.
     */
    public static class LCAdGoodsView extends ViewHolder<LCAdGoods>{

        @BoundView(R.id.lc_left_img)
        public ImageView lc_left_img;

        @BoundView(R.id.lc_right_img)
        public ImageView lc_right_img;

        @BoundView(R.id.lc_left_title)
        public TextView lc_left_title;

        @BoundView(R.id.lc_right_title)
        public TextView lc_right_title;

        @BoundView(R.id.lc_left_layout)
        public RelativeLayout lc_left_layout;

        @BoundView(R.id.lc_right_layout)
        public RelativeLayout lc_right_layout;

        public LCAdGoodsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.reuse_item_lc_ads;
        }

        /**
         * With 0 entries neither side is filled and the right side is hidden. With 1 entry only
         * the left is filled. With 2 or more entries both are filled, and entries after index 1
         * are ignored.
         */
        @Override
        public void load(int position, LCAdGoods item) {

            // The left side has no else branch: with an empty list its image, title and listener
            // keep whatever they held before.
            if (item.adGoodsItems.size() > 0){
                final LCAdGoodsItem adGoodsItemL = item.adGoodsItems.get(0);
                GlideLoader.getInstance().get(object,adGoodsItemL.picUrl,lc_left_img);
                lc_left_title.setText(adGoodsItemL.title);


                lc_left_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DsqAdapterUtil.onClickBanner(context,adGoodsItemL.skip_type,adGoodsItemL.linkUrl);
                    }
                });
            }
            // The right layout is shown only when a second entry exists. INVISIBLE rather than
            // GONE keeps the left image at the same width.
            if (item.adGoodsItems.size() > 1){
                final LCAdGoodsItem adGoodsItemR = item.adGoodsItems.get(1);
                GlideLoader.getInstance().get(object,adGoodsItemR.picUrl,lc_right_img);
                lc_right_title.setText(adGoodsItemR.title);
                lc_right_layout.setVisibility(View.VISIBLE);

                lc_right_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DsqAdapterUtil.onClickBanner(context,adGoodsItemR.skip_type,adGoodsItemR.linkUrl);
                    }
                });
            }else {
                // INVISIBLE leaves the right slot's space in place for single-entry rows.
                lc_right_layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Grid of up to four coupon images. A tap routes through DsqAdapterUtil.onClickBanner and logs
     * an LC_COUPON event carrying the same skip type and link.
     */
    public static class EatCouponView extends ViewHolder<EatCouponItem>
            implements View.OnClickListener{

        @BoundView(value = R.id.canquan1,isClick = true)
        private ImageView canquan1;

        @BoundView(value = R.id.canquan2,isClick = true)
        private ImageView canquan2;

        @BoundView(value = R.id.canquan3,isClick = true)
        private ImageView canquan3;

        @BoundView(value = R.id.canquan4,isClick = true)
        private ImageView canquan4;

        @BoundView(R.id.ll_one)
        private LinearLayout llOne;

        @BoundView(R.id.ll_two)
        private LinearLayout llTwo;

        @BoundView(R.id.ll_move_one)
        private LinearLayout ll_move;

        /**
         * Saved in load so onClick can look up the coupon behind a tapped slot.
         */
        private EatCouponItem item;

        public EatCouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.reuse_item_eat_coupon;
        }

        /**
         * Returns false here, as does LCBannerView below; the other holders keep the base class's
         * reuse().
         */
        @Override
        public boolean reuse() {
            return false;
        }

        /**
         * Sets the "more" click, then fills slots by list size. Example with 3 coupons: slots 1 to
         * 3 load images and slot 4 is made INVISIBLE. With 1 coupon, slot 2 is made INVISIBLE and
         * llTwo is hidden, so only the first row remains.
         */
        @Override
        public void load(int position, EatCouponItem item) {
            // "more" opens the voucher center
            ll_move.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, VouchersCenterActivity.class));
                }
            });
            this.item = item;
            // The size checks below are cumulative: slot n loads only when the list has more than
            // n-1 entries.
            int size = item.list.size();
            if (size > 0){
                GlideLoader.getInstance().get(item.list.get(0).picUrl,canquan1);
            }else {
                llOne.setVisibility(View.GONE);
            }
            if (size > 1){
                GlideLoader.getInstance().get(item.list.get(1).picUrl,canquan2);
            }else {
                canquan2.setVisibility(View.INVISIBLE);
                llTwo.setVisibility(View.GONE);
            }
            // A third coupon needs the second row; with fewer than 3, llTwo is hidden even when
            // slot 2 is filled.
            if (size > 2){
                GlideLoader.getInstance().get(item.list.get(2).picUrl,canquan3);
            }else {
                llTwo.setVisibility(View.GONE);
            }
            if (size > 3){
                GlideLoader.getInstance().get(item.list.get(3).picUrl,canquan4);
            }else {
                canquan4.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * The tapped view's id picks the coupon index 0 to 3. The chosen skip_type and linkUrl go
         * both to the navigation helper and to the analytics map.
         */
        @Override
        public void onClick(View v) {
            String linkUrl = "";
            String skip_type;
            switch (v.getId()){
                case R.id.canquan1:
                    skip_type = item.list.get(0).skip_type;
                    linkUrl = item.list.get(0).linkUrl;
                    break;
                case R.id.canquan2:
                    skip_type = item.list.get(1).skip_type;
                    linkUrl = item.list.get(1).linkUrl;
                    break;
                case R.id.canquan3:
                    skip_type = item.list.get(2).skip_type;
                    linkUrl = item.list.get(2).linkUrl;
                    break;
                case R.id.canquan4:
                    skip_type = item.list.get(3).skip_type;
                    linkUrl = item.list.get(3).linkUrl;
                    break;
                // An unknown id gets an empty skip type, while linkUrl keeps its empty-string
                // starting value.
                default:
                    skip_type = "";
                    break;
            }
            // Navigation happens before logging, so the event is recorded after the helper returns
            // normally.
            DsqAdapterUtil.onClickBanner(context, skip_type, linkUrl);

            // The event map uses the keys "skip_type" and "link_url", with the same values passed
            // to onClickBanner.
            Map<String, String> map = new HashMap<>();
            map.put("skip_type", skip_type);
            map.put("link_url", linkUrl);
            DSQUmengLog.onEvent(context, DSQUmengLog.LC_COUPON, map);
        }
    }

    /**
     * Horizontal ad strip. It looks up the RecyclerView on each bind instead of using a bound
     * field.
     */
    public static class AdView extends ViewHolder<AdItem> {

        public AdView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_ad;
        }

        /**
         * Builds a new horizontal layout manager and ReuseAdAdapter every time, so the strip
         * always reflects this item's list.
         */
        @Override
        public void load(int position, AdItem item) {
            RecyclerView view = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            view.setLayoutManager(manager);
            ReuseAdAdapter adapter = new ReuseAdAdapter(item.list, context);
            view.setAdapter(adapter);
        }
    }

    /**
     * Local-life header: a carousel plus up to ten shortcut cells taken from LCBannerItem.tens.
     * Each cell's skip type and link are cached in numbered fields during load, read back in
     * onClick, and sent to analytics as LC_MENU.
     */
    public static class LCBannerView extends ViewHolder<LCBannerItem>
            implements View.OnClickListener {

        @BoundView(R.id.home_banner_advert)
        private LCAdvertView advertView;

        @BoundView(R.id.iv1)
        private ImageView menu_item0_logo;

        @BoundView(R.id.iv2)
        private ImageView menu_item1_logo;

        @BoundView(R.id.iv3)
        private ImageView menu_item2_logo;

        @BoundView(R.id.iv4)
        private ImageView menu_item3_logo;

        @BoundView(R.id.iv5)
        private ImageView menu_item4_logo;

        @BoundView(R.id.iv6)
        private ImageView menu_item5_logo;

        @BoundView(R.id.iv7)
        private ImageView menu_item6_logo;

        @BoundView(R.id.iv8)
        private ImageView menu_item7_logo;

        @BoundView(R.id.iv9)
        private ImageView menu_item8_logo;

        @BoundView(R.id.iv10)
        private ImageView menu_item9_logo;

        @BoundView(R.id.tv1)
        private TextView menu_item0_name;

        @BoundView(R.id.tv2)
        private TextView menu_item1_name;

        @BoundView(R.id.tv3)
        private TextView menu_item2_name;
        @BoundView(R.id.tv4)
        private TextView menu_item3_name;
        @BoundView(R.id.tv5)
        private TextView menu_item4_name;
        @BoundView(R.id.tv6)
        private TextView menu_item5_name;
        @BoundView(R.id.tv7)
        private TextView menu_item6_name;
        @BoundView(R.id.tv8)
        private TextView menu_item7_name;
        @BoundView(R.id.tv9)
        private TextView menu_item8_name;
        @BoundView(R.id.tv10)
        private TextView menu_item9_name;

        @BoundView(value = R.id.home_banner_huoguo,isClick = true)
        private View banner_huoguo;

        @BoundView(value = R.id.home_banner_kaorou,isClick = true)
        private View banner_kaorou;

        @BoundView(value = R.id.home_banner_zizhu,isClick = true)
        private View banner_zizhu;

        @BoundView(value = R.id.home_banner_xiyu,isClick = true)
        private View banner_xiyu;

        @BoundView(value = R.id.home_banner_ktv,isClick = true)
        private View banner_ktv;

        @BoundView(value = R.id.home_banner_jiudian,isClick = true)
        private View banner_jiudian;


        @BoundView(value = R.id.home_banner_shenghuo,isClick = true)
        private View banner_shenghuo;

        @BoundView(value = R.id.home_banner_meirong,isClick = true)
        private View banner_meirong;


        @BoundView(value = R.id.home_banner_muying,isClick = true)
        private View banner_muying;

        @BoundView(value = R.id.home_banner_fenlei,isClick = true)
        private View banner_fenlei;

        /**
         * Container for the first shortcut row (cells 0 to 4); load shows it only when tens has at
         * least one entry.
         */
        @BoundView(R.id.item0_bg)
        private LinearLayout item0_bg;

        /**
         * Container for the second shortcut row (cells 5 to 9); shown only when tens has at least
         * six entries.
         */
        @BoundView(R.id.item1_bg)
        private LinearLayout item1_bg;


        /**
         * linkUrl through linkUrl10 hold the links of cells 0 to 9 in order. They are filled only
         * for cells that have data, so cells without data keep the value from an earlier bind, or
         * null.
         */
        private String linkUrl;
        private String linkUrl2;
        private String linkUrl3;
        private String linkUrl4;
        private String linkUrl5;
        private String linkUrl6;
        private String linkUrl7;
        private String linkUrl8;
        private String linkUrl9;
        private String linkUrl10;

        /**
         * Pairs with the linkUrl fields: skip_type belongs to cell 0 and skip_typeN to cell N-1.
         */
        private String skip_type;
        private String skip_type2;
        private String skip_type3;
        private String skip_type4;
        private String skip_type5;
        private String skip_type6;
        private String skip_type7;
        private String skip_type8;
        private String skip_type9;
        private String skip_type10;


        public LCBannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.reuse_item_lc_banner;
        }

        @Override
        public boolean reuse() {//不可复用
            return false;
        }

        /**
         * When the carousel list is empty, the carousel and both rows are hidden and nothing else
         * runs. Otherwise each cell i is filled from tens.get(i) if present, or its click view is
         * set VISIBLE. Example with 7 entries: cells 0 to 6 are filled and both rows are shown.
         * The views for cells 7 to 9 (banner_meirong, banner_muying, banner_fenlei) are set
         * VISIBLE without data.
         */
        @Override
        public void load(int position, LCBannerItem item) {
            if (item.list.size() > 0){
                advertView.setVisibility(View.VISIBLE);
                advertView.setItemList(item.list);
                advertView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<LCBannerItem.LCBanner>() {
                    @Override
                    public void onCarouselItemClick(LCBannerItem.LCBanner item) throws Exception {
                        DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                    }
                });
                // A null tens ends the bind after the carousel is set, leaving the shortcut rows
                // as they were.
                if (item.tens == null){
                    return;
                }

                // The first entry decides the first row; with an empty tens both rows are hidden.
                if (item.tens != null && item.tens.size() > 0){
                    item0_bg.setVisibility(View.VISIBLE);
                    menu_item0_name.setText(item.tens.get(0).title);
                    GlideLoader.getInstance().get(item.tens.get(0).picUrl,menu_item0_logo);
                    skip_type = item.tens.get(0).skip_type;
                    linkUrl = item.tens.get(0).linkUrl;
                }else {
                    item0_bg.setVisibility(View.GONE);
                    item1_bg.setVisibility(View.GONE);
                    banner_huoguo.setVisibility(View.VISIBLE);
                }
                if (item.tens != null && item.tens.size() > 1){
                    menu_item1_name.setText(item.tens.get(1).title);
                    GlideLoader.getInstance().get(item.tens.get(1).picUrl,menu_item1_logo);
                    skip_type2 = item.tens.get(1).skip_type;
                    linkUrl2 = item.tens.get(1).linkUrl;
                }else {
                    banner_kaorou.setVisibility(View.VISIBLE);
                }
                if (item.tens != null && item.tens.size() > 2){
                    menu_item2_name.setText(item.tens.get(2).title);
                    GlideLoader.getInstance().get(item.tens.get(2).picUrl,menu_item2_logo);
                    skip_type3 = item.tens.get(2).skip_type;
                    linkUrl3 = item.tens.get(2).linkUrl;
                }else {
                    banner_zizhu.setVisibility(View.VISIBLE);
                }
                if (item.tens != null && item.tens.size() > 3){
                    menu_item3_name.setText(item.tens.get(3).title);
                    GlideLoader.getInstance().get(item.tens.get(3).picUrl,menu_item3_logo);
                    skip_type4 = item.tens.get(3).skip_type;
                    linkUrl4 = item.tens.get(3).linkUrl;
                }else {
                    banner_xiyu.setVisibility(View.VISIBLE);
                }
                if (item.tens != null && item.tens.size() > 4){
                    menu_item4_name.setText(item.tens.get(4).title);
                    GlideLoader.getInstance().get(item.tens.get(4).picUrl,menu_item4_logo);
                    skip_type5 = item.tens.get(4).skip_type;
                    linkUrl5 = item.tens.get(4).linkUrl;
                }else {
                    banner_ktv.setVisibility(View.VISIBLE);
                }

                // Six or more entries show the second row; otherwise it is hidden, even though
                // later branches may still mark their cell views visible.
                if (item.tens != null && item.tens.size() > 5){
                    item1_bg.setVisibility(View.VISIBLE);
                    menu_item5_name.setText(item.tens.get(5).title);
                    GlideLoader.getInstance().get(item.tens.get(5).picUrl,menu_item5_logo);
                    skip_type6 = item.tens.get(5).skip_type;
                    linkUrl6 = item.tens.get(5).linkUrl;
                }else {
                    banner_jiudian.setVisibility(View.VISIBLE);
                    item1_bg.setVisibility(View.GONE);
                }
                if (item.tens != null && item.tens.size() > 6){
                    menu_item6_name.setText(item.tens.get(6).title);
                    GlideLoader.getInstance().get(item.tens.get(6).picUrl,menu_item6_logo);
                    skip_type7 = item.tens.get(6).skip_type;
                    linkUrl7 = item.tens.get(6).linkUrl;
                }else {
                    banner_shenghuo.setVisibility(View.VISIBLE);
                }
                if (item.tens != null && item.tens.size() > 7){
                    menu_item7_name.setText(item.tens.get(7).title);
                    GlideLoader.getInstance().get(item.tens.get(7).picUrl,menu_item7_logo);
                    skip_type8 = item.tens.get(7).skip_type;
                    linkUrl8 = item.tens.get(7).linkUrl;
                }else {
                    banner_meirong.setVisibility(View.VISIBLE);
                }
                if (item.tens != null && item.tens.size() > 8){
                    menu_item8_name.setText(item.tens.get(8).title);
                    GlideLoader.getInstance().get(item.tens.get(8).picUrl,menu_item8_logo);
                    skip_type9 = item.tens.get(8).skip_type;
                    linkUrl9 = item.tens.get(8).linkUrl;
                }else {
                    banner_muying.setVisibility(View.VISIBLE);
                }
                if (item.tens != null && item.tens.size() > 9){
                    menu_item9_name.setText(item.tens.get(9).title);
                    GlideLoader.getInstance().get(item.tens.get(9).picUrl,menu_item9_logo);
                    skip_type10 = item.tens.get(9).skip_type;
                    linkUrl10 = item.tens.get(9).linkUrl;
                }else {
                    banner_fenlei.setVisibility(View.VISIBLE);
                }
            }else {
                // No carousel data: the carousel and both rows are hidden together.
                advertView.setVisibility(View.GONE);
                item0_bg.setVisibility(View.GONE);
                item1_bg.setVisibility(View.GONE);
            }

        }

        /**
         * The tapped view's id picks the cached pair for that cell and passes it to
         * DsqAdapterUtil.onClickBanner. The assignments inside the call arguments also record the
         * pair for the analytics event that follows.
         */
        @Override
        public void onClick(View v) {
            // Starts with cell 0's pair, so a view with an id not listed still logs an event with
            // cell 0's values, without navigating.
            String tappedSkipType = skip_type;
            String tappedLinkUrl = linkUrl;
            switch (v.getId()){
                case R.id.home_banner_huoguo:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type, tappedLinkUrl = linkUrl);
                    break;
                case R.id.home_banner_kaorou:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type2, tappedLinkUrl = linkUrl2);
                    break;
                case R.id.home_banner_zizhu:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type3, tappedLinkUrl = linkUrl3);
                    break;
                case R.id.home_banner_xiyu:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type4, tappedLinkUrl = linkUrl4);
                    break;
                case R.id.home_banner_ktv:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type5, tappedLinkUrl = linkUrl5);
                    break;
                case R.id.home_banner_jiudian:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type6, tappedLinkUrl = linkUrl6);
                    break;
                case R.id.home_banner_shenghuo:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type7, tappedLinkUrl = linkUrl7);
                    break;
                case R.id.home_banner_meirong:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type8, tappedLinkUrl = linkUrl8);
                    break;
                case R.id.home_banner_muying:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type9, tappedLinkUrl = linkUrl9);
                    break;
                case R.id.home_banner_fenlei:
                    DsqAdapterUtil.onClickBanner(context,tappedSkipType = skip_type10, tappedLinkUrl = linkUrl10);
                    break;

            }

            // The event is logged after every tap, with the pair that was sent to navigation or
            // the default above.
            Map<String, String> map = new HashMap<>();
            map.put("skip_type", tappedSkipType);
            map.put("link_url", tappedLinkUrl);
            DSQUmengLog.onEvent(context, DSQUmengLog.LC_MENU, map);

        }

        /**
         * Starts LivingCircleActivity with a "class_id" extra; no code in this class calls it.
         */
        public void goGoods(String class_id){
            Intent intent = new Intent(context, LivingCircleActivity.class);
            intent.putExtra("class_id",class_id);
            context.startActivity(intent);
        }

        /**
         * Checks whether a package is installed by listing every installed package and comparing
         * names. Example: with installed packages [a, b], isAvilible(ctx, "b") is true and
         * isAvilible(ctx, "c") is false.
         */
        public static boolean isAvilible(Context context, String packageName) {
            final PackageManager packageManager = context.getPackageManager();//获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
            List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
            //从pinfo中将包名字逐一取出，压入pName list中
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    pName.add(pn);
                }
            }
            // The names are collected into a list first, so the result is an exact, case-sensitive
            // string match on a package name.
            return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        }
    }

    /**
     * Shop row for the local-life list. Tapping the row opens LifeCircleStoreActivity for the
     * shop's member_id.
     */
    public static class FindShopNewView extends ViewHolder<ShopListItem> {


        @BoundView(R.id.iv_logo)
        private ImageView iv_logo;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.tv_grade)
        private EvaluateStartView tv_grade;
        @BoundView(R.id.tv_fanli)
        private TextView tv_fanli;
        @BoundView(R.id.tv_price)
        private TextView tv_price;
        @BoundView(R.id.tv_company_address)
        private TextView tv_company_address;
        @BoundView(R.id.tv_distance)
        private TextView tv_distance;
        @BoundView(R.id.tv_daijinquan)
        private TextView tv_daijinquan;
        @BoundView(R.id.ll_lc)
        private LinearLayout ll_lc;


        public FindShopNewView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.reuse_item_lc_findshop;
        }

        /**
         * Binds logo, title, rebate text, voucher text, distance, star rating, average price and a
         * tag line. Voucher text and the tag line are written only when there is data, so
         * otherwise they keep their earlier content.
         */
        @Override
        public void load(int position, final ShopListItem item) {
            GlideLoader.getInstance().get(item.logo,iv_logo);
            tv_title.setText(item.title);
            tv_fanli.setText(item.val);
            // discount_info is written only when non-empty; otherwise tv_daijinquan is left as it
            // was.
            if (!TextUtils.isEmpty(item.discount_info)){
                tv_daijinquan.setText(String.valueOf(item.discount_info));
            }

            // The int distance is turned into text with no unit: 12 shows as "12".
            tv_distance.setText(""+item.distance);

            // Converts the grade string into a 0-based star index. Example: "4.6" rounds to 5,
            // then minus 1 gives 4. "3.2" gives 3 - 1 = 2. "7" gives 6, capped to 4. An unparsable
            // grade keeps 0 and becomes -1.
            int grade = 0;
            try {
                grade = (int) Math.round(Double.valueOf(item.grade));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The shift from a 1-based score to a 0-based index happens after rounding. Only the
            // upper bound is clamped, so 0 or parse failures reach setSelect as -1.
            grade =grade -1;
            if(grade > 4){ grade = 4; }
            tv_grade.setSelect(grade);//四舍五入

            // The listener captures this bind's final item, so a tap opens the store for the shop
            // bound last.
            ll_lc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LifeCircleStoreActivity.class);
                    intent.putExtra("shop_id",item.member_id);
                    context.startActivity(intent);
                }
            });

            // avg_price is formatted by DSQUtils.conversion2Pos and placed between a currency sign
            // and a per-person suffix.
            tv_price.setText("￥"+ DSQUtils.conversion2Pos(item.avg_price)+"/人");

            // Joins the tags with single spaces and no trailing space: ["a","b","c"] gives "a b
            // c". An empty or null tag list leaves the address text unchanged.
            String tag = "";
            if (item.tag != null && item.tag.size() > 0){
                for (int i = 0;i < item.tag.size();i++){
                    tag = tag+item.tag.get(i);
                    if (i != item.tag.size()-1){
                        tag = tag+" ";
                    }
                }
                tv_company_address.setText(tag);
            }
        }
    }

    /**
     * Two shop cards per row. Index 0 fills the left column and index 1 the right, which is
     * INVISIBLE when there is no second shop. A tap logs LC_STORE, then opens the store screen
     * when bargain is 1, or the shop-details screen otherwise.
     */
    public static class HomeFindShopNewView extends ViewHolder<HomeFindShopNewsItem> {


        @BoundView(R.id.iv_logo)
        private ImageView iv_logo;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.tv_grade)
        private EvaluateStartView tv_grade;
        @BoundView(R.id.tv_fanli)
        private TextView tv_fanli;
        @BoundView(R.id.tv_price)
        private TextView tv_price;
        @BoundView(R.id.tv_daijinquan)
        private TextView tv_daijinquan;
        @BoundView(R.id.tv_evaluate_count)
        private TextView tv_evaluate_count;
        @BoundView(R.id.tv_quan)
        private TextView tv_quan;
        @BoundView(R.id.tv_renqi)
        private TextView tv_renqi;
        @BoundView(R.id.tv_company_address)
        private TextView tv_company_address;
        @BoundView(R.id.ll_bw)
        private LinearLayout ll_bw;
        @BoundView(R.id.tv_bw)
        private TextView tv_bw;

        @BoundView(R.id.ll_lc)
        private LinearLayout ll_lc;

        @BoundView(R.id.iv_logo_right)
        private ImageView iv_logo_right;
        @BoundView(R.id.tv_title_right)
        private TextView tv_title_right;
        @BoundView(R.id.tv_grade_right)
        private EvaluateStartView tv_grade_right;
        @BoundView(R.id.tv_fanli_right)
        private TextView tv_fanli_right;
        @BoundView(R.id.tv_price_right)
        private TextView tv_price_right;
        @BoundView(R.id.tv_daijinquan_right)
        private TextView tv_daijinquan_right;
        @BoundView(R.id.tv_evaluate_count_right)
        private TextView tv_evaluate_count_right;
        @BoundView(R.id.tv_quan_right)
        private TextView tv_quan_right;
        @BoundView(R.id.tv_renqi_right)
        private TextView tv_renqi_right;
        @BoundView(R.id.tv_company_address_right)
        private TextView tv_company_address_right;
        @BoundView(R.id.ll_bw_right)
        private LinearLayout ll_bw_right;
        @BoundView(R.id.tv_bw_right)
        private TextView tv_bw_right;

        @BoundView(R.id.ll_lc_right)
        private LinearLayout ll_lc_right;



        /**
         * Stores the bound item; load checks the list size through it, then reads the shops
         * through rushItem, which holds the same object.
         */
        private HomeFindShopNewsItem item;



        public HomeFindShopNewView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.reuse_item_lc_home_findshop;
        }

        /**
         * The whole bind runs inside one try/catch, so a null field or a bad value stops at the
         * failing view and prints the stack trace. Views already set keep their new values and
         * later ones keep their old ones.
         */
        @Override
        public void load(int position, final HomeFindShopNewsItem rushItem) {
            // Writes the list size to the error log on every bind.
            Log.e("homeFindShopNewItemList",rushItem.homeFindShopNewItemList.size()+"/ooooooo");
            try {
                this.item = rushItem;
                // An empty list skips the left card entirely; its views keep what they held
                // before.
                if (item.homeFindShopNewItemList.size()>0){
                    tv_title.setText(rushItem.homeFindShopNewItemList.get(0).title);
                    GlideLoader.getInstance().get(rushItem.homeFindShopNewItemList.get(0).logo,iv_logo);

                    // Same star conversion as FindShopNewView: round, subtract 1, cap at 4. For
                    // example, "5.0" gives index 4 and an unparsable grade gives -1.
                    int grade = 0;
                    try {
                        grade = (int) Math.round(Double.valueOf(rushItem.homeFindShopNewItemList.get(0).grade));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    grade =grade -1;
                    if(grade > 4){ grade = 4; }
                    tv_grade.setSelect(grade);//四舍五入

                    // A rebate of exactly "0" makes the rebate label INVISIBLE and any other value
                    // shows it. Only visibility changes here, not the text.
                    if(rushItem.homeFindShopNewItemList.get(0).rebate.equals("0")){
                        tv_fanli.setVisibility(View.INVISIBLE);
                    }else{
                        tv_fanli.setVisibility(View.VISIBLE);
                    }

                    if(rushItem.homeFindShopNewItemList.get(0).coupon_num.equals("0")){
                        tv_daijinquan.setVisibility(View.INVISIBLE);
                    }else{
                        tv_daijinquan.setVisibility(View.VISIBLE);
                    }
                    // The click reads the list again at tap time through the captured rushItem. It
                    // logs LC_STORE first, then bargain 1 opens LifeCircleStoreActivity with the
                    // shop id as "shop_id", and any other value opens ShopDetailsActivity.
                    ll_lc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DSQUmengLog.onEvent(context, DSQUmengLog.LC_STORE, null);
                            if (rushItem.homeFindShopNewItemList.get(0).bargain == 1){
                                Intent intent = new Intent(context, LifeCircleStoreActivity.class);
                                intent.putExtra("shop_id",rushItem.homeFindShopNewItemList.get(0).id);
                                context.startActivity(intent);
                            }else {
                                ShopDetailsActivity.StartActivity(context,rushItem.homeFindShopNewItemList.get(0).id+"");
                            }
                        }
                    });

                    // A price of "0" is shown without formatting, and any other price goes through
                    // DSQUtils.conversion2Pos, both wrapped in a currency sign and a per-person
                    // suffix.
                    if (rushItem.homeFindShopNewItemList.get(0).price.equals("0")){
                        tv_price.setText("￥"+rushItem.homeFindShopNewItemList.get(0).price+"/人");
                    }else {
                        tv_price.setText("￥"+DSQUtils.conversion2Pos(rushItem.homeFindShopNewItemList.get(0).price)+"/人");
                    }

                    tv_evaluate_count.setText(rushItem.homeFindShopNewItemList.get(0).evaluate_count + "条评论");

                    tv_quan.setText(rushItem.homeFindShopNewItemList.get(0).discount_info);

                    tv_renqi.setText("当前人气"+rushItem.homeFindShopNewItemList.get(0).popularity);

                    // The address line appears only for a non-empty address and adds the double
                    // distance with a km suffix: an address A with distance 1.5 ends in "1.5km".
                    // Otherwise the line is GONE.
                    if (rushItem.homeFindShopNewItemList.get(0).company_address != null && !rushItem.homeFindShopNewItemList.get(0).company_address.isEmpty()){
                        tv_company_address.setVisibility(View.VISIBLE);
                        tv_company_address.setText(rushItem.homeFindShopNewItemList.get(0).company_address+"  距您"+rushItem.homeFindShopNewItemList.get(0).distance+"km");
                    }else {
                        tv_company_address.setVisibility(View.GONE);
                    }
                    // An empty tag hides the tag bar. isEmpty is called on it directly, so a null
                    // tag throws into the outer catch.
                    String bw = rushItem.homeFindShopNewItemList.get(0).huimin_subsidy_shop_tag;
                    if (bw.isEmpty()){
                        ll_bw.setVisibility(View.GONE);
                    }else {
                        ll_bw.setVisibility(View.VISIBLE);
                        tv_bw.setText(bw);
                    }
                }

                // The right column mirrors the left for index 1, including the star conversion,
                // the price rule, the address rule and the tap routing. Its address text puts
                // three spaces before the distance where the left one uses two.
                if (item.homeFindShopNewItemList.size()>1){
                    ll_lc_right.setVisibility(View.VISIBLE);
                    tv_title_right.setText(rushItem.homeFindShopNewItemList.get(1).title);
                    GlideLoader.getInstance().get(rushItem.homeFindShopNewItemList.get(1).logo,iv_logo_right);

                    int grade = 0;
                    try {
                        grade = (int) Math.round(Double.valueOf(rushItem.homeFindShopNewItemList.get(1).grade));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    grade =grade -1;
                    if(grade > 4){ grade = 4; }
                    tv_grade_right.setSelect(grade);

                    if(rushItem.homeFindShopNewItemList.get(1).rebate.equals("0")){
                        tv_fanli_right.setVisibility(View.INVISIBLE);
                    }else{
                        tv_fanli_right.setVisibility(View.VISIBLE);
                    }

                    if(rushItem.homeFindShopNewItemList.get(1).coupon_num.equals("0")){
                        tv_daijinquan_right.setVisibility(View.INVISIBLE);
                    }else{
                        tv_daijinquan_right.setVisibility(View.VISIBLE);
                    }

                    // Captures rushItem rather than the shop, so the tap reads index 1 from the
                    // list as it is when tapped.
                    ll_lc_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DSQUmengLog.onEvent(context, DSQUmengLog.LC_STORE, null);
                            if (rushItem.homeFindShopNewItemList.get(1).bargain == 1){
                                Intent intent = new Intent(context, LifeCircleStoreActivity.class);
                                intent.putExtra("shop_id",rushItem.homeFindShopNewItemList.get(1).id);
                                context.startActivity(intent);
                            }else {
                                ShopDetailsActivity.StartActivity(context,rushItem.homeFindShopNewItemList.get(1).id+"");
                            }
                        }
                    });
                    if (rushItem.homeFindShopNewItemList.get(1).price.equals("0")){
                        tv_price_right.setText("￥"+rushItem.homeFindShopNewItemList.get(1).price+"/人");
                    }else {
                        tv_price_right.setText("￥"+DSQUtils.conversion2Pos(rushItem.homeFindShopNewItemList.get(1).price)+"/人");
                    }

                    tv_evaluate_count_right.setText(rushItem.homeFindShopNewItemList.get(1).evaluate_count + "条评论");

                    tv_quan_right.setText(rushItem.homeFindShopNewItemList.get(1).discount_info);

                    tv_renqi_right.setText("当前人气"+rushItem.homeFindShopNewItemList.get(1).popularity);

                    if (rushItem.homeFindShopNewItemList.get(1).company_address != null && !rushItem.homeFindShopNewItemList.get(1).company_address.isEmpty()){
                        tv_company_address_right.setVisibility(View.VISIBLE);
                        tv_company_address_right.setText(rushItem.homeFindShopNewItemList.get(1).company_address+"   距您"+rushItem.homeFindShopNewItemList.get(1).distance+"km");
                    }else {
                        tv_company_address_right.setVisibility(View.GONE);
                    }

                    String bw = rushItem.homeFindShopNewItemList.get(1).huimin_subsidy_shop_tag;
                    if (bw.isEmpty()){
                        ll_bw_right.setVisibility(View.GONE);
                    }else {
                        ll_bw_right.setVisibility(View.VISIBLE);
                        tv_bw_right.setText(bw);
                    }
                }else {
                    // INVISIBLE keeps the right column's space, so a single shop stays in the left
                    // half.
                    ll_lc_right.setVisibility(View.INVISIBLE);
                }
            }catch (Exception e){
                // Errors from any step above end up here; the rest of the bind is skipped and
                // nothing is reported beyond the stack trace.
                e.printStackTrace();
            }
        }
    }

}
