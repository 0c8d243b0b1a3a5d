/*
 * Keeps in sync the summary block under one shop's goods in a ConfirmOrderAdapter list. The block
 * shows the payable total, freight, coupon and packet labels, integral, subsidy and coin
 * deductions, the two subsidy options, the delivery choice and gifts, plus the bargain,
 * novice-gift and black-card sections. load fills the row for the bound OrderBottomItem: it clears
 * the holder's deduction state when a different item arrives, reads the item, the adapter sums and
 * the OrderShopItem, and attaches the click handlers. The deduction, coupon, packet,
 * subsidy-option and delivery handlers write their choice into the item and call the car adapter's
 * accounting to recompute totals. Committing integral, subsidy, coin or a coupon also reruns the
 * shared IntRebeteGet request, whose callback turns the share still to be paid into an estimated
 * integral; the estimate is shown in tv_estimate and saved to preferences.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.AddressSelectionActivity;
import com.lc.dsq.activity.ConfirmOrderActivity;
import com.lc.dsq.activity.HuiminTipsActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.activity.ShopCouponActivity;
import com.lc.dsq.activity.UsePacketActivity;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.adapter.GiftItemAdapter;
import com.lc.dsq.adapter.ManageAddressAdapter;
import com.lc.dsq.conn.IntRebeteGet;
import com.lc.dsq.conn.MemberStoredCardOrder;
import com.lc.dsq.dialog.BookingAgreementDialog;
import com.lc.dsq.dialog.UseIntegralDialog;
import com.lc.dsq.recycler.item.CouponItem;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderExtendItem;
import com.lc.dsq.recycler.item.OrderGiftItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.LUtils;
import com.lc.dsq.view.CheckView;
import com.lc.dsq.view.RectCheckView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppCheck;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderBottomView extends AppCarAdapter.BottomViewHolder<OrderBottomItem> {

    public MemberStoredCardOrder.Info memberStoredCardOrder;

    @BoundView(R.id.order_bottom_coupon)
    private View coupon;
    @BoundView(R.id.order_bottom_packet)
    private View packet;
    @BoundView(R.id.order_bottom_total)
    private TextView total;
    @BoundView(R.id.order_bottom_count)
    private TextView count;
    @BoundView(R.id.order_bottom_message)
    private EditText message;
    @BoundView(R.id.order_bottom_coupon_text)
    private TextView couponText;
    @BoundView(R.id.order_bottom_packet_text)
    private TextView packetText;
    @BoundView(R.id.order_bottom_freight)
    private TextView freight;
    @BoundView(isClick = true, value = R.id.order_bottom_subsidy)
    private RelativeLayout order_bottom_subsidy;
    @BoundView(R.id.order_bottom_coin)
    private LinearLayout order_bottom_coin;
    @BoundView(R.id.order_bottom_coin_one)
    private LinearLayout order_bottom_coin_one;
    @BoundView(R.id.coin)
    private TextView coin;
    @BoundView(R.id.coin_one)
    private TextView coinOne;
    @BoundView(R.id.order_bottom_integral)
    private LinearLayout order_bottom_integral;
    @BoundView(R.id.integral)
    private TextView integral;

    /**
     * check_shipping and check_store sit in ll_distribution and are switched by ll_shipping and
     * ll_store; load checks one of them from delivery_method, with 2 meaning shipping and any
     * other value meaning store.
     */
    @BoundView(R.id.check_shipping)
    private CheckView check_shipping;//物流配送
    @BoundView(R.id.check_store)
    private CheckView check_store;//到店自提

    /**
     * The second pair mirrors the first inside the gift area. load sets its checks the same way,
     * but its row handlers are attached only when the item has gifts, and they also rebuild the
     * gift list and show or hide the consignee view.
     */
    @BoundView(R.id.check_shipping_2)
    private CheckView check_shipping_2;//物流配送2
    @BoundView(R.id.check_store_2)
    private CheckView check_store_2;//到店自提2


    @BoundView(R.id.ll_subsidy)
    private LinearLayout ll_subsidy;

    /**
     * check_acticv_subsidy and check_get_subsidy form an either-or pair: subsidy_method 1 checks
     * the first, 2 checks the second, and tapping ll_acticv_subsidy or ll_get_subsidy switches
     * both checks and the item's subsidy_method.
     */
    @BoundView(R.id.check_acticv_subsidy)
    private CheckView check_acticv_subsidy;
    @BoundView(R.id.check_get_subsidy)
    private CheckView check_get_subsidy;

    @BoundView(R.id.ll_acticv_subsidy)
    private LinearLayout ll_acticv_subsidy;//激活体验金
    @BoundView(R.id.ll_get_subsidy)
    private LinearLayout ll_get_subsidy;//获取补贴金


    @BoundView(R.id.ll_sum)
    private LinearLayout ll_sum;//顶部总数合计
    @BoundView(R.id.sum)
    private TextView sum;

    @BoundView(R.id.shop_address)
    private TextView shop_address;//商家地址

    @BoundView(R.id.ll_store)
    private LinearLayout ll_store;//到店自提
    @BoundView(R.id.ll_shipping)
    private LinearLayout ll_shipping;//物流配送
    @BoundView(R.id.ll_distribution)
    private LinearLayout ll_distribution;//配送方式
    @BoundView(R.id.order_packet_delivery)
    private LinearLayout order_packet_delivery;//红包配送方式

    @BoundView(R.id.ll_store_2)
    private LinearLayout ll_store_2;//到店自提2
    @BoundView(R.id.ll_shipping_2)
    private LinearLayout ll_shipping_2;//物流配送2

    /**
     * rl_subsidy opens the subsidy dialog and is shown only when the shop's or the item's
     * subsidy_max is positive; subsidy shows either the amount available or, after a commit, the
     * amount used.
     */
    @BoundView(R.id.subsidy)
    private TextView subsidy;
    @BoundView(R.id.rl_subsidy)
    private RelativeLayout rl_subsidy;
    /**
     * The arrows follow whether the user has integral or coin balance and whether the shop allows
     * any; rl_integral_select and rl_coin_select are clear icons shown after a commit with a
     * positive amount.
     */
    @BoundView(R.id.iv_subsidy_arrow)
    private ImageView iv_subsidy_arrow;
    @BoundView(R.id.iv_integral_arrow)
    private ImageView iv_integral_arrow;
    @BoundView(R.id.iv_coin_arrow)
    private ImageView iv_coin_arrow;
    @BoundView(R.id.rl_integral_select)
    private RelativeLayout rl_integral_select;
    @BoundView(R.id.rl_coin_select)
    private RelativeLayout rl_coin_select;

    /**
     * number and price are overwritten per good in the rebate callback. orderGoodItem is
     * overwritten there and in load's goods_id loop, so afterwards it holds the last good visited.
     */
    private int number;
    private float price;
    private OrderGoodItem orderGoodItem;

    /**
     * Money deducted on this row by integral, subsidy, coin and coupon. Each is reset by its own
     * clear action, by the next commit of the same kind, or when the holder is bound to another row.
     */
    private float aop_int = 0;
    private float aop_sub = 0;
    private float aop_coin = 0;
    /**
     * aop_vp is set from the chosen coupon's virtual_price. It enters the integral and coin cap
     * checks and the rebate estimate, while the coupon screen is given only aop_coin + aop_int as
     * already deducted.
     */
    private float aop_vp = 0;

    /**
     * Kept on the holder between binds of the same row and read by the next load to derive
     * finalprice.
     */
    private float subsidyMoney;//实际补贴金额
    /**
     * integralMoney is the sum of aop_int, aop_coin and aop_vp taken when integral is committed or
     * cleared, so it already includes coin and coupon amounts; coin commits and coupon choices do
     * not update it.
     */
    private float integralMoney;//实际抵扣金额

    /**
     * Example: adapter price "100", integralMoney 20 and subsidyMoney 10 give 70. Both subsidy
     * amounts shown in load and the cap in subsidyWatcher scale with this value.
     */
    private Double finalprice;//除花费补贴金钱外的支付价格

    private GiftItemAdapter giftItemAdapter;

    private TextWatcher textWatcher;

    private TextWatcher subsidyWatcher;

    @BoundView(R.id.order_message_title)
    private TextView order_message_title;

    @BoundView(isClick = true, value = R.id.tv_editAddress)
    private TextView tv_editAddress;//去编辑地址

    @BoundView(R.id.tv_get_subsidy)
    private TextView tv_get_subsidy;//获取补贴金

    @BoundView(R.id.et_is_subsidy)
    private EditText et_is_subsidy;//激活体验金

    @BoundView(R.id.tv_estimate)
    private TextView tv_estimate;//预计获得积分

     /**
      * Switch and label for the novice-gift integral choice; reloadNoviceGiftUI shows ll_exclusive
      * and wires the switch.
      */
     @BoundView(R.id.sw_exclusive)
     private Switch sw_exclusive;
     @BoundView(R.id.tv_exclusive)
     private TextView tv_exclusive;
     @BoundView(R.id.ll_exclusive)
     private LinearLayout ll_exclusive;


     @BoundView(R.id.ll_gifts)
     private LinearLayout ll_gifts ;

    @BoundView(R.id.ll_bargain_thirty)
    private LinearLayout ll_bargain_thirty;//定金尾款

    @BoundView(R.id.ll_bargain_thirty_agreement)
    private LinearLayout ll_bargain_thirty_agreement;//阅读协议

    @BoundView(R.id.ll_black_card)
    private LinearLayout ll_black_card;//黑卡会员

    /**
     * One request object is reused by load and by the commit handlers. Callers set goods_ids to
     * sub_goodids and then execute. onSuccess recomputes estimatedIntegral from the deduction
     * fields as they stand when the response arrives, not when it was sent.
     */
    private IntRebeteGet intRebeteGet = new IntRebeteGet(new AsyCallBack<IntRebeteGet.Info>() {
        // Holds one estimate per dataBeans entry during a single onSuccess; it is emptied at the
        // end so responses do not mix.
        private List<Float> floats = new ArrayList<>();

        @Override
        public void onSuccess(String toast, int what, Object rootData, IntRebeteGet.Info info) throws Exception {
            // Entry i of dataBeans is paired by position with good i of the shop item, the same
            // order load uses to build goods_ids, so results are matched to goods by order, not by
            // id.
            for (int i = 0; i < info.dataBeans.size(); i++) {
                float per = info.dataBeans.get(i).rebate;
                // rebate is a percentage: 5 becomes 0.05.
                float percentageb = per / 100;
                orderGoodItem = (OrderGoodItem) bottomItem.shopItem.goods.get(i);
                // The row total minus all four deductions, i.e. what is still to be paid; for
                // example 200 − 30 − 0 − 10 − 10 = 150.
                float integral =  bottomItem.total - aop_int - aop_sub - aop_coin - aop_vp;
                Log.e("测试数据",integral+"///");
                price = orderGoodItem.price;//商品单价
                number = orderGoodItem.number;//数量
                length = orderGoodItem.length;
                // Each good's estimate is its line amount scaled by the unpaid share and its rate.
                // Example: 150 unpaid of a 200 total gives 0.75; price 40, rate 0.05 and number 2
                // give 0.75 × 40 × 0.05 × 2 = 3.0.
                float f = integral / bottomItem.total * price * percentageb * number;
                Log.e("测试数据",integral+"///"+bottomItem.total+"///"+price+"///"+percentageb+"//"+number);
                floats.add(f);
            }
            // The sum is taken only when the list holds exactly one value per entry. Otherwise estimatedIntegral
            // stays at 0 for this response.
            for (int j = 0; j < info.dataBeans.size(); j++) {
                if (floats.size() == info.dataBeans.size()) {
                    estimatedIntegral += floats.get(j);
                }
            }
            Log.e("预计获得积分", estimatedIntegral + "、、、" + UtilFormat.getInstance().formatPrice(Float.valueOf(estimatedIntegral)));
            // The float is compared through its string form. NaN arises, for example, when the
            // total and every deduction are 0, since 0/0 is NaN in float division; the label is
            // then hidden instead of showing a number.
            if ((estimatedIntegral+"").equals("NaN")){
                tv_estimate.setVisibility(View.GONE);
            }else {
                OrderShopItem estimateShop = (OrderShopItem) bottomItem.shopItem;
                // reloadNoviceGiftUI hides tv_estimate for a novice-gift shop; this check keeps a
                // later response from showing it again, though the text is still updated.
                if (estimateShop == null || estimateShop.orderExtendItem == null || estimateShop.orderExtendItem.novice_gift != 1) {
                    tv_estimate.setVisibility(View.VISIBLE);
                }
                tv_estimate.setText("预计获得积分 " + UtilFormat.getInstance().formatPrice(Float.valueOf(estimatedIntegral)));
            }
            // Saved after each response, so the stored value follows the latest response to
            // arrive.
            BaseApplication.BasePreferences.saveIntegral(UtilFormat.getInstance().formatPrice(estimatedIntegral));
            // The list and the estimatedIntegral field are reset so the next response starts from zero.
            floats.clear();
            estimatedIntegral = 0;
        }
    });

    /**
     * Only forwards to the base holder; all row-specific setup happens in load.
     */
    public OrderBottomView(AppRecyclerAdapter adapter, Context context, View parent) {
        super(adapter, context, parent);
    }

    /**
     * Row bound last; load compares it by reference with the incoming item to decide whether to
     * reset the deduction fields.
     */
    private OrderBottomItem bottomItem;
    private float total1;
    private int length;
    private float v1;
    /**
     * Running total filled in the rebate callback and reset to 0 at its end.
     */
    float estimatedIntegral;
    /**
     * Largest number of decimals subsidyWatcher accepts.
     */
    private int digits = 2;//保留两位小数
    /**
     * The whole bind runs inside one try. A failed parse or cast anywhere stops the bind at that
     * step and only prints the stack trace, so views after that step keep what an earlier bind
     * set, and handlers attached before the failure stay active. The order is: deduction reset,
     * subsidy amounts, row visibility, click handlers, restored labels, totals, delivery and gift
     * sections, then the rebate request and the three reload helpers.
     */
    @Override
    public void load(final Context context, final AppCarAdapter appCarAdapter, final OrderBottomItem bottomItem, boolean isEnd) {
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            // Rebinding the same object keeps the deductions and the integralMoney and
            // subsidyMoney used for finalprice below. A holder that receives a different row
            // starts again from zero, because these values live on the holder rather than on the
            // item.
            if (this.bottomItem != bottomItem) {
                aop_int = 0;
                aop_sub = 0;
                aop_coin = 0;
                aop_vp = 0;
                integralMoney = 0;
                subsidyMoney = 0;
            }
            this.bottomItem = bottomItem;

            Log.e("数据信息",bottomItem.huoqubutiejin+"///---"+bottomItem.subsidy_method+"/////"+bottomItem.jihoubutiejin+"、、、"+Double.parseDouble(((ConfirmOrderAdapter)adapter).price));
            // finalprice uses the integralMoney and subsidyMoney left by earlier dialog commits on
            // this row. Adapter price must be numeric text, or the rest of load is skipped.
            finalprice = Double.parseDouble(((ConfirmOrderAdapter)adapter).price) - integralMoney - subsidyMoney;
            if (finalprice > 0){
                tv_get_subsidy.setText("获取补贴金"+df.format(Double.parseDouble(bottomItem.huoqubutiejinbili)/100*finalprice));
                // If a subsidyWatcher from an earlier bind is still attached, this setText runs
                // it. Because it reads OrderBottomView.this.bottomItem, already updated above, it
                // writes the new amount into the current item's jihuobutiejinValue.
                et_is_subsidy.setText(df.format(Double.parseDouble(bottomItem.jihuobutiejinbili)/100*finalprice));
            }else {
                tv_get_subsidy.setText("获取补贴金0.00");
                et_is_subsidy.setText("0.00");
            }

            // Only the combinations with jihoubutiejin above 0 change the rows here; when it is 0
            // or less, the two option rows and the amount field keep the state an earlier bind
            // gave them.
            if (bottomItem.subsidy_method == 1) {//激活体验金或获取激活补贴
                if (Double.parseDouble(bottomItem.jihoubutiejin) > 0 && Double.parseDouble(bottomItem.huoqubutiejin) > 0) {
                    ll_acticv_subsidy.setVisibility(View.VISIBLE);
                    ll_get_subsidy.setVisibility(View.VISIBLE);
                    check_acticv_subsidy.setCheck(true);
                    check_get_subsidy.setCheck(false);
                    et_is_subsidy.setVisibility(View.VISIBLE);
                    // Moves the caret behind the amount prefilled above.
                    et_is_subsidy.setSelection(et_is_subsidy.getText().length());
                } else if (Double.parseDouble(bottomItem.jihoubutiejin) > 0 && Double.parseDouble(bottomItem.huoqubutiejin) <= 0) {
                    ll_acticv_subsidy.setVisibility(View.VISIBLE);
                    ll_get_subsidy.setVisibility(View.GONE);
                    check_acticv_subsidy.setCheck(true);
                    check_get_subsidy.setCheck(false);
                    et_is_subsidy.setVisibility(View.VISIBLE);
                    et_is_subsidy.setSelection(et_is_subsidy.getText().length());
                }
                // Like the message watcher, the previous one is removed first so only one watcher
                // stays on the field.
                if (subsidyWatcher != null) {
                    et_is_subsidy.removeTextChangedListener(subsidyWatcher);
                }
                et_is_subsidy.addTextChangedListener(subsidyWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    // Stores the raw text into jihuobutiejinValue first, "0" when empty, then
                    // corrects it. Each setText inside re-enters this method with the corrected
                    // text, which then overwrites jihuobutiejinValue, so the stored value follows
                    // the text left in the field.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e("test1",s.toString()+"///"+Double.parseDouble(((ConfirmOrderAdapter)adapter).price));
                        if (s != null && !s.toString().isEmpty()){
                            OrderBottomView.this.bottomItem.jihuobutiejinValue = s.toString();
                        }else {
                            OrderBottomView.this.bottomItem.jihuobutiejinValue = "0";
                        }
                            Log.e("配送方式/",OrderBottomView.this.bottomItem.jihuobutiejinValue);
                        // 防止出现非法数字
                        try {
                            // Matches only when the trimmed text is exactly "."; that becomes "0."
                            // with the caret after it.
                            if (s.toString().trim().substring(0).equals(".")) {
                                s = "0" + s;
                                et_is_subsidy.setText(s);
                                et_is_subsidy.setSelection(2);
                            }
                            // Empty or non-numeric text such as "-" throws here, and the catch
                            // ends the handler quietly after jihuobutiejinValue was already
                            // written.
                            double d = Double.parseDouble(String.valueOf(s));
                            if (s.toString().contains(".")) {
                                // Example: "12.345" has 6 − 1 − 2 = 3 digits after the dot, more
                                // than digits, so it is cut to its first 2 + 2 + 1 = 5 characters,
                                // "12.34", and a toast is shown.
                                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                                    s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                                    et_is_subsidy.setText(s);
                                    et_is_subsidy.setSelection(s.length());
                                    UtilToast.show("最多输入" + digits + "位小数！");
                                }
                            }
                            // A leading 0 followed by anything but "." is cut back to "0", so "05"
                            // becomes "0" while "0.5" passes. The return skips the cap check for
                            // this pass; the re-entry from setText checks "0" instead.
                            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    et_is_subsidy.setText(s.subSequence(0, 1));
                                    et_is_subsidy.setSelection(1);
                                    return;
                                }
                            }
                            // The cap is jihuobutiejinbili percent of finalprice. Example: "25"
                            // and finalprice 80 give 20, so typing "205" exceeds it and the last
                            // character is dropped, leaving "20".
                            if (d > Double.parseDouble(OrderBottomView.this.bottomItem.jihuobutiejinbili) / 100 * finalprice) {
                                UtilToast.show("激活体验金不能超过比例后金额");
                                et_is_subsidy.setText(s.subSequence(0, et_is_subsidy.getText().length() - 1));
                                et_is_subsidy.setSelection(et_is_subsidy.getText().length());
                            }
                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (bottomItem.subsidy_method == 2) {//激活体验金或获取激活补贴
                // Method 2 checks the second option and hides the amount field; no watcher is
                // added in this branch.
                if (Double.parseDouble(bottomItem.jihoubutiejin) > 0 && Double.parseDouble(bottomItem.huoqubutiejin) > 0) {
                    ll_acticv_subsidy.setVisibility(View.VISIBLE);
                    ll_get_subsidy.setVisibility(View.VISIBLE);
                    check_acticv_subsidy.setCheck(false);
                    check_get_subsidy.setCheck(true);
                    et_is_subsidy.setVisibility(View.GONE);
                } else if (Double.parseDouble(bottomItem.jihoubutiejin) <= 0 && Double.parseDouble(bottomItem.huoqubutiejin) > 0) {
                    ll_acticv_subsidy.setVisibility(View.GONE);
                    ll_get_subsidy.setVisibility(View.VISIBLE);
                    check_acticv_subsidy.setCheck(false);
                    check_get_subsidy.setCheck(true);
                    et_is_subsidy.setVisibility(View.GONE);
                }
            } else {
                // Any other subsidy_method hides the whole subsidy block.
                ll_subsidy.setVisibility(View.GONE);
            }
            // Final so the click handlers below can capture it; a shopItem of another type throws
            // here and ends the bind.
            final OrderShopItem shopItem = (OrderShopItem) bottomItem.shopItem;
            //商家地址
            if (shopItem.shop_address != null && !shopItem.shop_address.isEmpty()) {
                shop_address.setText("商家地址：" + shopItem.shop_address);
                shop_address.setVisibility(View.VISIBLE);
            } else {
                shop_address.setVisibility(View.GONE);
            }
            //去编辑地址
            tv_editAddress.getPaint().setFlags(tv_editAddress.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tv_editAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressSelectionActivity.StartActivity(context, new AddressSelectionActivity.AddressCallBack() {
                        // Updates the shared consignee row. An added address replaces it outright;
                        // an edited or deleted address applies only when its id equals the current
                        // one, and a delete blanks every field. Add is tested first, so when add
                        // and edit both arrive only the add is used. Without an OrderConsigneeView
                        // instance nothing happens.
                        @Override
                        public void onAddress(ManageAddressAdapter.AreaItem addItem, ManageAddressAdapter.AreaItem editItem, ManageAddressAdapter.AreaItem deleteItem) {
                            if (OrderConsigneeView.getInstance == null) return;
                            OrderConsigneeItem orderConsigneeItem = OrderConsigneeView.getInstance.orderConsigneeItem;
                            if (addItem != null) {
                                orderConsigneeItem.id = addItem.id;
                                orderConsigneeItem.area_info = addItem.area_info;
                                orderConsigneeItem.address = addItem.address;
                                orderConsigneeItem.name = addItem.name;
                                orderConsigneeItem.phone = addItem.phone;
                            } else if (editItem != null && orderConsigneeItem.id.equals(editItem.id)) {
                                orderConsigneeItem.area_info = editItem.area_info;
                                orderConsigneeItem.address = editItem.address;
                                orderConsigneeItem.name = editItem.name;
                                orderConsigneeItem.phone = editItem.phone;
                            } else if (deleteItem != null && orderConsigneeItem.id.equals(deleteItem.id)) {
                                orderConsigneeItem.id = "";
                                orderConsigneeItem.area_info = "";
                                orderConsigneeItem.address = "";
                                orderConsigneeItem.name = "";
                                orderConsigneeItem.phone = "";
                            }
                            // Redraws the consignee view even when no branch matched.
                            OrderConsigneeView.getInstance.loadAddress(orderConsigneeItem);
                        }
                    });
                }
            });
            //积分抵用
            if (shopItem.integral_max != null) {
                if (Double.parseDouble(shopItem.integral_max) > 0) {
                    order_bottom_integral.setVisibility(View.VISIBLE);
                    integral.setText("可使用积分 " + shopItem.integral_max + "  总积分 : " + ((ConfirmOrderAdapter) adapter).integral);
                } else {
                    order_bottom_integral.setVisibility(View.GONE);
                }
            } else {
                if (bottomItem.integral_max > 0) {
                    order_bottom_integral.setVisibility(View.VISIBLE);
                    integral.setText("可使用积分 " + bottomItem.integral_max + "  总积分 : " + ((ConfirmOrderAdapter) adapter).integral);
                } else {
                    order_bottom_integral.setVisibility(View.GONE);
                }
            }
            //补贴金
            if (shopItem.subsidy_max != null) {
                if (Double.parseDouble(shopItem.subsidy_max) > 0) {
                    rl_subsidy.setVisibility(View.VISIBLE);
                    subsidy.setText("可用补贴金 " + shopItem.subsidy_max + "  总补贴金 : " + ((ConfirmOrderAdapter) adapter).subsidy);//可用补贴 总补贴金
                } else {
                    rl_subsidy.setVisibility(View.GONE);
                }
            } else {
                if (bottomItem.subsidy_max > 0) {
                    rl_subsidy.setVisibility(View.VISIBLE);
                    subsidy.setText("可用补贴金 " + bottomItem.subsidy_max + "  总补贴金 : " + ((ConfirmOrderAdapter) adapter).subsidy);//可用补贴 总补贴金
                } else {
                    rl_subsidy.setVisibility(View.GONE);
                }
            }
            //积分view 箭头
            String get_in;
            // The arrow follows the user's integral from the adapter. Null or empty text leaves
            // the arrow as it was; non-numeric text throws and ends the bind.
            if ((get_in = ((ConfirmOrderAdapter) adapter).integral) != null && !get_in.isEmpty()) {
                if (Float.valueOf(get_in) > 0) {
                    iv_integral_arrow.setVisibility(View.VISIBLE);
                } else {
                    iv_integral_arrow.setVisibility(View.GONE);
                }
            }
            //商圈币view 箭头
            String get_wh;
            if ((get_wh = ((ConfirmOrderAdapter) adapter).which_currency) != null && !get_wh.isEmpty()) {
                if (Float.valueOf(get_wh) > 0) {
                    iv_coin_arrow.setVisibility(View.VISIBLE);
                } else {
                    iv_coin_arrow.setVisibility(View.GONE);
                }
            }

            // These checks run after the ones above, so a non-positive shop limit hides an arrow
            // even when the user has balance. which_currency_max is parsed as an int, so decimal
            // text such as "1.5" throws and ends the bind.
            if (shopItem.integral_max != null && Double.parseDouble(shopItem.integral_max) <= 0) {
                iv_integral_arrow.setVisibility(View.GONE);
            }
            //商圈币view 箭头
            if (Integer.parseInt(shopItem.which_currency_max) <= 0) {
                iv_coin_arrow.setVisibility(View.GONE);
            }

            sum.setText("总积分 : " + ((ConfirmOrderAdapter) adapter).integral);//总积分
            // One-element arrays let the anonymous classes below read values set in the getItem
            // callback. They start from the adapter sums and drop what each other shop's row has
            // committed, leaving what this shop may still use; for example, sumIntegral 500 and
            // 200 committed elsewhere leave 300. Rows of the same shop, this one included, are not
            // subtracted, so this row's own commit does not lower its own limit.
            final float[] left_integral = {((ConfirmOrderAdapter) adapter).sumIntegral};
            final float[] left_subsidy = {((ConfirmOrderAdapter) adapter).sumSubsidy};
            final float[] left_coin = {((ConfirmOrderAdapter) adapter).sumCoin};
            adapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {
                @Override
                public void onItemList(List<OrderBottomItem> allList) {
                    for (int i = 0; i < allList.size(); i++) {
                        if (!((OrderShopItem) allList.get(i).shopItem).shop_id.equals(shopItem.shop_id)) {
                            left_integral[0] -= Float.parseFloat(allList.get(i).integral);
                            left_subsidy[0] -= Float.parseFloat(allList.get(i).subsidy);
                            left_coin[0] -= Float.parseFloat(allList.get(i).which_currency);
                        }
                    }
                    // The text colour signals whether any balance is left: R.color.s99 when
                    // nothing remains, R.color.s21 otherwise.
                    if (left_integral[0] <= 0) {
                        integral.setTextColor(context.getResources().getColor(R.color.s99));
                        order_bottom_integral.setClickable(false);
                    } else {
                        integral.setTextColor(context.getResources().getColor(R.color.s21));
                        order_bottom_integral.setClickable(true);
                    }
                    if (left_coin[0] <= 0) {
                        coin.setTextColor(context.getResources().getColor(R.color.s99));
                        order_bottom_coin.setClickable(false);
                    } else {
                        coin.setTextColor(context.getResources().getColor(R.color.s21));
                        order_bottom_coin.setClickable(true);
                    }
                }
            });
            order_bottom_integral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UseIntegralDialog useIntegralDialog = new UseIntegralDialog(context, "输入使用积分", Double.parseDouble(shopItem.integral_switch_balance)) {
                        // Checks run in order: the balance left for this shop, then the shop's
                        // integral_max, then the combined deduction against the row total.
                        // Example: total 100, aop_coin 30, aop_vp 20 and integral_money 60 sum to
                        // 110, so the toast appears and, since dismiss is not reached, the dialog
                        // stays open. On success the count and money are written to the item for
                        // later binds and for other rows' limits.
                        @Override
                        public void onCommit(float integral, String integral_money,String reduceMoneyText) {
                            if (integral > left_integral[0]) {
                                UtilToast.show("积分不足");
                            } else if (integral > Double.parseDouble(shopItem.integral_max)) {
                                UtilToast.show("该商品最多可使用积分为" + shopItem.integral_max);
                            } else {
                                aop_int = Float.parseFloat(integral_money);
                                float totalValue = DSQUtils.fTof(aop_int + aop_coin + aop_vp);
                                Log.e("1金额",totalValue+"++++++"+bottomItem.total+"///"+integral_money);

                                if (totalValue > bottomItem.total) {
                                    UtilToast.show("抵用金额不得大于商品金额");
                                } else {
                                    integralMoney = totalValue;
                                    // The clear icon appears only for a positive money amount, so
                                    // a commit worth 0 hides it.
                                    if (aop_int > 0) {
                                        rl_integral_select.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_integral_select.setVisibility(View.GONE);
                                    }
                                    intRebeteGet.goods_ids = sub_goodids;
                                    intRebeteGet.execute();

                                    OrderBottomView.this.integral.setText("已使用积分" + integral + "," + reduceMoneyText + "  总积分 : " + ((ConfirmOrderAdapter) adapter).integral);
                                    bottomItem.integral = integral + "";
                                    bottomItem.integral_money = integral_money;
                                    appCarAdapter.accounting();//交给使用 的地方计算
                                    dismiss();
                                }
                            }
                        }
                    };
                    useIntegralDialog.show();
                }
            });

            rl_subsidy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    UseIntegralDialog useIntegralDialog = new UseIntegralDialog(context, "输入使用补贴金", Double.parseDouble(((ConfirmOrderAdapter) adapter).subsidy_switch_balance)) {
                        // Only this subsidy amount is compared with the row total; aop_sub is not
                        // added to the other deductions here. On success subsidyMoney keeps it for
                        // finalprice on the next bind of the same item, and the count and money
                        // strings go to the item.
                        @Override
                        public void onCommit(float subsidy, String subsidy_money,String subsidyText) {
                            if (subsidy > left_subsidy[0]) {

                                Log.e("补贴金",subsidy+"///"+left_subsidy[0]);
                                UtilToast.show("补贴金不足");
                            } else if (subsidy > Double.parseDouble(shopItem.subsidy_max)) {
                                UtilToast.show("该商品最多可使用补贴金为" + shopItem.subsidy_max);
                            } else {
                                aop_sub = Float.parseFloat(subsidy_money);
                                float subsidyValue = aop_sub;
                                Log.e("金额",aop_sub+"++++++");
                                float bbb=DSQUtils.fTof(subsidyValue);

                                if (bbb> bottomItem.total) {
                                    UtilToast.show("抵用金额不得大于商品金额");
                                    // Returning before dismiss keeps the dialog open for another
                                    // entry.
                                    return;
                                } else {
                                    subsidyMoney = bbb;
                                }
                                Log.e("2金额",bbb+"++++++"+bottomItem.total+"///"+subsidy_money+"///"+subsidyMoney);

                                intRebeteGet.goods_ids = sub_goodids;
                                intRebeteGet.execute();

                                OrderBottomView.this.subsidy.setText("已使用补贴金" + subsidy + "," + subsidyText + "  总补贴金 : " + ((ConfirmOrderAdapter) adapter).subsidy);
                                Log.e("金额",subsidy+"++++++..."+subsidy_money);

                                bottomItem.subsidy = subsidy + "";
                                bottomItem.subsidy_money = subsidy_money;
                                appCarAdapter.accounting();//交给使用 的地方计算
                                dismiss();
                            }
                        }
                    };
                    useIntegralDialog.show();
                }
            });
            DSQUtils.setTouchDelegate(rl_integral_select, DSQUtils.sp2px(context, 10));
            // Clearing restores the available-integral text, zeroes aop_int and recomputes
            // integralMoney from the remaining coin and coupon amounts. It writes "0" to the
            // stored strings so a later bind shows the default text instead of the used amount.
            rl_integral_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopItem.integral_max != null) {
                        integral.setText("可使用积分 " + shopItem.integral_max + "  总积分 : " + ((ConfirmOrderAdapter) adapter).integral);
                    } else {
                        integral.setText("可使用积分 " + bottomItem.integral_max + "  总积分 : " + ((ConfirmOrderAdapter) adapter).integral);
                    }

                    aop_int = 0;
                    integralMoney = DSQUtils.fTof(aop_int + aop_coin + aop_vp);
                    rl_integral_select.setVisibility(View.GONE);
                    bottomItem.integral = "0";
                    bottomItem.integral_money = "0";
                    appCarAdapter.accounting();//交给使用 的地方计算
                }
            });

            // When which_currency_max is 0 or less only a toast is shown and no dialog opens.
            order_bottom_coin.setOnClickListener(new View.OnClickListener() {//which_currency_money
                @Override
                public void onClick(View v) {
                    //商圈币
                    if (Integer.parseInt(shopItem.which_currency_max) <= 0) {
                        UtilToast.show("输入使用商圈币" + shopItem.which_currency_max);
                    } else {
                        UseIntegralDialog useIntegralDialog = new UseIntegralDialog(context, "输入使用商圈币", Double.parseDouble(shopItem.currency_switch_balance)) {
                            // Same order of checks as the integral dialog, with the dialog's
                            // integral value counting coins: remaining coin balance, the shop's
                            // which_currency_max parsed as an int, then aop_int + aop_coin +
                            // aop_vp against the row total. Example: total 50, aop_int 10, aop_vp
                            // 5 and coin money 40 give 55, which is refused.
                            @Override
                            public void onCommit(float integral, String integral_money,String which_currencyText) {
                                if (integral > left_coin[0]) {
                                    UtilToast.show("商圈币不足");
                                } else if (integral > Integer.parseInt(shopItem.which_currency_max)) {
                                    UtilToast.show("该商品最多可使用商圈币为" + shopItem.which_currency_max);
                                } else {
                                    aop_coin = Float.parseFloat(integral_money);
                                    float totalValue = DSQUtils.fTof(aop_int + aop_coin + aop_vp);
                                    if (totalValue > bottomItem.total) {
                                        UtilToast.show("抵用金额不得大于商品金额");
                                    } else {

                                        intRebeteGet.goods_ids = sub_goodids;
                                        intRebeteGet.execute();

                                        coin.setText("已使用商圈币" + integral + "," + which_currencyText);
                                        // The coin clear icon shows only when the committed coin
                                        // money is positive.
                                        if (aop_coin>0){
                                            rl_coin_select.setVisibility(View.VISIBLE);
                                        }else {
                                            rl_coin_select.setVisibility(View.GONE);
                                        }

                                        bottomItem.which_currency = integral + "";
                                        bottomItem.which_currency_money = integral_money;
                                        appCarAdapter.accounting();//交给使用 的地方计算
                                        dismiss();
                                    }
                                }
                            }
                        };
                        useIntegralDialog.show();
                    }
                }
            });
            DSQUtils.setTouchDelegate(rl_coin_select, DSQUtils.sp2px(context, 10));
            // Clearing zeroes aop_coin, hides the icon and writes "0" to the stored coin strings,
            // so a later bind does not restore a used-coin label.
            rl_coin_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopItem.integral_max != null) {
                        coin.setText("最多可使用商圈币 " + shopItem.which_currency_max);//商圈币
                    } else {
                        coin.setText("最多可使用商圈币 " + bottomItem.which_currency_max);//商圈币
                    }

                    aop_coin = 0;
                    rl_coin_select.setVisibility(View.GONE);
                    bottomItem.which_currency = "0";
                    bottomItem.which_currency_money = "0";
                    appCarAdapter.accounting();//交给使用 的地方计算
                }
            });

            // order_bottom_coin_one is hidden on each bind that reaches this point.
            order_bottom_coin_one.setVisibility(View.GONE);
            // Committed amounts are kept on the item as strings, so these lines restore the
            // used-amount labels after a rebind; "0" means nothing used and leaves the text set
            // above or by an earlier bind.
            if (!bottomItem.which_currency.equals("0")) {
                coin.setText("已使用商圈币" + bottomItem.which_currency + ",可抵用" + bottomItem.which_currency_money + "元");
            }
            if (!bottomItem.integral.equals("0")) {
                integral.setText("已使用积分" + bottomItem.integral + ",可抵用" + bottomItem.integral_money + "元  总积分 : " + ((ConfirmOrderAdapter) adapter).integral);
            }

            if (!bottomItem.subsidy.equals("0")) {
                subsidy.setText("已使用补贴金" + bottomItem.subsidy + ",可抵用" + bottomItem.subsidy_money + "元  总补贴金 : " + ((ConfirmOrderAdapter) adapter).subsidy);
            }
            // The message watcher captures the bottomItem passed to the load that added it;
            // removing the old one keeps this row's text from being copied into a previously bound
            // item.
            if (textWatcher != null) {
                message.removeTextChangedListener(textWatcher);
            }
            message.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Copies each edit into the item, including the setText with the item's own
                    // message further down in load.
                    bottomItem.message = OrderBottomView.this.message.getText().toString();
                }
            });
            // Coupon and packet choices are offered only for isPrivilege rows; other rows show
            // fixed labels, and no new handlers are attached to them in this bind.
            if (bottomItem.isPrivilege) {
                coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderGoodItem>() {
                            @Override
                            public void onItemList(List<OrderGoodItem> allList) {
                                // Keeps only goods whose member_id equals this row's shop_id; with
                                // none, no coupon screen opens. The screen receives the row total,
                                // aop_coin + aop_int as already deducted, and the matching goods.
                                if (allList.size() > 0) {
                                    List<OrderGoodItem> list_good = new ArrayList<>();
                                    for (int i = 0; i < allList.size(); i++) {
                                        if (bottomItem.shop_id.equals(allList.get(i).member_id)) {
                                            list_good.add(allList.get(i));
                                        }
                                    }
                                    if (list_good.size() == 0) {
                                        return;
                                    }
                                    OrderGoodItem[] goodItems = new OrderGoodItem[list_good.size()];
                                    for (int j = 0; j < list_good.size(); j++) {
                                        goodItems[j] = list_good.get(j);
                                    }
                                    ShopCouponActivity.StartActivity(context, bottomItem.total, aop_coin + aop_int, goodItems, bottomItem, new ShopCouponActivity.OnShopCouponCallBack() {
                                        // The chosen coupon replaces the item's, totals are
                                        // recalculated, aop_vp takes its virtual_price for the cap
                                        // checks and the estimate, and the estimate is requested
                                        // again.
                                        @Override
                                        public void onShopCoupon(CouponItem couponItem) {
                                            bottomItem.couponItem = couponItem;
                                            appCarAdapter.accounting();
                                            aop_vp = bottomItem.couponItem.virtual_price;

                                            intRebeteGet.goods_ids = sub_goodids;
                                            intRebeteGet.execute();

                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                packet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UsePacketActivity.StartActivity(context, bottomItem, new UsePacketActivity.OnUsePacketCallBack() {
                            // Before this row takes the chosen packet, actual_price is zeroed on
                            // the packet held by each listed row, so a packet chosen on another
                            // row stops counting; totals are then recalculated.
                            @Override
                            public void onUsePacket(final CouponItem packetItem) {
                                adapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {
                                    @Override
                                    public void onItemList(List<OrderBottomItem> allList) {
                                        for (int i = 0; i < allList.size(); i++) {
                                            allList.get(i).packetItem.actual_price = 0f;
                                        }
                                        bottomItem.packetItem = packetItem;
                                        appCarAdapter.accounting();
                                    }
                                });
                            }
                        });
                    }
                });
                // The coupon label tests actual_price but shows virtual_price, while the packet
                // label tests and shows actual_price; a value of 0 shows the prompt text.
                couponText.setText(bottomItem.couponItem.actual_price == 0 ? "使用优惠券" : "优惠" + UtilFormat.getInstance().formatPrice(Float.valueOf(bottomItem.couponItem.virtual_price)) + "元");
                packetText.setText(bottomItem.packetItem.actual_price == 0 ? "使用红包" : "优惠" + UtilFormat.getInstance().formatPrice(Float.valueOf(bottomItem.packetItem.actual_price)) + "元");
            } else {
                couponText.setText("不可用");
                packetText.setText("不可用");
            }
            LUtils.e(bottomItem.total);
            message.setText(bottomItem.message);
            count.setText("共" + bottomItem.count + "件商品  合计:");
            // Example: total 100, coupon 10, packet 5 and freight 8 give 93; a negative result
            // shows as 0. Both branches below format it the same way.
            double v = bottomItem.total - bottomItem.couponItem.virtual_price - bottomItem.packetItem.virtual_price + bottomItem.freight;
            final double total = v <= 0 ? 0 : v;
            if (bottomItem.integral_goods == 1) {//1积分商品 0 普通商品
                freight.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(bottomItem.freight)));
                this.total.setText("¥" + UtilFormat.getInstance().formatPrice(Double.valueOf(total)));
            } else {
                freight.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(bottomItem.freight)));
                this.total.setText("¥" + UtilFormat.getInstance().formatPrice(Double.valueOf(total)));
            }
            check_shipping.setCheck(true);
            check_shipping_2.setCheck(true);
            // delivery_method 2 checks shipping in both pairs; any other value checks store.
            if (bottomItem.delivery_method == 2) {//物流
                check_shipping.setCheck(true);
                check_store.setCheck(false);
                check_shipping_2.setCheck(true);
                check_store_2.setCheck(false);
            } else {
                check_store.setCheck(true);
                check_shipping.setCheck(false);
                check_store_2.setCheck(true);
                check_shipping_2.setCheck(false);
            }

            // Tapping an option changes subsidy_method and both checks and recalculates, but the
            // amount field's visibility is set only in load, so it changes on the next bind.
            ll_acticv_subsidy.setOnClickListener(new View.OnClickListener() {//激活商圈币补贴金
                @Override
                public void onClick(View v) {

                    check_acticv_subsidy.setCheck(true);
                    check_get_subsidy.setCheck(false);
                    bottomItem.subsidy_method = 1;
                    appCarAdapter.accounting();//交给使用 的地方计算
                }
            });
            ll_get_subsidy.setOnClickListener(new View.OnClickListener() {//获取体验金
                @Override
                public void onClick(View v) {

                    check_acticv_subsidy.setCheck(false);
                    check_get_subsidy.setCheck(true);
                    bottomItem.subsidy_method = 2;
                    appCarAdapter.accounting();//交给使用 的地方计算
                }
            });

            // Store pickup drops the freight to 0. accounting runs before delivery_method is set,
            // so it sees the new freight with the old delivery_method; the shipping handler below
            // mirrors this with const_freight.
            ll_store.setOnClickListener(new View.OnClickListener() {//到店自提
                @Override
                public void onClick(View v) {

                    check_store.setCheck(true);
                    check_shipping.setCheck(false);
                    bottomItem.freight = 0;
                    appCarAdapter.accounting();//交给使用 的地方计算
                    bottomItem.delivery_method = 1;
                }
            });
            ll_shipping.setOnClickListener(new View.OnClickListener() {//物流
                @Override
                public void onClick(View v) {

                    check_shipping.setCheck(true);
                    check_store.setCheck(false);
                    bottomItem.freight = bottomItem.const_freight;
                    appCarAdapter.accounting();//交给使用 的地方计算
                    bottomItem.delivery_method = 2;
                }
            });

            // When integral_goods is 1, the sum, coupon, integral, coin and shop-address rows are
            // hidden; award orders also lose the delivery and packet-freight rows and get another
            // message title.
            if (bottomItem.integral_goods == 1) {//1积分商品 0 普通商品
                sum.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                order_bottom_integral.setVisibility(View.GONE);//积分代金券
                order_bottom_coin.setVisibility(View.GONE);
                shop_address.setVisibility(View.GONE);//商家地址

                if (bottomItem.from_type == ConfirmOrderActivity.AWARD_TYPE){
                    ll_distribution.setVisibility(View.GONE);//没有配送方式选择
                    order_packet_delivery.setVisibility(View.GONE);//没有红包运费
                    /**中奖留言:*/
                    order_message_title.setText("中奖留言:");
                }
            }

            //判断是否是砍价转30天
            if(bottomItem.bargainInfo != null){
                ll_distribution.setVisibility(View.GONE);//没有配送方式选择
                order_packet_delivery.setVisibility(View.GONE);//没有红包运费
            } else if (bottomItem.tourism == 3 ||  bottomItem.tourism == 4||  bottomItem.tourism == 5 ||  bottomItem.tourism == 6){
                ll_distribution.setVisibility(View.GONE);//没有配送方式选择
                order_packet_delivery.setVisibility(View.GONE);//没有红包运费
            }

            if (bottomItem.tourism == 6){
                coupon.setVisibility(View.GONE);//优惠券不可选择
            }
            /**赠品区域*/
            if (bottomItem.gifts!= null && bottomItem.gifts.size()>0){
                // The gift list is looked up and given a new GiftItemAdapter on each bind; its
                // boolean argument follows delivery_method and is true only for 2.
                RecyclerView recyclerView = itemView.findViewById(R.id.recyclerview);
                ll_gifts.setVisibility(View.VISIBLE);

                if (bottomItem.delivery_method == 2) {
                    giftItemAdapter = new GiftItemAdapter(bottomItem.gifts,context,true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                    recyclerView.setAdapter(giftItemAdapter);
                } else {
                    giftItemAdapter = new GiftItemAdapter(bottomItem.gifts,context,false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                    recyclerView.setAdapter(giftItemAdapter);
                }

                giftItemAdapter.setOnClickGift(new GiftItemAdapter.OnClickGift() {
                    // Single choice: the tapped gift toggles and each other gift is cleared.
                    // Example: with gift 1 selected, tapping 1 leaves none selected and tapping 2
                    // leaves only 2.
                    @Override
                    public void onClickGiftSelect(int position, OrderGiftItem item) {
                        for (int i = 0; i < giftItemAdapter.list.size(); i++) {
                            if (i==position){
                                giftItemAdapter.list.get(i).isSelect = !giftItemAdapter.list.get(i).isSelect;
                            }else {
                                giftItemAdapter.list.get(i).isSelect = false;
                            }
                        }

                        giftItemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onClickGiftIcon(int position, OrderGiftItem item) {
                        NormalGoodDetailsActivity.StartActivity(context, "", item.good_id+"", item.thumb_img);
                    }
                });

                /**到店自提点击*/
                ll_store_2.setOnClickListener(new View.OnClickListener() {
                    // Switching to pickup zeroes freight, hides the consignee view, rebuilds the
                    // gift list with false and clears the selection on each gift of the new
                    // adapter.
                    @Override
                    public void onClick(View v) {

                        check_store_2.setCheck(true);
                        check_shipping_2.setCheck(false);
                        bottomItem.freight = 0;
                        appCarAdapter.accounting();//交给使用 的地方计算
                        bottomItem.delivery_method = 1;
                        OrderConsigneeView.getInstance.setVisibility(false);

                        giftItemAdapter = new GiftItemAdapter(bottomItem.gifts,context,false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                        recyclerView.setAdapter(giftItemAdapter);

                        for (int i=0;i<giftItemAdapter.list.size();i++){
                            giftItemAdapter.list.get(i).isSelect = false;
                        }
                    }
                });
                /**物流配送点击*/
                ll_shipping_2.setOnClickListener(new View.OnClickListener() {
                    // Switching to shipping restores const_freight, shows the consignee view and
                    // rebuilds the gift list with true; the gift selection is left as it is.
                    @Override
                    public void onClick(View v) {

                        check_shipping_2.setCheck(true);
                        check_store_2.setCheck(false);
                        bottomItem.freight = bottomItem.const_freight;
                        appCarAdapter.accounting();//交给使用 的地方计算
                        bottomItem.delivery_method = 2;
                        OrderConsigneeView.getInstance.setVisibility(true);

                        giftItemAdapter = new GiftItemAdapter(bottomItem.gifts,context,true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                        recyclerView.setAdapter(giftItemAdapter);
                    }
                });
            } else {
                ll_gifts.setVisibility(View.GONE);
            }

            /**获取商品预计获得积分加载*/
            String goodIDS = "";
            for (int i = 0; i < bottomItem.shopItem.goods.size(); i++) {
                orderGoodItem = (OrderGoodItem) bottomItem.shopItem.goods.get(i);
                goodIDS = goodIDS + orderGoodItem.goods_id + ",";
            }
            sub_goodids = goodIDS.substring(0, goodIDS.length() - 1);

            intRebeteGet.goods_ids = sub_goodids;
            // Each bind that gets this far sends one estimate request, besides those sent after
            // deduction changes.
            intRebeteGet.execute();

            //加载定金、尾款、阅读协议
            reloadBargainThirty(bottomItem);

            //直接使用积分
            reloadNoviceGiftUI(appCarAdapter,bottomItem);

            //判断是否是黑卡会员
            reloadPortBlackUI(appCarAdapter,bottomItem);

        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    /**
     * Fills and shows the deposit and balance section and the agreement row for bargain orders.
     * With a null bargainInfo it changes nothing, so both sections keep their earlier visibility.
     */
    public void reloadBargainThirty(OrderBottomItem bottomItem){
        if(bottomItem.bargainInfo != null){
            //显示定金尾款
            this.ll_bargain_thirty.setVisibility(View.VISIBLE);
            TextView tv_bargain_thirty_money = this.ll_bargain_thirty.findViewById(R.id.tv_bargain_thirty_money);
            tv_bargain_thirty_money.setText("¥" + bottomItem.bargainInfo.money);

            TextView tv_bargain_thirty_tail_money = this.ll_bargain_thirty.findViewById(R.id.tv_bargain_thirty_tail_money);
            tv_bargain_thirty_tail_money.setText("¥" + bottomItem.bargainInfo.tail_money);

            TextView tv_bargain_thirty_tail_money_timey = this.ll_bargain_thirty.findViewById(R.id.tv_bargain_thirty_tail_money_timey);
            tv_bargain_thirty_tail_money_timey.setText("支付尾款时间:" + bottomItem.bargainInfo.tail_money_time);

            TextView tv_bargain_thirty_tail_money_mode = this.ll_bargain_thirty.findViewById(R.id.tv_bargain_thirty_tail_money_mode);
            tv_bargain_thirty_tail_money_mode.setText("支付尾款方式:" + bottomItem.bargainInfo.tail_money_mode);

            //显示协议

            this.ll_bargain_thirty_agreement.setVisibility(View.VISIBLE);
            RectCheckView check_bargain_thirty_agreement = this.ll_bargain_thirty_agreement.findViewById(R.id.check_bargain_thirty_agreement);
            // isAgreed on the item holds the agreement state: the listener copies each change into
            // it, and the box is set from it on each bind.
            check_bargain_thirty_agreement.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
                @Override
                public void onCheckChange(View view, boolean isCheck) {
                    bottomItem.isAgreed = isCheck;
                }
            });
            check_bargain_thirty_agreement.setCheck(bottomItem.isAgreed);
            check_bargain_thirty_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    check_bargain_thirty_agreement.setCheck(!check_bargain_thirty_agreement.isCheck());
                }
            });
            ImageView iv_bargain_thirty_agreement = this.ll_bargain_thirty_agreement.findViewById(R.id.iv_bargain_thirty_agreement);
            iv_bargain_thirty_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new BookingAgreementDialog(context).show();
                }
            });
        }
    }

    /**
     * For a novice-gift shop, replaces the usual deduction rows with a single switch that spends
     * integral_max integral at once, and hides the total, coupon, coin, estimate and delivery
     * rows. Other shops are left untouched.
     */
    public void reloadNoviceGiftUI(final AppCarAdapter appCarAdapter,final OrderBottomItem bottomItem){
        OrderShopItem orderShopItem = (OrderShopItem) bottomItem.shopItem;
        if (orderShopItem != null && orderShopItem.orderExtendItem != null) {
            if (orderShopItem.orderExtendItem.novice_gift == 1){//表明 为新手礼
                final OrderExtendItem orderExtendItem = orderShopItem.orderExtendItem;
                //直接使用积分
                this.ll_sum.setVisibility(View.GONE);//隐藏总积分
                this.coupon.setVisibility(View.GONE);//不可用优惠券
                this.order_bottom_integral.setVisibility(View.VISIBLE);//显示使用积分
                this.order_bottom_coin.setVisibility(View.GONE);//不显示使用商圈币
                this.coinOne.setVisibility(View.GONE);//不显示使用商圈币右侧的商圈币
                this.tv_estimate.setVisibility(View.GONE);//不显示预计积分
                this.ll_exclusive.setVisibility(View.VISIBLE);
                this.tv_exclusive.setText("是否消耗"+orderExtendItem.integral_max+"积分抵扣(现有积分:" + ((ConfirmOrderAdapter) adapter).integral + ")");
                this.ll_distribution.setVisibility(View.GONE);//无运费
                this.sw_exclusive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Turning the switch on is refused when integral_max exceeds the user's
                    // sumIntegral; setChecked(false) then fires this listener again with false,
                    // which clears the item's integral. Otherwise both directions go through
                    // reloadInteAndTotal.
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if (checked){
                            float integral_max = 0;
                            try {
                                integral_max = Float.valueOf((float) orderExtendItem.integral_max);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            if (integral_max > ((ConfirmOrderAdapter) adapter).sumIntegral){
                                UtilToast.show("你好穷哦，连"+orderExtendItem.integral_max+"积分都没有！");
                                sw_exclusive.setChecked(false);
                            } else {
                                reloadInteAndTotal(bottomItem,orderExtendItem,checked,appCarAdapter);
                            }
                        } else {
                            reloadInteAndTotal(bottomItem,orderExtendItem,checked,appCarAdapter);
                        }
                    }
                });
            }

        }
    }


    /**
     * Only tourism 6 shows the black-card section. The rules link opens HuiminTipsActivity with
     * the row's shop_id. When the extension's is_vip is 0, each tap on the section flips
     * isVipCheck and swaps the radio icon; otherwise the check row is hidden and the member text
     * is shown.
     */
    public void reloadPortBlackUI(final AppCarAdapter adapter,final OrderBottomItem bottomItem){
        if (bottomItem.tourism == 6){
            this.ll_black_card.setVisibility(View.VISIBLE);
            final RelativeLayout rl_check_black_card = this.ll_black_card.findViewById(R.id.rl_check_black_card);
            final TextView tv_black_card = this.ll_black_card.findViewById(R.id.tv_black_card);

            TextView tv_black_card_rules = this.ll_black_card.findViewById(R.id.tv_black_card_rules);
            tv_black_card_rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, HuiminTipsActivity.class).putExtra("shop_id", bottomItem.shop_id));
                }
            });


            OrderShopItem orderShopItem = (OrderShopItem) bottomItem.shopItem;
            if (orderShopItem != null && orderShopItem.orderExtendItem != null && orderShopItem.orderExtendItem.is_vip == 0) {
                rl_check_black_card.setVisibility(View.VISIBLE);
                tv_black_card.setText("同意惠民补贴返利规则");
                final ImageView check_black_card = this.ll_black_card.findViewById(R.id.check_black_card);
                this.ll_black_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomItem.isVipCheck =  ! bottomItem.isVipCheck;
                        check_black_card.setBackgroundResource(bottomItem.isVipCheck ? R.mipmap.radio_round_selected : R.mipmap.radio_round_uncheck);
                    }
                });
            } else {
                rl_check_black_card.setVisibility(View.GONE);
                tv_black_card.setText("您已是黑卡会员");
            }

        }
    }

    /**
     * Records the switch state on the extension, sets the item's integral to the string form of
     * integral_max when on or to "0" when off, then recalculates through the given adapter.
     */
    public void reloadInteAndTotal(final OrderBottomItem orderBottomItem,OrderExtendItem orderExtendItem,boolean checked,AppCarAdapter adapter){
        orderExtendItem.b_novice_gift_check = checked;
        if (orderExtendItem.b_novice_gift_check){
            orderBottomItem.integral = orderExtendItem.integral_max+"";
        } else {
            orderBottomItem.integral = 0+"";
        }
        adapter.accounting();
    }
    /**
     * Comma-joined goods_id list built in load; each execute of intRebeteGet is preceded by
     * copying it into goods_ids.
     */
    private String sub_goodids;

    @Override
    public int resourceId() {
        return R.layout.item_order_bottom;
    }

}
