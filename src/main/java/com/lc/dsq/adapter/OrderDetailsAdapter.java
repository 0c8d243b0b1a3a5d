/*
 * Binds the sections of an order-details screen to RecyclerView rows. The adapter's constructor
 * pairs each item class with the view holder that draws it. The nested item classes carry the
 * order's status and logistics, consignee, price summary, timestamps, coupon codes, gift bag and
 * queue text. Coupon codes and gift-bag entries are drawn by a new OrderDetailsAdapter nested
 * inside their row, fed from a list the item owns. Tapping a coupon group's footer rebuilds that
 * list and refreshes the outer adapter, which rebinds the row and its inner list. The adapter's
 * public is_refule flag is read at bind time to switch the price summary to its refuel layout.
 */
package com.lc.dsq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.activity.AddressSelectionActivity;
import com.lc.dsq.activity.LogisticsInfoActivity;
import com.lc.dsq.dialog.ShopDetailsQrDialog;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderLCContentItem;
import com.lc.dsq.recycler.item.OrderLCCouponCodeItem;
import com.lc.dsq.recycler.item.OrderLCCouponCodesItem;
import com.lc.dsq.recycler.item.OrderLCDetailsItem;
import com.lc.dsq.recycler.item.OrderLCGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.recycler.view.OrderGoodView;
import com.lc.dsq.recycler.view.OrderLCContentView;
import com.lc.dsq.recycler.view.OrderLCCouponCodeView;
import com.lc.dsq.recycler.view.OrderLCCouponCodesView;
import com.lc.dsq.recycler.view.OrderLCDetailsView;
import com.lc.dsq.recycler.view.OrderLCGoodView;
import com.lc.dsq.recycler.view.OrderShopView;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Multi-type adapter: each row's item class selects its view holder through the pairs registered
 * in the constructor. A new row type therefore needs both a registration here and an item instance
 * in the list.
 */
public class OrderDetailsAdapter extends AppCarAdapter {


    public static final int FROM_ORDER_DETAILS = 2;
    public int from_type = 0;
    /**
     * Public flag, 0 by default. When a caller sets it to 1, OrderBottomView.load hides the
     * coupon, coin and divider rows and shows the refuel-credit row. It is read from the adapter
     * during each bind, so set it before calling setList or notifyDataSetChanged.
     */
    public int is_refule = 0;

    /**
     * Every instance registers the full set of pairs. That includes the inner adapters created by
     * coupon-code and gift-bag rows, so they can draw the header, code, footer and gift sub-rows
     * they hold.
     */
    public OrderDetailsAdapter(Context context) {
        super(context);
        addItemHolder(OrderLogisticsItem.class, OrderLogisticsView.class);
        addItemHolder(OrderConsigneeItem.class, OrderConsigneeView.class);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
        addItemHolder(OrderDetailItem.class, OrderDetailView.class);
        addItemHolder(OrderCouponCodeItem.class, OrderCouponCodeView.class);
        addItemHolder(OrderCouponCodeSunItem.class, OrderCouponCodeSunView.class);
        addItemHolder(OrderCouponCodeSunHeaderItem.class, OrderCouponCodeSunHeaderView.class);
        addItemHolder(OrderCouponCodeSunFooterItem.class, OrderCouponCodeSunFooterView.class);
        addItemHolder(OrderGiftBagItem.class, OrderGiftBagView.class);
        addItemHolder(OrderGiftBagSonItem.class, OrderGiftBagSonView.class);

        //排队信息
        addItemHolder(OrderHuiminItem.class, OrderHuiminView.class);

        // Item/view pairs for the LC coupon rows, imported from the recycler packages.
        // OrderLCCouponCodesItem is also the type passed to OnItemClickCallBack.
        addItemHolder(OrderLCGoodItem.class, OrderLCGoodView.class);
        addItemHolder(OrderLCDetailsItem.class, OrderLCDetailsView.class);
        addItemHolder(OrderLCCouponCodesItem.class, OrderLCCouponCodesView.class);
        addItemHolder(OrderLCCouponCodeItem.class, OrderLCCouponCodeView.class);
        addItemHolder(OrderLCContentItem.class, OrderLCContentView.class);
    }

    /**
     * Model for one coupon-code group. It owns every code row (sunItems), the first hidden_num of
     * them (sunHiddenItems) and the list actually shown (items), which is the header, then
     * collapsed or full codes, then the footer when there is one.
     */
    public static class OrderCouponCodeItem extends AppRecyclerAdapter.Item {
        public OrderShopItem orderShopItem;
        public List<AppRecyclerAdapter.Item> items = new ArrayList<>();
        public List<OrderCouponCodeSunItem> sunItems = new ArrayList<>();
        public List<OrderCouponCodeSunItem> sunHiddenItems = new ArrayList<>();
        /**
         * Number of codes shown while collapsed. With 2, a group of 5 codes shows 2 codes plus the
         * footer, and a group of 2 or fewer shows all of them with no footer.
         */
        public int hidden_num = 2;
        public OrderCouponCodeSunFooterItem orderCouponCodeSunFooterItem;
        public OrderCouponCodeSunHeaderItem orderCouponCodeSunHeaderItem;

        /**
         * Set by OrderCouponCodeView.load on each bind and null until the row is first bound. In
         * that case opExpand rebuilds items but refreshes nothing.
         */
        public OrderDetailsAdapter curAdapter;
        /**
         * Inner adapter from the latest bind; refreshing goes through curAdapter instead.
         */
        public OrderDetailsAdapter curSunAdaper;

        /**
         * orderShopItem supplies the header title in parserData; a null shop, or one with no
         * goods, gives an empty title.
         */
        public OrderCouponCodeItem(OrderShopItem orderShopItem) {
            this.orderShopItem = orderShopItem;
        }

        /**
         * Builds code rows from two arrays, then assembles items. list entries come first and get
         * type 2, then refuel_list entries with type 1; a null array is skipped. Any exception is
         * printed and leaves items holding whatever had been added before it.
         */
        public void parserData(JSONArray list, JSONArray refuel_list) {
            try {
                if (list != null) {
                    for (int m = 0; m < list.length(); m++) {
                        OrderCouponCodeSunItem sun = new OrderCouponCodeSunItem(list.optJSONObject(m), 2);
                        // sunItems.size() counts codes from both arrays so far, so the collapsed
                        // subset is the first hidden_num codes overall. For example, 1 list code
                        // and 3 refuel codes give a subset of the list code plus the first refuel
                        // code.
                        if (sunItems.size() < hidden_num) {
                            sunHiddenItems.add(sun);
                        }
                        sunItems.add(sun);
                    }
                }
                if (refuel_list != null) {
                    for (int m = 0; m < refuel_list.length(); m++) {
                        OrderCouponCodeSunItem sun = new OrderCouponCodeSunItem(refuel_list.optJSONObject(m), 1);
                        if (sunItems.size() < hidden_num) {
                            sunHiddenItems.add(sun);
                        }
                        sunItems.add(sun);
                    }
                }

                // Header values: title is the first goods entry's title, cast to OrderGoodItem,
                // and end_time comes from the first code. Each stays an empty string when its
                // source is empty.
                String title = "";
                String end_time = "";
                int code_num = 0;
                if (orderShopItem != null && orderShopItem.goods != null && orderShopItem.goods.size() > 0) {
                    title = ((OrderGoodItem) orderShopItem.goods.get(0)).title;
                }
                if (sunItems != null) {
                    for (int n = 0; n < sunItems.size(); n++) {
                        if (n == 0) {
                            end_time = sunItems.get(n).end_time;
                        }
                        // Only codes whose status text is 正常 ("normal") count as usable. For
                        // example, statuses [正常, another, 正常] give code_num 2.
                        if (sunItems.get(n).text != null && sunItems.get(n).text.equals("正常")) {
                            code_num++;
                        }
                    }
                }
                orderCouponCodeSunHeaderItem = new OrderCouponCodeSunHeaderItem(title, code_num, end_time);
                items.add(orderCouponCodeSunHeaderItem);
                // Strictly more than hidden_num codes gets the collapsed subset plus a footer.
                // Exactly hidden_num or fewer shows all codes and leaves
                // orderCouponCodeSunFooterItem null.
                if (sunItems.size() > hidden_num) {
                    orderCouponCodeSunFooterItem = new OrderCouponCodeSunFooterItem(this);
                    items.addAll(sunHiddenItems);
                    items.add(orderCouponCodeSunFooterItem);
                } else {
                    items.addAll(sunItems);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Called from the footer's click with the new state. It rebuilds items from scratch as
         * header, then all codes or the collapsed subset, then the footer. A footer exists only
         * for groups longer than hidden_num, which is why it is appended in both branches.
         */
        public void opExpand(boolean isExpand) {
            items.clear();
            items.add(orderCouponCodeSunHeaderItem);

            if (isExpand) {
                items.addAll(sunItems);
                items.add(orderCouponCodeSunFooterItem);
            } else {
                items.addAll(sunHiddenItems);
                items.add(orderCouponCodeSunFooterItem);
            }

            // Refreshes the outer adapter rather than the nested one. Rebinding this group's row
            // makes OrderCouponCodeView.load build a new inner adapter from the rebuilt items.
            if (curAdapter != null) {
                curAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Row hosting a nested vertical list for one coupon-code group.
     */
    public static class OrderCouponCodeView extends AppRecyclerAdapter.ViewHolder<OrderCouponCodeItem> {

        @BoundView(R.id.recycler_view)
        public RecyclerView recycler_view;
        private OrderDetailsAdapter sunAdapter;
        private OrderDetailsAdapter adapter;

        public OrderCouponCodeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            // Cast so load can hand it to the item. The holder must be created by an
            // OrderDetailsAdapter, or this cast throws ClassCastException.
            this.adapter = (OrderDetailsAdapter) adapter;
        }

        @Override
        public void load(int position, OrderCouponCodeItem item) {
            // A layout manager and a new inner adapter are created on every bind. The inner list
            // then always reflects item.items at bind time, and nothing carries over when the row
            // is recycled for another group.
            recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            sunAdapter = new OrderDetailsAdapter(context);
            recycler_view.setAdapter(sunAdapter);

            // Links the item to this holder's adapter so opExpand can refresh it; when rows are
            // recycled, the latest bind wins.
            item.curAdapter = this.adapter;
            item.curSunAdaper = sunAdapter;

            sunAdapter.setList(item.items);
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_coupon_code;
        }
    }

    /**
     * One coupon code parsed from JSON. optString yields an empty string for a missing key, so the
     * strings are non-null for a non-null object. A null jsonObject throws inside the try, which
     * leaves code, text and end_time null and type 0. type records the source array: 2 for list, 1
     * for refuel_list.
     */
    public static class OrderCouponCodeSunItem extends AppRecyclerAdapter.Item {
        public String code;//券码
        public String text;//券码状态
        public String end_time;
        public int type = 0;

        public OrderCouponCodeSunItem(JSONObject jsonObject, int type) {
            try {
                code = jsonObject.optString("code");
                text = jsonObject.optString("text");
                end_time = jsonObject.optString("end_time");
                this.type = type;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class OrderCouponCodeSunView extends AppRecyclerAdapter.ViewHolder<OrderCouponCodeSunItem> {

        @BoundView(R.id.tv_ccode)
        public TextView tv_ccode;
        @BoundView(R.id.tv_cstate)
        public TextView tv_cstate;
        @BoundView(R.id.iv_cqrcode)
        public ImageView iv_cqrcode;

        public OrderCouponCodeSunView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final OrderCouponCodeSunItem item) {
            tv_ccode.setText(item.code);

            // A null status changes neither view's visibility, so a recycled row keeps whatever
            // the previous code set.
            if (item.text != null) {
                // A usable code (正常) hides the status text and shows a tappable QR icon. Any other
                // status is shown as text with the icon hidden. INVISIBLE, unlike GONE, keeps the
                // hidden view's space in the layout.
                if (item.text.equals("正常")) {
                    tv_cstate.setVisibility(View.INVISIBLE);
                    iv_cqrcode.setVisibility(View.VISIBLE);
                    iv_cqrcode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showQrCode(item);
                        }
                    });
                } else {
                    tv_cstate.setVisibility(View.VISIBLE);
                    iv_cqrcode.setVisibility(View.INVISIBLE);
                    tv_cstate.setText(item.text);
                }
            }

        }

        /**
         * Reached only from the icon of a 正常 code; the dialog receives the code string and the
         * constant 1.
         */
        public void showQrCode(OrderCouponCodeSunItem item) {
            new ShopDetailsQrDialog(context, item.code, 1).show();
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_coupon_code_sun;
        }
    }

    /**
     * Filled by parserData: describe is the first goods title, ccode_num the count of usable
     * codes, ccode_date the first code's end_time.
     */
    public static class OrderCouponCodeSunHeaderItem extends AppRecyclerAdapter.Item {

        public String describe = "";
        public int ccode_num = 0;
        public String ccode_date = "";

        public OrderCouponCodeSunHeaderItem(String describe, int ccode_num, String ccode_date) {
            this.describe = describe;
            this.ccode_num = ccode_num;
            this.ccode_date = ccode_date;
        }
    }

    public static class OrderCouponCodeSunHeaderView extends AppRecyclerAdapter.ViewHolder<OrderCouponCodeSunHeaderItem> {

        @BoundView(R.id.tv_info)
        public TextView tv_info;
        @BoundView(R.id.tv_info1)
        public TextView tv_info1;

        public OrderCouponCodeSunHeaderView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, OrderCouponCodeSunHeaderItem item) {
            tv_info.setText(item.describe);
            // With ccode_num 3, the text reads 3张可用|<end_time>到期, meaning three usable codes that
            // expire on that date.
            tv_info1.setText(item.ccode_num + "张可用|" + item.ccode_date + "到期");
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_coupon_code_sun_header;
        }
    }

    /**
     * Footer of an expandable coupon group. isExpand lives on the item so the state survives
     * rebinds of the inner list; orderCouponCodeItem is the group that opExpand rebuilds.
     */
    public static class OrderCouponCodeSunFooterItem extends AppRecyclerAdapter.Item {

        /**
         * Starts collapsed, matching parserData, which first shows only the collapsed subset.
         */
        public boolean isExpand = false;
        public OrderCouponCodeItem orderCouponCodeItem;

        public OrderCouponCodeSunFooterItem(OrderCouponCodeItem orderCouponCodeItem) {
            this.orderCouponCodeItem = orderCouponCodeItem;
        }
    }

    public static class OrderCouponCodeSunFooterView extends AppRecyclerAdapter.ViewHolder<OrderCouponCodeSunFooterItem> {

        @BoundView(R.id.tv_op)
        public TextView tv_op;

        public OrderCouponCodeSunFooterView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final OrderCouponCodeSunFooterItem item) {
            // The label follows the stored state: 收起 ("collapse") when expanded, 展开 ("expand")
            // otherwise.
            if (item.isExpand) {
                tv_op.setText("收起 ↑");
            } else {
                tv_op.setText("展开↓");
            }
            tv_op.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is flipped before rebuilding, so opExpand receives the new state
                    // and the next bind draws the matching label.
                    item.isExpand = !item.isExpand;

                    item.orderCouponCodeItem.opExpand(item.isExpand);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_coupon_code_sun_footer;
        }
    }


    /**
     * Fields for the status and logistics header row. status and delivery_method are string codes,
     * and orderShopItem goes to DSQUtils.getGoodsType to decide which parts show.
     */
    public static class OrderLogisticsItem extends AppRecyclerAdapter.Item {

        public String status;

        public String shop_order_number;

        public String pay_time;

        public String delivery_method;

        public int number;

        public String express_name;

        public String express_value;

        public String express_number;

        public String thumb_img;
        public int is_virtual;
        public int is_under;

        public OrderShopItem orderShopItem;
    }

    public static class OrderLogisticsView extends AppRecyclerAdapter.ViewHolder<OrderLogisticsItem> {

        @BoundView(R.id.status)
        private TextView status;
        @BoundView(R.id.order_details_logistics_number)
        private TextView number;

        @BoundView(R.id.order_details_logistics_time)
        private TextView tiem;

        @BoundView(R.id.order_details_logistics_details)
        private View details;
        @BoundView(R.id.ll_order_datails_logistics)
        private LinearLayout ll_order_datails_logistics;

        public OrderLogisticsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final OrderLogisticsItem item) {
            // For goods types 6, 5 or 3, as returned by DSQUtils.getGoodsType, the whole logistics
            // block is hidden.
            if (DSQUtils.getGoodsType(item.orderShopItem) == 6 || DSQUtils.getGoodsType(item.orderShopItem) == 5 || DSQUtils.getGoodsType(item.orderShopItem) == 3) {
                ll_order_datails_logistics.setVisibility(View.GONE);
            }

            number.setText("订单编号：" + item.shop_order_number);
            status.setText("交易状态:" + statusString(item.status));
            // A pay time on 1970-01-01 (the Unix epoch) is replaced by 该商品尚未付款 ("item not yet
            // paid"). The replacement is written into the item, so later binds show it directly.
            if (item.pay_time.contains("1970-01-01")) {
                item.pay_time = "该商品尚未付款";
            }
            tiem.setText("付款时间：" + item.pay_time);
            // Statuses 1 to 4, 6 and 7 attach the click that opens LogisticsInfoActivity. The
            // visibility set here is then overridden by the delivery, virtual and goods-type
            // checks below, applied in that order, so the last matching check wins. For example,
            // status 2 with delivery 2 and is_virtual 1 ends hidden.
            switch (item.status) {
                case "1":
                case "2":
                case "3":
                case "4":
                case "6":
                case "7":
                    details.setVisibility(View.VISIBLE);

                    //点击查看物流详情
                    details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number", item.number).putExtra("picUrl",item.thumb_img).putExtra("express_value",item.express_value).putExtra("express_number",item.express_number));
                        }
                    });
                    break;
            }
            // delivery_method 1, which OrderBottomView labels 到店自提 (in-store pickup), hides the
            // details link; any other value shows it.
            if (item.delivery_method.equals("1")) {
                details.setVisibility(View.GONE);
            } else {
                details.setVisibility(View.VISIBLE);
            }
            if (item.is_virtual == 1) {
                details.setVisibility(View.GONE);
            }
            if (DSQUtils.getGoodsType(item.orderShopItem) == 6) {
                details.setVisibility(View.GONE);
            }
        }

        /**
         * Maps the status code to its label: for example 0 pending payment, 1 awaiting shipment, 2
         * awaiting receipt, 4 complete, 6 refund requested, 9 returning. Code 5 and any unknown
         * code give an empty string.
         */
        public String statusString(String param) {
            switch (param) {
                case "0":
                    return "待付款";

                case "1":
                    return "待发货";

                case "2":
                    return "待收货";

                case "3":
                    return "已收货";

                case "4":
                    return "交易完成";

                case "6":
                    return "申请退款中";

                case "7":
                    return "退款审核成功";

                case "8":
                    return "退换审核失败";

                case "9":
                    return "退货中";

                case "10":
                    return "退货成功";

                case "11":
                    return "退货失败";

                case "12":
                    return "退货审核成功";

                default:
                    return "";


            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_details_logistics;
        }
    }

    /**
     * Consignee and address model. id ties the item to an address record, so edits and deletions
     * reported by the address picker apply only to the matching address. is_offline equal to "1"
     * hides the whole address block.
     */
    public static class OrderConsigneeItem extends AppRecyclerAdapter.Item {

        public String name;

        public String phone;

        public String address;

        public String area_info;

        public String id;

        public String is_offline;
    }

    public static class OrderConsigneeView extends AppRecyclerAdapter.ViewHolder<OrderConsigneeItem> {

        @BoundView(R.id.confirm_order_consignee_name)
        private TextView name;

        @BoundView(R.id.confirm_order_consignee_address)
        private TextView address;

        @BoundView(R.id.comfirm_order_consignee_arrowc)
        private View arrowc;

        @BoundView(R.id.comfirm_order_consignee_button)
        private View button;

        @BoundView(R.id.comfirm_order_consignee_content)
        private View content;
        @BoundView(R.id.tv_phone)
        private TextView tv_phone;

        public OrderConsigneeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final OrderConsigneeItem item) {
            // No name means no address is chosen, so the add button replaces the address content.
            if (item.name == null || item.name.equals("")) {
                content.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                name.setText(item.name);
                tv_phone.setText(item.phone);
                address.setText("收货地址：" + item.area_info + " " + item.address);
            }
            // is_offline "1" hides both the content and the button, overriding the branch above.
            if (item.is_offline.equals("1")) {
                content.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            }
            // Inside an OrderDetailsAdapter the address is read-only: there is no click and the
            // arrow is hidden. Any other adapter type gets a click that opens the address picker.
            if (!(adapter instanceof OrderDetailsAdapter)) {
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Callback cases are checked in order. A non-null first argument replaces
                        // every field, including id. Otherwise a second argument updates the
                        // fields only when its id equals item.id. Otherwise a third argument with
                        // a matching id resets every field to an empty string. In all cases the
                        // adapter is refreshed so the row redraws; item.id must be non-null for
                        // the id comparisons.
                        AddressSelectionActivity.StartActivity(context, (one, two, three) -> {
                            if (one != null) {
                                item.id = one.id;
                                item.area_info = one.area_info;
                                item.address = one.address;
                                item.name = one.name;
                                item.phone = one.phone;
                            } else if (two != null && item.id.equals(two.id)) {
                                item.area_info = two.area_info;
                                item.address = two.address;

                                item.name = two.name;
                                item.phone = two.phone;
                            } else if (three != null && item.id.equals(three.id)) {
                                item.id = "";
                                item.area_info = "";
                                item.address = "";

                                item.name = "";
                                item.phone = "";
                            }

                            adapter.notifyDataSetChanged();
                        });
                    }
                });
            } else {
                arrowc.setVisibility(View.GONE);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_detal_order_consignee;
        }
    }

    /**
     * Price-summary model for one shop. Amounts are kept as formatted strings, so checks such as
     * coupon_price equal to 0.00 compare text, not numbers. The int flags pick the layout variants
     * in OrderBottomView.load.
     */
    public static class OrderBottomItem extends AppCarAdapter.BottomItem {

        public String code;

        public String num;

        public String which_currency;

        public String which_currency_money;

        public String freight;

        public String coupon_price;

        public String red_packet_price;

        public String price;

        public String integral;

        public String integral_money;

        public String subsidy;

        /**
         * Defaults to an empty string, and the subsidy row appears only once a value is assigned.
         */
        public String subsidy_money = "";

        public String message;

        public int is_virtual = 0;
        public int is_under = 0;

        public String delivery_method;

        public String status;

        /**
         * Refuel amounts, which start as "0"; they are shown only when the adapter's is_refule is
         * 1.
         */
        public String refuel_amount_money = "0";
        public String refuel_amount = "0";

        public String rainbowcard_discount_amount;
        public String rainbowcard_discount;
        public int is_rainbowcard_pay = 0;

        public String rainbow_reward_dis_amount;
        public int is_life_cricle = 0;


        public OrderBottomItem(ShopItem item) {
            super(item);
        }
    }

    /**
     * Draws the price summary. load first sets the base rows, then applies override blocks in
     * turn: virtual or is_under, goods type 6, refuel, rainbow card, life circle. Each block only
     * hides rows or reveals its own, so several can apply together.
     */
    public static class OrderBottomView extends BottomViewHolder<OrderBottomItem> {

        @BoundView(R.id.order_details_bottom_freight)
        private TextView freight;

        @BoundView(R.id.order_details_bottom_coin)
        private TextView coin;

        @BoundView(R.id.order_details_bottom_coupon_price)
        private TextView couponPrice;

        @BoundView(R.id.order_details_bottom_red_packet_price)
        private TextView packetPrice;

        @BoundView(R.id.order_details_bottom_price)
        private TextView price;

        @BoundView(R.id.order_details_bottom_integral)
        private TextView integral;

        @BoundView(R.id.order_details_bottom_subsidy)
        private TextView subsidy;

        @BoundView(R.id.bbs)
        private TextView bbs;

        @BoundView(R.id.bbs_ll)
        private LinearLayout bbs_ll;

        @BoundView(R.id.ll_wine)
        private LinearLayout ll_wine;

        @BoundView(R.id.order_details_wine_num)
        private TextView order_details_wine_num;

        @BoundView(R.id.order_details_wine_code)
        private TextView order_details_wine_code;

        @BoundView(R.id.delivery_method)
        private TextView delivery_method;

        @BoundView(R.id.ll_delivery_method)
        private LinearLayout ll_delivery_method;

        @BoundView(R.id.ll_order_details_bottom_freight)
        private LinearLayout ll_order_details_bottom_freight;
        @BoundView(R.id.ll_order_details_bottom_integral)
        private LinearLayout ll_order_details_bottom_integral;
        @BoundView(R.id.ll_order_details_bottom_coupon_price)
        private LinearLayout ll_order_details_bottom_coupon_price;
        @BoundView(R.id.tv_order_details_bottom_coupon_price_line)
        private TextView tv_order_details_bottom_coupon_price_line;
        @BoundView(R.id.tv_order_details_bottom_integral_line)
        private TextView tv_order_details_bottom_integral_line;

        @BoundView(R.id.order_details_bottom_price_title)
        private TextView order_details_bottom_price_title;
        @BoundView(R.id.ll_order_details_bottom_subsidy)
        private LinearLayout ll_order_details_bottom_subsidy;
        @BoundView(R.id.tv_order_details_bottom_subsidy_line)
        private TextView tv_order_details_bottom_subsidy_line;

        @BoundView(R.id.ll_order_details_bottom_coin)
        private LinearLayout ll_order_details_bottom_coin;

        @BoundView(R.id.tv_order_details_bottom_coin_line)
        private TextView tv_order_details_bottom_coin_line;

        @BoundView(R.id.ll_refuel)
        private LinearLayout ll_refuel;
        @BoundView(R.id.order_details_bottom_refuel)
        private TextView order_details_bottom_refuel;
        @BoundView(R.id.ll_rc_store_discount)
        private LinearLayout ll_rc_store_discount;
        @BoundView(R.id.tv_rc_store_discount)
        private TextView tv_rc_store_discount;
        @BoundView(R.id.tv_rc_store_discount_title)
        private TextView tv_rc_store_discount_title;
        @BoundView(R.id.ll_rc_discount)
        private LinearLayout ll_rc_discount;
        @BoundView(R.id.tv_rc_discount)
        private TextView tv_rc_discount;

        public OrderBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * Everything runs in one try block. An exception, such as from a null string field, stops
         * the rest of the binding, leaving later rows in their layout defaults or recycled state;
         * it is only printed.
         */
        @Override
        public void load(Context context, AppCarAdapter adapter, final OrderBottomItem item, boolean checkAll) {
            try {
                freight.setText("¥" + item.freight);
                // Only the exact text 0.00 hides the coupon row; a value such as 0 would render as
                // -¥0.
                if (item.coupon_price.equals("0.00")) {
                    ll_order_details_bottom_coupon_price.setVisibility(View.GONE);
                } else {
                    couponPrice.setText("-¥" + item.coupon_price);
                    ll_order_details_bottom_coupon_price.setVisibility(View.VISIBLE);
                }

                packetPrice.setText("-¥" + item.red_packet_price);
                price.setText("¥" + item.price);

                //积分抵用
                if (item.integral_money.equals("0.00")) {
                    ll_order_details_bottom_integral.setVisibility(View.GONE);
                } else {
                    ll_order_details_bottom_integral.setVisibility(View.VISIBLE);
                    integral.setText(item.integral + "积分抵用" + item.integral_money + "元");
                }
                //补贴金
                if (!item.subsidy_money.isEmpty()) {
                    ll_order_details_bottom_subsidy.setVisibility(View.VISIBLE);
                    subsidy.setText(item.subsidy + "补贴金抵用" + item.subsidy_money + "元");
                } else {
                    ll_order_details_bottom_subsidy.setVisibility(View.GONE);
                }

                //商圈币
                coin.setText(item.which_currency + "商圈币抵用" + item.which_currency_money + "元");

                if (item.delivery_method.equals("1")) {
                    delivery_method.setText("到店自提");
                } else {
                    delivery_method.setText("商家配送");
                }

                //虚拟商品等不显示运费和配送方式
                if (item.is_virtual == 1
                        || item.is_under == 1
                ) {
                    ll_order_details_bottom_freight.setVisibility(View.GONE);
                    ll_delivery_method.setVisibility(View.GONE);

                    order_details_bottom_price_title.setText("实付款 ");
                }
                // Goods type 6 also hides the coupon row with its divider, and the freight row.
                if (DSQUtils.getGoodsType(item.shopItem) == 6) {
                    ll_order_details_bottom_coupon_price.setVisibility(View.GONE);
                    tv_order_details_bottom_coupon_price_line.setVisibility(View.GONE);
                    ll_order_details_bottom_freight.setVisibility(View.GONE);

                    order_details_bottom_price_title.setText("实付款 ");
                }


                // The buyer message row is made visible only for a non-empty message; otherwise
                // its visibility is whatever the layout or a previous bind left.
                if (!item.message.equals("")) {
                    bbs_ll.setVisibility(View.VISIBLE);
                    bbs.setText(item.message);
                }
                // Both code and num must be non-empty to show this block; for example, num 3
                // renders as 3瓶 ("3 bottles").
                if (!TextUtils.isEmpty(item.code) && !TextUtils.isEmpty(item.num)) {
                    ll_wine.setVisibility(View.VISIBLE);
                    order_details_wine_code.setText(item.code);
                    order_details_wine_num.setText(item.num + "瓶");
                }

                // is_refule is read from the owning adapter, not the item, so every bottom row in
                // that adapter switches together. The cast requires the holder to belong to an
                // OrderDetailsAdapter.
                if (((OrderDetailsAdapter) this.adapter).is_refule == 1) {
                    ll_order_details_bottom_coupon_price.setVisibility(View.GONE);
                    tv_order_details_bottom_coupon_price_line.setVisibility(View.GONE);
                    tv_order_details_bottom_integral_line.setVisibility(View.GONE);
                    tv_order_details_bottom_subsidy_line.setVisibility(View.GONE);
                    ll_order_details_bottom_coin.setVisibility(View.GONE);
                    tv_order_details_bottom_coin_line.setVisibility(View.GONE);

                    //加油金的话
                    ll_refuel.setVisibility(View.VISIBLE);
                    order_details_bottom_refuel.setText(item.refuel_amount + "加油金抵用" + item.refuel_amount_money + "元");
                }

                // Rainbow-card payments hide the same deduction rows as the refuel case and show
                // the store-discount and reward-discount rows instead. For example, discount 8.5
                // and amount 12.00 render as 店铺折扣8.5折 and -¥12.00.
                if (item.is_rainbowcard_pay == 1) {
                    ll_order_details_bottom_coupon_price.setVisibility(View.GONE);
                    tv_order_details_bottom_coupon_price_line.setVisibility(View.GONE);
                    tv_order_details_bottom_integral_line.setVisibility(View.GONE);
                    tv_order_details_bottom_subsidy_line.setVisibility(View.GONE);
                    ll_order_details_bottom_coin.setVisibility(View.GONE);
                    tv_order_details_bottom_coin_line.setVisibility(View.GONE);

                    //店铺折扣
                    ll_rc_store_discount.setVisibility(View.VISIBLE);
                    tv_rc_store_discount_title.setText("店铺折扣" + item.rainbowcard_discount + "折");
                    tv_rc_store_discount.setText("-¥" + item.rainbowcard_discount_amount);

                    ll_rc_discount.setVisibility(View.VISIBLE);
                    tv_rc_discount.setText("-¥" + item.rainbow_reward_dis_amount);
                }

                // Life-circle orders hide the coupon, freight and delivery rows and relabel the
                // total, as in the virtual case.
                if (item.is_life_cricle == 1) {
                    ll_order_details_bottom_coupon_price.setVisibility(View.GONE);
                    tv_order_details_bottom_coupon_price_line.setVisibility(View.GONE);

                    ll_order_details_bottom_freight.setVisibility(View.GONE);
                    ll_delivery_method.setVisibility(View.GONE);
                    order_details_bottom_price_title.setText("实付款 ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_details_bottom;
        }
    }

    /**
     * Order number, timestamps and optional gift for the order-info row.
     */
    public static class OrderDetailItem extends AppRecyclerAdapter.Item {

        public String shop_order_number;

        public String create_time;
        public String pay_time;
        public String shipments_time;
        public String finish_time;

        public GiftInfo gift;

        public static class GiftInfo{
            public String gift_id;
            public String gift_name;
            /**
             * A null info leaves both fields null, which OrderDetailView treats as having no gift.
             */
            public GiftInfo(JSONObject info){
                try {
                    if(info != null) {
                        gift_id = info.optString("gift_id");
                        gift_name = info.optString("gift_name");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static class OrderDetailView extends AppRecyclerAdapter.ViewHolder<OrderDetailItem> {

        @BoundView(R.id.order_details_logistics_number)
        private TextView logistics_number;

        @BoundView(R.id.order_details_logistics_time)
        private TextView logistics_time;

        @BoundView(R.id.order_details_send_time)
        private TextView send_time;

        @BoundView(R.id.order_details_finish_time)
        private TextView finish_time;

        @BoundView(R.id.order_details_gift_info)
        private TextView gift_info;

        public OrderDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, OrderDetailItem item) {
            logistics_number.setText("订单编号：" + item.shop_order_number);
            logistics_time.setText("下单时间：" + item.create_time);
            // The ship time, finish time and gift lines become visible only when they have text.
            // They are never set hidden here, so their other state comes from the layout or a
            // previous bind.
            if (item.shipments_time != null && !item.shipments_time.equals("")) {
                send_time.setVisibility(View.VISIBLE);
                send_time.setText("发货时间：" + item.shipments_time);
            }

            if (item.finish_time != null && !item.finish_time.equals("")) {
                finish_time.setVisibility(View.VISIBLE);
                finish_time.setText("完成时间：" + item.finish_time);
            }

            if(item.gift != null && item.gift.gift_name != null && !item.gift.gift_name.isEmpty()){
                gift_info.setVisibility(View.VISIBLE);
                gift_info.setText("礼品信息："+item.gift.gift_name);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_detail;
        }
    }


    /**
     * Gift-bag entries, each drawn by OrderGiftBagSonView inside a nested list.
     */
    public static class OrderGiftBagItem extends AppRecyclerAdapter.Item{
        public List<OrderGiftBagSonItem> list = new ArrayList<>();
    }

    public static class OrderGiftBagView extends AppRecyclerAdapter.ViewHolder<OrderGiftBagItem> {

        @BoundView(R.id.xrv_gift_bag)
        public XRecyclerView xrv_gift_bag;
        public OrderDetailsAdapter gbAdapter;

        public OrderGiftBagView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, OrderGiftBagItem item) {
            // As with coupon codes, a new inner adapter is built on every bind and fed from
            // item.list.
            gbAdapter = new OrderDetailsAdapter(context);
            xrv_gift_bag.setAdapter(gbAdapter);
            xrv_gift_bag.setLayoutManager(gbAdapter.verticalLayoutManager(context));

            gbAdapter.setList(item.list);
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_gitf_bag;
        }
    }

    public static class OrderGiftBagSonItem extends AppRecyclerAdapter.Item{
        public String title="";

        public OrderGiftBagSonItem(String title){
            this.title = title;
        }
    }

    public static class OrderGiftBagSonView extends AppRecyclerAdapter.ViewHolder<OrderGiftBagSonItem> {

        @BoundView(R.id.tv_gift_bg)
        public TextView tv_gift_bg;

        public OrderGiftBagSonView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, OrderGiftBagSonItem item) {
            tv_gift_bg.setText(item.title);
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_gitf_bag_son;
        }
    }

    /**
     * Queue-ticket text, which OrderHuiminView shows as given.
     */
    public static class OrderHuiminItem extends AppRecyclerAdapter.Item {
        public String queuing_ticket_info = "";

        public OrderHuiminItem(String queuing_ticket_info) {
            this.queuing_ticket_info = queuing_ticket_info;
        }
    }

    public static class OrderHuiminView extends AppRecyclerAdapter.ViewHolder<OrderHuiminItem> {

        @BoundView(R.id.tv_huimin_tips)
        public TextView tv_huimin_tips;

        public OrderHuiminView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, OrderHuiminItem item) {
            try {
                tv_huimin_tips.setText(item.queuing_ticket_info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_huimin;
        }
    }

    /**
     * Stores the listener for coupon-code QR requests, replacing any earlier one.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Null until setOnItemClickCallBack is called.
     */
    public OnItemClickCallBack onItemClickCallBack;

    /**
     * Single-method listener told which OrderLCCouponCodesItem's QR code should be shown.
     */
    public interface OnItemClickCallBack {
        void onShowQRcODE(OrderLCCouponCodesItem item);
    }
}
