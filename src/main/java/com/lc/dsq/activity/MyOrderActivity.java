/*
 * Shows the member's orders in a pull-to-refresh list split into status tabs; when started in
 * integral mode it shows redemption records instead and hides the barter and payment tabs. A
 * single MemberOrderMyOrderGet request object carries the page and status: tab clicks reset it to
 * page 1, and refresh and load-more reuse it with what codes 0 and 1. Its callback replaces,
 * appends or tops up the adapter's rows according to what. The CallBakc instance registered in
 * onAsyLayoutInit handles tab switches, row removal by order number, pay-success notices that may
 * open a gift-bag dialog, and cancellations that may load more rows. onAsyLayoutInit must run
 * before any request, because it creates the adapter every callback writes to.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.MemberOrderMyOrderGet;
import com.lc.dsq.conn.WinePaySuccessInfoGet;
import com.lc.dsq.dialog.PaySuccessDialog;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BoundView(R.id.my_order_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.my_order_barter)
    private TextView barter;
    @BoundView(R.id.my_order_all)
    private TextView all;
    @BoundView(R.id.my_order_payment)
    private TextView payment;
    @BoundView(R.id.my_order_delivery)
    private TextView delivery;
    @BoundView(R.id.my_order_take)
    private TextView take;
    @BoundView(R.id.my_order_evaluate)
    private TextView evaluate;
    @BoundView(R.id.ll_my_order_barter)
    private LinearLayout ll_my_order_barter;
    @BoundView(R.id.ll_my_order_payment)
    private LinearLayout ll_my_order_payment;

    private MyOrderAdapter myOrderAdapter;

    /**
     * Latest list response, kept for its paging fields; onLoadMore and cancelOrder read total,
     * current_page and per_page from it, and both do nothing while it is still null.
     */
    private MemberOrderMyOrderGet.Info currentInfo;
    /**
     * Set by onPaySuccess just before the gift-bag request, so the infoGet callback can hand the
     * paid order and price to PaySuccessDialog.
     */
    public float temp_pay_price;
    public String temp_pay_order_number;
    /**
     * Read from the intent extra FROM_TYPE and passed both to the adapter and, in integral mode,
     * to the request's integral_order field.
     */
    public int from_type = FROM_DEFAULT;

    public static final String TABLE_TYPE = "type";
    public static final String TABLE_TYPE_ALL = "all";

    public static final String FROM_TYPE = "from_type";
    public static final int FROM_DEFAULT = 0;
    public static final int FROM_INTEGRAL_ORDER = 1;

    /**
     * Shared by every order request; the what code chooses how the result reaches the adapter: 0
     * replaces the rows, 3 appends only the last order's rows, and any other value appends the
     * whole page.
     */
    private MemberOrderMyOrderGet memberOrderMyOrderGet = new MemberOrderMyOrderGet(new AsyCallBack<MemberOrderMyOrderGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberOrderMyOrderGet.Info info) throws Exception {
            currentInfo = info;
            // The adapter's status is set from the request before any rows are set or added, so
            // new rows are shown with the status they were fetched for.
            myOrderAdapter.setStatus(memberOrderMyOrderGet.status);
            if (what == 0) {
                myOrderAdapter.setList(info.list);
                if (info.list.size() == 0) {
                    // The empty placeholder is shown only for a replacing load (what 0) that
                    // returns no rows.
                    AsyActivityView.nothing(context, memberOrderMyOrderGet.getClass());
                }
            } else if (what == 3) {
                if (info.list.size() > 0) {
                    int position = -1;
                    // Scans backward for the last OrderShopItem, which is the header row that
                    // opens the final order on the page.
                    for (int i = info.list.size() - 1; i >= 0; i--) {
                        if (info.list.get(i) instanceof MyOrderAdapter.OrderShopItem) {
                            position = i;
                            break;
                        }
                    }
                    // Rows are appended only when that header is not the page's last row. Example:
                    // 10 rows with the last header at index 7 appends rows 7 to 9; a header at
                    // index 9, or no header at all (position -1), appends nothing.
                    if (position >= 0 && position < info.list.size() - 1) {
                        List<AppCarAdapter.Item> addList = new ArrayList<>();
                        for (int i = position; i < info.list.size(); i++) {
                            addList.add(info.list.get(i));
                        }
                        myOrderAdapter.addList(addList);
                    }
                }
            } else {
                myOrderAdapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBakc());
        from_type = getIntent().getIntExtra(FROM_TYPE, FROM_DEFAULT);
        // Integral mode hides the barter and payment tab containers and tells the request to ask
        // for integral orders by setting integral_order to 1.
        if (from_type == FROM_INTEGRAL_ORDER) {
            setTitleName("兑换记录");
            if (ll_my_order_barter != null) {
                ll_my_order_barter.setVisibility(View.GONE);
            }
            if (ll_my_order_payment != null) {
                ll_my_order_payment.setVisibility(View.GONE);
            }
            if (memberOrderMyOrderGet != null) {
                memberOrderMyOrderGet.integral_order = from_type;
            }
        } else {
            setTitleName("全部订单");
        }
        // The adapter is created here, not in a field initializer, because it needs from_type from
        // the intent.
        recyclerView.setAdapter(myOrderAdapter = new MyOrderAdapter(this, from_type));
        recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with what 0, so the callback replaces all rows.
                memberOrderMyOrderGet.page = 1;
                memberOrderMyOrderGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Another page is requested only when more records exist than the pages loaded so
                // far. Example: total 25, current_page 2, per_page 10 gives 25 > 20, so page 3 is
                // fetched with what 1 and appended; with total 20, only the spinners are stopped.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    memberOrderMyOrderGet.page = currentInfo.current_page + 1;
                    memberOrderMyOrderGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // The tab starts as all, and the intent's type extra replaces it; a value that matches no
        // case selects no tab and sends no request.
        String type = TABLE_TYPE_ALL;
        try {
            Log.e("onAsyLayoutInit: ", getIntent().getStringExtra(TABLE_TYPE));
            type = getIntent().getStringExtra(TABLE_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (type) {
            case "all":
                onClick(all);
                break;
            case "0":
                onClick(payment);
                break;
            case "1":
                onClick(delivery);
                break;
            case "2":
                onClick(take);
                break;
            case "3":
                onClick(evaluate);
                break;
            case "6":
                onClick(barter);
                break;
        }
    }

    @Override
    public void onRightItemClick(View v) {
        startVerifyActivity(SearchOrderActivity.class);
    }

    /**
     * A checked tab gets the highlight text colour and layered background; an unchecked one gets
     * the plain colours.
     */
    public void setTab(TextView tv, boolean isCheck) {
        if (isCheck) {
            tv.setTextColor(getResources().getColor(R.color.e7));
            tv.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            tv.setTextColor(getResources().getColor(R.color.s72));
            tv.setBackgroundColor(getResources().getColor(R.color.eight0));
        }
    }

    /**
     * All six tabs are reset and only the clicked view is highlighted, so v must be one of the
     * bound TextViews. Each tab sets its status code and restarts at page 1; the barter tab sends
     * one comma-separated list of statuses, 6 through 12.
     */
    public void onClick(View v) {
        setTab(all, false);
        setTab(payment, false);
        setTab(delivery, false);
        setTab(take, false);
        setTab(evaluate, false);
        setTab(barter, false);

        setTab((TextView) v, true);

        memberOrderMyOrderGet.page = 1;
        switch (v.getId()) {
            case R.id.my_order_all:
                memberOrderMyOrderGet.status = "all";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_payment:
                memberOrderMyOrderGet.status = "0";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_delivery:
                memberOrderMyOrderGet.status = "1";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_take:
                memberOrderMyOrderGet.status = "2";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_evaluate:
                memberOrderMyOrderGet.status = "3";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_barter:
                memberOrderMyOrderGet.status = "6,7,8,9,10,11,12";
                memberOrderMyOrderGet.execute(context);
                break;
        }
    }

    /**
     * Gift-bag lookup started by onPaySuccess. The dialog appears only when gift_bag is present
     * and b_gift_bag is true, and the float price becomes text by concatenation, for example 12.5f
     * gives "12.5".
     */
    private WinePaySuccessInfoGet infoGet = new WinePaySuccessInfoGet(new AsyCallBack<WinePaySuccessInfoGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, WinePaySuccessInfoGet.Info info) throws Exception {
            if (info.gift_bag != null && info.gift_bag.b_gift_bag) {
                new PaySuccessDialog(context, info, temp_pay_order_number, temp_pay_price + "") {
                    @Override
                    public void onGoodDetail(int index) {
                    }

                    @Override
                    public void onCommit(int index) {
                    }

                    @Override
                    public void onCheckOrder(int index) {

                    }
                }.show();
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }
    });

    /**
     * Registered through setAppCallBack in onAsyLayoutInit; its methods act on the request, the
     * adapter and the tab views of this activity.
     */
    public class CallBakc implements AppCallBack {

        /**
         * Reloads page 1 with status 3, the same status as the evaluate tab, without changing
         * which tab is highlighted.
         */
        public void onDateChange() {
            memberOrderMyOrderGet.page = 1;
            memberOrderMyOrderGet.status = "3";
            memberOrderMyOrderGet.execute(context);
        }

        /**
         * Uses the same status-to-tab mapping as the intent's type extra; a null or empty position
         * is ignored.
         */
        public void onSwitch(String position) {
            if (position != null && !position.isEmpty()) {
                switch (position) {
                    case "all":
                        onClick(all);
                        break;
                    case "0":
                        onClick(payment);
                        break;
                    case "1":
                        onClick(delivery);
                        break;
                    case "2":
                        onClick(take);
                        break;
                    case "3":
                        onClick(evaluate);
                        break;
                    case "6":
                        onClick(barter);
                        break;
                }
            }
        }

        public void remove(MyOrderAdapter.OrderShopItem item) {
            removeNumber(item.order_number);
        }

        /**
         * Walks the rows from last to first, so removing a row never shifts rows that have not
         * been checked yet. Headers, goods and bottom rows whose order number matches are all
         * removed, then the list is redrawn once. Example: rows [shopA, goodA, bottomA, shopB]
         * with number A leave only shopB.
         */
        public void removeNumber(String orderNumber) {
            if (orderNumber != null && !orderNumber.isEmpty()) {
                for (int i = myOrderAdapter.getItemCount() - 1; i >= 0; i--) {
                    AppCarAdapter.Item item;
                    item = myOrderAdapter.getList().get(i);
                    if (item instanceof MyOrderAdapter.OrderShopItem && orderNumber.equals(((MyOrderAdapter.OrderShopItem) item).order_number)) {
                        myOrderAdapter.remove(myOrderAdapter.getList().get(i));
                    }
                    if (item instanceof MyOrderAdapter.OrderBottomItem && orderNumber.equals(((MyOrderAdapter.OrderShopItem) ((MyOrderAdapter.OrderBottomItem) item).shopItem).order_number)) {
                        myOrderAdapter.remove(myOrderAdapter.getList().get(i));
                    }
                    if (item instanceof OrderGoodItem && orderNumber.equals(((MyOrderAdapter.OrderShopItem) ((OrderGoodItem) item).shopItem).order_number)) {
                        myOrderAdapter.remove(myOrderAdapter.getList().get(i));
                    }
                }
                myOrderAdapter.notifyDataSetChanged();
            }
        }

        /**
         * The price and number are stored before the lookup starts, because the infoGet callback
         * that may open the dialog reads them later.
         */
        public void onPaySuccess(String orderNumber, float price) {
            if (orderNumber == null || orderNumber.isEmpty()) {
                return;
            }
            temp_pay_order_number = orderNumber;
            temp_pay_price = price;
            infoGet.order_number = orderNumber;
            infoGet.execute(false);
        }

        /**
         * Does nothing unless the adapter, a loaded response and the request all exist; the
         * adapter supplies its current order headers through the callback.
         */
        public void cancelOrder(MyOrderAdapter.OrderShopItem item) {
            if (myOrderAdapter == null || currentInfo == null || memberOrderMyOrderGet == null) {
                return;
            }
            myOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<MyOrderAdapter.OrderShopItem>() {

                // Example: total 25, per_page 10, current_page 2 and 19 headers loaded: 19 is not
                // above 25, 25 is above 10, and 20 is below 25, so the request runs again with
                // what 3.
                @Override
                public void onItemList(List<MyOrderAdapter.OrderShopItem> orders) {
                    if (orders == null) {
                        return;
                    }
                    // Nothing is fetched when the loaded orders already exceed total, everything
                    // fits on one page, or the last page is already loaded. Otherwise the current
                    // page number is requested again with what 3, which appends only the rows of
                    // the last order.
                    if (orders.size() > currentInfo.total || currentInfo.total <= currentInfo.per_page
                            || currentInfo.current_page * currentInfo.per_page >= currentInfo.total) {
                        return;
                    }
                    // 订单过多需加载更多
                    memberOrderMyOrderGet.execute(context, false, 3);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the application-level callback registered under MyOrderAdapter.MyOrderWXCallBack
        // before the activity is torn down.
        BaseApplication.INSTANCE.removeAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class);
        super.onDestroy();
    }

}
