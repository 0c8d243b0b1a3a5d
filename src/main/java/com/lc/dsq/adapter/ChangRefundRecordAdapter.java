/*
 * Refund and exchange record list built on the cart adapter's shop/good/bottom grouping, with one
 * group per order. The header row shows the shop title and a status text and opens the shop; goods
 * rows and the bottom row both open the refund details for the order_number held by their parent
 * OrderShopItem. The bottom row shows the amount paid and the refund amount for the group.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.activity.ChangRefundDetailsActivity;
import com.lc.dsq.activity.ShopDetailsActivity;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

public class ChangRefundRecordAdapter extends AppCarAdapter {
    /**
     * Each item class is paired with its holder so the base adapter can choose the layout by the
     * class of the added item.
     */
    public ChangRefundRecordAdapter(Context context) {
        super(context);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
    }

    /**
     * Group header for one order; order_number is what the goods and bottom rows use to open the
     * refund details.
     */
    public static class OrderShopItem extends ShopItem {
        public String create_time;
        public String id;
        public String shop_id;
        public String shop_title;

        public String status;

        public String order_number;
    }

    /**
     * Bottom row of a group; the constructor links it to its shop item, from which the click
     * handler reads the order number.
     */
    public static class OrderBottomItem extends BottomItem {
        public String goods_price;
        public String price;

        public OrderBottomItem(ShopItem shopItem) {
            super(shopItem);
        }
    }

    public static class OrderShopView extends ShopViewHolder<OrderShopItem> {

        @BoundView(R.id.order_chang_refund_title)
        private TextView title;

        @BoundView(R.id.order_chang_refund_state)
        private TextView state;

        public OrderShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }


        @Override
        public int resourceId() {
            return R.layout.item_chang_refund_order_shop;
        }

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final OrderShopItem orderShopItem, boolean isEdit) {
            title.setText(orderShopItem.shop_title);
            state.setText(statusString(orderShopItem.status));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopDetailsActivity.StartActivity(context,orderShopItem.shop_id);
                }
            });
        }

        /**
         * Maps status codes to text: 6 to 8 are review states (pending, passed, failed) and 9 to
         * 11 refund states (in progress, done, failed); any other code gives an empty string.
         * status must not be null, since a switch on a null String throws NullPointerException.
         */
        public String statusString(String str) {
            String state = "";
            switch (str) {
                case "6":
                    state = "审核中";
                    break;
                case "7":
                    state = "审核成功";
                    break;
                case "8":
                    state = "审核失败";
                    break;
                case "9":
                    state = "退款中";
                    break;
                case "10":
                    state = "退款成功";
                    break;
                case "11":
                    state = "退款失败";
                    break;
            }
            return state;
        }
    }

    public static class OrderGoodView extends AppCarAdapter.GoodViewHolder<OrderGoodItem> {

        @BoundView(R.id.chang_refund_order_good_image)
        private ImageView image;

        @BoundView(R.id.chang_refund_order_good_name)
        private TextView name;

        @BoundView(R.id.chang_refund_order_good_content)
        private TextView content;

        @BoundView(R.id.chang_refund_order_good_price)
        private TextView price;

        @BoundView(R.id.chang_refund_order_good_number)
        private TextView number;

        @BoundView(R.id.chang_refund_order_good_scale)
        private TextView scale;

        public OrderGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_chang_refund_order_good;
        }

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final OrderGoodItem orderGoodItem, boolean isEdit) {
            name.setText(orderGoodItem.title);
            content.setText("属性分类：" + orderGoodItem.attr);
            number.setText("x" + orderGoodItem.number);
            // price must be a numeric string because it is parsed with Float.valueOf before
            // formatting.
            price.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderGoodItem.price)));
            // rebate_percentage is shown as sent with a "%" appended, e.g. "5" becomes "5%".
            scale.setText(orderGoodItem.rebate_percentage + "%");

            GlideLoader.getInstance().get(object, orderGoodItem.thumb_img, image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent must be an OrderShopItem, since it is cast to one to get
                    // order_number; any other shop item type would fail the cast.
                    ChangRefundDetailsActivity.StartActivity(context,((OrderShopItem)orderGoodItem.shopItem).order_number);
                }
            });

        }
    }

    public static class OrderBottomView extends BottomViewHolder<OrderBottomItem> {

        @BoundView(R.id.chang_refund_order_bottom_total)
        private TextView total;

        @BoundView(R.id.chang_refund_order_bottom_refund)
        private TextView refund;
        public OrderBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_chang_refund_order_bottom;
        }

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final OrderBottomItem orderBottomItem, boolean isEdit) {
            // The paid amount and the refund label share one view and the refund amount goes in
            // the next, so the two texts read as one line.
            total.setText("实付：¥" + orderBottomItem.goods_price+"  退款金额：");
            refund.setText("¥"+ orderBottomItem.price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same target as the goods rows, so tapping anywhere in the group below the
                    // header opens the same refund details.
                    ChangRefundDetailsActivity.StartActivity(context,((OrderShopItem)orderBottomItem.shopItem).order_number);
                }
            });
        }
    }
}
