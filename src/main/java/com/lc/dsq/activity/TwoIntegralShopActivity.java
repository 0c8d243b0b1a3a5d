/*
 * Runs the points-mall home screen, a vertical list driven by V2IntegralShopAdapter. The list is
 * filled from a cached copy of the last index response and from an IntegralIndexPost request,
 * which pull-to-refresh repeats. Menu and item taps open flash-sale, lucky-draw, exchange-record
 * (behind a login check), category and goods-detail screens, and log analytics events. When the
 * index data has an end time, a goods count, a points figure and a flash-sale countdown are seeded
 * from the server timestamp. A self-reposting one-second Runnable then calls calculate to move
 * them on.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.conn.IntegralIndexPost;
import com.lc.dsq.recycler.item.ISExchangeChildItem;
import com.lc.dsq.recycler.item.ISFlashSaleChildItem;
import com.lc.dsq.recycler.item.ISRecordItem;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.recycler.item.SalesHeadItem;
import com.lc.dsq.utils.DSQUmengLog;
import com.lc.dsq.utils.DSQUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import org.json.JSONObject;

/**
 * 积分商城 v2
 */

public class TwoIntegralShopActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points to that same instance, so
     * destroying an older screen never clears a newer one.
     */
    public static TwoIntegralShopActivity getInstans;
    /**
     * Holds the last index JSON, read from the cache or returned by addDataCache. onSuccess skips
     * a response whose json_data equals it.
     */
    public String cache_json_data;
    @BoundView(R.id.recycler)
    private XRecyclerView recycler;
    private V2IntegralShopAdapter adapter;
    private V2IntegralShopAdapter.OnItemClickCallBack itemClickCallBack;
    public IntegralIndexPost.Info curInfo;

    /**
     * -1 in any of these six fields means not started. The totals stay -1 until index data with an
     * end time arrives, and each step field returns to -1 after its step is applied.
     */
    public int goods_num = -1;
    public int add_goods_num = -1;
    public int goods_num_time = -1;

    public int sub_integral = -1;
    public int add_sub_integral = -1;
    public int sub_integral_time = -1;

    public long countdown_time = -1;//秒时间
    Handler tiemHandler = new Handler();
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting before calculate keeps the one-second ticks running until onDestroy or
            // refreshLayout removes the callback.
            if (tiemHandler != null) {
                //postDelayed(this,1000)方法安排一个Runnable对象到主线程队列中
                tiemHandler.postDelayed(this, 1000);
            }
            calculate();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_two_integral_shop);
        getInstans = this;
        setTitleName("积分商城");
        recycler.setLoadingMoreEnabled(false);
        recycler.setAdapter(adapter = new V2IntegralShopAdapter(this));
        recycler.setLayoutManager((LinearLayoutManager) adapter.verticalLayoutManager(context));
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                integralIndexPost.execute(context, true);
            }

            @Override
            public void onLoadMore() {

            }
        });
        adapter.setOnItemClickCallBack(itemClickCallBack = new V2IntegralShopAdapter.OnItemClickCallBack() {
            @Override
            public void onFlashSaleTitleMoveClick() {
                startActivity(new Intent(TwoIntegralShopActivity.this, ISFlashSaleActivity.class));
            }

            @Override
            public void onFlashSaleItemClick(ISFlashSaleChildItem item) {
                // curInfo is assigned before adapter.setList in both loadCache and onSuccess, so
                // it carries the sale times for any shown item. The detail screen gets state 0 and
                // a fresh head item holding only those two times.
                RushItem rushItem = adapter.toRushItem(item, curInfo.start_time, curInfo.end_time);
                rushItem.state = "0";
                SalesHeadItem headItem = new SalesHeadItem();
                headItem.start_time = rushItem.headItem.start_time;
                headItem.end_time = rushItem.headItem.end_time;
                rushItem.headItem = headItem;
                NormalGoodDetailsActivity.StartActivity(context, rushItem);
            }

            @Override
            public void onExchangeItemClick(ISExchangeChildItem item) {
                NormalGoodDetailsActivity.StartActivity(context, item.price, item.goods_id, item.picUrl);
                DSQUmengLog.onEvent(context, DSQUmengLog.IS_GOODS, null);
            }

            @Override
            public void onMenuClick(int position) {
                switch (position) {
                    case 0:
                        //秒杀
                        startActivity(new Intent(TwoIntegralShopActivity.this, ISFlashSaleActivity.class));
                        DSQUmengLog.onEvent(context, DSQUmengLog.IS_SECKILL, null);
                        break;
                    case 1:
                        //幸运抽奖
                        startActivity(new Intent(TwoIntegralShopActivity.this, ISLuckyDrawActivity.class));
                        DSQUmengLog.onEvent(context, DSQUmengLog.IS_LUCKDRAW, null);
                        break;
                    case 2:
                        //兑换记录
                        LoginActivity.CheckLoginStartActivity(TwoIntegralShopActivity.this, new LoginActivity.LoginCallBack() {
                            @Override
                            public void login(String token) {
                                startActivity(new Intent(TwoIntegralShopActivity.this, MyOrderActivity.class)
                                        .putExtra("from_type", MyOrderActivity.FROM_INTEGRAL_ORDER)
                                        .putExtra("type", "all"));//type all全部
                                DSQUmengLog.onEvent(context, DSQUmengLog.IS_RECORD, null);
                            }
                        });
                        break;
                    case 3:
                        //分类专区
                        startActivity(new Intent(TwoIntegralShopActivity.this, ISClassificationActivity.class));
                        DSQUmengLog.onEvent(context, DSQUmengLog.IS_CLASSIFY, null);
                        break;
                }
            }

            @Override
            public void onRecordView(int position, ISRecordItem item) {

            }
        });

        integralIndexPost.execute(context, true);
        tiemHandler.postDelayed(timeRunnable, 1000);

        DSQUmengLog.onEvent(context, DSQUmengLog.IS_HOME, null);

        // Runs after the request is sent. loadCache stores the cached JSON in cache_json_data, so
        // a later response equal to it is skipped.
        loadCache();//加载首页内容缓存
    }

    /**
     * Runs once per second. When a counter's step is -1, it draws a random r and uses r as its
     * wait too. Later ticks decrement the wait, and at 0 the total grows by r and the step resets.
     * With r = 3, the draw tick is followed by three ticks and the total rises by 3 on the third.
     */
    public void calculate() {

        if (goods_num != -1) {
            if (add_goods_num == -1) {
                add_goods_num = goods_num_time = DSQUtils.getRandom(1, 10);
            } else {
                goods_num_time--;
                if (goods_num_time <= 0) {
                    goods_num += add_goods_num;
                    add_goods_num = -1;
                    if (adapter != null && adapter.curISUserView != null) {
                        adapter.curISUserView.upGoodsNum(goods_num);
                    }
                }
            }
        }

        if (sub_integral != -1) {
            if (add_sub_integral == -1) {
                add_sub_integral = sub_integral_time = DSQUtils.getRandom(1, 10);
            } else {
                sub_integral_time--;
                if (sub_integral_time <= 0) {
                    sub_integral += add_sub_integral;
                    add_sub_integral = -1;
                    if (adapter != null && adapter.curISUserView != null) {
                        adapter.curISUserView.upSubIntegral(sub_integral);
                    }
                }
            }
        }

        // The countdown drops every tick, but the title view is updated only while it is above 0.
        // From 1 it goes to 0 without an update, then to -1, where it stops.
        if (countdown_time != -1) {
            countdown_time--;
            if (countdown_time > 0 && adapter != null && adapter.isFlashSaleTitleView != null) {
                adapter.isFlashSaleTitleView.upCountdownTime(countdown_time);
            }
        }
    }

    private IntegralIndexPost integralIndexPost = new IntegralIndexPost(new AsyCallBack<IntegralIndexPost.Info>() {

        // This override is empty and does not call super, so the base callback's failure handling
        // does not run for this request.
        @Override
        public void onFail(String toast, int type) throws Exception {
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators stop after any outcome, since pull-to-refresh and the first load use
            // this same request.
            recycler.loadMoreComplete();
            recycler.refreshComplete();
        }

        @Override
        public void onSuccess(String toast, int type, IntegralIndexPost.Info info) throws Exception {
            try {
                // JSON identical to what is already shown means nothing changed, so the list,
                // counters and countdown are left as they are.
                if (cache_json_data != null && info.json_data != null && cache_json_data.equals(info.json_data)) {
                    return;
                }

                curInfo = info;
                adapter.setList(info.list);
                if (info.end_time != null) {
                    // goods_num is the timestamp's last 4 digits. sub_integral is the last 7
                    // digits of the timestamp plus a random getRandom(1, 10) value. For timestamp
                    // 9876543210 and random 5, goods_num is 3210 and sub_integral is 6543215, from
                    // 9876543215.
                    String goodsNumStringA = info.timestamp.substring(info.timestamp.length() - 4, info.timestamp.length());
                    String subIntegralStringA = "" + (Long.valueOf(info.timestamp) + DSQUtils.getRandom(1, 10));
                    String subIntegralStringB = subIntegralStringA.substring(subIntegralStringA.length() - 7, subIntegralStringA.length());

                    goods_num = Integer.valueOf(goodsNumStringA);
                    sub_integral = Integer.valueOf(subIntegralStringB);
                    if (adapter != null && adapter.curISUserView != null) {
                        adapter.curISUserView.upGoodsNum(goods_num);
                        adapter.curISUserView.upSubIntegral(sub_integral);
                    }
                    countdown_time = Long.valueOf(info.end_time) - Long.valueOf(info.timestamp);
                }

                // Reached only when number parsing succeeded; the returned string becomes the
                // comparison value for the next response.
                cache_json_data = BaseApplication.dbManager.addDataCache("integral_goods/integral_index", info.json_data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getInstans == this) {
            getInstans = null;
        }
        if (tiemHandler != null && timeRunnable != null) {
            tiemHandler.removeCallbacks(timeRunnable);
        }
    }

    /**
     * Rebuilds for the given user_id. The new adapter gets the saved click callback, and
     * cache_json_data is cleared so the next response is applied even if it matches the cached
     * JSON.
     */
    public void refreshLayout(String user_id) {
        recycler.setAdapter(adapter = new V2IntegralShopAdapter(this));
        adapter.setOnItemClickCallBack(itemClickCallBack);
        cache_json_data = null;
        integralIndexPost.user_id = user_id;
        integralIndexPost.execute(context, true);
        // keep a single ticking timer
        tiemHandler.removeCallbacks(timeRunnable);
        tiemHandler.postDelayed(timeRunnable, 1000);
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    /**
     * 加载缓存
     */
    public void loadCache() {
        try {
            this.cache_json_data = BaseApplication.dbManager.getDataCache("integral_goods/integral_index");

            // Applies the cached JSON with the same seeding as onSuccess. A missing or unparseable
            // cache throws and is caught below without touching the list.
            IntegralIndexPost.Info info = new IntegralIndexPost.Info(new JSONObject(cache_json_data));
            curInfo = info;
            adapter.setList(info.list);
            if (info.end_time != null) {
                String goodsNumStringA = info.timestamp.substring(info.timestamp.length() - 4, info.timestamp.length());
                String subIntegralStringA = "" + (Long.valueOf(info.timestamp) + DSQUtils.getRandom(1, 10));
                String subIntegralStringB = subIntegralStringA.substring(subIntegralStringA.length() - 7, subIntegralStringA.length());

                goods_num = Integer.valueOf(goodsNumStringA);
                sub_integral = Integer.valueOf(subIntegralStringB);
                if (adapter != null && adapter.curISUserView != null) {
                    adapter.curISUserView.upGoodsNum(goods_num);
                    adapter.curISUserView.upSubIntegral(sub_integral);
                }
                countdown_time = Long.valueOf(info.end_time) - Long.valueOf(info.timestamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
