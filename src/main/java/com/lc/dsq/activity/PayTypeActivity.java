/*
 * Runs the payment-confirmation screen. onAsyLayoutInit reads the amounts, flags and order data
 * from the launching Intent into fields and fills in the summary labels. The user then picks
 * balance, Alipay or WeChat Pay with setType. onClick sends the pay tap either to a per-source
 * routine (stored card, bargain, rainbow card, life-circle coupon), to a direct payment of an
 * existing order, or to one of three order-creation requests whose success callback starts the
 * chosen payment on the new order number. Fields such as currentType, price, order_number,
 * llqOrder_number and shop_id are shared between the init code, the click handler and the
 * asynchronous callbacks. Every Alipay and WeChat success callback ends in onPaySuccess, which
 * picks a success dialog by source; those dialogs close this screen and related screens and
 * navigate onward.
 */
package com.lc.dsq.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.DSQCongfig;
import com.lc.dsq.R;
import com.lc.dsq.action.ALiPayAction;
import com.lc.dsq.action.WXPayAction;
import com.lc.dsq.adapter.MyOrderAdapter;
import com.lc.dsq.conn.ExchangeVirtualByCodePost;
import com.lc.dsq.conn.MemberCarOrderGeneratingOrderPost;
import com.lc.dsq.conn.MemberOfflineOrderGeneratingOrderPost;
import com.lc.dsq.conn.MemberOrderGeneratingOrderPost;
import com.lc.dsq.conn.MemberOrderPaymentOrderPost;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.NewBlancePaymentOrderPost;
import com.lc.dsq.conn.OrderConfirmPayGet;
import com.lc.dsq.conn.PayPswVertifaAsyGet;
import com.lc.dsq.conn.ShenghuoquanConfirmPayGet;
import com.lc.dsq.conn.ZeroPay;
import com.lc.dsq.dialog.KeyboardDialog;
import com.lc.dsq.dialog.PayFailDialog;
import com.lc.dsq.dialog.PaySuccessDialog;
import com.lc.dsq.fragment.CarFragment;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.models.ConfirmPaymentModel;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.StoredItem;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own click listener: the three method rows and the pay button all end up in
 * onClick, which tells them apart by view id.
 */
public class PayTypeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so that StartActivity can store the caller's callback before this activity instance
     * exists; onDestroy clears it, so only one pending caller is kept at a time.
     */
    private static PayTypeCallBack PayTypeCallBack;
    /**
     * Intent extra key whose value is copied into from_type; the FROM_ constants below are its
     * possible values and are only ever compared with ==, so their numeric order carries no
     * meaning.
     */
    public final static String FROM_TYPE_NAME = "from_type";
    /**
     * Also the value used when the launching Intent carries no from_type extra.
     */
    public static final int FROM_DEFAULT = 0;//正常

    public static final int FROM_STORED_CARD = 1;//储值卡
    public static final int FROM_OFFLINE_PAYMENT = 2;//线下支付
    /**
     * Rainbow-card orders arrive with an order number and shop id in the Intent and are paid
     * through onRainbowCardPay, which uses the raw price string as the Alipay amount.
     */
    public static final int FROM_RAINBOW_CARD = 11;//彩虹卡原价购买
    public static final int FROM_GOODS_DETAILS = 3;//商品详情
    public static final int FROM_BARGAIN = 4;//参加砍价
    /**
     * This value is compared with goods_type, not from_type, in onPaySuccess to choose the wine
     * dialog.
     */
    public static final int FROM_WINE = 5;
    public static final int FROM_ORDER = 6;//订单列表
    public static final int FROM_BARGAIN_THIRTY = 7;//30元砍价
    /**
     * When this source arrives with a zero price, onAsyLayoutInit presets currentType to ZEROPAY,
     * so the pay tap skips the method check and onBargainPay settles the order through zeroPay.
     */
    public static final int FROM_BARGAIN_THIRTY_PAY = 8;// 0元支付砍价
    public static final int FROM_NOVICE_GIFT = 9;//新手礼包
    public static final int FROM_REFUEL = 10;//加油金
    public static final int FROM_HUIMIN = 12;//汇民订单
    /**
     * For this source the price shown and charged is replaced by the value returned from
     * shenghuoquanConfirmPayGet once it arrives.
     */
    public static final int FROM_LIFE_CIRCLE_COUPON = 13;//生活圈直接支付相关的内容

    /**
     * Like offline and Huimin payments, this source builds orderShopItem from the "model" extra;
     * it also hides the coupon, integral and coin rows, and an Alipay failure closes this screen
     * through onAliPayCancel.
     */
    public static final int FROM_ONLINE = 14;

    /**
     * 余额支付
     */
    public static final int PAY_YE = 1;
    /**
     * 支付宝支付
     */
    public static final int PAY_ZFB = 2;
    /**
     * 微信支付
     */
    public static final int PAY_WX = 3;
    /**
     * 0元支付
     */
    public static final int ZEROPAY = 4;

    /**
     * 订单编号
     */
    public String order_number;

    /**
     * isYE is loaded from the "usable" extra in onAsyLayoutInit; setType returns the negation of
     * isRight whenever one of the three methods is selected.
     */
    private boolean isYE, isRight;
    /**
     * price is the amount string exactly as received; several paths pass it unchanged to Alipay
     * and parse it for WeChat. data is the order JSON sent as Keys to the order-creation requests
     * and parsed for subsidy text and shop_id.
     */
    private String price, data;
    /**
     * The three method rows are matched by these ids in setType; setSelete expects each row to
     * hold a CheckView as its third child.
     */
    @BoundView(isClick = true, value = R.id.pay_type_ye)
    private ViewGroup ye;
    @BoundView(isClick = true, value = R.id.pay_type_zfb)
    private ViewGroup zfb;
    @BoundView(isClick = true, value = R.id.pay_type_wx)
    private ViewGroup wx;

    /**
     * Parsed copy of price; 0 selects the zero-price label and the zero-pay branch of onClick.
     */
    private float price_f = 0;
    /**
     * The pay button is the only bound click target that onClick does not treat as a method
     * selection.
     */
    @BoundView(isClick = true, value = R.id.tv_pay)
    private TextView tv_pay;
    @BoundView(R.id.tv_yue)
    private TextView tv_yue;
    @BoundView(R.id.price)
    private TextView actual_price;

    /**
     * Holds the method choices; hidden when the amount is zero or negative, since nothing remains
     * to pay.
     */
    @BoundView(R.id.ll_pay_type)
    private LinearLayout ll_pay_type;
    @BoundView(R.id.ll_real_pay)
    private LinearLayout ll_real_pay;


    /**
     * 0 until the user picks a method; then PAY_YE, PAY_ZFB or PAY_WX from setType, or ZEROPAY
     * when the amount is zero. The same value is passed as the request type to the order-creation
     * calls and comes back as the type argument of their success callbacks.
     */
    private int currentType;
    /**
     * 1 makes onAsyLayoutInit keep the real-pay row, lets isIntegralGoodsPay0 skip payment when
     * the server reports nothing left to pay, and routes the success dialog to the integral order
     * list.
     */
    private int integral_goods = 0; //是否是积分商品
    /**
     * Values 3 and 4 send the default success dialog's order button to the full order list.
     */
    private int tourism = 0;//是否是旅游的订单
    /**
     * When non-null at pay time the order already exists and is paid directly; when null, onClick
     * first creates an order. Offline, Huimin, online and refuel sources build it from the "model"
     * extra, others read it from the "orderShopItem" extra.
     */
    public MyOrderAdapter.OrderShopItem orderShopItem;
    public StoredItem storedInfo;//储值卡
    /**
     * Copied from the FROM_TYPE_NAME extra and compared with the FROM_ constants in
     * onAsyLayoutInit, onClick, onPaySuccess and the success dialogs.
     */
    public int from_type = 0;//0是正常，1是开通储值卡、若是储值卡，支付的钱 = info的price

    /**
     * Shown in the default success dialog; only the goods-details source replaces the "0.00"
     * default from the Intent.
     */
    public String expect_obtain_integral = "0.00";
    /**
     * Taken from the Intent for rainbow-card and life-circle sources, and overwritten by the last
     * "shop" entry in data when present; it goes into payment bodies and success dialogs.
     */
    public String shop_id = "";
    private String succes_dialog_title = "订单支付成功";

    @BoundView(R.id.coin)
    private TextView coin;
    @BoundView(R.id.integral)
    private TextView integral;
    @BoundView(R.id.coupon)
    private TextView coupon;


    @BoundView(R.id.coupon_one)
    private TextView coupon_one;
    @BoundView(R.id.set_subsidy)
    private TextView set_subsidy;
    @BoundView(R.id.subsidy)
    private TextView subsidy;

    @BoundView(R.id.rainbow_card_store_discount)
    private TextView rainbow_card_store_discount;//彩虹卡 店铺折扣
    @BoundView(R.id.rainbow_card_discount)
    private TextView rainbow_card_discount;//彩虹卡 彩虹卡相减
    @BoundView(R.id.refuel)
    private TextView refuel;
    /**
     * Set from the Intent for both bargain sources and used by onBargainPay as the goods id in the
     * payment body and as the order number to pay.
     */
    public String bargain_goods_id;//参加砍价商品的id
    public String bargain_shop_order_number;//参加砍价订单的id
    /**
     * Order number handed to the success dialogs; it comes from the model, the bargain order, or
     * the order number returned by memberOrderGeneratingOrderPost.
     */
    private String llqOrder_number;
    private String pay_pass;
    /**
     * Details of a life-circle coupon order; once set, their information strings replace the
     * default payment bodies in onLifeCircleCouponPay.
     */
    public ShenghuoquanConfirmPayGet.Info curLCInfo;

    /**
     * Only the layout is set here; reading the Intent and filling the views is left to
     * onAsyLayoutInit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_pay_type);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("确认支付");
        // Each step of setup sits in its own try block, so a missing or malformed extra only skips
        // that block and the screen still opens.
        try {
            price = getIntent().getStringExtra("price");
            data = getIntent().getStringExtra("data");
            goods_type = getIntent().getIntExtra("goods_type", -1);
            usable = getIntent().getBooleanExtra("usable", false);
            integral_goods = getIntent().getIntExtra("integral_goods", 0);
            tourism = getIntent().getIntExtra("tourism", 0);
            from_type = getIntent().getIntExtra(FROM_TYPE_NAME, 0);
            Log.e("goods_type", goods_type + "");
            // Starts the wallet balance request; its reply fills tv_yue later, independent of the
            // rest of this method.
            balanceGet.execute();
        } catch (Exception ignored) {
        }
        try {
            // price_f drives the zero-price checks and the button label. A missing price, or text
            // that does not parse as a number, counts as 0.
            price_f = Float.valueOf(price);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            price_f = 0;
        }
        // A zero-price order brings its order number in the Intent; rainbow-card and life-circle
        // sources read order_number again below regardless of price.
        if (price_f == 0)
            order_number = getIntent().getStringExtra("order_number");
        //价格为0
        try {
            // Null when the caller did not pass an existing order, which sends onClick down the
            // order-creation path.
            orderShopItem = (MyOrderAdapter.OrderShopItem) getIntent().getSerializableExtra("orderShopItem");
            pay_pass = getIntent().getStringExtra("pay_pass");
        } catch (Exception e) {
            Log.e("PayType: ", e.toString());
        }

        //设置支付金额，积分、优惠券 ，如果支付金额为0，不显示微信和支付宝
        double sum_integral = 0.00;//总共消费的积分
        // Any exception in this block skips everything after the failing line, including the
        // source-specific setup further down, and is only logged.
        try {
            sum_integral = getIntent().getDoubleExtra("sum_integral", 0.00);
            double sum_subsidy = getIntent().getDoubleExtra("sum_subsidy", 0.00);//总共消费的补贴金
            // Stored-card purchases carry their own pay number and price in storedInfo, so the
            // integral, coin and coupon rows are hidden.
            if (from_type == FROM_STORED_CARD) {
                storedInfo = (StoredItem) getIntent().getSerializableExtra("StoredInfo");
                integral.setVisibility(View.GONE);
                coin.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
            } else if (from_type == FROM_RAINBOW_CARD) {//彩虹卡的特殊处理
                integral.setVisibility(View.GONE);
                coin.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                String show_rainbowcard_discount = getIntent().getStringExtra("show_rainbowcard_discount");
                if (!TextUtils.isEmpty(show_rainbowcard_discount)) {
                    rainbow_card_store_discount.setVisibility(View.GONE);
                    rainbow_card_store_discount.setText("店铺折扣:" + show_rainbowcard_discount + "折");
                }
                String rainbow_card_discount = getIntent().getStringExtra("rainbow_card_discount");
                if (!TextUtils.isEmpty(show_rainbowcard_discount)) {
                    this.rainbow_card_discount.setVisibility(View.GONE);
                    this.rainbow_card_discount.setText("彩虹卡奖励金立减" + rainbow_card_discount + "元");
                }
                order_number = getIntent().getStringExtra("order_number");
                shop_id = getIntent().getStringExtra("shop_id");
                orderConfirmPayPost.order_number = order_number;
                orderConfirmPayPost.execute(false);
            } else if (from_type == FROM_LIFE_CIRCLE_COUPON) {
                order_number = getIntent().getStringExtra("order_number");
                shop_id = getIntent().getStringExtra("shop_id");
                integral.setText("消费积分：" + sum_integral);
                Log.e("消费积分","1");
                order_number = getIntent().getStringExtra("order_number");

                shenghuoquanConfirmPayGet.order_number = order_number;
                shenghuoquanConfirmPayGet.execute();
            } else if (integral_goods == 1) {
                integral.setText("消费积分：" + sum_integral);
                Log.e("消费积分","2");
                if (price_f <= 0) {
                    ll_pay_type.setVisibility(View.GONE);
                }
            } else {
                if (price_f <= 0) {
                    ll_pay_type.setVisibility(View.GONE);
                    ll_real_pay.setVisibility(View.GONE);
                }
                integral.setText("消费积分：" + sum_integral);
                subsidy.setText("消费补贴金：" + sum_subsidy);
                Log.e("消费积分","3");
                // The parsed value is not kept; a missing or non-numeric "sum_coupon" throws here
                // and ends this try block, so the rows and fields set below it stay at their
                // defaults.
                Float.parseFloat(getIntent().getStringExtra("sum_coupon"));
                // Offline payments show the stored-card deduction; Huimin hides both coupon rows,
                // online hides coupon, integral and coin rows.
                if (from_type == FROM_OFFLINE_PAYMENT) {
                    coupon_one.setVisibility(View.VISIBLE);
                    coupon_one.setText("储值卡抵用: " + getIntent().getStringExtra("sum_store"));
                } else if (from_type == FROM_HUIMIN) {
                    coupon_one.setVisibility(View.GONE);
                    coupon.setVisibility(View.GONE);
                } else if (from_type == FROM_ONLINE) {
                    coupon_one.setVisibility(View.GONE);
                    coupon.setVisibility(View.GONE);
                    integral.setVisibility(View.GONE);
                    coin.setVisibility(View.GONE);
                } else {
                    coupon_one.setVisibility(View.GONE);
                }
            }
            // These sources pay an order that already exists, so an orderShopItem is built from
            // the model's order number and price; onClick then pays it directly instead of
            // creating a new order.
            if (from_type == FROM_OFFLINE_PAYMENT || from_type == FROM_HUIMIN || from_type == FROM_ONLINE) {//线下支付、汇民订单、线上支付
                ConfirmPaymentModel paymentModel = (ConfirmPaymentModel) getIntent().getSerializableExtra("model");
                orderShopItem = new MyOrderAdapter.OrderShopItem();
                orderShopItem.shop_order_number = paymentModel.order_number;
                // A missing model or a price that does not parse throws here and is caught by the
                // outer handler, leaving orderShopItem unset.
                orderShopItem.price = Float.parseFloat(paymentModel.price);
                llqOrder_number = paymentModel.order_number;
            }
            if (from_type == FROM_GOODS_DETAILS) {//商品详情跳转的
                String expect_obtain_integral = getIntent().getStringExtra("expect_obtain_integral");
                this.expect_obtain_integral = expect_obtain_integral;
            }
            // For both bargain sources the bargain order number also becomes the order number
            // shown in the success dialog.
            if (from_type == FROM_BARGAIN || from_type == FROM_BARGAIN_THIRTY_PAY) {
                bargain_goods_id = getIntent().getStringExtra("goods_id");
                bargain_shop_order_number = getIntent().getStringExtra("shop_order_number");
                llqOrder_number = bargain_shop_order_number;
            }
            // Presetting ZEROPAY lets the pay tap bypass the "choose a method" check and reach
            // onBargainPay's zero-pay case.
            if (from_type == FROM_BARGAIN_THIRTY_PAY && price_f == 0) {
                currentType = 4;
            }

            if (from_type == FROM_NOVICE_GIFT) {
                coin.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
            }
            // Refuel orders follow the same model-based pattern as offline payments, plus a row
            // showing the fuel credit consumed.
            if (from_type == FROM_REFUEL) {
                //加油金，隐藏积分
                integral.setVisibility(View.GONE);
                coin.setVisibility(View.GONE);
                coupon.setVisibility(View.GONE);
                String sum_refuel = getIntent().getStringExtra("sum_refuel");
                refuel.setVisibility(View.VISIBLE);
                refuel.setText("消耗加油金:" + sum_refuel);
                ConfirmPaymentModel paymentModel = (ConfirmPaymentModel) getIntent().getSerializableExtra("model");
                orderShopItem = new MyOrderAdapter.OrderShopItem();
                orderShopItem.shop_order_number = paymentModel.order_number;
                orderShopItem.price = Float.parseFloat(paymentModel.price);
                llqOrder_number = paymentModel.order_number;
            }

            Log.e("expect", expect_obtain_integral);
        } catch (Exception e) {
            Log.e("PayType: ", e.toString());
        }
        // Reads the subsidy rule from data: method "1" shows the activated amount, "2" the amount
        // earned. For example {"subsidy_method":"2","get_subsidy":"3.00"} sets the earned-subsidy
        // label with 3.00; any other method value leaves the label untouched.
        try {
            if (!(data == null || data.isEmpty())) {
                JSONObject object = new JSONObject(data);
                Log.e("获取补贴金", object.optString("subsidy_method") + "///" + object.optString("acticv_subsidy") + "///" + object.optString("get_subsidy"));
                if (!(object.optString("subsidy_method") == null || object.optString("subsidy_method").isEmpty())) {
                    String subsidy_method = object.optString("subsidy_method");
                    if (subsidy_method.equals("1")) {
                        if (!(object.optString("acticv_subsidy") == null || object.optString("acticv_subsidy").isEmpty())) {
                            set_subsidy.setText("激活补贴金:  " + object.optString("acticv_subsidy"));
                        }
                    } else if (subsidy_method.equals("2")) {
                        if (!(object.optString("get_subsidy") == null || object.optString("get_subsidy").isEmpty())) {
                            set_subsidy.setText("获取补贴金:  " + object.optString("get_subsidy"));
                        }
                    }
                }
                // Each entry overwrites shop_id, so the last shop wins: a "shop" array of
                // [{"shop_id":"5"},{"shop_id":"9"}] leaves shop_id as "9", replacing any shop_id
                // read from the Intent.
                if (object.has("shop")) {
                    JSONArray array = object.getJSONArray("shop");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            shop_id = jsonObject.optString("shop_id");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Exact float comparison: only a price that parsed to 0 gets the zero-pay label. For a
        // novice gift with positive points the label shows both, e.g. sum_integral 200.0 and price
        // "9.90" gives "确认支付（200.0积分+¥9.90）".
        if (price_f == 0) {
            tv_pay.setText("0元支付");
        } else {
            tv_pay.setText("确认支付（¥" + price + "）");
            if (from_type == FROM_NOVICE_GIFT) {
                if (sum_integral > 0) {
                    tv_pay.setText("确认支付（" + sum_integral + "积分+¥" + price + "）");
                }
            }
        }
        actual_price.setText("¥" + price);
        // The balance row is hidden and cannot be preselected unless DSQCongfig.isWithdrawMoney is
        // set.
        if (!DSQCongfig.isWithdrawMoney && ye != null)
            ye.setVisibility(View.GONE);
        isYE = getIntent().getBooleanExtra("usable", false);
        // The "type" extra preselects a method; 0 or any unknown value leaves currentType as it
        // is, so the user must pick one unless the zero-pay preset applied.
        switch (getIntent().getIntExtra("type", 0)) {
            case PAY_YE:
                if (DSQCongfig.isWithdrawMoney)
                    setType(ye);
                break;
            case PAY_ZFB:
                setType(zfb);
                break;
            case PAY_WX:
                setType(wx);
                break;
        }
    }

    /**
     * 设置按钮点击效果
     */
    public void setSelete(ViewGroup v, boolean isCheck) {
        CheckView checkView = (CheckView) v.getChildAt(2);
        checkView.setCheck(isCheck);
    }

    /**
     * Method rows only update the selection; the pay button runs the payment, checking in order:
     * no method chosen, stored card, bargain, rainbow card, life-circle coupon, then existing
     * order versus new order.
     */
    @Override
    public void onClick(View v) {
        //支付方式点击事件
        if (v.getId() != R.id.tv_pay)
            setType(v);
        else {
            // With no method chosen, a zero amount becomes ZEROPAY. Offline and Huimin orders
            // already exist, so they go straight to zeroPay with the model's order number; other
            // sources first create the order, whose success callback then runs zeroPay.
            if (currentType == 0) {
                if (price_f == 0) {
                    currentType = 4;
                    if (from_type != FROM_OFFLINE_PAYMENT && from_type != FROM_HUIMIN) {
                        memberOrderGeneratingOrderPost.Keys = data;
                        memberOrderGeneratingOrderPost.user_id = BaseApplication.BasePreferences.readUid();
                        memberOrderGeneratingOrderPost.execute(context, false, currentType);
                    } else {
                        zeroPay.order_number = llqOrder_number;
                        zeroPay.execute();
                    }
                    return;
                } else {
                    UtilToast.show("请选择支付方式");
                    return;
                }
            }
            // Each special source returns here, so none of them reach the generic existing-order
            // or order-creation code below.
            if (from_type == FROM_STORED_CARD) {
                onStoredPay();
                return;
            }
            if (from_type == FROM_BARGAIN || from_type == FROM_BARGAIN_THIRTY_PAY) {
                onBargainPay();
                return;
            }
            if (from_type == FROM_RAINBOW_CARD) {
                onRainbowCardPay();
                return;
            }
            if (from_type == FROM_LIFE_CIRCLE_COUPON) {
                onLifeCircleCouponPay();
                return;
            }

            // Joins the order's goods ids with commas for the payment body: ids 3 and 7 give
            // "3,7," and then "3,7"; an empty list leaves "".
            if (orderShopItem != null) {
                String goods_id = "";
                for (int i = 0; i < orderShopItem.goods.size(); i++) {
                    goods_id += ((OrderGoodItem) orderShopItem.goods.get(i)).goods_id + ",";
                }
                if (goods_id.length() > 1) {
                    goods_id = goods_id.substring(0, goods_id.length() - 1);
                }
                switch (currentType) {
                    case PAY_YE://余额支付
                        // usable comes from the Intent; without it the balance payment is refused
                        // with PayFailDialog and no request is sent.
                        if (!usable) {
                            new PayFailDialog(context).show();
                            return;
                        }
                        newBlancePaymentOrderPost.order_number = orderShopItem.shop_order_number;
                        // The balance body uses the Intent's "goods_id" extra, not the joined
                        // goods_id built above.
                        newBlancePaymentOrderPost.body = BaseApplication.BasePreferences.readUid() + "|" + getIntent().getStringExtra("goods_id");
                        newBlancePaymentOrderPost.execute();
                        break;
                    case PAY_ZFB://支付宝支付
                        try {
                            Log.e("onClick: ", goods_id);
                            // Pays the existing order's number and its formatted price; a failure
                            // or cancel goes to onAliPayCancel, which closes this screen for
                            // Huimin and online orders.
                            new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl") {
                                @Override
                                protected void onSuccess() {
                                    onPaySuccess();
                                }

                                @Override
                                protected void onEnd() {
                                    Http.getInstance().dismiss();
                                }

                                @Override
                                protected void onFail() {
                                    onAliPayCancel();
                                }
                            }.pay("大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + goods_id, orderShopItem.shop_order_number, UtilFormat.getInstance().formatPrice(orderShopItem.price));
                            DSQUmengLog.onAliPayEvent(context, "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl", "大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + goods_id, orderShopItem.shop_order_number, UtilFormat.getInstance().formatPrice(orderShopItem.price));
                        } catch (Exception ignored) {
                        }
                        break;
                    case PAY_WX://微信支付
                        // The WeChat result is delivered through the callback registered under the
                        // MyOrderWXCallBack class, so it is registered before pay is called.
                        BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class, new MyOrderAdapter.MyOrderWXCallBack() {
                            @Override
                            public void onSucceed() {
                                onPaySuccess();
                            }

                            @Override
                            public void onCancel() {
                                onPayCancel();
                            }
                        });
                        // WeChat Pay takes the amount in whole fen: the yuan price times 100,
                        // rounded to the nearest fen. So 12.5 becomes "1250", and 19.99 stays
                        // "1999" despite the float multiply. Every WeChat call in this class uses
                        // this same conversion.
                        BaseApplication.WXPayAction.pay("大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods_id, orderShopItem.shop_order_number, "" + Math.round(orderShopItem.price * 100));
                        DSQUmengLog.onWxPayEvent(context, "http://www.mall.example/index.php/interfaces/wx_pay/notifyurl", "大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods_id, orderShopItem.shop_order_number, "" + Math.round(orderShopItem.price * 100));
                        break;
                }
            } else {
                // No order exists yet: the request is chosen by the isOff and isCar extras. Each
                // is sent the current method type and, on success, starts that method on the new
                // order number.
                if (getIntent().getBooleanExtra("isOff", false)) {
                    memberOfflineOrderGeneratingOrderPost.Keys = data;
                    memberOfflineOrderGeneratingOrderPost.execute(context, false, currentType);
                } else if (getIntent().getBooleanExtra("isCar", false)) {
                    memberCarOrderGeneratingOrderPost.Keys = data;
                    memberCarOrderGeneratingOrderPost.execute(context, false, currentType);
                } else {
                    memberOrderGeneratingOrderPost.Keys = data;
                    memberOrderGeneratingOrderPost.user_id = BaseApplication.BasePreferences.readUid();
                    Log.e("wqq", "onClick: " + data);
                    memberOrderGeneratingOrderPost.execute(context, false, currentType);
                }

            }
        }
    }

    /**
     * 参加砍价活动支付
     */
    private void onBargainPay() {
        switch (currentType) {
            case PAY_ZFB://支付宝支付
                try {
                    new ALiPayAction(this, "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl") {
                        @Override
                        protected void onSuccess() {
                            onPaySuccess();
                        }

                        @Override
                        protected void onEnd() {
                            Http.getInstance().dismiss();
                        }

                        @Override
                        protected void onFail() {
                        }

                    }.pay("大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + bargain_goods_id, bargain_shop_order_number, price);
                    DSQUmengLog.onAliPayEvent(context, "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl", "大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + bargain_goods_id, bargain_shop_order_number, price);
                } catch (Exception ignored) {
                }
                break;
            case PAY_WX://微信支付
                BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class, new MyOrderAdapter.MyOrderWXCallBack() {
                    @Override
                    public void onSucceed() {
                        onPaySuccess();
                    }

                    @Override
                    public void onCancel() {
                        onPayCancel();
                    }
                });
                // Uses the same yuan-to-fen conversion as the existing-order path, parsing the
                // price string first.
                BaseApplication.WXPayAction.pay("大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + bargain_goods_id, bargain_shop_order_number, "" + Math.round(Float.valueOf(price) * 100));
                DSQUmengLog.onWxPayEvent(context, "http://www.mall.example/index.php/interfaces/wx_pay/notifyurl", "大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + bargain_goods_id, bargain_shop_order_number, "" + Math.round(Float.valueOf(price) * 100));
                break;
            case ZEROPAY://0元支付
                zeroPay.order_number = bargain_shop_order_number;
                zeroPay.execute();
                break;
        }
    }

    /**
     * Fills the balance label when the reply carries a non-empty balance; a failure only dismisses
     * the loading dialog.
     */
    private MyBalanceGet balanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, MyBalanceGet.Info info) throws Exception {
            if (!info.balance.isEmpty())
                tv_yue.setText("钱包余额（" + info.balance + "）");
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }

    });

    /**
     * 选择支付方式
     */
    public boolean setType(View v) {
        setSelete(ye, false);
        setSelete(zfb, false);
        setSelete(wx, false);
        try {
            switch (v.getId()) {
                case R.id.pay_type_ye:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_YE;
                    return !isRight;
                case R.id.pay_type_zfb:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_ZFB;
                    return !isRight;
                case R.id.pay_type_wx:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_WX;
                    return !isRight;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // 查询余额
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, final Object object, MyBalanceGet.Info info) throws Exception {
            if (!usable) {
                new PayFailDialog(context).show();
            } else {
                KeyboardDialog keyboardDialog = new KeyboardDialog(context, info.pay_pass);
                keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
                    @Override
                    public void inputFinish(String password) {
                        // Cancelling the keyboard sends the user to the full order list and closes
                        // this screen.
                        payPswVertifaAsyGet.pay_pass = password;
                        payPswVertifaAsyGet.execute(context);
                        isPay = true;
                    }

                    @Override
                    public void cancel() {
                        startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "all"));
                        finish();
                    }

                    @Override
                    public void dismiss() {

                    }

                    PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, PayPswVertifaAsyGet.Info info) throws Exception {
                            // Only code 200 proceeds to payment. Without a "goods_id" extra the
                            // order is paid as offline with goods id "1", which later decides
                            // whether OfflinePayActivity is closed.
                            if (info.code == 200) {
                                if (getIntent().getStringExtra("goods_id") != null) {
                                    memberOrderPaymentOrderPost.goods_id = getIntent().getStringExtra("goods_id");
                                } else {
                                    memberOrderPaymentOrderPost.goods_id = "1";
                                    memberOrderPaymentOrderPost.is_offline = 1;
                                }
                                memberOrderPaymentOrderPost.order_number = (String) object;
                                memberOrderPaymentOrderPost.execute(context);
                            } else {
                                UtilToast.show(toast);
                                keyboardDialog.cancel();
                            }
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            UtilToast.show(toast);
                            keyboardDialog.cancel();
                        }

                        @Override
                        public void onEnd(String toast, int type) throws Exception {
                            keyboardDialog.dismiss();
                        }
                    });
                }).show();
            }
        }


    });

    /**
     * Clearing the static reference stops it keeping the caller alive after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        PayTypeCallBack = null;
        super.onDestroy();
    }

    /**
     * Stores the callback statically, then starts the screen; the "type" extra preselects a
     * payment method.
     */
    public static void StartActivity(Context context, boolean isRight, boolean isYE, int type, PayTypeCallBack callBack) {
        PayTypeCallBack = callBack;
        context.startActivity(new Intent(context, PayTypeActivity.class)
                .putExtra("isYE", isYE)
                .putExtra("type", type)
                .putExtra("isRight", isRight));
    }

    /**
     * From the "goods_type" extra, -1 when absent; onPaySuccess shows the wine dialog when it
     * equals FROM_WINE.
     */
    private int goods_type;
    private boolean usable;//用来判断是否需要弹出密码支付的弹窗

    /**
     * 储值卡支付
     */
    public void onStoredPay() {
        if (storedInfo == null) {
            UtilToast.show("参数错误！");
            return;
        }
        String order_number = this.storedInfo.pay_number;
        float price = Float.valueOf(this.storedInfo.price);
        switch (currentType) {
            case PAY_ZFB://支付宝支付
                try {
                    new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "http://www.mall.example/index.php/interfaces/ali_pay/stored_notifyurl") {
                        @Override
                        protected void onSuccess() {
                            onPaySuccess();
                        }

                        @Override
                        protected void onEnd() {
                            Http.getInstance().dismiss();
                        }

                        @Override
                        protected void onFail() {
                        }
                    }.pay("大商圈支付", storedInfo.information_alipy, order_number, UtilFormat.getInstance().formatPrice(price));
                    DSQUmengLog.onAliPayEvent(context, "http://www.mall.example/index.php/interfaces/ali_pay/stored_notifyurl", "大商圈支付", storedInfo.information_alipy, order_number, UtilFormat.getInstance().formatPrice(price));
                } catch (Exception ignored) {
                }
                break;
            case PAY_WX://微信支付

                BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class, new MyOrderAdapter.MyOrderWXCallBack() {
                    @Override
                    public void onSucceed() {
                        onPaySuccess();
                    }

                    @Override
                    public void onCancel() {
                        onPayCancel();
                    }
                });
                new WXPayAction(this, 1).pay("大商圈支付", storedInfo.information_wechat, order_number, "" + Math.round(price * 100));
                Log.e("tag_information_wechat", storedInfo.information_wechat);
                break;
        }
    }

    /**
     * 彩虹卡支付
     */
    public void onRainbowCardPay() {
        switch (currentType) {
            case PAY_ZFB://支付宝支付
                try {
                    new ALiPayAction(BaseApplication.INSTANCE.currentActivity(), "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl") {
                        @Override
                        protected void onSuccess() {
                            onPaySuccess();
                        }

                        @Override
                        protected void onEnd() {
                            Http.getInstance().dismiss();
                        }

                        @Override
                        protected void onFail() {
                        }

                    }.pay("大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + shop_id, order_number, price);
                    DSQUmengLog.onAliPayEvent(context, "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl", "大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + shop_id, order_number, price);
                } catch (Exception ignored) {
                }
                break;
            case PAY_WX://微信支付
                BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class, new MyOrderAdapter.MyOrderWXCallBack() {
                    @Override
                    public void onSucceed() {
                        onPaySuccess();
                    }

                    @Override
                    public void onCancel() {
                        onPayCancel();
                    }
                });
                BaseApplication.WXPayAction.pay("大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + shop_id, order_number, "" + Math.round(Float.valueOf(price) * 100));
                break;
        }
    }


    /**
     * 支付信息
     */
    private NewBlancePaymentOrderPost newBlancePaymentOrderPost = new NewBlancePaymentOrderPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, final int type, Object info) throws Exception {
            //余额支付完成回调
            new PaySuccessDialog(context, succes_dialog_title, (String) info, shop_id, llqOrder_number) {
                @Override
                public void onCommit(int position) {
                    Log.e("订单信息3、、、", type + "///");
                    finish();
                    BaseApplication.INSTANCE.finishActivity(LifeCirclePayActivity.class);
                    BaseApplication.INSTANCE.finishActivity(LifeCircleStoreActivity.class);
                    BaseApplication.INSTANCE.finishActivity(RainbowMemberCenterActivity.class);
                }

                @Override
                public void onGoodDetail(int position) {
                    Log.e("订单信息1、、、", position + "///");
                    finish();
                    BaseApplication.INSTANCE.finishActivity(LifeCirclePayActivity.class);
                    BaseApplication.INSTANCE.finishActivity(LifeCircleStoreActivity.class);
                    BaseApplication.INSTANCE.finishActivity(RainbowMemberCenterActivity.class);
                }

                @Override
                public void onCheckOrder(int position) {
                    Log.e("订单信息2、、、", position + "///");
                    startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "all"));
                    try {
                        ((MyOrderActivity.CallBakc) getAppCallBack(MyOrderActivity.class)).onSwitch("all");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                    BaseApplication.INSTANCE.finishActivity(LifeCirclePayActivity.class);
                    BaseApplication.INSTANCE.finishActivity(GoodListActivity.class);
                    BaseApplication.INSTANCE.finishActivity(NormalGoodDetailsActivity.class);
                    BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
                    try {
                        ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onMy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismiss();
                    finish();
                }

            }.show();
        }

        // On failure the user is sent to the order list with tab "0" and this screen closes.
        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
            startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "0"));
            finish();
        }

    });
    /**
     * Runs after the password is verified. In "check order", stored-card purchases open
     * NewSnowBearActivity, others the order list; orders flagged is_offline also close
     * OfflinePayActivity.
     */
    private MemberOrderPaymentOrderPost memberOrderPaymentOrderPost = new MemberOrderPaymentOrderPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object info) throws Exception {
            new PaySuccessDialog(context, succes_dialog_title, (String) info, shop_id, llqOrder_number) {
                @Override
                public void onCommit(int position) {
                    BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
                    BaseApplication.INSTANCE.finishActivity(PayTypeActivity.class);
                }

                @Override
                public void onCheckOrder(int position) {
                    if (memberOrderPaymentOrderPost.is_offline == 1) {
                        if (from_type == FROM_STORED_CARD) {
                            startActivity(new Intent(getContext(), NewSnowBearActivity.class));
                        } else {
                            startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "all"));
                        }
                        BaseApplication.INSTANCE.finishActivity(OfflinePayActivity.class);
                    } else {
                        if (from_type == FROM_STORED_CARD) {
                            startActivity(new Intent(getContext(), NewSnowBearActivity.class));
                        } else {
                            startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "all"));
                        }
                    }
                    try {
                        ((MyOrderActivity.CallBakc) getAppCallBack(MyOrderActivity.class)).onSwitch("all");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BaseApplication.INSTANCE.finishActivity(GoodListActivity.class);
                    BaseApplication.INSTANCE.finishActivity(NormalGoodDetailsActivity.class);
                    BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
                    try {
                        ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onMy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }

                @Override
                public void onGoodDetail(int position) {
                }
            }.show();
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
            startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "0"));
            finish();
        }
    });
    /**
     * Creates an order from data, then pays it with the method passed as type. The new order
     * number is kept in llqOrder_number for the success dialog, and ConfirmOrderActivity is closed
     * before paying.
     */
    private MemberOrderGeneratingOrderPost memberOrderGeneratingOrderPost = new MemberOrderGeneratingOrderPost(new AsyCallBack<MemberOrderGeneratingOrderPost.Info>() {

        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int type, MemberOrderGeneratingOrderPost.Info info) throws Exception {
            llqOrder_number = info.order_number;

            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
            // Integral goods with nothing left to pay stop here and skip payment entirely.
            if (isIntegralGoodsPay0(info)) return;
            switch (type) {
                case PAY_YE://余额支付
                    newBlancePaymentOrderPost.order_number = info.order_number;
                    newBlancePaymentOrderPost.body = BaseApplication.BasePreferences.readUid() + "|" + getIntent().getStringExtra("goods_id");
                    newBlancePaymentOrderPost.execute();
                    // A balance payment also asks for the order's confirm-pay details, which fill
                    // the rainbow-card labels.
                    orderConfirmPayPost.order_number = info.order_number;
                    orderConfirmPayPost.execute();

                    break;
                case PAY_ZFB://支付宝支付
                    try {
                        new ALiPayAction(PayTypeActivity.this, "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl") {

                            @Override
                            protected void onSuccess() {
                                onPaySuccess();
                            }

                            @Override
                            protected void onEnd() {
                                Http.getInstance().dismiss();
                            }

                            @Override
                            protected void onFail() {
                            }
                        }.pay("大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + getIntent().getStringExtra("goods_id"), info.order_number, price);
                        DSQUmengLog.onAliPayEvent(context, "http://www.mall.example/index.php/interfaces/ali_pay/notifyurl", "大商圈支付", BaseApplication.BasePreferences.readUid() + "|" + getIntent().getStringExtra("goods_id"), info.order_number, price);
                    } catch (Exception ignored) {
                    }
                    break;
                case PAY_WX://微信支付

                    BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class, new MyOrderAdapter.MyOrderWXCallBack() {
                        @Override
                        public void onSucceed() {
                            onPaySuccess();
                        }

                        @Override
                        public void onCancel() {
                            onPayCancel();
                        }
                    });
                    BaseApplication.WXPayAction.pay("大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + getIntent().getStringExtra("goods_id"), info.order_number, "" + Math.round(Float.valueOf(price) * 100));
                    DSQUmengLog.onWxPayEvent(context, "http://www.mall.example/index.php/interfaces/wx_pay/notifyurl", "大商圈支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + getIntent().getStringExtra("goods_id"), info.order_number, "" + Math.round(Float.valueOf(price) * 100));
                    break;
                case ZEROPAY:
                    zeroPay.order_number = info.order_number;
                    zeroPay.execute();
                    break;
            }
            // After starting payment the cart and collection views are refreshed; failures there
            // are only logged.
            try {
                ((CarFragment.CarCallBack)getAppCallBack(CarFragment.class)).onRefresh(BaseApplication.BasePreferences.readUid());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ((MyFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A failed order creation shows the server message and removes the loading dialog; the
        // screen stays open for another try.
        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
            Http.getInstance().dismiss();
        }
    });

    /**
     * Set once a password has been entered in the keyboard dialog.
     */
    private boolean isPay;

    /**
     * 积分商品无需另付现金时，直接刷新并跳转到订单列表
     */
    public boolean isIntegralGoodsPay0(MemberOrderGeneratingOrderPost.Info info) {
    if ((integral_goods == 1) && (info.other_pay == 0)) {
            Http.getInstance().dismiss();
            try {
                ((CarFragment.CarCallBack) getAppCallBack(CarFragment.class)).onRefresh(BaseApplication.BasePreferences.readUid());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "all").putExtra("from_type", MyOrderActivity.FROM_INTEGRAL_ORDER));
            finish();
            return true;
    }
    return false;
    }
/**
 * Car orders: same flow as the member order request, but the reply is just the order number
 * string. Zero-price taps never reach here, so ZEROPAY has no case.
 */
private MemberCarOrderGeneratingOrderPost memberCarOrderGeneratingOrderPost=new MemberCarOrderGeneratingOrderPost(new AsyCallBack<String>(){

@Override
public void onStart(int what)throws Exception{
    Http.getInstance().show(context);
}

@Override
public void onSuccess(String toast,int type,String order_number)throws Exception{
        try{
        ((MyFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        }catch(Exception e){
        }
    BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
        switch(type){
            case PAY_YE://余额支付
            newBlancePaymentOrderPost.order_number=order_number;
            newBlancePaymentOrderPost.body=BaseApplication.BasePreferences.readUid()+"|"+getIntent().getStringExtra("goods_id");
            newBlancePaymentOrderPost.execute();
            break;
            case PAY_ZFB://支付宝支付
        try{
        new ALiPayAction(PayTypeActivity.this,"http://www.mall.example/index.php/interfaces/ali_pay/notifyurl"){

@Override
protected void onSuccess(){
        // For car orders an Alipay success opens the full order list before the success dialog is
        // shown.
        startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","all"));
        onPaySuccess();
        }

@Override
protected void onEnd(){
        Http.getInstance().dismiss();
        }

@Override
protected void onFail(){
        }
        }.pay("大商圈支付",BaseApplication.BasePreferences.readUid()+"|"+getIntent().getStringExtra("goods_id"),order_number,price);
        DSQUmengLog.onAliPayEvent(context,"http://www.mall.example/index.php/interfaces/ali_pay/notifyurl","大商圈支付",BaseApplication.BasePreferences.readUid()+"|"+getIntent().getStringExtra("goods_id"),order_number,price);
        }catch(Exception ignored){
        }
        break;
        case PAY_WX://微信支付
        BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class,new MyOrderAdapter.MyOrderWXCallBack(){
@Override
public void onSucceed(){
        onPaySuccess();
        }

@Override
public void onCancel(){
        onPayCancel();
        }
        });
        BaseApplication.WXPayAction.pay("大商圈支付","pay|"+BaseApplication.BasePreferences.readUid()+"|"+getIntent().getStringExtra("goods_id"),order_number,"" + Math.round(Float.valueOf(price) * 100));
        DSQUmengLog.onWxPayEvent(context,"http://www.mall.example/index.php/interfaces/wx_pay/notifyurl","大商圈支付","pay|"+BaseApplication.BasePreferences.readUid()+"|"+getIntent().getStringExtra("goods_id"),order_number,"" + Math.round(Float.valueOf(price) * 100));
        break;
        }
        try{
        ((CarFragment.CarCallBack)getAppCallBack(CarFragment.class)).onRefresh(BaseApplication.BasePreferences.readUid());
        }catch(Exception e){
        }
        try{
        ((MyFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        }catch(Exception e){
        }

        }

@Override
public void onFail(String toast,int type)throws Exception{
        Http.getInstance().dismiss();
        UtilToast.show(toast);
        }

// The loading dialog is removed when the request ends, whatever its result.
@Override
public void onEnd(String toast,int type)throws Exception{
        super.onEnd(toast,type);
        Http.getInstance().dismiss();
        }
        }

        );
/**
 * Offline orders: same flow, but the payment body uses the fixed goods id "1" instead of the
 * Intent's goods_id.
 */
private MemberOfflineOrderGeneratingOrderPost memberOfflineOrderGeneratingOrderPost=new MemberOfflineOrderGeneratingOrderPost(new AsyCallBack<String>(){

@Override
public void onStart(int what)throws Exception{
        Http.getInstance().show(context);
        }

@Override
public void onSuccess(String toast,int type,String order_number)throws Exception{
        try{
        ((MyFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        }catch(Exception e){
        }
        BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
        switch(type){
        case PAY_YE://余额支付
        newBlancePaymentOrderPost.order_number=order_number;
        newBlancePaymentOrderPost.body=BaseApplication.BasePreferences.readUid()+"|"+getIntent().getStringExtra("goods_id");
        newBlancePaymentOrderPost.execute();
        break;
        case PAY_ZFB://支付宝支付
        try{
        new ALiPayAction(PayTypeActivity.this,"http://www.mall.example/index.php/interfaces/ali_pay/notifyurl"){

@Override
protected void onSuccess(){
        onPaySuccess();
        }

@Override
protected void onEnd(){
        Http.getInstance().dismiss();
        }

@Override
protected void onFail(){
        }
        }.pay("大商圈支付",BaseApplication.BasePreferences.readUid()+"|1",order_number,price);
        DSQUmengLog.onAliPayEvent(context,"http://www.mall.example/index.php/interfaces/ali_pay/notifyurl","大商圈支付",BaseApplication.BasePreferences.readUid()+"|1",order_number,price);
        }catch(Exception ignored){
        }
        break;
        case PAY_WX://微信支付
        BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class,new MyOrderAdapter.MyOrderWXCallBack(){
@Override
public void onSucceed(){
        onPaySuccess();
        }

@Override
public void onCancel(){
        onPayCancel();
        }
        });
        BaseApplication.WXPayAction.pay("大商圈支付","pay|"+BaseApplication.BasePreferences.readUid()+"|1",order_number,"" + Math.round(Float.valueOf(price) * 100));
        DSQUmengLog.onWxPayEvent(context,"http://www.mall.example/index.php/interfaces/wx_pay/notifyurl","大商圈支付","pay|"+BaseApplication.BasePreferences.readUid()+"|1",order_number,"" + Math.round(Float.valueOf(price) * 100));
        break;
        }
        try{
        ((CarFragment.CarCallBack)getAppCallBack(CarFragment.class)).onRefresh(BaseApplication.BasePreferences.readUid());
        }catch(Exception e){
        e.printStackTrace();
        }
        try{
        ((MyFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        }catch(Exception e){
        e.printStackTrace();
        }
        }

@Override
public void onFail(String toast,int type)throws Exception{
        Http.getInstance().dismiss();
        UtilToast.show(toast);
        }

@Override
public void onEnd(String toast,int type)throws Exception{
        super.onEnd(toast,type);
        Http.getInstance().dismiss();
        }
        }

        );
/**
 * Fills the rainbow-card discount labels from the server reply; failures are silent and leave the
 * labels as set from the Intent.
 */
public OrderConfirmPayGet orderConfirmPayPost=new OrderConfirmPayGet(new AsyCallBack<OrderConfirmPayGet.Info>(){

@Override
public void onSuccess(String toast,int type,OrderConfirmPayGet.Info info)throws Exception{
        String rainbowcard_discount=info.rainbowcard_discount;
        if(!TextUtils.isEmpty(rainbowcard_discount)){
        rainbow_card_store_discount.setVisibility(View.GONE);
        rainbow_card_store_discount.setText("店铺折扣:"+rainbowcard_discount+"折");
        }
        String rainbow_reward_dis_amount=info.rainbow_reward_dis_amount;
        if(!TextUtils.isEmpty(rainbowcard_discount)){
        rainbow_card_discount.setVisibility(View.GONE);
        rainbow_card_discount.setText("彩虹卡奖励金立减"+rainbow_reward_dis_amount+"元");
        }
        }

@Override
public void onFail(String toast,int type)throws Exception{
        }

@Override
public void onEnd(String toast,int type)throws Exception{
        }
        }

        );
/**
 * After a stored-card success, onPaySuccess sends storedInfo's shop id and virtual code here; its
 * replies are ignored.
 */
public ExchangeVirtualByCodePost exchangeVirtualByCodePost=new ExchangeVirtualByCodePost(new AsyCallBack<Object>(){
@Override
public void onSuccess(String toast,int type,Object info)throws Exception{
        }

@Override
public void onFail(String toast,int type)throws Exception{
        }
        }

        );

/**
 * A zero-price settlement closes this and the life-circle and rainbow screens and opens the full
 * order list; on failure only a toast is shown and the screen stays.
 */
private ZeroPay zeroPay=new ZeroPay(new AsyCallBack<ZeroPay.Info>(){

@Override
public void onSuccess(String toast,int type,ZeroPay.Info info)throws Exception{
        finish();
        BaseApplication.INSTANCE.finishActivity(LifeCirclePayActivity.class);
        BaseApplication.INSTANCE.finishActivity(LifeCircleStoreActivity.class);
        BaseApplication.INSTANCE.finishActivity(RainbowMemberCenterActivity.class);
        startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","all"));
        }

@Override
public void onFail(String toast,int type)throws Exception{
        UtilToast.show(toast);
        }

@Override
public void onEnd(String toast,int type)throws Exception{
        }
        }

        );

/**
 * Stores the coupon order details for onLifeCircleCouponPay and replaces price, so the amount
 * charged is the server's, not the Intent's.
 */
public ShenghuoquanConfirmPayGet shenghuoquanConfirmPayGet=new ShenghuoquanConfirmPayGet(new AsyCallBack<ShenghuoquanConfirmPayGet.Info>(){

@Override
public void onSuccess(String toast,int type,ShenghuoquanConfirmPayGet.Info info)throws Exception{
        curLCInfo=info;
        integral.setText("消费积分："+info.integral);
        price=info.price;
        actual_price.setText("¥"+price);
        }


@Override
public void onFail(String toast,int type)throws Exception{
        UtilToast.show(toast);
        }

@Override
public void onEnd(String toast,int type)throws Exception{
        }
        }

        );

        /**
         * Default success dialog. Its "check order" button routes by priority: stored card, then
         * an is_offline payment, then tourism 3 or 4, then integral goods, and otherwise closes
         * the life-circle and rainbow screens before opening the full order list.
         */
        public void showPaySuccessDialog(){
        Log.e("expect_obtain_integral",expect_obtain_integral);
        new PaySuccessDialog(context,succes_dialog_title,expect_obtain_integral,shop_id,llqOrder_number){
@Override
public void onCommit(int position){
        Log.e("返回首页1","返回首页");
        finish();
        BaseApplication.INSTANCE.finishActivity(LifeCirclePayActivity.class);
        BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
        }

@Override
public void onCheckOrder(int position){
        Log.e("返回首页2","返回首页"+position);
        finish();
        if(from_type==FROM_STORED_CARD){
        startActivity(new Intent(getContext(),NewSnowBearActivity.class));
        }else if(memberOrderPaymentOrderPost.is_offline==1){
        startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","all"));
        BaseApplication.INSTANCE.finishActivity(OfflinePayActivity.class);
        }else if(tourism==3||tourism==4){
        startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","all"));
        }else if(integral_goods==1){
        startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","all").putExtra("from_type",MyOrderActivity.FROM_INTEGRAL_ORDER));
        }else{
        finish();
        BaseApplication.INSTANCE.finishActivity(LifeCirclePayActivity.class);
        BaseApplication.INSTANCE.finishActivity(LifeCircleStoreActivity.class);
        BaseApplication.INSTANCE.finishActivity(RainbowMemberCenterActivity.class);
        startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","all"));
        }
        // Whatever route was taken, the order list is switched to "all", shopping screens are
        // closed and the My tab is selected.
        try{
        ((MyOrderActivity.CallBakc)getAppCallBack(MyOrderActivity.class)).onSwitch("all");
        }catch(Exception e){
        }
        BaseApplication.INSTANCE.finishActivity(GoodListActivity.class);
        BaseApplication.INSTANCE.finishActivity(NormalGoodDetailsActivity.class);
        BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
        try{
        ((NavigationActivity.NavigationCallBack)getAppCallBack(NavigationActivity.class)).onMy();
        }catch(Exception e){
        e.printStackTrace();
        }

        }

@Override
public void onGoodDetail(int position){
        Log.e("返回首页3","返回首页"+position);
        finish();
        BaseApplication.INSTANCE.finishActivity(LifeCirclePayActivity.class);
        BaseApplication.INSTANCE.finishActivity(LifeCircleStoreActivity.class);
        BaseApplication.INSTANCE.finishActivity(RainbowMemberCenterActivity.class);
        }
        }.show();
        }

/**
 * Life-circle coupon payment. The default body is uid|shop_id for Alipay and
 * coupon_pay|uid|shop_id for WeChat; once curLCInfo has loaded, bodies built from its information
 * strings are used instead. An Alipay failure opens the life-circle order list and closes this
 * screen.
 */
public void onLifeCircleCouponPay(){
        switch(currentType){

        case PAY_ZFB://支付宝支付

        try{
        String body=BaseApplication.BasePreferences.readUid()+"|"+shop_id;
        if(curLCInfo!=null){
        body=DSQUtils.getAppInformation(curLCInfo.information_alipy,"2","1");
        }
        new ALiPayAction(BaseApplication.INSTANCE.currentActivity(),"http://www.mall.example/index.php/interfaces/ali_pay/coupon_notifyurl"){

@Override
protected void onSuccess(){
        onPaySuccess();
        }

@Override
protected void onEnd(){
        Http.getInstance().dismiss();
        }

@Override
protected void onFail(){
        startActivity(new Intent(context,LifeCircleOrderActivity.class).putExtra("type","all"));
        finish();
        }
        }.pay("大商圈支付",body,order_number,price);
        DSQUmengLog.onAliPayEvent(context,"http://www.mall.example/index.php/interfaces/ali_pay/coupon_notifyurl","大商圈支付",body,order_number,price);
        }catch(Exception ignored){
        }
        break;
        case PAY_WX://微信支付
        String body="coupon_pay|"+BaseApplication.BasePreferences.readUid()+"|"+shop_id;
        if(curLCInfo!=null){
        body=DSQUtils.getAppInformation(curLCInfo.information_wechat,"2","1");
        }
        BaseApplication.INSTANCE.addAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class,new MyOrderAdapter.MyOrderWXCallBack(){
@Override
public void onSucceed(){
        onPaySuccess();
        }

@Override
public void onCancel(){
        onPayCancel();
        }
        });
        BaseApplication.WXPayAction.pay("大商圈支付",body,order_number,""+Math.round(Float.valueOf(price)*100));
        DSQUmengLog.onWxPayEvent(context,"http://www.mall.example/index.php/interfaces/wx_pay/notifyurl","大商圈支付",body,order_number,""+Math.round(Float.valueOf(price)*100));
        break;
        }
        }

/**
 * Not called by onPaySuccess, which uses showOflineSuccessDialog for offline payments. Its commit
 * button opens NewSnowBearActivity when position is 1, otherwise the order list.
 */
@Deprecated
public void showOfflineSuccessDialog(){
        new PaySuccessDialog(context,"订单支付成功","",shop_id,llqOrder_number){
@Override
public void onCommit(int position){
        if(position==1){
        startActivity(new Intent(getContext(),NewSnowBearActivity.class));
        }else{
        startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","all"));
        }
        BaseApplication.INSTANCE.finishActivity(OfflinePaymentActivity.class);
        PayTypeActivity.this.finish();
        }

@Override
public void onCheckOrder(int position){
        goOrder("all");
        BaseApplication.INSTANCE.finishActivity(OfflinePaymentActivity.class);
        PayTypeActivity.this.finish();
        }

@Override
public void onGoodDetail(int position){
        BaseApplication.INSTANCE.finishActivity(OfflinePaymentActivity.class);
        }
        }.show();
        }


/**
 * Stored-card success: the commit button opens CouponActivity through startVerifyActivity, and
 * every button closes this screen.
 */
public void showStoredSuccessDialog(){

        new PaySuccessDialog(context,"支付成功","",shop_id,llqOrder_number){
@Override
public void onCommit(int position){
        //马上使用
        startVerifyActivity(CouponActivity.class);
        finish();
        }

@Override
public void onCheckOrder(int position){
        goOrder("all");
        finish();
        }

@Override
public void onGoodDetail(int position){
        finish();
        }
        }.show();

        }

/**
 * Wine goods use the dialog variant built from the order number, price and goods_type; its three
 * buttons do nothing here.
 */
public void showWineDialog(){
        Log.e("llqPrice",price);
        Log.e("llqPrice",llqOrder_number);
        new PaySuccessDialog(context,llqOrder_number,price,true,goods_type){
@Override
public void onCommit(int position){
        }

@Override
public void onCheckOrder(int position){
        }

@Override
public void onGoodDetail(int position){
        }
        }.show();
        }

/**
 * Bargain success dialog: its commit button goes to the full order list and closes this screen.
 */
public void showBargainThirtySuccessDialog(){
        new PaySuccessDialog(context,llqOrder_number,"恭喜您获得如下大礼",from_type){

@Override
public void onCommit(int position){
        goOrder("all");
        finish();
        }

@Override
public void onCheckOrder(int position){
        }

@Override
public void onGoodDetail(int position){
        }
        }.show();
        }

/**
 * Offline success dialog: its commit button goes to the My tab through goMyCenter.
 */
public void showOflineSuccessDialog(){
        new PaySuccessDialog(context,llqOrder_number,"支付成功",from_type){
@Override
public void onCommit(int position){
        goMyCenter();
        }

@Override
public void onCheckOrder(int position){
        }

@Override
public void onGoodDetail(int position){
        }
        }.show();
        }

/**
 * Life-circle success dialog: its commit button opens the life-circle order list and closes this
 * screen.
 */
public void showLifeCircleDialog(){
        new PaySuccessDialog(context,llqOrder_number,"支付成功",from_type){
@Override
public void onCommit(int position){
        startActivity(new Intent(context,LifeCircleOrderActivity.class).putExtra("type","all"));
        finish();
        }

@Override
public void onCheckOrder(int position){
        }

@Override
public void onGoodDetail(int position){
        }
        }.show();
        }

/**
 * Checks run in a fixed order, so the first match wins: a bargain source with goods_type 5 still
 * shows the bargain dialog, not the wine one. Stored-card success also redeems the virtual code,
 * and refuel success closes the refuel screens before the default dialog.
 */
public void onPaySuccess(){
        Log.e("onPaySuccess",from_type+"///"+goods_type+"///");
        if(from_type==FROM_BARGAIN_THIRTY||from_type==FROM_BARGAIN_THIRTY_PAY){
        showBargainThirtySuccessDialog();
        }else if(from_type==FROM_LIFE_CIRCLE_COUPON){
        showLifeCircleDialog();
        }else if(goods_type==FROM_WINE){
        showWineDialog();
        }else if(from_type==FROM_OFFLINE_PAYMENT){
        showOflineSuccessDialog();
        }else if(from_type==FROM_STORED_CARD){
        if(storedInfo!=null){
        exchangeVirtualByCodePost.user_id=storedInfo.shop_id;
        exchangeVirtualByCodePost.code=storedInfo.virtual_code;
        exchangeVirtualByCodePost.execute();
        }

        showStoredSuccessDialog();
        }else{
        if(from_type==FROM_REFUEL){
        BaseApplication.INSTANCE.finishActivity(MyRefuelGoldActivity.class,
        GasStationListActivity.class,
        GasStationDetailActivity.class,
        OfflinePaymentActivity.class);
        }
        showPaySuccessDialog();
        }
        }

/**
 * Only refuel orders react to a WeChat cancel, by closing the refuel and station screens; all
 * other sources stay on this screen.
 */
public void onPayCancel(){
        if(from_type==FROM_REFUEL){
        BaseApplication.INSTANCE.finishActivity(OfflinePaymentActivity.class,
        GasStationDetailActivity.class,GasStationListActivity.class,MyRefuelGoldActivity.class);
        }
        }

/**
 * Called on Alipay failure for existing orders only; Huimin and online sources close this screen,
 * others stay.
 */
public void onAliPayCancel(){
        if(from_type==FROM_HUIMIN||from_type==FROM_ONLINE){
        BaseApplication.INSTANCE.finishActivity(PayTypeActivity.class);
        }
        }

/**
 * Opens the order list on the given tab and also asks an open order list to switch to it, closes
 * the shopping screens and selects the My tab; callback failures are only logged.
 */
public void goOrder(String position){
        startActivity(new Intent(context,MyOrderActivity.class).putExtra("type",position));
        try{
        ((MyOrderActivity.CallBakc)getAppCallBack(MyOrderActivity.class)).onSwitch(position);
        }catch(Exception e){
        e.printStackTrace();
        }
        BaseApplication.INSTANCE.finishActivity(GoodListActivity.class);
        BaseApplication.INSTANCE.finishActivity(NormalGoodDetailsActivity.class);
        BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
        try{
        ((NavigationActivity.NavigationCallBack)getAppCallBack(NavigationActivity.class)).onMy();
        }catch(Exception e){
        e.printStackTrace();
        }

        }

/**
 * Closes the browsing, ordering and life-circle screens and this one, and asks the navigation
 * screen to show the My tab.
 */
public void goMyCenter(){
        BaseApplication.INSTANCE.finishActivity(OfflinePaymentActivity.class,
        GoodListActivity.class,
        NormalGoodDetailsActivity.class,
        ConfirmOrderActivity.class,
        LifeCircleHomeActivity.class,
        SearchActivity.class,
        SearchResultActivity.class,
        LifeCircleStoreActivity.class);
        try{
        ((NavigationActivity.NavigationCallBack)getAppCallBack(NavigationActivity.class)).onMy();
        }catch(Exception e){
        e.printStackTrace();
        }
        PayTypeActivity.this.finish();
        }

/**
 * Interface for the callback that StartActivity stores; onPayType receives an int type.
 */
public interface PayTypeCallBack{
    void onPayType(int type);
}
        }
