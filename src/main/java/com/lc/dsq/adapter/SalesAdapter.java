/*
 * Renders flash-sale goods as cards with a sold percentage, subsidy text and a button whose label,
 * colours and progress drawable follow the item's flash_status. The constructor registers RushItem
 * with SalesView. Each call to load fills two sets of bound views from the same item: the card
 * views, and a row of image, title, price and stock count with its own buy button. A tap on the
 * card checks the status and the session end time again before opening the voucher or goods detail
 * screen.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.LifeCircleStoreActivity;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilToast;

public class SalesAdapter extends AppRecyclerAdapter {

    public static int state;

    public SalesAdapter(Context context) {
        super(context);
        addItemHolder(RushItem.class, SalesView.class);
    }

    public static class SalesView extends AppRecyclerAdapter.ViewHolder<RushItem> {
        @BoundView(R.id.sales_image)
        private ImageView image;

        @BoundView(R.id.sales_title)
        private TextView title;

        @BoundView(R.id.sales_content)
        private TextView content;

        @BoundView(R.id.sales_price)
        private TextView price;

        @BoundView(R.id.sales_scale)
        private TextView scale;

        @BoundView(R.id.sales_into)
        private TextView into;

        @BoundView(R.id.sales_number)
        private TextView number;

        @BoundView(R.id.layout)
        private LinearLayout layout;

        @BoundView(R.id.img)
        private ImageView img;

        @BoundView(R.id.tv_title)
        private TextView tv_title;

        @BoundView(R.id.tv_content)
        private TextView tv_content;

        @BoundView(R.id.left_tv_subsidies)
        private TextView left_tv_subsidies;

        @BoundView(R.id.left_ll_labels)
        private LinearLayout left_ll_labels;

        @BoundView(R.id.tv_price)
        private TextView tv_price;

        @BoundView(R.id.tv_prime)
        private TextView tv_prime;

        @BoundView(R.id.tv_rebate)
        private TextView tv_rebate;

        @BoundView(R.id.progress)
        private ProgressBar progress;

        @BoundView(R.id.tv_rush)
        private TextView tv_rush;

        @BoundView(R.id.tv_percent)
        private TextView tv_percent;

        @BoundView(R.id.left_iv_label_bi)
        private ImageView left_iv_label_bi;
        @BoundView(R.id.left_iv_label_ji)
        private ImageView left_iv_label_ji;
        @BoundView(R.id.left_iv_label_fan)
        private ImageView left_iv_label_fan;
        @BoundView(R.id.left_iv_label_bang)
        private ImageView left_iv_label_bang;
        @BoundView(R.id.left_iv_label_dai)
        private ImageView left_iv_label_dai;

        /**
         * Holds the owning adapter cast to SalesAdapter, so building this holder for any other
         * adapter type fails with ClassCastException.
         */
        private SalesAdapter salesAdapter;

        public SalesView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            this.salesAdapter = (SalesAdapter) adapter;
        }

        @Override
        public void load(int position, RushItem item) {
            String url = item.thumb_img;
            GlideLoader.getInstance().get(url, img);
            tv_title.setText(item.title);
            tv_content.setText(item.promotion_y);

            // The current price goes through the MoneyUtils helpers before display, while the
            // original price is shown as given after the ¥ sign.
            tv_price.setText(MoneyUtils.setMoneyAndSymbol2("¥" + MoneyUtils.getPoint(item.price)));
            tv_prime.setText("¥" + item.yuan_price);
            // The rebate label on the card is hidden for every item.
            tv_rebate.setVisibility(View.GONE);

            // Divides as floats, then truncates. For example, 30 sold of 120 gives 0.25, then 25,
            // then "已售25%". With a stock number of 0, the float rules give NaN, which casts to 0,
            // when nothing is sold, or Integer.MAX_VALUE otherwise.
            int sale = (int) (((float) item.purchase_number / (float) item.number) * 100);
            tv_percent.setText("已售" + sale + "%");
            progress.setProgress(sale);
            left_ll_labels.setVisibility(View.GONE);
            // The subsidy line needs both subtraction and save_money to be non-null, non-empty and
            // not "0". If either fails, the line is hidden.
            if (item.subtraction != null && !item.subtraction.isEmpty()
                    && !item.subtraction.equals("0") && item.save_money != null
                    && !item.save_money.isEmpty() && !item.save_money.equals("0")) {
                left_tv_subsidies.setVisibility(View.VISIBLE);
                left_tv_subsidies.setText("补贴" + item.subtraction + "积分，最多为您节省" + item.save_money + "元");
            } else {
                left_tv_subsidies.setVisibility(View.GONE);
            }

            // This local state, not the static field, is passed to the detail screen. It is "1"
            // for upcoming, "0" for ongoing, "3" for sold out and "2" when the session has ended.
            String state = "0";
            // flash_status must not be null here, since equals is called on it.
            if (item.flash_status.equals("1")) {//即将开始
                state = "1";
                tv_rush.setText("即将开始");
                tv_rush.setTextColor(context.getResources().getColor(R.color.white));
                tv_rush.setBackgroundColor(context.getResources().getColor(R.color.s66));
                progress.setProgressDrawable(content.getResources().getDrawable(R.drawable.progressbar_sale));
            } else if (item.flash_status.equals("2")) {//进行中
                state = "0";
                tv_rush.setTextColor(context.getResources().getColor(R.color.white));
                tv_rush.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                progress.setProgressDrawable(content.getResources().getDrawable(R.drawable.progressbar_sale));
                tv_rush.setText("立即抢购");
            } else if (item.flash_status.equals("3")) {//已抢光
                state = "3";
                tv_rush.setText("已抢光");
                progress.setProgressDrawable(content.getResources().getDrawable(R.drawable.progressbar_sale_finish));
                tv_rush.setTextColor(context.getResources().getColor(R.color.s66));
                tv_rush.setBackgroundColor(context.getResources().getColor(R.color.e5));
            } else {//按场次结束时间判断
                boolean isEnd = DSQTimeUtils.isEndFlashTime(item.headItem.end_time);
                if (isEnd) {
                    state = "2";
                    tv_rush.setText("已经结束");
                    progress.setProgressDrawable(content.getResources().getDrawable(R.drawable.progressbar_sale_finish));
                    tv_rush.setTextColor(context.getResources().getColor(R.color.s66));
                    tv_rush.setBackgroundColor(context.getResources().getColor(R.color.e5));
                } else {
                    tv_rush.setTextColor(context.getResources().getColor(R.color.white));
                    tv_rush.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                    progress.setProgressDrawable(content.getResources().getDrawable(R.drawable.progressbar_sale));
                    tv_rush.setText("立即抢购");
                }
            }

            // Captured so the click listener passes the state chosen at bind time.
            final String finalState = state;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Upcoming and sold-out statuses show a toast and stop. An ongoing status
                    // still goes through the end-time check below.
                    if (item.flash_status.equals("1")) {//即将开始
                        UtilToast.show("即将开始");
                        return;
                    } else if (item.flash_status.equals("3")) {//已抢光
                        UtilToast.show("已抢光");
                        return;
                    }

                    // The session end time is checked at tap time, so a card bound before the end
                    // still refuses navigation afterwards.
                    boolean isEnd = DSQTimeUtils.isEndFlashTime(item.headItem.end_time);
                    if (isEnd) {
                        UtilToast.show("已经结束");
                        return;
                    }

                    // Tourism type 3 opens the voucher screen, which does not receive finalState.
                    item.state = "0";
                    if (item.tourism == 3) {//旅游
                        LifeCircleStoreActivity.StartVouchersActivity(context, item);
                    } else {
                        NormalGoodDetailsActivity.StartActivity(context, item, finalState);
                    }
                }
            });


            // Fills the second set of views from the same item.
            GlideLoader.getInstance().get(this.object, item.thumb_img, image);
            title.setText(item.title);
            content.setText(item.describe);
            price.setText("¥" + item.price);
            scale.setText(item.rebate_percentage + "%");
            number.setText("已抢" + item.purchase_number + "/" + item.number+"件");

            // This button opens the detail screen with the item alone, without the status and
            // end-time checks done by the card tap.
            into.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context, item);
                }
            });

            // Enabled only while purchases are below stock. Equal or higher counts disable the
            // button and grey out both views.
            if (item.purchase_number < item.number) {
                number.setBackgroundResource(R.drawable.shape_rush_number);
                number.setTextColor(context.getResources().getColor(R.color.e7));
                into.setBackgroundResource(R.drawable.shape_rush_rush);
                into.setClickable(true);
                into.setText("马上抢");
            } else {
                number.setBackgroundResource(R.drawable.shape_rush_number_off);
                number.setTextColor(context.getResources().getColor(R.color.ae));
                into.setBackgroundResource(R.drawable.shape_rush_rush_off);
                into.setClickable(false);
                into.setText("抢光了");
            }

        }

        @Override
        public int resourceId() {
            return R.layout.item_sales;
        }
    }

}
