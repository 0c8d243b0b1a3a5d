/*
 * Builds the order-confirmation screen from a MemberOrderOrderAffirmGet.Info passed in the intent,
 * whose list of shop, goods, consignee, port and bottom rows feeds a ConfirmOrderAdapter. On
 * layout init it fills in subsidy amounts, reads intent flags, may drop the address row, and
 * starts balance, goods-detail and gift requests that write their results back into the adapter.
 * Address selection triggers reloadPostage, whose freight and stored-card replies update each
 * shop's bottom row before reloadConfirm recomputes the payable total. On submit, onClick runs its
 * checks, then go serialises every shop into one JSON payload and either creates a bargain order
 * directly or opens PayTypeActivity. Most methods share currentInfo, the adapter's item list and
 * flag fields, so several of them must run in a fixed order.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.conn.GiftListByGoodGet;
import com.lc.dsq.conn.MemberOrderGeneratingOrderPost;
import com.lc.dsq.conn.MemberOrderOrderAffirmGet;
import com.lc.dsq.conn.MemberOrderPaymentOrderPost;
import com.lc.dsq.conn.MemberStoredCardOrder;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.PayPswVertifaAsyGet;
import com.lc.dsq.conn.ShopGetPostageArrPost;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.dialog.KeyboardDialog;
import com.lc.dsq.models.PostageModel;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderExtendItem;
import com.lc.dsq.recycler.item.OrderGiftItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderPortItem;
import com.lc.dsq.recycler.item.OrderShopItem;
import com.lc.dsq.utils.ConfirmOrderDataUtil;
import com.lc.dsq.utils.FloatCalculator;
import com.lc.dsq.utils.LUtils;
import com.lc.dsq.view.MoneyUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older activity being destroyed never clears a newer one's reference.
     */
    public static ConfirmOrderActivity getInstance;
    /**
     * Compared against from_type: a value of 3 marks an order opened from a member card, which
     * makes isIgnoreAddress drop the consignee row.
     */
    public static int MEMBERCARD = 3;
    /**
     * from_type value for prize claims; it changes the title in onAsyLayoutInit, and go copies
     * prom_type and prom_id into the payload for bottom rows with this from_type.
     */
    public static int AWARD_TYPE = 1;
    public static int GOODS_DETAILS = 2;
    /**
     * 1 means the goods are paid in points: reloadConfirm then sums freight only, and go adds
     * price times number into sum_integral instead of each bottom row's integral.
     */
    public int integral_goods = 0;
    /**
     * Read from the intent; when true, go creates the order through memberOrderGeneratingOrderPost
     * instead of opening the payment chooser.
     */
    public boolean is_bargain = false;
    /**
     * Set only in onClick when the first bottom row carries bargain info; go reads it afterwards,
     * so onClick must run before go for the bargain fields to reach the payload.
     */
    public boolean is_bargain_thirty = false;
    /**
     * Set as a side effect of isPortBlackCheck when a non-VIP ticket order has its rule box
     * ticked; go sends agree_rebate_rule only for goods_type 6 and only when this is true.
     */
    public boolean is_agree_rebate_rule = false;
    /**
     * Copied from the bargain info in onClick; 1 means the order is placed as a bargain, which
     * changes the submit label, the payload flag and the screen opened on success.
     */
    public int bargain_thirty_op_type = 0;
    /**
     * Comes from the intent extra of the same name, defaulting to 0, and is compared with
     * AWARD_TYPE and MEMBERCARD.
     */
    public int from_type = 0;
    /**
     * Cached result of getGoodsType, set in onAsyLayoutInit just before isIgnoreAddress reads it;
     * 3, 4 and 5 drop the address, 6 marks a ticket order and 0 enables the amount-based
     * free-freight rule.
     */
    public int goods_type = 0;
    /**
     * Combo id from the intent; a non-empty value adds is_youhui and combo_id to the order
     * payload.
     */
    public String comb_id;
    /**
     * Derived once from the first bottom row by ConfirmOrderDataUtil; when true the total row is
     * replaced by the rental row and the novice price can override each shop's total.
     */
    public boolean isNoviceGift = false;
    /**
     * The first OrderBottomItem found in currentInfo, used for the novice-gift, ticket-agreement
     * and bargain-agreement checks; it stays null if reading the intent throws first.
     */
    public OrderBottomItem firsOrderBottomItem = null;
    /**
     * Holds the most recent stored-card reply; with one request per shop, it keeps whichever reply
     * arrived last.
     */
    public MemberStoredCardOrder.Info memberStoredCardOrderOne;
    ConfirmOrderAdapter confirmOrderAdapter;
    @BoundView(R.id.confirm_order_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.confirm_order_bottom_bar)
    private View bottom_bar;
    @BoundView(R.id.confirm_order_submit)
    private TextView confirm_order_submit;
    @BoundView(R.id.tv_count)
    private TextView tv_count;
    @BoundView(R.id.confirm_order_total)
    TextView total;//毛总钱
    @BoundView(R.id.ll_confirm_order_total)
    private LinearLayout ll_confirm_order_total;
    @BoundView(R.id.ll_rental)
    private LinearLayout ll_rental;
    @BoundView(R.id.tv_rental)
    private TextView tv_rental;
    private ShopGoodsDetailGet.Info shopGoodsDetailInfo;
    /**
     * The confirmation data taken from the intent; its list is the same list handed to the
     * adapter, so rows removed or edited here change what the adapter shows.
     */
    MemberOrderOrderAffirmGet.Info currentInfo;
    /**
     * Left pointing at the last good visited by getGoodsType; onAsyLayoutInit uses its spec_key
     * for the gift lookup when no item_ids extra was given.
     */
    private OrderGoodItem orderGoodItem;
    /**
     * Activation subsidy amount as a two-decimal string, computed as the shop's is_subsidy
     * percentage of its price.
     */
    private String jihuobutiejinString;
    /**
     * Acquisition subsidy amount as a two-decimal string, computed from send_subsidy the same way
     * as the activation amount.
     */
    private String huoqubutiejinString;
    /**
     * Numeric copy of the activation amount; getBargainInfo compares it with zero to pick a
     * default subsidy_method.
     */
    private double jihuobutiejin;
    private double huoqubutiejin;
    /**
     * Raw percentage strings from the shop row; they are copied onto the bottom row and sent in
     * the payload as acticv_subsidy and get_subsidy.
     */
    String jihuobutiejinbili;
    String huoqubutiejinbili;

    /**
     * Loads the user's balances into the adapter; an unparsable currency or points value becomes 0
     * so later arithmetic still works, while the raw strings are kept alongside for display.
     */
    private MyBalanceGet balanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyBalanceGet.Info info) throws Exception {
            try {
                confirmOrderAdapter.sumCoin = Float.parseFloat(info.which_currency);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                confirmOrderAdapter.sumCoin = 0f;
            }
            try {
                confirmOrderAdapter.sumIntegral = Float.parseFloat(info.integral);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                confirmOrderAdapter.sumIntegral = 0f;
            }
            confirmOrderAdapter.integral = info.integral;
            confirmOrderAdapter.which_currency = info.which_currency;

        }
    });
    /**
     * Fetches details of the goods id returned by getGoodsId, that is the last good in the list,
     * and passes its subsidy, price and subsidy switch balance to the adapter.
     */
    private ShopGoodsDetailGet shopGoodsDetailGet = new ShopGoodsDetailGet(new AsyCallBack<ShopGoodsDetailGet.Info>() {
        @Override
        public void onEnd(String toast, int what) throws Exception {
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int what, ShopGoodsDetailGet.Info info) throws Exception {
            shopGoodsDetailInfo = info;
            try {
                // The subsidy is turned into text by string concatenation and then parsed, so any
                // value that does not read as a float falls back to 0.
                confirmOrderAdapter.sumSubsidy = Float.parseFloat(info.subsidy + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                confirmOrderAdapter.sumSubsidy = 0f;
            }
            confirmOrderAdapter.subsidy = String.valueOf(info.subsidy);
            confirmOrderAdapter.price = String.valueOf(info.sData.price);
            confirmOrderAdapter.subsidy_switch_balance = String.valueOf(info.subsidy_switch_balance);
            // The shop rows bound before this reply skipped their bottom (no price yet): bind them again.
            confirmOrderAdapter.notifyDataSetChanged();

        }
    });

    /**
     * On success, opens the payment-password keyboard for the order number passed through the
     * request; the password is checked first, and only a code of 200 pays that order.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, final Object orderNumber, MyBalanceGet.Info info) throws Exception {
            // pay_pass from the balance reply is handed to the dialog as-is, and the dialog
            // decides how to use it.
            final KeyboardDialog keyboardDialog = new KeyboardDialog(context, info.pay_pass);
            keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
                // Built once per dialog, so each password attempt reuses this request with only
                // pay_pass changed.
                private PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                    @Override
                    public void onSuccess(String toast, int what, PayPswVertifaAsyGet.Info result) throws Exception {
                        if (result.code == 200) {
                            // orderNumber arrives as the extra Object of the balance callback, so
                            // whatever started this request must pass the order number there as a
                            // String.
                            memberOrderPaymentOrderPost.order_number = (String) orderNumber;
                            memberOrderPaymentOrderPost.execute(context);
                        } else {
                            keyboardDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String toast, int what) throws Exception {
                        keyboardDialog.cancel();
                    }

                    @Override
                    public void onEnd(String toast, int what) throws Exception {
                        UtilToast.show(toast);
                        keyboardDialog.dismiss();
                    }
                });

                @Override
                public void inputFinish(String pay_pass) {
                    payPswVertifaAsyGet.pay_pass = pay_pass;
                    payPswVertifaAsyGet.execute(context);
                }

                @Override
                public void cancel() {
                    startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "0"));
                    finish();
                }

                @Override
                public void dismiss() {
                    startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "0"));
                    finish();
                }
            }).show();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static reference is set before the asynchronous layout starts, so other screens can
        // reach this activity even while its views are still being built.
        getInstance = this;
        setContentViewAsy(R.layout.activity_confirm_order);
        // go is also called at creation; its whole body sits in try/catch, so a failure at this
        // point is only printed and does not crash the screen.
        go();
    }

    @Override
    protected void onDestroy() {
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Comma-separated item ids from the intent; after the commas are stripped they are used as the
     * gift lookup's spec_key.
     */
    private String item_ids;
    /**
     * item_ids with commas removed and trimmed, for example "5," becomes "5".
     */
    private String trim;

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("确认订单");
        // The cast assumes the sender put this exact serializable under this key; a missing extra
        // leaves currentInfo null and the loop below throws.
        currentInfo = (MemberOrderOrderAffirmGet.Info) getIntent().getSerializableExtra("MemberOrderOrderAffirmGet.Info");
        // Walks the rows in list order, so a bottom row gets the subsidy strings of the shop
        // processed most recently before it.
        for (int i = 0; i < currentInfo.list.size(); i++) {
            if (currentInfo.list.get(i) instanceof OrderShopItem) {
                OrderShopItem orderShopItem = (OrderShopItem) currentInfo.list.get(i);
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                if (orderShopItem.is_subsidy != null && !orderShopItem.is_subsidy.isEmpty()) {
                    Log.e("数据信息", ((OrderShopItem) currentInfo.list.get(i)).is_subsidy + "///" + Double.parseDouble(((OrderShopItem) currentInfo.list.get(i)).is_subsidy) / 100 + "///" + ((OrderShopItem) currentInfo.list.get(i)).price);
                    // For example, is_subsidy "10" and price 200 give 10 / 100 * 200 = "20.00";
                    // send_subsidy is parsed without an empty check, so it must hold a number
                    // whenever is_subsidy is set.
                    jihuobutiejinString = decimalFormat.format(Double.parseDouble(((OrderShopItem) currentInfo.list.get(i)).is_subsidy) / 100 * ((OrderShopItem) currentInfo.list.get(i)).price);
                    huoqubutiejinString = decimalFormat.format(Double.parseDouble(((OrderShopItem) currentInfo.list.get(i)).send_subsidy) / 100 * ((OrderShopItem) currentInfo.list.get(i)).price);
                    jihuobutiejin = Double.parseDouble(jihuobutiejinString);
                    huoqubutiejin = Double.parseDouble(huoqubutiejinString);
                    jihuobutiejinbili = ((OrderShopItem) currentInfo.list.get(i)).is_subsidy;
                    huoqubutiejinbili = ((OrderShopItem) currentInfo.list.get(i)).send_subsidy;
                    Log.e("数据信息", jihuobutiejin + "///" + huoqubutiejin + "///" + ((OrderShopItem) currentInfo.list.get(i)).price);
                }
            }
            // Copies the strings computed so far; if no shop row with a subsidy came earlier in
            // the list, both stay null.
            if (currentInfo.list.get(i) instanceof OrderBottomItem) {
                OrderBottomItem orderBottomItem = (OrderBottomItem) currentInfo.list.get(i);
                orderBottomItem.jihoubutiejin = jihuobutiejinString;
                orderBottomItem.huoqubutiejin = huoqubutiejinString;
            }
            if (currentInfo.list.get(i) instanceof OrderGoodItem) {
                Log.e("确认订单", ((OrderGoodItem) currentInfo.list.get(i)).picUrl + "////");
            }

        }
        // Intent reading is wrapped so that one bad extra leaves later fields at their defaults
        // instead of aborting the layout.
        try {
            id = getIntent().getStringExtra("id");
            // tour_time is overwritten only when the extra exists, so it keeps its "" default and
            // go's isEmpty check never meets a null.
            if (getIntent().getStringExtra("tour_time") != null) {
                tour_time = getIntent().getStringExtra("tour_time");
                Log.e("配送方式tour_time///", tour_time);
            }
            integral_goods = getIntent().getIntExtra("integral_goods", 0);
            from_type = getIntent().getIntExtra("from_type", 0);
            is_bargain = getIntent().getBooleanExtra("is_bargain", false);
            comb_id = getIntent().getStringExtra("comb_id");
            if (from_type == AWARD_TYPE) {
                setTitleName("领取奖品");
            }
            // Taken after the subsidy loop has filled the bottom rows, so the returned row already
            // carries the subsidy strings.
            firsOrderBottomItem = ConfirmOrderDataUtil.getFirsOrderBottomItem(currentInfo);
            isNoviceGift = ConfirmOrderDataUtil.isNoviceGift(firsOrderBottomItem);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The item count is shown in the header and also given to the adapter for its own display.
        tv_count.setText("共" + getIntent().getIntExtra("count", 0) + "件");
        // The adapter must exist before the requests below start, because their callbacks write
        // straight into it.
        recyclerView.setAdapter(confirmOrderAdapter = new ConfirmOrderAdapter(this));
        confirmOrderAdapter.count = getIntent().getIntExtra("count", 0);
        recyclerView.setLayoutManager(confirmOrderAdapter.verticalLayoutManager(this));
        balanceGet.execute();
        // The gift lookup below uses the same id, which is the id of the last good in the last
        // shop row.
        shopGoodsDetailGet.good_id = getGoodsId(currentInfo.list);
        shopGoodsDetailGet.execute();
        // Whenever the adapter finishes recalculating, for example after a coupon or deduction
        // changes, the payable total is rebuilt.
        confirmOrderAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onAccountingEnd() {
                reloadConfirm();
            }
        });
        if (currentInfo != null) {
            // goods_type must be set before isIgnoreAddress runs, because that check reads the
            // field rather than calling getGoodsType.
            goods_type = getGoodsType();
            // isIgnoreAddress calls getBargainInfo, which as a side effect sets subsidy_method and
            // the subsidy strings on the first bottom row.
            if (isIgnoreAddress()) {
                // The consignee row is removed before the list reaches the adapter, so go's
                // OrderConsigneeItem lookup finds no such row afterwards.
                removeAddress();
            }
            confirmOrderAdapter.setList(currentInfo.list);
        }
        item_ids = getIntent().getStringExtra("item_ids");
        LUtils.e(item_ids);
        if (item_ids != null) {
            trim = item_ids.replace(",", "").trim();
            giftListByGoodGet.spec_key = trim;
        } else {
            // orderGoodItem is set only by getGoodsType, so this fallback works only after the
            // currentInfo block above has run.
            if (orderGoodItem != null)
                giftListByGoodGet.spec_key = orderGoodItem.spec_key;
        }
        //给类变量赋值
        giftListByGoodGet.good_id = getGoodsId(currentInfo.list);
        giftListByGoodGet.execute();

        // Both UI updates run last, after the list and flags are in place, since they read the
        // bottom row and isNoviceGift.
        reloadBargainThirtyUI();
        reloadNoveGiftMenuUI();
    }


    /**
     * Scans every good of every shop row and returns the last non-zero tourism value, or 0 when
     * none is set; a mixed cart therefore reports the type of its last typed good.
     */
    public int getGoodsType() {
        int goods_type = 0;
        if (currentInfo != null && currentInfo.list != null) {
            for (int i = 0; i < currentInfo.list.size(); i++) {
                if (currentInfo.list.get(i) instanceof OrderShopItem) {
                    OrderShopItem orderShopItem = (OrderShopItem) currentInfo.list.get(i);
                    List<AppCarAdapter.GoodItem> goodItems = orderShopItem.goods;
                    for (int j = 0; j < goodItems.size(); j++) {
                        // Side effect: the field is overwritten on every call, so after any call
                        // it holds the last good of the last shop row.
                        orderGoodItem = (OrderGoodItem) goodItems.get(j);
                        //如果等于0 说明是默认值
                        if (orderGoodItem.tourism != 0) {
                            goods_type = orderGoodItem.tourism;
                        }
                    }
                }
            }
        }
        return goods_type;
    }

    /**
     * Finds the port rows tied to the same goods_id as the given good and returns the start time
     * of the last match, or "" when none match.
     */
    public String getPortStartTime(OrderGoodItem currentOrderGoodItem) {
        String address_port_time = "";
        if (currentInfo != null && currentInfo.list != null) {
            for (int i = 0; i < currentInfo.list.size(); i++) {
                if (currentInfo.list.get(i) instanceof OrderPortItem) {
                    OrderPortItem orderPortItem = (OrderPortItem) currentInfo.list.get(i);
                    if (orderPortItem.orderGoodItem != null) {
                        // The given good must have a non-null goods_id, since equals is called on
                        // it.
                        if (currentOrderGoodItem.goods_id.equals(orderPortItem.orderGoodItem.goods_id)) {
                            address_port_time = orderPortItem.start_time;
                        }
                    }
                }
            }
        }
        return address_port_time;
    }

    /**
     * Returns the start time of the last port row that has any linked good, whatever that good is;
     * isPortCheck uses it to see if a time was picked at all.
     */
    public String getPortStartTime() {
        String address_port_time = "";
        if (currentInfo != null && currentInfo.list != null) {
            for (int i = 0; i < currentInfo.list.size(); i++) {
                if (currentInfo.list.get(i) instanceof OrderPortItem) {
                    OrderPortItem orderPortItem = (OrderPortItem) currentInfo.list.get(i);
                    if (orderPortItem.orderGoodItem != null) {
                        address_port_time = orderPortItem.start_time;
                    }
                }
            }
        }
        return address_port_time;
    }

    public void removeAddress() {
        if (currentInfo != null && currentInfo.list != null) {
            // Iterates from the end so that removing a row does not shift the index of rows still
            // to be checked.
            for (int i = currentInfo.list.size() - 1; i >= 0; i--) {
                if (currentInfo.list.get(i) instanceof OrderConsigneeItem) {
                    currentInfo.list.remove(i);
                }
            }
        }
    }

    //商品类型为3、4、5或会员卡时直接去掉地址（砍价除外）
    public boolean isIgnoreAddress() {
        // The bargain check comes first, so a bargain order always keeps its address even when its
        // goods type would otherwise drop it.
        if (isBargainThirty()) {
            return false;
        }
        if (goods_type == 3 || goods_type == 4 || goods_type == 5 || from_type == MEMBERCARD) {
            return true;
        }
        return false;
    }

    /**
     * One entry per good, built by reloadPostage in shop order; freight replies are matched to it
     * by position, so its order must match the ids sent.
     */
    public ArrayList<PostageModel> postageModels;//获取运费

    /**
     * Requests freight for every good at the chosen area, sums it per shop into the bottom rows
     * when delivery_method is 2, then refreshes the total.
     */
    public ShopGetPostageArrPost shopGetPostageArrPost = new ShopGetPostageArrPost(new AsyCallBack<ShopGetPostageArrPost.Info>() {


        @Override
        public void onEnd(String toast, int what) throws Exception {
        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }

        @Override
        public void onSuccess(String toast, int what, ShopGetPostageArrPost.Info info) throws Exception {
            if (info.postages.size() > 0) {
                // Replies are applied only when the counts match, because the i-th reply belongs
                // to the i-th model; otherwise the previous freight values are kept.
                if (postageModels != null && postageModels.size() == info.postages.size()) {
                    for (int i = 0; i < info.postages.size(); i++) {
                        postageModels.get(i).freight = Float.valueOf(info.postages.get(i));
                    }
                }
            }
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {

                @Override
                public void onItemList(List<OrderBottomItem> adapterList) {
                    for (int j = 0; j < adapterList.size(); j++) {
                        OrderBottomItem orderBottomItem = adapterList.get(j);
                        // Freight is reset before summing, so a second reply replaces the old
                        // amount instead of adding to it.
                        orderBottomItem.freight = 0f;
                        for (int k = 0; k < postageModels.size(); k++) {
                            if (postageModels.get(k).shop_id.equals(orderBottomItem.shop_id)) {
                                // For example, a shop whose goods got 5 and 3 with delivery_method
                                // 2 ends up with freight 8; with delivery_method 1 it stays 0, and
                                // -99 entries are skipped.
                                if (postageModels.get(k).freight != -99f) {//为-99时获取运费失败
                                    if (orderBottomItem.delivery_method == 2) {
                                        orderBottomItem.freight += postageModels.get(k).freight;
                                    }
                                }
                            }
                        }
                    }
                    confirmOrderAdapter.notifyDataSetChanged();
                    reloadConfirm();
                }
            });
            // 处理异常结果
            if (checkPostage()) {
                UtilToast.show("您所选择的商品中有不能配送的商品，请重新选择！");
            }

        }
    });

    /**
     * 选完收货地址后重载运费
     */
    public void reloadPostage() {
        // Chained adapter lookups: the first consignee row supplies area_id, then the shop rows
        // supply goods and counts; an empty consignee list throws on get(0).
        confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderConsigneeItem>() {
            @Override
            public void onItemList(List<OrderConsigneeItem> adapterList) {
                shopGetPostageArrPost.area_id = adapterList.get(0).id;
                confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderShopItem>() {
                    @Override
                    public void onItemList(List<OrderShopItem> adapterList) {
                        postageModels = new ArrayList<>();
                        // 遍历商铺
                        for (int i = 0; i < adapterList.size(); i++) {
                            OrderShopItem orderShopItem = adapterList.get(i);
                            // The same request object is fired once per shop. Every response
                            // writes its shop_id and amount into the bottom item of the shop it
                            // answers.
                            memberStoredCardOrder.shop_id = orderShopItem.shop_id;
                            memberStoredCardOrder.execute();
                            //遍历商品
                            for (int left = 0; left < orderShopItem.goods.size(); left++) {
                                OrderGoodItem orderGoodItem = (OrderGoodItem) orderShopItem.goods.get(left);
                                PostageModel postageModel = new PostageModel();
                                postageModel.goods_id = orderGoodItem.goods_id;
                                postageModel.num = orderGoodItem.number;
                                postageModel.shop_id = orderShopItem.shop_id;
                                postageModels.add(postageModel);
                            }
                        }
                        // Joins ids and counts in the same order, for example goods 12 ×1 and 15
                        // ×2 give goods_id "12,15" and goods_num "1,2".
                        String goods_ids = "";
                        String goods_nums = "";
                        for (int i = 0; i < postageModels.size(); i++) {
                            goods_ids += postageModels.get(i).goods_id;
                            goods_nums += postageModels.get(i).num;
                            if (i < postageModels.size() - 1) {
                                goods_ids += ",";
                                goods_nums += ",";
                            }
                        }
                        shopGetPostageArrPost.goods_id = goods_ids;
                        shopGetPostageArrPost.goods_num = goods_nums;
                        shopGetPostageArrPost.execute();
                    }
                });
            }
        });
    }

    /**
     * Loads each shop's stored-card amount; reloadPostage fires it once per shop, and each reply
     * is routed to its shop's bottom row by shop id.
     */
    private MemberStoredCardOrder memberStoredCardOrder = new MemberStoredCardOrder(new AsyCallBack<MemberStoredCardOrder.Info>() {


        @Override
        public void onEnd(String toast, int what) throws Exception {
        }


        @Override
        public void onSuccess(String toast, int what, final MemberStoredCardOrder.Info info) throws Exception {
            memberStoredCardOrderOne = info;
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {

                @Override
                public void onItemList(List<OrderBottomItem> adapterList) {
                    for (int j = 0; j < adapterList.size(); j++) {
                        OrderBottomItem item = adapterList.get(j);
                        // Both sides go through String.valueOf, so the ids match by their text
                        // even if the two fields have different types.
                        if (String.valueOf(((OrderShopItem) item.shopItem).shop_id).equals(String.valueOf(info.shop_id))) {
                            item.shop_id = info.shop_id;
                            item.amount = info.amount;
                        }
                    }

                    confirmOrderAdapter.notifyDataSetChanged();
                }
            });


        }
    });
    /**
     * 刷新底部
     */
    public void reloadConfirm() {
        Log.e("加载乐乐", "///0---");
        confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {
            @Override
            public void onItemList(List<OrderBottomItem> adapterList) {
                float price = 0f;
                for (int i = 0; i < adapterList.size(); i++) {
                    OrderBottomItem orderBottomItem = adapterList.get(i);
                    // For point-paid goods only freight costs money, so each row adds just its
                    // freight.
                    if (integral_goods == 1) {
                        //只加运费
                        price += orderBottomItem.freight;
                    } else {
                        //减去优惠券、红包及各项抵扣
                        float total = orderBottomItem.total - orderBottomItem.couponItem.virtual_price
                                - orderBottomItem.packetItem.virtual_price - Float.valueOf(orderBottomItem.integral_money)
                                - Float.valueOf(orderBottomItem.subsidy_money) - Float.valueOf(orderBottomItem.which_currency_money)
                                - Float.valueOf(orderBottomItem.store_card_money);
                        // A row whose deductions exceed its total counts as 0, so it never lowers
                        // the other shops' amounts.
                        if (total <= 0) {
                            total = (float) 0;
                        }
                        // price is the running sum of earlier shops, so it is added to this row:
                        // with rows 10 + 2 freight and 5 + 1 freight, price goes 12 then 5 + 12 +
                        // 1 = 18.
                        total += price;

                        //新人礼包勾选时用新人价，再加上运费
                        OrderExtendItem orderExtendItem = getOrderExtendItem(orderBottomItem);
                        if (isNoviceGift && orderExtendItem != null && orderExtendItem.b_novice_gift_check) {
                            // A checked novice gift replaces the whole running value, including
                            // earlier shops, with the novice price before this row's freight is
                            // added.
                            total = Float.valueOf(getOrderExtendItem(orderBottomItem).novice_price);
                        }
                        price = total + orderBottomItem.freight;

                    }
                }
                // Copied into a final local so the inner callback can read it.
                float finalPrice = price;
                confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<ConfirmOrderAdapter.OrderPublicItem>(0) {
                    @Override
                    public void onItem(ConfirmOrderAdapter.OrderPublicItem item) {
                        // The result is clamped to zero again after the float to double
                        // conversion.
                        item.shopTotal = FloatCalculator.floatToDouble(finalPrice);
                        if (item.shopTotal <= 0) {
                            item.shopTotal = (double) 0;
                        }

                        if (isNoviceGift) {
                            // The novice display always uses the first bottom row's extend item,
                            // whatever shop the total came from.
                            OrderBottomItem firsOrderBottomItem = ConfirmOrderActivity.this.firsOrderBottomItem;
                            OrderExtendItem orderExtendItem = getOrderExtendItem(firsOrderBottomItem);
                            if (orderExtendItem.b_novice_gift_check) {
                                //券后价 + 満的积分
                                tv_rental.setText(MoneyUtils.setMoneyExclusive("\u00A5" + orderExtendItem.novice_price + "+" + orderExtendItem.integral_max + "现金积分", true));
                            } else {
                                tv_rental.setText(MoneyUtils.setMoneyAndSymbol4("\u00A5" + UtilFormat.getInstance().formatPrice(item.shopTotal)));
                            }
                        } else {
                            // Only the non-novice path writes the total TextView, and go reads
                            // that text back as the price for the payment screen.
                            total.setText("\u00A5" + UtilFormat.getInstance().formatPrice(item.shopTotal));
                            Log.e("总钱数", item.shopTotal + "///0---");
                            confirmOrderAdapter.notifyDataSetChanged();
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        bottom_bar.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

    }

    /**
     * 获取配送方式，如果选择了商品中有不能配送的商品为true, 否为false
     */
    public boolean checkPostage() {
        boolean flag = false;
        // 遍历商铺
        for (int i = 0; i < confirmOrderAdapter.getList().size(); i++) {
            if (confirmOrderAdapter.getList().get(i) instanceof OrderBottomItem) {
                OrderBottomItem orderBottomItem = (OrderBottomItem) confirmOrderAdapter.getList().get(i);
                //遍历运费
                for (int k = 0; k < postageModels.size(); k++) {
                    if (postageModels.get(k).shop_id.equals(orderBottomItem.shop_id)) {
                        if (postageModels.get(k).freight == -99f && orderBottomItem.delivery_method == 2) {//为-99时获取运费失败
                            flag = true;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Runs the ticket start-time check, the rebate-rule check and the bargain-agreement check in
     * that order, stopping at the first failure; the checks also set the flags that go reads.
     */
    public void onClick(View v) {

        if (!isPortCheck()) {
            UtilToast.show("请选择开始时间");
            return;
        }

        // isPortBlackCheck also sets is_agree_rebate_rule, which go needs for ticket orders, so it
        // must run before go.
        if (!isPortBlackCheck()) {
            UtilToast.show("请同意《惠民补贴返利规则》");
            return;
        }

        ShopGoodsDetailGet.BargainInfo bargainInfo = getBargainInfo();
        if (bargainInfo != null) {
            // Both bargain fields are set here and nowhere else, so go only sees bargain state
            // when called through this handler.
            is_bargain_thirty = true;
            bargain_thirty_op_type = bargainInfo.bargain_thirty_op_type;
            if (firsOrderBottomItem != null && !firsOrderBottomItem.isAgreed) {
                UtilToast.show("请授权同意预售协议");
                return;
            }
        }

        go();

    }

    /**
     * Collects the consignee, every shop row and its bottom row into one JSON order, adding up
     * points, subsidy, currency, stored card and coupon totals on the way, then either creates the
     * order or opens PayTypeActivity with the payload.
     */
    private void go() {
        try {
            // The anonymous callback holds the running sums as fields, so they start from zero on
            // each call to go.
            confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderConsigneeItem>(0) {
                public double sum_integral = 0;
                public double sum_subsidy;
                public double sum_coin = 0;
                public double sum_store = 0;
                public double sum_coupon = 0;
                public int tourism = 0;
                JSONObject data = new JSONObject();

                @Override
                public void onItem(OrderConsigneeItem orderConsigneeItem) {

                    try {
                        // An empty address id stops submission only when an address is required;
                        // for ignored-address orders the row may be missing entirely.
                        if (!isIgnoreAddress()) {
                            if (orderConsigneeItem.id == null || orderConsigneeItem.id.equals("")) {
                                UtilToast.show("请选择收货地址");
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderShopItem>() {

                        @Override
                        public void onItemList(List<OrderShopItem> adapterList) {
                            try {
                                JSONArray arr = new JSONArray();
                                String goods_id = "";
                                float price = 0;
                                // With no shop rows the loop never runs and the payload gets no
                                // "shop" key.
                                int count = adapterList.size();
                                for (int i = 0; i < count; i++) {
                                    OrderShopItem orderShopItem = adapterList.get(i);
                                    try {
                                        //店铺信息
                                        JSONObject item = new JSONObject();
                                        item.put("title", orderShopItem.title);
                                        item.put("shop_id", orderShopItem.shop_id);
                                        //底布item
                                        OrderBottomItem orderBottomItem = (OrderBottomItem) orderShopItem.bottomItem;
                                        item.put("coupon_id", orderBottomItem.couponItem.id);
                                        item.put("which_currency_money", orderBottomItem.which_currency_money);
                                        item.put("integral_money", orderBottomItem.integral_money);
                                        item.put("subsidy_money", orderBottomItem.subsidy_money);
                                        item.put("which_currency", orderBottomItem.which_currency);
                                        item.put("card_money", orderBottomItem.store_card_money);
                                        // which_currency and store_card_money must hold numbers,
                                        // because a parse failure skips the rest of this shop.
                                        sum_coin += Double.parseDouble(orderBottomItem.which_currency);
                                        sum_store += Double.parseDouble(orderBottomItem.store_card_money);
                                        //配送方式
                                        int delivery_method = orderBottomItem.delivery_method;
                                        //无需地址、砍价或门票商品时固定为1
                                        if (isIgnoreAddress() || isBargainThirty() || goods_type == 6) {
                                            // Forces pickup-style delivery 1 for address-free,
                                            // bargain and ticket orders, whatever the user chose.
                                            delivery_method = 1;
                                        }
                                        item.put("delivery_method", delivery_method);
                                        item.put("integral", orderBottomItem.integral);
                                        item.put("subsidy", orderBottomItem.subsidy);
                                        // For point-paid goods the points are summed per good
                                        // below instead of from the bottom row.
                                        if (integral_goods != 1) {
                                            sum_integral += Double.parseDouble(orderBottomItem.integral);
                                            sum_subsidy += Double.parseDouble(orderBottomItem.subsidy);
                                        }
                                        item.put("coupon_price", UtilFormat.getInstance().formatPrice(orderBottomItem.couponItem.virtual_price));
                                        sum_coupon += orderBottomItem.couponItem.virtual_price;
                                        item.put("red_packet_id", orderBottomItem.packetItem.id);
                                        item.put("red_packet_price", UtilFormat.getInstance().formatPrice(orderBottomItem.packetItem.actual_price));

                                        item.put("freight", UtilFormat.getInstance().formatPrice(orderBottomItem.freight));
                                        // Recomputes the shop total the same way as the display,
                                        // clamped at zero and replaced by the novice price when
                                        // that gift is checked, then adds freight for the shop
                                        // price.
                                        float total = orderBottomItem.total - orderBottomItem.couponItem.virtual_price
                                                - orderBottomItem.packetItem.actual_price - Float.valueOf(orderBottomItem.integral_money)
                                                - Float.valueOf(orderBottomItem.subsidy_money) - Float.valueOf(orderBottomItem.which_currency_money)
                                                - Float.valueOf(orderBottomItem.store_card_money);
                                        if (total < 0) {
                                            total = 0;
                                        }

                                        //新人礼包勾选时用新人价，再加上运费
                                        OrderExtendItem orderExtendItem = getOrderExtendItem(orderBottomItem);
                                        if (isNoviceGift && orderExtendItem != null && orderExtendItem.b_novice_gift_check) {
                                            total = Float.valueOf(getOrderExtendItem(orderBottomItem).novice_price);
                                        }
                                        float actual_price = total + orderBottomItem.freight;
                                        item.put("price", UtilFormat.getInstance().formatPrice(actual_price));
                                        item.put("message", orderBottomItem.message);
                                        JSONArray array = new JSONArray();
                                        //遍历商品
                                        for (int j = 0; j < orderShopItem.goods.size(); j++) {
                                            OrderGoodItem orderGoodItem = (OrderGoodItem) orderShopItem.goods.get(j);
                                            try {
                                                // Every id is followed by a comma; the trailing one
                                                // is cut off after the loop, for example "12,15,"
                                                // becomes "12,15".
                                                goods_id += orderGoodItem.goods_id + ",";
                                                JSONObject object = new JSONObject();
                                                object.put("goods_id", orderGoodItem.goods_id);
                                                if (TextUtils.isEmpty(orderGoodItem.attr) || orderGoodItem.attr.equals("null"))
                                                    orderGoodItem.attr = "";
                                                object.put("attr", orderGoodItem.attr);


                                                object.put("number", orderGoodItem.number);
                                                object.put("price", UtilFormat.getInstance().formatPrice(orderGoodItem.price));
                                                //积分商城累计积分
                                                if (integral_goods == 1) {
                                                    // For point-paid goods the price is points per unit,
                                                    // so 2 units at 50 add 100 to sum_integral.
                                                    sum_integral += FloatCalculator.floatToDouble(orderGoodItem.price) * orderGoodItem.number;
                                                }
                                                object.put("member_id", orderGoodItem.member_id);
                                                object.put("title", orderGoodItem.title);
                                                // A fixed host prefix is stripped so the payload
                                                // carries a relative image path.
                                                if (orderGoodItem.thumb_img.contains("http://www.mall-server.example/")) {
                                                    orderGoodItem.thumb_img = orderGoodItem.thumb_img.replace("http://www.mall-server.example/", "").trim();
                                                }
                                                object.put("thumb_img", orderGoodItem.thumb_img);
                                                object.put("rebate_percentage", orderGoodItem.rebate_percentage);

                                                object.put("limited_status", orderGoodItem.limited_status);

                                                object.put("spec_key", orderGoodItem.spec_key);
                                                object.put("prom_type", orderGoodItem.prom_type);
                                                object.put("prom_id", orderGoodItem.prom_id);
                                                // getGoodsType is called again for each good, which
                                                // also resets the orderGoodItem field as a side
                                                // effect.
                                                object.put("goods_type", getGoodsType());
                                                if (orderGoodItem.tourism == 6) {
                                                    object.put("start_time", getPortStartTime(orderGoodItem));
                                                }
                                                array.put(object);
                                                // Overwritten per good, so the tourism value passed
                                                // to the payment screen is that of the last good
                                                // processed.
                                                tourism = orderGoodItem.tourism;
                                                // Every selected gift in this shop writes gift_id
                                                // onto each of its goods; with more than one
                                                // selected, the last one wins.
                                                if (orderBottomItem.gifts != null) {
                                                    //赠品数据传递
                                                    for (int k = 0; k < orderBottomItem.gifts.size(); k++) {
                                                        OrderGiftItem orderGiftItem = orderBottomItem.gifts.get(k);
                                                        if (orderGiftItem.isSelect) {
                                                            object.put("gift_id", orderGiftItem.gift_id);
                                                        }

                                                    }
                                                }

                                                try {
                                                    // price sums good price times rebate_percentage; a
                                                    // rebate that does not parse resets the whole sum to
                                                    // 0, and later goods keep adding to it.
                                                    price += orderGoodItem.price * Float.valueOf(orderGoodItem.rebate_percentage);
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                    price = 0;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        item.put("list", array);
                                        arr.put(item);
                                        //记录下礼品的类型。然后在 支付选择发起订单中用到
                                        if (orderBottomItem.from_type == AWARD_TYPE) {
                                            data.put("prom_type", orderBottomItem.prom_type);
                                            data.put("prom_id", orderBottomItem.prom_id);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Re-putting the same array on each pass keeps "shop" current
                                    // even if a later shop throws partway.
                                    data.put("shop", arr);
                                }
                                data.put("user_id", BaseApplication.BasePreferences.readUid());
                                if (goods_id.length() > 0)
                                    goods_id = goods_id.substring(0, goods_id.length() - 1);

                                memberOrderPaymentOrderPost.goods_id = goods_id;
                                data.put("goods_id", goods_id);
                                OrderBottomItem orderItem = null;
                                // The first bottom row of the original data supplies the subsidy
                                // choice; its subsidy_method was set earlier by getBargainInfo.
                                if (currentInfo != null && currentInfo.list != null) {
                                    for (int i = 0; i < currentInfo.list.size(); i++) {
                                        if (currentInfo.list.get(i) instanceof OrderBottomItem) {
                                            orderItem = (OrderBottomItem) currentInfo.list.get(i);
                                            break;
                                        }
                                    }
                                }
                                Log.e("配送方式/", orderItem.subsidy_method + "///" + orderItem.jihoubutiejin + "//" + orderItem.huoqubutiejin + "///" + orderItem.jihuobutiejinValue);
                                data.put("integral_goods", integral_goods);
                                data.put("subsidy_method", orderItem.subsidy_method);
                                // With activation subsidy chosen, a value of "0" blocks submission
                                // until the user enters an amount.
                                if (orderItem.subsidy_method == 1 && orderItem.jihuobutiejinValue.equals("0")) {

                                    UtilToast.show("请您输入激活补贴金");
                                    return;

                                }
                                data.put("ac_num", orderItem.jihuobutiejinValue);
                                data.put("acticv_subsidy", jihuobutiejinbili);
                                data.put("get_subsidy", huoqubutiejinbili);

                                data.put("integral", orderItem.integral);
                                data.put("subsidy", orderItem.subsidy);
                                // tour_time is never null here because it starts as "" and is
                                // replaced only by a non-null extra.
                                if (!tour_time.isEmpty()) {
                                    Log.e("配送方式tour_time/", tour_time);
                                    data.put("desc", tour_time);
                                }
                                if (is_bargain) {
                                    data.put("is_bargain", 1);
                                }
                                //议价
                                if (is_bargain_thirty) {

                                    // Only op type 1 is flagged as a bargain order, but any
                                    // bargain order sends both agreement fields.
                                    if (bargain_thirty_op_type == 1) {
                                        data.put("is_bargain_thirty", 1);
                                    }
                                    data.put("agree_need", 1);
                                    data.put("agree_status", 1);

                                }
                                if (goods_type == 6) {
                                    if (is_agree_rebate_rule) {
                                        data.put("agree_rebate_rule", 1);
                                    }
                                }

                                if (comb_id != null && !comb_id.isEmpty()) {
                                    data.put("is_youhui", 1);
                                    data.put("combo_id", comb_id);
                                }
                                if (ConfirmOrderActivity.this.id != null && !ConfirmOrderActivity.this.id.equals("")) {
                                    data.put("is_tuan", 1);
                                    data.put("group_buying_id", ConfirmOrderActivity.this.id);
                                }
                                JSONObject address = new JSONObject();
                                // Address-free orders still send an address object, with all four
                                // fields empty.
                                if (isIgnoreAddress()) {
                                    address.put("name", "");
                                    address.put("phone", "");
                                    address.put("area_info", "");
                                    address.put("address", "");
                                } else {
                                    address.put("name", orderConsigneeItem.name);
                                    address.put("phone", orderConsigneeItem.phone);
                                    address.put("area_info", orderConsigneeItem.area_info);
                                    address.put("address", orderConsigneeItem.address);
                                }
                                data.put("address", address);
                                Log.e("onItemList: ", data.toString());

                                // The full payload is kept on the create-order request so either
                                // branch below can use it.
                                memberOrderGeneratingOrderPost.Keys = data.toString();

                                // Rounds the rebate sum to two decimals, for example 12.346
                                // becomes 12.35.
                                price = (float) (Math.round(price * 100)) / 100;
                                String finalPrior = "";
                                if (price > 0) {
                                    finalPrior = price + "";
                                }
                                confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<ConfirmOrderAdapter.OrderPublicItem>(0) {

                                    @Override
                                    public void onItem(ConfirmOrderAdapter.OrderPublicItem item2) {

                                        // A plain bargain, or a bargain with op type 1, creates
                                        // the order at once without visiting the payment screen.
                                        if (is_bargain || (is_bargain_thirty && bargain_thirty_op_type == 1)) {
                                            //生成订单
                                            memberOrderGeneratingOrderPost.execute(context, false);
                                        } else {
                                            Log.e("getGoodsType", getGoodsType() + "");

                                            // Later checks override earlier ones, so a novice gift
                                            // beats a bargain, and a bargain beats the plain
                                            // goods-detail source.
                                            int from_type = PayTypeActivity.FROM_GOODS_DETAILS;
                                            if (is_bargain_thirty) {
                                                from_type = PayTypeActivity.FROM_BARGAIN_THIRTY;
                                            }
                                            if (ConfirmOrderActivity.this.isNoviceGift) {
                                                from_type = PayTypeActivity.FROM_NOVICE_GIFT;
                                            }

                                            //支付选择用到
                                            String finalPrice = total.getText().toString().replace("\u00A5", "");
                                            Log.e("总钱数", finalPrice + "///4");
                                            OrderExtendItem orderExtendItem = getOrderExtendItem(firsOrderBottomItem);
                                            if (isNoviceGift && orderExtendItem != null) {
                                                if (orderExtendItem.b_novice_gift_check) {
                                                    finalPrice = orderExtendItem.novice_price;
                                                    Log.e("总钱数", finalPrice + "///3");
                                                } else {
                                                    finalPrice = item2.shopTotal + "";
                                                    Log.e("总钱数", finalPrice + "///2");
                                                }
                                            }

                                            Log.e("总钱数", finalPrice + "///1" + item2.balance + "///" + item2.shopTotal);
                                            startVerifyActivity(PayTypeActivity.class, new Intent().putExtra("data", data.toString())
                                                    .putExtra("usable", item2.balance >= item2.shopTotal)
                                                    .putExtra("price", finalPrice)
                                                    .putExtra("goods_id", memberOrderPaymentOrderPost.goods_id)
                                                    .putExtra("sum_integral", sum_integral)
                                                    .putExtra("sum_subsidy", sum_subsidy)
                                                    .putExtra("sum_coin", sum_coin)
                                                    .putExtra("sum_coupon", sum_coupon + "")
                                                    .putExtra("integral_goods", integral_goods)
                                                    .putExtra("sum_store", sum_store + "")
                                                    .putExtra("tourism", tourism)
                                                    .putExtra("goods_type", getGoodsType())
                                                    .putExtra("from_type", from_type)
                                                    .putExtra("expect_obtain_integral", BaseApplication.BasePreferences.readIntegral())
                                            );

                                            Log.e("wqq", "onItem: " + sum_store);
                                        }
                                    }
                                });


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the order from Keys, showing the shared loading dialog while it runs; on success it
     * moves to the matching bargain list and closes this screen.
     */
    MemberOrderGeneratingOrderPost memberOrderGeneratingOrderPost = new MemberOrderGeneratingOrderPost(new AsyCallBack<MemberOrderGeneratingOrderPost.Info>() {

        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            Http.getInstance().dismiss();
        }

        @Override
        public void onSuccess(String toast, int what, MemberOrderGeneratingOrderPost.Info info) throws Exception {
            // When neither bargain flag is set, a successful order leaves the user on this screen.
            if (is_bargain) {
                startActivity(new Intent(ConfirmOrderActivity.this, MyBargainingActivity.class));
                finish();
            }
            if (is_bargain_thirty) {
                if (bargain_thirty_op_type == 1) {
                    startActivity(new Intent(ConfirmOrderActivity.this, NewMyBargainActivity.class));
                    finish();
                }
            }

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            Http.getInstance().dismiss();
            UtilToast.show(toast);
        }
    });


    /**
     * Returns the goods_id of the last good in the last shop row, or "" when the list is null or
     * has no goods.
     */
    public String getGoodsId(List<AppRecyclerAdapter.Item> list) {
        String goods_id = "";
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j) instanceof OrderShopItem) {
                    OrderShopItem cartSellerItem = (OrderShopItem) list.get(j);
                    for (int left = 0; left < cartSellerItem.goods.size(); left++) {
                        OrderGoodItem orderGoodItem = (OrderGoodItem) cartSellerItem.goods.get(left);
                        goods_id = orderGoodItem.goods_id;
                    }
                }
            }
        }

        return goods_id;
    }

    /**
     * Works out const_freight for the first shop row only, since the loop breaks after it:
     * point-paid orders drop freight at or above the stored points threshold, and type-0 goods
     * drop it once the goods sum reaches the stored amount threshold.
     */
    public void checkOrderFreight(List<AppRecyclerAdapter.Item> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof OrderShopItem) {
                    OrderShopItem orderShopItem = (OrderShopItem) list.get(i);
                    float price = 0;
                    for (int j = 0; j < orderShopItem.goods.size(); j++) {
                        OrderGoodItem orderGoodItem = (OrderGoodItem) orderShopItem.goods.get(j);
                        // For example, 3 units at 30 give 90, so a stored threshold of 88 makes
                        // freight 0 for goods_type 0.
                        price += FloatCalculator.floatToDouble(orderGoodItem.price) * orderGoodItem.number;
                    }

                    OrderBottomItem bItem = (OrderBottomItem) orderShopItem.bottomItem;
                    float freight = bItem.freight;
                    if (integral_goods == 1) {
                        if (freight >= BaseApplication.BasePreferences.readIntegralFree()) {
                            freight = 0;
                        }
                    } else {
                        //goods_type为0时按金额判断是否免运费
                        if (goods_type == 0 && (price >= BaseApplication.BasePreferences.readFreight())) {
                            freight = 0;
                        }
                    }
                    bItem.const_freight = freight;
                    break;
                }
            }
        }
    }


    /**
     * Ticket orders, goods type 6, need a start time on some port row; every other type passes.
     */
    public boolean isPortCheck() {
        //门票结构
        String start_time = getPortStartTime();
        int goodsType = getGoodsType();
        if (goodsType == 6 && (start_time == null || start_time.isEmpty())) {
            return false;
        }
        return true;
    }

    /**
     * Only for ticket orders whose first shop is not VIP: returns false until the rule box on the
     * first bottom row is ticked, and records agreement in is_agree_rebate_rule when it is.
     */
    public boolean isPortBlackCheck() {
        //门票结构
        boolean isVipCheck = true;
        int goodsType = getGoodsType();
        if (goodsType == 6) {
            // firsOrderBottomItem is dereferenced here, so a ticket order needs it set by
            // onAsyLayoutInit.
            OrderShopItem orderShopItem = (OrderShopItem) firsOrderBottomItem.shopItem;
            if (orderShopItem != null) {
                if (orderShopItem.orderExtendItem != null) {
                    if (orderShopItem.orderExtendItem.is_vip == 0) {
                        if (firsOrderBottomItem != null) {
                            if (firsOrderBottomItem.isVipCheck) {
                                is_agree_rebate_rule = true;
                            } else {
                                //如果没有检查
                                isVipCheck = false;
                            }
                        }
                    }
                }

            }

        }
        return isVipCheck;
    }

    /**
     * Reading bargain info also runs getBargainInfo's subsidy setup, so this check is not free of
     * side effects.
     */
    public boolean isBargainThirty() {
        return getBargainInfo() != null;
    }

    public void reloadBargainThirtyUI() {
        ShopGoodsDetailGet.BargainInfo bargain_thirty_info = getBargainInfo();
        if (bargain_thirty_info != null && bargain_thirty_info.bargain_thirty_op_type == 1) {
            // Only op type 1 turns the submit button into the bargain label.
            confirm_order_submit.setText("立即砍价");
        }
    }

    /**
     * Finds the first bottom row, copies the subsidy ratios onto it and, if no subsidy_method is
     * set yet, picks one from the amounts, then returns that row's bargain info or null.
     */
    public ShopGoodsDetailGet.BargainInfo getBargainInfo() {
        OrderBottomItem data = null;
        if (currentInfo != null && currentInfo.list != null) {
            for (int i = 0; i < currentInfo.list.size(); i++) {
                if (currentInfo.list.get(i) instanceof OrderBottomItem) {
                    data = (OrderBottomItem) currentInfo.list.get(i);
                    data.jihuobutiejinbili = jihuobutiejinbili;
                    data.huoqubutiejinbili = huoqubutiejinbili;
                    // A method already chosen is kept, and only the amount strings are refreshed.
                    if (data.subsidy_method > 0) {
                        data.jihoubutiejin = jihuobutiejinString;
                        data.huoqubutiejin = huoqubutiejinString;
                        break;
                    } else {
                        // Only activation money chooses method 1, only acquisition money chooses
                        // method 2, and both present also choose 2; with neither, the method stays
                        // 0.
                        if (jihuobutiejin > 0 && huoqubutiejin <= 0) {
                            data.subsidy_method = 1;
                            data.jihoubutiejin = jihuobutiejinString;
                        }
                        if (huoqubutiejin > 0 && jihuobutiejin <= 0) {
                            data.subsidy_method = 2;
                            data.huoqubutiejin = huoqubutiejinString;
                        }
                        if (jihuobutiejin > 0 && huoqubutiejin > 0) {
                            data.subsidy_method = 2;
                        }
                        break;
                    }


                }
            }
        }
        if (data != null) {
            return data.bargainInfo;
        }
        return null;
    }

    /**
     * The bottom row must be linked to a shop row; the result is null when that shop has no extend
     * item.
     */
    public OrderExtendItem getOrderExtendItem(OrderBottomItem orderBottomItem) {
        OrderShopItem orderShopItem = (OrderShopItem) orderBottomItem.shopItem;
        return orderShopItem.orderExtendItem;
    }

    /**
     * Novice-gift orders hide the plain total and show the rental row, which is where
     * reloadConfirm writes in that mode.
     */
    public void reloadNoveGiftMenuUI() {
        if (isNoviceGift) {
            ll_confirm_order_total.setVisibility(View.GONE);
            ll_rental.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trip time from the intent, sent as the order's desc when not empty.
     */
    String tour_time = "";
    /**
     * Pays an existing order by number: success opens the order list with type "1" and failure
     * with type "0", and the server message is shown either way.
     */
    MemberOrderPaymentOrderPost memberOrderPaymentOrderPost = new MemberOrderPaymentOrderPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object info) throws Exception {
            startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "1"));
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "0"));
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Group-buy id from the intent; a non-empty value marks the order as a group buy in the
     * payload.
     */
    String id = "";

    /**
     * Loads the gifts for the last good and its spec_key; a non-null list is attached to the
     * bottom row the adapter returns for index 0 and redrawn, so go can later send the selected
     * gift.
     */
    private GiftListByGoodGet giftListByGoodGet = new GiftListByGoodGet(new AsyCallBack<GiftListByGoodGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, final GiftListByGoodGet.Info info) throws Exception {
            if (info.list != null) {
                confirmOrderAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>(0) {

                    @Override
                    public void onItem(OrderBottomItem item) {
                        item.gifts = info.list;
                        confirmOrderAdapter.notifyDataSetChanged();
                    }
                });
            }

        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });
}
