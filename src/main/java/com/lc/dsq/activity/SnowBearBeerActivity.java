/*
 * Shows an event page built from one SnowBearIndexPost request, whose list feeds a vertical
 * XRecyclerView. Pull-to-refresh repeats the request, and load-more is turned off. The adapter
 * reports taps through OnItemClickCallBack, and each handler here opens a shop, a web page or
 * another activity, or hands off to the shared banner routing in DsqAdapterUtil. showVouchersPopup
 * is public and toggles a popup created once in onCreate, so it needs onCreate to have run.
 */
package com.lc.dsq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.SnowBearBeerAdapter;
import com.lc.dsq.conn.SnowBearIndexPost;
import com.lc.dsq.popup.SnowBearVouchersPopup;
import com.lc.dsq.recycler.item.SnowBearDiscountSunItem;
import com.lc.dsq.recycler.item.SnowBearHotSaleItem;
import com.lc.dsq.recycler.item.SnowBearHotSaleSunItem;
import com.lc.dsq.recycler.item.SnowBearMenuItem;
import com.lc.dsq.recycler.item.SnowBearMerchantsItem;
import com.lc.dsq.recycler.item.SnowBearOfflinePrizesSunItem;
import com.lc.dsq.recycler.item.SnowBearPrizeItem;
import com.lc.dsq.recycler.item.SnowBearVouchersSunItem;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SnowBearBeerActivity extends BaseActivity implements View.OnClickListener {

    public boolean is_show_float=false;

    private SnowBearVouchersPopup snowBearVouchersPopup;

    @BoundView(R.id.recycler_view)
    private XRecyclerView recycler_view;
    public SnowBearBeerAdapter adapter;

    @BoundView(R.id.ll_layout)
    private LinearLayout ll_layout;

    private SnowBearIndexPost.Info currentInfo;
    private SnowBearIndexPost snowBearIndexPost = new SnowBearIndexPost(new AsyCallBack<SnowBearIndexPost.Info>() {

        @Override
        public void onSuccess(String toast, int type, SnowBearIndexPost.Info info) throws Exception {
            currentInfo = info;
            // Each success hands the whole list to the adapter through setList. This screen has no
            // paging.
            adapter.setList(info.list);

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // onEnd stops both indicators, so a failed refresh also ends the spinner.
            recycler_view.loadMoreComplete();
            recycler_view.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snow_bear_beer);

        //禁用上拉加载
        recycler_view.setLoadingMoreEnabled(false);

        recycler_view.setAdapter(adapter = new SnowBearBeerAdapter(this));
        // The cast requires verticalLayoutManager to return a LinearLayoutManager, otherwise
        // onCreate throws a ClassCastException here.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);

        // Only refresh reloads, because load-more is turned off above and onLoadMore is left
        // empty.
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                snowBearIndexPost.execute(true);
            }

            @Override
            public void onLoadMore() {

            }
        });

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running scroll offset kept per listener. Each dy is subtracted, so scrolling down 30
            // then 10 pixels gives -40. The value is only logged.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (linearLayoutManager != null) {
                    totalDy -= dy;

                    Log.e("活动", "-------------totalDy:" + totalDy);
                }
            }
        });

        adapter.setOnItemClickCallBack(new SnowBearBeerAdapter.OnItemClickCallBack() {

            @Override
            public void onClickMenu(int position, View view, SnowBearMenuItem item, int activity_position) {
                // Switches on the activity_position argument, not the item's field. 0 scrolls to
                // the item's activity_position when it is 0 or more, 1 opens the shop, 2 opens
                // LuckyDrawActivity, and 3 loads brand_story in X5WebActivity. Other values do
                // nothing.
                switch (activity_position) {
                    case 0:
                        if (item.activity_position > -1) {
                            recycler_view.scrollToPosition(item.activity_position);
                        }
                        break;
                    case 1:
                        ShopDetailsActivity.StartActivity(context, item.shop_id);
                        break;
                    case 2: //幸运转盘
                        startActivity(new Intent(context, LuckyDrawActivity.class));
                        break;
                    case 3:
                        context.startActivity(new Intent(context, X5WebActivity.class).putExtra("url", item.brand_story).putExtra("title","品牌故事"));
                        break;
                }
            }

            @Override
            public void onClickVouchersHelp(String message) {
                startActivity(new Intent(context, InvitationActivity.class));
            }

            @Override
            public void onClickVouchersItem(int position, SnowBearVouchersSunItem item) {
                // Voucher, discount, offline prize and hot-sale taps all go through
                // DsqAdapterUtil.onClickBanner with the item's skip_type and linkUrl, so their
                // targets are decided there.
                DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
            }

            @Override
            public void onClickDiscountItem(int position, int activity_position, SnowBearDiscountSunItem item) {
                DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
            }

            @Override
            public void onClickPrizeWay(int position, SnowBearPrizeItem item) {
                // Opens the prize rules by loading item.activity_flow as a URL in X5WebActivity.
                context.startActivity(new Intent(context, X5WebActivity.class).putExtra("url", item.activity_flow).putExtra("title","抽奖方式"));
            }

            @Override
            public void onClickOfflinePrizesItem(int position, int activity_position, SnowBearOfflinePrizesSunItem.OfflinePrizesItem item) {
                DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
            }

            @Override
            public void onClickMoreMerchants(int position, SnowBearMerchantsItem item) { //更多商家
                startActivity(new Intent(context, SnowBearPlaceActivity.class));
            }

            @Override
            public void onClickStore(int position, SnowBearHotSaleItem item) { //门店点击
                ShopDetailsActivity.StartActivity(context, item.shop_id);
            }

            @Override
            public void onClickHostSaleItem(int position, SnowBearHotSaleSunItem item) { //热销商品点击
                DsqAdapterUtil.onClickBanner(context, item.skip_type, item.linkUrl);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recycler_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        } else {
            recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            });
        }

        // Created once here and reused. showVouchersPopup reads it directly, so it must not be
        // called before onCreate.
        snowBearVouchersPopup = new SnowBearVouchersPopup(context);
        snowBearVouchersPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        try {
            // Reads the SDK level from the string field. If parsing throws, the catch below skips
            // the flag and onCreate carries on.
            int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
            if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
                // Turns on hardware acceleration for this window on API 11 and above.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }

        // First load. The same call runs on every pull-to-refresh.
        snowBearIndexPost.execute(true);
    }

    public void showVouchersPopup(String linkUrl) {
        // A null link is ignored, so the popup is neither shown nor dismissed.
        if (linkUrl == null) {
            return;
        }

        // Works as a toggle: a call while the popup is visible closes it instead of reloading it.
        if (snowBearVouchersPopup.isShowing()) {
            snowBearVouchersPopup.dismiss();
        } else {
            if (snowBearVouchersPopup != null) {
                // Sets the popup's title and the link it loads before it is shown.
                snowBearVouchersPopup.setInfo("膨胀券详情",linkUrl);
            }
            setPopupWindow(snowBearVouchersPopup);
            // Shown through ll_layout's window with NO_GRAVITY at offset 0,0, which puts it at the
            // window's top-left corner.
            snowBearVouchersPopup.showAtLocation(ll_layout, Gravity.NO_GRAVITY, 0, 0); // 设置layout在PopupWindow中显示的位置
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

}
