/*
 * Shows one order's details and lets the user act on it: delete or cancel, confirm receipt, pay,
 * ask for a refund or return, view logistics, evaluate, or view refund details. A caller starts it
 * through StartActivity, which stores a static listener and passes the order summary as an intent
 * extra; onAsyLayoutInit reads that extra and requests the full details. The details response
 * fills the list adapter, decides which buttons show, and wires the function bar, whose handlers
 * fire the cancel, confirm, balance and refund requests held in fields. Successful state changes
 * reload the details and notify the static listener, which onDestroy clears. Payment first loads
 * the balance, then branches to password-checked balance payment, Alipay or WeChat Pay.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.lc.dsq.conn.MemberOrderOrderViewGet;
import com.lc.dsq.conn.MemberOrderPaymentOrderPost;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.OrderDeletePost;
import com.lc.dsq.conn.PayPswVertifaAsyGet;
import com.lc.dsq.dialog.KeyboardDialog;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.OrderFunctionBar;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

public class OrderDetailsActivity extends BaseActivity {

    @BoundView(R.id.after_sale)
    private TextView after_sale;
    @BoundView(R.id.order_details_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.order_details_function)
    private OrderFunctionBar orderFunctionBar;
    @BoundView(R.id.delete)
    private TextView delete;
    @BoundView(R.id.ll_menu)
    private LinearLayout ll_menu;
    @BoundView(R.id.pay)
    private TextView pay;

    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Order summary passed in by the caller, assigned only in onAsyLayoutInit; its id,
     * shop_order_number, price, way, goods and bottomItem feed every request and screen this
     * activity starts.
     */
    private MyOrderAdapter.OrderShopItem currentOrderShopItem;
    /**
     * Latest detail response, replaced on each successful load; the rainbow card pay button reads
     * price, order number and shop_id from it at click time, so a reload between drawing and click
     * is reflected.
     */
    public MemberOrderOrderViewGet.Info curInfo;
    /**
     * Delete request; a non-null result counts as success, removes the summary from the order list
     * through the callback MyOrderActivity registered, and closes this screen, while a null result
     * only shows the server's message.
     */
    private OrderDeletePost orderDeletePost = new OrderDeletePost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object s) throws Exception {
            if (s != null) {
                UtilToast.show("删除成功");
                ((MyOrderActivity.CallBakc) getAppCallBack(MyOrderActivity.class)).remove(currentOrderShopItem);
                finish();
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_order_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("订单详情");
        // The adapter is attached before the detail request is sent so the response has a list to
        // fill.
        orderDetailsAdapter = new OrderDetailsAdapter(this);
        recyclerView.setAdapter(orderDetailsAdapter);
        recyclerView.setLayoutManager(orderDetailsAdapter.verticalLayoutManager(this));
        orderDetailsAdapter.from_type = 2;
        // Needs the OrderShopItem extra that StartActivity puts; without it this is null and the
        // next line throws.
        currentOrderShopItem = (MyOrderAdapter.OrderShopItem) getIntent().getSerializableExtra("OrderShopItem");
        orderDetailsAdapter.is_refule = currentOrderShopItem.is_refuel;
        // The detail request is keyed by the shop order number, not the id; the
        // memberOrderOrderViewGet field initializer already ran at construction even though it is
        // declared below, so the object is ready here.
        memberOrderOrderViewGet.order_number = currentOrderShopItem.shop_order_number;
        memberOrderOrderViewGet.execute(context);

        // This handler stays in place when the details response relabels the button as cancel for
        // unpaid rainbow card orders, so that button still sends the delete request with the order
        // id.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDeletePost.order_id = currentOrderShopItem.id;
                orderDeletePost.execute();
            }
        });

        after_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the refund screen with type "1" and the summary's own order and express
                // numbers; the empty callback means nothing reloads when that screen reports back.
                RefundInfoActivity.StartActivity(context, currentOrderShopItem.id,
                        "1", currentOrderShopItem.shop_order_number,
                        currentOrderShopItem.express_number, currentOrderShopItem.price,
                        currentOrderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                            @Override
                            public void onRefund() {

                            }
                        });
            }
        });
    }

    /**
     * Detail load, reused for every refresh: after refunds, confirm and each payment path. Each
     * success replaces curInfo and the adapter list and rebuilds the buttons and function bar
     * handlers from the new status.
     */
    private MemberOrderOrderViewGet memberOrderOrderViewGet = new MemberOrderOrderViewGet(new AsyCallBack<MemberOrderOrderViewGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderViewGet.Info info) throws Exception {
            curInfo = info;
            orderDetailsAdapter.setList(info.list);

            // The bottom menu appears for status "3" or "4", and for status "0" only when
            // is_rainbowcard_pay is 1; status "0" with is_rainbowcard_pay 0 leaves the menu as
            // laid out. Visibility is only set to VISIBLE here, so a later reload does not hide
            // it.
            if (info.status.equals("4") || info.status.equals("3") || (info.status.equals("0") && info.is_rainbowcard_pay == 1)) {
                ll_menu.setVisibility(View.VISIBLE);
                if (info.status.equals("0") && info.is_rainbowcard_pay == 1) {
                    delete.setText("取消订单");
                    pay.setVisibility(View.VISIBLE);
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rechecks the flag captured from this response, while the extras come
                            // from curInfo, which holds the newest response.
                            if (info.is_rainbowcard_pay == 1) {
                                context.startActivity(new Intent(context, PayTypeActivity.class).
                                        putExtra("from_type", PayTypeActivity.FROM_RAINBOW_CARD).
                                        putExtra("price", curInfo.price).
                                        putExtra("order_number", curInfo.shop_order_number).
                                        putExtra("shop_id", curInfo.shop_id));
                            }
                        }
                    });
                }
            }

            // The function bar picks its buttons from the raw status code; the after-sale link is
            // hidden, and not shown again here, when any of the three checks is true.
            orderFunctionBar.setType(info.status);
            if (isOffline(info) || isHideGoods(info) || isBargainThirty(info)) {
                after_sale.setVisibility(View.GONE);
            }

            // Handlers are rebuilt on every load and close over this response's info, so
            // onLogistics reads the list as it was when this response arrived.
            orderFunctionBar.setOnOrderFunctionCallBack(new OrderFunctionBar.OnOrderFunctionCallBack() {

                @Override
                public void onEvaluate() {
                    // Takes adapter item 0 as an OrderShopItem and hands it to the evaluation
                    // screen.
                    orderDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderShopItem>(0) {
                        @Override
                        public void onItem(OrderShopItem item) {
                            context.startActivity(new Intent(context, GoodsEvaluateActivity.class).
                                    putExtra("ShopItem", item));
                        }
                    });
                }

                @Override
                public void onLogistics() {

                    // Assumes the first list entry is an OrderLogisticsItem; each extra repeats
                    // the cast on info.list.get(0).
                    context.startActivity(new Intent(context, LogisticsInfoActivity.class)
                            .putExtra("number", ((OrderDetailsAdapter.OrderLogisticsItem) info.list.get(0)).number)
                            .putExtra("picUrl", ((OrderDetailsAdapter.OrderLogisticsItem) info.list.get(0)).thumb_img)
                            .putExtra("express_value", ((OrderDetailsAdapter.OrderLogisticsItem) info.list.get(0)).express_value)
                            .putExtra("express_number", ((OrderDetailsAdapter.OrderLogisticsItem) info.list.get(0)).express_number)
                    );
                }

                @Override
                public void onRefund() {
                    // Refund from the function bar passes type "0" and the order and express
                    // numbers of the logistics item at index 0, where the after-sale link uses the
                    // summary's.
                    orderDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderDetailsAdapter.OrderLogisticsItem>(0) {
                        @Override
                        public void onItem(OrderDetailsAdapter.OrderLogisticsItem item) {
                            RefundInfoActivity.StartActivity(context, currentOrderShopItem.id,
                                    "0", item.shop_order_number,
                                    item.express_number, currentOrderShopItem.price,
                                    currentOrderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                                        @Override
                                        public void onRefund() {
                                            // On completion the details reload and the static
                                            // listener hears onRefund; the try also swallows the
                                            // exception raised when the listener is null, such as
                                            // after onDestroy or when StartActivity was given
                                            // null.
                                            try {
                                                memberOrderOrderViewGet.execute(context);
                                                OnOrderDetailsCallBack.onRefund();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                        }
                    });
                }

                @Override
                public void onPoorGoods() {
                    // Same flow as onRefund but with type "1".
                    orderDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderDetailsAdapter.OrderLogisticsItem>(0) {
                        @Override
                        public void onItem(OrderDetailsAdapter.OrderLogisticsItem item) {
                            RefundInfoActivity.StartActivity(context, currentOrderShopItem.id,
                                    "1", item.shop_order_number,
                                    item.express_number, currentOrderShopItem.price,
                                    currentOrderShopItem.way, new RefundInfoActivity.RefundCallBack() {
                                        @Override
                                        public void onRefund() {
                                            try {
                                                memberOrderOrderViewGet.execute(context);
                                                OnOrderDetailsCallBack.onRefund();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                        }
                    });
                }

                @Override
                public void onCancel() {
                    // Cancel and confirm both key on the summary's shop order number; their
                    // results are handled in the field callbacks further down.
                    memberOrderOrderCancelGet.order_number = currentOrderShopItem.shop_order_number;
                    memberOrderOrderCancelGet.execute(context);
                }

                @Override
                public void onTake() {
                    memberOrderOrderConfirmGet.order_number = currentOrderShopItem.shop_order_number;
                    memberOrderOrderConfirmGet.execute(context);
                }

                @Override
                public void onPay() {
                    // Payment starts with a balance fetch; its callback decides the balance flag
                    // for the pay type screen and then branches on the chosen type.
                    myBalanceGet.execute(context);
                }

                @Override
                public void onRefundDetails() {
                    orderDetailsAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderDetailsAdapter.OrderLogisticsItem>(0) {
                        @Override
                        public void onItem(OrderDetailsAdapter.OrderLogisticsItem item) {
                            // Refund details need only the shop order number of the logistics item
                            // at index 0.
                            ChangRefundDetailsActivity.StartActivity(context, item.shop_order_number);
                        }
                    });
                }
            });
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    // Maps the order status code to its display text
    public String statusString(String status) {
        // Codes not listed, such as "5", return the empty string, and "7" and "10" share one text;
        // a null status throws NullPointerException, as a switch on a String does.
        String s = "";
        switch (status) {
            case "0":
                s = "待付款";
                break;
            case "1":
                s = "待发货";
                break;
            case "2":
                s = "待收货";
                break;
            case "3":
                s = "已收货";
                break;
            case "4":
                s = "交易完成";
                break;
            case "6":
                s = "审核中";
                break;
            case "7":
                s = "退款成功";
                break;
            case "8":
                s = "交易成功";
                break;
            case "9":
                s = "退货中";
                break;
            case "10":
                s = "退款成功";
                break;
            case "11":
                s = "退款失败";
                break;
            case "12":
                s = "退货审核成功";
                break;
        }

        return s;
    }

    @Override
    protected void onDestroy() {
        // The listener is static, so it is cleared here to stop it outliving this screen;
        // callbacks that still run afterwards reach try blocks that swallow the resulting
        // exception.
        OnOrderDetailsCallBack = null;
        super.onDestroy();
    }

    /**
     * Listener a caller passes to StartActivity; in this class onCancel, onTake, onPay and
     * onRefund are called after the matching request or payment succeeds.
     */
    public interface OnOrderDetailsCallBack {
        void onCancel();

        void onLogistics();

        void onRefund();

        void onTake();

        void onPay();

        void onEvaluate();
    }

    /**
     * Inner type whose class object is the key under which the WeChat Pay success handler is
     * registered with BaseApplication.addAppCallBack.
     */
    public abstract class OrderDetailsWXCallBack implements AppCallBack {
        public abstract void onSucceed();
    }

    /**
     * Cancel success notifies the listener, then closes this screen without reloading; finish runs
     * even when the listener call throws.
     */
    public MemberOrderOrderCancelGet memberOrderOrderCancelGet = new MemberOrderOrderCancelGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object s, Object homeIndexInfo) throws Exception {
            try {
                OnOrderDetailsCallBack.onCancel();
            } catch (Exception e) {

            }
            finish();
        }
    });

    /**
     * Confirm success reloads details, then notifies onTake; both share one try, so if the reload
     * call throws, onTake is skipped.
     */
    public MemberOrderOrderConfirmGet memberOrderOrderConfirmGet = new MemberOrderOrderConfirmGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object s, Object homeIndexInfo) throws Exception {
            try {
                memberOrderOrderViewGet.execute(context);
                OnOrderDetailsCallBack.onTake();
            } catch (Exception e) {

            }
        }
    });

    /**
     * Balance fetch that gates payment; the summary's bottomItem must be a
     * MyOrderAdapter.OrderBottomItem or the cast fails.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object s, final MyBalanceGet.Info info) throws Exception {
            MyOrderAdapter.OrderBottomItem bottomItem = (MyOrderAdapter.OrderBottomItem) currentOrderShopItem.bottomItem;

            // The third argument is true only when the balance strictly exceeds bottomItem.total:
            // balance "50.00" with total 50.0 gives false, "50.01" gives true. A balance string
            // that cannot be parsed throws NumberFormatException here.
            PayTypeActivity.StartActivity(context, true, Float.parseFloat(info.balance) > bottomItem.total, 0, new PayTypeActivity.PayTypeCallBack() {
                // Comma-joined goods ids, built in onPayType and sent with every payment path.
                String goods = "";

                @Override
                public void onPayType(int type) {
                    // Joins each goods_id with a trailing comma, then drops the last character:
                    // ids 7 and 9 give "7,9," then "7,9"; an empty goods list leaves "" untouched.
                    for (int i = 0; i < currentOrderShopItem.goods.size(); i++) {
                        goods += ((OrderGoodItem) currentOrderShopItem.goods.get(i)).goods_id + ",";
                    }
                    if (goods.length() > 1) {
                        goods = goods.substring(0, goods.length() - 1);
                    }
                    switch (type) {
                        case 1:
                            // Balance payment: the dialog gets pay_pass from the balance response,
                            // and the entered password is checked by the server before the order
                            // payment is posted.
                            KeyboardDialog keyboardDialog = new KeyboardDialog(context, info.pay_pass);
                            keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
                                private PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {


                                    @Override
                                    public void onSuccess(String toast, int type, PayPswVertifaAsyGet.Info info) throws Exception {
                                        // Only code 200 posts the payment with the order number
                                        // and goods ids; any other code, and a failed request,
                                        // cancels the dialog, while onEnd shows the server message
                                        // and dismisses it.
                                        if (info.code == 200) {
                                            memberOrderPaymentOrderPost.order_number = currentOrderShopItem.shop_order_number;
                                            memberOrderPaymentOrderPost.goods_id = goods;
                                            memberOrderPaymentOrderPost.execute(context);
                                        } else {
                                            keyboardDialog.cancel();
                                        }
                                    }

                                    @Override
                                    public void onEnd(String toast, int type) throws Exception {
                                        UtilToast.show(toast);
                                        keyboardDialog.dismiss();
                                    }

                                    @Override
                                    public void onFail(String toast, int type) throws Exception {
                                        keyboardDialog.cancel();
                                    }
                                });

                                @Override
                                public void inputFinish(String password) {
                                    payPswVertifaAsyGet.pay_pass = password;
                                    payPswVertifaAsyGet.execute(context);
                                }

                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void dismiss() {

                                }
                            }).show();
                            break;
                        case 2:
                            try {
                                // Alipay: passes the current activity from BaseApplication, the
                                // order number, the formatted price and uid|goods as the extra
                                // text; success reloads and notifies onPay, failure shows a toast.
                                new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "http://www.shop-mall.example/index.php/interfaces/ali_pay/notifyurl") {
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
                                }.pay("大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + goods, currentOrderShopItem.shop_order_number, UtilFormat.getInstance().formatPrice(currentOrderShopItem.price));
                                // The same values are logged as an analytics event after pay is
                                // called; an exception from either call is swallowed by the
                                // surrounding try.
                                DSQUmengLog.onAliPayEvent(context, "http://www.shop-mall.example/index.php/interfaces/ali_pay/notifyurl", "大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + goods, currentOrderShopItem.shop_order_number, UtilFormat.getInstance().formatPrice(currentOrderShopItem.price));

                            } catch (Exception e) {

                            }
                            break;
                        case 3:
                            // The success handler is registered before the pay call so it is in
                            // place when WeChat Pay reports back; it reloads and notifies onPay.
                            BaseApplication.INSTANCE.addAppCallBack(OrderDetailsWXCallBack.class, new OrderDetailsWXCallBack() {
                                @Override
                                public void onSucceed() {
                                    memberOrderOrderViewGet.execute(context);
                                    try {
                                        OnOrderDetailsCallBack.onPay();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            // WeChat Pay expects the amount in cents
                            BaseApplication.WXPayAction.pay("大商圈支付", "pay" + "|" + BaseApplication.BasePreferences.readUid() + "|" + goods, currentOrderShopItem.shop_order_number, (int) (currentOrderShopItem.price * 100.0F) + "");
                            // Logs the same values, including the cent amount, which the int cast
                            // truncates toward zero (price 12.5 gives "1250"); the extra text here
                            // starts with "pay|", unlike the Alipay path.
                            DSQUmengLog.onWxPayEvent(context, "http://www.shop-mall.example/index.php/interfaces/wx_pay/notifyurl", "大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods, currentOrderShopItem.shop_order_number, (int) (currentOrderShopItem.price * 100.0F) + "");
                            break;
                    }
                }
            });
        }
    });

    /**
     * Posts the balance payment once the password check passes; success reloads and notifies
     * onPay, and onEnd shows the server message.
     */
    private MemberOrderPaymentOrderPost memberOrderPaymentOrderPost = new MemberOrderPaymentOrderPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object o) throws Exception {
            memberOrderOrderViewGet.execute(context);
            try {
                OnOrderDetailsCallBack.onPay();
            } catch (Exception e) {

            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Static, so it is shared across instances; set by StartActivity and cleared in onDestroy.
     */
    private static OnOrderDetailsCallBack OnOrderDetailsCallBack;

    /**
     * Stores the listener before launching; the summary travels as a Serializable extra that
     * onAsyLayoutInit reads back with getSerializableExtra.
     */
    public static void StartActivity(Context context, MyOrderAdapter.OrderShopItem shopItem, OnOrderDetailsCallBack onOrderDetailsCallBack) {
        OnOrderDetailsCallBack = onOrderDetailsCallBack;
        context.startActivity(new Intent(context, OrderDetailsActivity.class).
                putExtra("OrderShopItem", shopItem));
    }

    public boolean isOffline(MemberOrderOrderViewGet.Info orderViewInfo) {
        // True only when is_under is 1; any other value keeps the after-sale link.
        return orderViewInfo.is_under == 1;
    }

    public boolean isHideGoods(MemberOrderOrderViewGet.Info orderViewInfo) {
        // Uses the first OrderShopItem in the list and returns true when DSQUtils.getGoodsType
        // gives 3 or 6; other types and a null list return false. With no OrderShopItem present,
        // null is passed to getGoodsType.
        boolean bool = false;
        if (orderViewInfo.list != null) {
            OrderShopItem orderShopItem = null;
            for (int i = 0; i < orderViewInfo.list.size(); i++) {
                if (orderViewInfo.list.get(i) instanceof OrderShopItem) {
                    orderShopItem = (OrderShopItem) orderViewInfo.list.get(i);
                    break;
                }
            }

            switch (DSQUtils.getGoodsType(orderShopItem)) {
                case 6:
                case 3:
                    return true;
            }
        }
        return bool;
    }

    public boolean isBargainThirty(MemberOrderOrderViewGet.Info orderViewInfo) {
        // A null response counts as false; otherwise is_gift_bag decides.
        return orderViewInfo != null && orderViewInfo.is_gift_bag;
    }
}
