/*
 * Lists goods that can be bought, showing title, subsidy, buyer count, a price split into integer
 * and fractional parts, and a picture from a fixed base address plus picUrl. shop_status controls
 * what the user sees. At 0, the subsidy and price are masked with "???" and a tap opens
 * BuyGoodsNoPermDialog. Any other value shows the real figures, and a tap opens the goods detail
 * page.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.NormalGoodDetailsActivity;
import com.lc.dsq.dialog.BuyGoodsNoPermDialog;
import com.lc.dsq.view.CustomRoundAngleImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class BuyGoodsAdapter extends AppRecyclerAdapter {

    public BuyGoodsAdapter(Context context) {
        super(context);
        addItemHolder(BuyGoodsItem.class, BuyGoodsView.class);
    }


    public static class BuyGoodsView extends ViewHolder<BuyGoodsItem> {

        @BoundView(R.id.tv_title)
        private TextView tv_title;
        @BoundView(R.id.tv_subsidy)
        private TextView tv_subsidy;
        @BoundView(R.id.tv_sale)
        private TextView tv_sale;
        @BoundView(R.id.tv_price1)
        private TextView tv_price1;
        @BoundView(R.id.tv_price2)
        private TextView tv_price2;
        @BoundView(R.id.iv_img)
        private CustomRoundAngleImageView iv_img;

        public BuyGoodsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int pos, final BuyGoodsItem item) {
            tv_title.setText(item.title);
            // Masking works on a local copy, so the item's own subtraction value is left
            // unchanged.
            String subsidy = item.subtraction;
            if (item.shop_status == 0) {
                subsidy = "???";
            }

            tv_subsidy.setText("补贴" + subsidy + "现金积分");
            tv_sale.setText(item.sale_number + "人付款");
            // The fraction is cleared first, so a recycled row never keeps a stale one when the
            // price is masked or has no decimal part.
            tv_price2.setText("");

            if (item.shop_status == 0) {
                tv_price1.setText("???");
            } else {
                // Example: "59.90" gives "59" and ".90", while "59" gives "59" and leaves
                // tv_price2 empty. The length checks cover inputs such as "." that split into no
                // parts at all.
                String[] price = item.price.split("\\.");
                if (price.length >= 1) {
                    tv_price1.setText(price[0]);
                }
                if (price.length >= 2) {
                    tv_price2.setText("." + price[1]);
                }
            }


            // picUrl is relative, so it is appended to a fixed base address; the same relative
            // picUrl is passed to the detail page.
            GlideLoader.getInstance().get("http://www.shop.example/" + item.picUrl, iv_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Restricted goods never open the detail page; the dialog is shown instead.
                    if (item.shop_status == 0) {
                        new BuyGoodsNoPermDialog(context) {
                            @Override
                            public void onRightBut() {

                            }

                            @Override
                            public void onLeftBut() {

                            }
                        }.show();
                    } else {
                        NormalGoodDetailsActivity.StartActivity(context, "", item.id, item.picUrl);
                    }

                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_buy_goods;
        }
    }

    public static class BuyGoodsItem extends AppRecyclerAdapter.Item implements Serializable {
        public String id;
        public String price;
        public String picUrl;
        public String title;
        public String subtraction;
        /**
         * A string that is shown verbatim before "人付款".
         */
        public String sale_number;
        /**
         * Defaults to 0, so an item whose data does not set shop_status is treated as restricted
         * and masked.
         */
        public int shop_status = 0;//1正常 0为不正常  0点击显示???
    }

}
