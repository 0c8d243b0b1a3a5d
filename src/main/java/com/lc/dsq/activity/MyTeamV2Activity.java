/*
 * Shows a team screen with a header of counts, filled once by a header request, and three tabs,
 * each backed by its own list fragment. All tabs share one list request object. Its type comes
 * from the selected tab and its page from the page counter, and its responses always land in
 * whichever fragment is current. Selecting a tab switches the current fragment and reloads page 1.
 * Pull-to-refresh reloads page 1, and load-more asks for the next page only while the last
 * response held a full page of 10. Every list response rewrites all tab titles with their counts.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.adapter.MyTeamV2ViewPagerAdapter;
import com.lc.dsq.conn.MyteamHeaderPost;
import com.lc.dsq.conn.MyteamListV2Post;
import com.lc.dsq.fragment.MyTeamV2Fragement;
import com.lc.dsq.utils.DisplayUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//我的团队
public class MyTeamV2Activity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.primaryNum)
    private TextView primaryNum;

    @BoundView(R.id.jcNum)
    private TextView jcNum;

    @BoundView(R.id.tutorNum)
    private TextView tutorNum;

    @BoundView(R.id.cooperationNum)
    private TextView cooperationNum;

    @BoundView(R.id.fansNum)
    private TextView fansNum;

    @BoundView(R.id.sumNum)
    private TextView sumNum;

    @BoundView(R.id.tab_commlist)
    private TabLayout tab_commlist;

    @BoundView(R.id.vp_commlist)
    private ViewPager vp_commlist;

    /**
     * Position of the selected tab; requestPost maps positions 1 and 2 to request types "1" and
     * "2", and anything else to "0".
     */
    private int selectIndex = 0;


    private MyTeamV2ViewPagerAdapter pagerAdapter;
    /**
     * Base tab titles in pager order, indexed by tab position in initLabel, so its length must
     * match the three fragments.
     */
    private String[] titles = new String[]{"直接推广", "间接推广", "今日新增"};


    /**
     * Fragment that receives list responses and the end-of-load signal; it starts as tab 0 and
     * follows tab selection. It is null until initLabel runs, so earlier callbacks skip their work
     * through the null checks.
     */
    private MyTeamV2Fragement curFragement;

    /**
     * Fixed slots for the three tab fragments, filled in tab order in initLabel so that the array
     * index equals tab_index.
     */
    private MyTeamV2Fragement[] commissionFragements = new MyTeamV2Fragement[3];

    /**
     * One request object shared by all three tabs; the what value passed to execute decides in
     * onSuccess whether rows replace or extend the list.
     */
    private MyteamListV2Post myteamListV2Post = new MyteamListV2Post(new AsyCallBack<MyteamListV2Post.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyteamListV2Post.Info currentInfo) throws Exception {
            if (curFragement != null&&curFragement.adapter != null){
                curFragement.currentInfo = currentInfo;
                // The three counts are read from every response, whichever tab asked, so all
                // titles refresh together.
                tab_commlist.getTabAt(0).setText("直接推广(" + curFragement.currentInfo.count0 + ")");
                tab_commlist.getTabAt(1).setText("间接推广(" + curFragement.currentInfo.count1 + ")");
                tab_commlist.getTabAt(2).setText("今日新增(" + curFragement.currentInfo.count2 + ")");
                // Refresh passes what 0, so the list is replaced; load-more passes 1, so the new
                // page is appended.
                if (what == 0) {
                    curFragement.adapter.setList(currentInfo.list);
                } else {
                    curFragement.adapter.addList(currentInfo.list);
                }
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            Log.e("toast",toast+"//"+what);
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs after success or failure, so the fragment's refresh or load-more indicator is
            // stopped either way.
            if (curFragement != null && curFragement.adapter != null) {
                curFragement.recyclerViewComplete();
            }
        }
    });
    /**
     * Header counts are fetched once from onCreate; on failure the previous text stays in place.
     */
    private MyteamHeaderPost myteamHeaderPost = new MyteamHeaderPost(new AsyCallBack<MyteamHeaderPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyteamHeaderPost.Info info) throws Exception {
            fansNum.setText(info.fansNum);
            primaryNum.setText(info.primaryNum);
            jcNum.setText(info.jcNum);
            tutorNum.setText(info.tutorNum);
            cooperationNum.setText(info.cooperationNum);
            sumNum.setText(info.sumNum);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }

        @Override
        public void onFail(String toast, int what) throws Exception {

        }
    });

    /**
     * Page counter copied into the request before each load-more; every refresh and tab load
     * resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_record_list);
        setTitleName("我的团队");
        initDataHeader();
        initLabel();
    }

    private void initDataHeader() {
        myteamHeaderPost.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the three fragments and wires their refresh callbacks to the shared request. It then
     * attaches the pager to the tabs and finally loads page 1 of tab 0.
     */
    public void initLabel() {

        List<MyTeamV2Fragement> fragments = new ArrayList<>();

        MyTeamV2Fragement commissionFragement0 = new MyTeamV2Fragement();
        commissionFragement0.tab_index = 0;
        fragments.add(commissionFragement0);
        commissionFragements[0] = commissionFragement0;

        MyTeamV2Fragement commissionFragement1 = new MyTeamV2Fragement();
        commissionFragement1.tab_index = 1;
        fragments.add(commissionFragement1);
        commissionFragements[1] = commissionFragement1;

        MyTeamV2Fragement commissionFragement2 = new MyTeamV2Fragement();
        commissionFragement2.tab_index = 2;
        fragments.add(commissionFragement2);
        commissionFragements[2] = commissionFragement2;

        curFragement = commissionFragement0;

        for (int i = 0; i < commissionFragements.length; i++) {

            commissionFragements[i].setOnRefreshListener(new MyTeamV2Fragement.onRefreshListener() {
                @Override
                public void onRefresh(int current) {
                    // Refresh keeps the request type last set by requestPost and restarts at page
                    // 1 with what 0, so the fragment's list is replaced.
                    myteamListV2Post.page = 1;
                    page = 1;
                    myteamListV2Post.execute(0);
                }

                @Override
                public void onLoadMore(int current) {
                    Log.e("我的团队", current + "//" + (curFragement.currentInfo != null ? curFragement.currentInfo.list.size() : 0));
                    // The counter advances before the check, so it also grows when no page is
                    // requested; the next refresh or tab load resets it to 1.
                    page++;
                    Log.e("我的团队", current + "/////" + page);

                    // Only a full page of 10 rows suggests more data. With 10 rows on page 1, page
                    // 2 is requested with what 1; with 7 rows the loading indicator is just
                    // stopped. The size checked is that of the last response's list, not the
                    // accumulated list.
                    if (curFragement != null && curFragement.currentInfo != null && curFragement.currentInfo.list.size() == 10) {

                        myteamListV2Post.page = page;
                        myteamListV2Post.execute(1);


                    } else {

                        curFragement.recyclerViewComplete();
                    }


                }
            });

        }
        pagerAdapter = new MyTeamV2ViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp_commlist.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after it.
        tab_commlist.setupWithViewPager(vp_commlist);
        tab_commlist.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tab_commlist.getTabAt(i).setText(titles[i]);
        }

        tab_commlist.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step, then points curFragement at the new tab's fragment
                // before requestPost so the response is delivered there.
                vp_commlist.setCurrentItem(tab.getPosition());
                selectIndex = tab.getPosition();
                curFragement = pagerAdapter.getItem(selectIndex);
                Log.e("我的团队", selectIndex + "///");
                requestPost();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Called once the tabs exist; the width adjustment itself is posted so it runs after
        // layout.
        reflex(tab_commlist);
        requestPost();
    }


    /**
     * Loads page 1 for the selected tab, resetting both page counters. Unlike onRefresh, it calls
     * execute without a what argument.
     */
    public void requestPost() {
        String type = "0";
        if (selectIndex == 1) {
            type = "1";
        } else if (selectIndex == 2) {
            type = "2";
        }
        myteamListV2Post.type = type;
        myteamListV2Post.page = 1;
        page = 1;
        myteamListV2Post.execute();
    }

    /**
     * Replaces the tab's view with the custom header layout and colours its title by whether the
     * tab is checked.
     */
    public void initHeadItem(TabLayout.Tab tab, String name, boolean check) {
        tab.setCustomView(R.layout.tab_commission_head);
        TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        tv_title.setText(name);
        int color = check ? R.color.ff6400 : R.color.s66;
        tv_title.setTextColor(context.getResources().getColor(color));
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    ///Tab下标反射
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp20 = DisplayUtil.dp2px(tabLayout.getContext(), 20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        // The private text view is read through reflection because titles differ
                        // in length and the indicator follows the tab view's width.
                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout the text view's width is 0, so it is measured
                        // unconstrained with measure(0, 0) to get the width its text needs.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为20dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Setting the width on the layout params, not with padding, makes the
                        // indicator, which is sized from the tab view, match the text, with 20dp
                        // of margin on each side.
                        params.width = width;
                        params.leftMargin = dp20;
                        params.rightMargin = dp20;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // A missing field or denied access ends the loop after logging, so tabs not
                    // yet reached keep their default layout.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
