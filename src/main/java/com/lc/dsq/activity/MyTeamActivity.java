/*
 * Shows a member's team under three sorting tabs, each a MyTeamsFragement fed by one shared
 * GetTeamsPost request. curFragement marks the visible tab, and responses land in its adapter, so
 * the request's type and the current fragment must be switched together. The member id comes from
 * the intent, falling back to the logged-in uid; the hierarchy level passed in is given to every
 * fragment. Tab selection and the initial load go through requestPost (page 1 for the selected
 * type). Each fragment's refresh and load-more listeners reuse the same request with what 0
 * (replace) or 1 (append). After setup, each tab view is resized by reflection to the width of its
 * text.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.adapter.MyTeamsViewPagerAdapter;
import com.lc.dsq.conn.GetTeamsPost;
import com.lc.dsq.fragment.MyTeamsFragement;
import com.lc.dsq.utils.DisplayUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 团队
 */
public class MyTeamActivity extends BaseActivity {
    @BoundView(R.id.tab_commlist)
    private TabLayout tab_commlist;
    @BoundView(R.id.vp_commlist)
    private ViewPager vp_commlist;
    private MyTeamsViewPagerAdapter pagerAdapter;
    /**
     * Indexed by tab position: 0 default, 1 helped-me-most, 2 helpers-most. This matches the order
     * of titles and of the pager's list.
     */
    private MyTeamsFragement[] myTeamsFragements = new MyTeamsFragement[3];
    /**
     * Target of every response and source of the load-more page number. Only tab selection changes
     * it after setup.
     */
    private MyTeamsFragement curFragement;
    private GetTeamsPost getTeamsPost = new GetTeamsPost(new AsyCallBack<GetTeamsPost.Info>() {
        @Override
        public void onSuccess(String toast, int what, GetTeamsPost.Info info) throws Exception {
            // If the current fragment has no adapter yet, the response is dropped. currentInfo is
            // saved so that load-more can read current_page.
            if (curFragement != null && curFragement.adapter != null) {
                curFragement.currentInfo = info;
                if (what == 0) {
                    curFragement.adapter.setList(info.list);
                } else {
                    curFragement.adapter.addList(info.list);
                }
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            if (curFragement != null && curFragement.adapter != null) {
                curFragement.recyclerViewComplete();
            }
        }

        @Override
        public void onFail(String toast, int what) throws Exception {
        }
    });
    /**
     * Tab labels, applied by index after the pager is attached. Their count must match the pager's
     * 3 pages.
     */
    private String[] titles = new String[]{"默认", "帮我最多", "帮手最多"};
    private int selectIndex = 0;
    public static final int MAX_HIERERCHY = 3;
    public int cur_hierarchy = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myteam);
        setTitleName("我的团队");

        String name = getIntent().getStringExtra("name");
        if (name != null && !name.isEmpty())
            setTitleName(name + "的团队");

        String member_id = getIntent().getStringExtra("member_id");
        // A missing or empty member_id means the logged-in user's own team.
        if (member_id == null || member_id.isEmpty())
            member_id = BaseApplication.BasePreferences.readUid();
        getTeamsPost.member_id = member_id;

        // Defaults to level 1 when the intent does not carry it.
        cur_hierarchy = getIntent().getIntExtra("hierarchy", 1);

        initLabel();
    }

    public void initLabel() {
        List<MyTeamsFragement> listFragment = new ArrayList<>();

        MyTeamsFragement defulatTeamsFragement = new MyTeamsFragement(0, cur_hierarchy);
        listFragment.add(defulatTeamsFragement);
        myTeamsFragements[0] = defulatTeamsFragement;

        MyTeamsFragement helpMostTeamsFragement = new MyTeamsFragement(1, cur_hierarchy);
        listFragment.add(helpMostTeamsFragement);
        myTeamsFragements[1] = helpMostTeamsFragement;

        MyTeamsFragement helpedMostTeamsFragement = new MyTeamsFragement(2, cur_hierarchy);
        listFragment.add(helpedMostTeamsFragement);
        myTeamsFragements[2] = helpedMostTeamsFragement;

        // Matches selectIndex 0, so the first request's results go to the default tab.
        curFragement = defulatTeamsFragement;

        for (int i = 0; i < myTeamsFragements.length; i++) {
            myTeamsFragements[i].setOnRefreshListener(new MyTeamsFragement.onRefreshListener() {

                @Override
                public void onRefresh(int type) {
                    // Keeps whatever type and member id the request already holds; the type
                    // argument is not used. what 0 makes the response replace the list.
                    getTeamsPost.page = 1;
                    getTeamsPost.execute(0);
                }

                @Override
                public void onLoadMore(int type) {
                    // Next page is current_page + 1. With no response yet, page stays 0 and page 1
                    // is fetched. For example, current_page 2 requests page 3.
                    int page = 0;
                    if (curFragement != null && curFragement.currentInfo != null) {
                        page = curFragement.currentInfo.current_page;
                    }
                    getTeamsPost.page = page + 1;
                    getTeamsPost.execute(1);
                }
            });


        }

        pagerAdapter = new MyTeamsViewPagerAdapter(getSupportFragmentManager(), listFragment);
        vp_commlist.setAdapter(pagerAdapter);

        tab_commlist.setupWithViewPager(vp_commlist);
        tab_commlist.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        // Child 0 of the TabLayout is the strip holding the tab views. Dividers are drawn between
        // tabs with 15dp padding.
        LinearLayout linearLayout = (LinearLayout) tab_commlist.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(
                this, R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(DisplayUtil.dp2px(context, 15));

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Runs after setupWithViewPager, which creates the tabs, so these labels take effect.
            // getTabAt returns null past the last tab, so titles must not be shorter than
            // getCount().
            tab_commlist.getTabAt(i).setText(titles[i]);
        }

        tab_commlist.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_commlist.setCurrentItem(tab.getPosition());
                selectIndex = tab.getPosition();
                // Set before requestPost so the response for the new type lands in the newly
                // visible fragment.
                curFragement = pagerAdapter.getItem(selectIndex);
                requestPost(); // 筛选后刷新tab页面
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Posted to the TabLayout's queue so it can use laid-out widths.
        reflex(tab_commlist);

        // Sent after all listeners and the pager are in place, loading page 1 of the default type.
        requestPost(); // 初始化请求一次
    }

    public void requestPost() {
        int type = 0;
        // Any index other than 1 or 2 falls back to type 0.
        if (selectIndex == 1) type = 1;
        else if (selectIndex == 2) type = 2;
        getTeamsPost.type = type + "";
        getTeamsPost.page = 1;
        // Page 1 with what 0, so onSuccess replaces the current fragment's list.
        getTeamsPost.execute();
    }

    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Computed once, outside the loop; used as both left and right margins of
                    // every tab.
                    int dp20 = DisplayUtil.dp2px(tabLayout.getContext(), 20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, which yields the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为20dp  注意这样设置不会改变mTextView的宽度（也就是未选中字体大小一样时，线的宽度一样）
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab view becomes exactly as wide as its text, so the indicator drawn
                        // under it matches the text. The margins keep the tabs spaced apart.
                        params.width = width;
                        params.leftMargin = dp20;
                        params.rightMargin = dp20;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // If the mTextView field is not found, the loop stops at that tab. Tabs
                    // already handled keep their new size and the rest keep their default layout.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
