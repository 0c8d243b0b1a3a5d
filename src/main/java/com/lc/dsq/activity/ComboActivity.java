/*
 * Shows a shop's discounted bundle and turns it into an order for the confirmation screen. Setup
 * reads the TitleItem and ComboItem extras, then loads the conversion ratios with ProportionGet
 * and the bundle list with ShopGoodsComboListGet. That response becomes currentInfo and fills the
 * adapter and price labels. A purchase click chains requests: after the login check, MyBalanceGet
 * shows a progress dialog and fetches the balance. MemberAddressObtainGet then fetches the
 * consignee, receiving the balance item as its extra, and its handler rebuilds currentInfo.list
 * into an order before ConfirmOrderActivity starts.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ComboAdapter;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.conn.MemberAddressObtainGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.ProportionGet;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.view.AsyActivityView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

public class ComboActivity extends BaseActivity {

    @BoundView(R.id.combo_recycler_view)
    private RecyclerView recyclerView;
    @BoundView(R.id.combo_total)
    private TextView total;
    @BoundView(R.id.combo_price)
    private TextView price;
    private ComboAdapter adapter;

    /**
     * Set by the bundle response and later reused as the order payload sent to the confirmation
     * screen.
     */
    private ShopGoodsComboListGet.Info currentInfo;
    /**
     * Ratios from ProportionGet. They stay null if that request has not answered or returned a
     * code other than 200, and they are copied as-is into the order.
     */
    private String Integral_switch_balance, Subsidy_switch_balance, Currency_switch_balance;

    /**
     * Replaced by the shop's member_id in setup, then compared with the signed-in uid to block
     * buying from one's own shop.
     */
    private String shop_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_combo);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("优惠套餐");
        proportionGet.execute();
        recyclerView.setAdapter(adapter = new ComboAdapter(this));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(this));

        // Both extras must be present, because their combo_id, member_id and title form the bundle
        // request.
        GoodDetailsAdapter.TitleItem titleItem = (GoodDetailsAdapter.TitleItem) getIntent().getSerializableExtra("TitleItem");
        GoodDetailsAdapter.ComboItem comboItem = (GoodDetailsAdapter.ComboItem) getIntent().getSerializableExtra("ComboItem");

        shopGoodsComboListGet.combo_id = comboItem.combo_id;
        shopGoodsComboListGet.shop_id = shop_id = titleItem.member_id;
        shopGoodsComboListGet.shop_title = titleItem.title;
        shopGoodsComboListGet.execute(context);


    }

    private ProportionGet proportionGet = new ProportionGet(new AsyCallBack<ProportionGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, ProportionGet.Info info) throws Exception {
            if (info.getCode() == 200) {
                Integral_switch_balance = info.getIntegral_switch_balance();
                Subsidy_switch_balance = info.getSubsidy_switch_balance();
                Currency_switch_balance = info.getCurrency_switch_balance();
            } else {
                UtilToast.show("网络请求失败");
            }
        }
    });

    private ShopGoodsComboListGet shopGoodsComboListGet = new ShopGoodsComboListGet(new AsyCallBack<ShopGoodsComboListGet.Info>() {
        @Override

        public void onSuccess(String toast, int what, ShopGoodsComboListGet.Info info) throws Exception {
            currentInfo = info;
            adapter.setList(info.list);
            // Prices arrive as strings and are parsed with Float.valueOf before formatting, so a
            // non-numeric value throws here.
            total.setText("合计：¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(info.price.total)));
            price.setText("优惠价：¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(info.price.combo_price)));
            // An empty bundle switches the screen to the nothing-found placeholder after the empty
            // list is set.
            if (info.list.size() == 0) {
                AsyActivityView.nothing(context, ShopGoodsComboListGet.class);
            }
        }
    });

    public MemberAddressObtainGet memberAddressObtainGet = new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {
        @Override
        public void onSuccess(String toast, int what, Object extra, final OrderConsigneeItem orderConsigneeItem) throws Exception {
            // The order list is assembled in doHandler, and the next screen opens only from
            // doComplete, after assembly finishes.
            new UtilAsyHandler() {

                @Override
                protected Object doHandler() {

                    // Rebuilds the list in this order: consignee, shop header, the goods currently
                    // in the adapter, the bottom summary, and last the balance item handed over as
                    // the request's extra.
                    currentInfo.list.clear();
                    currentInfo.list.add(orderConsigneeItem);
                    currentInfo.list.add(currentInfo.orderShopItem);
                    currentInfo.list.addAll(adapter.getList());
                    currentInfo.orderShopItem.integral_switch_balance = Integral_switch_balance;
                    currentInfo.orderShopItem.subsidy_switch_balance = Subsidy_switch_balance;
                    currentInfo.orderShopItem.currency_switch_balance = Currency_switch_balance;
                    // Round-trips through parsing to normalise the text, so "12.50" becomes "12.5"
                    // and "007" becomes "7". Non-numeric text throws NumberFormatException.
                    currentInfo.orderShopItem.integral_max = Double.parseDouble(currentInfo.integral_max) + "";
                    currentInfo.orderShopItem.which_currency_max = Integer.parseInt(currentInfo.which_currency_max) + "";
                    OrderBottomItem orderBottomItem = new OrderBottomItem(currentInfo.orderShopItem);
                    orderBottomItem.shop_id = shop_id;
                    // The payable total is the bundle price, not the sum of the items, and the
                    // privilege and total flags are switched off.
                    orderBottomItem.total = currentInfo.price.combo_price;
                    orderBottomItem.integral_max = Double.parseDouble(currentInfo.integral_max);
                    orderBottomItem.which_currency_max = Integer.parseInt(currentInfo.which_currency_max);
                    orderBottomItem.isPrivilege = false;
                    orderBottomItem.isTotal = false;
                    currentInfo.list.add(orderBottomItem);
                    currentInfo.list.add((AppRecyclerAdapter.Item) extra);
                    return null;
                }

                @Override
                protected void doComplete(Object result) {

                    startActivity(new Intent(context, ConfirmOrderActivity.class)
                            .putExtra("MemberOrderOrderAffirmGet.Info", currentInfo)
                            .putExtra("count", currentInfo.count)
                            .putExtra("comb_id", shopGoodsComboListGet.combo_id));
                }
            };
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Closes the progress dialog that myBalanceGet.onStart opened, so the dialog spans
            // both chained requests.
            Http.getInstance().dismiss();
        }
    });

    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(ComboActivity.this.context);
        }

        @Override
        public void onSuccess(String toast, int what, MyBalanceGet.Info info) throws Exception {

            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();
            // The balance string is parsed to a float and carried into the address request as its
            // extra, where it becomes the last order entry.
            orderPublicItem.balance = Float.valueOf(info.balance);

            memberAddressObtainGet.execute(context, false, orderPublicItem);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // A failure here ends the chain, so the dialog is closed now; on success it stays open
            // until the address request ends.
            Http.getInstance().dismiss();
        }
    });

    public void onClick(View v) {
        // Compares the shop's owner id with the stored uid; a match stops the purchase with a
        // toast.
        if (shop_id != null && shop_id.equals(BaseApplication.BasePreferences.readUid())) {
            UtilToast.show("您不能购买自己商铺的商品");
            return;
        }
        LoginActivity.CheckLoginStartActivity(this, new LoginActivity.LoginCallBack() {
            @Override
            public void login(String uid) {
                // Both requests need the uid before the balance request starts the chain.
                memberAddressObtainGet.user_id = uid;
                myBalanceGet.user_id = uid;
                myBalanceGet.execute(context, false);
            }
        });

    }


}
