/*
 * Renders the products of a subsidy zone two to a row. Each HuiminSubsidiesGoodsItem holds a list:
 * its first entry fills the left card and its second fills the right card of one
 * huimin_subsidies_good_item layout. The adapter registers one item/holder pair, so
 * HuiminSubsidiesGoodView.load binds every row. Prices arrive as strings, and load works out the
 * two subsidy amounts as a percentage of the price. Tapping a card passes the product id to
 * DsqAdapterUtil.onClickBanner with the "goods" type.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
 *汇民补贴
 * */
public class HuiminSubsidiesZoneAdapter extends AppRecyclerAdapter {

    public HuiminSubsidiesZoneAdapter(Object object) {
        super(object);
        // This is the only item class registered here, so rows added to this adapter are expected
        // to be HuiminSubsidiesGoodsItem.
        addItemHolder(HuiminSubsidiesGoodsItem.class, HuiminSubsidiesGoodView.class);
    }

    public static class HuiminSubsidiesGoodsItem extends Item {
        public HuiminSubsidiesGoodsItem() {
        }

        /**
         * These are the goods shown in one row. load reads only indexes 0 and 1, so entries past
         * the second are never displayed.
         */
        public List<HuiminSubsidiesGoodItem> huiminSubsidiesGoodsItemList = new ArrayList<>();
    }

    public static class HuiminSubsidiesGoodItem extends Item {
        /**
         * A numeric string read as a percentage of price for the activate amount. It goes through
         * Double.parseDouble, so it must be non-null and numeric.
         */
        public String is_subsidy;
        public String picUrl;
        public String title;
        public String id;
        public String market_price;
        public String price;
        /**
         * A numeric string read as a percentage of price for the obtainable amount. A value of 0
         * or less hides the matching block.
         */
        public String send_subsidy;
    }

    public static class HuiminSubsidiesGoodView extends ViewHolder<HuiminSubsidiesGoodsItem> {
        @BoundView(R.id.iv_logo)
        private ImageView iv_logo;
        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.ll_lc)
        private LinearLayout ll_lc;
        @BoundView(R.id.ll_up)
        private LinearLayout ll_up;
        @BoundView(R.id.ll_qiandai)
        private LinearLayout ll_qiandai;
        @BoundView(R.id.tv_price)
        private TextView tv_price;
        @BoundView(R.id.tv_market_price)
        private TextView tv_market_price;
        @BoundView(R.id.tv_obtainable_subsidy)
        private TextView tv_obtainable_subsidy;
        @BoundView(R.id.tv_activate_subsidy)
        private TextView tv_activate_subsidy;


        @BoundView(R.id.iv_logo_right)
        private ImageView iv_logo_right;
        @BoundView(R.id.tv_title_right)
        private TextView tv_title_right;
        @BoundView(R.id.ll_lc_right)
        private LinearLayout ll_lc_right;
        @BoundView(R.id.ll_up_right)
        private LinearLayout ll_up_right;
        @BoundView(R.id.ll_qiandai_right)
        private LinearLayout ll_qiandai_right;
        @BoundView(R.id.tv_price_right)
        private TextView tv_price_right;
        @BoundView(R.id.tv_market_price_right)
        private TextView tv_market_price_right;
        @BoundView(R.id.tv_obtainable_subsidy_right)
        private TextView tv_obtainable_subsidy_right;
        @BoundView(R.id.tv_activate_subsidy_right)
        private TextView tv_activate_subsidy_right;

        public HuiminSubsidiesGoodView(AppRecyclerAdapter adapter, Context context,
                                     View itemView) {
            super(adapter, context, itemView);
        }

        private HuiminSubsidiesGoodsItem item;

        @Override
        public void load(int position, final HuiminSubsidiesGoodsItem item) {
            // Any exception, such as a null or non-numeric subsidy string, jumps to the catch
            // below. The views after the failing step keep whatever a previous bind put there.
            try {
                this.item = item;
                // The left card is filled only when at least one product exists. An empty list
                // leaves it as it was previously bound.
                if (item.huiminSubsidiesGoodsItemList.size() > 0) {
                    tv_title.setText(item.huiminSubsidiesGoodsItemList.get(0).title);
                    String banner = item.huiminSubsidiesGoodsItemList.get(0).picUrl;
                    GlideLoader.getInstance().get(banner, iv_logo);
                    ll_lc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Index 0 is read when the card is clicked, not when it is bound, so
                            // the id sent comes from the list as it is at tap time.
                            DsqAdapterUtil.onClickBanner(context, "goods", item.huiminSubsidiesGoodsItemList.get(0).id);
                        }
                    });
                    tv_price.setText("￥" + item.huiminSubsidiesGoodsItemList.get(0).price);
                    // Strike-through is added to the view's own paint flags.
                    tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 加上删除线
                    tv_market_price.setText("￥" + item.huiminSubsidiesGoodsItemList.get(0).market_price);
                    // A positive send_subsidy shows the obtainable block. For example,
                    // send_subsidy "10" and price "59.90" give 10 / 100 * 59.9 = 5.99, printed as
                    // "5.99".
                    if (Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(0).send_subsidy) >0) {
                        ll_qiandai.setVisibility(View.VISIBLE);
                        // The pattern #0.00 forces two decimals and at least one integer digit, so
                        // 0.5 shows as "0.50".
                        DecimalFormat fnum = new DecimalFormat("#0.00");
                        tv_obtainable_subsidy.setText(fnum.format(Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(0).send_subsidy) / 100 * Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(0).price)));
                    } else {
                        ll_qiandai.setVisibility(View.GONE);
                    }
                    // is_subsidy at 0 or below hides the activate block. A positive value shows it
                    // with the same percent-of-price formula; for example, "5" on price "20" gives
                    // "1.00".
                    if (Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(0).is_subsidy) <= 0) {
                        ll_up.setVisibility(View.GONE);
                    } else {
                        ll_up.setVisibility(View.VISIBLE);
                        DecimalFormat fnum = new DecimalFormat("#0.00");
                        tv_activate_subsidy.setText(fnum.format(Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(0).is_subsidy) / 100 * Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(0).price)));
                    }
                }
                if (item.huiminSubsidiesGoodsItemList.size() > 1) {
                    // The right card is made visible on every bind with two or more products,
                    // because the one-product case below may have hidden this holder earlier.
                    ll_lc_right.setVisibility(View.VISIBLE);
                    tv_title_right.setText(item.huiminSubsidiesGoodsItemList.get(1).title);
                    String banner = item.huiminSubsidiesGoodsItemList.get(1).picUrl;
                    GlideLoader.getInstance().get(banner, iv_logo_right);
                    ll_lc_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DsqAdapterUtil.onClickBanner(context, "goods", item.huiminSubsidiesGoodsItemList.get(1).id);
                        }
                    });
                    tv_price_right.setText("￥" + item.huiminSubsidiesGoodsItemList.get(1).price);
                    tv_market_price_right.setPaintFlags(tv_market_price_right.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 加上删除线
                    tv_market_price_right.setText("￥" + item.huiminSubsidiesGoodsItemList.get(1).market_price);
                    if (Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(1).send_subsidy) >0) {
                        ll_qiandai_right.setVisibility(View.VISIBLE);
                        tv_obtainable_subsidy_right.setText(item.huiminSubsidiesGoodsItemList.get(1).send_subsidy + "%");
                        DecimalFormat fnum = new DecimalFormat("#0.00");
                        // The final text is the computed amount, using the same percent-of-price
                        // formula as the left card.
                        tv_obtainable_subsidy_right.setText(fnum.format(Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(1).send_subsidy) / 100 * Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(1).price)));
                    } else {
                        ll_qiandai_right.setVisibility(View.GONE);
                    }
                    if (Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(1).is_subsidy) <= 0) {
                        ll_up_right.setVisibility(View.GONE);
                    } else {
                        ll_up_right.setVisibility(View.VISIBLE);
                        DecimalFormat fnum = new DecimalFormat("#0.00");
                        tv_activate_subsidy_right.setText(fnum.format(Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(1).is_subsidy) / 100 * Double.parseDouble(item.huiminSubsidiesGoodsItemList.get(1).price)));
                    }
                }
                // With exactly one product the right card becomes INVISIBLE rather than GONE, so
                // it still keeps its space in the row layout.
                if (item.huiminSubsidiesGoodsItemList.size() == 1) {
                    ll_lc_right.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int resourceId() {
            return R.layout.huimin_subsidies_good_item;
        }
    }
}
