/*
 * Shows the detail of a shop's set meal or discount deal with a pay button. from_type from the
 * intent decides which of two GET requests runs on create; a value other than 1 or 2 loads
 * nothing. Both success callbacks fill the same list adapter and the price, discount and
 * market-price views. Choosing another set meal in the list reruns the set-meal request with that
 * item's shop_id and id, and also stores them for the pay button. Pay opens
 * LifeCircleConfirmOrderActivity with from_type and id, unless DSQUtils.isMyShop returns true for
 * shop_id.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.LifeCircleStoreAdapper;
import com.lc.dsq.conn.SaleDiscountGet;
import com.lc.dsq.conn.SaleSetMealGet;
import com.lc.dsq.recycler.item.LCSGoodsItem;
import com.lc.dsq.recycler.item.LCSInfoItem;
import com.lc.dsq.recycler.item.LCSSetMealsItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.utils.DSQUtils;
import com.lc.dsq.utils.DoubleCalculator;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class LifeCircleVouchersActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These values are compared with the from_type extra in onCreate and forwarded unchanged when
     * paying.
     */
    public static int FROM_SET_MEAL = 1;
    public static int FROM_DISCOUNT = 2;

    @BoundView(isClick = true, value = R.id.tv_pay)
    private TextView tv_pay;
    @BoundView(R.id.lcs_recyclerview)
    private XRecyclerView lcs_recyclerview;
    @BoundView(R.id.title_right_share)
    private ImageView title_right_share;
    @BoundView(R.id.tv_price)
    private TextView tv_price;
    @BoundView(R.id.tv_discount)
    private TextView tv_discount;
    @BoundView(R.id.tv_market_price)
    private TextView tv_market_price;
    private LifeCircleStoreAdapper lifeCircleStoreAdapter;
    public int from_type;
    public String shop_id;
    public String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_activity);
        setTitleName("店铺详情");
        title_right_share.setVisibility(View.INVISIBLE);
        // The default 0 matches neither constant, so when the extra is missing no request is made.
        from_type = getIntent().getIntExtra("from_type", 0);
        shop_id = getIntent().getStringExtra("shop_id");
        id = getIntent().getStringExtra("id");

        lcs_recyclerview.setAdapter(lifeCircleStoreAdapter = new LifeCircleStoreAdapper(this));
        lcs_recyclerview.setLoadingMoreEnabled(false);
        lcs_recyclerview.setPullRefreshEnabled(false);
        // The adapter supplies its own layout manager, which is cast to LinearLayoutManager here.
        lcs_recyclerview.setLayoutManager((LinearLayoutManager) lifeCircleStoreAdapter.verticalLayoutManager(context));
        lifeCircleStoreAdapter.setOnItemClickCallBack(new LifeCircleStoreAdapper.OnItemClickCallBack() {
            @Override
            public void onInfoMove(View view) {

            }

            @Override
            public void onRush(LCSInfoItem lcsInfoItem) {
                // Only states 2 and 3 show a not-started or ended message; every other state does
                // nothing in this callback.
                switch (DSQTimeUtils.getFlashTimeState(lcsInfoItem.goodInfo.rushItem.headItem.start_time, lcsInfoItem.goodInfo.rushItem.headItem.end_time).state) {
                    case 2:
                        UtilToast.show("活动未开始");
                        break;
                    case 3:
                        UtilToast.show("活动已结束");
                        break;
                }
            }

            @Override
            public void onLCSGoodsItem(LCSGoodsItem lcsGoodsItem) {

            }

            @Override
            public void onGroupBuySwicth(int pos, LCSSetMealsItem lcsSetMealsItem) {
                // Updating the activity fields as well keeps the pay button pointing at the newly
                // chosen meal. lat and lng are not set again, so the request keeps whatever was
                // last assigned to it.
                LifeCircleVouchersActivity.this.shop_id = lcsSetMealsItem.shop_id;
                LifeCircleVouchersActivity.this.id = lcsSetMealsItem.id;
                saleSetMealGet.shop_id = LifeCircleVouchersActivity.this.shop_id;
                saleSetMealGet.id = LifeCircleVouchersActivity.this.id;
                saleSetMealGet.execute();
            }

            @Override
            public void onSelectMenu(int i) {

            }
        });

        if (from_type == FROM_SET_MEAL) {
            saleSetMealGet.shop_id = shop_id;
            saleSetMealGet.id = id;
            // The location is sent only with the first request, read from saved preferences.
            saleSetMealGet.lat = BaseApplication.BasePreferences.readLatitude();
            saleSetMealGet.lng = BaseApplication.BasePreferences.readLongitude();
            saleSetMealGet.execute();
        }


        if (from_type == FROM_DISCOUNT) {
            saleDiscountGet.shop_id = shop_id;
            saleDiscountGet.id = id;
            saleDiscountGet.lat = BaseApplication.BasePreferences.readLatitude();
            saleDiscountGet.lng = BaseApplication.BasePreferences.readLongitude();
            saleDiscountGet.execute();
        }
    }

    public void onShare(View view) {

    }

    public void onCollect(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // In that case the tap does nothing and shows no message.
                if (DSQUtils.isMyShop(shop_id)) {
                    return;
                }
                // Only from_type and id are passed; the confirm screen gets no shop_id.
                startActivity(new Intent(this, LifeCircleConfirmOrderActivity.class).putExtra("from_type", from_type).putExtra("id", id));
                break;
        }
    }


    /**
     * A single request object used both for the first load and for each meal switch; fields
     * assigned earlier stay set between calls.
     */
    private SaleSetMealGet saleSetMealGet = new SaleSetMealGet(new AsyCallBack<SaleSetMealGet.Info>() {
        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, SaleSetMealGet.Info info) throws Exception {
            lifeCircleStoreAdapter.setList(info.list);
            //设置价格
            tv_price.setText("¥" + info.setMeal.price);
            //设置折扣
            double discount = DoubleCalculator.formatDouble2(Double.valueOf(info.setMeal.price) / Double.valueOf(info.setMeal.market_price) * 10);
            tv_discount.setText(discount + "折");
            // A zero price gives 0, so the discount label is hidden.
            tv_discount.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
            tv_market_price.setText("门市价¥" + info.setMeal.market_price);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            lcs_recyclerview.loadMoreComplete();
            lcs_recyclerview.refreshComplete();

        }
    });


    private SaleDiscountGet saleDiscountGet = new SaleDiscountGet(new AsyCallBack<SaleDiscountGet.Info>() {
        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, SaleDiscountGet.Info info) throws Exception {
            lifeCircleStoreAdapter.setList(info.list);
            tv_price.setText("¥" + info.discount.price);
            // Same formula as for set meals, but here the label's visibility is left as it is.
            double discount = DoubleCalculator.formatDouble2(Double.valueOf(info.discount.price) / Double.valueOf(info.discount.market_price) * 10);
            tv_discount.setText(discount + "折");
            tv_market_price.setText("门市价¥" + info.discount.market_price);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });
}
