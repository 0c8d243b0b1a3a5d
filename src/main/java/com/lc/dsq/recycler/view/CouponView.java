/*
 * Binds one coupon or red-packet row in a shared list layout, choosing colors, background and
 * click behavior from the concrete type of the adapter that owns the holder. load() runs the first
 * matching adapter branch, then fills the text every row shares: title, amount, validity, code,
 * minimum spend, rule text and status icon. The expand state lives on CouponItem.isShow, so
 * toggling it and calling notifyDataSetChanged() makes the next load() show or hide the rule
 * panel. The three set*Coupon helpers restyle the shared views and are chosen per adapter mode.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.UsePacketActivity;
import com.lc.dsq.adapter.CardCouponAdapter;
import com.lc.dsq.adapter.CouponAdapter;
import com.lc.dsq.adapter.RedPacketAdapter;
import com.lc.dsq.adapter.ShopCouponAdapter;
import com.lc.dsq.adapter.UsePacketAdapter;
import com.lc.dsq.conn.CouponGetCouponGet;
import com.lc.dsq.recycler.item.CouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilFormat;

public class CouponView extends AppRecyclerAdapter.ViewHolder<CouponItem> {
    @BoundView(R.id.item_couponhistory_bg)
    private View bg;
    @BoundView(R.id.item_couponhistory_title)
    private TextView title;
    @BoundView(R.id.item_couponhistory_unit)
    private TextView unit;
    @BoundView(R.id.item_couponhistory_money)
    private TextView money;
    @BoundView(R.id.item_couponhistory_arrow)
    private ImageView arrow;
    @BoundView(R.id.item_couponhistory_state)//状态
    private TextView state;
    @BoundView(R.id.item_couponhistory_time)//有效期的时间
    private TextView time;
    @BoundView(R.id.item_couponhistory_rule)//使用规则
    private TextView rule;
    @BoundView(R.id.item_couponhistory_rule_layout)
    private View layout;
    @BoundView(R.id.item_couponhistory_content)//消费注意事项
    private TextView content;
    @BoundView(R.id.iv_radio)
    private ImageView iv_radio;//是否被选中
    @BoundView(R.id.item_couponhistory_coupon_code)//券码
    private TextView couponcode;
    @BoundView(R.id.iv_status1)
    private ImageView iv_status1;

    public CouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, final CouponItem couponItem) {
        // Shop coupon picking: the radio image mirrors couponItem.isSelect, and a tap only reports
        // the item to the adapter's callback, which decides the selection.
        if (adapter instanceof ShopCouponAdapter) {
            bg.setBackgroundResource(R.mipmap.coupon_history_bg_on);
            unit.setTextColor(context.getResources().getColor(R.color.fec));
            state.setVisibility(View.GONE);
            title.setTextColor(context.getResources().getColor(R.color.fec));
            money.setTextColor(context.getResources().getColor(R.color.fec));
            iv_radio.setVisibility(View.VISIBLE);
            iv_radio.setBackgroundResource(couponItem.isSelect ? R.mipmap.gwc_xz : R.mipmap.gwc_xz_03);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//点击使用此优惠券
                    // The callback is optional; with none set, a tap does nothing.
                    if (((ShopCouponAdapter) adapter).onItemClickCallBack != null) {
                        ((ShopCouponAdapter) adapter).onItemClickCallBack.onClickItem(couponItem);
                    }

                }
            });
        } else if (adapter instanceof CardCouponAdapter) {


            // receive_status must be non-null. "1" means the coupon has been received, so this
            // branch greys the row and clears any click listener.
            if (couponItem.receive_status.equals("1")) {//已领取
                setNoUnusedCoupon(R.mipmap.coupon_history_received);
                itemView.setOnClickListener(null);
            } else {
                // Unclaimed card coupon: passing true keeps the state label invisible, so only the
                // row tap acts.
                setUnusedCoupon(true, context.getResources().getColor(R.color.fec), R.mipmap.coupon_history_bg_on);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The claim runs only after the login check succeeds. The adapter owns one
                        // CouponGetCouponGet that every row shares, so user_id and coupon_id are
                        // overwritten right before each execute, and the item is passed along with
                        // the request.
                        LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                            @Override
                            public void login(String user_id) {
                                ((CardCouponAdapter) adapter).couponGetCouponGet.user_id = user_id;
                                ((CardCouponAdapter) adapter).couponGetCouponGet.coupon_id = couponItem.id;
                                ((CardCouponAdapter) adapter).couponGetCouponGet.execute(context, couponItem);
                            }
                        });

                    }
                });
            }
        } else if (adapter instanceof CouponAdapter) {

            // type picks the style: 0 is active with a visible state label that jumps home, 1 is
            // greyed on the plain background, and 2 uses the stale background. Any other value
            // skips styling and keeps the colors from the holder's previous bind.
            switch (((CouponAdapter) adapter).type) {
                case 0:
                    setUnusedCoupon(false, context.getResources().getColor(R.color.fec), R.mipmap.coupon_history_bg_on);
                    break;
                case 1:
                    setNoUnusedCoupon(R.mipmap.coupon_history_bg);
                    break;
                case 2:
                    setHistoryCoupon();
                    break;
            }

        } else if (adapter instanceof UsePacketAdapter) {//领取过的的红包
            bg.setBackgroundResource(R.mipmap.redpocket_history_on);
            unit.setTextColor(context.getResources().getColor(R.color.e7));
            state.setVisibility(View.GONE);
            title.setTextColor(context.getResources().getColor(R.color.e7));
            money.setTextColor(context.getResources().getColor(R.color.e7));

            // Picking a red packet to use: a tap hands the item back and closes the chooser.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item goes to UsePacketActivity's static callback first, and then the
                    // activity is finished. Any exception is swallowed, including one from a null
                    // callback, and in that case finishActivity is skipped.
                    try {
                        UsePacketActivity.OnUsePacketCallBack.onUsePacket(couponItem);
                        BaseApplication.INSTANCE.finishActivity(UsePacketActivity.class);
                    } catch (Exception e) {
                    }
                }
            });
        } else if (adapter instanceof RedPacketAdapter) {
            // Uses the same type codes as CouponAdapter, but the active style takes the red-packet
            // background and the R.color.e7 color.
            switch (((RedPacketAdapter) adapter).type) {
                case 0:
                    setUnusedCoupon(false, context.getResources().getColor(R.color.e7), R.mipmap.redpocket_history_on);
                    break;
                case 1:
                    setNoUnusedCoupon(R.mipmap.coupon_history_bg);
                    break;
                case 2:
                    setHistoryCoupon();
                    break;
            }
        }
        title.setText(couponItem.title);
        // virtual_price is a string parsed with Float.valueOf, so it must be numeric before
        // formatPrice formats it for display.
        money.setText(UtilFormat.getInstance().formatPrice(Float.valueOf(couponItem.virtual_price)));


        // When both times equal "0", the coupon has no validity window. Otherwise the two raw
        // strings are joined with the range separator.
        if (couponItem.start_time.equals("0") && couponItem.end_time.equals("0")) {
            time.setText("无限制");
        } else {
            time.setText(couponItem.start_time + "至" + couponItem.end_time);
        }

        // The code line shows a non-empty coupon_code and is cleared otherwise.
        if (couponItem.coupon_code != null && !couponItem.coupon_code.isEmpty()) {
            couponcode.setText("券码：" + couponItem.coupon_code);
        } else {
            couponcode.setText("");
        }

        // The minimum spend comes from actual_price, which is parsed and formatted the same way as
        // virtual_price.
        content.setText("消费满" + UtilFormat.getInstance().formatPrice(Float.valueOf(couponItem.actual_price)) + "元使用");
        // Tapping the text or the arrow flips isShow on the item itself and redraws the whole
        // list, and the visibility lines below read it back. For example, isShow false becomes
        // true, and on rebind the rule panel appears with the up arrow.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponItem.isShow = !couponItem.isShow;
                adapter.notifyDataSetChanged();
            }
        });
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponItem.isShow = !couponItem.isShow;
                adapter.notifyDataSetChanged();
            }
        });
        // INVISIBLE is not used here: GONE collapses the panel fully when it is not expanded.
        layout.setVisibility(couponItem.isShow ? View.VISIBLE : View.GONE);
        arrow.setImageResource(couponItem.isShow ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        // The third rule line uses appellation when it is present and a fixed store-only line
        // otherwise. actual_price goes in raw here, unlike the formatted amount in the content
        // line.
        if (couponItem.appellation != null) {
            rule.setText("1,订单消费满" + couponItem.actual_price +
                    "元使用(有特价商品的订单除外)\n" +
                    "2,不可叠加使用\n3," + couponItem.appellation);
        } else {
            rule.setText("1,订单消费满" + couponItem.actual_price +
                    "元使用(有特价商品的订单除外)\n" +
                    "2,不可叠加使用\n3,仅限此店铺使用");
        }
        // status1 picks the status icon. Values outside 0 to 2 leave whichever icon the holder
        // showed on its previous bind.
        int status = couponItem.status1;
        Log.e("llq+++tag", status + "");
        if (status == 0) {//未使用
            iv_status1.setImageResource(R.mipmap.icon_mycoupon_01);
        } else if (status == 1) {//已过期
            iv_status1.setImageResource(R.mipmap.icon_mycoupon_02);
        } else if (status == 2) {//已使用
            iv_status1.setImageResource(R.mipmap.icon_mycoupon_03);
        }
    }

    /**
     * Active style. With show set to true, the state label is hidden but keeps its space. With
     * show set to false, the label is shown and navigates home when tapped. The card-coupon branch
     * passes true, and the type-0 branches pass false.
     */
    public void setUnusedCoupon(boolean show, int color, int bg) {
        this.bg.setBackgroundResource(bg);
        arrow.setVisibility(View.VISIBLE);
        unit.setTextColor(color);
        title.setTextColor(color);
        money.setTextColor(color);
        state.setTextColor(color);
        if (show) {
            state.setVisibility(View.INVISIBLE);
        } else {
            state.setVisibility(View.VISIBLE);
            state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The home callback is looked up from the application and cast. A missing
                        // or mismatched callback throws and is ignored, but retainActivity still
                        // runs because it sits outside the try.
                        NavigationActivity.NavigationCallBack callBack = (NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class);
                        callBack.onHome();
                    } catch (Exception e) {
                    }
                    BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                }
            });
        }
    }

    /**
     * Greyed style on the caller's background. The arrow and state label are hidden with
     * INVISIBLE, so they keep their space in the layout.
     */
    public void setNoUnusedCoupon(int bg) {
        this.bg.setBackgroundResource(bg);
        arrow.setVisibility(View.INVISIBLE);
        unit.setTextColor(context.getResources().getColor(R.color.s99));
        title.setTextColor(context.getResources().getColor(R.color.s99));
        money.setTextColor(context.getResources().getColor(R.color.s99));
        state.setVisibility(View.INVISIBLE);
    }

    /**
     * Same greying as setNoUnusedCoupon, but with the fixed stale background.
     */
    public void setHistoryCoupon() {
        bg.setBackgroundResource(R.mipmap.coupon_history_stale);
        arrow.setVisibility(View.INVISIBLE);
        unit.setTextColor(context.getResources().getColor(R.color.s99));
        title.setTextColor(context.getResources().getColor(R.color.s99));
        money.setTextColor(context.getResources().getColor(R.color.s99));
        state.setVisibility(View.INVISIBLE);
    }

    @Override
    public int resourceId() {
        return R.layout.item_coupon_history;
    }
}
