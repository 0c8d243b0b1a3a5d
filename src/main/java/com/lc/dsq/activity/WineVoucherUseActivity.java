/*
 * Lists usage records from two sources in one XRecyclerView: wine voucher use from
 * WineVoucherUseGet and coupon codes from CouponCodeListGet. onCreate loads page 1 of wine voucher
 * use, and the ll_1 and ll_2 tabs recolour themselves and load page 1 of the coupon or wine
 * source. Each success handler installs or reuses its own adapter, then replaces the view's
 * loading listener. Pull-to-refresh and load-more therefore page through whichever source answered
 * last. Both sources share the page field, which is reset to 1 on every tab switch and refresh.
 */
package com.lc.dsq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.WineVoucherUseAdapter;
import com.lc.dsq.conn.CouponCodeListGet;
import com.lc.dsq.conn.WineVoucherUseGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class WineVoucherUseActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.recyclerView)
    private XRecyclerView recyclerView;
    @BoundView(R.id.ll_use)
    private LinearLayout ll_use;
    @BoundView(R.id.tv_1)
    private TextView tv_1;
    @BoundView(R.id.tv_2)
    private TextView tv_2;
    @BoundView(R.id.iv_1)
    private ImageView iv_1;
    @BoundView(R.id.iv_2)
    private ImageView iv_2;
    @BoundView(isClick = true, value = R.id.ll_1)
    private LinearLayout ll_1;
    @BoundView(isClick = true, value = R.id.ll_2)
    private LinearLayout ll_2;
    @BoundView(isClick = true, value = R.id.iv_back)
    private ImageView iv_back;

    /**
     * Load-more page counter, shared by both sources: it starts at 1 and goes up by one before
     * each load-more request.
     */
    private int page = 1;
    /**
     * Set to 1 when the wine source is chosen and to 0 when coupons are chosen.
     */
    private int type = 0;
    private WineVoucherUseAdapter wineAdapter;
    private WineVoucherUseAdapter couponAdapter;

    private WineVoucherUseGet wineVoucherUseGet = new WineVoucherUseGet(new AsyCallBack<WineVoucherUseGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, WineVoucherUseGet.Info info) throws Exception {
            // A first page gets a fresh adapter, so the view only ever holds the source that
            // answered last; true marks the wine-voucher layout.
            if (what == 1 || wineAdapter == null) {
                wineAdapter = new WineVoucherUseAdapter(context, true);
                recyclerView.setAdapter(wineAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(WineVoucherUseActivity.this));
            }
            // what is compared with 1, the value every first-page execute call in this class
            // passes, so a first page replaces the list and later pages append. For example,
            // load-more from page 1 sends 2, which appends to the existing wine adapter.
            final WineVoucherUseAdapter adapter = wineAdapter;
            if (what == 1) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
            // The listener is rebuilt on each success so it always drives this source's request. A
            // refresh resets both the request's page and the shared counter to 1.
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    wineVoucherUseGet.page = 1;
                    wineVoucherUseGet.execute(1);
                    page = 1;
                }

                @Override
                public void onLoadMore() {
                    page++;
                    wineVoucherUseGet.page = page;
                    wineVoucherUseGet.execute(page);
                }
            });
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    private CouponCodeListGet couponCodeListGet = new CouponCodeListGet(new AsyCallBack<CouponCodeListGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, CouponCodeListGet.Info info) throws Exception {
            // Mirrors the wine handler, but with the coupon adapter, built with false for the
            // coupon layout.
            if (what == 1 || couponAdapter == null) {
                couponAdapter = new WineVoucherUseAdapter(context, false);
                recyclerView.setAdapter(couponAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(WineVoucherUseActivity.this));
            }
            final WineVoucherUseAdapter adapter = couponAdapter;
            if (what == 1) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
            // Refresh and load-more set the same status of "1" and clear expire, so later pages
            // keep the filter the tab used for page 1.
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    couponCodeListGet.status = "1";
                    couponCodeListGet.expire = "";
                    couponCodeListGet.page = 1;
                    couponCodeListGet.execute(1);
                    page = 1;
                }

                @Override
                public void onLoadMore() {
                    page++;
                    couponCodeListGet.status = "1";
                    couponCodeListGet.expire = "";
                    couponCodeListGet.page = page;
                    couponCodeListGet.execute(page);
                }
            });
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winevoucher_use);
        // Back is wired directly here because onClick handles only the two tabs and has no case
        // for iv_back.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The wine tab is the starting source, so page 1 of wine voucher use is loaded before any
        // tab is tapped.
        type = 1;
        wineVoucherUseGet.page = 1;
        wineVoucherUseGet.execute(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ll_1 highlights the coupon tab and restarts paging at 1 for coupon codes, with the
            // same status and expire filter that load-more uses.
            case R.id.ll_1:
                iv_1.setBackgroundResource(R.mipmap.icon_winestamp_02);
                tv_1.setTextColor(getResources().getColor(R.color.yellow));
                iv_2.setBackgroundResource(R.mipmap.icon_winestamp_04);
                tv_2.setTextColor(Color.parseColor("#333333"));
                type = 0;
                page = 1;
                couponCodeListGet.status = "1";
                couponCodeListGet.expire = "";
                couponCodeListGet.page = 1;
                couponCodeListGet.execute(1);
                break;
            // ll_2 highlights the wine tab and reloads page 1 of wine voucher use. Because what is
            // 1, the success handler then builds a fresh wine adapter.
            case R.id.ll_2:
                iv_1.setBackgroundResource(R.mipmap.icon_winestamp_01);
                tv_1.setTextColor(Color.parseColor("#333333"));
                iv_2.setBackgroundResource(R.mipmap.icon_winestamp_03);
                tv_2.setTextColor(getResources().getColor(R.color.yellow));
                type = 1;
                page = 1;
                wineVoucherUseGet.page = 1;
                wineVoucherUseGet.execute(1);
                break;
        }
    }
}
