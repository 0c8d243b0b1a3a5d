/*
 * Shows the invitation-reward page: one request fetches a prize, up to six reward tiles, rules
 * text and a list of notice items, and its success callback fills the screen. Two timers run
 * independently. An RxJava interval, started in onStart and disposed in onStop, smooth-scrolls the
 * notice list one position every two seconds. A Handler runnable, first posted after the data
 * arrives, advances a counter every 800 ms while the activity is in front. Clicks on the prize and
 * reward tiles open targets taken from the stored response through DsqAdapterUtil.onClickBanner,
 * after checking curInfo and the list sizes.
 */
package com.lc.dsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.NoticeRecyclerViewAdapter;
import com.lc.dsq.adapter.RainbowCardInvitationAdapter;
import com.lc.dsq.conn.RainbowCardRankingShareGet;
import com.lc.dsq.utils.DsqAdapterUtil;
import com.lc.dsq.view.AutoScrollRecyclerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RainbowCardInvitationActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.iv_integral_11)
    private ImageView iv_integral_11;
    @BoundView(R.id.iv_integral_12)
    private ImageView iv_integral_12;
    @BoundView(R.id.iv_integral_13)
    private ImageView iv_integral_13;
    @BoundView(R.id.iv_integral_21)
    private ImageView iv_integral_21;
    @BoundView(R.id.iv_integral_22)
    private ImageView iv_integral_22;
    @BoundView(R.id.iv_integral_23)
    private ImageView iv_integral_23;
    @BoundView(R.id.tv_integral_11)
    private TextView tv_integral_11;
    @BoundView(R.id.tv_integral_12)
    private TextView tv_integral_12;
    @BoundView(R.id.tv_integral_13)
    private TextView tv_integral_13;
    @BoundView(R.id.tv_integral_21)
    private TextView tv_integral_21;
    @BoundView(R.id.tv_integral_22)
    private TextView tv_integral_22;
    @BoundView(R.id.tv_integral_23)
    private TextView tv_integral_23;


    @BoundView(value = R.id.ll_ranking_list, isClick = true)
    private LinearLayout ll_ranking_list;
    @BoundView(R.id.tv_rules)
    private TextView tv_rules;

    @BoundView(value = R.id.ll_share, isClick = true)
    private LinearLayout ll_share;

    @BoundView(R.id.scroll_view)
    private ScrollView scroll_view;

    @BoundView(value = R.id.iv_integral_prize, isClick = true)
    private ImageView iv_integral_prize;

    @BoundView(R.id.am_rv)
    private AutoScrollRecyclerView am_rv;

    /**
     * Reused for every auto-scroll tick; its target position is reset before each
     * startSmoothScroll call.
     */
    private LinearSmoothScroller mScroller;
    /**
     * Handle of the interval subscription; non-null and undisposed only between startAuto and
     * stopAuto.
     */
    private Disposable mAutoTask;

    /**
     * Last successful response; null until the request succeeds, which is why onClick checks it
     * before indexing into its lists.
     */
    public RainbowCardRankingShareGet.Info curInfo;

    @BoundView(value = R.id.ll_integral_11, isClick = true)
    private LinearLayout ll_integral_11;
    @BoundView(value = R.id.ll_integral_12, isClick = true)
    private LinearLayout ll_integral_12;
    @BoundView(value = R.id.ll_integral_13, isClick = true)
    private LinearLayout ll_integral_13;
    @BoundView(value = R.id.ll_integral_21, isClick = true)
    private LinearLayout ll_integral_21;
    @BoundView(value = R.id.ll_integral_22, isClick = true)
    private LinearLayout ll_integral_22;
    @BoundView(value = R.id.ll_integral_23, isClick = true)
    private LinearLayout ll_integral_23;

    @BoundView(value = R.id.tv_more_prize, isClick = true)
    private TextView tv_more_prize;

    /**
     * Advanced only by listRunnalbe and only while isFront is true; wraps back to 0 once it passes
     * items.size().
     */
    public int cur_win_index = 0;//当前播放中奖信息；
    /**
     * Used both for the first post after the data arrives and for every repost inside
     * listRunnalbe.
     */
    public long delayed = 800;//单位毫秒
    /**
     * True between onResume and onPause; listRunnalbe reads it so the counter does not advance
     * while the activity is not in front.
     */
    private boolean isFront = false;

    /**
     * Created along with the activity on the main thread, so posted runnables run on the main
     * looper.
     */
    public Handler handler = new Handler();
    /**
     * Replaced by the response list in onSuccess; listRunnalbe stops its loop when this is null or
     * empty.
     */
    public List<RainbowCardInvitationAdapter.PromoteItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_card_invitaion);
        setTitleName("邀请有礼");
        // The layout manager must be set here, because startAuto reaches the scroll through
        // am_rv.getLayoutManager().
        am_rv.setLayoutManager(new LinearLayoutManager(this));
        am_rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mScroller = new LinearSmoothScroller(this) {

            @Override
            protected int getVerticalSnapPreference() {
                // Snaps the target item to the top edge, so each tick brings one notice to the top
                // of the list.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Keeps the speed at 3 ms per dp whatever the screen: at density 3 a pixel takes 1
                // ms, at density 2 it takes 1.5 ms.
                return 3f / displayMetrics.density; // 返回滑动一个pixel需要多少毫秒
            }
        };

        tv_rules.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The rules text sits inside a scrolling parent. On down and move the parent is told not
        // to intercept, so drags scroll the text itself, and up hands control back. Returning
        // false lets the TextView still handle the event with its movement method.
        tv_rules.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Starts the single data fetch; the screen is filled in the callback below.
        rainbowCardRankingShareGet.execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopAuto in onStop, so the auto-scroll timer runs only while the activity is
        // visible.
        startAuto();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAuto();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null) {
                // Removes the pending runnable so it stops reposting itself after the activity is
                // destroyed; the Rx timer is already disposed in onStop.
                handler.removeCallbacks(listRunnalbe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RainbowCardRankingShareGet rainbowCardRankingShareGet=new RainbowCardRankingShareGet(new AsyCallBack<RainbowCardRankingShareGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, RainbowCardRankingShareGet.Info t) throws Exception {
            curInfo = t;
            // Only the first goods entry is used: its image goes to the prize view here and its
            // link is opened in onClick.
            if (curInfo.goods.size() > 0)
                GlideLoader.getInstance().get(curInfo.goods.get(0).picUrl, iv_integral_prize);

            // All six tiles are hidden, then one is revealed per entry in order. With 4 entries,
            // 11, 12, 13 and 21 show while 22 and 23 stay hidden. INVISIBLE keeps the tiles'
            // space, and any entry past the sixth is not shown.
            if (curInfo.integral!=null) {
                ll_integral_11.setVisibility(View.INVISIBLE);
                ll_integral_12.setVisibility(View.INVISIBLE);
                ll_integral_13.setVisibility(View.INVISIBLE);
                ll_integral_21.setVisibility(View.INVISIBLE);
                ll_integral_22.setVisibility(View.INVISIBLE);
                ll_integral_23.setVisibility(View.INVISIBLE);

                if (curInfo.integral.size() > 0) {
                    ll_integral_11.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(curInfo.integral.get(0).picUrl, iv_integral_11);
                    tv_integral_11.setText(curInfo.integral.get(0).title);
                }
                if (curInfo.integral.size() > 1) {
                    ll_integral_12.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(curInfo.integral.get(1).picUrl, iv_integral_12);
                    tv_integral_12.setText(curInfo.integral.get(1).title);
                }
                if (curInfo.integral.size() > 2) {
                    ll_integral_13.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(curInfo.integral.get(2).picUrl, iv_integral_13);
                    tv_integral_13.setText(curInfo.integral.get(2).title);
                }
                if (curInfo.integral.size() > 3) {
                    ll_integral_21.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(curInfo.integral.get(3).picUrl, iv_integral_21);
                    tv_integral_21.setText(curInfo.integral.get(3).title);
                }
                if (curInfo.integral.size() > 4) {
                    ll_integral_22.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(curInfo.integral.get(4).picUrl, iv_integral_22);
                    tv_integral_22.setText(curInfo.integral.get(4).title);
                }
                if (curInfo.integral.size() > 5) {
                    ll_integral_23.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(curInfo.integral.get(5).picUrl, iv_integral_23);
                    tv_integral_23.setText(curInfo.integral.get(5).title);
                }
            }

            tv_rules.setText(t.rule);


            // Only each item's content string goes to the notice adapter; the full items stay in
            // the field for listRunnalbe.
            items = t.list;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                list.add(items.get(i).content);
            }
            NoticeRecyclerViewAdapter adapter = new NoticeRecyclerViewAdapter(list);
            am_rv.setAdapter(adapter);
            // Starts the counter loop 800 ms after the list is set.
            handler.postDelayed(listRunnalbe, delayed);

        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    public Runnable listRunnalbe = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting, so an empty or null list ends the loop for good.
            if (items == null || (items != null && items.size() == 0)) {
                return;
            }
            if (isFront) {
                //activity前台运行时，才会接着执行列表
                cur_win_index++;
                // With 3 items the counter runs 1, 2, 3, then 0, then 1 again.
                if (cur_win_index > items.size()) {
                    cur_win_index = 0;
                }
                Log.e("-----cur_win_index:" + cur_win_index, "cur_win_index");
            }

            // Reposts whether or not the activity is in front, so the loop keeps polling in the
            // background and resumes counting when the activity returns.
            handler.postDelayed(this, delayed);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ranking_list:
                startActivity(new Intent(this, RainbowCardRankingListActivity.class));
                // Returns the page to the top while the ranking screen opens.
                scroll_view.fullScroll(View.FOCUS_UP);
                break;
            case R.id.ll_share:
                break;

            case R.id.iv_integral_prize:
                // The image can be clicked before the response arrives, so both curInfo and a
                // goods entry are checked.
                if (curInfo != null && curInfo.goods.size() > 0) {
                    DsqAdapterUtil.onClickBanner(context, curInfo.goods.get(0).skip_type, curInfo.goods.get(0).linkUrl);
                }
                break;

            case R.id.ll_integral_11:
                // Each tile uses the same integral index that filled it in onSuccess, and the size
                // check matches that visibility rule.
                if (curInfo != null && curInfo.integral.size() > 0) {
                    DsqAdapterUtil.onClickBanner(context, curInfo.integral.get(0).skip_type, curInfo.integral.get(0).linkUrl);
                }
                break;
            case R.id.ll_integral_12:
                if (curInfo != null && curInfo.integral.size() > 1) {
                    DsqAdapterUtil.onClickBanner(context, curInfo.integral.get(1).skip_type, curInfo.integral.get(1).linkUrl);
                }
                break;
            case R.id.ll_integral_13:
                if (curInfo != null && curInfo.integral.size() > 2) {
                    DsqAdapterUtil.onClickBanner(context, curInfo.integral.get(2).skip_type, curInfo.integral.get(2).linkUrl);
                }
                break;
            case R.id.ll_integral_21:
                if (curInfo != null && curInfo.integral.size() > 3) {
                    DsqAdapterUtil.onClickBanner(context, curInfo.integral.get(3).skip_type, curInfo.integral.get(3).linkUrl);
                }
                break;
            case R.id.ll_integral_22:
                if (curInfo != null && curInfo.integral.size() > 4) {
                    DsqAdapterUtil.onClickBanner(context, curInfo.integral.get(4).skip_type, curInfo.integral.get(4).linkUrl);
                }
                break;
            case R.id.ll_integral_23:
                if (curInfo != null && curInfo.integral.size() > 5) {
                    DsqAdapterUtil.onClickBanner(context, curInfo.integral.get(5).skip_type, curInfo.integral.get(5).linkUrl);
                }
                break;

            case R.id.tv_more_prize:
                //更多商品领取
                startActivity(new Intent(this, ISClassificationActivity.class));
                break;
        }
    }

    /**
     * 启动定时器
     */
    public void startAuto() {
        // Disposes any running timer first, so repeated starts never leave two timers scrolling
        // the list.
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
        // The first tick comes after 1 s, then one every 2 s. The tick count 0, 1, 2… is used
        // directly as the target adapter position, so the list moves down one item per tick.
        // observeOn is needed because interval emits off the main thread, and views must be
        // touched on it.
        mAutoTask = Observable.interval(1, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long position) throws Exception {
                        mScroller.setTargetPosition(position.intValue());
                        am_rv.getLayoutManager().startSmoothScroll(mScroller);
                    }
                });
    }

    private void stopAuto() {
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            // Nulling the handle lets a later startAuto create a fresh subscription.
            mAutoTask.dispose();
            mAutoTask = null;
        }
    }

}
