/*
 * Shows the user's orders split into status tabs, with one shared LifeCircleOrderListGet request
 * whose page and status fields are set before each execute. A tab click resets the page to 1, sets
 * a status code and reloads. The success callback reads the `what` value to decide whether to
 * replace the list (0), append the tail after the last shop row (3) or append the whole page (any
 * other value). currentInfo keeps the last page's paging numbers for load-more and cancel. The
 * inner CallBakc, registered through setAppCallBack, lets other code refresh, switch tabs, drop an
 * order's rows or show the pay-success dialog.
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
import com.lc.dsq.conn.LifeCircleOrderListGet;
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

public class LifeCircleOrderActivity extends BaseActivity {
    public static final String FROM_TYPE = "from_type";
    public static final String TABLE_TYPE = "type";
    public static final String TABLE_TYPE_ALL = "all";

    @BoundView(R.id.my_order_all)
    private TextView all;
    @BoundView(R.id.my_order_payment)
    private TextView payment;      //待付款
    @BoundView(R.id.order_use)
    private TextView order_use;       //待使用
    @BoundView(R.id.my_order_evaluate)
    private TextView evaluate;      //待评价
    @BoundView(R.id.my_order_take)
    private TextView my_order_take;    //待收货
    @BoundView(R.id.my_order_barter)
    private TextView barter;        //以抢拍
    @BoundView(R.id.ll_my_order_payment)
    private LinearLayout ll_my_order_payment;
    @BoundView(R.id.my_order_recycler_view)
    private XRecyclerView recyclerView;

    private MyOrderAdapter myOrderAdapter;

    /**
     * Shared by tab clicks, refresh, load-more and the app callback, so page and status always
     * hold the values from the most recent call.
     */
    private LifeCircleOrderListGet memberOrderMyOrderGet = new LifeCircleOrderListGet(new AsyCallBack<LifeCircleOrderListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, LifeCircleOrderListGet.Info info) throws Exception {
            // Saved on every success before branching, so the next load-more check uses this
            // page's total and page size.
            currentInfo = info;
            myOrderAdapter.setStatus(memberOrderMyOrderGet.status);
            if (what == 0) {
                myOrderAdapter.setList(info.list);

                if (info.list.size() == 0) {
                    // An empty first page shows the placeholder keyed by MemberOrderMyOrderGet.
                    AsyActivityView.nothing(context, MemberOrderMyOrderGet.class);
                }
            } else if (what == 3) {

                //倒着循环 找到最后一个店铺项
                if (info.list.size() > 0) {
                    // Example: returned rows [shopA, goodA, bottomA, shopB, goodB, bottomB] give
                    // index 3, and rows 3 to 5 are appended. If no shop row is found, or the shop
                    // row is the last element, nothing is appended.
                    int index = -1;
                    for (int i = info.list.size() - 1; i >= 0; i--) {
                        if (info.list.get(i) instanceof MyOrderAdapter.OrderShopItem) {
                            index = i;
                            break;
                        }
                    }
                    //追加最后一个店铺项及其后的内容
                    if (index >= 0 && index < info.list.size() - 1) {
                        List<AppCarAdapter.Item> list = new ArrayList<>();
                        for (int i = index; i < info.list.size(); i++) {
                            list.add(info.list.get(i));
                        }
                        myOrderAdapter.addList(list);
                    }
                    return;
                }

            } else {
                // Reached by load-more (what 1): the new page is added after the rows already
                // shown.
                myOrderAdapter.addList(info.list);
            }

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs after success or failure, so both the refresh and the load-more indicators stop
            // in every case.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    /**
     * Fetches details for a just-paid order. The dialog appears only when gift_bag is present and
     * its b_gift_bag flag is true.
     */
    private WinePaySuccessInfoGet infoGet = new WinePaySuccessInfoGet(new AsyCallBack<WinePaySuccessInfoGet.Info>() {
        @Override
        public void onEnd(String toast, int what) throws Exception {
        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }

        @Override
        public void onSuccess(String toast, int what, WinePaySuccessInfoGet.Info info) throws Exception {
            if (info.gift_bag != null && info.gift_bag.b_gift_bag) {
                // The order number and price come from the fields set in onPaySuccess. The float
                // is turned into text by concatenation, so 12.5f becomes "12.5".
                new PaySuccessDialog(context, info, temp_pay_order_number, "" + temp_pay_price) {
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
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_life_crice_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBakc());
        setTitleName("全部订单");
        // The adapter is created here, and the request callbacks dereference it, so no request may
        // run before this line.
        recyclerView.setAdapter(myOrderAdapter = new MyOrderAdapter(this));
        recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberOrderMyOrderGet.page = 1;
                memberOrderMyOrderGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: total 25, current_page 2, per_page 10 gives 25 > 20, so page 3 is
                // requested with what 1. With total 20 the indicators are simply reset.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    memberOrderMyOrderGet.page = currentInfo.current_page + 1;
                    memberOrderMyOrderGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        String currentItem;
        try {
            // Any exception while reading the tab extra falls back to the "all" tab.
            Log.e("onAsyLayoutInit: ", getIntent().getStringExtra(TABLE_TYPE));
            currentItem = getIntent().getStringExtra(TABLE_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
            currentItem = TABLE_TYPE_ALL;
        }
        // Codes follow the tab fields: "0" pending payment, "1" to use, "2" to evaluate, "3" to
        // receive, "5" bid. An unknown code highlights no tab and sends no request.
        switch (currentItem) {
            case TABLE_TYPE_ALL:
                onClick(all);
                break;
            case "0":
                onClick(payment);
                break;
            case "1":
                onClick(order_use);
                break;
            case "2":
                onClick(evaluate);
                break;
            case "3":
                onClick(my_order_take);
                break;
            case "5":
                onClick(barter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightItemClick(View v) {
        startVerifyActivity(SearchOrderActivity.class);
    }

    /**
     * Selected tabs get a highlight colour and a background layer; unselected tabs get a plain
     * text colour and a flat background.
     */
    public void setTab(TextView item, boolean is) {
        if (is) {
            item.setTextColor(getResources().getColor(R.color.e7));
            item.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            item.setTextColor(getResources().getColor(R.color.s72));
            item.setBackgroundColor(getResources().getColor(R.color.eight0));
        }
    }

    /**
     * v must be one of the six tab TextViews, because it is cast to TextView and its id chooses
     * the status. Every tab is cleared first, so exactly one stays highlighted.
     */
    public void onClick(View v) {
        setTab(all, false);
        setTab(payment, false);
        setTab(order_use, false);
        setTab(my_order_take, false);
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
            case R.id.order_use:
                memberOrderMyOrderGet.status = "1";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_evaluate:
                memberOrderMyOrderGet.status = "2";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_take:
                memberOrderMyOrderGet.status = "3";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_barter:
                memberOrderMyOrderGet.status = "5";
                memberOrderMyOrderGet.execute(context);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the adapter's WeChat callback from the application so it no longer reaches
        // this screen after it is destroyed.
        BaseApplication.INSTANCE.removeAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class);
        super.onDestroy();
    }

    /**
     * Null until the first successful load; load-more and cancelOrder check it first.
     */
    private LifeCircleOrderListGet.Info currentInfo;

    public class CallBakc implements AppCallBack {

        /**
         * Forces status "3" and reloads page 1 without changing which tab looks selected.
         */
        public void onDateChange() {
            memberOrderMyOrderGet.page = 1;
            memberOrderMyOrderGet.status = "3";
            memberOrderMyOrderGet.execute(context);
        }

        /**
         * Reloads page 1 with what 0 under the current status, replacing the list.
         */
        public void onRefresh() {
            memberOrderMyOrderGet.page = 1;
            memberOrderMyOrderGet.execute(context, false, 0);
        }

        public void onSwitch(String table) {
            if (table == null || table.isEmpty()) {
                return;
            }
            switch (table) {
                case TABLE_TYPE_ALL:
                    onClick(all);
                    break;
                case "0":
                    onClick(payment);
                    break;
                case "1":
                    onClick(order_use);
                    break;
                case "2":
                    onClick(evaluate);
                    break;
                case "3":
                    onClick(my_order_take);
                    break;
                case "5":
                    onClick(barter);
                    break;
                default:
                    break;
            }
        }

        public void remove(MyOrderAdapter.OrderShopItem shopItem) {
            removeNumber(shopItem.order_number);
        }

        /**
         * Walks backwards so that a removal does not shift the rows still to be visited. It drops
         * the shop, good and bottom rows that carry the given order number, and it expects good
         * and bottom rows to hold an OrderShopItem as shopItem.
         */
        public void removeNumber(String number) {
            if (number == null || number.isEmpty()) {
                return;
            }
            //倒着循环移除数据
            for (int i = myOrderAdapter.getItemCount() - 1; i >= 0; i--) {
                AppCarAdapter.Item item = myOrderAdapter.getList().get(i);

                if (item instanceof MyOrderAdapter.OrderShopItem) {
                    if (number.equals(((MyOrderAdapter.OrderShopItem) item).order_number)) {
                        myOrderAdapter.remove(myOrderAdapter.getList().get(i));
                    }
                }

                if (item instanceof MyOrderAdapter.OrderBottomItem) {
                    if (number.equals(((MyOrderAdapter.OrderShopItem) ((MyOrderAdapter.OrderBottomItem) item).shopItem).order_number)) {
                        myOrderAdapter.remove(myOrderAdapter.getList().get(i));
                    }
                }

                if (item instanceof OrderGoodItem) {
                    if (number.equals(((MyOrderAdapter.OrderShopItem) ((OrderGoodItem) item).shopItem).order_number)) {
                        myOrderAdapter.remove(myOrderAdapter.getList().get(i));
                    }
                }
            }
            // The rows are removed one by one, and the whole list is refreshed once at the end.
            myOrderAdapter.notifyDataSetChanged();
        }

        /**
         * Stores the order number and price for the dialog built in infoGet's success callback,
         * then requests the pay-success info.
         */
        public void onPaySuccess(String order_number, float price) {
            if (order_number == null || order_number.isEmpty()) {
                return;
            }
            temp_pay_order_number = order_number;
            temp_pay_price = price;
            infoGet.order_number = order_number;
            infoGet.execute(false);
        }

        /**
         * Collects the adapter's shop rows. When their count does not exceed the known total and
         * the total spans more than one page, it reloads the current page with what 3, which
         * appends only the tail after the last shop row. Example: total 25, per_page 10 triggers
         * the reload.
         */
        public void cancelOrder(MyOrderAdapter.OrderShopItem item) {
            if (myOrderAdapter == null || currentInfo == null || memberOrderMyOrderGet == null) {
                return;
            }
            myOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<MyOrderAdapter.OrderShopItem>() {

                @Override
                public void onItemList(List<MyOrderAdapter.OrderShopItem> list) {
                    if (list == null || list.size() > currentInfo.total) {
                        return;
                    }
                    if (currentInfo.total > currentInfo.per_page) {
                        memberOrderMyOrderGet.execute(context, false, 3);
                    }
                }
            });
        }

        /**
         * Reloads page 1 with what 0, replacing the list under the current status.
         */
        public void onPushVerif(String order, int index) {
            memberOrderMyOrderGet.page = 1;
            memberOrderMyOrderGet.execute(context, false, 0);
        }
    }

    /**
     * Set in onPaySuccess and read when the pay-success dialog is built.
     */
    public float temp_pay_price;
    public String temp_pay_order_number;
}
