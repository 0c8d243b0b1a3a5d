/*
 * Shows points flash-sale time slots as tabs over a ViewPager, with one fragment per slot and a
 * header that holds a tip and a countdown. On create, the activity requests the slot list. Its
 * success callback marks the slot at selectIndex and builds the tabs and fragments through
 * loadTable. It then requests the item list for that slot's start and end times and refreshes the
 * header. Selecting a tab updates selectIndex, curSalesFragement and currentSalesHeadItem,
 * recolours the tabs, restarts the countdown and requests that slot's items again. The item
 * callback always writes into whichever fragment is current when the response arrives.
 */
package com.lc.dsq.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.recyclerview.XRecyclerView;
import com.lc.dsq.R;
import com.lc.dsq.adapter.IntegralFlashSaleViewPagerAdapter;
import com.lc.dsq.conn.FlashIntegralListPost;
import com.lc.dsq.conn.FlashTimeSpaceGet;
import com.lc.dsq.fragment.ISFlashSaleFragement;
import com.lc.dsq.fragment.SalesFragement;
import com.lc.dsq.recycler.item.SalesHeadItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.view.CountDownTwoView;
import com.zcx.helper.activity.AppV4Activity;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class ISFlashSaleActivity extends BaseActivity {
    @BoundView(R.id.tvtablayout)
    private TabLayout mTabLayout;
    @BoundView(R.id.tvviewpager)
    private ViewPager mViewPager;
    public IntegralFlashSaleViewPagerAdapter pagerAdapter;
    @BoundView(R.id.ll_info)
    private LinearLayout ll_info;
    @BoundView(R.id.sales_state)
    private TextView state;
    private ArrayList<LinearLayout> llList;
    private ISFlashSaleFragement curSalesFragement;
    /**
     * Index of the selected slot; it starts at the first slot and every tab, header and request
     * step reads it.
     */
    private int selectIndex = 0;

    @BoundView(R.id.heard_sales_recycler)
    private XRecyclerView heard_sales_recycler;
    @BoundView(R.id.hs_tips)
    private TextView hs_tips;
    @BoundView(R.id.hs_countdown)
    private CountDownTwoView hs_countdown;
    private SalesHeadItem currentSalesHeadItem;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left in the header countdown; the timer length is c_time * 1000 ms, and each tick
     * decrements it by one.
     */
    private long c_time;
    public FlashTimeSpaceGet flashTimeSpaceGet = new FlashTimeSpaceGet(new AsyCallBack<FlashTimeSpaceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, FlashTimeSpaceGet.Info info) throws Exception {
            // Flags the slot at selectIndex before the tabs are built, so that one slot's model
            // reads as selected.
            if (info.list != null) {
                for (int i = 0; i < info.list.size(); i++) {
                    if (i == selectIndex) {
                        info.list.get(i).isSelect = true;
                    }
                }
            }
            loadTable(info.list);
            // This guard comes after loadTable because loadTable copes with a null list. Past this
            // point refreshHeadInfo indexes the adapter's list with selectIndex and would fail on
            // a missing slot.
            if (info.list == null || selectIndex >= info.list.size()) {
                return;
            }
            SalesHeadItem salesHeadItem = info.list.get(selectIndex);
            if (salesHeadItem != null) {
                // The item request is keyed only by the slot's time window, copied onto the shared
                // request object before each execute.
                flashIntegralListPost.start_time = salesHeadItem.start_time;
                flashIntegralListPost.end_time = salesHeadItem.end_time;
                flashIntegralListPost.execute(context);
            }
            refreshHeadInfo();
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });
    private FlashIntegralListPost flashIntegralListPost = new FlashIntegralListPost(new AsyCallBack<FlashIntegralListPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, FlashIntegralListPost.Info info) throws Exception {
            // Results go to the fragment that is current at response time, and they replace its
            // list instead of being appended.
            if (curSalesFragement != null) {
                if (curSalesFragement.adapter != null) {
                    curSalesFragement.adapter.setList(info.list);
                }
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped because this one request serves the first load, tab
            // switches and pull-to-refresh.
            if (curSalesFragement != null) {
                if (curSalesFragement.recyclerView != null) {
                    curSalesFragement.recyclerView.loadMoreComplete();
                    curSalesFragement.recyclerView.refreshComplete();
                }
            }
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_flash_sale);
        setTitleName("积分秒杀");
        // Starts the whole chain; the tabs, pager and header are filled only in the slot-list
        // callback.
        flashTimeSpaceGet.execute(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that ticks stop updating header views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Gives a tab its custom view at width wantWidth, with the slot's label and a status of in
     * progress or starting soon. The background is orange when b is true and dark otherwise.
     */
    public void initHeadItem(TabLayout.Tab tab, SalesHeadItem salesHeadItem, boolean b, int wantWidth) {
        tab.setCustomView(R.layout.heard_sales_item);
        View customView = tab.getCustomView();
        ViewGroup.LayoutParams layoutParams = customView.getLayoutParams();
        layoutParams.width = wantWidth;
        customView.setLayoutParams(layoutParams);
        LinearLayout hs_bg = (LinearLayout) customView.findViewById(R.id.hs_bg);
        TextView hs_time = (TextView) customView.findViewById(R.id.hs_time);
        hs_time.setText(salesHeadItem.text);
        TextView hs_info = (TextView) customView.findViewById(R.id.hs_info);
        hs_info.setText(DSQTimeUtils.isInFlashTime(salesHeadItem.start_time, salesHeadItem.end_time) ? "正在抢购" : "即将开始");
        hs_bg.setBackgroundColor(b ? Color.rgb(243, 152, 30) : Color.rgb(40, 40, 49));
    }

    /**
     * Recolours every tab from selectIndex. It relies on the custom views that initHeadItem
     * already set on tabs matching the adapter's pages.
     */
    public void selectHeadItem() {
        for (int j = 0; j < pagerAdapter.getCount(); j++) {
            TabLayout.Tab tabAt1 = mTabLayout.getTabAt(j);
            SalesHeadItem salesHeadItem = pagerAdapter.getList().get(j);
            boolean selected = j == selectIndex;
            refreshHeadItem(tabAt1, salesHeadItem, selected);
        }
    }

    /**
     * Unlike initHeadItem, this leaves width and label text unchanged and only updates the status
     * text and the background colour.
     */
    public void refreshHeadItem(TabLayout.Tab tab, SalesHeadItem salesHeadItem, boolean b) {
        View customView = tab.getCustomView();
        String tag = DSQTimeUtils.isInFlashTime(salesHeadItem.start_time, salesHeadItem.end_time) ? "正在抢购" : "即将开始";
        LinearLayout hs_bg = (LinearLayout) customView.findViewById(R.id.hs_bg);
        TextView hs_time = (TextView) customView.findViewById(R.id.hs_time);
        TextView hs_info = (TextView) customView.findViewById(R.id.hs_info);
        hs_info.setText(tag);
        hs_bg.setBackgroundColor(b ? Color.rgb(243, 152, 30) : Color.rgb(40, 40, 49));
    }

    /**
     * Picks the tip and the countdown target from where now falls against the current slot. In the
     * running case the countdown targets end_time, and in the not-started case start_time. If the
     * slot has ended, c_time stays 0 and no timer runs. Example: end_time 3725 s after now gives
     * c_time 3725.
     */
    public void refreshHeadInfo() {
        currentSalesHeadItem = pagerAdapter.getList().get(selectIndex);
        String stag = "";
        c_time = 0;
        if (DSQTimeUtils.isInFlashTime(currentSalesHeadItem.start_time, currentSalesHeadItem.end_time)) {
            stag = "抢购中,先下单先得";
            long cur_time = DSQTimeUtils.getCurTime();
            long etime = 0;
            try {
                etime = Long.valueOf(currentSalesHeadItem.end_time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            c_time = (etime - cur_time);
        } else if (DSQTimeUtils.isNotStartFlashTime(currentSalesHeadItem.start_time)) {
            stag = "即将开始,先下单先得";
            long cur_time = DSQTimeUtils.getCurTime();
            long stime = 0;
            try {
                stime = Long.valueOf(currentSalesHeadItem.start_time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            c_time = (stime - cur_time);
        } else if (DSQTimeUtils.isEndFlashTime(currentSalesHeadItem.end_time)) {
            stag = "不要错过下次";
        }
        hs_tips.setText(stag);

        // The old timer is cancelled first so that two timers never decrement the shared c_time
        // together.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (c_time > 0) {
            countDownTimer = new CountDownTimer(c_time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: c_time 3725 gives sec 3725 % 60 = 5 as "05", min (3725 / 60) % 60 =
                    // 2 as "02" and hour 1 as "01". Hours do not wrap, so 100 or more hours shows
                    // three digits.
                    c_time--;
                    String sec = (int) (c_time % 60) + "";
                    String min = (int) ((c_time / 60) % 60) + "";
                    String hour = (int) (c_time / 3600) + "";
                    if (sec.length() == 1) {
                        sec = "0" + sec;
                    }
                    if (min.length() == 1) {
                        min = "0" + min;
                    }
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    if (hs_countdown != null) {
                        hs_countdown.onTime("", hour, min, sec);
                    }
                }

                // Nothing changes at zero; the tip and tab status update only on the next
                // refreshHeadInfo call.
                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    /**
     * Builds one fragment and one tab per slot and records the fragment at selectIndex as current.
     * Each call creates a fresh adapter. A null list still installs an empty adapter.
     */
    public void loadTable(List<SalesHeadItem> list) {
        //计算tabView item的宽度
        int i = ((AppV4Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 4; //获取宽度
        List<ISFlashSaleFragement> lists = new ArrayList<>();
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                ISFlashSaleFragement salesFragement;
                salesFragement = new ISFlashSaleFragement();
                salesFragement.postion = j;
                salesFragement.salesHeadItem = list.get(j);
                // The position argument is ignored; a pull-to-refresh on any page reloads the slot
                // in currentSalesHeadItem, which refreshHeadInfo sets.
                salesFragement.setOnRefreshListener(new SalesFragement.onRefreshListener() {
                    @Override
                    public void onRefresh(int position) {
                        if (curSalesFragement != null) {
                            flashIntegralListPost.start_time = currentSalesHeadItem.start_time;
                            flashIntegralListPost.end_time = currentSalesHeadItem.end_time;
                            flashIntegralListPost.execute(context);
                        }
                    }
                });
                lists.add(salesFragement);

                if (j == selectIndex) {
                    curSalesFragement = salesFragement;
                }
            }
        }

        pagerAdapter = new IntegralFlashSaleViewPagerAdapter(getSupportFragmentManager(), lists, list);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // applied after this line.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int j = 0; j < pagerAdapter.getCount(); j++) {
            TabLayout.Tab tabAt1 = mTabLayout.getTabAt(j);
            // Example: on a 1080 px wide display each tab gets width 1080 / 4 = 270 px.
            initHeadItem(mTabLayout.getTabAt(j), list.get(j), (j == selectIndex), i);
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // selectIndex must be updated before selectHeadItem and refreshHeadInfo, since
                // both read it.
                selectIndex = tab.getPosition();
                curSalesFragement = pagerAdapter.getItem(selectIndex);
                currentSalesHeadItem = pagerAdapter.getSalesHeadItem(selectIndex);
                selectHeadItem();
                refreshHeadInfo();
                Log.e("SelectIndex :", "" + selectIndex);
                if (currentSalesHeadItem != null) {
                    flashIntegralListPost.start_time = currentSalesHeadItem.start_time;
                    flashIntegralListPost.end_time = currentSalesHeadItem.end_time;
                    flashIntegralListPost.execute(context);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
