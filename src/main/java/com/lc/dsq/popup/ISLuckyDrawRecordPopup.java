/*
 * Shows a paged list of lottery records fetched from one of two endpoints, chosen by from_type.
 * requestLotteryRecord must run first so that refresh and load-more use the same endpoint. Refresh
 * resets the request page to 1 and replaces the list. Load-more raises the page and appends while
 * the last DSQPage reports more rows. Tapping a record whose status is "0" marks it "1", stores it
 * in curItem, and requires login. Login starts a chain: the balance request, then the address
 * request, then an order built in the background that opens ConfirmOrderActivity.
 */
package com.lc.dsq.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.ConfirmOrderActivity;
import com.lc.dsq.activity.LoginActivity;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.conn.BearLotteryRecordPost;
import com.lc.dsq.conn.LotteryRecordPost;
import com.lc.dsq.conn.MemberAddressObtainGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.recycler.item.ISExchangeChildItem;
import com.lc.dsq.recycler.item.ISFlashSaleChildItem;
import com.lc.dsq.recycler.item.ISRecordItem;
import com.lc.dsq.recycler.item.ISRecordLoItem;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.utils.DSQPage;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class ISLuckyDrawRecordPopup extends BasePopup implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.iv_close)
    public View iv_close;
    @BoundView(R.id.recycler)
    public XRecyclerView recyclerView;

    public V2IntegralShopAdapter adapter;

    public Context mContext;

    public DSQPage page;

    public ISLuckyDrawRecordPopup(Context context) {
        super(context, R.layout.popup_ld_record);
        mContext = context;
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter = new V2IntegralShopAdapter(context));
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A from_type of 1 uses the bear record endpoint, and any other value uses the
                // plain lottery endpoint.
                if (from_type == 1) {
                    bearLotteryRecordPost.page = 1;
                    // The value 0 passed here arrives as what in onSuccess and selects setList.
                    // Load-more passes 1 to select addList.
                    bearLotteryRecordPost.execute(0);
                } else {
                    lotteryRecordPost.page = 1;
                    lotteryRecordPost.execute(0);
                }
            }

            @Override
            public void onLoadMore() {
                // With total 25, per_page 10 and current_page 2, 25 > 20, so page 3 is requested.
                // At page 3, 25 > 30 is false and loading stops. page is null until the first
                // success, so load-more stops then too.
                if (page != null && page.total > page.current_page * page.per_page) {
                    if (from_type == 1) {
                        // The request object keeps its page field between calls, so each load-more
                        // advances from the last page requested.
                        bearLotteryRecordPost.page = bearLotteryRecordPost.page + 1;
                        bearLotteryRecordPost.execute(1);
                    } else {
                        lotteryRecordPost.page = lotteryRecordPost.page + 1;
                        lotteryRecordPost.execute(1);
                    }
                } else {
                    // No request is sent on this branch, so no onEnd will run. The spinners must
                    // be stopped here.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        adapter.setOnItemClickCallBack(new V2IntegralShopAdapter.OnItemClickCallBack() {
            @Override

            public void onExchangeItemClick(ISExchangeChildItem item) {

            }

            @Override
            public void onFlashSaleItemClick(ISFlashSaleChildItem item) {

            }

            // Only this callback acts. It runs once per record, because the status becomes "1" on
            // the first tap.
            @Override
            public void onRecordView(int position, ISRecordItem item) {
                if (item.status.equals("0")) {
                    // The adapter list can hold other item kinds, so the instanceof check guards
                    // the cast before the status is changed and the list is redrawn.
                    if (adapter.getList().get(position) instanceof ISRecordItem) {
                        ((ISRecordItem) adapter.getList().get(position)).status = "1";
                        adapter.notifyDataSetChanged();
                    }
                    // memberAddressObtainGet later reads curItem.lo_info and curItem.id, so
                    // curItem must be set before the chain starts.
                    curItem = item;
                    LoginActivity.CheckLoginStartActivity(mContext, new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            // The balance request is the first link of the chain. Its success
                            // handler triggers the address request.
                            myBalanceGet.user_id = user_id;
                            myBalanceGet.execute(mContext, false);
                            // Any exception from the MyFragment callback lookup is swallowed, so
                            // the balance request already started continues unaffected.
                            try {
                                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                                callBakc.onMyCollectionGoods();
                            } catch (Exception e) {

                            }
                        }
                    });
                }

            }

            @Override
            public void onFlashSaleTitleMoveClick() {

            }

            @Override
            public void onMenuClick(int viewId) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * On success, page is replaced with the server counts and what decides append (1) or replace
     * (anything else). onEnd always stops both spinners.
     */
    private LotteryRecordPost lotteryRecordPost = new LotteryRecordPost(new AsyCallBack<LotteryRecordPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, LotteryRecordPost.Info info) throws Exception {
            page = new DSQPage(info.total, info.per_page, info.current_page);
            if (what == 1) {
                adapter.addList((List) info.list);
            } else {
                adapter.setList((List) info.list);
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

    /**
     * Same handling as lotteryRecordPost, applied to the bear endpoint.
     */
    private BearLotteryRecordPost bearLotteryRecordPost = new BearLotteryRecordPost(new AsyCallBack<BearLotteryRecordPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, BearLotteryRecordPost.Info info) throws Exception {
            page = new DSQPage(info.total, info.per_page, info.current_page);
            if (what == 1) {
                adapter.addList((List) info.list);
            } else {
                adapter.setList((List) info.list);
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
    public ISRecordItem curItem;
    /**
     * Sent both in the order's bottom item and in the intent extras, so both carry the same value.
     */
    public int integral_goods = 1;
    /**
     * Read by the loading listener on every refresh and load-more to pick the endpoint.
     */
    public int from_type = 0;

    /**
     * Storing from_type before the first request ties later refreshes to the same endpoint as this
     * first load.
     */
    public void requestLotteryRecord(int from_type) {
        this.from_type = from_type;
        if (from_type == 1) {
            bearLotteryRecordPost.execute(true);
        } else {
            lotteryRecordPost.execute(true);
        }

    }

    /**
     * Builds the order shown by ConfirmOrderActivity from curItem and the fetched consignee. The
     * list is assembled in order: consignee, shop header, goods line, bottom summary, then the
     * extra object o.
     */
    public MemberAddressObtainGet memberAddressObtainGet = new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {
        @Override
        public void onSuccess(String toast, int what, final Object o, final OrderConsigneeItem successItem) throws Exception {
            // doHandler builds currentInfo, and doComplete then starts the activity. The
            // currentInfo field carries the built order from one step to the other.
            new UtilAsyHandler() {
                private ShopGoodsComboListGet.Info currentInfo;

                @Override
                protected Object doHandler() {
                    // curItem was set when the record was tapped, before login started this chain.
                    ISRecordLoItem lo_info = curItem.lo_info;
                    currentInfo = new ShopGoodsComboListGet.Info();
                    currentInfo.list.add(successItem);
                    // The shop header is added right after the consignee and filled in below, so
                    // later edits still show up in the list.
                    currentInfo.list.add(currentInfo.orderShopItem);

                    currentInfo.orderShopItem.isSelect = true;
                    currentInfo.orderShopItem.title = lo_info.goods_title;
                    currentInfo.orderShopItem.shop_id = lo_info.shop_id;
                    // Fields the award order has no values for are set to empty strings.
                    currentInfo.orderShopItem.shop_address = "";
                    currentInfo.orderShopItem.integral_max = "";
                    currentInfo.orderShopItem.which_currency_max = "";
                    currentInfo.orderShopItem.which_currency = "";
                    currentInfo.orderShopItem.integral = "";
                    currentInfo.orderShopItem.subsidy = "";
                    currentInfo.orderShopItem.currency_switch_balance = "";
                    currentInfo.orderShopItem.integral_switch_balance = "";

                    // The goods item is linked to the shop header it belongs to.
                    OrderGoodItem orderGoodItem = new OrderGoodItem(currentInfo.orderShopItem);
                    orderGoodItem.isSelect = true;
                    orderGoodItem.title = lo_info.goods_title;
                    orderGoodItem.member_id = curItem.member_id;
                    orderGoodItem.parenTid = "";
                    orderGoodItem.goods_id = lo_info.goods_id;
                    // One unit, matching the count extra of 1 sent with the intent.
                    orderGoodItem.number = 1;
                    // lo_info.money must parse as a float, for example "12.5" becomes 12.5f.
                    orderGoodItem.price = Float.valueOf(lo_info.money);
                    orderGoodItem.thumb_img = lo_info.picUrl;
                    orderGoodItem.rebate_percentage = "";
                    orderGoodItem.freight = lo_info.freight;
                    orderGoodItem.attr = "";
                    orderGoodItem.limited_status = 0;
                    orderGoodItem.item_id = "";

                    OrderBottomItem orderBottomItem = new OrderBottomItem(currentInfo.orderShopItem);
                    orderBottomItem.shop_id = lo_info.shop_id;
                    orderBottomItem.freight = lo_info.freight;
                    orderBottomItem.integral_goods = integral_goods;
                    // The award type is set on the bottom item and again as the from_type extra of
                    // the intent.
                    orderBottomItem.from_type = ConfirmOrderActivity.AWARD_TYPE;
                    orderBottomItem.prom_type = "2";
                    orderBottomItem.prom_id = curItem.id;
                    currentInfo.list.add(orderBottomItem);
                    // o is added last and must be an AppRecyclerAdapter.Item for this cast.
                    currentInfo.list.add((AppRecyclerAdapter.Item) o);
                    return null;
                }

                @Override
                protected void doComplete(Object data) {
                    mContext.startActivity(new Intent(mContext, ConfirmOrderActivity.class)
                            .putExtra("MemberOrderOrderAffirmGet.Info", currentInfo)
                            .putExtra("count", 1).putExtra("integral_goods", integral_goods).putExtra("from_type", ConfirmOrderActivity.AWARD_TYPE));

                }
            };
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Closes the progress dialog that the balance request opened in its onStart, whether
            // the address request succeeded or not.
            Http.getInstance().dismiss();
        }
    });

    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            // A single progress dialog spans both chained requests. It is closed at the end of the
            // address request, or in this request's onFail.
            Http.getInstance().show(mContext);
        }

        @Override
        public void onSuccess(String toast, int what, MyBalanceGet.Info info) throws Exception {
            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();
            try {
                // A balance that does not parse falls back to 0, so "abc" gives 0 and the chain
                // still continues.
                orderPublicItem.balance = Float.valueOf(info.balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                orderPublicItem.balance = 0;
            }
            // Passes the balance item along with the address request, which is what lets the order
            // list include it.
            memberAddressObtainGet.execute(mContext, false, orderPublicItem);
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // On failure no address request follows, so the dialog opened in onStart must be
            // closed here.
            Http.getInstance().dismiss();
        }
    });
}
