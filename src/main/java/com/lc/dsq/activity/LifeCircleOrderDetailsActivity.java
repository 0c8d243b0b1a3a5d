/*
 * Shows one life-circle order's details in a list, with a row of action buttons that depends on
 * the order's status, and runs the cancel, pay, refund, evaluate and coupon-code actions for that
 * order. The launcher passes the order summary in the Intent and can also pass a static callback.
 * onAsyLayoutInit reads the summary and requests the details. When that request succeeds, it
 * stores curInfo, fills the adapter and rebuilds the buttons. Button clicks read curInfo, so they
 * depend on that request having succeeded at least once. Each finished action either reloads the
 * details or closes the screen, and reports back through the launcher's callback or the registered
 * order list.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.adapter.OrderDetailsAdapter;
import com.lc.dsq.conn.MemberOrderOrderCancelGet;
import com.lc.dsq.conn.MemberOrderOrderConfirmGet;
import com.lc.dsq.conn.MemberOrderPaymentOrderPost;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.OrderDeletePost;
import com.lc.dsq.conn.PayPswVertifaAsyGet;
import com.lc.dsq.conn.ShenghuoquanCancelorderGet;
import com.lc.dsq.conn.ShenghuoquanOrderDetailGet;
import com.lc.dsq.dialog.KeyboardDialog;
import com.lc.dsq.dialog.ShowCouponCodeDialog;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderLCCouponCodesItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class LifeCircleOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.order_details_recycler_view)
    private RecyclerView recyclerView;
    /**
     * Created in onAsyLayoutInit and refilled with the server's item list on every successful
     * detail load.
     */
    private OrderDetailsAdapter orderDetailsAdapter;
    @BoundView(value = R.id.tv_refund_details, isClick = true)
    private TextView tv_refund_details;
    @BoundView(value = R.id.tv_coupon_code, isClick = true)
    private TextView tv_coupon_code;
    @BoundView(value = R.id.tv_apply_refund, isClick = true)
    private TextView tv_apply_refund;
    @BoundView(value = R.id.tv_evaluation, isClick = true)
    private TextView tv_evaluation;
    @BoundView(value = R.id.tv_del_order, isClick = true)
    private TextView tv_del_order;
    @BoundView(value = R.id.tv_cancel_order, isClick = true)
    private TextView tv_cancel_order;
    @BoundView(value = R.id.tv_buy_now, isClick = true)
    private TextView tv_buy_now;
    /**
     * Container for the action buttons: reloadBottomMenu hides the whole row for status "3" and
     * shows it for every other status.
     */
    @BoundView(R.id.ll_menus)
    public LinearLayout ll_menus;
    /**
     * A non-null result counts as a successful delete. The order summary is then removed through
     * the callback registered by MyOrderActivity, and this screen closes; a null result shows the
     * server's message instead.
     */
    private OrderDeletePost orderDeletePost = new OrderDeletePost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object o) throws Exception {
            if (o != null) {
                UtilToast.show("删除成功");
                MyOrderActivity.CallBakc callBakc = (MyOrderActivity.CallBakc) getAppCallBack(MyOrderActivity.class);
                callBakc.remove(currentOrderShopItem);
                finish();
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated asynchronously, so view setup waits for onAsyLayoutInit rather
        // than running here.
        setContentViewAsy(R.layout.activity_life_circle_order_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("订单详情");
        recyclerView.setAdapter(orderDetailsAdapter = new OrderDetailsAdapter(this));
        recyclerView.setLayoutManager(orderDetailsAdapter.verticalLayoutManager(this));
        // Tells the shared details adapter it is rendering a life-circle order (type 2).
        orderDetailsAdapter.from_type = 2;
        // The summary must be present under "OrderShopItem", as StartActivity puts it; its
        // order_number keys the detail request below.
        currentOrderShopItem = (MyOrderAdapter.OrderShopItem) getIntent().getSerializableExtra("OrderShopItem");
        // The summary's is_refuel flag is copied onto the adapter's is_refule field before any
        // items are set.
        orderDetailsAdapter.is_refule = currentOrderShopItem.is_refuel;
        memberOrderOrderViewGet.order_number = currentOrderShopItem.order_number;
        memberOrderOrderViewGet.execute(context);

        // Tapping a coupon-code row opens a dialog built from that row's qrcode value; the dialog
        // is kept in showCouponCodeDialog.
        orderDetailsAdapter.setOnItemClickCallBack(new OrderDetailsAdapter.OnItemClickCallBack() {
            @Override
            public void onShowQRcODE(OrderLCCouponCodesItem item) {
                showCouponCodeDialog=new ShowCouponCodeDialog(context,item.qrcode);
                showCouponCodeDialog.show();

            }
        });


    }

    /**
     * Latest detail response; null until the first detail load succeeds, and replaced on every
     * reload.
     */
    public ShenghuoquanOrderDetailGet.Info curInfo;

    /**
     * Hooks the launcher supplies through StartActivity; in this class onCancel, onPay and onTake
     * are called after the matching request succeeds.
     */
    public interface OnOrderDetailsCallBack {
        void onCancel();

        void onPay();

        void onTake();

        void onRefund();

        void onEvaluate();

        void onLogistics();
    }

    /**
     * Static so that the launcher's hook can reach a new instance across the Intent. Only one hook
     * is held at a time: a later StartActivity call overwrites it, and onDestroy sets it to null.
     */
    private static OnOrderDetailsCallBack OnOrderDetailsCallBack;

    @Override
    protected void onDestroy() {
        // Clearing the static hook drops the reference to the launcher once this screen is gone;
        // later calls on it throw and are swallowed by their try blocks.
        OnOrderDetailsCallBack = null;
        super.onDestroy();
    }

    //当前订单的类
    private MyOrderAdapter.OrderShopItem currentOrderShopItem;
    /**
     * Holds the most recently shown coupon-code dialog; each tap creates a new one.
     */
    public ShowCouponCodeDialog showCouponCodeDialog;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every case reads curInfo, so clicks need a completed detail load. Cancel sends
            // curInfo's order number through the life-circle cancel request, whose success reloads
            // this screen.
            case R.id.tv_cancel_order:
                shenghuoquanCancelorderGet.order_number=curInfo.order_number;
                shenghuoquanCancelorderGet.execute();
                break;
            case R.id.tv_buy_now:
                Log.e("立即购买", "测试购买");
                // Pays through PayTypeActivity, passing curInfo's price, order number and shop id.
                // It also passes integral as "sum_integral" and which_currency as "sum_coin", and
                // marks the payment as a life-circle coupon.
                context.startActivity(new Intent(context , PayTypeActivity.class)
                        .putExtra("price", curInfo.price)
                        .putExtra("order_number", curInfo.order_number)
                        .putExtra("sum_integral", curInfo.integral)
                        .putExtra("sum_coin", curInfo.which_currency)
                        .putExtra("shop_id", curInfo.shop_id)
                        .putExtra("from_type", PayTypeActivity.FROM_LIFE_CIRCLE_COUPON));
                break;
            case R.id.tv_apply_refund:
                context.startActivity(new Intent(context, LifeCircleOrderRefundActivity.class)
                        .putExtra("order_number", curInfo.order_number));
                break;

            case R.id.tv_evaluation:
                context.startActivity(new Intent(context, LifeCircleEvaluationActivity.class)
                        .putExtra("order_number",curInfo.order_number));


                break;
        }
    }

    /**
     * Stores the hook in the static field before starting the activity, so it is already set when
     * the new instance runs. The summary travels as a Serializable extra.
     */
    public static void StartActivity(Context context,
                                     MyOrderAdapter.OrderShopItem orderShopItem, OnOrderDetailsCallBack OnOrderDetailsCallBack) {
        LifeCircleOrderDetailsActivity.OnOrderDetailsCallBack = OnOrderDetailsCallBack;
        context.startActivity(new Intent(context, LifeCircleOrderDetailsActivity.class).putExtra("OrderShopItem", orderShopItem));
    }

    /**
     * On success the launcher's onCancel runs, and the screen closes even if that hook is null and
     * throws.
     */
    public MemberOrderOrderCancelGet memberOrderOrderCancelGet = new MemberOrderOrderCancelGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object o, Object o2) throws Exception {
            try {
                OnOrderDetailsCallBack.onCancel();
            } catch (Exception e) {

            }
            finish();
        }
    });

    /**
     * A successful confirm first starts a detail reload, then calls onTake. Because the reload is
     * started before the hook call, a null hook still leaves the screen refreshed.
     */
    public MemberOrderOrderConfirmGet memberOrderOrderConfirmGet = new MemberOrderOrderConfirmGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object o, Object o2) throws Exception {
            try {
                memberOrderOrderViewGet.execute(context);
                OnOrderDetailsCallBack.onTake();
            } catch (Exception e) {

            }
        }
    });

    /**
     * An order counts as offline only when is_under is exactly 1.
     */
    public boolean isOffline(ShenghuoquanOrderDetailGet.Info info){
        return info.is_under==1;
    }
    //首个店铺项的商品类型为3或6时隐藏商品
    public boolean isHideGoods(ShenghuoquanOrderDetailGet.Info info){
        // Only the first OrderShopItem in the list decides the result. For example, a list
        // [header, shopItem(type 3), shopItem(type 1)] returns true. A null list returns false.
        List<AppRecyclerAdapter.Item> list = info.list;
        if (list != null) {
            OrderShopItem item = null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof OrderShopItem) {
                    item = (OrderShopItem) list.get(i);
                    break;
                }
            }
            int goodsType = DSQUtils.getGoodsType(item);
            return goodsType == 6 || goodsType == 3;
        }
        return false;
    }

    //砍价30
    public boolean isBargainThirty(ShenghuoquanOrderDetailGet.Info info){
        // Null-safe: a missing detail response returns false.
        return info!=null&&info.is_gift_bag;
    }

    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object o, final MyBalanceGet.Info info) throws Exception {
            final MyOrderAdapter.OrderBottomItem orderBottomItem = (MyOrderAdapter.OrderBottomItem)
                    currentOrderShopItem.bottomItem;
            // The third argument is true only when the balance strictly exceeds the order total.
            // For example, balance "50.00" against a total of 50 gives false. The balance string
            // must parse as a float, or this callback throws.
            PayTypeActivity.StartActivity(context, true, Float.parseFloat(info.balance) > orderBottomItem.total, 0,
                    new PayTypeActivity.PayTypeCallBack() {
                        // Accumulates the comma-joined goods ids that are sent with every payment
                        // method below.
                        String goods = "";

                        @Override
                        public void onPayType(int type) {
                            for (int i = 0; i < currentOrderShopItem.goods.size(); i++) {
                                goods += ((OrderGoodItem) currentOrderShopItem.goods.get(i)).goods_id + ",";
                            }
                            // Drops the trailing comma. For example, ids 12 and 34 give "12,34,"
                            // and then "12,34"; a single id 5 gives "5," and then "5". With no
                            // goods the string stays empty.
                            if (goods.length() > 1) {
                                goods = goods.substring(0, goods.length() - 1);
                            }
                            switch (type) {
                                case 1:
                                    // Balance payment: the dialog collects the payment password
                                    // and checks it on the server. Only a code of 200 submits the
                                    // payment post for the shop order number and goods. Any other
                                    // code, or a failed request, cancels the dialog.
                                    final KeyboardDialog keyboardDialog = new KeyboardDialog(context, info.pay_pass);
                                    keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
                                        public void cancel() {
                                        }

                                        public void dismiss() {
                                        }

                                        PayPswVertifaAsyGet payPswVertifaAsyGet =
                                                new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                                                    @Override
                                                    public void onSuccess(String toast, int what, PayPswVertifaAsyGet.Info info) throws Exception {
                                                        if (info.code == 200) {
                                                            memberOrderPaymentOrderPost.order_number = currentOrderShopItem.shop_order_number;
                                                            memberOrderPaymentOrderPost.goods_id = goods;
                                                            memberOrderPaymentOrderPost.execute(context);
                                                        } else {
                                                            keyboardDialog.cancel();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String toast, int code) throws Exception {
                                                        keyboardDialog.cancel();
                                                    }

                                                    @Override
                                                    public void onEnd(String toast, int what) throws Exception {
                                                        // Runs after both success and failure: it shows the
                                                        // server's message and closes the password dialog.
                                                        UtilToast.show(toast);
                                                        keyboardDialog.dismiss();
                                                    }
                                                });

                                        @Override
                                        public void inputFinish(String content) {
                                            payPswVertifaAsyGet.pay_pass = content;
                                            payPswVertifaAsyGet.execute(context);
                                        }
                                    }).show();
                                    break;
                                case 2:
                                    try {
                                        // Alipay payment, started from whichever activity the
                                        // application reports as current. The body is "uid|goods"
                                        // and the price is formatted by UtilFormat. On success the
                                        // details are reloaded and onPay is called.
                                        new ALiPayAction(
                                                BaseApplication.INSTANCE.currentActivity(),
                                                "http://pay.shop.example/index.php/interfaces/ali_pay/notifyurl") {
                                            @Override
                                            protected void onSuccess() {
                                                memberOrderOrderViewGet.execute(context);
                                                try {
                                                    OnOrderDetailsCallBack.onPay();
                                                } catch (Exception e) {
                                                }
                                            }

                                            @Override
                                            protected void onFail() {
                                                UtilToast.show("支付失败");
                                            }

                                            @Override
                                            protected void onEnd() {
                                            }
                                        }.pay("在线支付", BaseApplication.BasePreferences.readUid() + "|" + goods,
                                                currentOrderShopItem
                                                        .shop_order_number,
                                                UtilFormat.getInstance()
                                                        .formatPrice(currentOrderShopItem.price));
                                        // Logs the same Alipay parameters that were just passed to
                                        // pay, for analytics.
                                        DSQUmengLog.onAliPayEvent(
                                                context,
                                                "http://pay.shop.example/index.php/interfaces/ali_pay/notifyurl",
                                                "在线支付", BaseApplication.BasePreferences.readUid() + "|" + goods,
                                                currentOrderShopItem
                                                        .shop_order_number,
                                                UtilFormat.getInstance()
                                                        .formatPrice(currentOrderShopItem.price));
                                    } catch (Exception e) {
                                    }
                                    break;
                                case 3:
                                    // The WeChat result arrives through an application-level
                                    // callback registered under OrderDetailsWXCallBack's class, so
                                    // it must be registered before the pay call below.
                                    BaseApplication.INSTANCE.addAppCallBack(OrderDetailsWXCallBack.class,
                                            new OrderDetailsWXCallBack() {
                                                @Override
                                                public void onSucceed() {
                                                    memberOrderOrderViewGet.execute(context);
                                                    try {
	                                                    OnOrderDetailsCallBack.onPay();
                                                    } catch (Exception e) {
                                                    }

                                                }
                                            });
                                    // WeChat takes the amount in whole cents, so the price is
                                    // scaled and rounded. For example, 12.34 × 100 gives 1233.99…
                                    // as a float, which rounds to "1234"; plain truncation would
                                    // lose a cent.
                                    BaseApplication.WXPayAction.pay(
                                            "在线支付",
                                            "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods,
                                            currentOrderShopItem.shop_order_number,
                                            Math.round(currentOrderShopItem.price * 100) + "");
                                    DSQUmengLog
                                            .onWxPayEvent(
                                                    context,
                                                    "http://pay.shop.example/index.php/interfaces/wx_pay/notifyurl",
                                                    "在线支付",
                                                    "pay|" + BaseApplication.BasePreferences.readUid() + "|" +
                                                            goods,
                                                    currentOrderShopItem.shop_order_number,
                                                    Math.round(currentOrderShopItem.price * 100) + "");
                                    break;
                            }
                        }
                    });
        }
    });
    /**
     * Sent after the password check in balance payment. On success it reloads the details and
     * notifies onPay; onEnd shows the server's message whether the post succeeded or failed.
     */
    private MemberOrderPaymentOrderPost memberOrderPaymentOrderPost =
            new MemberOrderPaymentOrderPost(new AsyCallBack() {
                @Override
                public void onSuccess(String toast, int what, Object o) throws Exception {
                    memberOrderOrderViewGet.execute(context);
                    try {
                        OnOrderDetailsCallBack.onPay();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onEnd(String toast, int what) throws Exception {
                    UtilToast.show(toast);
                }
            });

    /**
     * Marker type used as the registration key in BaseApplication's callback map; onSucceed is
     * called when a WeChat payment completes.
     */
    public abstract class OrderDetailsWXCallBack implements AppCallBack {
        public abstract void onSucceed();
    }


    /**
     * A successful cancel refreshes the life-circle order list and reloads this screen's details
     * and menu.
     */
    public ShenghuoquanCancelorderGet shenghuoquanCancelorderGet=new ShenghuoquanCancelorderGet(new AsyCallBack<ShenghuoquanCancelorderGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShenghuoquanCancelorderGet.Info info) throws Exception {
            UtilToast.show("订单取消成功");
            memberOrderOrderViewGet.execute(context);
            // If the life-circle order list is not registered, or its refresh throws, the error is
            // ignored and this screen's reload still goes ahead.
            try {
                ((LifeCircleOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(LifeCircleOrderActivity.class)).onRefresh();
            }catch (Exception e){
            }




        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);


        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });

    private ShenghuoquanOrderDetailGet memberOrderOrderViewGet = new ShenghuoquanOrderDetailGet(new AsyCallBack<ShenghuoquanOrderDetailGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShenghuoquanOrderDetailGet.Info info) throws Exception {
            // curInfo is set before the list and menu are rebuilt, so click handlers always see
            // the data behind the buttons currently shown.
            curInfo=info;
            orderDetailsAdapter.setList(info.list);
            // The status string must not be null, because reloadBottomMenu calls equals on it.
            reloadBottomMenu(info.status);
        }


        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);

        }
    });


    /**
     * Marks every coupon code of this order as status 2, both in the order list and in this
     * screen. The list is told first, using curInfo's order number; a failure there is logged and
     * does not stop the local update.
     */
    public void pushAction(int type) {
        try{
            //通知订单列表该订单的券码已核销
            ((LifeCircleOrderActivity.CallBakc) BaseApplication.INSTANCE.getAppCallBack(LifeCircleOrderActivity.class))
            .onPushVerif(curInfo.order_number,2);
        }catch (Exception e){
            e.printStackTrace();
        }


        // Changes the loaded items in place instead of reloading from the server. Both each coupon
        // group and every code inside it get status 2, so the rows redraw consistently.
        for (int i = 0; i <orderDetailsAdapter.getList().size() ; i++) {
           if (orderDetailsAdapter.getList().get(i) instanceof OrderLCCouponCodesItem){
               OrderLCCouponCodesItem orderLCCouponCodesItem=(OrderLCCouponCodesItem)orderDetailsAdapter.getList().get(i);
               orderLCCouponCodesItem.status=2;

               for (int j = 0; j <orderLCCouponCodesItem.items.size() ; j++) {

                   orderLCCouponCodesItem.items.get(j).status=2;
               }

           }
        }
        // A single full redraw after all items are changed.
        orderDetailsAdapter.notifyDataSetChanged();



    }

    /**
     * Rebuilds the buttons from scratch on every detail load. Status "0" shows cancel and buy, "1"
     * and "7" show apply-refund, "2" shows evaluate, and "3" hides the whole row. Any other status
     * leaves an empty but visible row.
     */
    public void reloadBottomMenu(String statuses) {
            // Every button is hidden first, so a button from the previous status cannot stay
            // visible after a reload. For example, going from "0" to "1" removes cancel and buy
            // before apply-refund is shown.
            tv_coupon_code.setVisibility(View.GONE);
            tv_apply_refund.setVisibility(View.GONE);
            tv_evaluation.setVisibility(View.GONE);
            tv_del_order.setVisibility(View.GONE);
            tv_refund_details.setVisibility(View.GONE);
            tv_cancel_order.setVisibility(View.GONE);
            tv_buy_now.setVisibility(View.GONE);
            //显示取消和立即购买
            if (statuses.equals("0")) {
                tv_cancel_order.setVisibility(View.VISIBLE);
                tv_buy_now.setVisibility(View.VISIBLE);
            }

            if (statuses.equals("1")){
                tv_apply_refund.setVisibility(View.VISIBLE);
            }


            //显示评价
            if (statuses.equals("2")) {
                tv_evaluation.setVisibility(View.VISIBLE);
            }




            //状态为3时菜单消失
            if (statuses.equals("3")) {
                ll_menus.setVisibility(View.GONE);
            } else
                ll_menus.setVisibility(View.VISIBLE);

            //显示申请退款
            if (statuses.equals("7")) {
                tv_apply_refund.setVisibility(View.VISIBLE);

            }

    }

}
