/*
 * Binds one recycler row that shows up to two group-buy goods side by side, taken from entries 0
 * and 1 of the item's list. Each half runs the same steps. It cancels that half's earlier
 * countdown and starts a per-second countdown from the goods' end and current times. It then fills
 * the image, title, prices, promotion, head count and rebate text, and wires a click that opens
 * the goods details screen with the seconds still remaining. Each half sits in its own try block,
 * so a failure in one hides only that half's layout while the other still shows.
 */
package com.lc.dsq.recycler.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.recycler.item.GoodItem;
import com.lc.dsq.recycler.item.GoodsItem;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.view.LineTextview;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

public class GroupBuyView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {
    @BoundView(R.id.img1)
    private ImageView img1;
    @BoundView(R.id.title1)
    private TextView title1;
    @BoundView(R.id.price1)
    private TextView price1;
    @BoundView(R.id.original1)
    private LineTextview original1;
    @BoundView(R.id.promotion1)
    private TextView promotion1;
    @BoundView(R.id.people_num1)
    private TextView people_num1;
    @BoundView(R.id.left_time1)
    private TextView left_time1;
    @BoundView(R.id.discounts1)
    private TextView discounts1;
    @BoundView(R.id.layout1)
    private LinearLayout layout1;


    @BoundView(R.id.img2)
    private ImageView img2;
    @BoundView(R.id.title2)
    private TextView title2;
    @BoundView(R.id.price2)
    private TextView price2;
    @BoundView(R.id.original2)
    private LineTextview original2;
    @BoundView(R.id.promotion2)
    private TextView promotion2;
    @BoundView(R.id.people_num2)
    private TextView people_num2;
    @BoundView(R.id.left_time2)
    private TextView left_time2;
    @BoundView(R.id.discounts2)
    private TextView discounts2;
    @BoundView(R.id.layout2)
    private LinearLayout layout2;

    public GroupBuyView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_group_buy_view;
    }

    /**
     * Timers live on the holder so that a recycled holder can cancel the timer started for its
     * previous row before binding a new one. Each half owns one timer.
     */
    CountDownTimer countDownTimer1;
    CountDownTimer countDownTimer2 = null;


    @Override
    public void load(int i, GoodsItem item) {
        try {
            final GoodItem goodItem = (GoodItem) item.list.get(0);

            // Cancelling first stops an older timer from writing into left_time1 after the holder
            // has been rebound to other goods.
            if (countDownTimer1 != null) countDownTimer1.cancel();
            // A one-element array lets the anonymous timer and the click listener change and read
            // the same remaining count. The difference is taken as seconds, since it is multiplied
            // by 1000 to give the timer's length in milliseconds.
            final long[] timer = {goodItem.end_time - goodItem.current_time};
            //倒计时
            if (timer[0] > 0) {
                // No timer starts when the end time is not after the current time, and left_time1
                // then keeps whatever text it already had.
                countDownTimer1 = new CountDownTimer(timer[0] * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // The count is decremented before formatting, so the first tick already
                        // shows one second less. For 3725 seconds the first tick formats 3724:
                        // hours 1, minutes 3724 / 60 % 60 = 2, seconds 4, shown as 01:02:04. Hours
                        // are not wrapped, so 100 hours shows as 100.
                        timer[0]--;
                        String ss = (int) (timer[0] % 60) + "";
                        String mi = (int) (timer[0] / 60 % 60) + "";
                        String hh = (int) (timer[0] / 3600) + "";

                        // Single digits get one leading zero, which keeps each field at least two
                        // characters wide.
                        if (ss.length() == 1) ss = "0" + ss;
                        if (mi.length() == 1) mi = "0" + mi;
                        if (hh.length() == 1) hh = "0" + hh;

                        left_time1.setText("距离结束  " + hh + ":" + mi + ":" + ss);

                    }

                    public void onFinish() {

                    }
                }.start();
            }

            GlideLoader.getInstance().get(object, goodItem.thumb_img, img1);
            title1.setText(goodItem.title);
            price1.setText(MoneyUtils.setMoneyAndSymbol("¥" + goodItem.price));
            original1.setText("¥" + goodItem.goods_shop);
            // Only an empty promotion string hides the label. A null one throws, and the catch
            // then hides the whole first half.
            if (goodItem.promotion_y.equals("")) {
                promotion1.setVisibility(View.GONE);
            } else {
                promotion1.setText(goodItem.promotion_y);
                promotion1.setVisibility(View.VISIBLE);
            }
            people_num1.setText(goodItem.number_people + "人参团");
            // Rebate and price are multiplied as parsed. For example, rebate "5.5" and price
            // "99.9" give 5.5 * 99.9 * 0.01 = 5.4945 points.
            discounts1.setText("惠民" + goodItem.rebate + "%最多赠送" + UtilFormat.getInstance().formatPrice(Double.parseDouble(goodItem.rebate) * Double.parseDouble(goodItem.price) * 0.01) + "积分");
            // Only the exact string "0" hides the rebate line, so "0.0" still shows it. The text
            // above is set first, which means a non-numeric rebate throws before this check and
            // hides the half.
            if (goodItem.rebate.equals("0")) {
                discounts1.setVisibility(View.GONE);
            } else {
                discounts1.setVisibility(View.VISIBLE);
            }
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RushItem rushItem = new RushItem();
                    rushItem.goods_id = goodItem.goods_id;
                    rushItem.thumb_img = goodItem.thumb_img;
                    rushItem.id = goodItem.id;
                    rushItem.price = goodItem.price;
                    rushItem.state = "3";

                    // timer[0] is read when the tap happens, so the details screen gets the
                    // seconds left at that moment rather than at binding.
                    NormalGoodDetailsActivity.StartActivity(context, rushItem, true,
                            timer[0]);
                }
            });

            // Reached only when every step above succeeded.
            layout1.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure hides the first half, for example a list with no entry, an entry that is
            // not a GoodItem, or an unparseable rebate or price.
            layout1.setVisibility(View.GONE);
        }

        try {
            // Same steps as the first half, applied to the list's second entry. A one-entry list
            // throws here and hides only layout2.
            final GoodItem goodItem = (GoodItem) item.list.get(1);
            if (countDownTimer2 != null) countDownTimer2.cancel();
            final long[] timer1 = {goodItem.end_time - goodItem.current_time};
            //倒计时
            if (timer1[0] > 0) {
                countDownTimer2 = new CountDownTimer(timer1[0] * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        timer1[0]--;
                        String ss = (int) (timer1[0] % 60) + "";
                        String mi = (int) (timer1[0] / 60 % 60) + "";
                        String hh = (int) (timer1[0] / 3600) + "";

                        if (ss.length() == 1) ss = "0" + ss;
                        if (mi.length() == 1) mi = "0" + mi;
                        if (hh.length() == 1) hh = "0" + hh;

                        left_time2.setText("距离结束  " + hh + ":" + mi + ":" + ss);
                    }

                    public void onFinish() {
                    }
                }.start();
            }
            GlideLoader.getInstance().get(object, goodItem.thumb_img, img2);
            title2.setText(goodItem.title);
            price2.setText(MoneyUtils.setMoneyAndSymbol("¥" + goodItem.price));
            original2.setText("¥" + goodItem.goods_shop);
            if (goodItem.promotion_y.equals("")) {
                promotion2.setVisibility(View.GONE);
            } else {
                promotion2.setText(goodItem.promotion_y);
                promotion2.setVisibility(View.VISIBLE);
            }
            people_num2.setText(goodItem.number_people + "人参团");
            discounts2.setText("惠民" + goodItem.rebate + "%最多赠送" + UtilFormat.getInstance().formatPrice(Double.parseDouble(goodItem.rebate) * Double.parseDouble(goodItem.price) * 0.01) + "积分");
            if (goodItem.rebate.equals("0")) {
                discounts2.setVisibility(View.GONE);
            } else {
                discounts2.setVisibility(View.VISIBLE);
            }
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RushItem rushItem = new RushItem();
                    rushItem.goods_id = goodItem.goods_id;
                    rushItem.thumb_img = goodItem.thumb_img;
                    rushItem.price = goodItem.price;
                    rushItem.state = "3";

                    NormalGoodDetailsActivity.StartActivity(context, rushItem, true,
                            timer1[0]);
                }
            });

            layout2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            layout2.setVisibility(View.GONE);
        }
    }
}
