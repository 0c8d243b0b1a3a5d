/*
 * Runs a twelve-slot prize grid: a reward-list request fills the slots, and each tap on start
 * sends a draw request that names the prize. The slot highlight then moves through two full laps
 * at a steady pace and slows down until it lands on that prize. from_type picks one of two request
 * pairs. Integral mode spends a points balance; bear mode spends a count of remaining draws. A
 * single Handler drives the spin and a rotating list of three recent winners. A prize of type "3"
 * turns on the award button, which chains a balance request, an address request and an order build
 * before it opens ConfirmOrderActivity.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.ConfirmOrderAdapter;
import com.lc.dsq.adapter.V2IntegralShopAdapter;
import com.lc.dsq.conn.BearLotteryActionPost;
import com.lc.dsq.conn.BearLotteryRewardListPost;
import com.lc.dsq.conn.LotteryActionPost;
import com.lc.dsq.conn.LotteryRewardListPost;
import com.lc.dsq.conn.MemberAddressObtainGet;
import com.lc.dsq.conn.MyBalanceGet;
import com.lc.dsq.conn.ShopGoodsComboListGet;
import com.lc.dsq.fragment.MyFragment;
import com.lc.dsq.popup.ISLuckyDrawRecordPopup;
import com.lc.dsq.popup.ISLuckyDrawRulesPopup;
import com.lc.dsq.recycler.item.ISPrizeItem;
import com.lc.dsq.recycler.item.ISWinUsersItem;
import com.lc.dsq.recycler.item.OrderBottomItem;
import com.lc.dsq.recycler.item.OrderConsigneeItem;
import com.lc.dsq.recycler.item.OrderGoodItem;
import com.lc.dsq.utils.DSQAniUtil;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The spin state lives in fields that the runnables read and change: cur_index, cur_uration,
 * cur_uniform_turn and result_index. Only one spin should be in flight at a time.
 */
public class ISLuckyDrawActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This is the number of slots on the grid. It sizes both view arrays, so a prize list with
     * more entries than this cannot all be shown.
     */
    public static final int max = 12;
    @BoundView(R.id.iv_rotary_results)
    public ImageView iv_rotary_results;
    @BoundView(R.id.iv_new_rotary_results)
    public ImageView iv_new_rotary_results;
    @BoundView(R.id.iv_rotary_info)
    public TextView iv_rotary_info;
    @BoundView(R.id.iv_new_rotary_info)
    public TextView iv_new_rotary_info;
    @BoundView(R.id.rl_rotary_results)
    public RelativeLayout rl_rotary_results;
    @BoundView(R.id.rl_new_rotary_results)
    public RelativeLayout rl_new_rotary_results;
    @BoundView(isClick = true, value = R.id.iv_lucky_rules)
    public ImageView iv_lucky_rules;
    @BoundView(isClick = true, value = R.id.iv_lucky_record)
    public ImageView iv_lucky_record;
    @BoundView(isClick = true, value = R.id.iv_lucky_start)
    public RelativeLayout iv_lucky_start;
    @BoundView(R.id.tv_every_integral)
    public TextView tv_every_integral;
    @BoundView(R.id.tv_integral_balance)
    public TextView tv_integral_balance;
    @BoundView(R.id.ll_layout)
    public LinearLayout ll_layout;
    @BoundView(R.id.recycler)
    public XRecyclerView recycler;
    public V2IntegralShopAdapter adapter;
    LinearLayoutManager layoutManager;
    public int from_type = 0;
    public static final int INTEGRAL_TYPE = 0;
    public static final int BEAR_TYPE = 1;
    public ISPrizeItem lastPrize = null;
    public ISPrizeItem curPrize = null;
    @BoundView(isClick = true, value = R.id.rl_award)
    public RelativeLayout rl_award;
    /**
     * These hold the prize image of each slot, in the same order as the prize list. Slot i shows
     * curRewardList.get(i).
     */
    public ImageView[] rotary_tiems = new ImageView[max];
    /**
     * These hold the highlight overlay for each slot. At most one is VISIBLE at a time during a
     * spin.
     */
    public ImageView[] rotary_item_selects = new ImageView[max];
    public ISLuckyDrawRulesPopup luckyDrawRulesPopup;
    public ISLuckyDrawRecordPopup luckyDrawRecordPopup;
    /**
     * This is the last integral-mode draw reply. endLuckyDraw reads its balance, and the award
     * order reads its record_id.
     */
    public LotteryActionPost.Info curActionInfo;
    /**
     * This is the last bear-mode draw reply. It has the same roles as curActionInfo but gives
     * remaining times.
     */
    public BearLotteryActionPost.Info curBaerActioninfo;
    public Handler handler = new Handler();
    public int cur_win_index = 0;
    public int zoom_index = 1;
    public int init_time = 100;
    public int delayed_time = 1000;
    /**
     * This is the local balance: points in integral mode, remaining draws in bear mode. Each draw
     * reply lowers it by lottery, and endLuckyDraw then replaces it with the server's figure.
     */
    public double cur_integral = 0;
    public double lottery = 0;//一次所花积分
    /**
     * This is set only when the current prize has type "3". It is cleared when a new draw starts
     * or the award is claimed, so each win can be claimed from one tap.
     */
    public boolean isAward = false;
    public int integral_goods = 1;
    /**
     * This is set when the spin animation begins, not when the draw request is sent. It is cleared
     * when the spin ends or runs off the grid.
     */
    private boolean isSpinning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_lucky_draw);

        setTitleName("幸运抽奖");

        // The caller picks the mode. A missing extra means integral mode.
        from_type = getIntent().getIntExtra("from_type", INTEGRAL_TYPE);

        // Each slot view is found by adding i to the first id. The twelve ids for items, and
        // likewise for the overlays, must be consecutive in R for this to work.
        for (int i = 0; i < rotary_tiems.length; i++) {
            rotary_tiems[i] = (ImageView) findViewById(R.id.iv_rotary_1 + i);
        }

        for (int i = 0; i < rotary_item_selects.length; i++) {
            rotary_item_selects[i] = (ImageView) findViewById(R.id.iv_rotary_select_01 + i);
        }

        iv_new_rotary_info.setPivotX(10);

        initRotary();

        // Only the reward-list request for the chosen mode is sent. The bear mode also renames the
        // title.
        if (from_type == BEAR_TYPE) {
            bearLotteryRewardListPost.execute(false);
            setTitleName("幸运轮盘");
        } else {
            lotteryRewardListPost.execute(false);
        }

        // Pull-to-refresh is off. Both loading callbacks just close the refresh and load-more
        // states at once, so the list never pages.
        recycler.setPullRefreshEnabled(false);
        recycler.setAdapter(adapter = new V2IntegralShopAdapter(this));
        recycler.setLayoutManager(layoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context));
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                recycler.loadMoreComplete();
                recycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                recycler.loadMoreComplete();
                recycler.refreshComplete();
            }
        });

        luckyDrawRulesPopup = new ISLuckyDrawRulesPopup(context);
        luckyDrawRulesPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        luckyDrawRecordPopup = new ISLuckyDrawRecordPopup(context);
        luckyDrawRecordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // This removes every pending tick. Otherwise the spin, the end and the winner ticker
            // would keep firing against views of a destroyed activity.
            if (handler != null) {
                handler.removeCallbacks(uniTurnRunnalbe);
                handler.removeCallbacks(luckyDrawRunnalbe);
                handler.removeCallbacks(winUserRunnalbe);
                handler.removeCallbacks(uniformAniRunnalbe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integral-mode reward list. It shows the cost per draw and a balance figure, stores the prize
     * list, winners and cost, fills the grid and starts the winner ticker.
     */
    private LotteryRewardListPost lotteryRewardListPost = new LotteryRewardListPost(new AsyCallBack<LotteryRewardListPost.Info>() {
        @Override
        public void onSuccess(String toast, int code, LotteryRewardListPost.Info info) throws Exception {
            tv_every_integral.setText(info.lottery + "积分/次");
            // This keeps the digits before the first '.', so info.integral must contain a decimal
            // point. Without one, indexOf gives -1 and substring throws.
            String sd = info.integral.substring(0, info.integral.indexOf('.'));
            // This is integer division of the whole points by the cost per draw. For example,
            // "250.00" with lottery "20" gives 250 / 20 = 12. lottery must be a non-zero whole
            // number string.
            int val = Integer.parseInt(sd) / Integer.parseInt(info.lottery);
            tv_integral_balance.setText("积分余额:" + val);
            // The exact balance is kept as a double for later deductions, while the text shows the
            // divided figure.
            cur_integral = Double.valueOf(info.integral);
            if (luckyDrawRulesPopup != null) {
                luckyDrawRulesPopup.setInfo("抽奖规则", info.rule);
            }

            curRewardList = info.list;
            curWinUsers = info.winUsers;
            lottery = Double.valueOf(info.lottery);
            reloadRotary(info.list);
            initRecord();
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
            recycler.loadMoreComplete();
            recycler.refreshComplete();
        }
    });

    /**
     * Integral-mode draw reply. It finds the slot whose prize id matches bingo_id, deducts one
     * draw's cost locally and starts the spin toward that slot.
     */
    private LotteryActionPost lotteryActionPost = new LotteryActionPost(new AsyCallBack<LotteryActionPost.Info>() {
        @Override
        public void onSuccess(String toast, int code, LotteryActionPost.Info info) throws Exception {
            curActionInfo = info;
            // This stays -1 when no prize id matches. startLuckyDraw then does nothing, but the
            // deduction below is still shown, and curPrize keeps the previous prize.
            int index = -1;
            if (curRewardList != null) {
                for (int i = 0; i < curRewardList.size(); i++) {
                    ISPrizeItem prizeItem = curRewardList.get(i);
                    if (prizeItem.id.equals(info.bingo_id)) {
                        curPrize = prizeItem;
                        index = i;
                        break;
                    }
                }
            }

            // This is a provisional figure. endLuckyDraw overwrites it with curActionInfo.integral
            // once the spin stops.
            cur_integral = cur_integral - lottery;
            tv_integral_balance.setText("积分余额:" + cur_integral);

            startLuckyDraw(index);
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {

        }
    });

    /**
     * This is the last step of the award claim. With the consignee item, it builds the
     * confirm-order list for the won goods and opens ConfirmOrderActivity.
     */
    public MemberAddressObtainGet memberAddressObtainGet = new MemberAddressObtainGet(new AsyCallBack<OrderConsigneeItem>() {

        @Override
        public void onSuccess(String toast, int code, Object info, final OrderConsigneeItem orderConsigneeItem) throws Exception {
            // doHandler fills currentInfo and then doComplete starts the next screen, so the
            // intent always carries the finished list.
            new UtilAsyHandler() {
                private ShopGoodsComboListGet.Info currentInfo;

                @Override
                protected Object doHandler() {
                    // The list order is consignee, shop header, goods, bottom summary and then the
                    // extra item passed back. ConfirmOrderActivity receives it in this order.
                    currentInfo = new ShopGoodsComboListGet.Info();
                    currentInfo.list.add(orderConsigneeItem);
                    currentInfo.list.add(currentInfo.orderShopItem);

                    currentInfo.orderShopItem.isSelect = true;
                    currentInfo.orderShopItem.title = curPrize.title;
                    currentInfo.orderShopItem.shop_id = curPrize.shop_id;
                    currentInfo.orderShopItem.shop_address = "";
                    currentInfo.orderShopItem.integral_max = "";
                    currentInfo.orderShopItem.which_currency_max = "";
                    currentInfo.orderShopItem.which_currency = "";
                    currentInfo.orderShopItem.integral = "";
                    currentInfo.orderShopItem.subsidy = "";
                    currentInfo.orderShopItem.currency_switch_balance = "";
                    currentInfo.orderShopItem.integral_switch_balance = "";

                    OrderGoodItem goodItem = new OrderGoodItem(currentInfo.orderShopItem);
                    goodItem.isSelect = true;
                    goodItem.title = curPrize.goods_title;
                    goodItem.member_id = BaseApplication.BasePreferences.readUid();
                    goodItem.parenTid = "";
                    goodItem.goods_id = curPrize.goods_id;
                    goodItem.number = 1;
                    // If money is not a number, the stack trace is printed and price keeps the
                    // value it had before.
                    try {
                        goodItem.price = Float.valueOf(curPrize.money);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    goodItem.thumb_img = curPrize.picUrl;
                    goodItem.picUrl = goodItem.thumb_img;
                    goodItem.rebate_percentage = "";
                    goodItem.freight = curPrize.freight;
                    goodItem.attr = "";
                    goodItem.limited_status = 0;
                    goodItem.item_id = "";
                    currentInfo.list.add(goodItem);

                    // The bottom item marks the order as an award order. It links to the shop
                    // header built above.
                    OrderBottomItem orderBottomItem = new OrderBottomItem(currentInfo.orderShopItem);
                    orderBottomItem.shop_id = currentInfo.orderShopItem.shop_id;
                    orderBottomItem.freight = curPrize.freight;
                    orderBottomItem.integral_goods = integral_goods;
                    orderBottomItem.from_type = ConfirmOrderActivity.AWARD_TYPE;
                    orderBottomItem.prom_type = "2";
                    // The order carries this draw's record_id as prom_id, from the bear action in
                    // bear mode and from curActionInfo otherwise.
                    orderBottomItem.prom_id = from_type == BEAR_TYPE ? curBaerActioninfo.record_id : curActionInfo.record_id;
                    currentInfo.list.add(orderBottomItem);

                    // The extra object handed to onSuccess is cast to an adapter item and goes
                    // last in the list.
                    currentInfo.list.add((AppRecyclerAdapter.Item) info);
                    return null;
                }

                @Override
                protected void doComplete(Object result) {
                    // The count is always 1, as only one prize is won per draw.
                    startActivity(new Intent(context, ConfirmOrderActivity.class)
                            .putExtra("MemberOrderOrderAffirmGet.Info", currentInfo)
                            .putExtra("count", 1)
                            .putExtra("integral_goods", integral_goods)
                            .putExtra("from_type", ConfirmOrderActivity.AWARD_TYPE)
                    );
                }
            };
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
            Http.getInstance().dismiss();
        }
    });

    /**
     * This is the first step of the award claim. It shows the progress dialog, reads the cash
     * balance and passes it on to memberAddressObtainGet.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int code, MyBalanceGet.Info info) throws Exception {
            ConfirmOrderAdapter.OrderPublicItem orderPublicItem = new ConfirmOrderAdapter.OrderPublicItem();
            // An unparsable balance becomes 0, so the claim still goes on to the address step.
            try {
                orderPublicItem.balance = Float.valueOf(info.balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                orderPublicItem.balance = 0;
            }
            memberAddressObtainGet.execute(context, false, orderPublicItem);
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            // The dialog is dismissed here on failure. On success, memberAddressObtainGet's onEnd
            // dismisses it after the address step.
            Http.getInstance().dismiss();
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lucky_rules://规则说明
                showRulesPopup();
                break;
            case R.id.iv_lucky_record://中奖纪录
                showRecordPopup();
                break;
            case R.id.iv_lucky_start:
                // A second tap during the animation is ignored. A tap before the draw reply
                // arrives still sends another request.
                if (isSpinning) {
                    break;
                }
                // This clears the old highlight and the new result panel before the request, so
                // the grid looks idle until the reply starts the spin.
                initRotary();
                if (from_type == BEAR_TYPE) {
                    bearLotteryActionPost.execute(context, true);
                } else {
                    lotteryActionPost.execute(context, true);
                }
                // This drops any unclaimed award as soon as a new draw is requested.
                isAward = false;
                break;
            case R.id.rl_award:
                // The flag is cleared before the login check, so repeated taps cannot start the
                // claim chain twice.
                if (isAward) {
                    isAward = false;
                    LoginActivity.CheckLoginStartActivity(context, new LoginActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            myBalanceGet.user_id = user_id;
                            myBalanceGet.execute(context, false);
                            // Failures when notifying the MyFragment callback are ignored, so the
                            // claim does not depend on that fragment being registered.
                            try {
                                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                                callBakc.onMyCollectionGoods();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * This hides every slot highlight and resets the new result card to its blank image and empty
     * text.
     */
    public void initRotary() {
        for (int i = 0; i < rotary_item_selects.length; i++) {
            rotary_item_selects[i].setVisibility(View.GONE);
        }
        iv_new_rotary_results.setBackgroundResource(R.drawable.rotary_results_01);
        iv_new_rotary_info.setText("");
    }

    /**
     * This loads a prize image into each slot that has a list entry. If the list is null or
     * shorter than max, the remaining slots become INVISIBLE, which keeps their space in the
     * layout. A longer list fills all twelve slots and ignores the rest.
     */
    public void reloadRotary(List<ISPrizeItem> list) {
        if (list == null || list.size() < rotary_tiems.length) {
            for (int i = 0; i < rotary_tiems.length; i++) {
                if (list != null && i < list.size()) {
                    rotary_tiems[i].setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(context, list.get(i).picUrl, rotary_tiems[i]);
                } else {
                    rotary_tiems[i].setVisibility(View.INVISIBLE);
                }
            }
        } else {
            for (int i = 0; i < rotary_tiems.length; i++) {
                rotary_tiems[i].setVisibility(View.VISIBLE);
                GlideLoader.getInstance().get(context, list.get(i).picUrl, rotary_tiems[i]);
            }
        }
    }

    public int uniform_turn = 2;//匀速的圈数
    public int cur_uniform_turn = 0;
    public int uniform_uration = 100;//匀速的播放时间
    public int stop_uration = 500;//减速停止时耗时最长
    public int cur_uration = -1;//当前动画播放时长
    public int add_uration = 0;//每次动画增加耗时
    public int ani_duration = 200;//动画时长
    public int result_index = -1;//中奖索引
    int cur_turn = 0;//转动多少圈
    public List<ISPrizeItem> curRewardList;

    /**
     * This starts a spin that ends on the given slot. The first phase runs uniform_turn laps at
     * uniform_uration per step. The last phase walks from slot 0 to resultIndex, slowing by
     * add_uration per step.
     */
    public void startLuckyDraw(int resultIndex) {
        // The value -1 means the reply's prize was not found on the grid, so no spin runs.
        if (resultIndex == -1) {
            return;
        }

        this.result_index = resultIndex;
        isSpinning = true;

        cur_index = 0;
        cur_turn = 0;
        // The laps are counted down from uniform_turn, and the delay starts at the steady pace.
        cur_uniform_turn = uniform_turn;
        cur_uration = uniform_uration;
        // The slowdown is spread so the last delay comes close to stop_uration. For resultIndex 4,
        // add is (500 - 100) / 4 = 100, giving delays of 200, 300, 400 and 500 ms. For resultIndex
        // 7, add is 57, and the last delay is 499. For index 0 the old add_uration is kept,
        // because the draw ends on the first slowing tick.
        if (resultIndex > 0) {
            add_uration = (stop_uration - uniform_uration) / resultIndex;
        }

        iv_rotary_results.setBackgroundResource(R.drawable.rotary_results_01);
        iv_new_rotary_results.setBackgroundResource(R.drawable.rotary_results_01);
        runUniformAni();
    }

    /**
     * This runs after the last delay. It highlights and blinks the winning slot, sets the balance
     * from the server, sets the new result card from curPrize and flips it into view.
     */
    public void endLuckyDraw() {
        isSpinning = false;
        setItemSelect(cur_index);
        // This fades from opaque to clear over 200 ms and repeats twice, so it plays three times,
        // about 600 ms in all.
        AlphaAnimation aa = new AlphaAnimation(1f, 0.0f);
        aa.setDuration(200);
        aa.setRepeatCount(2);
        rotary_item_selects[cur_index].startAnimation(aa);

        // The server's figure replaces the local deduction made when the reply arrived.
        if (from_type == BEAR_TYPE) {
            cur_integral = Double.valueOf(curBaerActioninfo.times);
            tv_integral_balance.setText("剩余次数:" + curBaerActioninfo.times);
        } else {
            cur_integral = Double.valueOf(curActionInfo.integral);
            tv_integral_balance.setText("积分余额:" + curActionInfo.integral);
        }

        int resultsDrawableId = R.drawable.rotary_results_01;

        if (lastPrize != null) {
            if (lastPrize.type.equals("1")) {
                iv_rotary_info.setText("抽中" + lastPrize.money + "积分");
                resultsDrawableId = R.drawable.rotary_results_03;
            } else if (lastPrize.type.equals("2")) {
                iv_rotary_info.setText("抽中" + lastPrize.money + "代金值");
                resultsDrawableId = R.drawable.rotary_results_03;
            } else if (lastPrize.type.equals("3")) {
                resultsDrawableId = R.drawable.rotary_results_02;
            } else if (lastPrize.type.equals("4")) {
                resultsDrawableId = R.drawable.rotary_results_04;
            } else {
                resultsDrawableId = R.drawable.rotary_results_01;
            }
            iv_rotary_results.setBackgroundResource(resultsDrawableId);
        }

        // Types "1" and "2" keep this image and also set the prize text. Type "3" enables the
        // award button, type "4" uses its own image, and any other type shows the blank image.
        resultsDrawableId = R.drawable.rotary_results_03;
        if (curPrize.type.equals("1")) {
            iv_new_rotary_info.setText("抽中" + curPrize.money + "积分");
        } else if (curPrize.type.equals("2")) {
            iv_new_rotary_info.setText("抽中" + curPrize.money + "代金值");
        } else if (curPrize.type.equals("3")) {
            isAward = true;
            resultsDrawableId = R.drawable.rotary_results_02;
        } else if (curPrize.type.equals("4")) {
            resultsDrawableId = R.drawable.rotary_results_04;
        } else {
            resultsDrawableId = R.drawable.rotary_results_01;
        }
        iv_new_rotary_results.setBackgroundResource(resultsDrawableId);

        // This flips from the previous result card to the new one over 400 ms.
        DSQAniUtil.FlipAnimatorXViewShow(rl_rotary_results, rl_new_rotary_results, 400L);
    }

    /**
     * This is the slot the spin has reached. A value of -1 marks the blank step between laps.
     */
    public int cur_index = 0;

    /**
     * Each tick posts this, which repaints the highlight and schedules the next step.
     */
    public Runnable uniTurnRunnalbe = new Runnable() {
        @Override
        public void run() {
            runUniformAni();
        }
    };

    public Runnable luckyDrawRunnalbe = new Runnable() {
        @Override
        public void run() {
            endLuckyDraw();
        }
    };

    /**
     * This shifts a window of up to three winners by one slot each second and posts itself again.
     * For 5 winners the start index goes 0, 1, 2 and then back to 0, so the last window starts at
     * size minus 3. With three or fewer winners, the start index goes back to 0 every tick and the
     * whole list is shown.
     */
    public Runnable winUserRunnalbe = new Runnable() {
        @Override
        public void run() {
            if (curWinUsers == null) {
                return;
            }
            cur_start_index++;
            if (cur_start_index >= curWinUsers.size() - 2) {
                cur_start_index = 0;
            }

            showWinUsers = new ArrayList<>();
            int init_len = curWinUsers.size() < 3 ? curWinUsers.size() : 3;
            for (int i = 0; i < init_len; i++) {
                showWinUsers.add(curWinUsers.get(cur_start_index + i));
            }

            adapter.setList((List) showWinUsers);
            handler.postDelayed(winUserRunnalbe, delayed_time);
        }
    };

    /**
     * This advances cur_index by one and chooses the next step: another repaint during the steady
     * laps, a slower repaint while slowing down, or the end of the draw.
     */
    public Runnable uniformAniRunnalbe = new Runnable() {
        @Override
        public void run() {
            cur_index++;
            // During the steady laps, running past the last slot sets cur_index to -1 and uses up
            // one lap. The next tick then starts the lap again at slot 0.
            if (cur_uniform_turn > 0) {
                if (cur_index >= rotary_tiems.length) {
                    cur_index = -1;
                    cur_uniform_turn--;
                }
                handler.postDelayed(uniTurnRunnalbe, cur_uration);
            } else {
                Log.e("----中奖索引:", result_index + "");
                // At the winning slot, the end is posted without a repaint. endLuckyDraw
                // highlights that slot itself after the final delay.
                if (cur_index == result_index) {
                    handler.postDelayed(luckyDrawRunnalbe, cur_uration);
                } else {
                    // Each slot before the winner adds one more step of delay.
                    cur_uration = cur_uration + add_uration;
                    handler.postDelayed(uniTurnRunnalbe, cur_uration);
                }
            }
        }
    };

    /**
     * This shows the overlay for cur_index and hides the rest. It then posts the next tick after
     * the current delay.
     */
    public void runUniformAni() {
        // A cur_index of -1 highlights nothing for one tick, which is the blank tick between laps.
        // When cur_index reaches max the chain stops posting, so the draw only finishes if
        // result_index is below max; start can then be tapped again.
        if (cur_index < rotary_item_selects.length) {
            for (int i = 0; i < rotary_item_selects.length; i++) {
                if (i == cur_index) {
                    if (rotary_item_selects[i].getVisibility() != View.VISIBLE)
                        rotary_item_selects[i].setVisibility(View.VISIBLE);
                } else {
                    if (rotary_item_selects[i].getVisibility() != View.GONE)
                        rotary_item_selects[i].setVisibility(View.GONE);
                }
            }
            handler.postDelayed(uniformAniRunnalbe, cur_uration);
        } else {
            isSpinning = false;
        }
    }

    /**
     * This makes the overlay at cur_index the only visible one. An index of max or more changes
     * nothing.
     */
    public void setItemSelect(int cur_index) {
        if (cur_index < rotary_item_selects.length) {
            for (int i = 0; i < rotary_item_selects.length; i++) {
                if (i == cur_index) {
                    if (rotary_item_selects[i].getVisibility() != View.VISIBLE)
                        rotary_item_selects[i].setVisibility(View.VISIBLE);
                } else {
                    if (rotary_item_selects[i].getVisibility() != View.GONE)
                        rotary_item_selects[i].setVisibility(View.GONE);
                }
            }
        }
    }

    public ArrayList<ISWinUsersItem> curWinUsers;
    public ArrayList<ISWinUsersItem> showWinUsers;
    /**
     * This is the first winner shown in the three-row window. It is shared by initRecord and the
     * ticker.
     */
    public int cur_start_index = 0;

    /**
     * This shows up to three winners from cur_start_index and starts the ticker after init_time.
     * curWinUsers must be non-null, or size() throws.
     */
    public void initRecord() {
        zoom_index = 1;

        showWinUsers = new ArrayList<>();
        int init_len = curWinUsers.size() < 3 ? curWinUsers.size() : 3;
        for (int i = 0; i < init_len; i++) {
            showWinUsers.add(curWinUsers.get(cur_start_index + i));
        }
        adapter.setList((List) showWinUsers);
        handler.postDelayed(winUserRunnalbe, init_time);
    }

    /**
     * This opens the rules popup over ll_layout, or closes it if it is already showing.
     */
    public void showRulesPopup() {
        if (luckyDrawRulesPopup.isShowing()) {
            luckyDrawRulesPopup.dismiss();
        } else {
            setPopupWindow(luckyDrawRulesPopup);
            luckyDrawRulesPopup.showAtLocation(ll_layout, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * This opens or closes the record popup. It asks for the records of the current mode before
     * showing the popup.
     */
    public void showRecordPopup() {
        if (luckyDrawRecordPopup.isShowing()) {
            luckyDrawRecordPopup.dismiss();
        } else {
            setPopupWindow(luckyDrawRecordPopup);
            luckyDrawRecordPopup.requestLotteryRecord(from_type);
            luckyDrawRecordPopup.showAtLocation(ll_layout, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Bear-mode reward list. It shows the remaining draws and fills the same fields as the
     * integral list.
     */
    private BearLotteryRewardListPost bearLotteryRewardListPost = new BearLotteryRewardListPost(new AsyCallBack<BearLotteryRewardListPost.Info>() {
        @Override
        public void onSuccess(String toast, int code, BearLotteryRewardListPost.Info info) throws Exception {
            tv_integral_balance.setText("剩余次数:" + info.times);
            cur_integral = Double.valueOf(info.times);
            if (luckyDrawRulesPopup != null) {
                luckyDrawRulesPopup.setInfo("抽奖规则", info.rule);
            }

            curRewardList = info.list;
            curWinUsers = info.winUsers;
            lottery = Double.valueOf(info.lottery);
            reloadRotary(info.list);
            zoom_index = 1;

            // The full winner list is shown at first. After init_time, the ticker replaces it with
            // the three-row window.
            adapter.setList((List) curWinUsers);
            handler.postDelayed(winUserRunnalbe, init_time);
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {
            recycler.loadMoreComplete();
            recycler.refreshComplete();
        }
    });

    /**
     * Bear-mode draw reply. It matches bingo_id to a slot as the integral reply does.
     */
    private BearLotteryActionPost bearLotteryActionPost = new BearLotteryActionPost(new AsyCallBack<BearLotteryActionPost.Info>() {
        @Override
        public void onSuccess(String toast, int code, BearLotteryActionPost.Info info) throws Exception {
            curBaerActioninfo = info;
            int index = -1;
            if (curRewardList != null) {
                for (int i = 0; i < curRewardList.size(); i++) {
                    ISPrizeItem prizeItem = curRewardList.get(i);
                    if (prizeItem.id.equals(info.bingo_id)) {
                        curPrize = prizeItem;
                        index = i;
                        break;
                    }
                }
            }

            cur_integral = cur_integral - lottery;
            // The count is shown as a whole number. endLuckyDraw replaces it with
            // curBaerActioninfo.times afterwards.
            tv_integral_balance.setText("剩余次数:" + (int) cur_integral);

            startLuckyDraw(index);
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int code) throws Exception {

        }
    });

}
