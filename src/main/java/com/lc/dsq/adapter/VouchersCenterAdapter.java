/*
 * Drives a voucher-center list that mixes three row kinds in one RecyclerView: a banner carousel,
 * a menu bar of four filter tabs, and voucher cards. The constructor pairs each item class with
 * its holder class. When the menu holder binds, it stores its item in the adapter's curVCMenuItem,
 * which lets setClassily, setArea and setSenior rewrite the tab labels later and rebind; if no
 * menu row has bound yet, those setters do nothing. All clicks go out through one
 * OnItemClickCallBack: menu taps report the tab index and its layout, and card taps report the
 * voucher item.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.CouponBannerView;
import com.lc.dsq.view.EvaluateVoucherStartView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.Carousel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VouchersCenterAdapter extends AppRecyclerAdapter {

    /**
     * Shared by every holder of this adapter. Holders read it through their adapter reference at
     * click time, so setting it after rows are bound still takes effect.
     */
    private OnItemClickCallBack onItemClickCallBack;
    /**
     * The menu item most recently passed to VCMenuView.load, and null until a menu row binds. The
     * three setters below write into this same object before rebinding.
     */
    private VCMenuItem curVCMenuItem;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public VouchersCenterAdapter(Context context) {
        super(context);

        // Each registration ties an item class to the holder class that builds its row; the item's
        // class picks the holder.
        addItemHolder(VCBannersItem.class, VCBannersView.class);
        addItemHolder(VCVouchersItem.class, VCVouchersView.class);
        addItemHolder(VCMenuItem.class, VCMenuView.class);
    }


    /**
     * Relabels tab 0: notifyDataSetChanged rebinds, and VCMenuView.load copies classily into tab
     * 0's text. Before any menu bind the call is ignored.
     */
    public void setClassily(String classily) {
        if (curVCMenuItem != null) {
            curVCMenuItem.classily = classily;
            notifyDataSetChanged();
        }
    }

    /**
     * Relabels tab 1 the same way, through area; it is ignored before any menu bind.
     */
    public void setArea(String area) {
        if (curVCMenuItem != null) {
            curVCMenuItem.area = area;
            notifyDataSetChanged();
        }
    }

    /**
     * Relabels tab 3 the same way, through senior; it is ignored before any menu bind.
     */
    public void setSenior(String senior) {
        if (curVCMenuItem != null) {
            curVCMenuItem.senior = senior;
            notifyDataSetChanged();
        }
    }


    /**
     * onClickMenu receives the menu row's position, the tapped tab's layout (null if the index is
     * out of range), the menu item and the tab index from 0 to 3. It fires on every tab tap,
     * including a repeat tap on the current tab.
     */
    public interface OnItemClickCallBack {
        void onClickMenu(int position, View view, VCMenuItem menuItem, int selected);

        void onItemClick(VCVouchersItem vouchersItem);
    }


    /**
     * Holder for the banner row; it feeds the item's list into a CouponBannerView carousel.
     */
    public static class VCBannersView extends ViewHolder<VCBannersItem> {

        @BoundView(R.id.banner_advert)
        private CouponBannerView banner_advert;

        public VCBannersView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_coupon_banner;
        }

        @Override
        public void load(int position, final VCBannersItem item) {
            // Gives the whole list to the carousel. A tap on a slide passes that slide's skip_type
            // and linkUrl, with the holder's context, to DsqAdapterUtil.onClickBanner.
            banner_advert.setItemList(item.list);
            banner_advert.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<HomeCouponListAdapter.CouponBannerItem>() {
                @Override
                public void onCarouselItemClick(HomeCouponListAdapter.CouponBannerItem item) throws Exception {
                    DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
                }
            });
        }

    }

    /**
     * Carries the carousel entries. The list starts empty rather than null, so a banner item with
     * nothing added still has a list to hand over.
     */
    public static class VCBannersItem extends Item implements Serializable {
        public List<HomeCouponListAdapter.CouponBannerItem> list = new ArrayList<>();
    }


    /**
     * Holder for one voucher card: image, star rating, title, prices, sales, reviews, category,
     * address, distance and an optional discount badge.
     */
    public static class VCVouchersView extends ViewHolder<VCVouchersItem> {

        @BoundView(R.id.rl_view)
        private RelativeLayout rl_view;
        @BoundView(R.id.iv_img)
        private ImageView iv_img;
        @BoundView(R.id.tv_discount)
        private TextView tv_discount;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.tv_distance)
        private TextView tv_distance;
        @BoundView(R.id.tv_price)
        private TextView tv_price;
        @BoundView(R.id.tv_case)
        private TextView tv_case;
        @BoundView(R.id.tv_address)
        private TextView tv_address;
        @BoundView(R.id.tv_salesVolume)
        private TextView tv_salesVolume;
        @BoundView(R.id.tv_evaluate)
        private TextView tv_evaluate;
        @BoundView(R.id.star)
        private EvaluateVoucherStartView startView;

        @BoundView(R.id.tv_coupon)
        private TextView tv_coupon;
        @BoundView(R.id.iv_disbg)
        private ImageView iv_disbg;

        public VCVouchersView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }


        @Override
        public int resourceId() {
            return R.layout.item_new_vouchers;
        }

        @Override
        public void load(int position, final VCVouchersItem item) {
            GlideLoader.getInstance().get(object, item.thumb_img, iv_img);

            // The star view gets the grade minus one. For example, a grade of 4 is passed as 3,
            // and a missing grade (optInt gives 0) is passed as -1.
            startView.setSelect(item.evaluate_avg_grade - 1);
            tv_title.setText(item.title);
            // Price per person: an avg_price of "58" displays as "￥58/人".
            tv_price.setText("￥" + item.avg_price + "/人");
            tv_salesVolume.setText("销量：" + item.sale_number);
            tv_evaluate.setText("评价：" + item.evaluate_num);
            tv_case.setText(item.goods_type_name);
            tv_address.setText(item.company_address);
            tv_distance.setText(item.distance + "km");

            // Shows the coupon's own price against the value it covers: price 50 and market_price
            // 100 read "50代100元".
            tv_coupon.setText(item.price + "代" + item.market_price + "元");



            // Only the exact string "0.0" hides the badge background. Any other value shows it
            // with 折 appended, so "8.5" becomes "8.5折".
            if (item.discount.equals("0.0")){
                iv_disbg.setVisibility(View.GONE);
            }else {
                iv_disbg.setVisibility(View.VISIBLE);
                tv_discount.setText(item.discount+"折");
            }

            // The whole card is the tap target. The listener is rebuilt on every bind so it
            // captures the current item, and it does nothing while no callback is set.
            rl_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((VouchersCenterAdapter) adapter).onItemClickCallBack != null) {
                        ((VouchersCenterAdapter) adapter).onItemClickCallBack.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Built from one server JSON object using opt* getters, so an absent key yields an empty
     * string or 0 instead of an exception.
     */
    public static class VCVouchersItem extends Item implements Serializable {

        public String id, title, shop_title, avg_price, distance, sale_number,
                evaluate_num, goods_type_name, thumb_img, company_address, discount;
        public int evaluate_avg_grade, price, market_price;

        public VCVouchersItem(JSONObject data) {
            try {
                this.id = data.optString("id");
                this.title = data.optString("title");
                this.shop_title = data.optString("shop_title");
                this.price = data.optInt("price");
                // The relative image path is appended to a fixed base address to form the full URL
                // that the card loads.
                this.thumb_img = "http://www.mall.example/" + data.optString("thumb_img");
                this.market_price = data.optInt("market_price");
                this.sale_number = data.optString("sale_number");
                this.evaluate_num = data.optString("evaluate_num");
                this.goods_type_name = data.optString("goods_type_name");
                this.evaluate_avg_grade = data.optInt("evaluate_avg_grade");
                this.discount = data.optString("discount");
                this.company_address = data.optString("company_address");
                this.avg_price = data.optString("avg_price");
                this.distance = data.optString("distance");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holder for the four-tab menu bar. Each tab layout is bound with click handling that routes
     * to onClick here, and tabs 1 and 2 also carry arrow icons that change with selection.
     */
    public static class VCMenuView extends ViewHolder<VCMenuItem> implements View.OnClickListener {

        @BoundView(isClick = true, value = R.id.rl_menu_item0)
        private RelativeLayout rl_menu_item0;
        @BoundView(isClick = true, value = R.id.rl_menu_item1)
        private RelativeLayout rl_menu_item1;
        @BoundView(isClick = true, value = R.id.rl_menu_item2)
        private RelativeLayout rl_menu_item2;
        @BoundView(isClick = true, value = R.id.rl_menu_item3)
        private RelativeLayout rl_menu_item3;

        @BoundView(R.id.iv_menu_item1)
        private ImageView iv_menu_item1;
        @BoundView(R.id.iv_menu_item2)
        private ImageView iv_menu_item2;


        @BoundView(R.id.tv_menu_item0)
        private TextView tv_menu_item0;
        @BoundView(R.id.tv_menu_item1)
        private TextView tv_menu_item1;
        @BoundView(R.id.tv_menu_item2)
        private TextView tv_menu_item2;
        @BoundView(R.id.tv_menu_item3)
        private TextView tv_menu_item3;

        /**
         * An array index here is the tab index that onSelectMenu and the callback use.
         */
        private TextView tv_munu_items[] = new TextView[]{tv_menu_item0, tv_menu_item1, tv_menu_item2, tv_menu_item3};

        private RelativeLayout rl_menu_items[] = new RelativeLayout[]{rl_menu_item0, rl_menu_item1, rl_menu_item2, rl_menu_item3};

        /**
         * Item of the current bind; onSelectMenu compares against its select field and updates it.
         * It is null before the first bind.
         */
        private VCMenuItem item;


        public VCMenuView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        @Override
        public int resourceId() {
            return R.layout.item_vc_menu;
        }


        /**
         * Adapter position from the last bind, passed back through onClickMenu.
         */
        private int position;

        /**
         * Binding publishes the item to the adapter as curVCMenuItem so the adapter's setters can
         * edit it, then copies the classily, area and senior labels into tabs 0, 1 and 3.
         */
        @Override
        public void load(int position, VCMenuItem item) {
            ((VouchersCenterAdapter) adapter).curVCMenuItem = item;
            this.item = item;
            this.position = position;
            tv_munu_items[0].setText(item.classily);
            tv_munu_items[1].setText(item.area);
            tv_munu_items[3].setText(item.senior);
        }


        @Override
        public void onClick(View view) {
            // Maps each tab layout's id to its index, 0 to 3.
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
         * Recolours only when the chosen tab differs from item.select: the chosen tab's text turns
         * yellow and the others s72, and the arrows of tabs 1 and 2 switch to their yellow or dark
         * images. Because select starts at -1, the first tap on any tab always recolours. A repeat
         * tap on the selected tab skips the recolour but still reaches the callback.
         */
        public void onSelectMenu(int selected) {
            if (item != null && item.select != selected) {
                item.select = selected;
                for (int i = 0; i < tv_munu_items.length; i++) {
                    if (i != selected) {
                        tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.s72));
                    } else {
                        tv_munu_items[i].setTextColor(context.getResources().getColor(R.color.yellow));
                    }

                    if (i == 1) {
                        if (i != selected) {
                            iv_menu_item1.setBackgroundResource(R.mipmap.xialahei);
                        } else {
                            iv_menu_item1.setBackgroundResource(R.mipmap.xialahuang);
                        }
                    }
                    if (i == 2) {
                        if (i != selected) {
                            iv_menu_item2.setBackgroundResource(R.mipmap.down_arrow);
                        } else {
                            iv_menu_item2.setBackgroundResource(R.mipmap.down_arrow_yellow);
                        }
                    }

                }
            }
            // The callback runs on every tap. The bounds check sends a null view for an
            // out-of-range index instead of throwing.
            if (((VouchersCenterAdapter) adapter).onItemClickCallBack != null) {
                RelativeLayout selectMenu = null;
                if (selected >= 0 && rl_menu_items != null && rl_menu_items.length > selected) {
                    selectMenu = rl_menu_items[selected];
                }
                ((VouchersCenterAdapter) adapter).onItemClickCallBack.onClickMenu(position, selectMenu, item, selected);
            }
        }
    }


    /**
     * select of -1 means no tab is chosen yet. The three strings are the default labels shown in
     * tabs 1, 0 and 3 until a setter replaces them.
     */
    public static class VCMenuItem extends Item implements Serializable {
        public int select = -1;
        public String area = "附近";
        public String classily = "全部";
        public String senior = "智能排序";
    }

}
