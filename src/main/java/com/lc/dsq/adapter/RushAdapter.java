/*
 * Renders flash-sale items as rows with price, rebate, session text and a live countdown, and
 * opens a detail screen on tap. The constructor registers RushItem with RushView. On each bind,
 * load fills the views, asks DSQTimeUtils for the item's phase from its create and end times, and
 * runs a per-holder CountDownTimer over the remaining seconds. When a timer finishes, a hosting
 * NavigationActivity is notified.
 */
package com.lc.dsq.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.NavigationActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.recycler.item.SalesHeadItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.view.LineTextview;
import com.lc.dsq.view.NewCountDownThreeView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class RushAdapter extends AppRecyclerAdapter {

    public RushAdapter(Context context) {
        super(context);
        addItemHolder(RushItem.class, RushView.class);
    }

    public static class RushView extends AppRecyclerAdapter.ViewHolder<RushItem> {

        @BoundView(R.id.rush_image)
        private ImageView image;

        @BoundView(R.id.rush_price)
        private TextView price;

        @BoundView(R.id.rush_scale)
        private TextView scale;

        @BoundView(R.id.rebate)
        private TextView rebate;

        @BoundView(R.id.price)
        private LineTextview primePrice;

        @BoundView(R.id.end_time)
        private TextView end_time;

        @BoundView(R.id.session_time)
        private TextView session_time;

        @BoundView(R.id.count_down_tips)
        private TextView count_down_tips;

        @BoundView(R.id.count_down)
        private NewCountDownThreeView count_down;


        /**
         * Owned by this holder and replaced on each bind, because a recycled holder would
         * otherwise run two timers against one countdown view.
         */
        private CountDownTimer countDownTimer;

        /**
         * Remaining seconds, seeded from the phase result on each bind and decremented by onTick.
         */
        private long time;

        /**
         * Set only when the holder lives in a NavigationActivity. Otherwise it stays null, and the
         * finish callback is skipped.
         */
        private NavigationActivity activity = null;

        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            if (context instanceof NavigationActivity) {
                activity = (NavigationActivity) context;
            }
        }

        @Override
        public void load(int position, RushItem item) {

            GlideLoader.getInstance().get(this.object, item.thumb_img, image);
            price.setText("¥" + item.price);
            scale.setText(item.rebate_percentage + "%");

            // A rebate of zero or less hides the label. Visibility is set in both branches so a
            // recycled row does not keep an old rebate.
            if (item.rebate > 0) {
                rebate.setText("返利" + item.rebate + "%");
                rebate.setVisibility(View.VISIBLE);
            } else {
                rebate.setVisibility(View.GONE);
            }
            primePrice.setText("¥" + item.oldprice);
            session_time.setText(item.time_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phase is recomputed at tap time rather than reused from bind, so a row
                    // bound before its sale opened still routes by the current phase.
                    DSQTimeUtils.FlashTimeState flashState = DSQTimeUtils.getFlashTimeState(item.create_time, item.end_time);
                    // The item is marked with state "0" and given a head item carrying its start
                    // and end times as strings, and the detail screen receives it with the item.
                    item.state = "0";
                    SalesHeadItem headItem = new SalesHeadItem();
                    headItem.start_time = "" + item.create_time;
                    headItem.end_time = "" + item.end_time;
                    item.headItem = headItem;

                    // Tourism type 3 goes to the voucher screen whatever the phase.
                    if (item.tourism == 3) {
                        LifeCircleStoreActivity.StartVouchersActivity(context, item);
                        return;
                    }

                    // Only phase 1 passes the whole item. Other phases open the detail screen by
                    // id and thumbnail.
                    if (flashState.state == 1) {
                        NormalGoodDetailsActivity.StartActivity(context, item);
                    } else {
                        NormalGoodDetailsActivity.StartActivity(context, "", item.id, item.thumb_img);
                    }
                }
            });

            DSQTimeUtils.FlashTimeState flashState = DSQTimeUtils.getFlashTimeState(item.create_time, item.end_time);
            String msg = "";
            count_down.setVisibility(View.VISIBLE);
            // Phases 1, 2 and 3 choose the tip text. Any other value leaves the tip empty and the
            // countdown visible.
            switch (flashState.state) {
                case 1:
                    msg = "距结束";
                    break;
                case 2:
                    msg = "即将开始";
                    break;
                case 3:
                    msg = "已结束";
                    // Only the ended case hides the countdown view; it is made visible again before
                    // the switch.
                    count_down.setVisibility(View.GONE);
                    break;
            }
            count_down_tips.setText(msg);

            time = flashState.c_time;

            // Stops the timer left from this holder's previous bind before a new one may be
            // started.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // No timer starts when nothing remains, so ended or zero-length sessions get no ticks
            // and no finish callback.
            if (time <= 0) {
                return;
            }

            // Runs for time seconds, ticking once per second.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Stops ticking once the owning activity is finishing, so views are not
                    // updated after the screen goes away.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        cancel();
                        return;
                    }

                    // The decrement comes before formatting, so the first tick shows one second
                    // less than the seed. For example, 3725 becomes 3724, which shows 01:02:04.
                    time--;

                    String second = time % 60 + "";
                    String minute = time / 60 % 60 + "";
                    String hour = time / 3600 + "";

                    if (second.length() == 1) {
                        second = "0" + second;
                    }
                    if (minute.length() == 1) {
                        minute = "0" + minute;
                    }
                    // Hours are not wrapped at 24, so 100 hours or more shows three digits.
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    count_down.onTime("", "" + hour, "" + minute, "" + second);
                }

                @Override
                public void onFinish() {
                    Log.e("CountDownTimer", "");
                    // Notifies the navigation screen only while it is still alive.
                    if (activity != null && !activity.isFinishing()) {
                        activity.onJFDownTimerFinish();
                    }
                }
            }.start();

        }

        @Override
        public int resourceId() {
            return R.layout.item_rush;
        }
    }
}
