/*
 * Filter bar for search results. Three top tabs pick all goods, group buys or shops, and they
 * switch between a goods condition row (default, volume, price, new) and a shop condition row
 * (distance, area); every choice is passed to an OnTabListener. Three helpers keep the highlight,
 * each greying its whole group before coloring the chosen view: changeView for the tabs,
 * selectView for goods sorts and select for shop filters. Area loads districts with a DistrictGet
 * request into a drop-down popup, and price opens a GoodScreenDialog. The listener is called
 * without null checks, so setOnTabListener has to come before the first tap.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.conn.DistrictGet;
import com.lc.dsq.dialog.GoodScreenDialog;
import com.lc.dsq.popup.DistrictPopup;
import com.zcx.helper.http.AsyCallBack;

import org.jetbrains.annotations.Nullable;

public class SearchGoodsTabView extends LinearLayout implements View.OnClickListener {

    private LinearLayout area;
    private LinearLayout tab_all;
    private LinearLayout tab_group_buy;
    private LinearLayout tab_shop;
    private LinearLayout distance;
    private TextView tv_default;
    private TextView tv_volume;
    private TextView tv_price;
    private TextView tv_new;
    private OnTabListener listener;
    /**
     * Built on the first price tap and reused afterwards, so later taps open the same dialog
     * instance.
     */
    private GoodScreenDialog goodScreenDialog;
    private Context context;
    /**
     * Built once from the first district list that loads; later area taps still send the request
     * but reuse this popup and its original items.
     */
    private DistrictPopup popup;
    private LinearLayout good_condition_ll;
    private LinearLayout shop_condition_ll;

    /**
     * Child views are looked up in view_search_goods_tab. The default sort starts highlighted
     * without notifying the listener, which is still null at this point.
     */
    public SearchGoodsTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_search_goods_tab, this);
        tab_all = findViewById(R.id.tab_all);
        tab_all.setOnClickListener(this);
        tab_group_buy = findViewById(R.id.tab_group_buy);
        tab_group_buy.setOnClickListener(this);
        tab_shop = findViewById(R.id.tab_shop);
        tab_shop.setOnClickListener(this);
        shop_condition_ll = findViewById(R.id.shop_condition_ll);
        shop_condition_ll.setOnClickListener(this);

        good_condition_ll = findViewById(R.id.good_condition_ll);
        good_condition_ll.setOnClickListener(this);

        distance = findViewById(R.id.distance);
        distance.setOnClickListener(this);
        area = findViewById(R.id.area);
        area.setOnClickListener(this);
        tv_default = findViewById(R.id.tv_default);
        tv_default.setOnClickListener(this);
        tv_volume = findViewById(R.id.tv_volume);
        tv_volume.setOnClickListener(this);
        tv_price = findViewById(R.id.tv_price);
        tv_price.setOnClickListener(this);
        tv_new = findViewById(R.id.tv_new);
        tv_new.setOnClickListener(this);
        selectView(tv_default);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab case highlights its tab, shows its condition row and hides the other one
            // before it tells the listener.
            case R.id.tab_all:
                changeView(tab_all);
                good_condition_ll.setVisibility(VISIBLE);
                shop_condition_ll.setVisibility(GONE);
                listener.onAll();
                break;
            case R.id.tab_group_buy:
                changeView(tab_group_buy);
                good_condition_ll.setVisibility(VISIBLE);
                shop_condition_ll.setVisibility(GONE);
                listener.onGroupBuy();
                break;
            case R.id.tab_shop:
                changeView(tab_shop);
                good_condition_ll.setVisibility(GONE);
                shop_condition_ll.setVisibility(VISIBLE);
                listener.onShop();
                break;
            // Distance only moves the highlight to itself and notifies the listener; it has no
            // popup.
            case R.id.distance:
                select(distance);
                listener.onDistance();
                break;
            case R.id.area:
                select(area);
                // The district request is sent on every area tap, and the popup is shown only from
                // onSuccess, so a failed request leaves area highlighted with nothing opened.
                new DistrictGet(new AsyCallBack<DistrictGet.Info>() {
                    @Override
                    public void onSuccess(String toast, int type, DistrictGet.Info info) throws Exception {
                        if (popup == null) {
                            // Reports the item's position in the list, puts the chosen name on the
                            // area label and closes the popup.
                            popup = new DistrictPopup(context, info.list) {
                                @Override
                                public void clickItem(int position, String name) {
                                    listener.onArea(position);
                                    ((TextView) area.getChildAt(0)).setText(name);
                                    dismiss();
                                }
                            };
                        }
                        popup.showAsDropDown(SearchGoodsTabView.this);
                        // Set on every show and replaces the previous listener. On close, the area
                        // label goes to s33 and its arrow to grey. If the label still reads the
                        // default 商圈 because nothing was picked, select(null) also greys both shop
                        // filters. A picked district keeps its name on the label.
                        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                ((TextView) area.getChildAt(0)).setTextColor(getResources().getColor(R.color.s33));
                                ((ImageView) area.getChildAt(1)).setImageResource(R.mipmap.sy_ss_xlhuise_03);
                                // Compared with the label's current text, so any earlier pick
                                // counts as a selection on later closes.
                                if (((TextView) area.getChildAt(0)).getText().toString().equals("商圈")){
                                    select(null);
                                }
                            }
                        });
                    }
                }).execute();

                break;
            case R.id.tv_default:
                selectView(tv_default);
                listener.onDefault();
                break;
            case R.id.tv_volume:
                selectView(tv_volume);
                listener.onVolume();
                break;
            case R.id.tv_price:
                if (goodScreenDialog == null) {
                    // onReset is left empty, so resetting in the dialog neither clears the price
                    // highlight nor notifies the listener.
                    goodScreenDialog = new GoodScreenDialog(getContext(), new GoodScreenDialog.OnGoodScreenCallBack() {

                        @Override
                        public void onReset() {
                        }

                        @Override
                        public void onGoodScreen(String low, String high) {
                            try {
                                // The price sort is highlighted only once the dialog returns a
                                // range, not when it opens; a failure in the listener is ignored
                                // here.
                                selectView(tv_price);
                                listener.onPrice(low, high);
                            } catch (Exception e) {
                            }
                        }
                    });
                    goodScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                }

                // Toggles the dialog: a price tap while it is showing closes it instead of
                // reopening.
                if (goodScreenDialog.isShowing())
                    goodScreenDialog.dismiss();
                else
                    goodScreenDialog.show();
                break;
            case R.id.tv_new:
                selectView(tv_new);
                listener.onNew();
                break;
        }
    }

    /**
     * Expects each filter layout to hold a TextView at child 0 and an ImageView at child 1. Both
     * are greyed and given the plain arrow, and then the given one turns yellow with the
     * highlighted arrow. With null the highlight step throws inside the try and is ignored,
     * leaving both grey.
     */
    private void select(LinearLayout view) {
        ((TextView) distance.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
        ((TextView) area.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
        ((ImageView) distance.getChildAt(1)).setImageResource(R.mipmap.sy_ss_xlhuise_03);
        ((ImageView) area.getChildAt(1)).setImageResource(R.mipmap.sy_ss_xlhuise_03);
        try {
            ((TextView) view.getChildAt(0)).setTextColor(getResources().getColor(R.color.yellow));
            ((ImageView) view.getChildAt(1)).setImageResource(R.mipmap.sy_ss_xlhs_03);
        } catch (Exception e) {
        }
    }

    /**
     * Keeps exactly one goods sort yellow; all four are set to s72 first.
     */
    private void selectView(TextView view) {
        tv_default.setTextColor(getResources().getColor(R.color.s72));
        tv_volume.setTextColor(getResources().getColor(R.color.s72));
        tv_price.setTextColor(getResources().getColor(R.color.s72));
        tv_new.setTextColor(getResources().getColor(R.color.s72));
        view.setTextColor(getResources().getColor(R.color.yellow));
    }

    /**
     * Child 0 is the tab label and child 1 its indicator. INVISIBLE rather than GONE keeps each
     * hidden indicator's space, so the tabs keep their size when the selection moves.
     */
    private void changeView(LinearLayout layout) {
        ((TextView) tab_all.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
        ((TextView) tab_group_buy.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
        ((TextView) tab_shop.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
        tab_all.getChildAt(1).setVisibility(INVISIBLE);
        tab_group_buy.getChildAt(1).setVisibility(INVISIBLE);
        tab_shop.getChildAt(1).setVisibility(INVISIBLE);
        ((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.yellow));
        layout.getChildAt(1).setVisibility(VISIBLE);
    }

    public void setOnTabListener(OnTabListener listener) {
        this.listener = listener;
    }


    /**
     * onArea receives the position within the loaded district list rather than a district id, and
     * onPrice gets the low and high strings exactly as the dialog passes them.
     */
    public interface OnTabListener {

        void onAll();

        void onDefault();//默认排序

        void onVolume();//销量排序

        void onPrice(String low, String high);//价格筛选

        void onNew();//新品排序

        void onDistance();//距离最近

        void onGroupBuy();

        void onShop();

        void onArea(int id);

    }

}
