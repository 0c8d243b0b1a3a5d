/*
 * Shows the shopping cart as a pull-to-refresh list and keeps its select-all box, total, edit
 * label and settle/delete button in step with the adapter's callbacks. It turns the selected
 * entries into either a delete request or an order confirmation. The cart loads through
 * shopCartPost when CarCallBack is registered, again on refresh, and again after a delete. A reply
 * holding a single item is padded with a guess-you-like list. Settling several entries sends one
 * confirmation request whose reply goes straight to ConfirmOrderActivity. Settling one entry runs
 * goods detail, then balance, then default address, sharing shopGoodsDetailInfo, count, item_id
 * and spec_key as fields, and the last reply builds the order lines before opening that page.
 */
package com.lc.dsq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ConfirmOrderActivity;
import com.lc.dsq.adapter.CarAdapter;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.conn.CarGuessYouLikeGet;
import com.lc.dsq.conn.MemberAddressObtainGet;
import com.lc.dsq.conn.MemberOrderOrderAffirmGet;
import com.lc.dsq.conn.MemberShoppingCartCartListGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.ShopCartDelGet;
import com.lc.dsq.conn.ShopCartPost;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.conn.ShopGoodsDetailGet;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderExtendItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.recycler.item.OrderPortItem;
import com.lc.dsq.utils.DsqMath;
import com.lc.dsq.utils.FloatCalculator;
import com.lc.dsq.view.AsyActivityView;
import com.lc.dsq.view.CheckView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.util.List;

/**
 * Taps on the select-all row, the edit label and the settle/delete button are all routed to
 * onClick below.
 */
public class CarFragment extends BaseFragment implements View.OnClickListener {
    @BoundView(R.id.include_back)
    private View include_back;
    @BoundView(R.id.titleBar_view)
    private View titleBar_view;
    @BoundView(R.id.car_total_layout)
    private View tatalLayout;
    @BoundView(R.id.car_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.car_bottom_layout)
    private View bottomLayout;

    @BoundView(R.id.car_check_all)
    private CheckView check;
    @BoundView(R.id.car_total)
    private TextView total;
    @BoundView(R.id.car_edit)
    private TextView edit;
    @BoundView(R.id.car_settle_delete)
    private TextView settleDelete;

    /**
     * Null until a single-entry settle gets its goods detail; the address reply, two requests
     * later, reads it to build the order.
     */
    private ShopGoodsDetailGet.Info shopGoodsDetailInfo;

    private CarAdapter carAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_car;
    }

    //商品数量
    private int count = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status bar inset goes to titleBar_view and dark status icons are used, so the title
        // sits clear of the status bar.
        ImmersionBar.with(this).statusBarView(titleBar_view).statusBarDarkFont(true).init();
        String vis = "0";
        // Arguments may be absent, and then vis stays "0"; only the value "1" makes the back
        // button visible, and any other value leaves it as the layout has it.
        if ((getArguments()!=null)) {
            vis = getArguments().getString("vis", "0");
        }
        if (vis.equals("1")){
            include_back.setVisibility(View.VISIBLE);
        }
        // Paging is off, so the list only has pull-to-refresh, which reloads the whole cart
        // through shopCartPost.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(carAdapter = new CarAdapter(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                shopCartPost.execute(getActivity(), false);
            }

            @Override
            public void onLoadMore() {
            }
        });

        // These callbacks copy the adapter's state onto the bottom bar, the edit label, the total
        // text and the select-all box after each change.
        carAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onAccountingEnd() {
                // Asks the adapter for an EmptyItem at 0. A non-null item hides the bottom bar.
                // Null falls through to the size check: an empty list shows the empty views for
                // both cart requests and hides edit and the bottom bar, and a non-empty list shows
                // both.
                carAdapter.getItem(new AppRecyclerAdapter.GetItemCallBack<CarAdapter.EmptyItem>(0) {

                    @Override
                    public void onItem(CarAdapter.EmptyItem item) {
                        if (item == null) {
                            if (carAdapter.getList().size() == 0) {
                                AsyActivityView.nothing(getActivity(), MemberShoppingCartCartListGet.class);
                                AsyActivityView.nothing(getActivity(), ShopCartPost.class);
                                edit.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                edit.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            bottomLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }


            @Override
            protected void onDeleteTypeChange(boolean isDeleteType) {
                // Delete mode relabels the edit and action buttons and hides the total with
                // INVISIBLE, so the row keeps its space.
                if (isDeleteType) {
                    edit.setText("完成");
                    settleDelete.setText("删除");
                    tatalLayout.setVisibility(View.INVISIBLE);
                } else {
                    edit.setText("编辑");
                    tatalLayout.setVisibility(View.VISIBLE);
                    // Leaving delete mode restores the settle label with the selected goods count.
                    if (!carAdapter.isDeleteType()) {
                        carAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                            @Override
                            public void onSelected(List<AppCarAdapter.GoodItem> selectedGoodItem, int selectedGoodCount) {
                                // The count is also stored in count, which a later single-goods
                                // order uses as its quantity.
                                settleDelete.setText("结算(" + selectedGoodCount + ")");
                                count = selectedGoodCount;
                            }
                        });
                    }
                }
            }

            @Override
            protected void onTotalChange(float totalValue) {
                // totalValue is formatted by UtilFormat and shown behind a "¥" mark.
                total.setText("¥" + UtilFormat.getInstance().formatPrice(totalValue));
            }

            @Override
            protected void onSelectAllChange(boolean isAll) {
                check.setCheck(isAll, false);
            }
        });

        // The whole select-all row takes the tap, not just the box.
        getView().findViewById(R.id.car_check_all_layout).setOnClickListener(this);
        edit.setOnClickListener(this);
        settleDelete.setOnClickListener(this);

        // Building CarCallBack through onRefresh saves the uid and starts the first cart load
        // before the callback is registered.
        setAppCallBack(new CarCallBack().onRefresh(BaseApplication.BasePreferences.readUid()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_check_all_layout:
                // The box is flipped first and selectAll then reads the new state, so the box and
                // the adapter agree.
                check.setCheck(!check.isCheck());
                carAdapter.selectAll(check.isCheck());
                break;
            case R.id.car_edit:
                // The label acts as the mode flag here. It reads "编辑" only outside delete mode, so
                // a tap then enters delete mode, and a tap on "完成" leaves it.
                carAdapter.deleteType(edit.getText().toString().equals("编辑"));
                break;
            case R.id.car_settle_delete:
                carAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> selectedGoodItem, int selectedGoodCount) {
                        // An empty selection only shows a toast, and neither request runs.
                        if (selectedGoodItem.size() == 0) {
                            UtilToast.show("请选择商品");
                            return;
                        }
                        if (carAdapter.isDeleteType()) {
                            // Cart ids are joined with a comma after each id, and the trailing
                            // comma is cut off only when the string is non-empty.
                            String cartid = "";
                            for (int i = 0; i < selectedGoodItem.size(); i++) {
                                CarAdapter.GoodItem goodItem = (CarAdapter.GoodItem) selectedGoodItem
                                        .get(i);
                                cartid += goodItem.cart_id + ",";
                            }
                            if (cartid.length() > 0) {
                                cartid = cartid.substring(0, cartid.length() - 1);
                            }

                            shopCartDelGet.id = cartid;
                            // The selection travels with the request; on a success code the whole
                            // cart reloads.
                            shopCartDelGet.execute(getContext(), selectedGoodItem);
                            // In delete mode the label reads "完成", so this passes false. The
                            // screen leaves delete mode as soon as the request is sent, without
                            // waiting for the reply.
                            carAdapter.deleteType(edit.getText().toString().equals("编辑"));

                        } else {
                            // For settling, ids, cart ids and goods ids are joined the same way;
                            // with one entry each string is a single id with no comma.
                            String id = "";
                            String cartid = "";
                            String goodid = "";
                            for (int i = 0; i < selectedGoodItem.size(); i++) {
                                CarAdapter.GoodItem goodItem = (CarAdapter.GoodItem) selectedGoodItem
                                        .get(i);
                                id += goodItem.id + ",";
                                cartid += goodItem.cart_id + ",";
                                goodid += goodItem.goods_id + ",";
                            }
                            if (id.length() > 0) {
                                id = id.substring(0, id.length() - 1);
                            }
                            if (cartid.length() > 0) {
                                cartid = cartid.substring(0, cartid.length() - 1);
                            }

                            if (goodid.length() > 0) {
                                goodid = goodid.substring(0, goodid.length() - 1);
                            }

                            // Two or more entries go by their joined cart ids, e.g. "12,15", to
                            // the order confirmation, whose reply holds each entry's goods, spec
                            // and quantity. One entry sends its goods id. This starts the chain:
                            // goods detail, then balance, then default address, then the order
                            // list is built and the confirm page opens.
                            count = selectedGoodCount;
                            if (selectedGoodItem.size() > 1) {
                                memberOrderOrderAffirmGet.user_id = BaseApplication.BasePreferences.readUid();
                                memberOrderOrderAffirmGet.cart_id = cartid;
                                memberOrderOrderAffirmGet.goods_id = goodid;
                                memberOrderOrderAffirmGet.execute();
                                return;
                            }
                            // With one entry goodid is that entry's goods id, and the detail reply
                            // starts the rest of the chain.
                            shopGoodsDetailGet.good_id = goodid;
                            shopGoodsDetailGet.execute();

                        }
                    }
                });
                break;
        }

    }

    /**
     * Copied into the single-goods order line as item_id and spec_key when the order is built;
     * both start empty.
     */
    public String item_id = "";
    public String spec_key = "";

    // Reads a price text that may carry a "¥" or "积分" mark; text that still fails to parse counts as 0.
    private static float parsePrice(String text) {
        try {
            return Float.parseFloat(text.replace("¥", "").replace("积分", "").trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0f;
        }
    }
    public ShopCartPost shopCartPost = new ShopCartPost(new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
        @Override
        public void onSuccess(String toast, int type,final List<AppRecyclerAdapter.Item> list) throws Exception {
            // A reply of exactly one item triggers the guess-you-like request. An overflow marker
            // and its goods are then appended before the list is set, and the select-all box is
            // unchecked. Any other size is shown as it came.
            if (list.size() == 1) {
                new CarGuessYouLikeGet(new AsyCallBack<CarGuessYouLikeGet.Info>(){
                    @Override
                    public void onSuccess(String toast, int type, Object object, CarGuessYouLikeGet.Info info) throws Exception {
                        list.add(new CarAdapter.OverflowItem());
                        list.addAll(info.list);
                        carAdapter.setList(list);
                        check.setCheck(false,false);
                    }
                }).execute(getContext(), false);
            } else {
                carAdapter.setList(list);
            }

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failed cart load shows the server's toast and leaves the current list in place.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Ending the request stops the pull-to-refresh indicator.
            recyclerView.refreshComplete();
        }
    });

    public ShopCartDelGet shopCartDelGet = new ShopCartDelGet(new AsyCallBack<ShopCartDelGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object func, ShopCartDelGet.Info info) throws Exception {
            // Only code 200 counts as deleted, and then the cart reloads so the list and total
            // follow the server. Any other code shows the server's toast.
            if (info.code == 200) {
                UtilToast.show("删除成功");
                shopCartPost.execute(getContext());
            } else {
                UtilToast.show(toast);
            }
        }
    });


    /**
     * 确认订单后跳转到确认订单页
     */
    private MemberOrderOrderAffirmGet memberOrderOrderAffirmGet = new MemberOrderOrderAffirmGet(new AsyCallBack<MemberOrderOrderAffirmGet.Info>() {
        // The whole confirmation reply goes to the confirm page, together with the selected goods
        // count stored at settle time.
        @Override
        public void onSuccess(String toast, int type, MemberOrderOrderAffirmGet.Info info) throws Exception {
            startActivity(new Intent(getActivity(), ConfirmOrderActivity.class).putExtra("MemberOrderOrderAffirmGet.Info", info).putExtra("count", count));
        }

    });

    //商品详情
    private ShopGoodsDetailGet shopGoodsDetailGet = new ShopGoodsDetailGet(new AsyCallBack<ShopGoodsDetailGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShopGoodsDetailGet.Info info) throws Exception {
            // The detail is kept in a field because the address reply builds the order from it.
            // The balance request runs next.
            shopGoodsDetailInfo = info;
            myBalanceGet.execute(getActivity(), false);

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // A failed detail request ends the chain here with a toast, and no balance or address
            // request follows.
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    //查询用户余额
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            // The loading dialog opens when the balance request starts. It closes when that
            // request fails or when the address request ends, so it covers both steps.
            Http.getInstance().show(getActivity());
        }

        @Override
        public void onSuccess(String toast, int type, MyBalanceGet.Info info) throws Exception {
            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();
            try {
                // A balance that does not parse as a float becomes 0 rather than stopping the
                // chain.
                orderPublicItem.balance = Float.valueOf(info.balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                orderPublicItem.balance = 0.0f;
            }
            // The balance item is passed as the request's extra, and the address reply appends it
            // last to the order list.
            memberAddressObtainGet.execute(getActivity(), false, orderPublicItem);

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }


    });


    /**
     * 获取默认地址则将地址信息返回
     */
    public MemberAddressObtainGet memberAddressObtainGet = new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {

        @Override
        public void onSuccess(String toast, int type, Object extra, OrderConsigneeItem orderConsigneeItem) throws Exception {
            // doHandler assembles the order lines into info, and doComplete opens the confirm page
            // with them. info is a field of the handler so both steps see the same object.
            new UtilAsyHandler() {
                private ShopGoodsComboListGet.Info info;

                @Override
                protected Object doHandler() {
                    // The confirm page lists lines in the order they are added: consignee, shop,
                    // goods, an optional port line, the bottom freight line, then the balance
                    // item.
                    info = new ShopGoodsComboListGet.Info();
                    info.list.add(orderConsigneeItem);
                    //商家
                    info.list.add(info.orderShopItem);

                    //商家信息
                    info.orderShopItem.isSelect = true;
                    info.orderShopItem.status = "0";//待付款
                    info.orderShopItem.title = shopGoodsDetailInfo.sData.title;
                    info.orderShopItem.price = parsePrice(shopGoodsDetailInfo.sData.price);
                    info.orderShopItem.is_subsidy = shopGoodsDetailInfo.sData.is_subsidy;
                    info.orderShopItem.send_subsidy = shopGoodsDetailInfo.sData.send_subsidy;
                    info.orderShopItem.shop_id = shopGoodsDetailInfo.sData.member_id;
                    info.orderShopItem.shop_address = shopGoodsDetailInfo.sData.address;
                    info.orderShopItem.which_currency_max = String.valueOf(shopGoodsDetailInfo.sData.which_currency_max);
                    info.orderShopItem.which_currency = shopGoodsDetailInfo.integral_switch_balance + "";
                    info.orderShopItem.integral = shopGoodsDetailInfo.integral + "";
                    info.orderShopItem.subsidy = shopGoodsDetailInfo.subsidy + "";
                    info.orderShopItem.currency_switch_balance = shopGoodsDetailInfo.currency_switch_balance + "";
                    info.orderShopItem.integral_switch_balance = shopGoodsDetailInfo.integral_switch_balance + "";
                    info.orderShopItem.subsidy_switch_balance = shopGoodsDetailInfo.subsidy_switch_balance + "";
                    info.orderShopItem.integral_max = shopGoodsDetailInfo.sData.integral_max + "";
                    info.orderShopItem.subsidy_max = shopGoodsDetailInfo.sData.subsidy_max + "";
                    //用户是否为新手礼包
                    double novice_price = 0;
                    // The novice price needs a plain number. "¥" is stripped when present;
                    // otherwise the 积分 amount is used, and a price with neither mark becomes "0".
                    // For example, "¥25" gives 25 and "300积分" gives 300. A text that still fails
                    // to parse, or a novice discount that is not a number, leaves novice_price at
                    // 0.
                    try {
                        String price = shopGoodsDetailInfo.sData.price;
                        String integralPrice;
                        if (price.indexOf("积分") != -1) {
                            integralPrice = price.replace("积分", "");
                        } else {
                            integralPrice = "0";
                        }
                        if (price.indexOf("¥") != -1) {
                            price = price.replace("¥", "");
                        } else {
                            price = integralPrice;
                        }

                        novice_price = DsqMath.getNovicePrice(FloatCalculator.floatToDouble(Float.valueOf(price)), shopGoodsDetailInfo.sData.integral_max
                                , shopGoodsDetailInfo.integral_switch_balance, Double.valueOf(shopGoodsDetailInfo.sData.novice_gift_discount));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        novice_price = 0;
                    }
                    info.orderShopItem.novice_price = novice_price + "";

                    //判断是否为新手礼包 0：否；1：是
                    OrderExtendItem orderExtendItem = new OrderExtendItem();
                    // Extension fields are filled only when novice_gift is 1; other goods still
                    // get an empty extension item attached to the shop line.
                    if (shopGoodsDetailInfo.sData.novice_gift == 1) {
                        orderExtendItem.novice_gift = shopGoodsDetailInfo.sData.novice_gift;
                        orderExtendItem.novice_gift_discount = shopGoodsDetailInfo.sData.novice_gift_discount;
                        orderExtendItem.novice_price = novice_price + "";
                        orderExtendItem.integral_price = shopGoodsDetailInfo.sData.integral_price;
                        orderExtendItem.integral_max = shopGoodsDetailInfo.sData.integral_max;
                        orderExtendItem.subsidy_max = shopGoodsDetailInfo.sData.subsidy_max;
                    }
                    info.orderShopItem.orderExtendItem = orderExtendItem;
                    //商品信息
                    OrderGoodItem orderGoodItem = new OrderGoodItem(info.orderShopItem);
                    orderGoodItem.isSelect = true;
                    orderGoodItem.title = shopGoodsDetailInfo.sData.title;
                    orderGoodItem.member_id = shopGoodsDetailInfo.sData.member_id;
                    orderGoodItem.parenTid = shopGoodsDetailInfo.sData.parenTid;
                    orderGoodItem.goods_id = shopGoodsDetailInfo.sData.id;
                    // The quantity is the selected goods count taken when settling.
                    orderGoodItem.number = count;
                    orderGoodItem.price = parsePrice(shopGoodsDetailInfo.sData.price);
                    orderGoodItem.thumb_img = "http://www.shop.example/" + shopGoodsDetailInfo.sData.thumb_img;
                    orderGoodItem.picUrl = orderGoodItem.thumb_img;
                    orderGoodItem.rebate_percentage = shopGoodsDetailInfo.sData.rebate_percentage;
                    orderGoodItem.freight = Float.valueOf(shopGoodsDetailInfo.sData.freight);
                    orderGoodItem.attr = shopGoodsDetailInfo.sData.goods_attr;
                    orderGoodItem.limited_status = 0;
                    orderGoodItem.item_id = item_id;
                    orderGoodItem.spec_key = spec_key;
                    orderGoodItem.prom_type = shopGoodsDetailInfo.sData.prom_type;
                    orderGoodItem.prom_id = shopGoodsDetailInfo.sData.prom_id;
                    orderGoodItem.tourism = shopGoodsDetailInfo.sData.tourism;
                    orderGoodItem.integral_goods = shopGoodsDetailInfo.sData.integral_goods;
                    info.list.add(orderGoodItem);
                    //端口信息
                    if (shopGoodsDetailInfo.sData.tourism == 6) {
                        OrderPortItem orderPortItem = new OrderPortItem(orderGoodItem, shopGoodsDetailInfo.specGoodsPrice.get(0).sku);
                        info.list.add(orderPortItem);
                    }

                    //运费
                    OrderBottomItem orderBottomItem = new OrderBottomItem(info.orderShopItem);
                    //商家id
                    orderBottomItem.shop_id = shopGoodsDetailInfo.sData.member_id;
                    //运费
                    orderBottomItem.freight = (orderGoodItem.tourism == 0 && (!(orderGoodItem.price * orderGoodItem.number >= BaseApplication.BasePreferences.readFreight()))) ? Float.valueOf(shopGoodsDetailInfo.sData.freight) : 0F;
                    // const_freight keeps a copy of the freight computed above next to freight
                    // itself.
                    orderBottomItem.const_freight = orderBottomItem.freight;
                    orderBottomItem.integral_goods = 0;
                    orderBottomItem.tourism = shopGoodsDetailInfo.sData.tourism;
                    orderBottomItem.bargainInfo = shopGoodsDetailInfo.sData.bargainInfo;
                    info.list.add(orderBottomItem);

                    // extra is the OrderPublicItem that the balance reply passed in, holding the
                    // user's balance.
                    info.list.add((AppRecyclerAdapter.Item) extra);

                    return null;
                }

                @Override
                protected void doComplete(Object result) {
                    // Besides the built lines and count, the page gets the shop id, the subsidy
                    // flags, integral_goods 0 and the GOODS_DETAILS source type.
                    startActivity(new Intent(getActivity(), ConfirmOrderActivity.class).putExtra("MemberOrderOrderAffirmGet.Info", info).putExtra("count", count).putExtra("integral_goods", 0)
                            .putExtra("shop_id", info.orderShopItem.shop_id).putExtra("is_subsidy", info.orderShopItem.is_subsidy).putExtra("send_subsidy", info.orderShopItem.send_subsidy)
                            .putExtra("from_type", ConfirmOrderActivity.GOODS_DETAILS));

                }
            };

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Closes the loading dialog opened when the balance request started.
            Http.getInstance().dismiss();
        }
    });


    /**
     * Cart reload hook registered through setAppCallBack. onRefresh returns the callback itself,
     * so creation, the first load and registration fit in one expression.
     */
    public class CarCallBack implements AppCallBack {

        public CarCallBack onRefresh(String memberId) {
            BaseApplication.BasePreferences.saveUid(memberId);
            // The uid is saved and set on the cart request before it runs, so each load uses the
            // given member.
            shopCartPost.user_id = memberId;
            shopCartPost.execute(getActivity(), false, -100);
            return this;
        }

    }
}
