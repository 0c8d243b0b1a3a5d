/*
 * Shows time-slotted flash sales: one request fetches the list of time slots, which become tabs
 * over a pager of SalesFragement pages, and a second request fetches the goods of the selected
 * slot and hands them to that page's adapter. selectIndex, curSalesFragement and
 * currentSalesHeadItem together track the selected slot and are updated on first load and on every
 * tab change. For the selected slot a header line shows a status message, and a one-second
 * CountDownTimer drives an hours/minutes/seconds countdown toward the slot's end or start. The
 * timer is replaced on each refresh and cancelled in onDestroy.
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
import com.lc.dsq.adapter.SalesViewPagerAdapter;
import com.lc.dsq.conn.FlashListGet;
import com.lc.dsq.conn.FlashTimeSpaceGet;
import com.lc.dsq.fragment.SalesFragement;
import com.lc.dsq.recycler.item.FlashListItem;
import com.lc.dsq.recycler.item.RushItem;
import com.lc.dsq.recycler.item.SalesHeadItem;
import com.lc.dsq.utils.DSQTimeUtils;
import com.lc.dsq.view.CountDownTwoView;
import com.zcx.helper.activity.AppV4Activity;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class SalesActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.tvtablayout) private TabLayout mTabLayout;
    @BoundView(R.id.tvviewpager) private ViewPager mViewPager;
    public SalesViewPagerAdapter pagerAdapter;
    @BoundView(R.id.heard_sales_recycler) private XRecyclerView heard_sales_recycler;
    /**
     * Index of the selected slot; it starts at 0, so the first slot is selected when the slot list
     * first arrives.
     */
    private int selectIndex=0;
    @BoundView(R.id.ll_info) private LinearLayout ll_info;
    private ArrayList<LinearLayout> llList;
    /**
     * Slot-list request; on success it builds the tabs first, then loads the goods for the
     * selected slot and the header countdown.
     */
    public FlashTimeSpaceGet flashTimeSpaceGet=new FlashTimeSpaceGet(new AsyCallBack<FlashTimeSpaceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, FlashTimeSpaceGet.Info info) throws Exception {
            // Flags only the entry at selectIndex as selected; the other entries keep whatever
            // isSelect value they arrived with.
            if(info.list!=null){
                for(int i=0;i<info.list.size();i++){
                    if(i==selectIndex){
                        info.list.get(i).isSelect=true;
                    }
                }
            }
            // Runs even for a null list, so a new pager adapter is always installed; the guard
            // below then stops before anything indexes the list.
            loadTable(info.list);
            // Returning here skips the goods request and refreshHeadInfo, both of which read the
            // list at selectIndex.
            if(info.list==null||selectIndex>=info.list.size()){
                return;
            }
            SalesHeadItem positionItem = info.list.get(selectIndex);
            if(positionItem!=null){
                // The goods request is keyed by the slot's start and end times, which must be set
                // before every execute because the same request object is reused.
                flashListGet.start_time=positionItem.start_time;
                flashListGet.end_time=positionItem.end_time;
                flashListGet.execute(context);
            }

            // Called after loadTable has replaced pagerAdapter, because it reads the slot back
            // from pagerAdapter.getList() and sets currentSalesHeadItem, which the pull-to-refresh
            // listener reads.
            refreshHeadInfo();
        }
        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });
    @BoundView(R.id.sales_state) private TextView state;
    @BoundView(R.id.hs_countdown) private CountDownTwoView countDownTwoView;
    @BoundView(R.id.hs_tips) private TextView hs_tips;
    /**
     * Goods request for one slot; results always go to curSalesFragement, the page that is current
     * when the response arrives.
     */
    public FlashListGet flashListGet=new FlashListGet(new AsyCallBack<FlashListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, FlashListGet.Info info) throws Exception {
            if(curSalesFragement!=null){
                if(curSalesFragement.adapter!=null){
                    // Converts to RushItem so each row carries the selected slot; a null list is
                    // passed on as an empty list.
                    curSalesFragement.adapter.setList(flashToRushList(info.list));
                }
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after success or failure, so the page's load-more and refresh indicators stop
            // either way.
            if(curSalesFragement!=null&&curSalesFragement.recyclerView!=null){
                curSalesFragement.recyclerView.loadMoreComplete();
                curSalesFragement.recyclerView.refreshComplete();
            }
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sales);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching views after the activity is gone; nulling it
        // matches the null check in refreshHeadInfo.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        super.onDestroy();
    }

    /**
     * Colors the first two children of the row yellow; the row must hold TextViews at index 0 and
     * 1, or the casts fail.
     */
    private void setTab(LinearLayout linearLayout){
        TextView textView=(TextView)linearLayout.getChildAt(0);
        textView.setTextColor(getResources().getColor(R.color.yellow));
        TextView textView2=(TextView)linearLayout.getChildAt(1);
        textView2.setTextColor(getResources().getColor(R.color.yellow));
    }
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("限时秒杀");
        flashTimeSpaceGet.execute(this);
    }

    public void loadTable(List<SalesHeadItem> list){
        // Each tab is a quarter of the screen width, e.g. a 1080 px screen gives 270 px tabs, so
        // four show at once and MODE_SCROLLABLE lets any further tabs scroll.
        int textWidth=((AppV4Activity)context).getWindowManager().getDefaultDisplay().getWidth()/4;

        List<SalesFragement> fragements=new ArrayList<SalesFragement>();
        if(list!=null){
            for(int i=0;i<list.size();i++){
                SalesFragement fragement=new SalesFragement();
                // postion is the page index; the refresh listener below ignores its argument and
                // reloads currentSalesHeadItem instead.
                fragement.postion=i;
                fragement.setOnRefreshListener(new SalesFragement.onRefreshListener() {
                    @Override
                    public void onRefresh(int postion) {
                        if(curSalesFragement!=null){
                            flashListGet.start_time=currentSalesHeadItem.start_time;
                            flashListGet.end_time=currentSalesHeadItem.end_time;
                            flashListGet.execute(context);
                        }
                    }
                });
                fragements.add(fragement);
                // Keeps the page matching selectIndex so the first goods response has a target.
                if(i==selectIndex){
                    curSalesFragement=fragement;
                }
            }
        }

        // A new adapter is built on every slot load, replacing the previous pages.
        pagerAdapter = new SalesViewPagerAdapter(getSupportFragmentManager(),fragements,list);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Reads list.get(i) for every page index, so the adapter must have exactly one page per
        // list entry.
        for(int i=0;i<pagerAdapter.getCount();i++){
            TabLayout.Tab tab=mTabLayout.getTabAt(i);
            initHeadItem(mTabLayout.getTabAt(i),list.get(i),i==selectIndex,textWidth);
        }

        /*tab的选项卡切换事件*/
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // These fields must be updated before selectHeadItem and refreshHeadInfo, which
                // both read selectIndex.
                mViewPager.setCurrentItem(tab.getPosition());
                selectIndex=tab.getPosition();
                curSalesFragement=pagerAdapter.getItem(selectIndex);
                currentSalesHeadItem=pagerAdapter.getSalesHeadItem(selectIndex);
                selectHeadItem();
                refreshHeadInfo();
                Log.e("SelectIndex :",""+selectIndex);

                // Reloads the goods for the newly chosen slot.
                if(currentSalesHeadItem!=null){
                    flashListGet.start_time=currentSalesHeadItem.start_time;
                    flashListGet.end_time=currentSalesHeadItem.end_time;
                    flashListGet.execute(context);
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

    /**
     * Inflates the custom tab layout once per tab; refreshHeadItem later reuses that view, so this
     * must run first. The status label comes from isInFlashTime, and the current tab gets orange
     * rgb(243,152,30) while the others get dark rgb(40,40,49).
     */
    public void initHeadItem(TabLayout.Tab tab,SalesHeadItem item,boolean current,int textWidth){
        tab.setCustomView(R.layout.heard_sales_item);

        View v=tab.getCustomView();
        ViewGroup.LayoutParams layoutParams=v.getLayoutParams();
        layoutParams.width=textWidth;
        v.setLayoutParams(layoutParams);

        LinearLayout bg=(LinearLayout)v.findViewById(R.id.hs_bg);
        TextView hs_time=(TextView)v.findViewById(R.id.hs_time);
            hs_time.setText(item.text);
        TextView hs_info=(TextView)v.findViewById(R.id.hs_info);
        String inInfo= DSQTimeUtils.isInFlashTime(item.start_time,item.end_time)?"抢购中":"即将开始";
            hs_info.setText(inInfo);
        bg.setBackgroundColor(current? Color.rgb(243,152,30):Color.rgb(40,40,49));
    }

    /**
     * Recolors every tab so only the one at selectIndex is highlighted, and recomputes each label
     * against the current time.
     */
    public void selectHeadItem(){
        for(int i=0;i<pagerAdapter.getCount();i++){
            TabLayout.Tab tab=mTabLayout.getTabAt(i);
            refreshHeadItem(mTabLayout.getTabAt(i),pagerAdapter.getList().get(i),i==selectIndex);
        }
    }

    /**
     * Unlike initHeadItem, it leaves the tab width and time text unchanged.
     */
    public void refreshHeadItem(TabLayout.Tab tab,SalesHeadItem item,boolean current){

        View v=tab.getCustomView();
        String inInfo= DSQTimeUtils.isInFlashTime(item.start_time,item.end_time)?"抢购中":"即将开始";
        LinearLayout bg = (LinearLayout) v.findViewById(R.id.hs_bg);
        TextView hs_time = (TextView) v.findViewById(R.id.hs_time);
        TextView hs_info = (TextView) v.findViewById(R.id.hs_info);
        hs_info.setText(inInfo);
        bg.setBackgroundColor(current ? Color.rgb(243, 152, 30) : Color.rgb(40, 40, 49));
    }
    @Override
    public void onClick(View v) {
        // Assumes the click comes from a LinearLayout row; only the text color changes.
        LinearLayout ll=(LinearLayout)v;
        setTab(ll);
        v.getId();
    }

    private SalesFragement curSalesFragement;


    private CountDownTimer countDownTimer;
    /**
     * Seconds left in the current phase of the selected slot; 0 when the slot has ended or no
     * phase matches.
     */
    private long c_time;

    /**
     * Rebuilds the header for the slot at selectIndex: one of three messages, then a fresh timer.
     */
    public void refreshHeadInfo(){
        currentSalesHeadItem=pagerAdapter.getList().get(selectIndex);
        String str="";
        c_time=0;
        // Cases are checked in order: running, not started, ended. If none matches, the tip is
        // empty and c_time stays 0.
        if(DSQTimeUtils.isInFlashTime(currentSalesHeadItem.start_time,currentSalesHeadItem.end_time)){
            str="抢购中,先下单先得";

            long curTime=DSQTimeUtils.getCurTime();
            long endTime=0;
            try{
                // If end_time is not a number, endTime stays 0 and c_time goes negative, so no
                // timer starts.
                endTime=Long.valueOf(currentSalesHeadItem.end_time);
            }catch (NumberFormatException n){
                n.printStackTrace();
            }

            // Times are treated as seconds, matching the 1000 multiplier below; e.g. end 10000 and
            // now 6275 give c_time 3725.
            c_time=endTime-curTime;
        }else if(DSQTimeUtils.isNotStartFlashTime(currentSalesHeadItem.start_time)){
            str="即将开始,先下单先得";

            long curTime=DSQTimeUtils.getCurTime();
            long startTime=0;
            try{
                startTime=Long.valueOf(currentSalesHeadItem.start_time);
            }catch (NumberFormatException n){
                n.printStackTrace();
            }

            c_time=startTime-curTime;
        }else if(DSQTimeUtils.isEndFlashTime(currentSalesHeadItem.end_time)){
            str="不要错过下次";

        }

        hs_tips.setText(str);

        // The old timer is cancelled first so two timers never decrement c_time at once.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }

        // A timer starts only for positive remaining time; otherwise the countdown view keeps what
        // it last showed.
        if(c_time>0)
        countDownTimer = new CountDownTimer(1000*c_time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts down the field itself rather than using millisUntilFinished. Traced:
                // c_time 3725 becomes 3724, giving sec 4, min 2 and hour 1, shown as 01, 02, 04.
                c_time--;
                int hour=0;
                int min=0;
                int sec=0;
                sec=(int)(c_time%60);
                min=(int)((c_time/60)%60);
                // Hours are not wrapped at 24, so a slot days away shows three or more digits.
                hour=(int)(c_time/3600);


                String s_s=sec+"";
                String m_s=min+"";
                String h_s=hour+"";
                // Pads single digits with a leading zero.
                if(s_s.length()==1) s_s="0"+s_s;
                if(m_s.length()==1) m_s="0"+m_s;
                if(h_s.length()==1) h_s="0"+h_s;
                if(countDownTwoView!=null)
                    countDownTwoView.onTime("","" + h_s, "" + m_s, "" + s_s);
            }
            @Override
            public void onFinish() {

            }
        }.start();
    }

    private SalesHeadItem currentSalesHeadItem;

    /**
     * Copies each FlashListItem field by field into a RushItem; id doubles as goods_id, and every
     * row gets the slot at selectIndex as headItem.
     */
    public List<RushItem> flashToRushList(List<FlashListItem> list){
        List<RushItem> rushItemList=new ArrayList<RushItem>();
        if(list!=null){
            SalesHeadItem headItem=pagerAdapter.getList().get(selectIndex);
            for(int i=0;i<list.size();i++){
                RushItem item=new RushItem();
                FlashListItem orgItem=list.get(i);

                item.id=item.goods_id=orgItem.id;
                item.item_id=orgItem.item_id;
                item.title=orgItem.title;
                item.thumb_img=orgItem.thumb_img;
                item.price=orgItem.price;
                item.yuan_price=orgItem.yuan_price;
                item.number=orgItem.number;
                item.purchase_number=orgItem.purchase_number;
                item.percent=orgItem.percent;
                item.rebate=orgItem.rebate;
                item.promotion_y=orgItem.promotion_y;
                item.flash_status=orgItem.flash_status;
                item.fan_status=orgItem.fan_status;
                item.ji_status=orgItem.ji_status;
                item.bi_status=orgItem.bi_status;
                item.bang_status=orgItem.bang_status;
                item.quan_status=orgItem.quan_status;
                item.subtraction=orgItem.subtraction;
                item.save_money=orgItem.save_money;
                item.tourism=orgItem.tourism;
                item.member_id=orgItem.member_id;
                item.headItem=headItem;
                rushItemList.add(item);
            }
        }
        return rushItemList;
    }
}
