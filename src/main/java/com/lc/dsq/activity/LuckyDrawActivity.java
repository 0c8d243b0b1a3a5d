/*
 * Shows a lucky-draw page that is filled in by two requests started in onCreate: one returns the
 * current prize tiers and one returns a list of winners. The prize callback writes each tier's
 * title, count, prize text, value and image into fixed groups of views, chosen by list position 0
 * to 5. The winner callback shows the draw dates, attaches an adapter to the vertical list and
 * starts winUserRunnalbe. That runnable moves the list one row further every 1.5 seconds through
 * the shared handler until onDestroy removes it. The callbacks write to views that stay null until
 * initView runs, and initView runs after both requests are started.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.WinningRollingAdapter;
import com.lc.dsq.conn.CurrentAwardList;
import com.lc.dsq.conn.WinningRollingList;
import com.lc.dsq.recycler.item.WinningRollingListItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class LuckyDrawActivity extends BaseActivity {
    /**
     * Image views for the top tier and the first to fourth tiers, plus the back arrow that closes
     * the page.
     */
    private ImageView mIvTe, mIvOne, mIvTwo, mIvThree, mIvFour,home_title_back;
    /**
     * Text views grouped per tier. The mOne to mFour views hold a one-line summary, and the rest
     * hold the title, count, prize text and value. The mDeng views are the top tier at list index
     * 0, and the mCan views are the last tier at index 5.
     */
    private TextView mDescribtion, mChouJiang, mDengTe, mDengNum, mDengPin, mDengJia,
            mOne, mOneAward, mOneNum, mOnePin, mOneJia,
            mTwo, mTwoAward, mTwoNum, mTwoPin, mTwoJia,
            mThree, mThreeAward, mThreeNum, mThreePin, mThreeJia,
            mFour, mFourAward, mFourNum, mFourPin, mFourJia,
            mCanAward, mCanNum, mCanPin, mCanJia;
    private XRecyclerView autoVerticalViewView;
    private WinningRollingAdapter winningRollingAdapter;
    private ArrayList<WinningRollingListItem> winningRollingListItems;
    /**
     * Next row the winner list scrolls to. It grows by one on each tick and drops back to 0 once
     * it passes the list size.
     */
    public int cur_win_index = 0;
    /**
     * Built while the activity is constructed, so it runs posts on the main looper. The winner
     * callback and the runnable both use it to schedule ticks.
     */
    public Handler handler = new Handler();
    private WinningRollingList.Info winningRolling;
    private CurrentAwardList.Info currentAward;
    /**
     * Request for the winner list. A type 0 success builds the scrolling list and starts the
     * auto-scroll.
     */
    private WinningRollingList winningRollingList = new WinningRollingList(new AsyCallBack<WinningRollingList.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object object, WinningRollingList.Info info) throws Exception {
            winningRolling = info;
            // The cast expects info.list to be an ArrayList. The same list goes to the adapter and
            // is used by the runnable for its wrap check.
            winningRollingListItems = (ArrayList<WinningRollingListItem>) info.list;
            if (type == 0) {
                // end_time is shown as the last day to take part and start_time as the draw date,
                // both formatted by DSQTimeUtils.strToTime.
                mChouJiang.setText("[本次抽奖参与截至日期：" + DSQTimeUtils.strToTime(winningRolling.end_time) + ";本次开奖日期：" + DSQTimeUtils.strToTime(winningRolling.start_time) + "]");
                autoVerticalViewView.setAdapter(winningRollingAdapter = new WinningRollingAdapter(context));
                // The adapter supplies its own vertical layout manager, which is cast to
                // LinearLayoutManager here.
                autoVerticalViewView.setLayoutManager((LinearLayoutManager) winningRollingAdapter.verticalLayoutManager(context));
                winningRollingAdapter.setList(winningRollingListItems);
                // First tick comes after 1.5 seconds, and each tick then schedules the next one
                // itself.
                handler.postDelayed(winUserRunnalbe, 1500);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    /**
     * Auto-scroll tick. With 3 items the index goes 1, 2, 3; at 4 the check 4 > 3 resets it to 0.
     * The list therefore visits positions 1, 2, 3, 0 and repeats.
     */
    public Runnable winUserRunnalbe = new Runnable() {

        @Override
        public void run() {
            // If a tick runs before the winner list has arrived, there is nothing to scroll, and
            // the tick ends without scheduling another.
            if (winningRollingListItems == null) return;
            cur_win_index++;
            if (cur_win_index > winningRollingListItems.size()) {
                cur_win_index = 0;
            }

            autoVerticalViewView.smoothScrollToPosition(cur_win_index);
            // Posting itself again keeps the loop going until onDestroy removes the callback.
            handler.postDelayed(this, 1500);
        }
    };
    /**
     * Request for the prize tiers. List index 0 is the top tier, 1 to 4 are the first to fourth
     * tiers, and 5 is the participation tier.
     */
    private CurrentAwardList currentAwardList = new CurrentAwardList(new AsyCallBack<CurrentAwardList.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object object, CurrentAwardList.Info info) throws Exception {
            currentAward = info;
            if (type == 0) {
                // A null description leaves the whole prize section as it is.
                if (info.description == null) {
                    return;
                } else {
                    // The top-tier image comes from the award's own picUrl, not from list entry 0.
                    if (currentAward.picUrl!=null){
                        GlideLoader.getInstance().get(currentAward.picUrl, mIvTe);
                    }
                    // Each summary line joins title and description with two spaces: title A and
                    // description B give "A  B". The tier's image loads from that entry's picUrl.
                    if (info.list.get(1) != null) {
                        mOne.setText(info.list.get(1).title + "  " + info.list.get(1).description);
                        GlideLoader.getInstance().get(info.list.get(1).picUrl, mIvOne);
                    }
                    if (info.list.get(2) != null) {
                        mTwo.setText(info.list.get(2).title + "  " + info.list.get(2).description);
                        GlideLoader.getInstance().get(info.list.get(2).picUrl, mIvTwo);
                    }
                    if (info.list.get(3) != null) {
                        mThree.setText(info.list.get(3).title + "  " + info.list.get(3).description);
                        GlideLoader.getInstance().get(info.list.get(3).picUrl, mIvThree);
                    }
                    if (info.list.get(4) != null) {
                        mFour.setText(info.list.get(4).title + "  " + info.list.get(4).description);
                        GlideLoader.getInstance().get(info.list.get(4).picUrl, mIvFour);
                    }
                    // The activity description is set only after the four summary lines.
                    mDescribtion.setText(info.description);
                    //特等奖
                    if (info.list.get(0).description != null && info.list.get(0).title != null
                            && currentAward.picUrl != null && info.list.get(0).num != null && info.list.get(0).value != null) {
                        Log.e("wqq", "onSuccess: "+currentAward.picUrl );
                        // Top-tier details are written only when title, description, num and value
                        // of entry 0 and the award's picUrl are all non-null.
                        mDengTe.setText(info.list.get(0).title);
                        mDengNum.setText(info.list.get(0).num);
                        mDengPin.setText(info.list.get(0).description);
                        // The value is shown with a yuan suffix, so 100 becomes "100元".
                        mDengJia.setText(info.list.get(0).value + "元");
                    }
                    //一等奖
                    if (info.list.get(1).description != null && info.list.get(1).title != null
                            && info.list.get(1).picUrl != null && info.list.get(1).num != null && info.list.get(1).value != null) {
                        // Every lower tier follows the same rule: if any of title, description,
                        // picUrl, num or value is null, that tier's views keep their earlier text.
                        mOneAward.setText(info.list.get(1).title);
                        mOneNum.setText(info.list.get(1).num);
                        mOnePin.setText(info.list.get(1).description);
                        mOneJia.setText(info.list.get(1).value + "元");
                    }
                    //二等奖
                    if (info.list.get(2).description != null && info.list.get(2).title != null
                            && info.list.get(2).picUrl != null && info.list.get(2).num != null && info.list.get(2).value != null) {
                        mTwoAward.setText(info.list.get(2).title);
                        mTwoNum.setText(info.list.get(2).num);
                        mTwoPin.setText(info.list.get(2).description);
                        mTwoJia.setText(info.list.get(2).value + "元");
                    }
                    //三等奖
                    if (info.list.get(3).description != null && info.list.get(3).title != null
                            && info.list.get(3).picUrl != null && info.list.get(3).num != null && info.list.get(3).value != null) {
                        mThreeAward.setText(info.list.get(3).title);
                        mThreeNum.setText(info.list.get(3).num);
                        mThreePin.setText(info.list.get(3).description);
                        mThreeJia.setText(info.list.get(3).value + "元");
                    }
                    //四等奖
                    if (info.list.get(4).description != null && info.list.get(4).title != null
                            && info.list.get(4).picUrl != null && info.list.get(4).num != null && info.list.get(4).value != null) {
                        mFourAward.setText(info.list.get(4).title);
                        mFourNum.setText(info.list.get(4).num);
                        mFourPin.setText(info.list.get(4).description);
                        mFourJia.setText(info.list.get(4).value + "元");
                    }
                    //参与奖
                    if (info.list.get(5).description != null && info.list.get(5).title != null
                            && info.list.get(5).picUrl != null && info.list.get(5).num != null && info.list.get(5).value != null) {
                        // The participation tier at index 5 has detail views only, with no summary
                        // line or image.
                        mCanAward.setText(info.list.get(5).title);
                        mCanNum.setText(info.list.get(5).num);
                        mCanPin.setText(info.list.get(5).description);
                        mCanJia.setText(info.list.get(5).value + "元");
                    }
                }
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        // Both requests start before initView, and their callbacks fill views that initView
        // assigns.
        currentAwardList.execute(context, false);
        winningRollingList.execute(context, false);
        initView();
    }

    /**
     * Looks up every view that the two callbacks fill, plus the back arrow.
     */
    private void initView() {
        home_title_back = (ImageView) findViewById(R.id.home_title_back);
        home_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDescribtion = (TextView) findViewById(R.id.huodongmiaoshu);
        mChouJiang = (TextView) findViewById(R.id.choujiangshijian);
        mIvTe = (ImageView) findViewById(R.id.iv_tedengjiang);
        mDengTe = (TextView) findViewById(R.id.dengcitedengjiang);
        mDengNum = (TextView) findViewById(R.id.tedengjiangnum);
        mDengPin = (TextView) findViewById(R.id.tv_tedengjiangjiangpin);
        mDengJia = (TextView) findViewById(R.id.tedengjiangjiazhi);

        mOne = (TextView) findViewById(R.id.yidengjiang);
        mIvOne = (ImageView) findViewById(R.id.yidengjiangtupian);
        mOneAward = (TextView) findViewById(R.id.yidengjiangjiangxiang);
        mOneNum = (TextView) findViewById(R.id.yidengjiangshuliang);
        mOnePin = (TextView) findViewById(R.id.yidengjiangjiangpin);
        mOneJia = (TextView) findViewById(R.id.yidengjiangjiazhi);

        mTwo = (TextView) findViewById(R.id.tv_erdengjiang);
        mIvTwo = (ImageView) findViewById(R.id.erdengjiangtupian);
        mTwoAward = (TextView) findViewById(R.id.erdengjiangjiangxiang);
        mTwoNum = (TextView) findViewById(R.id.erdengjiangshuliang);
        mTwoPin = (TextView) findViewById(R.id.erdengjiangjiangpin);
        mTwoJia = (TextView) findViewById(R.id.erdengjiangjiazhi);

        mThree = (TextView) findViewById(R.id.sandengjiang);
        mThreeAward = (TextView) findViewById(R.id.sandengjiangjiangxiang);
        mThreeNum = (TextView) findViewById(R.id.sandengjiangshuliang);
        mThreePin = (TextView) findViewById(R.id.sandengjiangjiangpin);
        mThreeJia = (TextView) findViewById(R.id.sandengjiangjiazhi);
        mIvThree = (ImageView) findViewById(R.id.iv_sandengjiangtupian);

        mFour = (TextView) findViewById(R.id.sidengjiang);
        mFourAward = (TextView) findViewById(R.id.sidengjiangjiangxiang);
        mFourNum = (TextView) findViewById(R.id.sidengjiangshuliang);
        mFourPin = (TextView) findViewById(R.id.sidengjiangjiangpin);
        mFourJia = (TextView) findViewById(R.id.sidengjiangjiazhi);
        mIvFour = (ImageView) findViewById(R.id.sidengjiangtupian);

        mCanAward = (TextView) findViewById(R.id.canyujiangjiangxiang);
        mCanNum = (TextView) findViewById(R.id.canyujiangshuliang);
        mCanPin = (TextView) findViewById(R.id.canyujiangjiangpin);
        mCanJia = (TextView) findViewById(R.id.canyujiangjiazhi);

        // The auto-scrolling winner list that the winner callback sets up.
        autoVerticalViewView = (XRecyclerView) findViewById(R.id.auto_tb);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (null != handler) {
                // Removing the pending tick ends the scroll loop, so it does not keep posting
                // after the page is gone.
                handler.removeCallbacks(winUserRunnalbe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
