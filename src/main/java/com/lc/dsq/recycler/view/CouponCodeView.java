/*
 * Binds one voucher row whose look depends on the adapter's type mode, which is read on every
 * load. A switch on that mode picks the background and text colours through one of the four
 * styling helpers. It also shows or hides the give button, the copy button and the dish/shop
 * panel. The code after the switch fills the fields all modes share: title, price or price text,
 * code, validity period and giver details. The click handlers for giving, evaluating, copying and
 * redrawing are reattached on each bind so they act on the current item.
 */
package com.lc.dsq.recycler.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.dsq.R;
import com.lc.dsq.activity.AddEvaluationActivity;
import com.lc.dsq.adapter.CouponCodeAdapter;
import com.lc.dsq.dialog.VoucherGivingDialog;
import com.lc.dsq.recycler.item.CouponCodeItem;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class CouponCodeView extends AppRecyclerAdapter.ViewHolder<CouponCodeItem> {
    @BoundView(R.id.item_couponhistory_rule_layout)
    private View layout;
    @BoundView(R.id.item_couponhistory_bg)
    private View bg;
    @BoundView(R.id.item_couponhistory_title)
    private TextView title;
    @BoundView(R.id.item_couponhistory_unit)
    private TextView unit;
    @BoundView(R.id.item_couponhistory_money)
    private TextView money;
    @BoundView(R.id.item_couponhistory_coupon_code)
    private TextView couponcode;
    @BoundView(R.id.item_couponhistory_time)
    private TextView time;
    @BoundView(R.id.item_couponhistory_arrow)
    private ImageView arrow;
    @BoundView(R.id.item_couponhistory_content)
    private TextView content;
    @BoundView(R.id.tv_string)
    private TextView tv_string;
    @BoundView(R.id.rl_caipin)
    private RelativeLayout rl_caipin;
    @BoundView(R.id.iv_caipin)
    private ImageView iv_caipin;
    @BoundView(R.id.tv_shop_title)
    private TextView tv_shop_title;
    @BoundView(R.id.tv_shop_description)
    private TextView tv_shop_description;
    @BoundView(R.id.tv_give)
    private TextView tv_give;
    @BoundView(R.id.item_give_people)
    private TextView item_give_people;
    @BoundView(R.id.item_give_date)
    private TextView item_give_date;
    @BoundView(value = R.id.bt_goto_evlature, isClick = true)
    private Button bt_goto_evlature;
    /**
     * This is the same context passed to the base holder, and it is used only for the copy toast.
     */
    private Context mContext;
    private TextView mTextCopy;

    public CouponCodeView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
        mContext = context;
        mTextCopy = itemView.findViewById(R.id.tv_copy);
    }

    @Override
    public int resourceId() {
        return R.layout.item_voucher;
    }

    @Override
    public void load(int i, final CouponCodeItem item) {
        // Because the mode is read from the adapter on each bind, changing it and redrawing
        // restyles every row. The cast means only a CouponCodeAdapter can own this holder.
        int type = ((CouponCodeAdapter) adapter).type;
        switch (type) {
            // Mode 0 is the only mode that offers giving. Vouchers already given (is_give 1) get
            // their own background with white text.
            case 0:
                if (item.is_give == 1) {
                    setUnusedCoupon(false,
                            context.getResources().getColor(R.color.white),
                            R.mipmap.bg_voucher_01_give);
                } else {
                    setUnusedCoupon(false,
                            context.getResources().getColor(R.color.white),
                            R.mipmap.bg_voucher_01);
                }
                layout.setVisibility(View.VISIBLE);
                bg.setVisibility(View.VISIBLE);
                rl_caipin.setVisibility(View.GONE);
                tv_give.setVisibility(View.VISIBLE);
                // When the dialog commits, the entered phone and the item id go to the adapter's
                // onItemClickCallBack if one is set; with no callback, committing does nothing.
                tv_give.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new VoucherGivingDialog(context) {
                            @Override
                            public void onCommit(String phone) {
                                if (adapter instanceof CouponCodeAdapter) {
                                    if (((CouponCodeAdapter) adapter).onItemClickCallBack != null) {
                                        ((CouponCodeAdapter) adapter).onItemClickCallBack.onItemGive(item.id, phone);
                                    }
                                }

                            }
                        }.show();
                    }
                });
                mTextCopy.setVisibility(View.GONE);
                break;
            // Mode 1 greys the row and is the only mode that shows the copy button.
            case 1:
                setNoUnusedCoupon(R.mipmap.coupon_history_bg);
                layout.setVisibility(View.VISIBLE);
                bg.setVisibility(View.VISIBLE);
                rl_caipin.setVisibility(View.GONE);
                tv_give.setVisibility(View.GONE);
                mTextCopy.setVisibility(View.VISIBLE);
                mTextCopy.setBackgroundResource(R.mipmap.icon_copy_s99);
                break;
            // Modes 2 and 3 share the stale history styling and show no extra buttons.
            case 2:
            case 3:
                setHistoryCoupon();
                layout.setVisibility(View.VISIBLE);
                bg.setVisibility(View.VISIBLE);
                rl_caipin.setVisibility(View.GONE);
                tv_give.setVisibility(View.GONE);
                mTextCopy.setVisibility(View.GONE);
                break;
            // Mode 4 hides the voucher body and shows the dish panel instead, filled with the
            // logo, the title and the redemption time.
            case 4:
                setHistoryCoupon();
                layout.setVisibility(View.GONE);
                bg.setVisibility(View.GONE);
                rl_caipin.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(item.logo, iv_caipin);
                tv_shop_title.setText(item.title);
                tv_shop_description.setText("核销时间：" + item.use_time);
                tv_give.setVisibility(View.GONE);
                mTextCopy.setVisibility(View.GONE);
                break;
            // Mode 5 uses the given-away background; the recipient details are filled in further
            // down.
            case 5:
                setGiveCoupon();
                layout.setVisibility(View.VISIBLE);
                bg.setVisibility(View.VISIBLE);
                rl_caipin.setVisibility(View.GONE);
                tv_give.setVisibility(View.GONE);
                mTextCopy.setVisibility(View.GONE);
                break;
        }
        // A mode outside 0–5 matches no case, so the styling and visibility stay as this holder
        // last had them.
        title.setText(item.goods_title);

        // When DSQUtils.isNumber accepts the price, it is shown next to the unit label; any other
        // price text is shown on its own in tv_string.
        if (DSQUtils.isNumber(item.price)) {
            unit.setVisibility(View.VISIBLE);
            money.setVisibility(View.VISIBLE);
            tv_string.setVisibility(View.GONE);
            money.setText(item.price);
        } else {
            unit.setVisibility(View.GONE);
            money.setVisibility(View.GONE);
            tv_string.setVisibility(View.VISIBLE);
            tv_string.setText(item.price);
        }
        couponcode.setText("券码：" + item.code);
        // Virtual give/receive items take their period from start_time and end_time; all other
        // items use the mobile_ variants.
        if (item.parserType == CouponCodeItem.VIRTUAL_GIVE_OR_RECEIVE) {
            time.setText( item.start_time + "至" + item.end_time);
        } else {
            time.setText( item.mobile_start_time + "至" + item.mobile_end_time);
        }
        // Mode 5 shows the recipient's tel and create_time. In the other modes, only items with
        // is_give 1 show the giver's tel and give_time, and the rest hide both fields.
        if (type == 5) {//被赠送优惠券
            item_give_people.setVisibility(View.VISIBLE);
            item_give_date.setVisibility(View.VISIBLE);
            item_give_people.setText("被赠送人:" + item.tel);
            item_give_date.setText("赠送时间:" + item.create_time);
        } else {
            if (item.is_give == 1) {//赠送优惠券
                item_give_people.setVisibility(View.VISIBLE);
                item_give_date.setVisibility(View.VISIBLE);
                item_give_people.setText("赠送人:" + item.give_tel);
                item_give_date.setText("赠送时间:" + item.give_time);
            } else {
                item_give_people.setVisibility(View.GONE);
                item_give_date.setVisibility(View.GONE);
            }
        }


        bt_goto_evlature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the evaluation screen for the voucher's shop_id.
                CouponCodeView.this.context.startActivity(new Intent(CouponCodeView.this.context, AddEvaluationActivity.class).putExtra("shop_id", item.shop_id));
            }
        });

        // Tapping the content or the arrow only redraws the list; no item state changes here.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyDataSetChanged();
            }
        });
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyDataSetChanged();
            }
        });

        mTextCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the voucher code on the system clipboard before the confirmation toast is
                // shown.
                systemService.setText(item.code);
                systemService.getText();
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        // These lines run after the switch, so the rule layout and the arrow end up hidden in
        // every mode, overriding the VISIBLE set above.
        layout.setVisibility(View.GONE);
        arrow.setVisibility(View.GONE);
    }


    //可用状态
    public void setUnusedCoupon(boolean is_expire, int color, int bg_resourse) {
        // Applies the caller's single colour to all seven text fields; mode 0 passes white.
        bg.setBackgroundResource(bg_resourse);
        unit.setTextColor(color);
        title.setTextColor(color);
        money.setTextColor(color);
        couponcode.setTextColor(color);
        time.setTextColor(color);
        item_give_people.setTextColor(color);
        item_give_date.setTextColor(color);
    }

    /**
     * Styles the same seven fields as setUnusedCoupon, but with the fixed s99 colour and the
     * caller's background.
     */
    public void setNoUnusedCoupon(int bg_resourse) {
        bg.setBackgroundResource(bg_resourse);
        unit.setTextColor(context.getResources().getColor(R.color.s99));
        title.setTextColor(context.getResources().getColor(R.color.s99));
        money.setTextColor(context.getResources().getColor(R.color.s99));
        couponcode.setTextColor(context.getResources().getColor(R.color.s99));
        time.setTextColor(context.getResources().getColor(R.color.s99));
        item_give_people.setTextColor(context.getResources().getColor(R.color.s99));
        item_give_date.setTextColor(context.getResources().getColor(R.color.s99));
    }

    /**
     * Uses the fixed stale background with s99 text; modes 2, 3 and 4 use this styling.
     */
    public void setHistoryCoupon() {
        bg.setBackgroundResource(R.mipmap.coupon_history_stale);
        unit.setTextColor(context.getResources().getColor(R.color.s99));
        title.setTextColor(context.getResources().getColor(R.color.s99));
        money.setTextColor(context.getResources().getColor(R.color.s99));
        couponcode.setTextColor(context.getResources().getColor(R.color.s99));
        time.setTextColor(context.getResources().getColor(R.color.s99));
        item_give_people.setTextColor(context.getResources().getColor(R.color.s99));
        item_give_date.setTextColor(context.getResources().getColor(R.color.s99));
    }

    /**
     * Uses the fixed given-away background with s99 text; only mode 5 uses this styling.
     */
    public void setGiveCoupon() {
        bg.setBackgroundResource(R.mipmap.coupon_give_bg);
        unit.setTextColor(context.getResources().getColor(R.color.s99));
        title.setTextColor(context.getResources().getColor(R.color.s99));
        money.setTextColor(context.getResources().getColor(R.color.s99));
        couponcode.setTextColor(context.getResources().getColor(R.color.s99));
        time.setTextColor(context.getResources().getColor(R.color.s99));
        item_give_people.setTextColor(context.getResources().getColor(R.color.s99));
        item_give_date.setTextColor(context.getResources().getColor(R.color.s99));
    }
}
