/*
 * Lists the coupons a user can claim for one shop and goods item, with pull-to-refresh and paging.
 * The "ShopItem" extra supplies the shop, goods and type ids for the request. Each response is
 * kept in currentInfo so that load-more can work out the next page.
 */
package com.lc.dsq.activity;

import android.os.Bundle;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.CardCouponAdapter;
import com.lc.dsq.adapter.GoodDetailsAdapter;
import com.lc.dsq.conn.CouponCouponListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class CardCouponActivity extends BaseActivity {

    @BoundView(R.id.card_coupon_recycler_view)
    private XRecyclerView xRecyclerView;

    private CardCouponAdapter cardCouponAdapter;
    private CouponCouponListGet.Info currentInfo;

    private CouponCouponListGet couponCouponListGet = new CouponCouponListGet(new AsyCallBack<CouponCouponListGet.Info>() {
        // Like CashValueActivity's record callback, what 0 replaces the list and any other value
        // appends.
        @Override
        public void onSuccess(String toast, int what, CouponCouponListGet.Info info) throws Exception {
            currentInfo = info;
            if (what == 0) {
                cardCouponAdapter.setList(info.list);
            } else {
                cardCouponAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_card_coupon);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("领取优惠券");
        cardCouponAdapter = new CardCouponAdapter(this);
        xRecyclerView.setAdapter(cardCouponAdapter);
        xRecyclerView.setLayoutManager(cardCouponAdapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1.
                couponCouponListGet.page = 1;
                couponCouponListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // For example total 25, current_page 2 and per_page 10 give 25 > 20, so page 3 is
                // requested; with total 20 nothing is fetched and the indicators are just cleared.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    couponCouponListGet.page = currentInfo.current_page + 1;
                    // The extra argument 1 marks a load-more call, and onSuccess appends when what
                    // is not 0.
                    couponCouponListGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });

        // The "ShopItem" extra must be present; its member_id is used as the shop id.
        GoodDetailsAdapter.TitleItem item = (GoodDetailsAdapter.TitleItem) getIntent().getSerializableExtra("ShopItem");
        couponCouponListGet.shop_id = item.member_id;
        couponCouponListGet.goods_id = item.goods_id;
        couponCouponListGet.type_id = item.parenTid;
        couponCouponListGet.execute(context);
    }
}
